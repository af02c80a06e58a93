/*
 * Holds the BaseBean entries; the list is null until set, so readers must check it first.
 */
package com.evdedor.ab.androidbussinessperson.bean;

import java.util.List;

public class BaseList {
	public List<BaseBean> items;

}
