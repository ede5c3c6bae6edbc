/*
 * Lists series by name, with a heart before each favourite. Focus, click and long click go to the
 * public SeriesActionListener field rather than to TextListAdapter's item listener, which is null
 * here. That field must be set before any row is focused, clicked or long-pressed.
 */
package adapters;

import android.content.Context;

import com.dramevo.TBRsmart.models.SeriesModel;

import java.util.List;

public class SeriesListAdapter extends TextListAdapter<SeriesModel> {

    public SeriesActionListener listener;

    public SeriesListAdapter(Context context, List<SeriesModel> series, boolean isMovie) {
        super(context, series, -1, null);
    }

    public void setSeries(List<SeriesModel> series) {
        items = series;
        notifyDataSetChanged();
    }

    @Override
    public String getText(SeriesModel item) {
        return item.isFavorite() ? "\u2665 " + item.getName() : item.getName();
    }

    @Override
    public void onItem(SeriesModel item, int position, boolean clicked) {
        // A click passes only the series and a focus passes only its position.
        if (clicked) {
            listener.onItemClicked(item);
        } else {
            listener.onItemFocused(position);
        }
    }

    // A long click adds the series to the favourites, or removes it
    @Override
    public boolean onLongClick(SeriesModel item, int position) {
        if (item.isFavorite()) {
            listener.onRemoveFavorite(item, position);
        } else {
            listener.onAddFavorite(item, position);
        }
        // Returning true consumes the long press, so Android does not also run the row's click
        // handler.
        return true;
    }

    public interface SeriesActionListener {

        void onItemFocused(int viewPosition);

        void onAddFavorite(SeriesModel items, int viewPosition);

        void onItemClicked(SeriesModel items);

        void onRemoveFavorite(SeriesModel items, int viewPosition);
    }
}
