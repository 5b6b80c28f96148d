/*
 * Shows the signed-in user's invite statistics from a user object cached under a preference key,
 * along with a tinted "My ID" line. Tapping that line copies the id to the clipboard, and a share
 * button opens ShareDialog. The header background fades as the content scrolls, and the activity's
 * pause, resume and destroy calls are forwarded to the banner ad manager, which loads its banner
 * into a container view.
 */
package com.zentetro.tools.module.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentetro.tools.R;
import com.zentetro.tools.base.App;
import com.zentetro.tools.base.BasicActivity;
import com.zentetro.tools.http.bean.User;
import com.zentetro.tools.view.LevelLayout;
import com.google.android.gms.ads.AdSize;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.ref.WeakReference;

import app.ads.BannerAdManager;

import app.dialog.ShareDialog;

import app.util.PreferenceHelper;
import app.util.NumberFormatter;
import app.util.BrowserUtil;
import app.util.StatusBarPadding;

public class InviteFriendsActivity extends BasicActivity {
    @BindView(R.id.level_layout_bg)
    public LinearLayout levelLayoutBg;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.rl_title)
    public RelativeLayout mRlTitle;
    @BindView(R.id.tv_copy_id)
    public TextView tvCopyId;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.nest)
    public NestedScrollView nest;
    @BindView(R.id.ll_level)
    public LevelLayout llLevel;
    @BindView(R.id.tv_number_of_invitations)
    public TextView mTvNumberOfInvitations;
    @BindView(R.id.tv_successful_invitation)
    public TextView mTvSuccessfulInvitation;
    @BindView(R.id.tv_get_the_time)
    public TextView mTvGetTheTime;
    @BindView(R.id.tv_invite_intro)
    public TextView mTvInviteIntro;
    @BindView(R.id.adBannerContainer)
    public View adBannerContainer;
    /**
     * Set only by loadUserInfo; with no cached user it stays null, and Java string concatenation
     * then renders it as "null" in showUserId and handleClick.
     */
    public String userId;
    public User user;
    public WeakReference<Activity> activityRef = null;

    @Override
    public void initBundle(Bundle bundle) {
        setContentView(R.layout.activity_invite_friends);
        activityRef = new WeakReference<>(this);
        App.getActivityStack().addActivity(activityRef);
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        tvTitle.setText(R.string.Invite_friends);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarPadding.applyStatusBarPadding(this, levelLayoutBg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner manager's methods are static calls; destroy, pause and resume follow this
        // activity's lifecycle.
        BannerAdManager.destroyBanner();
    }

    @Override
    public void setupStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.init();

    }

    @Override
    public void onPause() {
        super.onPause();
        BannerAdManager.pauseBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        BannerAdManager.resumeBanner();
    }

    @Override
    public void initListeners() {
        // loadUserInfo must run before showUserId because it sets userId.
        loadUserInfo();
        showUserId();
        bindScrollListener();
        // The container is cast to ViewGroup, so the view with id adBannerContainer in the layout
        // has to be a ViewGroup or a ClassCastException follows.
        BannerAdManager.loadBanner(this, "YOUR_BANNER_AD_UNIT_ID",
                (ViewGroup) adBannerContainer, AdSize.BANNER);
    }

    @OnClick({R.id.iv_back, R.id.tv_copy_id, R.id.share})
    public void onClickView(View view) {
        handleClick(view.getId());
    }

    public final void showUserId() {
        // Index 6 is the first char after "My ID ", so the span colors the separator and the id.
        // SPAN_EXCLUSIVE_INCLUSIVE would also color any text appended at the end.
        SpannableStringBuilder spannableString = new SpannableStringBuilder("My ID \uff1a" + userId);
        // This span is used only to read the resolved color; a new span with that color is the one
        // attached.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.id_color));
        spannableString.setSpan(new ForegroundColorSpan(foregroundColorSpan.getForegroundColor())
                , 6, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvCopyId.setText(spannableString);
    }

    @SuppressLint("SetTextI18n")
    public final void loadUserInfo() {
        user = PreferenceHelper.getObject("VPN_USER_INFO", User.class);
        // With no cached user the method returns before touching any view, so the layout's default
        // texts stay in place.
        if (user == null) {
            return;
        }
        userId = user.getUserId();
        mTvInviteIntro.setText(getString(R.string.invite_friends_intro) + userId + getString(R.string.invite_friends_intro2));
        mTvNumberOfInvitations.setText(String.valueOf(user.getInviteCount()));
        mTvSuccessfulInvitation.setText(String.valueOf(user.getInviteSuccessCount()));
        // The award total is divided by 3600 in floating point; for example, 5400 becomes 1.5,
        // which NumberFormatter then formats for display.
        double hours = (double) user.getAwardTotalTime() / 3600;
        Log.e("InviteDebug", "d= " + hours);
        String formattedHours = NumberFormatter.formatDecimal(hours);
        Log.e("InviteDebug", "str: " + formattedHours);
        mTvGetTheTime.setText(formattedHours);
        llLevel.setLevel(user.getLevel());
    }

    public final void bindScrollListener() {
        nest.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (NestedScrollView v, int x, int y, int xOld, int yOld) -> onScrollChanged(v, x, y, xOld, yOld));
    }

    /**
     * Fades the header background linearly over the height of llLevel; for example, with a height
     * of 200 and y of 50, scale is 0.25 and alpha is 191. Once y is past the height, alpha keeps
     * the last value set.
     */
    private void onScrollChanged(NestedScrollView v, int x, int y, int ox, int oy) {
        int height = llLevel.getHeight();
        if (y <= height) {
            float scale = (float) y / height;
            int alpha = (int) ((1.0F - scale) * 255);
            // mutate gives this view its own drawable state, so the alpha change does not reach
            // other views that share the same background drawable.
            levelLayoutBg.getBackground().mutate().setAlpha(alpha);
        }
    }

    /**
     * Dispatches the three ids bound to onClickView: back, copy id and share.
     */
    public final void handleClick(int id) {
        if (id == R.id.iv_back) {
            App.getActivityStack().finishCurrentActivity();
        } else if (id == R.id.tv_copy_id) {
            BrowserUtil.copyToClipboard(this, userId);
            showSnackbar(getString(R.string.You_have_copied) + userId + getString(R.string.to_the_clipboard));
        } else if (id == R.id.share) {
            new ShareDialog().showSafely(getSupportFragmentManager());
        }
    }
}
