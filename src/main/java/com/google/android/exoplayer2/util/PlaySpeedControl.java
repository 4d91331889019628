/*
 * Maps the amount of buffered media, in microseconds, to a playback speed, so that a large buffer
 * is drained faster and a short one is played slightly slower. Thresholds are given in
 * milliseconds and stored as microseconds. getIdealPlaybackSpeed2 compares against fixed
 * thresholds, while getIdealPlaybackSpeed compares against multiples of the ideal buffer duration,
 * which setIdealBufferDurationMs and setmIdealBufferParams can change after construction. Both
 * return 1.0 when adaptive speed is off.
 */
package com.google.android.exoplayer2.util;

import com.google.android.exoplayer2.ExoplayerLogEx;

public class PlaySpeedControl {

    private static final String TAG = "PlaySpeedControl";
    private static int DEFAULT_OVER_MAX_BUFFER_DURATION_MS = 5000;
    private static int DEFAULT_MAX_BUFFER_DURATION_MS = 2000;
    private static int DEFAULT_MIN_BUFFER_DURATION_MS = 400;
    private static int DEFAULT_IDEAL_BUFFER_DURATION_MS = 400;
    private static int DEFAULT_ERROR_RANGE_DURATION_MS = 200;
    private static float DEFAULT_MAX_PLAY_SPEED = 2;
    private static float DEFAULT_MIN_PLAY_SPEED = .95F;

    private long mOverMaxBufferDurationUs;
    private long mMaxBufferDurationUs;
    private long mMinBufferDurationUs;
    private long mIdealBufferDurationUs;
    private long mErrorRangeDurationUs;
    private float mMaxPlaySpeed;
    private float mMinPlaySpeed;
    private boolean mUseAdaptiveSpeed = true;

    /**
     * Each millisecond value is multiplied by 1000 in int arithmetic before being widened, so
     * arguments must stay below 2,147,484 ms to give the intended microseconds.
     */
    public PlaySpeedControl(int overMaxBufferDutationMs, int maxBufferDurationMs, int minBufferDurationMs,
                            int idealBufferDurationMs, int errorRangeDurationMs, float maxPlaySpeed,
                            float minPlaySpeed) {
        this.mOverMaxBufferDurationUs = overMaxBufferDutationMs * 1000;
        this.mMaxBufferDurationUs = maxBufferDurationMs * 1000;
        this.mMinBufferDurationUs = minBufferDurationMs * 1000;
        this.mIdealBufferDurationUs = idealBufferDurationMs * 1000;
        this.mErrorRangeDurationUs = errorRangeDurationMs * 1000;
        this.mMaxPlaySpeed = maxPlaySpeed;
        this.mMinPlaySpeed = minPlaySpeed;
    }

    public PlaySpeedControl() {
        this(DEFAULT_OVER_MAX_BUFFER_DURATION_MS,
                DEFAULT_MAX_BUFFER_DURATION_MS,
                DEFAULT_MIN_BUFFER_DURATION_MS,
                DEFAULT_IDEAL_BUFFER_DURATION_MS,
                DEFAULT_ERROR_RANGE_DURATION_MS,
                DEFAULT_MAX_PLAY_SPEED,
                DEFAULT_MIN_PLAY_SPEED);
    }

    /**
     * With the defaults: above 5,000,000 µs gives 2.0, above 2,000,000 gives 1.4, and above
     * 400,000 + 2 * 200,000 = 800,000 gives 1.1. Below 400,000 - 200,000 = 200,000 gives 0.95, and
     * 200,000 to 800,000 inclusive gives 1.0.
     */
    public float getIdealPlaybackSpeed2(long mTotalBufferedDurationUs) {
        if (mUseAdaptiveSpeed) {
            if (mTotalBufferedDurationUs > mOverMaxBufferDurationUs) {
                return 2.0F;
            } else if (mTotalBufferedDurationUs > mMaxBufferDurationUs) {
                return 1.4F;
            } else if (mTotalBufferedDurationUs >
                    (mIdealBufferDurationUs + 2 * mErrorRangeDurationUs)) {
                return 1.1F;
            } else if (mTotalBufferedDurationUs < (mIdealBufferDurationUs - mErrorRangeDurationUs)) {
                return 0.95F;
            }
        }
        return 1.0F;
    }

    /**
     * The bands are multiples of the ideal duration; with a 400 ms ideal, under 200 ms gives 0.95,
     * under 800 ms 1.0, under 2,000 ms 1.1, under 4,000 ms 1.4, and 4,000 ms or more 2.0.
     */
    public float getIdealPlaybackSpeed(long mTotalBufferedDurationUs) {
        if (mUseAdaptiveSpeed) {
            if (mTotalBufferedDurationUs < 0.5 * mIdealBufferDurationUs) {
                return 0.95F;
            } else if (mTotalBufferedDurationUs < 2 * mIdealBufferDurationUs) {
                return 1.0F;
            } else if (mTotalBufferedDurationUs < 5 * mIdealBufferDurationUs) {
                return 1.1F;
            } else if (mTotalBufferedDurationUs < 10 * mIdealBufferDurationUs) {
                return 1.4F;
            } else {
                return 2.0F;
            }
        }
        return 1.0F;
    }

    public void setIdealBufferDurationMs(long bufferDurationMs) {
        ExoplayerLogEx.d(TAG, "setIdealBufferDurationMs " + bufferDurationMs);
        setmIdealBufferParams(bufferDurationMs, DEFAULT_ERROR_RANGE_DURATION_MS);
    }

    /**
     * Only the ideal and error-range values change; the other thresholds used by
     * getIdealPlaybackSpeed2 stay as constructed.
     */
    public void setmIdealBufferParams(long idealBufferDurationMs, int errorRangeDurationMs) {
        // The ideal buffer duration is at least 200 ms.
        idealBufferDurationMs = idealBufferDurationMs < 200L ? 200L : idealBufferDurationMs;
        // For example, 50 ms is raised to 200 and stored as 200,000 µs, while 600 ms is stored as
        // 600,000 µs.
        this.mIdealBufferDurationUs = idealBufferDurationMs * 1000L;

        this.mErrorRangeDurationUs = errorRangeDurationMs * 1000;
    }
}
