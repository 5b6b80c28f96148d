/*
 * Picks a random color string from a fixed ARGB list; colors listed twice are twice as likely, and
 * the null check falls back to the first color.
 */
package app.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ColorPalette {

    public static List<String> colors = new ArrayList<>(
            Arrays.asList("#ff5cbb7e", "#ff0f2846", "#ffffb61b",
                    "#ff239d48", "#ffffb61b", "#ff0f2846",
                    "#fff86161", "#fff86161", "#ffe0559a",
                    "#ff60b79e", "#ffe0559a", "#ff5cbb7e"));

    public static String randomColor() {
        int randomIndex = RandomHelper.nextRandomInt(colors.size());
        String color = colors.get(randomIndex);
        return color == null ? "#ff5cbb7e" : color;
    }
}
