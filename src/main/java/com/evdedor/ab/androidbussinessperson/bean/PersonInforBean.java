/*
 * Carries success flag text, a message and a BasePersonInfor profile.
 */
package com.evdedor.ab.androidbussinessperson.bean;

public class PersonInforBean {
	public String isSuccess;
	public BasePersonInfor vendorBasicInfo;
	public String message;

}
