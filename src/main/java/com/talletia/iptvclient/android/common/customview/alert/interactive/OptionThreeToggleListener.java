/*
 * Click handler that sets KeyboardUtil's optionThreeResult to the opposite of optionThreeValue.
 */
package com.talletia.iptvclient.android.common.customview.alert.interactive;

import android.text.TextUtils;
import android.view.View;

class OptionThreeToggleListener implements View.OnClickListener {

    final KeyboardUtil dialog;

    OptionThreeToggleListener(final KeyboardUtil dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        // A null or empty value leaves the result untouched; the result depends only on the value,
        // so repeated clicks give the same result.
        if (!TextUtils.isEmpty(dialog.optionThreeValue)) {
            if (dialog.optionThreeValue != null && dialog.optionThreeValue.equals("0")) {
                dialog.optionThreeResult = "1";
            } else {
                dialog.optionThreeResult = "0";
            }
        }
    }
}
