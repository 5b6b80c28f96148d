/*
 * Drives the main VPN screen. A tap on the connect area checks the network, the remaining time and
 * the click rate, asks for VPN permission through VpnService.prepare, then decrypts the stored
 * server config and hands it to OpenVpnApi. Connection state arrives as "connectionState" local
 * broadcasts, which are registered only between onResume and onPause. onStatusChanged maps each
 * state to a code, and handleStatus turns it into layout changes and starts or stops the
 * per-second timer. The shared user object and the RemainingTime LiveData carry the time balance:
 * server fetches refresh them, the timer counts them down, and traffic updates stop the VPN once
 * the balance reaches zero.
 */
package com.zentetro.tools;

import com.zentetro.tools.config.Constant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.dinus.com.loadingdrawable.LoadingView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentetro.tools.base.App;
import com.zentetro.tools.base.BaseService;
import com.zentetro.tools.base.BasicActivity;
import com.zentetro.tools.http.BaseObserve;
import com.zentetro.tools.http.bean.BaseResult;
import com.zentetro.tools.http.bean.User;
import com.zentetro.tools.module.activity.ChangeCountryActivity;
import com.zentetro.tools.module.activity.ChangeServerActivity;
import com.zentetro.tools.module.activity.CollectDurationActivity;
import com.zentetro.tools.module.activity.ConnectReportActivity;
import com.zentetro.tools.module.activity.ConnectStatusActivity;
import com.zentetro.tools.module.activity.FaqActivity;
import com.zentetro.tools.module.activity.FeedbackActivity;
import com.zentetro.tools.module.activity.InviteFriendsActivity;
import com.zentetro.tools.module.activity.PrivacyPolicyOrServiceActivity;
import com.zentetro.tools.module.activity.SelectProxyAppsActivity;
import com.zentetro.tools.module.activity.SendEmailActivity;
import com.zentetro.tools.module.activity.ShareContentActivity;
import com.zentetro.tools.module.activity.TimeRemainingActivity;
import com.zentetro.tools.module.activity.VpnSettingsActivity;
import com.zentetro.tools.module.activity.WatchAdsActivity;
import com.zentetro.tools.module.activity.WebActivity;
import com.zentetro.tools.view.LevelLayout;
import com.zentetro.tools.view.TimeView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.gyf.immersionbar.ImmersionBar;
import com.ruffian.library.widget.RTextView;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.OpenVPNThread;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.spongycastle.util.encoders.Base64;

import app.ads.BannerAdManager;
import app.ads.RewardedAdManager;
import app.ads.StatusNativeAdManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.gms.common.api.ApiException;
import data.ProxyApp;
import data.RemainingTime;
import app.dialog.InviteCodeDialog;
import app.dialog.NormalDialog;
import app.dialog.RewardDialog;
import com.google.gson.Gson;
import app.network.FastRetrofitFactory;
import app.network.RetrofitFactory;
import de.blinkt.openvpn.OpenVpnApi;
import de.blinkt.openvpn.VpnProfile;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.Task;
import app.util.AnalyticsLogger;
import app.util.BrowserUtil;
import app.util.ClickThrottle;
import app.util.CryptoHelper;
import app.util.InstalledAppsLoader;
import app.util.NetUtils;
import app.util.PreferenceHelper;
import app.util.StatusBarPadding;
import app.util.TaskExecutor;
import app.util.TimeFormatter;
import app.util.ToastHelper;
import app.util.VpnDownloader;
import app.util.VpnDualLog;
import app.util.VpnLogcat;
import app.vpn.VpnViewModel;

