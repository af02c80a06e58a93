/*
 * Describes one vendor contact: name, sex, code, email, telephone and other number, manager flag,
 * remark, owning vendor id, and create and update dates both raw and as text.
 */
package com.evdedor.ab.androidbussinessperson.bean;

public class VendorContact {
		public String remark;
		public String code;
		public String id;
		public String sex;
		public String updateDateString;
		public String createDateString;
		public String otherNumber;
		public String telephone;
		public String updateDate;
		public String createDate;
		public String isManager;
		public String name;
		public String email;
		public String vendorBasicInfoId;
}
