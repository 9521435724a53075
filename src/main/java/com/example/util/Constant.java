/*
 * Holds a single public string constant for other classes to read.
 */
package com.example.util;

public class Constant {

	public static final String JADWAL_TITLE = "Jadwal Acara";

}
