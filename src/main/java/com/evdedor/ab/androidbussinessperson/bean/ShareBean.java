/*
 * Describes one promoter's figures: name, department, mobile, extension and device counts with
 * their sums, ids, and creation time raw and as text.
 */
package com.evdedor.ab.androidbussinessperson.bean;

public class ShareBean {

	public String id;
	public String createTimeString;
	public String vendorBasicInfoId;
	public String departName;
	public String promoterName;
	public String mobile;
	public String createTime;
	public String extensionCount;
	public String deviceCount;
	public String extensionSum;
	public String deviceSum;

}
