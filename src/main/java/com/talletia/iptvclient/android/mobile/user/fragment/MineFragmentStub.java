/*
 * Declares an empty public class that holds no state and no behaviour.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

public class MineFragmentStub {
}
