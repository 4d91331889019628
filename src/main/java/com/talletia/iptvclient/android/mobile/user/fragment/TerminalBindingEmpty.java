/*
 * Public class with no fields or methods.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

public class TerminalBindingEmpty {
}
