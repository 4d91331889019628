/*
 * Watches an edit field for typed command strings. onTextChanged acts on them: a key made of a
 * fixed prefix and today's date in yyyyMMdd form opens the configuration dialog through a new
 * KeyboardUtil. The strings $$startdebug and $$stopdebug set the log level to DEBUG or ERROR and
 * show a toast. The TextWatcher contract runs afterTextChanged after onTextChanged, and
 * afterTextChanged clears the field for any recognised command.
 */
package com.talletia.iptvclient.android.common.customview.alert.interactive;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

final class SecretCodeWatcher implements TextWatcher {
    SecretCodeWatcher(Context context, EditText editText) {
		this.context = context;
		this.editText = editText;
	}
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The key is rebuilt on every keystroke using the default time zone, so it changes at
        // local midnight. Here it must match exactly, including case.
        String day = "zxiptv" + new SimpleDateFormat("yyyyMMdd").format(new Date());
        if (day.equals(charSequence.toString())) {
            // A non-zero return from start only skips the success log; the field is still cleared
            // in afterTextChanged.
            int ret = new KeyboardUtil(context, editText).start();
            if (ret == 0) {
                LogEx.d("ConfigurePopupWindowNew", "Succeed to start ConfigurePopupWindowNew!");
                return;
            }
        } else {
            if ("$$startdebug".equalsIgnoreCase(charSequence.toString())) {
                LogEx.setLogLevel(LogEx.LogLevelType.TYPE_LOG_LEVEL_DEBUG);
                LogEx.d("ConfigurePopupWindowNew", "Log level set to DEBUG.");
                ToastHelper.getInstance().show("Log level set to DEBUG!");
                return;
            }
            if ("$$stopdebug".equalsIgnoreCase(charSequence.toString())) {
                LogEx.setLogLevel(LogEx.LogLevelType.TYPE_LOG_LEVEL_ERROR);
                ToastHelper.getInstance().show("Log level set to ERROR!");
                return;
            }
        }
    }
    @Override
    public void afterTextChanged(Editable editable) {
        String day = "zxiptv" + new SimpleDateFormat("yyyyMMdd").format(new Date());
        // Matching here ignores case, so a date key typed in another case is cleared without
        // opening the dialog. $$showversion, $$startuimode and $$stopuimode are only cleared and
        // trigger no action in this class.
        if(!"$$showversion".equalsIgnoreCase(editable.toString())
                && !"$$startdebug".equalsIgnoreCase(editable.toString())
                && !"$$stopdebug".equalsIgnoreCase(editable.toString())
                && !"$$startuimode".equalsIgnoreCase(editable.toString())
                && !"$$stopuimode".equalsIgnoreCase(editable.toString()) &&
                !day.equalsIgnoreCase(editable.toString())
                ) {
            return;
        } else {
            // Clearing fires the watcher again with empty text, which matches no command, so it
            // does not repeat.
            editable.clear();
            return;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    final Context context;
    final EditText editText;
}
