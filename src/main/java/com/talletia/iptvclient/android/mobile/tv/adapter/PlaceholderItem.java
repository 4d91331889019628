/*
 * Empty class with no fields or methods.
 */
package com.talletia.iptvclient.android.mobile.tv.adapter;

class PlaceholderItem {
}
