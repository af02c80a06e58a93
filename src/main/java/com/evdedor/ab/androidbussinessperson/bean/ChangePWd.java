/*
 * Carries a success flag as text, a message and a VendorLoginInfo, the same fields LoginBean has.
 */
package com.evdedor.ab.androidbussinessperson.bean;

public class ChangePWd {
	public String isSuccess;
	public VendorLoginInfo vendorLoginInfo;
	public String message;

}
