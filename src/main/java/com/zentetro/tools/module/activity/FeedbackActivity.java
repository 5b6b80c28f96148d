/*
 * Runs a feedback form with four option checkboxes, an email field and two free-text fields whose
 * live character counts are shown beside them. The option checkboxes write into selectedOptions,
 * and updateSelection turns that array into the selectedCount flag and the label fields. The
 * submit click checks the input in a fixed order, shows the progress bar and passes all values to
 * the view model's feedback call. The observer set up in initViewModel handles the reply: on error
 * it hides the progress bar and shows a toast, and on success it shows a toast and calls goBack.
 * goBack relies on initBundle having registered this screen with the app's activity stack.
 */
package com.zentetro.tools.module.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentetro.tools.R;
import com.zentetro.tools.base.App;
import com.zentetro.tools.base.BasicActivity;
import com.zentetro.tools.http.BaseObserve;
import com.zentetro.tools.http.bean.BaseResult;

import java.lang.ref.WeakReference;

import app.vpn.VpnViewModel;

import app.util.ToastHelper;
import app.util.VpnApiClient;
import app.util.KeyboardUtil;
import app.util.BrowserUtil;

import listener.DebouncedClickListener;

public class FeedbackActivity extends BasicActivity {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;
    @BindView(R.id.checkbox1)
    public CheckBox checkBox1;
    @BindView(R.id.checkbox2)
    public CheckBox checkBox2;
    @BindView(R.id.checkbox3)
    public CheckBox checkBox3;
    @BindView(R.id.checkbox4)
    public CheckBox checkBox4;
    @BindView(R.id.et_email)
    public EditText mEtEmail;
    @BindView(R.id.et_otherDesc)
    public EditText mEtOtherDesc;
    @BindView(R.id.et_features)
    public EditText mEtFeatures;
    @BindView(R.id.tv_write_others_num)
    public TextView mTvWriteOtherNum;
    @BindView(R.id.tv_features_num)
    public TextView mTvFeaturesNum;
    @BindView(R.id.bt_submit)
    public TextView btSubmit;
    /**
     * Slots 0 to 3 match checkBox1 to checkBox4 in order; the checkbox listeners write them, and
     * the submit click reads them both for validation and as the four booleans passed to feedback.
     */
    public boolean[] selectedOptions = {false, false, false, false};
    /**
     * Works as a flag rather than a tally: updateSelection sets it to 1 when any slot is true and
     * to 0 otherwise, and the submit click refuses to send while it is 0.
     */
    public int selectedCount = 0;
    /**
     * Set in initBundle; goBack uses a non-null value to choose the activity-stack path over
     * onBackPressed.
     */
    public WeakReference<Activity> activityRef = null;
    /**
     * This field and the next three are assigned by updateSelection only while their matching
     * option is checked.
     */
    public String serverErrorText;
    public String slowSpeedText;
    public String slowSpeedNote;
    public String othersText;
    /**
     * These three fields hold snapshots of the text fields, taken again on every submit click.
     */
    public String email;
    public String otherDesc;
    public String features;
    public VpnViewModel viewModel;

