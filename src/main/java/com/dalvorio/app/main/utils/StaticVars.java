/*
 * Holds one mutable static string, empty by default, shared process-wide.
 */
package com.dalvorio.app.main.utils;

public class StaticVars {

	public static String carryNum = "";
}
