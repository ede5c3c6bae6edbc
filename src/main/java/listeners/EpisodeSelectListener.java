/*
 * Handles SeasonActivity's episode list. Each focus or click records episodePosition. A click also
 * saves the series name with the current season and episode positions through SeriesRepository,
 * then opens the episode URL in any app that handles video. When no app does, the activity shows
 * its external-player dialog instead.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;

import com.dramevo.TBRsmart.activities.SeasonActivity;
import com.dramevo.TBRsmart.models.EpisodeModel;

import adapters.TextListAdapter;
import app.storage.SeriesRepository;

public class EpisodeSelectListener implements TextListAdapter.ItemListener<EpisodeModel> {

    public final SeasonActivity activity;

    public EpisodeSelectListener(SeasonActivity activity) {
        this.activity = activity;
    }

    // Focus: remember the episode; click: save where the series stands and play the episode
    @Override
    public void onItem(EpisodeModel episode, int position, boolean clicked) {
        activity.episodePosition = position;
        if (!clicked) {
            return;
        }
        SeriesRepository.getInstance().saveResume(activity.seriesName, activity.seasonPosition, position);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(episode.getUrl()), "video/*");
        // resolveActivity checks for a handler first, because startActivity throws
        // ActivityNotFoundException when there is none.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            activity.showExternalPlayerDialog(position);
        }
    }
}
