/*
 * Handles SeasonActivity's season list. A focus stores seasonFocusIndex. A click stores
 * seasonPosition, which EpisodeSelectListener later saves, and loads that season's episodes into
 * the episode adapter.
 */
package listeners;

import com.dramevo.TBRsmart.activities.SeasonActivity;
import com.dramevo.TBRsmart.models.Season;

import adapters.TextListAdapter;

public class SeasonSelectListener implements TextListAdapter.ItemListener<Season> {

    public final SeasonActivity activity;

    public SeasonSelectListener(SeasonActivity activity) {
        this.activity = activity;
    }

    // Focus: remember the season; click: show its episodes
    @Override
    public void onItem(Season season, int position, boolean clicked) {
        if (!clicked) {
            activity.seasonFocusIndex = position;
            return;
        }
        activity.seasonPosition = position;
        // The activity's episodes and the adapter now share the season's own list.
        activity.episodes = season.getEpisodeModels();
        activity.episodeAdapter.setEpisodes(activity.episodes, season.getName());
    }
}
