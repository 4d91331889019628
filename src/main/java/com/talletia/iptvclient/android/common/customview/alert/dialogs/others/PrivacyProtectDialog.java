package com.talletia.iptvclient.android.common.customview.alert.dialogs.others;

import android.support.v4.app.DialogFragment;

/**
 * The privacy-protection notice; its policy links (PrivacyPolicySpan, PrivacyPolicyLinkSpan) open
 * the PrivacyPolicy page from it.
 */
public class PrivacyProtectDialog extends DialogFragment {
}
