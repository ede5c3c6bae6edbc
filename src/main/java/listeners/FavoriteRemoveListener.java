/*
 * Redraws the series row after a removal exactly as FavoriteAddListener does after an add.
 */
package listeners;

import com.dramevo.TBRsmart.activities.SeriesActivity;

public class FavoriteRemoveListener extends FavoriteAddListener {

    public FavoriteRemoveListener(SeriesActivity activity, int position, int mode) {
        super(activity, position, mode);
    }
}
