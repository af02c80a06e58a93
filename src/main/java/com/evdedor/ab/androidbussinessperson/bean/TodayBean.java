/*
 * Holds the ShareBean rows that TodayCountBean nests under its lists field.
 */
package com.evdedor.ab.androidbussinessperson.bean;

import java.util.List;

public class TodayBean {
	public List<ShareBean> items;

}
