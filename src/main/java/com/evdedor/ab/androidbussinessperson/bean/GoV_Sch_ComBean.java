/*
 * Holds one development income row with its id, owner id, income, income description, raw and text
 * income time, remark and a type string.
 */
package com.evdedor.ab.androidbussinessperson.bean;

public class GoV_Sch_ComBean {
	public String vendorBasicInfoId;
	public String id;
	public String descIncome;
	public String incomeTimeString;
	public String incomeTime;
	public String income;
	public String remark;
	public String type;

}
