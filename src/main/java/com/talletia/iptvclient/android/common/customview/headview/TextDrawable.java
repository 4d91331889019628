/*
 * Drawable that paints a CharSequence through a StaticLayout built from a TextPaint. The
 * constructor reads the theme's textAppearance to seed size, typeface style and color, falling
 * back to 15 px and black. Changes to text, size or typeface rebuild the layout and invalidate the
 * drawable. Color follows the drawable state through a ColorStateList. Intrinsic width and height
 * come from textBounds, which is set both by layout rebuilds and by bounds changes.
 */
package com.talletia.iptvclient.android.common.customview.headview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextDrawable extends Drawable {
    private static final int[] TEXT_APPEARANCE_ATTRS = {android.R.attr.textAppearance};
    private static final int[] EMPTY_ATTRS = {};

    private final TextPaint textPaint;
    private final Resources resources;
    private ColorStateList textColor;
    private StaticLayout layout;
    private Layout.Alignment alignment;
    private CharSequence text;
    private Rect textBounds;

    public TextDrawable(Context context) {
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        // text, alignment and textBounds must be set before setTextSizePx below, because it may
        // call updateLayout, which reads all three.
        this.text = "";

        this.resources = context.getResources();
        this.textBounds = new Rect();

        // Create a text paint which will be the basis of our text.
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.density = this.resources.getDisplayMetrics().density;
        this.textPaint.setDither(true);

        // Size in pixels, since it goes straight to setTextSizePx without unit conversion.
        int textSize = 15;
        Typeface font = null;
        int typefaceIndex = -1;
        int fontStyle = -1;
        ColorStateList textColor = null;

        // Try to get the textAppearance attributes, if it was specified.
        TypedArray textAppearanceAttrs = context.getTheme().obtainStyledAttributes(TEXT_APPEARANCE_ATTRS);

        // Obtain appearance ID.
        int textAppearanceId = textAppearanceAttrs.getResourceId(0, -1);
        textAppearanceAttrs.recycle();

        TypedArray attributes = null;

        if (textAppearanceId != -1) {
            // have an appearance ID, load the appearance!
            attributes = context.obtainStyledAttributes(textAppearanceId, EMPTY_ATTRS);
        }

        if (attributes != null) {
            // Retrieve the updated attributes
            for (int i = 0; i < attributes.getIndexCount(); i++) {
                int attr = attributes.getIndex(i);
                switch (attr) {
                    case 0:
                        textSize = textAppearanceAttrs.getDimensionPixelSize(attr, textSize);
                        break;
                    case 1:
                        typefaceIndex = textAppearanceAttrs.getInt(attr, typefaceIndex);
                        break;
                    case 2:
                        fontStyle = textAppearanceAttrs.getInt(attr, fontStyle);
                        break;
                    case 3:
                        textColor = textAppearanceAttrs.getColorStateList(attr);
                        break;
                }
            }
            attributes.recycle();
        }

        // Apply the defaults.
        if (textColor == null) {
            textColor = ColorStateList.valueOf(Color.BLACK);
        }

        // Set the values on the text paint.
        setTextColor(textColor);
        setTextSizePx(textSize);

        // Index 1, 2 and 3 select sans-serif, serif and monospace; any other value, including the
        // default -1, leaves font null so setTypefaceStyle uses the default typeface.
        switch (typefaceIndex) {
            case 1:
                font = Typeface.SANS_SERIF;
                break;
            case 2:
                font = Typeface.SERIF;
                break;
            case 3:
                font = Typeface.MONOSPACE;
                break;
        }

        setTypefaceStyle(font, fontStyle);
    }

    public void setText(CharSequence text) {
        // Ensure that we don't pass null text, this will cause an NPE.
        this.text = (text == null) ? "" : text;
        updateLayout();
    }

    public void setTextSize(int unit, float size) {
        setTextSizePx(TypedValue
                .applyDimension(unit, size, this.resources.getDisplayMetrics()));
    }

    private void setTextSizePx(float textSize) {
        // Only update the layout when size has changed.
        if (textSize > textPaint.getTextSize() || textSize < textPaint.getTextSize()) {
            textPaint.setTextSize(textSize);
            updateLayout();
        }
    }

    public void setTypeface(Typeface font) {
        // Only update the layout when typeface has changed.
        Typeface current = this.textPaint.getTypeface();
        // Null-safe inequality test: a layout rebuild happens only when the typeface actually
        // changes.
        if (current == null ? font != null : !current.equals(font)) {
            this.textPaint.setTypeface(font);
            updateLayout();
        }
    }

    public void setTypefaceStyle(Typeface typeface, int style) {
        // For a positive style, it picks or derives a styled typeface and then fakes whatever
        // style bits that typeface lacks; for example, requesting BOLD|ITALIC (3) from a typeface
        // whose style is BOLD (1) gives need = 3 & ~1 = 2, so the paint applies a -0.25 skew and
        // no fake bold.
        if (style > 0) {
            if (typeface == null) {
                typeface = Typeface.defaultFromStyle(style);
            } else {
                typeface = Typeface.create(typeface, style);
            }

            setTypeface(typeface);
            // Now compute what (if any) algorithmic styling is needed
            int typefaceStyle = typeface != null ? typeface.getStyle() : 0;
            int need = style & ~typefaceStyle;
            textPaint.setFakeBoldText((need & Typeface.BOLD) != 0);
            textPaint.setTextSkewX((need & Typeface.ITALIC) != 0 ? -0.25f : 0);
        } else {
            textPaint.setFakeBoldText(false);
            textPaint.setTextSkewX(0);
            setTypeface(typeface);
        }
    }

    public void setTextColor(int color) {
        setTextColor(ColorStateList.valueOf(color));
    }

    public void setTextColor(ColorStateList color) {
        this.textColor = color;
        updateColorForState(getState());
    }

    private void updateLayout() {
        // The layout width is the unwrapped text width rounded up (42.3 becomes 43), so lines
        // break only at explicit newlines.
        double ceil = Math.ceil(Layout.getDesiredWidth(text, textPaint));

        layout = new StaticLayout(text, textPaint, (int) ceil,
                alignment, 1.0f, 0.0f, false);

        // Intrinsic width and height now follow the text's measured size until bounds are next
        // assigned.
        this.textBounds.set(0, 0, this.layout.getWidth(), this.layout.getHeight());
        invalidateSelf();
    }

    private boolean updateColorForState(int[] state) {
        int newColor = this.textColor.getColorForState(state, -1);
        boolean changed = false;

        // It returns true only when the paint color really changes, which is what onStateChange
        // reports to trigger a redraw.
        if (textPaint.getColor() != newColor) {
            textPaint.setColor(newColor);
            changed = true;
        }

        return changed;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Assigned bounds replace the measured text size, so the intrinsic size then reports the
        // bounds.
        this.textBounds.set(bounds);
    }

    @Override
    public boolean isStateful() {
        return this.textColor.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return updateColorForState(state);
    }

    @Override
    public int getIntrinsicHeight() {
        // Per the Drawable contract, -1 means no intrinsic height, which is reported while
        // textBounds is empty.
        return this.textBounds.isEmpty() ? -1
                : (this.textBounds.bottom - this.textBounds.top);
    }

    @Override
    public int getIntrinsicWidth() {
        return this.textBounds.isEmpty() ? -1
                : (this.textBounds.right - this.textBounds.left);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();

        // Moving the origin to the bounds' top-left places the layout there, and restoring to the
        // saved count leaves the caller's canvas as it was.
        int save = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        this.layout.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        if (this.textPaint.getAlpha() != alpha) {
            this.textPaint.setAlpha(alpha);
        }
    }

    @Override
    public int getOpacity() {
        return this.textPaint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        ColorFilter current = this.textPaint.getColorFilter();
        if (current == null ? cf != null : !current.equals(cf)) {
            this.textPaint.setColorFilter(cf);
        }
    }
}
