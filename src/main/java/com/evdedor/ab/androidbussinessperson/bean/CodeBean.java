/*
 * Holds only a message string, with no status or other field.
 */
package com.evdedor.ab.androidbussinessperson.bean;

public class CodeBean {
	public String message;

}
