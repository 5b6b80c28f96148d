/*
 * Draws one line of text with up to four drawables around it, and centres the text and the
 * drawables together as one group instead of pinning the drawables to the edges. The constructor
 * reads the text, colour, size, style, drawables and gap from attributes. setCompoundDrawables
 * stores the drawables along with copies of their bounds. onMeasure sizes the text through
 * measureTextBounds and adds the compound paddings, and onDraw places each drawable beside the
 * centred text box. onDraw reads textBounds, so a measure pass must run before it.
 */
package com.zentetro.tools.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentetro.tools.R;

import java.util.Arrays;


public class DrawableCenterTextView extends View {
    public TextPaint textPaint;
    public CharSequence text;
    public ColorStateList textColor;
    /**
     * Rebuilt on every measure pass; it stays null until the first onMeasure.
     */
    public Rect textBounds;
    /**
     * Slots in the order left, top, right, bottom; a null slot means that side has no drawable.
     * The constructor allocates the array through setCompoundDrawablesWithIntrinsicBounds.
     */
    public Drawable[] drawables;
    public float textSize;
    public int textStyle;
    /**
     * Gap in pixels between a drawable and the text; it is added only on sides that have a
     * drawable.
     */
    public int compoundPadding;
    /**
     * Copies of each drawable's bounds, taken when it is set. A cleared side keeps its old copy,
     * so read these only when the matching slot is non-null.
     */
    public Rect leftBounds;
    public Rect topBounds;
    public Rect rightBounds;
    public Rect bottomBounds;

    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute indexes follow R.styleable.DrawableCenterTextView: 0 size, 1 style, 2 color,
        // 3 text, 4 top, 5 bottom, 6 left, 7 right, 8 padding.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DrawableCenterTextView, defStyleAttr, 0);
        text = ta.getText(3);
        textColor = ta.getColorStateList(2);
        // The fallback of 15 is in raw pixels, not sp.
        textSize = (float) ta.getDimensionPixelSize(0, 15);
        // Passed straight to Typeface.create, so it takes Typeface style constants such as 0 for
        // normal.
        textStyle = ta.getInt(1, 0);
        Drawable left = ta.getDrawable(6);
        Drawable top = ta.getDrawable(4);
        Drawable right = ta.getDrawable(7);
        Drawable bottom = ta.getDrawable(5);
        compoundPadding = ta.getDimensionPixelSize(8, 0);
        ta.recycle();
        // With no colour attribute, the text is opaque black in every state.
        if (textColor == null) {
            textColor = ColorStateList.valueOf(0xFF000000);
        }
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(textSize);
        setTypeface(Typeface.create(Typeface.DEFAULT, textStyle));
        // Drawables from attributes get their intrinsic size as bounds before they are stored.
        setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }


    /**
     * On API 30 and above this uses tight glyph bounds, whose top is negative because it lies
     * above the baseline. Below that it uses the advance width and the ascent-to-descent height
     * from 0,0, rounded up: a measured width of 40.2 gives 41. Empty or null text leaves an empty
     * rect, so the text takes no room.
     */
    public final void measureTextBounds() {
        textBounds = new Rect();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
        } else {
            int textWidth = (int) Math.ceil(textPaint.measureText(text.toString()));
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            int textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
            textBounds.set(0, 0, textWidth, textHeight);
        }

    }

    /**
     * Sets the Drawables (if any) to appear to the left of, above, to the
     * right of, and below the text. Use {@code null} if you do not want a
     * Drawable there. The Drawables must already have had
     * {@link Drawable#setBounds} called.
     */
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top,
                                     @Nullable Drawable right, @Nullable Drawable bottom) {
        // The first call allocates the four slots. Later calls detach the callback only from
        // drawables that are being replaced, so a drawable passed again keeps its link to this
        // view.
        if (drawables == null) {
            drawables = new Drawable[4];
        } else {
            if (drawables[0] != null && drawables[0] != left) {
                drawables[0].setCallback(null);
            }

            if (drawables[1] != null && drawables[1] != top) {
                drawables[1].setCallback(null);
            }

            if (drawables[2] != null && drawables[2] != right) {
                drawables[2].setCallback(null);
            }
            if (drawables[3] != null && drawables[3] != bottom) {
                drawables[3].setCallback(null);
            }
        }

        // onDraw centres the drawable using this copy, while the compound paddings read the
        // drawable's live bounds. Bounds changed after this call therefore reach only the
        // paddings.
        if (left != null) {
            leftBounds = new Rect();
            left.copyBounds(leftBounds);
            left.setCallback(this);
            drawables[0] = left;

        } else {
            drawables[0] = null;

        }
        if (top != null) {
            topBounds = new Rect();
            top.copyBounds(topBounds);
            top.setCallback(this);
            drawables[1] = top;

        } else {
            drawables[1] = null;
        }

        if (right != null) {
            rightBounds = new Rect();
            right.copyBounds(rightBounds);
            right.setCallback(this);
            drawables[2] = right;
        } else {
            drawables[2] = null;
        }

        if (bottom != null) {
            bottomBounds = new Rect();
            bottom.copyBounds(bottomBounds);
            bottom.setCallback(this);
            drawables[3] = bottom;
        } else {
            drawables[3] = null;
        }

        // A redraw alone is not enough, because the measured size depends on the drawable bounds.
        invalidate();
        requestLayout();
    }

    /**
     * Sets the Drawables (if any) to appear to the left of, above, to the
     * right of, and below the text. Use {@code null} if you do not want a
     * Drawable there. The Drawables' bounds will be set to their intrinsic
     * bounds.
     */
    public void setCompoundDrawablesWithIntrinsicBounds(@Nullable Drawable left,
                                                        @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        if (left != null) {
            left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
        }
        if (right != null) {
            right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
        }
        if (top != null) {
            top.setBounds(0, 0, top.getIntrinsicWidth(), top.getIntrinsicHeight());
        }
        if (bottom != null) {
            bottom.setBounds(0, 0, bottom.getIntrinsicWidth(), bottom.getIntrinsicHeight());
        }
        // The intrinsic bounds are set before storing, so the copies taken there hold the
        // intrinsic size.
        setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // The text colour is pushed here only for stateful lists; onDraw resolves the colour again
        // on every draw anyway.
        if (textColor != null && textColor.isStateful()) {
            textPaint.setColor(textColor.getColorForState(getDrawableState(), 0));
            invalidate();
        }

        if (drawables != null) {
            final int[] state = getDrawableState();
            for (Drawable dr : drawables) {
                // A drawable is invalidated only when setState reports that its look changed.
                if (dr != null && dr.isStateful() && dr.setState(state)) {
                    invalidateDrawable(dr);
                }
            }
        }

    }

    /**
     * The compound drawables call back into this view, so their invalidations redraw it.
     */
    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        return super.verifyDrawable(who) || (drawables != null && Arrays.asList(drawables).contains(who));
    }

    /**
     * Example: padding 8, a bottom drawable 24 high and a gap of 4 give 36; with no drawable the
     * result is the plain padding.
     */
    public int getCompoundPaddingBottom() {
        if (drawables == null || drawables[3] == null) {
            return getPaddingBottom();
        } else {
            Rect rect = new Rect();
            drawables[3].copyBounds(rect);
            return getPaddingBottom() + compoundPadding + rect.height();
        }
    }

    /**
     * Same rule as the bottom side, using the width of the left drawable.
     */
    public int getCompoundPaddingLeft() {
        if (drawables == null || drawables[0] == null) {
            return getPaddingLeft();
        } else {
            Rect rect = new Rect();
            drawables[0].copyBounds(rect);
            return getPaddingLeft() + compoundPadding + rect.width();
        }
    }

    public int getCompoundPaddingRight() {
        if (drawables == null || drawables[2] == null) {
            return getPaddingRight();
        } else {
            Rect rect = new Rect();
            drawables[2].copyBounds(rect);
            return getPaddingRight() + compoundPadding + rect.width();
        }
    }

    public int getCompoundPaddingTop() {
        if (drawables == null || drawables[1] == null) {
            return getPaddingTop();
        } else {
            Rect rect = new Rect();
            drawables[1].copyBounds(rect);
            return getPaddingTop() + compoundPadding + rect.height();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Space left for the text once every compound padding is taken out. Example: width 200,
        // padding 10 on each side, and a left drawable 24 wide with a gap of 4 give 200 - 38 - 10
        // = 152.
        int viewHeight = getBottom() - getTop() - getCompoundPaddingBottom() - getCompoundPaddingTop();
        int viewWidth = getRight() - getLeft() - getCompoundPaddingRight() - getCompoundPaddingLeft();
        if (drawables != null) {
            if (drawables[0] != null) {
                canvas.save();
                // The text starts at the compound-left padding plus half the spare width. This x
                // starts at the plain padding instead, so the drawable ends exactly one gap before
                // the text and sticks to it rather than to the edge.
                canvas.translate(getPaddingLeft() + (viewWidth - textBounds.width()) / 2f,
                        getCompoundPaddingTop() + (viewHeight - leftBounds.height()) / 2f);
                drawables[0].draw(canvas);
                canvas.restore();
            }
            if (drawables[2] != null) {
                canvas.save();
                // Mirror of the left case: the right edge works out to the end of the text plus
                // the gap plus the drawable width, so the drawable starts one gap after the text.
                canvas.translate(getRight() - getLeft() - getPaddingRight() - (viewWidth - textBounds.width()) / 2f - rightBounds.width(),
                        getCompoundPaddingTop() + (viewHeight - rightBounds.height()) / 2f);
                drawables[2].draw(canvas);
                canvas.restore();
            }
            if (drawables[1] != null) {
                canvas.save();
                // Centred across the text area; its top sits at the plain top padding plus half
                // the spare height, which puts it one gap above the centred text.
                canvas.translate(getCompoundPaddingLeft() + (viewWidth - topBounds.width()) / 2f,
                        (viewHeight - textBounds.height()) / 2f + getPaddingTop());
                drawables[1].draw(canvas);
                canvas.restore();
            }
            if (drawables[3] != null) {
                canvas.save();
                // Mirror of the top case: it ends one gap below the text box.
                canvas.translate(getCompoundPaddingLeft() + (viewWidth - bottomBounds.width()) / 2f,
                        getBottom() -getTop() - getPaddingBottom() -  (viewHeight - textBounds.height()) / 2f - bottomBounds.height());
                drawables[3].draw(canvas);
                canvas.restore();
            }
        }
        if (!TextUtils.isEmpty(text)) {

            // Starts the text at the compound-left padding plus half the spare width, centring it
            // in the text area.
            float x = getCompoundPaddingLeft() + (viewWidth - textBounds.width()) / 2f;
            // The baseline sits below the top of the text box by what measureTextBounds measured
            // above it: the tight bounds' top on API 30 and above, else the font's ascent. Both
            // are negative, so subtracting moves y down to the baseline that drawText expects.
            float y = getCompoundPaddingTop() + (viewHeight - textBounds.height()) / 2f
                    - (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? textBounds.top : textPaint.getFontMetrics().ascent);
            // The colour is resolved from the current state on each draw, so colours set through
            // setTextColor also apply. If no state matches, the colour is 0, which is transparent.
            textPaint.setColor(textColor.getColorForState(getDrawableState(), 0));
            canvas.drawText(text, 0, text.length(), x, y, textPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = widthSize;
        int height = heightSize;

        //测量文本宽高。
        measureTextBounds();

        // EXACTLY keeps the spec size. Otherwise the width is the wider of the text and the top or
        // bottom drawable, plus both compound paddings. Example: text 80 wide, a top drawable 100
        // wide, and left padding 8 + gap 4 + left drawable 24 with right padding 8 give 100 + 36 +
        // 8 = 144, capped to 120 under AT_MOST 120.
        if (widthMode != MeasureSpec.EXACTLY) {
            width = textBounds.width();
            if (drawables != null) {
                if (drawables[1] != null) {
                    width = Math.max(width, topBounds.width());
                }
                if (drawables[3] != null) {
                    width = Math.max(width, bottomBounds.width());
                }
                width += (getCompoundPaddingLeft() + getCompoundPaddingRight());
                width = Math.max(width, getSuggestedMinimumWidth());
                if (widthMode == MeasureSpec.AT_MOST) {
                    width = Math.min(widthSize, width);
                }
            }
        }

        // Height follows the same steps: the taller of the text and the left or right drawable,
        // plus the top and bottom compound paddings.
        if (heightMode != MeasureSpec.EXACTLY) {
            height = textBounds.height();
            if (drawables != null) {
                if (drawables[0] != null) {
                    height = Math.max(height, leftBounds.height());
                }
                if (drawables[2] != null) {
                    height = Math.max(height, rightBounds.height());
                }
                height += (getCompoundPaddingTop() + getCompoundPaddingBottom());
                height = Math.max(height, getSuggestedMinimumHeight());
                if (heightMode == MeasureSpec.AT_MOST) {
                    height = Math.min(heightSize, height);
                }
            }
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Only a layout is requested here; textBounds is recomputed at the next onMeasure.
     */
    public void setText(CharSequence text) {
        this.text = text;
        invalidate();
        requestLayout();
    }

    public void setTextColor(@ColorInt int textColor) {
        // Replaces any stateful list with one colour for all states; the size does not change, so
        // no layout is requested.
        this.textColor = ColorStateList.valueOf(textColor);
        invalidate();
    }

    public void setTextSize(float textSize) {
        // The argument is read as sp, while the constructor's size attribute is in pixels. At a
        // scaled density of 2, an argument of 14 gives 28 px.
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics());
        textPaint.setTextSize(this.textSize);
        invalidate();
        requestLayout();
    }

    public void setTypeface(@Nullable Typeface typeface) {
        // Compares references, so passing the current instance again skips the relayout.
        if (textPaint.getTypeface() != typeface) {
            textPaint.setTypeface(typeface);
            requestLayout();
            invalidate();
        }
    }
}
