/*
 * Paints the text glyphs with a horizontal gradient that slides across them. onSizeChanged
 * installs the gradient as the shader of the text paint once the first nonzero width is known.
 * Each onDraw then shifts the shader by a fifth of that width and schedules another frame 150 ms
 * later, so the loop runs as long as the view keeps drawing.
 */
package com.zentetro.tools.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zentetro.tools.R;

@SuppressLint("AppCompatCustomView")
public class ShiningFontView extends TextView {

    public Matrix matrix;
    public Paint paint;
    public LinearGradient gradient;
    public int viewWidth;
    public int offset;

    public ShiningFontView(Context context) {
        super(context);
    }

    public ShiningFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShiningFontView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (matrix != null) {
            // The offset steps from 0 by a fifth of the width and wraps back to minus the width
            // once it passes twice the width. Example: width 100 runs 20, 40 … 200, then 220
            // resets to -100. A width under 5 gives a step of 0, so the gradient does not move.
            offset += viewWidth / 5;
            if (offset > viewWidth * 2) {
                offset = -viewWidth;
            }
            // super.onDraw has already painted this frame, so the new translation shows at the
            // next draw.
            matrix.setTranslate(offset, 0);
            gradient.setLocalMatrix(matrix);
            postInvalidateDelayed(150);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The width is captured only once; later size changes keep the first gradient.
        if (viewWidth == 0) {
            viewWidth = getMeasuredWidth();
            if (viewWidth > 0) {
                paint = getPaint();
                gradient = new LinearGradient(0, 0, viewWidth, 0, new int[]{Color.WHITE, getResources().getColor(R.color.FFFF5722), Color.WHITE, getResources().getColor(R.color.shining_text_view)}, null, Shader.TileMode.CLAMP);
                paint.setShader(gradient);
                matrix = new Matrix();
            }
        }
    }
}
