/*
 * Stand-in for Play in-app updates (com.google.android.play:app-update, which needs the Play store):
 * it always answers "no update available".
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
