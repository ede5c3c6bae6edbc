/*
 * Holds one shared Realm-backed repository for series. querySeries filters by the resume flag, the
 * category name or the category id, then by name text, and may sort. findByName reads one series.
 * setFavorite and saveResume look a series up again by name and update it in asynchronous
 * transactions, each run on the transaction's own realm.
 */
package app.storage;

import com.dramevo.TBRsmart.models.CategoryModel;
import com.dramevo.TBRsmart.models.EpisodeModel;
import com.dramevo.TBRsmart.models.SeriesModel;

import java.util.HashMap;
import java.util.List;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

public final class SeriesRepository {

    public static HashMap<String, List<EpisodeModel>> episodesBySeason = new HashMap<>();

    private static SeriesRepository instance;

    public Realm realm = Realm.getDefaultInstance();

    public static SeriesRepository getInstance() {
        // The first call creates the instance; every later call returns that same one, with the
        // realm it opened.
        if (instance == null) {
            instance = new SeriesRepository();
        }
        return instance;
    }

    // sortOrder: 0 as stored, 1 name A-Z, 2 name Z-A
    public RealmResults<SeriesModel> querySeries(CategoryModel category, String search, boolean local, int sortOrder) {
        RealmQuery<SeriesModel> query = realm.where(SeriesModel.class);
        // The resume category is chosen by its id alone, whatever local says: id "resume_id"
        // matches every series with resume set, from any category.
        if (category.getId().equalsIgnoreCase("resume_id")) {
            query.equalTo("resume", true);
        } else if (local) {
            query.equalTo("category_name", category.getName());
        } else {
            query.equalTo("category_id", category.getId());
        }
        // Matches the text anywhere in the name in any case, so "HARB" keeps "Cold Harbour".
        query.contains("name", search, Case.INSENSITIVE);
        // Zero or a negative value keeps the stored order; 1 sorts ascending and any larger value
        // descending, so 2 gives Z-A.
        if (sortOrder > 0) {
            query.sort("name", sortOrder == 1 ? Sort.ASCENDING : Sort.DESCENDING);
        }
        return query.findAll();
    }

    public SeriesModel findByName(String name) {
        return realm.where(SeriesModel.class).equalTo("name", name).findFirst();
    }

    public void setFavorite(String name, boolean favorite, Realm.Transaction.OnSuccess onSuccess) {
        realm.executeTransactionAsync(r -> r.where(SeriesModel.class).equalTo("name", name).findFirst().favorite = favorite, onSuccess);
    }

    // The series shows in the resume category from then on
    public void saveResume(String name, int seasonPos, int episodePos) {
        realm.executeTransactionAsync(r -> {
            SeriesModel series = r.where(SeriesModel.class).equalTo("name", name).findFirst();
            series.season_pos = seasonPos;
            series.episode_pos = episodePos;
            series.resume = true;
        }, (Realm.Transaction.OnSuccess) null);
    }
}
