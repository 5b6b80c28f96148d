package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import com.zentetro.tools.module.activity.PrivacyPolicyOrServiceActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import data.ProxyApp;

/**
 * Opens pages outside the app (store, web), the terms page, and the clipboard.
 */
public final class BrowserUtil {
    private BrowserUtil() {
    }

    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Opens the store page of the given package. */
    public static void openInBrowser(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void rateApp(Activity activity) {
        openInBrowser(activity, activity.getPackageName());
    }

    public static void openAppUpdate(Activity activity) {
        openInBrowser(activity, activity.getPackageName());
    }

    /** The terms of service, shown by the app's own page screen (type 1). */
    public static void openTermsPage(Activity activity) {
        activity.startActivity(new Intent(activity, PrivacyPolicyOrServiceActivity.class).putExtra("type", 1));
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** False for a Chinese locale, where the app keeps its own traffic out of the VPN. */
    public static boolean isOverseasLocale(Context context) {
        return !Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage());
    }

    /** The packages of the installed apps that are not in the enabled list. */
    public static List<String> getDisabledPackages(List<ProxyApp> apps, List<String> enabled) {
        List<String> disabled = new ArrayList<>();
        for (ProxyApp app : apps) {
            if (!enabled.contains(app.packageName)) {
                disabled.add(app.packageName);
            }
        }
        return disabled;
    }
}
