/*
 * Holds an overall sum and one sum per income kind (company, government, school, basic info, call
 * center and app), each kept as a string.
 */
package com.evdedor.ab.androidbussinessperson.bean;

public class IncomeBean {

	public String sum;
	public String vendorCompanyDevelopIncomeSum;
	public String vendorGovernmentDevelopIncomeSum;
	public String vendorSchoolDevelopIncomeSum;
	public String vendorBasicInfoIncomeSum;
	public String vendorYlappCallcenterIncomeSum;
	public String vendorYlappIncomeSum;

}
