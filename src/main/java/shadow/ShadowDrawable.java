/*
 * Bitmap drawable that paints a blurred, optionally rounded shadow shape sized to its bounds. When
 * the bounds change to a non-empty size, onBoundsChange calls updateBitmap. updateBitmap shrinks
 * the bounds by the shadow radius and offsets, renders a shadow bitmap of that size, and swaps it
 * in through reflection. setShadow stores new parameters and re-renders using the rect from the
 * last bounds update. Called before any bounds, it therefore gets the 1x1 fallback bitmap.
 */
package shadow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import java.util.Arrays;

import reflect.ReflectUtil;

public class ShadowDrawable extends BitmapDrawable {

    public int color;
    public float cornerRadii[];
    public float shadowRadius;
    public int offsetX;
    public int offsetY;

    /**
     * Inset area from the last updateBitmap call. setShadow reuses its size.
     */
    public RectF rect = new RectF();


    public Bitmap createShadowBitmap(int shadowWidth, int shadowHeight,
                                     float elevation, float offsetX,
                                     float offsetY, int shadowColor, float[] cornerRadii) {
        // A zero or negative size falls back to a 1x1 empty bitmap.
        if (shadowWidth > 0 && shadowHeight > 0) {
            Bitmap output = Bitmap.createBitmap(shadowWidth,
                    shadowHeight, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(output);
            // Insets by elevation on each side, then by the absolute offsets. For 100x60,
            // elevation 10, offsetX 4 and offsetY -6, the rect becomes left 14, top 16, right 86,
            // bottom 44.
            RectF shadowRect = new RectF(
                    elevation,
                    elevation,
                    shadowWidth - elevation,
                    shadowHeight - elevation
            );

            shadowRect.top += Math.abs(offsetY);
            shadowRect.bottom -= Math.abs(offsetY);

            shadowRect.left += Math.abs(offsetX);
            shadowRect.right -= Math.abs(offsetX);

            Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            shadowPaint.setColor(shadowColor);
            // The shadow layer blurs by elevation and shifts by the signed offsets, which land
            // inside the margins left above.
            shadowPaint.setShadowLayer(elevation, offsetX, offsetY, shadowColor);

            Path path = new Path();
            // No radii yet (setShadow not called, or given null) draws square corners.
            path.addRoundRect(shadowRect, cornerRadii == null ? new float[8] : cornerRadii, Path.Direction.CW);
            canvas.drawPath(path, shadowPaint);

            return output;
        } else {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        }
    }


    public final void updateBitmap(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }

        // For bounds 0,0,200,120 with radius 8, offsetX 2 and offsetY 3, the rect is
        // 10,11,190,109, giving a 180x98 bitmap.
        float left = bounds.left + shadowRadius + Math.abs(offsetX);
        float right = bounds.right - shadowRadius - Math.abs(offsetX);
        float top = bounds.top + shadowRadius + Math.abs(offsetY);
        float bottom = bounds.bottom - shadowRadius - Math.abs(offsetY);
        rect.set(left, top, right, bottom);
        Bitmap bitmap = createShadowBitmap(((int) rect.width()), ((int) rect.height()), shadowRadius, offsetX, offsetY, color,
                cornerRadii);


        // Replaces the drawable's bitmap by calling a method named setBitmap through ReflectUtil.
        ReflectUtil.invokeMethod(this, "setBitmap",
                new Class[]{Bitmap.class},
                new Object[]{bitmap});
    }

    public void setShadow(int color, float shadowRadius, int offsetX, int offsetY, float[] cornerRadii) {
        // Arrays.equals treats arrays with the same values as unchanged, and two nulls as equal.
        boolean unchanged = this.color == color
                && this.shadowRadius == shadowRadius
                && this.offsetX == offsetX
                && this.offsetY == offsetY
                && Arrays.equals(this.cornerRadii, cornerRadii);

        this.color = color;
        // Stores the caller's array itself, so later changes to that array affect the next render.
        this.cornerRadii = cornerRadii;
        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        if (!unchanged) {
            Bitmap bitmap = createShadowBitmap(((int) rect.width()), ((int) rect.height()), this.shadowRadius, this.offsetX, this.offsetY, this.color,
                    this.cornerRadii);

            ReflectUtil.invokeMethod(this, "setBitmap",
                    new Class[]{Bitmap.class},
                    new Object[]{bitmap});
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Empty bounds leave the current bitmap in place.
        if (bounds.right - bounds.left > 0 && bounds.bottom - bounds.top > 0) {
            updateBitmap(bounds);
        }
    }

}
