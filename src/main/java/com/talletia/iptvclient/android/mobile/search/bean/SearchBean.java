/*
 * Search bean type that adds nothing to the empty BaseSearchBean it extends.
 */
package com.talletia.iptvclient.android.mobile.search.bean;

public class SearchBean extends BaseSearchBean
{

}
