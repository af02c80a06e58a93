/*
 * Pairs a list of resource entries with a single Report.
 */
package com.evdedor.ab.androidbussinessperson.bean;

import java.util.List;

public class ShowListBean {

	public List<resource> resourceList;
	public Report report;

}
