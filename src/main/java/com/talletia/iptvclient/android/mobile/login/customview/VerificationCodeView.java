/*
 * Wraps a single EditText built in code that accepts digits only, up to CODE_LENGTH characters.
 * Every text change goes through CodeWatcher to the registered listener. Callers read the value
 * with getCode, reset it with clear (which itself triggers onCodeCleared), and can mask the digits
 * with setPasswordMode. onCodeChanged fires for partial values too, so a caller that needs all six
 * digits has to check the length itself.
 */
package com.talletia.iptvclient.android.mobile.login.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Input of a 6-digit verification code. The listener hears each change and a clearing.
 */
public class VerificationCodeView extends LinearLayout {
    /**
     * The LengthFilter uses this value, so longer input or a longer paste is cut to this many
     * characters.
     */
    public static final int CODE_LENGTH = 6;

    public interface VerificationCodeListener {
        void onCodeChanged();

        void onCodeCleared();
    }

    private final EditText editText;
    VerificationCodeListener listener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        // The fixed id lets the EditText save and restore its text with the view hierarchy.
        editText.setId(com.ahmobile.android.tvclient.R.id.icv_edit);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setGravity(Gravity.CENTER);
        editText.setLetterSpacing(0.5f);
        editText.addTextChangedListener(new CodeWatcher(this));
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPasswordMode(boolean passwordMode) {
        // A null transformation method shows the digits as typed.
        editText.setTransformationMethod(passwordMode ? PasswordTransformationMethod.getInstance() : null);
    }

    public EditText getEditText() {
        return editText;
    }

    public String getCode() {
        return editText.getText().toString();
    }

    public void clear() {
        // Setting empty text goes through CodeWatcher, so a registered listener receives
        // onCodeCleared.
        editText.setText("");
    }

    public void setInputCompleteListener(VerificationCodeListener listener) {
        this.listener = listener;
    }

    static class CodeWatcher implements TextWatcher {
        final VerificationCodeView view;

        CodeWatcher(VerificationCodeView view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Changes made before a listener is registered are dropped, not held back for later.
            if (view.listener == null) {
                return;
            }
            // A length of zero counts as cleared, whether it came from clear() or from deleting
            // the last digit.
            if (s.length() == 0) {
                view.listener.onCodeCleared();
            } else {
                view.listener.onCodeChanged();
            }
        }
    }
}
