/*
 * Describes one person in a deliver list: code, name, sex, phone, current and report status, and
 * report, interview, off and arrive times as text.
 */
package com.evdedor.ab.androidbussinessperson.bean;

public class DeliverListBean {

	public String code;
	public String personName;
	public String sex;
	public String telePhone;
	public String currentStatus;
	public String reportTimeString;
	public String interviewTimeString;
	public String offTimeString;
	public String arriveTimeString;
	public String reportStatus;

}
