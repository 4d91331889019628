/*
 * Public string constants for target URL, source, uuid and token parameter names, plus a page path
 * prefix that ends in a u= query key.
 */
package com.cmcc.hysso.sdk.client;

public class ParamKeys {
	public static String targetUrlKey = "targetUrl"; 
	public static String sourceIdKey = "sourceId"; 
	public static String uuidKey = "uuid"; 
	public static String tokenKey = "token";
	
	public static String blankPagePath = "/QRCode/blankPage?u=";

}
