/*
 * Runs after a Realm transaction succeeds and redraws only the stored row of SeriesActivity's
 * series list, so its heart prefix updates. The stored position must still point at that series.
 */
package listeners;

import com.dramevo.TBRsmart.activities.SeriesActivity;

import io.realm.Realm;

// Once the favourite is stored, the series' row shows it
public class FavoriteAddListener implements Realm.Transaction.OnSuccess {

    public final SeriesActivity activity;
    public final int position;

    public FavoriteAddListener(SeriesActivity activity, int position, int mode) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess() {
        activity.seriesAdapter.notifyItemChanged(position);
    }
}
