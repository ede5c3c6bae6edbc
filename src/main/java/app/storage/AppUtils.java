/*
 * Static helpers for detecting a television UI mode, building the word labels, and listing sort
 * labels at the positions SeriesRepository.querySeries takes as sortOrder.
 */
package app.storage;

import android.content.Context;
import android.content.res.Configuration;

import com.dramevo.TBRsmart.models.WordModels;

import java.util.ArrayList;
import java.util.Arrays;

public final class AppUtils {

    public static boolean isTv(Context context) {
        int uiMode = context.getResources().getConfiguration().uiMode;
        // Masking keeps only the type bits, so night-mode or other flags set in uiMode don't stop
        // a match.
        return (uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static WordModels loadWords(Context context) {
        return new WordModels();
    }

    // Index = SeriesRepository's sort order
    public static ArrayList<String> getSortOptions(WordModels words) {
        return new ArrayList<>(Arrays.asList(words.getDefault_order(), words.getName_az(), words.getName_za()));
    }
}
