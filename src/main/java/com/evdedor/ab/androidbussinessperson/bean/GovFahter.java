/*
 * Wraps the shared Gov_Sch_Com_List type for government development income rows.
 */
package com.evdedor.ab.androidbussinessperson.bean;

public class GovFahter {
	public Gov_Sch_Com_List vendorGovernmentDevelopIncomes;
}
