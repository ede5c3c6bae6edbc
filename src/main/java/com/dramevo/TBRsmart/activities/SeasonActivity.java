/*
 * Shows the seasons and episodes of one series and lets the user move between them with a D-pad or
 * touch. onCreate runs its setup steps in a fixed order. The prefs session must exist before the
 * intent data is read, because isLocalSource picks how the SeriesModel is found. The adapters must
 * exist before loadSeasons, because the local path calls selectSeasons straight away. For a local
 * source, seasons are built by grouping stored episodes. Otherwise the request goes to the API
 * with a SeasonFetchCallback that is given this activity. selectSeasons fills both lists and
 * restores the saved season and episode positions from the SeriesModel. dispatchKeyEvent moves
 * focus between the back button, the season list and the episode list.
 */
package com.dramevo.TBRsmart.activities;

import helpers.ModelHelper;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.dramevo.TBRsmart.R;
import com.dramevo.TBRsmart.models.EpisodeModel;
import com.dramevo.TBRsmart.models.Season;
import com.dramevo.TBRsmart.models.SeriesModel;
import com.dramevo.TBRsmart.models.WordModels;
import com.dramevo.TBRsmart.view.LiveVerticalGridView;

import base.BaseActivity;

import eightbitlab.com.blurview.BlurAlgorithm;
import eightbitlab.com.blurview.BlurController;
import eightbitlab.com.blurview.BlurView;

import io.realm.RealmQuery;
import io.realm.RealmResults;

import listeners.ActivityClickListener;
import listeners.DialogCancelListener;
import listeners.EpisodeFocusListener;
import listeners.EpisodeSelectListener;
import listeners.ExternalPlayerOkListener;
import listeners.SeasonFetchCallback;
import listeners.SeasonFocusListener;
import listeners.SeasonSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import adapters.EpisodeListAdapter;
import adapters.SeasonListAdapter;

import app.storage.AppUtils;
import app.storage.PrefsStore;
import app.storage.SeriesRepository;

import api.ApiFactory;

import utils.ThemeUtils;

