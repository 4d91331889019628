package com.talletia.iptvclient.android.mobile.profilemanager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ahmobile.android.tvclient.R;

/**
 * 档案修改昵称.
 */

public class ProfileNicknameEdittext extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {

    /** The x/cancel icon. */
    private Drawable clearIcon;

    /**
     * Text changes only toggle the clear icon while the field holds focus.
     */
    private boolean hasFocus; // 是否拥有焦点

    /**
     * ProfileNicknameEdittext: Instantiates a new edit text.
     * @param context
     *            the context
     */
    public ProfileNicknameEdittext(Context context) {
        this(context, null);
    }

    /**
     * ProfileNicknameEdittext: Instantiates a new edit text.
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     */
    public ProfileNicknameEdittext(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    /**
     * ProfileNicknameEdittext: Instantiates a new edit text.
     *@param context the context
     *@param attrs the attrs
     *@param defStyleAttr the defstyle attr
     */
    public ProfileNicknameEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupClearIcon();
    }

    /**
     * Sets the clear icon.
     */
    private void setupClearIcon() {
        // Index 2 is the right-hand drawable; one set in the layout takes precedence over the
        // default icon.
        clearIcon = getCompoundDrawables()[2];
        if (null == clearIcon) {
            clearIcon = getResources().getDrawable(R.drawable.search_input_clear_normal);
        }
        // setCompoundDrawables draws nothing without bounds, so the bounds are fixed to the icon's
        // own size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        // The view is its own focus listener; setting another one from outside replaces it, and
        // the icon stops following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /* (non-Javadoc)
     * @see android.widget.TextView#onTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The hit zone is the strip between the text area and the right padding. For
                // example, width 400, total right padding 60 and padding 10 give x in (340, 390).
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                }
            }
        }
        // The event still reaches the base class, so normal cursor and focus handling runs even
        // after clearing.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean focus) {
        this.hasFocus = focus;
        if (focus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * Sets the clear icon visible.
     *
     * @param visible
     *            the new clear icon visible
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // Only the right slot changes; the left, top and bottom drawables are kept.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
