/*
 * Shows a FAQ screen backed by an ExpandableListView filled by FaqAdapter. It keeps at most one
 * group open: each expand event collapses every other group. The back icon and the back key both
 * go through goBack. initBundle sets the layout and registers the screen with App's activity
 * stack.
 */
package com.zentetro.tools.module.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentetro.tools.R;
import com.zentetro.tools.base.App;
import com.zentetro.tools.base.BasicActivity;

import java.lang.ref.WeakReference;

import app.ui.FaqAdapter;

public class FaqActivity extends BasicActivity {

    /* ----------------变量定义区---------------- */
    public WeakReference<Activity> activityRef = null;

    /* ----------------界面定义区---------------- */
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.expend_list)
    public ExpandableListView mExpendListView;

    /* ----------------------------------------------- 类主体 --------------------------------------------------- */
    private void collapseOtherGroups(int groupPosition) {
        int itemSize = mExpendListView.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < itemSize; i++) {
            if (i == groupPosition) {
                continue;
            }

            mExpendListView.collapseGroup(i);
        }
    }

    public final void goBack() {
        // Uses the framework's back action when initBundle never registered this activity;
        // otherwise defers to finishCurrentActivity.
        if (activityRef == null) {
            super.onBackPressed();
        } else {
            App.getActivityStack().finishCurrentActivity();
        }
    }

    /**
     * Ids other than the back icon's are ignored.
     */
    public final void handleClick(int viewId) {
        if (viewId == R.id.iv_back) {
            goBack();
        }
    }

    @OnClick(R.id.iv_back)
    public void onClickView(View v) {
        handleClick(v.getId());
    }

    /**
     * The back key is consumed and sent to goBack; other keys return false without going through
     * the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return false;
    }

    @Override
    public void initBundle(Bundle bundle) {
        setContentView(R.layout.activity_faq);
        activityRef = new WeakReference<Activity>(this);
        App.getActivityStack().addActivity(activityRef);
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        mTvTitle.setText(R.string.faq);
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // A null indicator removes the default expand/collapse icon from group rows.
        mExpendListView.setGroupIndicator(null);
        // 设置列表适配
        FaqAdapter faqAdapter = new FaqAdapter();
        mExpendListView.setAdapter(faqAdapter);

        // The listener is added after the adapter, so collapseOtherGroups always has an adapter to
        // count.
        mExpendListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                collapseOtherGroups(groupPosition);
            }
        });
    }
}
