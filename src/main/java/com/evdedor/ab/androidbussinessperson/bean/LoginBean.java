/*
 * Carries the login result: success flag text, a message and the VendorLoginInfo account.
 */
package com.evdedor.ab.androidbussinessperson.bean;

public class LoginBean {
	public String isSuccess;
	public VendorLoginInfo vendorLoginInfo;
	public String message;

}
