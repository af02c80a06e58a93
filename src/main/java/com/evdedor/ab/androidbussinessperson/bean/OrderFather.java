/*
 * Pairs a vendorpart string with an OrderUnFinishBean list of Order rows.
 */
package com.evdedor.ab.androidbussinessperson.bean;

public class OrderFather {
	public String vendorpart;
	public OrderUnFinishBean vendorReportInfoModelsOn;

}
