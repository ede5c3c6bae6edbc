/*
 * Lists seasons by name with the first row marked as selected. The season list can be swapped in
 * place, and focus and click go to the listener.
 */
package adapters;

import android.content.Context;

import com.dramevo.TBRsmart.models.Season;

import java.util.ArrayList;
import java.util.List;

import listeners.SeasonSelectListener;

public class SeasonListAdapter extends TextListAdapter<Season> {

    public SeasonListAdapter(Context context, ArrayList seasons, SeasonSelectListener listener) {
        super(context, seasons, 0, listener);
    }

    public void setSeasons(List<Season> seasons) {
        items = seasons;
        notifyDataSetChanged();
    }

    @Override
    public String getText(Season item) {
        return item.getName();
    }
}
