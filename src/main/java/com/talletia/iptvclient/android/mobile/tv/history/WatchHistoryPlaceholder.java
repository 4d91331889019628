/*
 * Empty package-private class with no members.
 */
package com.talletia.iptvclient.android.mobile.tv.history;

class WatchHistoryPlaceholder {
}