    @Override
    public void initBundle(Bundle bundle) {
        setContentView(R.layout.activity_feedback);
        activityRef = new WeakReference<>(this);
        // Registered so that the activity stack's finishCurrentActivity can close this screen from goBack.
        App.getActivityStack().addActivity(activityRef);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Runs before the submit listener is attached, so viewModel already exists whenever a
        // click can reach feedback.
        initViewModel();
        mTvTitle.setText(R.string.Feedback);
        bindCheckBoxes();
        addTextWatchers();
        // Kept hidden until a request is in flight; the submit click shows it.
        mProgressBar.setVisibility(View.GONE);
        btSubmit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                KeyboardUtil.hideKeyboard(FeedbackActivity.this);
                email = FeedbackActivity.this.mEtEmail.getText().toString();
                otherDesc = FeedbackActivity.this.mEtOtherDesc.getText().toString();
                features = FeedbackActivity.this.mEtFeatures.getText().toString();
                // Checks run in this order and each returns at its first failure, so only one
                // message appears; for example, no option checked plus an empty email shows only
                // the no-selection message.
                if (selectedCount == 0) {
                    showSnackbar(getString(R.string.you_did_not_select_any_questions));
                    return;
                }
                // A description is required only when the fourth option is checked; the features
                // text is sent without any check.
                if (selectedOptions[3] && TextUtils.isEmpty(otherDesc)) {
                    showSnackbar(getString(R.string.please_enter_a_problem_des));
                    return;
                }
                // An empty address and a malformed one get the same message.
                if (TextUtils.isEmpty(email) || !BrowserUtil.isValidEmail(email)) {
                    showSnackbar(getString(R.string.email_is_empty_or_incorrect));
                    return;
                }
                // Stays visible until onApiError hides it; onSuccess does not hide it and calls
                // goBack instead.
                mProgressBar.setVisibility(View.VISIBLE);
                viewModel.feedback(selectedOptions[0], selectedOptions[1], selectedOptions[2], selectedOptions[3], email, otherDesc, features);
            }
        });
    }

    public final void initViewModel() {
        // ViewModelProvider scoped to this activity returns the same VpnViewModel across
        // configuration changes, and observing with this activity as the lifecycle owner stops
        // delivery once it is destroyed.
        viewModel = new ViewModelProvider(this).get(VpnViewModel.class);
        viewModel.getFeedbackResult().observe(this, new BaseObserve<BaseResult<Integer>>() {
            @Override
            public void onApiError(@Nullable BaseResult<Integer> result) {
                mProgressBar.setVisibility(View.GONE);
                ToastHelper.showToast(getString(R.string.submission_failed));
            }

            @Override
            public void onSuccess(@Nullable BaseResult<Integer> result) {
                ToastHelper.showToast(getString(R.string.success));
                goBack();
            }
        });
    }

    public final void bindCheckBoxes() {
        // Each listener writes one slot of selectedOptions and then recomputes the derived fields
        // through updateSelection.
        checkBox1.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckbox1Changed(buttonView, isChecked));

        checkBox2.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckbox2Changed(buttonView, isChecked));

        checkBox3.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckbox3Changed(buttonView, isChecked));

        checkBox4.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckbox4Changed(buttonView, isChecked));
    }

    private void onCheckbox1Changed(CompoundButton buttonView, boolean isChecked) {
        selectedOptions[0] = isChecked;
        updateSelection();
    }

    private void onCheckbox2Changed(CompoundButton buttonView, boolean isChecked) {
        selectedOptions[1] = isChecked;
        updateSelection();
    }

    private void onCheckbox3Changed(CompoundButton buttonView, boolean isChecked) {
        selectedOptions[2] = isChecked;
        updateSelection();
    }

    private void onCheckbox4Changed(CompoundButton buttonView, boolean isChecked) {
        selectedOptions[3] = isChecked;
        updateSelection();
    }

    /**
     * Example: with {false, true, false, false}, the loop sets the flag to 0 on the first slot and
     * to 1 on the second, then breaks. After that, only slowSpeedText is assigned.
     */
    public final void updateSelection() {
        // 有选中项时为 1，否则为 0
        for (boolean selected : selectedOptions) {
            if (selected) {
                selectedCount = 1;
                break;
            }
            selectedCount = 0;

        }
        if (selectedOptions[0]) {
            serverErrorText = getString(R.string.servers_cannot_connect);
        }
        if (selectedOptions[1]) {
            slowSpeedText = getString(R.string.slow_speed);
        }
        if (selectedOptions[2]) {
            slowSpeedNote = getString(R.string.slow_speed);
        }
        if (selectedOptions[3]) {
            othersText = getString(R.string.others);
        }
    }

    @Override
    public void finish() {
        // Hides the keyboard once super.finish has run, so it does not stay up over the screen
        // underneath.
        super.finish();
        KeyboardUtil.hideKeyboardImmediately(this);
    }

    @OnClick({R.id.iv_back})
    public void onClickView(View view) {
        handleClick(view.getId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VpnApiClient.clearListCallback();
        // Guarded because the binding's unbind sets mProgressBar to null.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through goBack and consumed; every other key returns false without
        // calling super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return false;
    }

    /**
     * Only the back icon is wired to onClickView, so iv_back is the one id handled here.
     */
    public final void handleClick(int id) {
        if (id == R.id.iv_back) {
            goBack();
        }
    }

    public final void goBack() {
        if (activityRef == null) {
            onBackPressed();
        } else {
            App.getActivityStack().finishCurrentActivity();
        }
    }

    public final void addTextWatchers() {
        // otherDes
        mEtOtherDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 更新数字显示
                mTvWriteOtherNum.setText(String.valueOf(s.length())); // 每次更新为当前字符数
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 创建并设置TextWatcher
        mEtFeatures.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // 更新数字显示
                mTvFeaturesNum.setText(String.valueOf(s.length())); // 每次更新为当前字符数
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
