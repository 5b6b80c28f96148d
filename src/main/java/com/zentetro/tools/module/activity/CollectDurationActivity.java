/*
 * Lets the user enter a referral id to claim free usage time. initData creates the VpnViewModel
 * and subscribes to its invite-code result. If the stored user already has an invite id, the form
 * is locked at once. Submitting a non-empty id calls checkInviteCode. A successful result locks
 * the form, saves the returned user on a background thread and shows a snackbar, while an API
 * error shows a toast.
 */
package com.zentetro.tools.module.activity;

import com.google.gson.Gson;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentetro.tools.R;
import com.zentetro.tools.base.App;
import com.zentetro.tools.base.BasicActivity;
import com.zentetro.tools.http.BaseObserve;
import com.zentetro.tools.http.bean.BaseResult;
import com.zentetro.tools.http.bean.User;

import java.lang.ref.WeakReference;

import app.vpn.VpnViewModel;

import app.util.PreferenceHelper;
import app.util.ToastHelper;

import listener.DebouncedClickListener;

/**
 * Invite friends, get free usage
 */
public class CollectDurationActivity extends BasicActivity {


    @BindView(R.id.bt_submit)
    public Button btSubmit;
    @BindView(R.id.et_referral_id)
    public EditText etReferralId;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_get_free_minutes)
    public TextView mTvGetFreeMinutes;

    /**
     * Loaded from the VPN_USER_INFO preference. When it is null, the form stays editable.
     */
    public User user;
    /**
     * The text of the last submit. The view model is called with a fresh read of the same field.
     */
    public String referralCode;
    public VpnViewModel viewModel;
    /**
     * Registered in the app's activity stack, which handleClick uses to close this screen.
     */
    public WeakReference<Activity> activityRef = null;

    @OnClick({R.id.iv_back})
    public void onClickView(View v) {
        handleClick(v.getId());
    }

    @Override
    public void initBundle(Bundle bundle) {
        setContentView(R.layout.activity_collect_duration);
        activityRef = new WeakReference<>(this);
        App.getActivityStack().addActivity(activityRef);
    }

    @Override
    public void initWidgets() {
        tvTitle.setText(R.string.Collection_duration);
    }

    @Override
    public void initData() {
        super.initData();

        // The observer is attached before the stored user is read, so a result from
        // checkInviteCode has a receiver even when no user is stored.
        viewModel = new ViewModelProvider(this).get(VpnViewModel.class);
        //invite code check
        observeInviteResult();

        user = PreferenceHelper.getObject("VPN_USER_INFO", User.class);
        if (null == user) {
            return;
        }
        // An existing invite id means the reward was already claimed, so the field shows that id
        // and both controls are disabled.
        if (!TextUtils.isEmpty(user.getInviteUserId())) {
            updateInviteState(user, true);
        }
    }

    @Override
    public void initListeners() {
        showFreeMinutesText();
        //add referral code
        btSubmit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                referralCode = etReferralId.getText().toString();
                if (TextUtils.isEmpty(referralCode)) {
                    showSnackbar(getString(R.string.enter_the_invitation_id));
                } else {
                    viewModel.checkInviteCode(etReferralId.getText().toString());
                }
            }
        });
    }


    /**
     * display text
     */
    public final void showFreeMinutesText() {
        CharSequence text = getResources().getText(R.string.get_30_minutes_of_free_usages);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Colours characters 4 to 13 of the resource text, so each translation needs at least 14
        // characters or setSpan throws. With EXCLUSIVE_INCLUSIVE, text inserted right after the
        // span takes its colour.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.id_color)), 4, 14,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvGetFreeMinutes.setText(builder);
    }

    /**
     * observe invite code response
     */
    public final void observeInviteResult() {
        viewModel.getInviteCodeResult().observe(this, new BaseObserve<BaseResult<User>>() {
            @Override
            public void onSuccess(@Nullable BaseResult<User> userBaseResult) {
                User user = userBaseResult.getData();
                Log.e("onChanged", "onChanged:getCheckInviteCodeResult " + new Gson().toJson(user));
                // A success without user data changes nothing.
                if (null == user) return;
                updateInviteState(user, true);
                // The preference write runs on a new thread, and the views are updated at once
                // without waiting for it.
                new Thread(() -> saveUserInfo(user)).start();
                showSnackbar(getString(R.string.get_30_minutes));
            }

            @Override
            public void onApiError(@Nullable BaseResult<User> userBaseResult) {
                ToastHelper.showToast(getString(R.string.enter_the_invitation_id));
            }
        });
    }

    /**
     * update invite button show
     */
    public final void updateInviteState(User user, boolean hideSubmit) {
        // With false nothing changes. With true, the field shows the invite id, both controls are
        // disabled, and the button turns grey with the "received" text.
        if (hideSubmit) {
            btSubmit.setEnabled(false);
            etReferralId.setEnabled(false);
            etReferralId.setText(user.getInviteUserId());
            btSubmit.setBackground(getDrawable(R.drawable.shape_gray_submit_bg));
            btSubmit.setText(R.string.received);
        }
    }

    /**
     * save user info
     */
    private static void saveUserInfo(User user) {
        PreferenceHelper.putObject("VPN_USER_INFO", user);
    }

    /**
     * Only the back icon is wired to this method; closing goes through the activity stack, not
     * finish().
     */
    public final void handleClick(int viewId) {
        if (viewId == R.id.iv_back) {
            App.getActivityStack().finishCurrentActivity();
        }
    }

}
