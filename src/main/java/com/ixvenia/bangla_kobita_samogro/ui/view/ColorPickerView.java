/*
 * Keeps one color both as an ARGB int and as an HSV triple, and lets touches edit it through up to
 * three rectangles that are re-laid out whenever the size or the alpha bar's visibility changes. A
 * touch down picks one panel, and later moves edit only that panel's component, with positions
 * clamped to its edges. Every edit rebuilds the int from the triple plus the kept alpha, then
 * redraws. onDraw reads the same fields to paint the gradients and markers, so setColor refreshes
 * both the int and the triple.
 */
package com.ixvenia.bangla_kobita_samogro.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Picks an ARGB color by touch: a saturation/value square, a hue slider on its right and, once
 * setAlphaSliderVisible(true), an alpha slider below. Only a touch down or a move changes the
 * color; lifting the finger keeps it.
 */
public class ColorPickerView extends View {
    /**
     * Which panel the current gesture began in; NONE means the gesture edits nothing.
     */
    private static final int NONE = 0, SAT_VAL = 1, HUE = 2, ALPHA = 3;
    /**
     * Hue stops from 0 to 360 degrees at equal spacing, with red at both ends, so a point a third
     * of the way down the bar shows green, which is hue 120.
     */
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.RED};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF satValRect = new RectF(), hueRect = new RectF(), alphaRect = new RectF();
    /**
     * Margin around each panel in pixels (8dp); the slider bars are three margins thick.
     */
    private final float gap;
    /**
     * Hue in degrees, then saturation and value in 0..1. The triple holds no alpha, which is
     * always read from color.
     */
    private final float[] hsv = new float[3];
    private int color = Color.WHITE;
    private boolean alphaSliderVisible;
    private int touched = NONE;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = 8 * getResources().getDisplayMetrics().density;
        // Keeps the triple in step with the starting white: hue 0, saturation 0, value 1.
        Color.colorToHSV(color, hsv);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    public void setAlphaSliderVisible(boolean visible) {
        alphaSliderVisible = visible;
        // Re-lays the panels at once, because onSizeChanged does not run when only the bar's
        // visibility changes.
        layoutPanels(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        layoutPanels(w, h);
    }

    /**
     * Example with gap 8, w 300, h 200 and alpha shown: bottom = 200 - 8 - 32 = 160, square x
     * 8..260, hue bar x 268..292, alpha bar y 168..192. alphaRect is set even while hidden, so
     * touches check visibility separately.
     */
    private void layoutPanels(int w, int h) {
        float bar = 3 * gap;
        float bottom = h - gap - (alphaSliderVisible ? bar + gap : 0);
        satValRect.set(gap, gap, w - 2 * gap - bar, bottom);
        hueRect.set(w - gap - bar, gap, w - gap, bottom);
        alphaRect.set(gap, bottom + gap, w - gap, h - gap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        RectF r = satValRect;
        // Value fades from white at the top to black at the bottom. Multiplying it with the
        // horizontal white-to-pure-hue gradient gives each point the color of that column's
        // saturation and that row's value.
        Shader value = new LinearGradient(r.left, r.top, r.left, r.bottom, Color.WHITE, Color.BLACK,
                Shader.TileMode.CLAMP);
        Shader saturation = new LinearGradient(r.left, r.top, r.right, r.top, Color.WHITE,
                Color.HSVToColor(new float[]{hsv[0], 1f, 1f}), Shader.TileMode.CLAMP);
        paint.setShader(new ComposeShader(value, saturation, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(r, paint);
        // x is 0 at both ends because this gradient varies only down the bar.
        paint.setShader(new LinearGradient(0, hueRect.top, 0, hueRect.bottom, HUES, null,
                Shader.TileMode.CLAMP));
        canvas.drawRect(hueRect, paint);
        if (alphaSliderVisible) {
            // Runs from the current color fully transparent at the left to fully opaque at the
            // right.
            paint.setShader(new LinearGradient(alphaRect.left, 0, alphaRect.right, 0,
                    color & 0x00FFFFFF, color | 0xFF000000, Shader.TileMode.CLAMP));
            canvas.drawRect(alphaRect, paint);
        }
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(gap / 4);
        // The ring is black on the lighter upper half of the square and white on the darker lower
        // half, so it stays visible.
        paint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        // Centers the ring where a touch would give the current saturation and value, the inverse
        // of onTouchEvent's mapping.
        canvas.drawCircle(r.left + hsv[1] * r.width(), r.top + (1 - hsv[2]) * r.height(), gap, paint);
        paint.setColor(Color.BLACK);
        float y = hueRect.top + hsv[0] / 360f * hueRect.height();
        canvas.drawLine(hueRect.left, y, hueRect.right, y, paint);
        if (alphaSliderVisible) {
            float x = alphaRect.left + Color.alpha(color) / 255f * alphaRect.width();
            canvas.drawLine(x, alphaRect.top, x, alphaRect.bottom, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // The square is tested first. The alpha bar counts only while shown, because its
            // rectangle is kept even when hidden.
            touched = satValRect.contains(x, y) ? SAT_VAL : hueRect.contains(x, y) ? HUE
                    : alphaSliderVisible && alphaRect.contains(x, y) ? ALPHA : NONE;
        } else if (action != MotionEvent.ACTION_MOVE) {
            // Up, cancel and any other action end the gesture without changing the color.
            touched = NONE;
            return true;
        }
        // The current alpha carries over when the square or hue bar is touched; only the alpha bar
        // replaces it.
        int alpha = Color.alpha(color);
        if (touched == SAT_VAL) {
            hsv[1] = fraction(x, satValRect.left, satValRect.right);
            hsv[2] = 1 - fraction(y, satValRect.top, satValRect.bottom);
        } else if (touched == HUE) {
            hsv[0] = 360 * fraction(y, hueRect.top, hueRect.bottom);
        } else if (touched == ALPHA) {
            alpha = Math.round(255 * fraction(x, alphaRect.left, alphaRect.right));
        } else {
            // Returns false while no panel is held, including moves after a down outside all
            // panels, and leaves the color as it was.
            return false;
        }
        // Example: hue 120, saturation 1, value 1 and alpha 0 give 0x0000FF00.
        color = Color.HSVToColor(alpha, hsv);
        invalidate();
        return true;
    }

    /**
     * Gives the position of at along from..to as 0..1, clamped so a drag past an edge pins the
     * component. For example, 60 over 10..110 gives 0.5, and -100 gives 0.
     */
    private static float fraction(float at, float from, float to) {
        return Math.max(0f, Math.min(1f, (at - from) / (to - from)));
    }
}
