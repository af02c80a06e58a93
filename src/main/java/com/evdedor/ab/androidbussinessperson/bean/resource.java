/*
 * Describes one registered person: name, sex, age, education, phone, current status, area with
 * province, city and district ids, device, user and branch ids, app and children keys, download
 * flag, and register, create and update times in raw and text form.
 */
package com.evdedor.ab.androidbussinessperson.bean;

public class resource {

	public String telephone;
	public String updateDateString;
	public String type;
	public String updateDate;
	public String createDateString;
	public String districtId;
	public String id;
	public String provinceId;
	public String code;
	public String age;
	public String area;
	public String education;
	public String sex;
	public String currentStatu;
	public String personName;
	public String cityId;
	public String ylRegisterTimeString;
	public String deviceId;
	public String ylUserId;
	public String createDate;
	public String ylBranchId;
	public String appkey;
	public String childrenKey;
	public String isDownload;
	public String ylRegisterTime;

}
