package data;

import android.graphics.drawable.Drawable;

/**
 * An installed app that the VPN can include or leave out; id is its package name.
 */
public class ProxyApp {
    public String packageName;
    public String id;
    public String label;
    public Drawable icon;
    public boolean selected;

    public ProxyApp(String packageName, String label, Drawable icon) {
        this.packageName = packageName;
        this.id = packageName;
        this.label = label;
        this.icon = icon;
    }
}
