/*
 * Lists the device's launcher activities, except those of this app's own package, as ProxyApp
 * entries holding package name, label and icon. loadApps queries the PackageManager for
 * ACTION_MAIN activities in the launcher category. It resolves each icon through getAppIcon and
 * getIconDrawable, which fall back to the system default app icon whenever a resource or drawable
 * cannot be loaded.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import data.ProxyApp;

public class InstalledAppsLoader {
    public List<ProxyApp> apps;
    public Context context;
    public PackageManager packageManager;
    public int iconDensity;
    public String tag = "GetAllApps";

    public InstalledAppsLoader(Context context) {
        apps = new ArrayList<>();
        this.context = context;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        packageManager = context.getPackageManager();
        // Captured once here; getIconDrawable loads every icon at this launcher large-icon
        // density.
        iconDensity = activityManager.getLauncherLargeIconDensity();
    }

    /**
     * Reloads on every call and returns the same list object, so a list returned earlier is
     * cleared and refilled by a later call.
     */
    public List<ProxyApp> getApps() {
        loadApps();
        return apps;
    }

    public Drawable getDefaultIcon() {
        return getIconDrawable(Resources.getSystem(), android.R.mipmap.sym_def_app_icon);
    }

    public Drawable getAppIcon(ActivityInfo activityInfo) {
        Resources res = null;
        try {
            res = packageManager.getResourcesForApplication(activityInfo.applicationInfo);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (res != null) {
            int iconId = activityInfo.getIconResource();
            if (iconId != 0) {
                return getIconDrawable(res, iconId);
            }
        }
        // Reached when the app's resources are not found or the activity declares no icon, i.e.
        // resource id 0.
        return getDefaultIcon();
    }

    public Drawable getIconDrawable(Resources res, int id) {
        Drawable d = null;
        try {
            d = res.getDrawableForDensity(id, iconDensity);
        } catch (Resources.NotFoundException ignored) {
        }
        if (d == null) {
            d = getDefaultIcon();
        }

        return d;
    }

    public void loadApps() {
        apps.clear();
        String name;
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> pkgAppsList = packageManager.queryIntentActivities(mainIntent, 0);
        // Each launcher activity gives its own entry, so a package with two launcher activities
        // appears twice. The icon is loaded before the own-package check, even for entries that
        // are then skipped.
        for (int i = 0; i < pkgAppsList.size(); i++) {

            String packageName = pkgAppsList.get(i).activityInfo.applicationInfo.packageName;
            name = pkgAppsList.get(i).loadLabel(packageManager).toString();
            if (name == null) {
                name = pkgAppsList.get(i).activityInfo.name;
            }
            Drawable icon = getAppIcon(pkgAppsList.get(i).activityInfo);
            if (!packageName.equals(context.getPackageName())) {
                apps.add(new ProxyApp(packageName, name, icon));
            }
        }
    }
}
