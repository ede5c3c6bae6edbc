/*
 * Paints the activity's window background black when the stored dark-mode preference is on;
 * otherwise the theme's background stays.
 */
package utils;

import android.app.Activity;
import android.graphics.Color;

import app.storage.PrefsStore;

public final class ThemeUtils {

    public static void apply(Activity activity) {
        if (new PrefsStore(activity).isDarkMode()) {
            activity.getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        }
    }
}
