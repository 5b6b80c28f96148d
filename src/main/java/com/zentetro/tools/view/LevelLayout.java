/*
 * Inflates a level panel made of a LevelView bar, a row of level labels and a badge image, and
 * keeps all three in step through setLevel. setLevel moves the bar, highlights the label for the
 * current level and picks the matching badge. Tapping the introduce area opens a description
 * dialog, but only when the context is a FragmentActivity.
 */
package com.zentetro.tools.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zentetro.tools.R;

import app.dialog.LevelDescriptionDialog;

import listener.StyledDialogFragment;

public class LevelLayout extends RelativeLayout {
    public LevelView levelView;
    public LinearLayout levelTextLayout;
    public ImageView levelImage;
    public LinearLayout introduceLayout;
    /**
     * Indexed by level - 1, so setLevel accepts 1 to 5. Any other value throws
     * ArrayIndexOutOfBoundsException at the badge step, after the bar and the labels have already
     * changed.
     */
    public int[] levelDrawables = {
            R.drawable.icon_vip_level1,
            R.drawable.icon_vip_level2,
            R.drawable.icon_vip_level3,
            R.drawable.icon_vip_level4,
            R.drawable.icon_vip_level5,
    };

    public LevelLayout(Context context) {
        super(context);
        initViews();
    }

    public LevelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LevelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.level_layout, this, true);
        levelView = findViewById(R.id.level_view);
        levelTextLayout = findViewById(R.id.level_txt_layout);
        levelImage = findViewById(R.id.level_img);
        introduceLayout = findViewById(R.id.introduce_layout);
        introduceLayout.setOnClickListener(this::showIntroduce);
        // Starts at level 1 so that the bar, labels and badge agree before any caller sets a
        // level.
        setLevel(1);
    }

    private void showIntroduce(View view) {
        StyledDialogFragment fragment = new LevelDescriptionDialog();
        // With any other type of context, the tap does nothing.
        if (getContext() instanceof FragmentActivity) {
            fragment.showSafely(((FragmentActivity) getContext()).getSupportFragmentManager());
        }
    }

    public void setLevel(int level) {
        levelView.setLevel(level);
        for (int index = 0; index < levelTextLayout.getChildCount(); index++) {
            // Each child of the label row is cast to TextView. Child index 0 stands for level 1,
            // so level 3 highlights index 2.
            TextView levelTxt = (TextView) levelTextLayout.getChildAt(index);
            levelTxt.setTextColor(Color.parseColor((index + 1) == level ? "#68C6FF" : "#454F71"));
        }
        levelImage.setBackground(getResources().getDrawable(levelDrawables[level - 1]));
    }
}
