/*
 * Holds app-wide constants: a type count and the database name.
 */
package com.ixvenia.bangla_kobita_samogro.utils;

public class Info {

	public final static int TotalType = 10;
	public final static String DBName = "bangali_apps_kobita_samagro";
}
