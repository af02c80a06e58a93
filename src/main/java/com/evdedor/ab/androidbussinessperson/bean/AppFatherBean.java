/*
 * Wraps an AppList in a single field, forming the outer layer of a nested income listing.
 */
package com.evdedor.ab.androidbussinessperson.bean;

public class AppFatherBean {
	public AppList vendorYlappIncomes;
}