public class SeasonActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Raw list whose elements are read as Season objects; selectSeasons casts each entry it uses.
     */
    public ArrayList seasons = new ArrayList<>();

    public List<EpisodeModel> episodes = new ArrayList<>();

    public String imageUrl;
    public String seriesName;
    public String seriesId = "";
    public String categoryName;

    public WordModels words = new WordModels();
    public PrefsStore session;

    /**
     * Read only by the D-pad UP handler: at 0, pressing UP in the season list moves focus to the
     * back button.
     */
    public int seasonFocusIndex = DEFAULT_INDEX;
    public int episodePosition = DEFAULT_INDEX;

    // UI
    public ImageView backImage, backgroundImage;
    public LiveVerticalGridView seasonList, episodeList;
    public TextView nameText;
    public BlurView blurView;

    // Adapters
    public SeasonListAdapter seasonAdapter;
    public EpisodeListAdapter episodeAdapter;

    /**
     * Index of the shown season, chosen in selectSeasons and used by the D-pad handlers to
     * reselect that row.
     */
    public int seasonPosition = DEFAULT_INDEX;
    public String placeholder = "";

    /**
     * Resolved in loadIntentData; selectSeasons reads its saved season and episode positions.
     */
    public SeriesModel series;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_season);

        ThemeUtils.apply(this);

        // Order matters: views must be bound before the blur and grid setup, and the adapters must
        // exist before loadSeasons can fill them.
        initSession();
        loadWords();
        bindViews();
        setupBlurBackground();
        initGrids();
        setupListeners();
        loadIntentData();
        setupAdapters();
        loadSeasons();
        loadSeriesImage();
    }

    private void initSession() {
        session = new PrefsStore(this);
    }

    private void loadWords() {
        words = AppUtils.loadWords(this);
    }

    private void bindViews() {

        backImage = findViewById(R.id.image_back);
        backgroundImage = findViewById(R.id.image_bg);
        blurView = findViewById(R.id.blur_view);

        seasonList = findViewById(R.id.season_list);
        episodeList = findViewById(R.id.episode_list);

        nameText = findViewById(R.id.txt_name);

        findViewById(R.id.progress_bar);
    }

    private void setupBlurBackground() {

        View root = getWindow().getDecorView();
        ViewGroup content = root.findViewById(android.R.id.content);
        Drawable windowBackground = root.getBackground();

        // A new controller blurs the activity's content view into blurView, using the view's
        // current overlay colour.
        BlurController controller = new BlurController(blurView, content, blurView.overlayColor);

        // The BlurView's existing controller is destroyed before it is replaced, so the two
        // controllers do not both stay attached to the view.
        blurView.blurController.destroy();
        blurView.blurController = controller;

        // The window background is used as the drawable behind the blurred frame, and the blur
        // radius is set to 20.
        controller.frameClearDrawable = windowBackground;
        controller.blurAlgorithm = new BlurAlgorithm(this);
        controller.blurRadius = 20.0F;
        controller.i(true);
        controller.setOverlayColor(
                getResources().getColor(R.color.black_50)
        );

        controller.y = true;
    }

    private void initGrids() {

        // On TV the custom grid is used as a single column that keeps focus across relayouts and
        // reports focus changes to its listener; other devices get a plain vertical
        // LinearLayoutManager.
        if (AppUtils.isTv(this)) {

            seasonList.setNumColumns(1);
            seasonList.setPreserveFocusAfterLayout(true);
            seasonList.setOnChildViewHolderSelectedListener(new SeasonFocusListener(new View[]{null}));

            episodeList.setLoop(false);
            episodeList.setNumColumns(1);
            episodeList.setPreserveFocusAfterLayout(true);
            episodeList.setOnChildViewHolderSelectedListener(new EpisodeFocusListener(new View[]{null}));

        } else {

            seasonList.setLayoutManager(new LinearLayoutManager(this));
            seasonList.setHasFixedSize(true);

            episodeList.setLayoutManager(new LinearLayoutManager(this));
            episodeList.setHasFixedSize(true);
        }
    }

    private void setupListeners() {

        // Back button
        backImage.setOnClickListener(new ActivityClickListener(this, 2));

        // The back button starts out unfocusable, so D-pad focus searches pass over it;
        // dispatchKeyEvent makes it focusable only when UP is pressed from the top of a list.
        backImage.setFocusable(false);
    }

    private void loadIntentData() {

        Intent intent = getIntent();

        imageUrl = intent.getStringExtra("image_url");
        seriesName = intent.getStringExtra("series_name");
        seriesId = intent.getStringExtra("series_id");

        // With a local source, or an empty series_id extra, the series is looked up by name;
        // otherwise it is looked up by series_id in the repository's Realm. In both cases seriesId
        // is then taken from the found model.
        series =
                session.isLocalSource() || seriesId.isEmpty()
                        ?
                        SeriesRepository.getInstance()
                                .findByName(seriesName)
                        :
                        (SeriesModel) ModelHelper.findFirst(
                                SeriesRepository.getInstance().realm,
                                SeriesModel.class,
                                "series_id",
                                seriesId);


        seriesId = series.getSeries_id();
        nameText.setText(seriesName);
    }

    private void setupAdapters() {

        // Both adapters start empty; selectSeasons fills them later with setSeasons and
        // setEpisodes.
        seasonAdapter =
                new SeasonListAdapter(
                        this,
                        new ArrayList<>(),
                        new SeasonSelectListener(this));

        seasonList.setAdapter(seasonAdapter);

        episodeAdapter =
                new EpisodeListAdapter(
                        this,
                        new ArrayList<>(),
                        seriesName,
                        categoryName,
                        new EpisodeSelectListener(this));

        episodeList.setAdapter(episodeAdapter);
    }

    private void loadSeasons() {

        // Local path: every EpisodeModel whose series_name matches is loaded from Realm and
        // grouped by season name into the static SeriesRepository.episodesBySeason map. That map
        // is replaced on each call.
        if (session.isLocalSource()) {

            RealmQuery query = SeriesRepository.getInstance().realm.where(EpisodeModel.class);
            query.equalTo("series_name", seriesName);
            RealmResults results = query.findAll();
            ArrayList<EpisodeModel> allEpisodes = new ArrayList<>(results);

            // Group the series' episodes by season name
            SeriesRepository.episodesBySeason = new HashMap<>();
            // Episodes are appended in query order, so each season's list keeps the order Realm
            // returned.
            for (EpisodeModel episode : allEpisodes) {
                String seasonName = episode.getSeason_name();
                List<EpisodeModel> seasonEpisodes = SeriesRepository.episodesBySeason.get(seasonName);
                if (seasonEpisodes == null) {
                    seasonEpisodes = new ArrayList<>();
                }
                seasonEpisodes.add(episode);
                SeriesRepository.episodesBySeason.put(seasonName, seasonEpisodes);
            }

            // The TreeSet orders the season names as plain strings, so "Season 10" comes before
            // "Season 2".
            Set<String> sortedKeys = new TreeSet<>(SeriesRepository.episodesBySeason.keySet());

            // This local list shadows the seasonList grid field inside this method only.
            ArrayList<Season> seasonList = new ArrayList<>();

            for (String key : sortedKeys) {

                List<EpisodeModel> episodes =
                        SeriesRepository.episodesBySeason.get(key);

                if (episodes != null && episodes.size() > 0) {

                    Season season = new Season();

                    season.setName(key);
                    // A season takes its category name from its first episode; an empty list is
                    // skipped, so get(0) is always valid here.
                    season.setCategory_name(episodes.get(0).getCategory_name());
                    season.setEpisodeModels(episodes);

                    seasonList.add(season);
                }
            }

            seasons = seasonList;

            selectSeasons();
            return;
        }
        // Remote path: seasons are fetched with the device id, country code, session id and
        // seriesId. The request runs asynchronously through enqueue, so the seasons are not ready
        // when this method returns.
        final SeasonFetchCallback seasonFetchCallback =
                new SeasonFetchCallback(this);

        ApiFactory.create(
                        session.getDeviceId())
                .fetchSeasons(
                        session.getCountryCode(),
                        session.getSessionId(),
                        seriesId)
                .enqueue(seasonFetchCallback);
    }

    public final void selectSeasons() {

        // With no seasons, nothing is set and both lists stay empty.
        if (seasons.size() > 0) {

            // A saved position past the end falls back to 0. For example, season_pos 4 with 3
            // seasons gives 4 > 2, so season 0 is shown. Only the upper bound is checked.
            seasonPosition =
                    series.getSeason_pos() > seasons.size() - 1
                            ? DEFAULT_INDEX
                            : series.getSeason_pos();

            seasonAdapter.setSeasons(seasons);

            // The episode list shows the chosen season's episodes, and its header label is the
            // season name.
            episodes =
                    ((Season) seasons.get(seasonPosition))
                            .getEpisodeModels();

            episodeAdapter.setEpisodes(
                    episodes,
                    ((Season) seasons.get(seasonPosition))
                            .getName());

            // The same clamp applies to the episode position: episode_pos 7 in a season of 5
            // episodes gives 7 > 4, so the list scrolls to 0.
            episodePosition =
                    series.getEpisode_pos() > episodes.size() - 1
                            ? DEFAULT_INDEX
                            : series.getEpisode_pos();

            episodeList.scrollToPosition(episodePosition);

            // The chosen season is marked in the adapter and selected in the grid. Focus then goes
            // to the season list, so D-pad navigation starts there.
            seasonAdapter.selectPosition(seasonPosition);
            this.seasonList.setSelectedPosition(seasonPosition);
            this.seasonList.requestFocus();
        }
    }

    private void loadSeriesImage() {

        // With a null or empty image_url extra, no image is loaded and the background keeps its
        // layout default.
        if (imageUrl != null && !imageUrl.isEmpty()) {

            Glide.with(this)
                    .load(imageUrl)
                    .into(backgroundImage);

        }
    }

    /**
     * Linear search comparing number with the string form of each season_number. When no season
     * matches, a new Season is returned with the name "Season  " + number, the parsed number and
     * an empty third argument. For example, "3" gives "Season  3" and 3. A number that is not an
     * integer makes parseInt throw NumberFormatException.
     */
    public final Season findSeason(List<Season> list, String number) {

        for (Season s : list) {

            if (number.equals(String.valueOf(s.getSeason_number()))) {

                return s;
            }
        }

        return new Season(
                "Season  " + number,
                Integer.parseInt(number),
                ""
        );
    }

    public final void showExternalPlayerDialog(final int position) {


            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            builder.setTitle(this.words.getInstall_external_player());
        builder.setMessage(this.words.getWant_external_player());
        // The dialog cannot be cancelled, so the user must press OK or Cancel. OK passes the
        // episode position to ExternalPlayerOkListener.
        builder.setCancelable(false);
        builder.setPositiveButton(this.words.getOk(),new ExternalPlayerOkListener(this,position,1));
        builder.setNegativeButton(this.words.getCancel(),DialogCancelListener.CANCEL);
        builder.create().show();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {

        // Only key-down events are intercepted; key-up events and all unhandled keys go to the
        // superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            int keyCode = event.getKeyCode();

            switch (keyCode) {

                case KeyEvent.KEYCODE_DPAD_RIGHT:

                    // Moving RIGHT from the seasons reapplies the selected season and refreshes
                    // its row, then moves focus to the episodes. Returning true stops the default
                    // focus search.
                    if (seasonList.hasFocus()) {

                        seasonAdapter.selectPosition(seasonPosition);

                        seasonAdapter.notifyItemChanged(seasonPosition);

                        episodeList.requestFocus();

                        return true;
                    }

                    if (backImage.hasFocus()) {

                        // Leaving the back button turns its focusability off again, so later focus
                        // searches keep skipping it.
                        backImage.setFocusable(false);

                        episodeList.requestFocus();

                        return true;
                    }

                    break;

                case KeyEvent.KEYCODE_DPAD_DOWN:

                    if (backImage.hasFocus()) {

                        backImage.setFocusable(false);

                        seasonList.requestFocus();

                        return true;
                    }

                    break;

                case KeyEvent.KEYCODE_DPAD_UP:

                    // UP reaches the back button only from the first row of either list. Any other
                    // row falls through to the default focus handling.
                    if ((seasonList.hasFocus()
                            && seasonFocusIndex == 0)
                            ||
                            (episodeList.hasFocus()
                                    && episodePosition == 0)) {

                        // The button must be made focusable first, or requestFocus would fail.
                        backImage.setFocusable(true);

                        backImage.requestFocus();

                        return true;
                    }

                    break;

                case KeyEvent.KEYCODE_DPAD_LEFT:

                    // LEFT from the episodes goes back to the season list, with the shown season
                    // reselected in the adapter.
                    if (episodeList.hasFocus()) {

                        seasonAdapter.selectPosition(seasonPosition);

                        seasonList.requestFocus();

                        return true;
                    }

                    break;
            }
        }

        return super.dispatchKeyEvent(event);
    }
}
