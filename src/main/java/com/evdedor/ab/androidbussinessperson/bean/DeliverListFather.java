/*
 * Holds the DeliverListBean entries directly, with no inner wrapper object.
 */
package com.evdedor.ab.androidbussinessperson.bean;

import java.util.List;

public class DeliverListFather {
	public List<DeliverListBean> items;
}
