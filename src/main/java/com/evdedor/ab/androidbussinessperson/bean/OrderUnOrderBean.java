/*
 * Holds UnOrder rows, which have no reportCount field, unlike Order.
 */
package com.evdedor.ab.androidbussinessperson.bean;

import java.util.List;

public class OrderUnOrderBean {
	public List<UnOrder> items;

}
