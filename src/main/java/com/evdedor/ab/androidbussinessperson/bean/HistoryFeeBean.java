/*
 * Holds one past fee entry: return type and description, start, end and update dates in raw and
 * text form, and a remark.
 */
package com.evdedor.ab.androidbussinessperson.bean;

public class HistoryFeeBean {

	public String startDate;
	public String returnType;
	public String endDate;
	public String updateDateString;
	public String startDateString;
	public String remark;
	public String endDateString;
	public String returnDescription;
	public String updateDate;

}
