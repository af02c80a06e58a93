/*
 * Carries today's count and the promoter count as text, plus a TodayBean list of rows.
 */
package com.evdedor.ab.androidbussinessperson.bean;

public class TodayCountBean {
	
	public String todayCount;
	public String promoterCount;
	public TodayBean lists;

}
