/*
 * Empty base type that SearchBean extends, with no fields or methods.
 */
package com.talletia.iptvclient.android.mobile.search.bean;

public class BaseSearchBean
{

}
