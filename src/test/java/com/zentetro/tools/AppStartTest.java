/*
 * Checks what the Application does at start with no test step. It writes the download folder's
 * path into preferences from background work, and it stores a device id in the settings_data
 * preferences. The test polls up to 200 times at 50 ms, about ten seconds, before it asserts.
 */
package com.zentetro.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.util.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestBase {

    @Test
    public void applicationStartWritesDeviceIdAndDownloadFolder() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String key = "/data/user/0/com.zentetro.tools/files/free_vpn/";
        // Polls because the path is written asynchronously, and stops as soon as the preference is
        // non-empty.
        for (int i = 0; i < 200 && PreferenceHelper.getString(key).isEmpty(); i++) {
            Thread.sleep(50);
        }
        File folder = new File(app.getFilesDir(), "quick_vpn");
        assertEquals(folder.getAbsolutePath() + "/", PreferenceHelper.getString(key));
        assertEquals(true, folder.isDirectory());
        SharedPreferences settings = app.getSharedPreferences("settings_data", Context.MODE_PRIVATE);
        assertNotEquals("NULL", settings.getString("device_id", "NULL"));
    }
}
