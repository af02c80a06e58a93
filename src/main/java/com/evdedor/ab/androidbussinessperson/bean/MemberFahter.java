/*
 * Holds the MemberBean entries directly, with no inner wrapper.
 */
package com.evdedor.ab.androidbussinessperson.bean;

import java.util.List;

public class MemberFahter {
	public List<MemberBean> items;
}
