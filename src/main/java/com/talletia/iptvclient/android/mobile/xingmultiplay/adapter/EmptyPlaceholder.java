/*
 * Declares a package-private class with no fields, methods or behavior.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.adapter;

class EmptyPlaceholder {
}
