/*
 * Draws subtitle cues onto a transparent SurfaceView from a background thread instead of the UI
 * thread. The player delivers cues through onCues, and each setter stores its value and raises the
 * render thread's invalidate flag. The thread is created in surfaceCreated and stopped in
 * surfaceDestroyed; whenever the flag is set, it clears the canvas and calls dispatchDraw.
 * dispatchDraw turns the stored size type, style and padding into a pixel text size and hands each
 * cue to a SubtitlePainter, with the painters list shared between threads under its own lock.
 * Setters called while no surface exists only store state, which the next surfaceCreated draws.
 */
package com.google.android.exoplayer2.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.accessibility.CaptioningManager;

import com.google.android.exoplayer2.ExoplayerLogEx;
import com.google.android.exoplayer2.text.CaptionStyleCompat;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.List;

public final class SurfaceSubtitleView extends SurfaceView implements SurfaceHolder.Callback, TextOutput {
    private SurfaceHolder mSurfaceHolder;
    private SubtitleRenderThread renderThread;
    private static final String TAG = "SurfaceSubtitleView";
    /**
     * Size modes for textSize: FRACTIONAL scales by the padded height, FRACTIONAL_IGNORE_PADDING
     * by the full height, and ABSOLUTE uses textSize as pixels.
     */
    private static final int FRACTIONAL = 0;
    private static final int FRACTIONAL_IGNORE_PADDING = 1;
    private static final int ABSOLUTE = 2;
    public static final float DEFAULT_BOTTOM_PADDING_FRACTION = 0.08F;
    /**
     * On a view 1080 px tall with no padding, this default gives 0.0533 * 1080 ≈ 57.6 px.
     */
    public static final float DEFAULT_TEXT_SIZE_FRACTION = 0.0533F;
    private int count = 0;


    public SurfaceSubtitleView(Context context) {
        this(context, null);
    }

