package com.velmevex.utility;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

/**
 * Drawing helpers of the chart view.
 */
public class GraphicsUtils {

    /** Straight-line distance between two points. */
    public static double distance(int x1, int y1, int x2, int y2) {
        return Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Draws text on a rounded box. The box is placed against (x, y): horizontal 0 = starts at x,
     * 1 = centred on x, 2 = ends at x; vertical 0 = starts at y, 1 = centred on y, 2 = ends at y.
     * A null typeface keeps the paint's.
     */
    public static void drawText(Canvas canvas, Paint paint, int cornerRadius, int textColor, int backgroundColor,
                                String text, int horizontal, int vertical, int x, int y, int paddingX, int paddingY,
                                Typeface typeface) {
        Typeface previousTypeface = paint.getTypeface();
        int previousColor = paint.getColor();
        Paint.Style previousStyle = paint.getStyle();
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        float width = bounds.width() + 2f * paddingX;
        float height = bounds.height() + 2f * paddingY;
        float left = x - width * horizontal / 2f;
        float top = y - height * vertical / 2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(new RectF(left, top, left + width, top + height), cornerRadius, cornerRadius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, left + paddingX - bounds.left, top + paddingY - bounds.top, paint);

        paint.setColor(previousColor);
        paint.setStyle(previousStyle);
        paint.setTypeface(previousTypeface);
    }
}
