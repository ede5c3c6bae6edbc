/*
 * Turns routed keys into category changes in SeriesActivity.
 */
package listeners;

import com.dramevo.TBRsmart.activities.SeriesActivity;

import adapters.CategoryListAdapter;
import api.KeyRouter;

public class LoadCallbackListener implements KeyRouter.Listener {

    public final SeriesActivity activity;

    public LoadCallbackListener(SeriesActivity activity, int mode) {
        this.activity = activity;
    }

    // Reload (0), next (+1) or previous (-1) category, as a click on it
    @Override
    public void onMove(int move) {
        // The result is clamped to the list. From 0, a move of -1 stays at 0, and at the last
        // category +1 stays there. With no categories the result is 0, and click(0) then throws on
        // the empty list.
        int position = Math.max(0, Math.min(activity.categories.size() - 1, activity.categoryPosition + move));
        ((CategoryListAdapter) activity.categoryList.getAdapter()).click(position);
        activity.categoryList.setSelectedPosition(position);
    }
}
