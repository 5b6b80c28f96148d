/*
 * Abstract FragmentActivity base that swaps three standard layout tags for their AutoLayout
 * versions during inflation. It also keeps getIntent current when the activity receives a new
 * intent.
 */
package com.zentetro.tools.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 所有Activity父类
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent would keep returning the intent that first started the activity.
        setIntent(intent);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {

        // 使用 AutoLayout 替换标准布局
        ViewGroup autoLayout = null;
        // Names are matched exactly, so only the bare tags FrameLayout, LinearLayout and
        // RelativeLayout are replaced; any other name, including a fully qualified one, leaves
        // autoLayout null and falls through to default inflation.
        if (name.equals("FrameLayout")) {
            autoLayout = new AutoFrameLayout(context, attrs);
        }
        if (name.equals("LinearLayout")) {
            autoLayout = new AutoLinearLayout(context, attrs);
        }
        if (name.equals("RelativeLayout")) {
            autoLayout = new AutoRelativeLayout(context, attrs);
        }


        if (autoLayout != null) return autoLayout;

        return super.onCreateView(name, context, attrs);
    }

    public Context getContext() {
        return this;
    }

    @Override
    public void finish() {
        super.finish();
    }
}
