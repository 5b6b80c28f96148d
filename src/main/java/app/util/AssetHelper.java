/*
 * Checks whether a file name appears among the entries at the root of the app's assets, logging
 * every entry and printing whether the file was found.
 */
package app.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;

public class AssetHelper {

    public static boolean hasAsset(Context context, String fileName) {
        boolean isHas = false;
        AssetManager manager = context.getAssets();
        try {
            // Names of the files at the root of the assets
            String[] names = manager.list("");
            for (int i = 0; i < names.length; i++) {
                VpnLogcat.error(names[i]);
                // Only the argument is trimmed, so an asset name must match it exactly; nested
                // paths such as "dir/file" never match root entries.
                if (names[i].equals(fileName.trim())){
                    isHas = true;
                    System.out.println(fileName + "存在");
                    break;
                }
            }
            if (!isHas) {
                System.out.println(fileName + "不存在");
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println(fileName+"不存在");
            isHas = false;
        }
        return isHas;
    }

}
