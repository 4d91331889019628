/*
 * Pairs a key with a value, both set once by the package-private constructor.
 */
package com.talletia.iptvclient.android.common.javabean.models;

public class KeyValuePair
{
	private String value;
	private String key;
	
	/**
	 * key -> value 
	 */
	KeyValuePair(String _key, String _value)
	{
		value = _value;
		key = _key;
	}
}
