/*
 * Forwards each tick and the final finish of Android's CountDownTimer to one replaceable callback,
 * and lazily builds a shared instance that counts down one minute in 200 ms steps.
 */
package com.talletia.iptvclient.android.common.function;

import android.os.CountDownTimer;

public class CountDownHelper extends CountDownTimer {

    private static CountDownHelper instance;
    private CountDownCallback listener;

    public static CountDownHelper getInstance() {
        if (instance == null) {
            // 60 * 1000 = 60000 ms in total, ticking every 200 ms, so about 300 ticks come before
            // the finish.
            instance = new CountDownHelper(60l * 1000l, 200l);
        }
        return instance;
    }

    public CountDownHelper(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onTick2(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish2();
        }
    }

    /**
     * This replaces any earlier listener, so only the last one set gets callbacks, and ticks are
     * dropped while none is set.
     */
    public void setListener(CountDownCallback listener) {
        this.listener = listener;
    }

    public interface CountDownCallback {
        void onTick2(long millisUntilFinished);

        void onFinish2();
    }
}