    public SurfaceSubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceHolder = this.getHolder();
        mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        mSurfaceHolder.addCallback(this);

    }

    @Override
    public void onCues(List<Cue> cues) {
        setCues(cues);
    }

    /**
     * Volatile because the render thread reads it in dispatchDraw while setters run on the
     * caller's thread; dispatchDraw copies it to a local once, so one frame sees one list.
     */
    private volatile List<Cue> cues;
    public void setCues(List<Cue> cues) {
        ExoplayerLogEx.d(TAG, "setCues");
        // Compared by reference, so passing the same list object again after changing its contents
        // does not trigger a redraw.
        if (this.cues != cues) {
            // Initialize the list of painters so that there is one painter for each cue.
            int cueCount = cues == null ? 0 : cues.size();
            synchronized (painters) {
                // The painters list only grows, so it holds at least as many painters as the
                // largest cue list seen; dispatchDraw uses just the first cueCount of them.
                while (painters.size() < cueCount) {
                    painters.add(new SubtitlePainter(getContext()));
                }
            }
            this.cues = cues;
            if (renderThread != null) {
                renderThread.invalidate();
            }
        }
    }

    /**
     * Guarded by its own monitor: setCues adds to it on the caller's thread and dispatchDraw reads
     * it on the render thread.
     */
    private final List<SubtitlePainter> painters = new ArrayList<>();

    private void doDraw(Canvas canvas) {

        if (canvas != null) {
            ExoplayerLogEx.d(TAG, "test draw " + canvas);
            canvas.drawColor(Color.GREEN, PorterDuff.Mode.CLEAR);
            canvas.drawColor(Color.GREEN);

            Paint paint = new Paint();
            paint.setColor(Color.RED);
            canvas.drawCircle(800, 500, 200, paint);
        }
    }

    /**
     * Defaults to FRACTIONAL (0) with the default fraction of height.
     */
    private int textSizeType = 0;
    private float textSize = DEFAULT_TEXT_SIZE_FRACTION;
    /**
     * Converts the size in the given TypedValue unit to pixels with the display metrics, falling
     * back to system resources when there is no context, and stores it as ABSOLUTE.
     */
    public void setFixedTextSize(int unit, float size) {
        Context context = getContext();
        Resources resources;
        if (context == null) {
            resources = Resources.getSystem();
        } else {
            resources = context.getResources();
        }
        setTextSize(ABSOLUTE, TypedValue.applyDimension(unit, size, resources.getDisplayMetrics()));
    }

    /**
     * Scales the default fraction by the user's caption font scale on API 19 and later outside
     * edit mode; a scale of 1.5 gives 0.0533 * 1.5 ≈ 0.08 of the height.
     */
    public void setUserDefaultTextSize() {
        setFractionalTextSize(
                DEFAULT_TEXT_SIZE_FRACTION
                        * ((Util.SDK_INT >= 19 && !isInEditMode())
                        ? getUserCaptionFontScaleV19()
                        : 1));
    }

    public void setFractionalTextSize(float fractionOfHeight) {
        setFractionalTextSize(fractionOfHeight, false);
    }

    public void setFractionalTextSize(float fractionOfHeight, boolean ignorePadding) {
        setTextSize(
                ignorePadding ? FRACTIONAL_IGNORE_PADDING : FRACTIONAL, fractionOfHeight);
    }

    private void setTextSize(int textSizeType, float textSize) {
        // Both the mode and the value are compared, so switching mode with the same number still
        // redraws.
        if (this.textSizeType != textSizeType || this.textSize != textSize) {
            this.textSizeType = textSizeType;
            this.textSize = textSize;
            if (renderThread != null) {
                renderThread.invalidate();
            }
        }
    }

    private boolean applyEmbeddedStyles = true;

    private boolean applyEmbeddedFontSizes = true;
    /**
     * Sets both flags to the same value, so turning embedded styles off also turns embedded font
     * sizes off; setApplyEmbeddedFontSizes can then change the second one alone.
     */
    public void setApplyEmbeddedStyles(boolean applyEmbeddedStyles) {
        if (this.applyEmbeddedStyles != applyEmbeddedStyles
                || this.applyEmbeddedFontSizes != applyEmbeddedStyles) {
            this.applyEmbeddedStyles = applyEmbeddedStyles;
            this.applyEmbeddedFontSizes = applyEmbeddedStyles;

            if (renderThread != null) {
                renderThread.invalidate();
            }
        }
    }

    public void setApplyEmbeddedFontSizes(boolean applyEmbeddedFontSizes) {
        if (this.applyEmbeddedFontSizes != applyEmbeddedFontSizes) {
            this.applyEmbeddedFontSizes = applyEmbeddedFontSizes;
            if (renderThread != null) {
                renderThread.invalidate();
            }
        }
    }

    private CaptionStyleCompat style = CaptionStyleCompat.DEFAULT;

    /**
     * Uses the system CaptioningManager style on API 19 and later outside edit mode, and
     * CaptionStyleCompat.DEFAULT otherwise.
     */
    public void setUserDefaultStyle() {
        setStyle(
                (Util.SDK_INT >= 19 && !isInEditMode())
                        ? getUserCaptionStyleV19()
                        : CaptionStyleCompat.DEFAULT);
    }

    public void setStyle(CaptionStyleCompat style) {
        // Reference comparison, so a different object with equal settings still redraws.
        if (this.style != style) {
            this.style = style;
            if (renderThread != null) {
                renderThread.invalidate();
            }
        }
    }

    private float bottomPaddingFraction = DEFAULT_BOTTOM_PADDING_FRACTION;
    public void setBottomPaddingFraction(float bottomPaddingFraction) {
        if (this.bottomPaddingFraction != bottomPaddingFraction) {
            this.bottomPaddingFraction = bottomPaddingFraction;
            if (renderThread != null) {
                renderThread.invalidate();
            }
        }
    }

    /**
     * Called on the render thread with the surface's locked canvas; the drawing bounds are the
     * view's position inset by its padding.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        List<Cue> cues = this.cues;
        int cueCount = cues == null ? 0 : cues.size();

        int rawTop = getTop();
        int rawBottom = getBottom();
        int left = getLeft() + getPaddingLeft();
        int top = rawTop + getPaddingTop();
        int right = getRight() - getPaddingRight();
        int bottom = rawBottom - getPaddingBottom();

        if (bottom <= top || right <= left) {
            // Nothing to draw.
            return;
        }

        float textSizePx;
        if (textSizeType == ABSOLUTE) {
            textSizePx = textSize;
        } else {
            // For example, a 1000 px view with 100 px padding at top and bottom and fraction 0.05
            // gives 0.05 * 800 = 40 px when FRACTIONAL and 0.05 * 1000 = 50 px when padding is
            // ignored.
            float cueTextHeightBasis =
                    textSizeType == FRACTIONAL ? (bottom - top) : (rawBottom - rawTop);
            textSizePx = textSize * cueTextHeightBasis;
        }

        if (textSizePx <= 0) {
            // Text has no height.
            return;
        }

        // Indexes painters by cue position, which relies on setCues having grown the list to at
        // least cueCount before publishing the cues.
        synchronized (painters) {
            for (int i = 0; i < cueCount; i++) {
                painters.get(i)
                        .draw(cues.get(i), applyEmbeddedStyles, applyEmbeddedFontSizes, style, textSizePx,
                                bottomPaddingFraction, canvas, left, top, right, bottom);
            }
        }


    }


    /**
     * Reads the system captioning service, which exists only from API 19, hence the callers' SDK
     * check.
     */
    @TargetApi(19)
    private float getUserCaptionFontScaleV19() {
        CaptioningManager captioningManager =
                (CaptioningManager) getContext().getSystemService(Context.CAPTIONING_SERVICE);
        return captioningManager.getFontScale();
    }

    @TargetApi(19)
    private CaptionStyleCompat getUserCaptionStyleV19() {
        CaptioningManager captioningManager =
                (CaptioningManager) getContext().getSystemService(Context.CAPTIONING_SERVICE);
        return CaptionStyleCompat.createFromCaptionStyle(captioningManager.getUserStyle());
    }

    /**
     * Redraws the surface whenever the invalidate flag is set; isRun and isInvalidate are volatile
     * because the view's methods write them from other threads.
     */
    class SubtitleRenderThread extends Thread {
        private SurfaceHolder mHolder;
        private volatile boolean isRun;
        private volatile boolean isInvalidate;

        public SubtitleRenderThread(SurfaceHolder mSurfaceHolder) {
            mHolder = null;
            isRun = false;
            isInvalidate = false;
            this.mHolder = mSurfaceHolder;
            this.isRun = true;
        }

        public void quit() {
            isRun = false;
        }

        public void setIsRun() {
            isRun = true;
        }

        public void invalidate() {
            isInvalidate = true;
        }

        @Override
        public void run() {
            // Spins without blocking while no redraw is requested; after each successful draw it
            // sleeps 100 ms, so redraws happen at most about ten times a second.
            while (this.isRun) {
                synchronized (mHolder) {
                    if (isInvalidate) {
                        // The flag is cleared before drawing so that a request arriving during the
                        // draw is kept. If the draw fails, the exception is logged and the redraw
                        // is tried again.
                        isInvalidate = false;
                        try {
                            Canvas canvas = mHolder.lockCanvas();
                            try {
                                // Clears the previous frame first so that removed cues do not stay
                                // on the transparent surface.
                                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                                dispatchDraw(canvas);
                            } finally {
                                // If lockCanvas returned null, drawColor has already thrown, this
                                // unlock is skipped, and the catch below requests another try.
                                if (canvas != null) {
                                    mHolder.unlockCanvasAndPost(canvas);
                                }
                            }
                            sleep(100L);
                        } catch (Exception e) {
                            isInvalidate = true;
                            ExoplayerLogEx.e(TAG, e.getMessage());
                        }
                    }
                }
            }
        }
    }





    /**
     * A new thread is made for each surface; invalidating before start makes its first loop draw
     * the current cues at once.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG, "surfaceCreated");
        mSurfaceHolder = holder;
        renderThread = new SubtitleRenderThread(mSurfaceHolder);
        renderThread.invalidate();
        renderThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d(TAG, "surfaceChanged");

    }

    /**
     * quit ends the loop and join waits for any draw in progress to finish before the surface goes
     * away; an interrupt during the wait is re-flagged on the current thread.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(TAG, "surfaceDestroyed");
        renderThread.quit();
        try {
            renderThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        renderThread = null;
        mSurfaceHolder = null;
    }



}
