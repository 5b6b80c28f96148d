/*
 * Shows the user's account and time details: invitation counts, awarded time, level and temporary
 * expiry from a stored User, plus a live remaining-time display fed by RemainingTime's LiveData.
 * While the VPN is connected, it also shows running traffic totals, received through the
 * ByteCountListener interface that it registers in initListeners and unregisters in onDestroy. A
 * banner ad is loaded into adBannerContainer and is paused, resumed and destroyed along with the
 * activity's lifecycle.
 */
package com.zentetro.tools.module.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentetro.tools.R;
import com.zentetro.tools.base.App;
import com.zentetro.tools.base.BasicActivity;
import com.zentetro.tools.http.bean.User;
import com.zentetro.tools.view.LevelLayout;
import com.zentetro.tools.view.TimeView;
import com.google.android.gms.ads.AdSize;
import com.gyf.immersionbar.ImmersionBar;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import java.lang.ref.WeakReference;

import app.vpn.VpnViewModel;

import app.ads.BannerAdManager;

import app.util.NumberFormatter;
import app.util.PreferenceHelper;
import app.util.StatusBarPadding;
import app.util.TimeFormatter;

import data.RemainingTime;

public class TimeRemainingActivity extends BasicActivity implements VpnStatus.ByteCountListener {

    /**
     * True only when the VPN was active as initListeners ran; while false, byte-count updates
     * leave the text untouched.
     */
    public boolean showBandwidth = false;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.level_layout_bg)
    public LinearLayout levelLayoutBg;
    @BindView(R.id.tv_number_of_invitations)
    public TextView mTvNumberOfInvitations;
    @BindView(R.id.tv_successful_invitation)
    public TextView mTvSuccessfulInvitation;
    @BindView(R.id.tv_get_the_time)
    public TextView mTvGetTheTime;
    @BindView(R.id.tv_bandwidth_num)
    public TextView mTvBandwidthNum;
    @BindView(R.id.timeView)
    public TimeView timeView;
    @BindView(R.id.ll_level)
    public LevelLayout llLevel;
    @BindView(R.id.tv_expire)
    public TextView mTvExpire;
    @BindView(R.id.tv_expire_time)
    public TextView mTvExpireTime;
    @BindView(R.id.adBannerContainer)
    public View adBannerContainer;

    public User user;

    public WeakReference<Activity> activityRef = null;

    private void updateBandwidthText(long in, long diffIn, long out, long diffOut) {
        if (!showBandwidth) {
            return;
        }
        // Totals are formatted with the false flag, and the deltas are halved first and formatted
        // with the true flag; for example, a diffIn of 2048 is formatted as 1024.
        String duloadcount = String.format(getString(R.string.download_bytecount), OpenVPNService.humanReadableByteCount(in, false, getResources()), OpenVPNService.humanReadableByteCount(diffIn / 2, true, getResources()));
        String uploadcount = String.format(getString(R.string.upload_bytecount), OpenVPNService.humanReadableByteCount(out, false, getResources()), OpenVPNService.humanReadableByteCount(diffOut / 2, true, getResources()));
        // The text changes only while the VPN is still active, so the last value stays on screen
        // after it disconnects.
        if (VpnStatus.isVPNActive()) {
            mTvBandwidthNum.setText(duloadcount + " - " + uploadcount);
        }
    }

    @OnClick({R.id.iv_back})
    public void onClickView(View v) {
        handleClickById(v.getId());
    }

    public final void loadUserInfo() {
        // When no user is stored, every field keeps its layout default.
        user = PreferenceHelper.getObject("VPN_USER_INFO", User.class);
        if (user == null) {
            return;
        }
        mTvNumberOfInvitations.setText(String.valueOf(user.getInviteCount()));
        mTvSuccessfulInvitation.setText(String.valueOf(user.getInviteSuccessCount()));
        // awardTotalTime is divided by 3600.0 before formatting, so 5400 gives 1.5.
        String formattedHours = NumberFormatter.formatDecimal(user.getAwardTotalTime() / 3600.0);
        mTvGetTheTime.setText(formattedHours);
        llLevel.setLevel(user.getLevel());
        // With null or zero temporary time, both expiry views are hidden. Otherwise tempExpireTime
        // must be non-null, and a tempTimeLeft of 100 shows as "(5min)" under the date.
        if (user.getTempTimeLeft() == null || user.getTempTimeLeft() == 0) {
            mTvExpire.setVisibility(View.GONE);
            mTvExpireTime.setVisibility(View.GONE);
        } else {
            String endTime = TimeFormatter.formatDateTime(user.getTempExpireTime().getTime());
            mTvExpireTime.setText(endTime + " " + "\n(" + user.getTempTimeLeft() / 20 + "min)");
        }
    }

    public final void handleClickById(int id) {
        if (id == R.id.iv_back) {
            App.getActivityStack().finishCurrentActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // levelLayoutBg must already be bound when super.onCreate returns, since the padding is
        // applied to it here.
        StatusBarPadding.applyStatusBarPadding(this, levelLayoutBg);
        VpnViewModel vpnViewModel = new ViewModelProvider(this).get(VpnViewModel.class);
        // Observing with this activity as owner delivers values only while it is started and drops
        // the observer on destroy.
        RemainingTime.getLiveData().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long l) {
                timeView.setTime(l);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The listener is removed first, so no further byte counts reach this activity's views
        // while it is torn down.
        VpnStatus.removeByteCountListener(this);
        super.onDestroy();
        BannerAdManager.destroyBanner();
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
    public void initBundle(Bundle bundle) {
        setContentView(R.layout.activity_time_remaining);
        activityRef = new WeakReference<>(this);
        App.getActivityStack().addActivity(activityRef);
    }

    @Override
    public void initWidgets() {
        tvTitle.setText(R.string.time_remaining);
    }

    @Override
    public void setupStatusBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    public void updateByteCount(final long in, final long out, final long diffIn, final long diffOut) {
        TimeRemainingActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateBandwidthText(in, diffIn, out, diffOut);
            }
        });
    }

    @Override
    public void initListeners() {
        loadUserInfo();
        // Registration happens only here; if the VPN connects after this screen opens, no
        // bandwidth is shown until the screen is opened again.
        if (VpnStatus.isVPNActive()) {
            VpnStatus.addByteCountListener(this);
            this.showBandwidth = true;
        }
        // 加载Banner广告
        BannerAdManager.loadBanner(
                this,
                "ca-app-pub-0000000000000000/0000000000", // 使用Banner广告单元ID
                (ViewGroup) adBannerContainer,
                AdSize.BANNER
        );
    }
}
