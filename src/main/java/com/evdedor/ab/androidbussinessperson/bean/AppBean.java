/*
 * Carries one income record along with the person's name, mobile, and their invitation and
 * register times, with every value held as a String.
 */
package com.evdedor.ab.androidbussinessperson.bean;

public class AppBean {
	public String vendorBasicInfoId;
	public String incomeTime;
	/**
	 * Each time comes as a raw field plus a ...String field, and nothing here converts between the
	 * two.
	 */
	public String incomeTimeString;
	public String income;
	public String remark;
	public String invitationTime;
	public String id;
	public String name;
	public String mobile;
	public String registerTime;
	public String registerTimeString;
	public String invitationTimeString;
	public String incomeDesc;

}
