/*
 * Describes one job order with the same fields as Order except reportCount: company, job, salary,
 * area, sex ratio, total, contact, recruit status, the special, height, famous and urgency flags,
 * and linking ids.
 */
package com.evdedor.ab.androidbussinessperson.bean;

public class UnOrder {

	public String total;
	public String jobName;
	public String companyArea;
	public String sexRatio;
	public String vendorReportInfoId;
	public String returnDescription;
	public String contactInfo;
	public String recruitStatus;
	public String isSpecial;
	public String companyName;
	public String isHeight;
	public String salary;
	public String isFamous;
	public String vendorBasicInfoId;
	public String recruitInfoId;
	public String isUrgency;

}
