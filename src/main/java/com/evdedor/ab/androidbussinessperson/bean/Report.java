/*
 * Describes one report row: name, department, branch, area, mobile, id, ranking, device total,
 * devices used this month, extensions this month, and creation time in raw and text form.
 */
package com.evdedor.ab.androidbussinessperson.bean;

public class Report {

	public String name;
	public String departmentName;
	public String ranking;// 排名

	public String branchName;
	public String id;
	public String deviceSum;//设备总数
	public String deviceCount;//本月使用设备数
	public String extensionCount;//本月推广数

	public String areaName;
	public String mobile;
	public String createTimeString;//创建时间
	public String createTime;

}
