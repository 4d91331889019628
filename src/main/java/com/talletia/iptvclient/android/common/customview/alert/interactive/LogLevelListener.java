/*
 * Records the log level picked in a radio group into the dialog's logLevel field. It does not
 * apply that level to the logger itself.
 */
package com.talletia.iptvclient.android.common.customview.alert.interactive;

import android.widget.RadioGroup;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;

class LogLevelListener implements RadioGroup.OnCheckedChangeListener {
        LogLevelListener(KeyboardUtil dialog) {
            this.dialog = dialog;
        }
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Each of the four radio ids maps to one level. Any other checked id, including -1
            // when the selection is cleared, leaves the stored level unchanged.
            if (checkedId == R.id.rb_configure_sdk_log_level_debug) {
                dialog.logLevel = LogEx.LogLevelType.TYPE_LOG_LEVEL_DEBUG;
            } else if (checkedId == R.id.rb_configure_sdk_log_level_error) {
                dialog.logLevel = LogEx.LogLevelType.TYPE_LOG_LEVEL_ERROR;
            } else if (checkedId == R.id.rb_configure_sdk_log_level_info) {
                dialog.logLevel = LogEx.LogLevelType.TYPE_LOG_LEVEL_INFO;
            } else if (checkedId == R.id.rb_configure_sdk_log_level_warning) {
                dialog.logLevel = LogEx.LogLevelType.TYPE_LOG_LEVEL_WARNING;
            }
        }

        final KeyboardUtil dialog;
    }
