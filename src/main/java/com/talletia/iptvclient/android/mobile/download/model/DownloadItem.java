/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.talletia.iptvclient.android.mobile.download.model;

class DownloadItem {
}
