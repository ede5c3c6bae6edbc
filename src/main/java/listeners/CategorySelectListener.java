/*
 * Drives SeriesActivity's category list by writing straight into the activity's public fields. A
 * focus only stores categoryIndex. A click stores categoryPosition, asks the repository for that
 * category's series with an empty search text and the activity's source and sort order, and shows
 * the result.
 */
package listeners;

import com.dramevo.TBRsmart.activities.SeriesActivity;
import com.dramevo.TBRsmart.models.CategoryModel;

import adapters.TextListAdapter;
import app.storage.SeriesRepository;

public class CategorySelectListener implements TextListAdapter.ItemListener<CategoryModel> {

    public final SeriesActivity activity;

    public CategorySelectListener(SeriesActivity activity, int mode) {
        this.activity = activity;
    }

    // Focus: remember the category; click: show its series
    @Override
    public void onItem(CategoryModel category, int position, boolean clicked) {
        if (!clicked) {
            activity.categoryIndex = position;
            return;
        }
        activity.categoryPosition = position;
        // filteredSeries is replaced before it goes to the adapter, so the activity and the
        // adapter hold the same list.
        activity.filteredSeries = SeriesRepository.getInstance().querySeries(
                category, "", activity.session.isLocalSource(), activity.sortOrder);
        activity.seriesAdapter.setSeries(activity.filteredSeries);
        // Returns to the first series. The title then reads, for example, Drama(12) for 12 series.
        activity.seriesList.setSelectedPosition(0);
        activity.categoryText.setText(category.getName() + "(" + activity.filteredSeries.size() + ")");
    }
}
