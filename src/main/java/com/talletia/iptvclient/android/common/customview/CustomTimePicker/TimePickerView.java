/*
 * Vertical wheel picker that draws a list of strings with the selected item centered and its
 * neighbours shrinking and fading with distance. A drag accumulates a pixel offset. Each time that
 * offset passes half an item spacing, the list is rotated (loop mode) or the selected index moves,
 * and the offset is pulled back by one spacing. On release, a Timer ticks every 10 ms so that
 * ScrollHandler eases the offset to zero and then calls notifySelected. Sizes come from onMeasure,
 * and nothing is drawn before it runs.
 */
package com.talletia.iptvclient.android.common.customview.CustomTimePicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TimePickerView extends View {

    /**
     * In loop mode this is the very list passed to setItems, and rotations reorder it in place.
     */
    private List<String> items;
    private int selectedIndex;

    private boolean loop = true;
    private Context context;

    private Paint textPaint, sidePaint;

    private float maxTextSize = 80;
    private float minTextSize = 40;
    private float maxAlpha = 255;
    private float minAlpha = 120;
    /**
     * Vertical displacement of the whole wheel in pixels; it is package-visible so ScrollHandler
     * can ease it back.
     */
    float offset = 0;
    private int viewHeight;
    private int viewWidth;

    private boolean measured = false;

    private float lastTouchY;

    private boolean touchEnabled = true;

    // horizontal placement mode: 0 centered, 1 and 2 shift the items sideways
    private int gravity = 0;

    private Timer timer;
    /**
     * The running settle task, or null; ScrollHandler clears it when the wheel comes to rest.
     */
    ScrollTask scrollTask;

    public static interface OnItemSelectedListener {
        void onItemSelected(String item);
    }

    private OnItemSelectedListener listener;

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    final void notifySelected() {
        if (listener != null) {
            listener.onItemSelected(items.get(selectedIndex));
        }
    }

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public void setItems(List<String> items) {
        this.items = items;
        // Starts the selection at a quarter of the list, for example index 6 for 24 items.
        selectedIndex = items.size() / 4;
        invalidate();
    }

    /**
     * In loop mode the list is rotated until the chosen item sits at size/2, and selectedIndex
     * follows it there. For example, 24 items and index 20 give distance -8, eight forward
     * rotations and a final index of 12. Without loop, only the index changes.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        if (loop) {
            int distance = items.size() / 2 - selectedIndex;

            if (distance < 0) {
                for (int i = 0; i < -distance; i++) {
                    rotateForward();
                    selectedIndex--;
                }
            } else if (distance > 0) {
                for (int i = 0; i < distance; i++) {
                    rotateBackward();
                    selectedIndex++;
                }
            }
        }
        invalidate();
    }

    public void selectItem(String item) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(item)) {
                setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * Moves the first item to the end, shifting every other item up one place; this has no effect
     * when loop is off.
     */
    private void rotateForward() {
        if (loop) {
            String item = items.get(0);
            items.remove(0);
            items.add(item);
        }
    }

    private void rotateBackward() {
        if (loop) {
            String item = items.get(items.size() - 1);
            items.remove(items.size() - 1);
            items.add(0, item);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // Text sizes scale with the view height. For example, 700 px gives a center size of 100
        // and a smallest size of about 45.5, so items sit about 127 px apart.
        maxTextSize = viewHeight / 7.0f;
        minTextSize = maxTextSize / 2.2f;
        measured = true;
        invalidate();
    }

    private void initPaints() {
        timer = new Timer();
        items = new ArrayList<String>();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(ContextCompat.getColor(context, R.color.profile_time_choice_paint1));

        if (TextUtils.equals(SkinConstants.currentSkin, "black.skin")) {
            textPaint.setColor(ContextCompat.getColor(context, com.talletia.libstbsdk.R.color.white));
        } else {
            textPaint.setColor(ContextCompat.getColor(context, R.color.profile_time_choice_paint1));
        }

        sidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sidePaint.setStyle(Paint.Style.FILL);
        sidePaint.setTextAlign(Paint.Align.CENTER);
        sidePaint.setColor(ContextCompat.getColor(context, R.color.profile_time_choice_paint2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (measured) {
            drawItems(canvas);
        }
    }

    private void drawItems(Canvas canvas) {
        // The scale falls from 1 at rest toward 0 as the offset nears a quarter of the height, and
        // it drives both the size and the alpha of the center text.
        float scale = calculateScale(viewHeight / 4f, offset);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        textPaint.setTextSize(size);
        textPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float x = viewWidth / 2f;
        if (gravity == 1) {
            x = viewWidth / 2f - size / 2;
        }
        if (gravity == 0) {
            x = viewWidth / 2f;
        }
        if (gravity == 2) {
            x = viewWidth / 2f + size / 2;
        }

        float y = viewHeight / 2f + offset;
        Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
        // Subtracting the midpoint of the font's top and bottom centers the text vertically on y.
        float baseline = y - (fmi.bottom / 2f + fmi.top / 2f);

        canvas.drawText(items.get(selectedIndex), x, baseline, textPaint);

        // Items before selectedIndex are drawn above the center and items after it below, out to
        // both ends of the list.
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawItem(canvas, i, -1);
        }

        for (int i = 1; (selectedIndex + i) < items.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    /**
     * Draws the item rank places away, with direction -1 above and 1 below. Because drawY works
     * out to the center plus direction*rank*spacing plus offset, every item moves with the drag.
     */
    private void drawItem(Canvas canvas, int rank, int direction) {
        float itemHeight = minTextSize * 2.8f;

        float y = (rank * itemHeight) + direction * offset;
        float scale = calculateScale(viewHeight / 4f, y);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;

        sidePaint.setTextSize(size);
        sidePaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));

        float drawY = viewHeight / 2f + y * direction;
        float drawX = viewWidth / 2f;
        if (gravity == 1) {
            // Gravity 1 and 2 step side items further sideways by half their size per rank,
            // mirroring the shift of the center item.
            drawX = viewWidth / 2f + rank * (size / 2) - size / 2;
        }
        if (gravity == 0) {
            drawX = viewWidth / 2f;
        }
        if (gravity == 2) {
            drawX = viewWidth / 2f - rank * (size / 2) + size / 2;
        }
        Paint.FontMetricsInt fmi = sidePaint.getFontMetricsInt();
        float baseline = drawY - (fmi.bottom / 2f + fmi.top / 2f); // 计算文字与中点的距离
        canvas.drawText(items.get(selectedIndex + direction * rank), drawX, baseline, sidePaint);
    }

    /**
     * Returns 1 - (distance/totalDistance)^2, clamped at 0; for example, half the total gives
     * 0.75, and anything beyond the total gives 0.
     */
    private float calculateScale(float totalDistance, float distance) {
        float result = (float) (1 - Math.pow(distance / totalDistance, 2));
        return result < 0 ? 0 : result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastTouchY;
                // Past half a spacing downward, the previous item becomes selected and the offset
                // drops by one spacing so the text does not jump. Loop mode does this through
                // rotateBackward; otherwise the index decreases and the rotation has no effect.
                if (offset > minTextSize * 2.8f / 2) {
                    // Without loop, the first item is a hard stop: the offset still grows, but the
                    // selection stays.
                    if (!loop && selectedIndex == 0) {
                        lastTouchY = event.getY();
                        invalidate();
                        break;
                    }
                    if (!loop) {
                        selectedIndex--;
                    }
                    rotateBackward();
                    offset -= (minTextSize * 2.8f);
                } else if (offset < -minTextSize * 2.8f / 2) {
                    // At the last index no further item can come up, so only the offset and the
                    // redraw apply.
                    if (selectedIndex == items.size() - 1) {
                        lastTouchY = event.getY();
                        invalidate();
                        break;
                    }
                    if (!loop) {
                        selectedIndex++;
                    }
                    rotateForward();
                    offset += (minTextSize * 2.8f);
                }
                lastTouchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger hands the remaining offset to the timer-driven settle.
                startFling();
                break;
        }
        return true;
    }

    /**
     * A new touch cancels any settle in progress so the finger takes over the offset.
     */
    private void startDrag(MotionEvent event) {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    private void startFling() {
        // An offset already near zero is reset directly, so no task runs and no selection is
        // reported.
        if (Math.abs(offset) < 0.0001) {
            offset = 0;
        } else {
            if (scrollTask != null) {
                scrollTask.cancel();
                scrollTask = null;
            }
            scrollTask = new ScrollTask(handler);
            // The timer is recreated here because onDetachedFromWindow cancels it, and a cancelled
            // Timer cannot schedule again.
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(scrollTask, 0, 10);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (offset != 0) {
            startFling();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        scrollTask = null;
    }

    /**
     * Runs on the timer thread and only posts a message, so the offset is changed on the handler's
     * thread.
     */
    class ScrollTask extends TimerTask {

        Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }

    private Handler handler = new ScrollHandler(this);

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        // Keeps parents such as scroll containers from taking over vertical drags; with touch
        // disabled, the event is reported as unhandled and never reaches onTouchEvent.
        getParent().requestDisallowInterceptTouchEvent(true);
        return touchEnabled && super.dispatchTouchEvent(event);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }
}
