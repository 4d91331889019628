package com.talletia.iptvclient.android.mobile.help.fragment;

import com.talletia.iptvclient.android.mobile.feedback.fragment.HelpFeedBackFragment;

/** Help page of HostActivity "help" (FAQ, about, terms, customer feedback): the help menu. */
public class HelpFragment extends HelpFeedBackFragment {
}
