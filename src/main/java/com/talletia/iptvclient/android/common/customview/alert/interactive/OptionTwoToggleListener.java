/*
 * Click handler that sets KeyboardUtil's optionTwoResult to the opposite of optionTwoValue.
 */
package com.talletia.iptvclient.android.common.customview.alert.interactive;

import android.text.TextUtils;
import android.view.View;

class OptionTwoToggleListener implements View.OnClickListener {

    final KeyboardUtil dialog;

    OptionTwoToggleListener(final KeyboardUtil dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {

        // A null or empty value leaves the result untouched. Example: "0" gives "1"; "1" or any
        // other text gives "0".
        if (!TextUtils.isEmpty(dialog.optionTwoValue)) {
            if (dialog.optionTwoValue != null && dialog.optionTwoValue.equals("0")) {
                dialog.optionTwoResult = "1";
            } else {
                dialog.optionTwoResult = "0";
            }
        }
    }
}
