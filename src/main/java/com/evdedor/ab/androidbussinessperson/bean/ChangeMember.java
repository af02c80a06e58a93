/*
 * Holds one income row tied to a mobile and an extension mobile, with the income, its description,
 * income and invitation time text, and a remark.
 */
package com.evdedor.ab.androidbussinessperson.bean;

public class ChangeMember {

	public String mobile;
	public String income;
	public String incomeTimeString;
	public String extensionMobile;
	public String invitationTimeString;
	public String remark;
	public String descIncome;

}
