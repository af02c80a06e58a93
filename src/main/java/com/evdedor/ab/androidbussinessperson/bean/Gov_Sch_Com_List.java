/*
 * Holds the GoV_Sch_ComBean rows that the company, school and government wrappers all share.
 */
package com.evdedor.ab.androidbussinessperson.bean;

import java.util.List;

public class Gov_Sch_Com_List {

	public List<GoV_Sch_ComBean> items;

}
