/*
 * Describes one member: code, name, sex, telephone, area with province, city and district ids,
 * branch id, own id and download flag, all as strings.
 */
package com.evdedor.ab.androidbussinessperson.bean;

public class MemberBean {

	public String code;
	public String telephone;
	public String area;
	public String cityId;
	public String id;
	public String isDownload;
	public String personName;
	public String provinceId;
	public String sex;
	public String districtId;
	public String ylBranchId;

}
