/*
 * Wraps a Gov_Sch_Com_List, the same list type GovFahter and SchoolFather use.
 */
package com.evdedor.ab.androidbussinessperson.bean;

public class CompanyFather {
	public Gov_Sch_Com_List vendorCompanyDevelopIncomes;
}
