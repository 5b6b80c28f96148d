package app.util;

public class ClickThrottle {

    public static long lastClickTime;

    // True when at least one second has passed since the previous call.
    public static boolean isClickAllowed() {
        long time = System.currentTimeMillis();
        boolean allowed = time - lastClickTime >= 1000;
        lastClickTime = time;
        return allowed;
    }

}
