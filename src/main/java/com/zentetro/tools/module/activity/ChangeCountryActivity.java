/*
 * Screen listing VPN server groups by level. Setup sets the layout and registers the activity with
 * the app's activity stack. initListeners then makes this activity the VpnDownloader listener,
 * observes the view model's server list and requests it. When a fetched list carries a version
 * different from the stored one, the first server's config is downloaded automatically. The
 * TaskCallback methods react to any download, opening the main screen on completion and clearing
 * the stored version on error; onDestroy removes the listener.
 */
package com.zentetro.tools.module.activity;

import com.google.gson.Gson;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentetro.tools.config.Constant;
import com.zentetro.tools.NewMainActivity;
import com.zentetro.tools.R;
import com.zentetro.tools.base.App;
import com.zentetro.tools.base.BasicActivity;
import com.zentetro.tools.http.BaseObserve;
import com.zentetro.tools.http.bean.BaseResult;
import com.zentetro.tools.http.bean.VpnServer;
import com.zentetro.tools.http.bean.VpnServerModel;
import com.zentetro.tools.view.LinearLayoutManagerWrap;

import com.downloader.Progress;

import app.ui.ServerLevelAdapter;
import app.ui.ServerSelectAdapter;
import app.util.PreferenceHelper;
import app.util.TaskCallback;
import app.util.ToastHelper;
import app.util.VpnDownloader;
import app.vpn.VpnViewModel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class ChangeCountryActivity extends BasicActivity implements TaskCallback {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private ServerLevelAdapter adapter;
    private List<VpnServerModel> serverModels;
    /**
     * Given to the activity stack, so the stack does not keep this screen in memory by itself.
     */
    WeakReference<Activity> activityRef = null;
    private VpnViewModel viewModel;
    /**
     * Version of the last non-empty list as text, compared with the preference stored under
     * API_VERSION.
     */
    String currentVersion;
    /**
     * Config URL of the first server, set only when a new list version triggers the automatic
     * download.
     */
    String selectedUrl;
    private String logTag = "NewMainActivity：";
    @Override
    public void initBundle(Bundle extras) {
        setContentView(R.layout.activity_change_country);
        // The same weak reference is the one the back button's finishActivity path acts on.
        activityRef = new WeakReference<Activity>(this);
        App.getActivityStack().addActivity(activityRef);
    }

    @Override
    public void initWidgets() {

        super.initWidgets();
        mTvTitle.setText(R.string.change_country);

    }
    @Override
    public void initListeners() {
        super.initListeners();
        // Downloader events for every download started here arrive at this activity's onPrepare,
        // onComplete and onError until onDestroy clears the listener.
        VpnDownloader.setListener(this);
        observeServerList();
    }

    /**
     * Creates the view model scoped to this activity, observes its server list, then requests it.
     * Each successful non-empty result replaces serverModels and rebuilds the list.
     */
    private void observeServerList() {
        viewModel = new ViewModelProvider(this).get(VpnViewModel.class);
        viewModel.getServerList().observe(this, new BaseObserve<BaseResult<List<VpnServerModel>>>() {
            @Override
            public void onSuccess(BaseResult<List<VpnServerModel>> bean) {
                serverModels=bean.getData();
                // A null or empty list changes nothing: the adapter, stored version and files stay
                // as they were.
                if(serverModels!=null&&serverModels.size()>0){
                    // e.g. version 3 becomes the text "3", the form in which it is both compared
                    // and stored under API_VERSION.
                    currentVersion=String.valueOf(bean.getVersion());
                    // a new server list version switches to its first server and downloads its config;
                    // a first group with no servers has none to switch to
                    List<VpnServer> firstServers = serverModels.get(0).getList();
                    if(!currentVersion.equals(PreferenceHelper.getString(Constant.API_VERSION)) && firstServers != null && !firstServers.isEmpty()){
                        selectedUrl=firstServers.get(0).getOvpnUrl();
                        // The version is stored before the download starts; a failed download
                        // clears it (onError), so the next fetch of the same version repeats it.
                        PreferenceHelper.putString(Constant.API_VERSION,currentVersion);
                        // Records that the version changed and stores the chosen URL as the
                        // current file name for readers of these preferences.
                        PreferenceHelper.putBoolean("IS_API_VER_CHANGE",true);
                        PreferenceHelper.putString("CURRENT_FILE_NAME",selectedUrl);
                        // The directory path is read from the preference under this key; if it
                        // names an existing directory, its files are deleted before the download
                        // starts.
                        String path = PreferenceHelper.getString("/data/user/0/com.zentetro.tools/files/free_vpn/");
                        File file = new File(path);
                        if (file.isDirectory()) {
                            VpnDownloader.deleteFiles(path);
                        }
                        // Start, completion and failure of this download come back through the
                        // TaskCallback methods below.
                        VpnDownloader.download(ChangeCountryActivity.this, selectedUrl);
                    }
                    // The list is rebuilt on every successful non-empty result, whether or not a
                    // download started.
                    setupViews();
                    Log.e(logTag, "onChanged:getAllVpnServerResult " + new Gson().toJson(serverModels));
                }
            }
        });
        viewModel.fetchAllVpnServers();
    }


    /**
     * Builds a new ServerLevelAdapter over the current serverModels and installs it with a fresh
     * layout manager on each call.
     */
    private void setupViews() {
        adapter = new ServerLevelAdapter(ChangeCountryActivity.this,serverModels);
        recyclerView.setLayoutManager(new LinearLayoutManagerWrap(getContext()));
        recyclerView.setAdapter(adapter);

        ServerSelectAdapter selectAdapter = new ServerSelectAdapter();
        selectAdapter.setListener(fileName -> onFileSelected(fileName));
    }

    /**
     * Redraws the list, records the chosen file name, clears the preference-named directory if it
     * exists and downloads that file. Unlike the automatic path, it leaves the stored version
     * unchanged.
     */
    private void onFileSelected(String fileName) {
        adapter.notifyDataSetChanged();
        PreferenceHelper.putString("CURRENT_FILE_NAME", fileName);
        String filePath = PreferenceHelper.getString("/data/user/0/com.zentetro.tools/files/free_vpn/");
        File file = new File(filePath);
        if (file.isDirectory()) {
            VpnDownloader.deleteFiles(filePath);
        }
        VpnDownloader.download(ChangeCountryActivity.this, fileName);
    }



    /**
     * Only the back button id is handled; any other id does nothing.
     */
    private void onViewIdClicked(int id) {
        if(id == R.id.iv_back) {
            App.getActivityStack().finishActivity(this);
        }
    }

    /**
     * Starts the main screen with the AUTO_CONNECT_VPN extra set to true; this screen itself is
     * not finished here.
     */
    private void openMainActivity() {
        Intent intent = new Intent();
        intent.putExtra("AUTO_CONNECT_VPN", true);
        intent.setClass(this, NewMainActivity.class);
        startActivity(intent);
        App.getActivityStack().getAppContext();
    }

    @Override
    public void onResult(Progress result) {

    }

    @Override
    public void onError() {
        PreferenceHelper.putString(Constant.API_VERSION, "");
    }

    @Override
    public void onComplete() {
        openMainActivity();
        ToastHelper.showToastResource(R.string.file_download_complete);
    }

    @Override
    public void onPrepare() {
        ToastHelper.showToastResource(R.string.the_file_is_downloading);
    }

    @Override
    public void onCancel() {

    }

    /**
     * Reached through the view binding's debouncing click listener on the back button.
     */
    @OnClick(R.id.iv_back)
    public void onClickView(View view) {
        onViewIdClicked(view.getId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VpnDownloader.clearListener();
    }
}
