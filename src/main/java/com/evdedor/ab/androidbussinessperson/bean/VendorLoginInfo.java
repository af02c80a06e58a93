/*
 * Holds the logged-in account: login name, vendor number, mobile, admin and child flags, and its
 * own and vendor ids.
 */
package com.evdedor.ab.androidbussinessperson.bean;

public class VendorLoginInfo {
	public String loginName;
	public String vendorNo;
	public String mobile;
	public String isAdmin;
	public String vendorBasicInfoId;
	public String id;
	public String isChild;

}
