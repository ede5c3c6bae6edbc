/*
 * Lists episodes by title with no row marked at first, since no position equals -1. The episode
 * list can be swapped in place, and each focus or click goes to the listener.
 */
package adapters;

import android.content.Context;

import com.dramevo.TBRsmart.models.EpisodeModel;

import java.util.ArrayList;
import java.util.List;

import listeners.EpisodeSelectListener;

public class EpisodeListAdapter extends TextListAdapter<EpisodeModel> {

    public EpisodeListAdapter(Context context, ArrayList episodes, String seriesName, String categoryName,
                              EpisodeSelectListener listener) {
        super(context, episodes, -1, listener);
    }

    /**
     * The adapter keeps the caller's list itself rather than a copy, and notifyDataSetChanged
     * redraws every row.
     */
    public void setEpisodes(List<EpisodeModel> episodes, String seasonName) {
        items = episodes;
        notifyDataSetChanged();
    }

    @Override
    public String getText(EpisodeModel item) {
        return item.getTitle();
    }
}
