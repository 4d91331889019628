/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.talletia.iptvclient.android.mobile.vod.detailinfo.adapter;

class RatingPlaceholder {
}
