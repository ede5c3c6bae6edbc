/*
 * Retrofit callback that turns a seasons response into SeasonActivity's season list. A
 * non-successful HTTP status is handed to onFailure as an HttpException, and onFailure shows its
 * message in a long toast on the UI thread. On success, each key of the episodes map becomes one
 * season, looked up among the named seasons through activity.findSeason. The new list then
 * replaces activity.seasons before selectSeasons runs.
 */
package listeners;

import android.widget.Toast;

import com.dramevo.TBRsmart.activities.SeasonActivity;
import com.dramevo.TBRsmart.models.EpisodeModel;
import com.dramevo.TBRsmart.models.Season;
import com.dramevo.TBRsmart.models.SeasonsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class SeasonFetchCallback implements Callback<SeasonsResponse> {

    public final SeasonActivity activity;

    public SeasonFetchCallback(SeasonActivity activity) {
        this.activity = activity;
    }

    // One season per episodes key, then the same selection as for the local source
    @Override
    public void onResponse(Call<SeasonsResponse> call, Response<SeasonsResponse> response) {
        if (!response.isSuccessful()) {
            onFailure(call, new HttpException(response));
            return;
        }
        // The seasons field and the views belong to the activity, so the assignment and
        // selectSeasons both run on the UI thread.
        activity.runOnUiThread(() -> {
            SeasonsResponse body = response.body();
            // Absent seasons or episodes count as empty, so an empty response yields an empty
            // season list, as SeasonActivityTest checks.
            List<Season> named = body.seasons == null ? new ArrayList<>() : body.seasons;
            ArrayList<Season> seasons = new ArrayList<>();
            Map<String, List<EpisodeModel>> episodes = body.episodes == null ? new HashMap<>() : body.episodes;
            for (Map.Entry<String, List<EpisodeModel>> entry : episodes.entrySet()) {
                Season season = activity.findSeason(named, entry.getKey());
                season.setEpisodeModels(entry.getValue());
                seasons.add(season);
            }
            activity.seasons = seasons;
            activity.selectSeasons();
        });
    }

    @Override
    public void onFailure(Call<SeasonsResponse> call, Throwable t) {
        activity.runOnUiThread(() -> Toast.makeText(activity, t.getMessage(), Toast.LENGTH_LONG).show());
    }
}
