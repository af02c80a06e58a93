/*
 * Wraps the shared Gov_Sch_Com_List type for school development income rows.
 */
package com.evdedor.ab.androidbussinessperson.bean;

public class SchoolFather {
	public Gov_Sch_Com_List vendorSchoolDevelopIncomes;

}
