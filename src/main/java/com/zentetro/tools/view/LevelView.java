/*
 * Draws a thin rounded bar: a translucent track across the full width, and a gradient-filled part
 * whose width is level fifths of the whole. The height is always barHeight, whatever the parent
 * asks for, and the width is the spec size.
 */
package com.zentetro.tools.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.DisplayUtil;

public class LevelView extends View {
    public Paint fillPaint;
    public Paint progressPaint;
    public int level = 1;
    /**
     * Bar thickness in pixels, converted from 4 dp when the paints are set up.
     */
    public int barHeight;


    public LevelView(Context context) {
        super(context);
        initPaints();
    }

    public LevelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public LevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        barHeight = DisplayUtil.dpToPx(4.0F);
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.parseColor("#8739456E"));

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);


    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), DisplayUtil.dpToPx(2.0F), DisplayUtil.dpToPx(2.0F), fillPaint);
        // The gradient is rebuilt on each draw and spans only the filled part, so the full colour
        // range shows at any level. Integer division: width 303 at level 2 gives 606 / 5 = 121.
        progressPaint.setShader(new LinearGradient(0, 0, (getWidth() * level) / 5, 0, Color.parseColor("#A1E5FF"), Color.parseColor("#68C6FF"), Shader.TileMode.CLAMP));
        canvas.drawRoundRect(0, 0, (getWidth() * level) / 5, getHeight(), DisplayUtil.dpToPx(2.0F), DisplayUtil.dpToPx(2.0F), progressPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height spec is ignored; the width is taken from the spec size whatever its mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), barHeight);
    }

    public void setLevel(int level) {
        // Only a redraw is needed, because the size does not depend on the level.
        this.level = level;
        invalidate();
    }
}
