/*
 * Holds the remote key codes for category navigation and reload. bind rebuilds
 * LTVApp.seriesCategories from the categories cached in PrefsStore and drops each one whose id
 * equals a hidden id in any case.
 */
package theme;

import android.content.Context;
import android.view.KeyEvent;

import com.dramevo.TBRsmart.apps.LTVApp;
import com.dramevo.TBRsmart.models.CategoryModel;

import java.util.ArrayList;
import java.util.List;

import app.storage.PrefsStore;

public final class ThemeHelper {

    // Remote keys: primary and secondary reload, tertiary next category, quaternary previous category
    public static final int KEY_PRIMARY = KeyEvent.KEYCODE_PROG_RED;
    public static final int KEY_SECONDARY = KeyEvent.KEYCODE_PROG_GREEN;
    public static final int KEY_TERTIARY = KeyEvent.KEYCODE_CHANNEL_UP;
    public static final int KEY_QUATERNARY = KeyEvent.KEYCODE_CHANNEL_DOWN;

    // The categories shown: the cached categories less the hidden ids
    public static void bind(List<String> hiddenIds, Context context) {
        // A new list is assigned rather than the old one cleared, so a holder of the previous list
        // still sees it unchanged.
        LTVApp.seriesCategories = new ArrayList<>();
        for (CategoryModel category : new PrefsStore(context).getCategories()) {
            boolean hidden = false;
            for (String id : hiddenIds) {
                // Example: hidden id "KIDS" hides the category with id "kids", as
                // SeriesRepositoryTest checks.
                hidden |= id.equalsIgnoreCase(category.getId());
            }
            if (!hidden) {
                LTVApp.seriesCategories.add(category);
            }
        }
    }
}
