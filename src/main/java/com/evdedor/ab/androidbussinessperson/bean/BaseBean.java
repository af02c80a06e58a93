/*
 * Describes one income entry with filing and income time text, interview and report values and a
 * remark, all stored as strings.
 */
package com.evdedor.ab.androidbussinessperson.bean;

public class BaseBean {
	public String filingTimeString;
	public String vendorBasicInfoId;
	public String income;
	public String interview;
	public String incomeTimeString;
	public String report;
	public String remark;

}