public class NewMainActivity extends BasicActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Request code for the Google sign-in screen; onActivityResult compares against it to route
     * the result to handleSignInResult, separately from code 1, which is used for VPN permission.
     */
    public int googleSignInRequestCode = 4400;

    @BindView(R.id.timeView)
    public TimeView timeView;

    @BindView(R.id.connect_time)
    public TextView connect_time;

    @BindView(R.id.loading)
    public LoadingView loadingImg;

    @BindView(R.id.level_layout)
    public LevelLayout level;
    @BindView(R.id.country_layout)
    public LinearLayout countryLayout;
    @BindView(R.id.country_name)
    public TextView countryName;
    @BindView(R.id.country_img)
    public ImageView countryImg;
    @BindView(R.id.level_layout_bg)
    public LinearLayout levelLayoutBg;

    @BindView(R.id.drawer_layout)
    public DrawerLayout drawer;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.navigation_view)
    public NavigationView navigationview;
    @BindView(R.id.adBannerContainer)
    public View adBannerContainer;
    @BindView(R.id.iv_start_vpn)
    public ImageView mIvStartVpn;
    @BindView(R.id.connect_txt)
    public TextView connectTxt;
    public String TAG = "NewMainActivity：";
    public boolean autoConnect;
    /**
     * Set true as soon as startVpn hands over the config or a CONNECTED status arrives, and false
     * after stopVpn or a DISCONNECTED status; the connect tap, prepareVpn and uploadTask all
     * branch on it.
     */
    public boolean vpnConnected = false;
    /**
     * Profile parsed by writeConfig from the decrypted config text; setAllowedApps edits its app
     * list, so it has to be set before that call.
     */
    public VpnProfile vpnProfile;
    public String currentFileName;
    public String configContent;
    public User user;
    public String byteIn;
    public String byteOut;
    public String countryCode;
    /**
     * These header views are looked up in bindNavHeader and used by updateGoogleAccount to show
     * the Google sign-in state.
     */
    public LinearLayout googleLoginLayout;
    public TextView googleNameText;
    public TextView googleNameArrow;
    public GoogleSignInClient mGoogleSignInClient;
    public NormalDialog disconnectDialog;
    @BindView(R.id.to_disconnect_layout)
    public LinearLayout to_disconnect_layout;
    @BindView(R.id.connect_layout)
    public LinearLayout connect_layout;
    @BindView(R.id.to_disconnect_btn)
    public RTextView to_disconnect_btn;
    public NormalDialog signOutDialog;
    public NormalDialog linkAccountDialog;
    public RewardDialog loginDialog;
    @BindView(R.id.layout1)
    public RelativeLayout mLayout;
    /**
     * View model whose user-time and user-info results are observed in observeData and
     * observeUserTime.
     */
    public VpnViewModel userViewModel;
    /**
     * Seconds counted by timerTask during the current connection; setConnectedLayout(false) resets
     * it to 0.
     */
    public long connectedSeconds = 0;
    public boolean timerRunning = false;
    public Handler timerHandler = new Handler();
    public long remainingSeconds = 0;
    /**
     * Copy of connectedSeconds that is not reset, so openConnectReport still has the session
     * length after stopVpn has zeroed connectedSeconds.
     */
    public long duration;
    public AppUpdateManager appUpdateManager;
    /**
     * Read from IS_SELECT_ALL in onStart; when false, installedApps and protocolList are loaded
     * and setAllowedApps keeps apps out of the tunnel.
     */
    public boolean selectAllApps;
    public List<ProxyApp> installedApps;
    public List protocolList;
    /**
     * Ticks once a second after startTimer posts it, but counts only while timerRunning is true,
     * which markTimerRunning sets on "connected". Each counting tick reads the balance from
     * RemainingTime, takes one second off, publishes it and advances connectedSeconds; a balance
     * of 0 leaves everything unchanged. Every 120 counted seconds, for example at 120, 240 and
     * 360, it asks the view model for fresh user time and copies DURATION_TIME into
     * CURRENT_UPLOAD_DURATION.
     */
    public Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            if (timerRunning) {
                remainingSeconds = getRemainingSeconds();
                if (remainingSeconds > 0) {
                    remainingSeconds--;
                    RemainingTime.getLiveData().postValue(remainingSeconds);
                    connectedSeconds++;
                    duration = connectedSeconds;
                    connect_time.setText(TimeFormatter.formatDuration(connectedSeconds, false));
                    if (connectedSeconds % 120 == 0) {
                        userViewModel.fetchUserVpnTime();
                        PreferenceHelper.putString("CURRENT_UPLOAD_DURATION", PreferenceHelper.getString("DURATION_TIME"));
                    }
                }
            }
            // The re-post sits outside the timerRunning check, so the loop stays alive while
            // disconnected and a later "connected" resumes counting without another startTimer
            // call.
            timerHandler.postDelayed(this, 1000);
        }
    };
    public WeakReference<Activity> activityRef = null;
    public boolean isActive = false;
    public long lastBackPressTime = 0;
    /**
     * Receives the "connectionState" broadcasts; the status part and the traffic part sit in
     * separate try blocks so a failure in one still lets the other run.
     */
    public BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String state = intent.getStringExtra("state");
                onStatusChanged(state);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            try {
                final String duration = intent.getStringExtra("duration");
                final String lastPacketReceive = intent.getStringExtra("lastPacketReceive");
                final String byteInCount = intent.getStringExtra("byteIn");
                final String byteOutCount = intent.getStringExtra("byteOut");

                // Missing extras are replaced with defaults; a missing duration becomes 00:00:00,
                // which onTrafficUpdate treats as not yet connected.
                onTrafficUpdate(duration == null ? "00:00:00" : duration,
                        lastPacketReceive == null ? "0" : lastPacketReceive,
                        byteInCount == null ? " " : byteInCount,
                        byteOutCount == null ? " " : byteOutCount);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    };
    public Handler uploadHandler = new Handler();
    /**
     * Refreshes the user time and the stored upload duration every two minutes while vpnConnected
     * is true, and stops re-posting itself once it is false; stopUploadTimer clears any pending
     * run.
     */
    public Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            if (vpnConnected) {
                userViewModel.fetchUserVpnTime();
                PreferenceHelper.putString("CURRENT_UPLOAD_DURATION", PreferenceHelper.getString("DURATION_TIME"));
                // 继续2分钟后再次执行上传
                uploadHandler.postDelayed(this, 2 * 60 * 1000);
            }
        }
    };

    /**
     * Swaps the loading spinner for the start icon; showConnectButtonOnUi wraps it in
     * runOnUiThread so callers on any thread can use it.
     */
    private void showConnectButton() {
        loadingImg.setVisibility(View.GONE);
        mIvStartVpn.setVisibility(View.VISIBLE);
    }

    /**
     * One handler covers four views; ButterKnife binds it, and onViewClicked dispatches by view
     * id.
     */
    @OnClick({R.id.iv_invite_friends, R.id.ll_watch_ads, R.id.connect_layout, R.id.timeView})
    public void onClickView(View view) {
        onViewClicked(view.getId());
    }

    private void showLoading() {
        loadingImg.setVisibility(View.VISIBLE);
        mIvStartVpn.setVisibility(View.INVISIBLE);
    }

    private void onUpdateClick(View view) {
        checkAppUpdate();
    }

    /**
     * Starts the update flow only when the availability check passes and update type 1 is allowed;
     * the flow reports back under request code 1003.
     */
    private void onAppUpdateResult(AppUpdateInfo appUpdateInfo) {
        // Start an immediate (type 1) update flow when the update is allowed
        if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(1)) {
            //requestCode,这个值只是在你需要区别不同的更新的时候用到
            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, NewMainActivity.this, 1003);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Re-initialises the VPN status log cache in the app cache directory; initListeners runs it
     * through TaskExecutor.
     */
    private void clearCache() {
        VpnStatus.initLogCache(getCacheDir());
    }

    private void copyUserId(String text, View view) {
        BrowserUtil.copyToClipboard(NewMainActivity.this, text);
        ToastHelper.showToast(getString(R.string.You_have_copied) + text + getString(R.string.to_the_clipboard));
    }

    /**
     * Submit action of the reward login dialog. Without a signed-in Google account it offers the
     * link-account dialog. With one, it copies the user ID to the clipboard and opens the app's
     * package name through BrowserUtil. The reward dialog closes in both cases.
     */
    private void onLinkAccountClick(View view) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account == null) {//未登录谷歌
            //弹出登录谷歌账号gmail
            showLinkAccountDialog();
        } else{//已登录
            BrowserUtil.copyToClipboard(NewMainActivity.this, user.getUserId());
            BrowserUtil.openInBrowser(getContext(), "com.zentetro.tools");
        }

        loginDialog.dismiss();
    }

    /**
     * The result comes back in onActivityResult under googleSignInRequestCode.
     */
    public final void startGoogleSignIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, googleSignInRequestCode);
    }

    /**
     * When sign-out completes, the header switches back to the sign-in label and listener.
     */
    public final void signOutOfGoogle() {
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(this, task -> {
                    updateGoogleAccount(null);
                });
    }

    /**
     * Removing any pending run first keeps a single timerTask chain, so repeated calls cannot make
     * the clock tick twice a second.
     */
    public void startTimer() {
        timerHandler.removeCallbacks(timerTask);
        timerHandler.postDelayed(timerTask, 1000);
    }

    public void markTimerRunning() {
        timerRunning = true;
    }

    /**
     * Decodes the stored config and starts the tunnel. The file named by CURRENT_FILE_NAME is
     * read, Base64-decoded, DES-decrypted with the constant key and IV, then gunzipped to UTF-8
     * text. writeConfig then parses the same text into vpnProfile, and only after that can
     * setAllowedApps edit the profile. Any exception along this chain brings the connect button
     * back and shows the missing-file toast, leaving vpnConnected unchanged.
     */
    public final void startVpn() {
        try {
            Log.e(TAG, "startVpn:1 ");
            currentFileName = PreferenceHelper.getString("CURRENT_FILE_NAME");
            File file = new File(PreferenceHelper.getString("/data/user/0/com.zentetro.tools/files/free_vpn/"));
            if (file.isDirectory()) {
                if (!TextUtils.isEmpty(currentFileName)) {
                    configContent = VpnDownloader.readFile(currentFileName);
                } else {
                    VpnLogcat.debug(getResources().getString(R.string.file_not_exist));
                }
            } else {
                VpnLogcat.debug(getResources().getString(R.string.file_not_exist));
            }
            byte[] compressed = CryptoHelper.decryptDes(Base64.decode(configContent), Constant.OVPN_KEY, Constant.OVPN_IV);
            String config = CryptoHelper.gunzipToUtf8(compressed);
            OpenVpnApi.startVpn(getContext(), config, " - " + PreferenceHelper.getString("CURRENT_SERVER_NAME"), "YOUR_VPN_USERNAME", "YOUR_VPN_PASSWORD");
            writeConfig(config.getBytes());

            setAllowedApps();
            // This "connecting" label is the marker onStatusChanged checks when deciding whether
            // to open the status screen once the connection comes up.
            connectTxt.setText("connecting");
            vpnConnected = true;
        } catch (Exception e) {
            e.printStackTrace();
            // No usable config: the connect button comes back and the user is told.
            showConnectButtonOnUi();
            showToast(getString(R.string.file_not_exist));
        }
    }

    /**
     * Turns a screen state into layout. Every call first stops the timer, so only "connected" has
     * it counting again, through markTimerRunning. "connect" means disconnected and also cancels
     * the upload task. The other listed states just show the unconnected layout, and an unlisted
     * string only stops the timer.
     */
    public void handleStatus(String status) {
        cancelTimer();
        if (status.equals("connect")) {
            setConnectedLayout(false);
            //如果断开取消上传封包
            try {
                stopUploadTimer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (status.equals("connecting")) {
            setConnectedLayout(false);
        } else if (status.equals("connected")) {
            setConnectedLayout(true);
            markTimerRunning();
            // The server name shown after connecting comes from CURRENT_SERVER_NAME rather than
            // the country code.
            if (countryName != null) {
                countryName.setText(PreferenceHelper.getString("CURRENT_SERVER_NAME"));
            }
            showConnectButtonOnUi();
        } else if (status.equals("tryDifferentServer")) {
            setConnectedLayout(false);
        } else if (status.equals("loading")) {
            setConnectedLayout(false);
        } else if (status.equals("invalidDevice")) {
            setConnectedLayout(false);
        } else if (status.equals("authenticationCheck")) {
            setConnectedLayout(false);
        }
    }

    /**
     * Stops the OpenVPN thread and resets the screen to the disconnected state. It returns false
     * only when that throws, and prepareVpn uses the result to decide whether to confirm the
     * disconnect.
     */
    public boolean stopVpn() {
        Log.e(TAG, "stopVpn: 1");
        try {
            OpenVPNThread.stop();
            handleStatus("connect");
            showConnectButtonOnUi();
            vpnConnected = false;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The remaining value is timeLeft plus tempTimeLeft, so 300 + 60 sends 360. Download and
     * upload are the last strings stored by onTrafficUpdate, and stay null before the first
     * update.
     */
    public final void openConnectReport() {
        Intent intent = new Intent(this, ConnectReportActivity.class);
        intent.putExtra("duration", duration);
        intent.putExtra("remaining", user.getTimeLeft() + user.getTempTimeLeft());
        intent.putExtra("download", byteIn);
        intent.putExtra("upload", byteOut);
        this.startActivity(intent);
    }

    /**
     * Runs for every broadcast. It stores the duration text and stops the VPN once timeLeft +
     * tempTimeLeft is 0 or less (for example 0 + 0). It also keeps the byte strings for the
     * report. Any duration other than 00:00:00 is taken as a live connection and fed to
     * onStatusChanged as CONNECTED, repeating that path on each update.
     */
    public void onTrafficUpdate(String duration, String lastPacketReceive, String byteIn, String byteout) {
        PreferenceHelper.putString("DURATION_TIME", duration);
        if (user.getTempTimeLeft() + user.getTimeLeft() <= 0) {
            stopVpn();
        }

        this.byteIn = byteIn;
        this.byteOut = byteout;

        if (!duration.equals("00:00:00")) {
            onStatusChanged("CONNECTED");
        }
    }

    /**
     * Shows the Google state in the drawer header. A null account shows the sign-in label and
     * makes the row start sign-in. An account shows its display name and makes the row ask to sign
     * out. It relies on the header fields set in bindNavHeader.
     */
    public final void updateGoogleAccount(GoogleSignInAccount account) {
        if (account == null) {
            googleNameText.setText(getString(R.string.Google_login));
            googleLoginLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startGoogleSignIn();
                }
            });
        } else {
            googleNameText.setText(account.getDisplayName());
            googleLoginLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSignOutDialog();
                }
            });
        }
    }

    /**
     * Observes the user-time result requested by timerTask and uploadTask, and the shared
     * RemainingTime value. A non-null user replaces the field, republishes timeLeft + tempTimeLeft
     * and is saved to VPN_USER_INFO on a new thread. A null payload returns early and keeps the
     * previous user.
     */
    public final void observeData() {
        userViewModel.getUserVpnTimeResult().observe(this, new BaseObserve<BaseResult<User>>() {
            @Override
            public void onSuccess(@Nullable BaseResult<User> data) {
                user = data.getData();
                if (user == null) {
                    return;
                }
                RemainingTime.getLiveData().postValue(user.getTimeLeft() + user.getTempTimeLeft());
                Log.e(TAG, "onChanged: getUserVpnTimeResult : " + new Gson().toJson(user));
                new Thread(this::saveUser).start();
            }

            private void saveUser() {
                PreferenceHelper.putObject("VPN_USER_INFO", user);
            }
        });

        // Every published balance, whether from a fetch or from a timer tick, arrives here and
        // redraws timeView.
        RemainingTime.getLiveData().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long remainingSeconds) {
                // 处理剩余时间变化， 更新UI显示
                timeView.setTime(remainingSeconds);
            }
        });
    }

    public final void showConnectButtonOnUi() {
        runOnUiThread(this::showConnectButton);
    }

    /**
     * Connected shows the disconnect row on the connected background. Disconnected zeroes
     * connectedSeconds and its label, so the next connection counts from zero.
     */
    public final void setConnectedLayout(boolean isConnected) {
        if (isConnected) {
            mLayout.setBackground(getResources().getDrawable(R.drawable.icon_main_connect_state_connected));
            to_disconnect_layout.setVisibility(View.VISIBLE);
            connect_layout.setVisibility(View.GONE);
        } else {
            connectedSeconds = 0;
            connect_time.setText(TimeFormatter.formatDuration(0, false));
            connect_layout.setVisibility(View.VISIBLE);
            to_disconnect_layout.setVisibility(View.GONE);
            mLayout.setBackground(getResources().getDrawable(R.drawable.icon_main_connect_state_unconnected));
        }
    }

    /**
     * The dialog is created once and reused. Confirming stops the VPN before opening the report,
     * and the report still gets the session length from duration.
     */
    public void showDisconnectDialog() {
        if (disconnectDialog == null) {
            disconnectDialog = new NormalDialog();
        }
        disconnectDialog.show(getSupportFragmentManager(), null,
                getString(R.string.do_you_want_to_disconnect),
                getString(R.string.cancel),
                getString(R.string.disconnect),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        disconnectDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stopVpn();
                        openConnectReport();
                        disconnectDialog.dismiss();
                    }
                });
    }

    /**
     * Only clears the flag; timerTask keeps being posted every second but stops counting.
     */
    public void cancelTimer() {
        timerRunning = false;
    }

    /**
     * Two presses within 2000 ms exit. A press at 0 ms shows the hint and a second press at 1500
     * ms reaches super.onBackPressed. A second press at 2500 ms shows the hint again and starts a
     * new window.
     */
    public void handleBackPress() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime > 2000) {
            // 如果两次触发的时间间隔大于2秒，就显示提示信息并更新时间
            ToastHelper.showToast(getString(R.string.press_again_to_exit_the_app));
            lastBackPressTime = currentTime;
        } else {
            // 如果两次触发的时间间隔小于2秒，就执行退出应用的逻辑
            super.onBackPressed();
        }
    }

    public long getRemainingSeconds() {
        return RemainingTime.getLiveData().getValue();
    }

    /**
     * Observes the user-info result requested in onResume. Like observeData, it replaces user,
     * republishes the balance and saves the user on a new thread. It also sets timeView directly,
     * and shows a toast when the API reports an error.
     */
    public final void observeUserTime() {
        userViewModel.getUserInfoResult().observe(this, new BaseObserve<BaseResult<User>>() {
            @Override
            public void onSuccess(@Nullable BaseResult<User> data) {
                user = data.getData();
                if (user == null) {
                    return;
                }
                timeView.setTime(user.getTimeLeft() + user.getTempTimeLeft());
                RemainingTime.getLiveData().postValue(user.getTimeLeft() + user.getTempTimeLeft());
                Log.e(TAG, "onChanged:getUserInfoResult " + new Gson().toJson(user));
                new Thread(this::saveUser).start();
            }

            @Override
            public void onApiError(@Nullable BaseResult<User> data) {
                ToastHelper.showToast(getString(R.string.failed_to_get_info));
            }

            private void saveUser() {
                PreferenceHelper.putObject("VPN_USER_INFO", user);
            }
        });
    }

    /**
     * After a successful sign-in, a user whose Google market award flag is null or false gets the
     * reward login dialog. A failed sign-in resets the header to the sign-in state.
     */
    public final void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            // Signed in successfully, show authenticated UI.
            updateGoogleAccount(account);
            if (account != null) {
                if (user.getHasGoogleMarketAward() == null || user.getHasGoogleMarketAward() == false) {
                    showLoginDialog();
                }
            }
        } catch (ApiException e) {
            e.printStackTrace();
            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode() + e);
            updateGoogleAccount(null);
        }
    }

    /**
     * Each drawer item opens its own screen, and some starts are wrapped so a failed start still
     * logs the analytics click. Returning false leaves the tapped item unselected in the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Intent mIntent;
        switch (item.getItemId()) {
            case R.id.single_app_proxy:
                try {
                    Intent intent = new Intent(this, SelectProxyAppsActivity.class);
                    startActivity(intent);
                } catch (Exception ignored) {
                }
                AnalyticsLogger.logClick(analytics, "proxy");
                break;
            case R.id.single_vpn_settings:
                mIntent = new Intent(this, VpnSettingsActivity.class);
                startActivity(mIntent);
                break;
            case R.id.single_privacy_policy:
                mIntent = new Intent(this, PrivacyPolicyOrServiceActivity.class);
                // The same activity serves both legal pages: type 0 is sent for the privacy item
                // and 1 for the terms item.
                mIntent.putExtra("type", 0);
                startActivity(mIntent);
                break;
            case R.id.single_terms_service:
                mIntent = new Intent(this, PrivacyPolicyOrServiceActivity.class);
                mIntent.putExtra("type", 1);
                startActivity(mIntent);

                break;
            case R.id.single_2:
                try {
                    startActivity(new Intent(this, SendEmailActivity.class));
                } catch (Exception ignored) {
                }
                AnalyticsLogger.logClick(analytics, "email");
                break;
            case R.id.single_3:
                try {
                    startActivity(new Intent(this, ShareContentActivity.class));
                } catch (Exception ignored) {
                }
                AnalyticsLogger.logClick(analytics, "share");
                break;
            case R.id.single_4:
                try {
                    startActivity(new Intent(this, FaqActivity.class));
                } catch (Exception ignored) {
                }
                AnalyticsLogger.logClick(analytics, "faq");
                break;
            case R.id.single_6:
                startActivity(new Intent(this, WebActivity.class));
                break;
            case R.id.single_feedback:
                try {
                    startActivity(new Intent(this, FeedbackActivity.class));
                } catch (Exception ignored) {
                }
                AnalyticsLogger.logClick(analytics, "feedback");
                break;

            case R.id.single_collection_duration:
                mIntent = new Intent(this, CollectDurationActivity.class);
                startActivity(mIntent);
                break;
            case R.id.single_rate:
                BrowserUtil.rateApp(this);
                break;
            case R.id.single_change_country:
                mIntent = new Intent(this, ChangeCountryActivity.class);
                startActivity(mIntent);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Runs on every onResume. The native ad is reloaded only when none is ready, while a rewarded
     * ad load is requested each time.
     */
    public final void initSdks() {
        StatusNativeAdManager.init(App.appContext);
        if (StatusNativeAdManager.getReadyAd() == null) {
            StatusNativeAdManager.reload(App.appContext, null);
        }
        RewardedAdManager.loadAd(this, null);
    }

    /**
     * Builds the client with email and ID-token requests, then shows the last signed-in account,
     * or the sign-in state when there is none.
     */
    public final void initGoogleSignIn() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .build();

// Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        updateGoogleAccount(account);
    }

    /**
     * Hooks the drawer toggle to the toolbar and widens the drawer to two thirds of the screen, so
     * a 1080 px screen gives 720 px. It fills in the version button and the header before
     * registering this activity as the item listener.
     */
    public final void setupDrawer() {
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawer,
                toolbar,
                0,
                0);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        // Drawer takes two thirds of the screen width
        ViewGroup.LayoutParams layoutParams = navigationview.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        navigationview.setLayoutParams(layoutParams);
        // A null tint list keeps the menu icons in their own colours.
        navigationview.setItemIconTintList(null);
        //填充菜单中的版本号
        Button btn = navigationview.findViewById(R.id.btn_version);
        btn.setText("Version：V" + App.getVersionName());
        btn.setOnClickListener(this::onUpdateClick);

        bindNavHeader(navigationview);
        navigationview.setNavigationItemSelectedListener(this);
    }

    /**
     * The manager is kept in the field because onAppUpdateResult needs it to start the flow; any
     * failure is only printed.
     */
    public final void checkAppUpdate() {
        try {
            appUpdateManager = AppUpdateManagerFactory.create(this);
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this::onAppUpdateResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pushes the service's current status through the same mapping as broadcasts, so the screen
     * matches a VPN that is already running.
     */
    public void refreshStatus() {
        onStatusChanged(OpenVPNService.getStatus());
    }

    /**
     * Parses the config text into a VpnProfile and adds it to the ProfileManager. A read or parse
     * error is printed and leaves vpnProfile as it was.
     */
    public final void writeConfig(byte[] configBytes) {
        ProfileManager ps = ProfileManager.getInstance(this);
        ConfigParser cp = new ConfigParser();
        InputStreamReader isr = new InputStreamReader(new ByteArrayInputStream(configBytes));
        try {
            cp.parseConfig(isr);
            vpnProfile = cp.convertProfile();
            ps.addProfile(vpnProfile);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ConfigParser.ConfigParseError e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == googleSignInRequestCode) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                showLoadingUi();
                startVpn();
            } else {
                showConnectButtonOnUi();
                showToast("Permission Deny !! ");
            }
        }
    }

    /**
     * A tap on the connect area passes four checks in order: the network is available, the balance
     * is above zero and the click is not throttled. It then either asks to disconnect or shows
     * loading and prepares the VPN. The other three ids open their screens.
     */
    @SuppressLint("NonConstantResourceId")
    public final void onViewClicked(int viewId) {
        switch (viewId) {
            case R.id.connect_layout:
                if (!NetUtils.isNetworkAvailable(App.getAppContext())) {
                    showSnackbar(getString(R.string.connect_failed));
                } else {

                    if (user.getTempTimeLeft() + user.getTimeLeft() > 0) {
                        if (ClickThrottle.isClickAllowed()) {
                            if (vpnConnected) {
                                showDisconnectDialog();
                                AnalyticsLogger.logClick(analytics, "disconnect vpn");

                            } else {
                                AnalyticsLogger.logClick(analytics, "connect vpn");
                                showLoadingUi();
                                prepareVpn();
                            }
                        } else {
                            showSnackbar(getString(R.string.click_to_fast));
                        }
                    } else {
                        showSnackbar(getString(R.string.please_get_the_duration));
                    }
                }
                break;
            case R.id.ll_watch_ads:
                startActivity(new Intent(this, WatchAdsActivity.class));
                break;
            case R.id.iv_invite_friends:
                startActivity(new Intent(this, InviteFriendsActivity.class));
                break;
            case R.id.timeView:
                startActivity(new Intent(this, TimeRemainingActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarPadding.applyStatusBarPadding(this, levelLayoutBg);
        userViewModel = new ViewModelProvider(this).get(VpnViewModel.class);
        observeData();
        observeUserTime();
        // 剩余时间取自本地保存的用户信息
        remainingSeconds = user.getTimeLeft() + user.getTempTimeLeft();
        RemainingTime.getLiveData().postValue(user.getTimeLeft() + user.getTempTimeLeft());
        startTimer(); // 启动计时器任务

        initGoogleSignIn();
        showFirstOpenDialog();
    }

    @Override
    public void onDestroy() {
        // Connection pool eviction is handed to TaskExecutor. The timer and upload callbacks are
        // removed so neither Runnable re-posts after the activity is gone.
        TaskExecutor.getInstance(this).execute(new Runnable() {
            @Override
            public void run() {
                RetrofitFactory.getInstance().getClient().connectionPool().evictAll();
                FastRetrofitFactory.getInstance().getClient().connectionPool().evictAll();
            }
        });
        timerHandler.removeCallbacks(timerTask);
        // 在应用销毁时停止计时器
        stopUploadTimer();
        super.onDestroy();
        BannerAdManager.destroyBanner();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to the double-press check rather than the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            //这里重写返回键
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e(TAG, "onNewIntent: tester1");
        // An AUTO_CONNECT_VPN extra forces vpnConnected to false first, so prepareVpn takes its
        // connect branch instead of stopping the VPN.
        autoConnect = intent.getBooleanExtra("AUTO_CONNECT_VPN", false);
        Log.e(TAG, "onNewIntent: tester2");
        if (autoConnect) {
            Log.e(TAG, "onNewIntent:3");
            vpnConnected = false;
            showLoadingUi();
            prepareVpn();
        } else {
            Log.e(TAG, "onNewIntent:4");
        }
    }

    @Override
    public void onPause() {
        // Unregistering here pairs with the registration in onResume, so status broadcasts are
        // handled only while the screen is in front.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
        super.onPause();

        BannerAdManager.pauseBanner();
    }

    @Override
    public void onResume() {
        initSdks();
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, new IntentFilter("connectionState"));
        super.onResume();
        BannerAdManager.resumeBanner();
        // Each resume refreshes the user through observeUserTime.
        userViewModel.fetchUserInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The app list and the enabled protocol list are loaded only when not every app is
        // selected; setAllowedApps reads them at connect time.
        selectAllApps = PreferenceHelper.getBoolean("IS_SELECT_ALL");
        if (!selectAllApps) {
            InstalledAppsLoader loader = new InstalledAppsLoader(this);
            installedApps = loader.getApps();
            String[] data = PreferenceHelper.getObject("ENABLE_PROTOCOL_LIST", String[].class);
            if (data != null) {
                List<String> list = Arrays.asList(data);
                protocolList = new ArrayList<>(list);
            }
        }
        PreferenceHelper.getString("COUNTRY_SERVER_CODE");
    }

    public final void showLoadingUi() {
        runOnUiThread(this::showLoading);
    }

    /**
     * When not connected, VpnService.prepare returns an intent only if the user still has to grant
     * permission. That screen answers in onActivityResult with code 1; otherwise startVpn runs at
     * once. In both cases handleStatus("connecting") follows, showing the unconnected layout with
     * the timer stopped until CONNECTED arrives. When already connected, the VPN is stopped and a
     * snackbar confirms it.
     */
    public final void prepareVpn() {
        if (!vpnConnected) {
            Intent intent = VpnService.prepare(getContext());
            if (intent != null) {
                Log.e(TAG, "prepareVpn: intent != null");
                startActivityForResult(intent, 1);
            } else {
                Log.e(TAG, "prepareVpn:startVpn()");
                startVpn();
            }
            handleStatus("connecting");
        } else {
            if (stopVpn()) {
                showSnackbar(getString(R.string.disconnect_successfully));
            }
        }
    }

    /**
     * Resets the stored upload duration to "0" and removes every callback and message on
     * uploadHandler.
     */
    public final void stopUploadTimer() {
        PreferenceHelper.putString("CURRENT_UPLOAD_DURATION", "0");
        // 这里确保在VPN断开连接时移除所有上传任务
        uploadHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        App.getActivityStack().addActivity(activityRef);
    }

    /**
     * Shows the stored country code, or the current-location text when it is empty; returns early
     * when the view is not bound.
     */
    public final void updateCountryName() {
        if (countryName == null) {
            return;
        }
        if (!TextUtils.isEmpty(countryCode)) {
            countryName.setText(countryCode);
        } else {
            countryName.setText(getString(R.string.current_location));
        }
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    public final void bindNavHeader(NavigationView view) {
        View headerView = view.getHeaderView(0);
        User info = PreferenceHelper.getObject("VPN_USER_INFO", User.class);
        if (info == null) {
            return;
        }
        //绑定等级图片
        ImageView levelImage = headerView.findViewById(R.id.img1);
        if (info.getLevel() == 1) {
            levelImage.setBackground(getDrawable(R.drawable.ic_level1));
        } else if (info.getLevel() == 2) {
            levelImage.setBackground(getDrawable(R.drawable.ic_level2));
        } else if (info.getLevel() == 3) {
            levelImage.setBackground(getDrawable(R.drawable.ic_level3));
        } else if (info.getLevel() == 4) {
            levelImage.setBackground(getDrawable(R.drawable.ic_level4));
        } else if (info.getLevel() == 5) {
            levelImage.setBackground(getDrawable(R.drawable.ic_level5));
        }
        //绑定user
        TextView idText = headerView.findViewById(R.id.tv_copy_id);
        String userId = info.getUserId();
        idText.setText(getString(R.string.user_id_text) + userId);
        idText.setOnClickListener(v -> copyUserId(userId, v));

        googleLoginLayout = headerView.findViewById(R.id.ll_google_login);
        googleNameText = headerView.findViewById(R.id.google_name);
        googleNameArrow = headerView.findViewById(R.id.google_name_arrow);
    }

    @Override
    public void setupStatusBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    public void initData() {
        super.initData();

        setupDrawer(); // 设置抽屉

        user = PreferenceHelper.getObject("VPN_USER_INFO", User.class);
        if (user == null) {
            return;
        }
        level.setLevel(user.getLevel());
        countryCode = PreferenceHelper.getString("COUNTRY_CODE");
    }

    /**
     * Maps service status names to codes: CONNECTED to "1", DISCONNECTED to "0", RECONNECTING to
     * "4", WAIT to "2", AUTH to "3", NONETWORK to "5" and anything else to "-1". Only "0" and "1"
     * change anything. An empty status just shows the start button.
     */
    public void onStatusChanged(String status) {
        if (TextUtils.isEmpty(status)) {
            //The initial state of the service is empty when it is turned off
            loadingImg.setVisibility(View.GONE);
            mIvStartVpn.setVisibility(View.VISIBLE);

            return;
        }

        switch (status) {
            case "CONNECTED":
                status = "1";
                break;
            case "DISCONNECTED":
                status = "0";
                break;
            case "RECONNECTING":
                status = "4";
                break;
            case "WAIT":
                status = "2";
                break;
            case "AUTH":
                status = "3";
                break;
            case "NONETWORK":
                status = "5";
                break;
            default:
                status = "-1";
                break;
        }


        switch (status) {
            // Disconnected: resets the screen and the flag, resets the service status and starts
            // BaseService with NOTIFY_ON. It then logs a connect failure with the server name.
            case "0":
                loadingImg.setVisibility(View.GONE);
                handleStatus("connect");
                vpnConnected = false;
                OpenVPNService.setDefaultStatus();
                startService(new Intent(this, BaseService.class).putExtra("Status", BaseService.NotifyStatus.NOTIFY_ON));
                connectTxt.setText("connect");
                updateCountryName();

                AnalyticsLogger.logConnectFail(analytics, PreferenceHelper.getString("CURRENT_SERVER_NAME"), System.currentTimeMillis());
                break;
            case "1":
                Log.e(TAG, "setStatus: CONNECTED");
                TaskExecutor.getInstance(this).execute(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("tester", "run: " + Thread.currentThread().getName());
                        FastRetrofitFactory.getInstance().getClient().connectionPool().evictAll();
                    }
                });
                vpnConnected = true;
                handleStatus("connected");
                // A connection the user started ("connecting") is up: its status screen opens once
                if ("connecting".contentEquals(connectTxt.getText())) {
                    startActivity(new Intent(this, ConnectStatusActivity.class));
                    startService(new Intent(this, BaseService.class).putExtra("Status", BaseService.NotifyStatus.NOTIFY_OFF));
                }
                connectTxt.setText(getString(R.string.disconnect));

                AnalyticsLogger.logConnectSuccess(analytics, PreferenceHelper.getString("CURRENT_SERVER_NAME"), System.currentTimeMillis());

                break;
        }
    }

    /**
     * Syncs with the service status, then picks the layout from VpnStatus.isVPNActive. It also
     * hides the loading view, makes the disconnect button open the confirm dialog and loads the
     * banner into its container.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void initListeners() {
        super.initListeners();
        refreshStatus();
        TaskExecutor.getInstance(this).execute(() -> clearCache());
        if (!PreferenceHelper.getString("FIRST_PERMISSIONS").equals("2")) {
            PreferenceHelper.putString("FIRST_PERMISSIONS", "2");
        }
        if (!VpnStatus.isVPNActive()) {
            handleStatus("connect");
        } else {
            onStatusChanged("CONNECTED");
        }
        mIvStartVpn.setImageResource(R.drawable.ic_un_connect);
        updateCountryName();
        countryLayout.setOnClickListener(v -> startActivity(new Intent(this, ChangeServerActivity.class)));

        loadingImg.setVisibility(View.GONE);
        to_disconnect_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDisconnectDialog();
            }
        });

        BannerAdManager.loadBanner(this, "ca-app-pub-0000000000000000/0000000000", (ViewGroup) adBannerContainer, AdSize.BANNER);
    }

    /**
     * The invite-code dialog appears only when FIRST_OPEN_APP is empty and the user has no
     * inviter; the flag is then set, so the dialog is shown once.
     */
    public void showFirstOpenDialog() {
        if (TextUtils.isEmpty(PreferenceHelper.getString("FIRST_OPEN_APP")) && TextUtils.isEmpty(user.getInviteUserId())) {
            InviteCodeDialog inviteCodeDialog = new InviteCodeDialog();
            inviteCodeDialog.showSafely(getSupportFragmentManager());
            PreferenceHelper.putString("FIRST_OPEN_APP", "1");
        } else if (user.getHasGoogleMarketAward() != null) {
            if (user.getHasGoogleMarketAward()) {

            }
        }

    }

    /**
     * The dialog is created lazily and reused; its submit action runs onLinkAccountClick.
     */
    public final synchronized void showLoginDialog() {
        if (loginDialog == null) {
            loginDialog = new RewardDialog();
        }
        loginDialog
                .showWithSubmit(getSupportFragmentManager()
                        , this::onLinkAccountClick);
    }

    public final synchronized void showSignOutDialog() {
        if (signOutDialog == null) {
            signOutDialog = new NormalDialog();
        }
        signOutDialog.show(getSupportFragmentManager(), null,
                getString(R.string.do_you_want_to_sign_out_of_google),
                getString(R.string.cancel),
                getString(R.string.confirm),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        signOutDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        signOutOfGoogle();
                        signOutDialog.dismiss();
                    }
                });
    }

    /**
     * Dialog with a single action, which starts Google sign-in and closes the dialog.
     */
    public final synchronized void showLinkAccountDialog() {
        if (linkAccountDialog == null) {
            linkAccountDialog = new NormalDialog();
        }
        linkAccountDialog.show(getSupportFragmentManager(), null,
                getString(R.string.link_google_account),
                getString(R.string.go),
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startGoogleSignIn();
                        linkAccountDialog.dismiss();
                    }
                }, null);
    }

    /**
     * Marks the profile's app list as apps kept out of the tunnel. Outside overseas locales, this
     * app's own package is added. When not all apps are selected, the list gets the packages
     * BrowserUtil.getDisabledPackages derives from installedApps and protocolList. When no
     * protocol list was stored, it gets every installed package instead.
     */
    public final void setAllowedApps() {

        vpnProfile.mAllowedAppsVpnAreDisallowed = true;
        if (!BrowserUtil.isOverseasLocale(this)) {
            VpnDualLog.log("<startOrStopVPN>is Zh");
            vpnProfile.mAllowedAppsVpn.add(getPackageName());
        }
        if (!selectAllApps) {
            if (protocolList != null) {
                List<String> list = BrowserUtil.getDisabledPackages(installedApps, protocolList);
                vpnProfile.mAllowedAppsVpn.addAll(list);
                VpnLogcat.debug("disableProtocolList" + list.toString());
            } else if (installedApps != null) {
                for (int i = 0; i < installedApps.size(); i++) {
                    vpnProfile.mAllowedAppsVpn.add(installedApps.get(i).packageName);
                }
            }
        }
    }
}
