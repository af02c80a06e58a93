/*
 * Describes one vendor's profile: name, number, sales number, level, status, star, fax, nation,
 * city and county, start and end dates, attachment name and link, and contact person.
 */
package com.evdedor.ab.androidbussinessperson.bean;

public class BasePersonInfor {
	public String nationName;
	public String address;
	/**
	 * The raw start date and its ...String form are separate text fields with no conversion
	 * between them.
	 */
	public String startDate;
	public String endDateString;
	public String salesNo;
	public String vendorNo;
	public String level;
	public String fax;
	public String updateDateString;
	/**
	 * This is the only nested object, so contact details live in VendorContact rather than in flat
	 * fields here.
	 */
	public VendorContact vendorContact;
	public String cityId;
	public String vendorStatus;
	public String countyName;
	public String attachMentUrl;
	public String startDateString;
	public String attachMentName;
	public String remark;
	public String cityName;
	public String id;
	public String vendorName;
	public String downloadKey;
	public String resourceid;
	public String star;

}
