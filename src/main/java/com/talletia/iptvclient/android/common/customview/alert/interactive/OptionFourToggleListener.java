/*
 * Click handler that sets KeyboardUtil's optionFourResult to the opposite of optionFourValue.
 */
package com.talletia.iptvclient.android.common.customview.alert.interactive;

import android.text.TextUtils;
import android.view.View;

class OptionFourToggleListener implements View.OnClickListener {

    final KeyboardUtil dialog;

    OptionFourToggleListener(final KeyboardUtil dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {

        // A null or empty value leaves the result unchanged. Example: value "0" gives "1"; "1" or
        // any other text gives "0".
        if (!TextUtils.isEmpty(dialog.optionFourValue)) {
            if (dialog.optionFourValue.equals("0")) {
                dialog.optionFourResult = "1";
            } else {
                dialog.optionFourResult = "0";
            }
        }
    }
}
