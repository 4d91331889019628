package com.talletia.iptvclient.android.mobile.login.fragment;

/**
 * Register page of the "isShow" = 1 variant (HostActivity type "fragment_at_register"): the
 * one-page account form.
 */
public class AtRegisterFragment extends RegisterNewAccountFirstFragment {
}
