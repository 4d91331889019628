// Stand-in for ExoPlayer's SubtitlePainter (com.google.android.exoplayer2.ui, not served by Maven
// Central): draws one cue's text, centred near the bottom of the given box, in the caption style.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.google.android.exoplayer2.text.CaptionStyleCompat;
import com.google.android.exoplayer2.text.Cue;

final class SubtitlePainter {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();

    SubtitlePainter(Context context) {
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Ignores both apply flags, the window colour, the edge type and the edge colour, and draws
     * one unwrapped line. ExoPlayer's painter wraps the text, places it by the cue and draws the
     * edges.
     */
    void draw(Cue cue, boolean applyEmbeddedStyles, boolean applyEmbeddedFontSizes, CaptionStyleCompat style,
              float textSizePx, float bottomPaddingFraction, Canvas canvas, int left, int top, int right,
              int bottom) {
        if (cue == null || TextUtils.isEmpty(cue.text)) {
            return;
        }
        String text = cue.text.toString();
        textPaint.setTextSize(textSizePx);
        textPaint.setColor(style.foregroundColor);
        if (style.typeface != null) {
            textPaint.setTypeface(style.typeface);
        }
        float x = (left + right) / 2f;
        float baseline = bottom - (bottom - top) * bottomPaddingFraction - textPaint.descent();
        float width = textPaint.measureText(text);
        backgroundPaint.setColor(style.backgroundColor);
        canvas.drawRect(x - width / 2, baseline + textPaint.ascent(), x + width / 2, baseline + textPaint.descent(),
                backgroundPaint);
        canvas.drawText(text, x, baseline, textPaint);
    }
}
