/*
 * Lists series for one category in a grid next to a category list, with a sort spinner, a search
 * box and a top navigation bar. onCreate picks the first category that has any series. The series
 * shown are always the result of SeriesRepository.querySeries for the current category, search
 * text and sort order. The sort spinner and the search watcher both rerun that query, and both
 * read the other's current value. A series click opens SeasonActivity for the "resume_id" category
 * and SeriesInfoActivity for any other category. On TV, the navigation bar views start
 * unfocusable. dispatchKeyEvent switches them on and off as D-pad focus moves between the bar, the
 * spinner and the two lists.
 */
package com.dramevo.TBRsmart.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dramevo.TBRsmart.R;
import com.dramevo.TBRsmart.activities.mobile.LiveMobileActivity;
import com.dramevo.TBRsmart.apps.LTVApp;
import com.dramevo.TBRsmart.models.CategoryModel;
import com.dramevo.TBRsmart.models.SeriesModel;
import com.dramevo.TBRsmart.models.WordModels;
import com.dramevo.TBRsmart.view.CustomSpinner;
import com.dramevo.TBRsmart.view.LiveVerticalGridView;

import base.BaseActivity;

import io.realm.RealmResults;

import listeners.CategorySelectListener;
import listeners.CategoryFocusListener;
import listeners.FavoriteAddListener;
import listeners.FavoriteRemoveListener;
import listeners.LoadCallbackListener;
import listeners.SeriesFocusListener;

import java.util.ArrayList;
import java.util.Iterator;

import adapters.CategoryListAdapter;
import adapters.SeriesListAdapter;
import adapters.SortOptionAdapter;

import theme.ThemeHelper;

import app.storage.PrefsStore;
import app.storage.AppUtils;
import app.storage.SeriesRepository;

import api.KeyRouter;

import utils.ArrayHelper;
import utils.ThemeUtils;

public class SeriesActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Taken from LTVApp.seriesCategories; each element is cast to CategoryModel where it is used.
     */
    public ArrayList categories;
    public ArrayList<String> sortOptions = new ArrayList<>();

    public WordModels words;
    public PrefsStore session;

    public int categoryPosition = DEFAULT_INDEX;

    /**
     * Index into sortOptions. It is stored under "series_order", defaults to 1, and is passed to
     * every querySeries call.
     */
    public int sortOrder = DEFAULT_INDEX;

    /**
     * seriesIndex is updated by the adapter's focus callback. Both indices drive the UP and the
     * rewind or fast-forward handling in dispatchKeyEvent.
     */
    public int categoryIndex = DEFAULT_INDEX, seriesIndex = DEFAULT_INDEX;

    public TextView homeText, liveText, movieText, seriesText, categoryText, searchText, backText;
    public EditText searchInput;
    public LiveVerticalGridView seriesList, categoryList;
    public LinearLayout backLayout, searchLayout;
    public CustomSpinner sortSpinner;

    public SeriesListAdapter seriesAdapter;

    /**
     * The result currently shown in the grid. It is replaced on each sort or search change, and
     * its size bounds fast-forward.
     */
    public RealmResults<SeriesModel> filteredSeries;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_series);

        ThemeUtils.apply(this);

        session = new PrefsStore(this);

        words =
                AppUtils.loadWords(this);

        backLayout = findViewById(R.id.ly_back);
        searchLayout = findViewById(R.id.ly_search);
        homeText = findViewById(R.id.txt_home);
        liveText = findViewById(R.id.txt_live);
        movieText = findViewById(R.id.txt_movie);
        seriesText = findViewById(R.id.txt_series);
        categoryText = findViewById(R.id.txt_category);
        searchText = findViewById(R.id.txt_search);
        backText = findViewById(R.id.txt_back);

        searchInput = findViewById(R.id.et_search);
        seriesList = findViewById(R.id.recycler_series);
        categoryList = findViewById(R.id.recycler_category);

        sortSpinner = findViewById(R.id.sort_spinner);


        // On TV the category grid is a non-looping single column that keeps focus across
        // relayouts. Other devices get a vertical LinearLayoutManager.
        if (AppUtils.isTv(this)) {

            categoryList.setNumColumns(1);
            categoryList.setLoop(false);
            categoryList.setPreserveFocusAfterLayout(true);
            categoryList.setOnChildViewHolderSelectedListener(new CategoryFocusListener(new View[]{null}));

        } else {
            categoryList.setLayoutManager(new LinearLayoutManager(this));
            categoryList.setHasFixedSize(true);

        }

        if (AppUtils.isTv(this)) {
            // The series grid has 5 columns on both device types. dispatchKeyEvent relies on this:
            // seriesIndex < 5 means the first row.
            seriesList.setNumColumns(5);
            seriesList.setLoop(false);
            seriesList.setPreserveFocusAfterLayout(true);
            seriesList.setOnChildViewHolderSelectedListener(new SeriesFocusListener(new View[]{null}));
        } else {
            seriesList.setLayoutManager(new GridLayoutManager(this, 5));
            seriesList.setHasFixedSize(true);

        }
        // ================= WORDS =================

        homeText.setText(words.getHome());
        searchText.setText(words.getSearch());
        backText.setText(words.getBack());
        liveText.setText(words.getLive_tv());
        movieText.setText(words.getMovies());
        seriesText.setText(words.getSeries());


        backLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        homeText.setOnClickListener(this);
        liveText.setOnClickListener(this);
        movieText.setOnClickListener(this);

        // Sort labels come from the loaded words, so their order must match the sortOrder indices
        // stored in prefs.
        sortOptions = AppUtils.getSortOptions(words);

        ThemeHelper.bind(session.getFilterTags(), this);

        categories = LTVApp.seriesCategories;

        // The scan picks the first category whose unsorted, unfiltered query is not empty. If none
        // has series, categoryPosition stays 0. The categories list must hold at least one entry,
        // because get(categoryPosition) is called below.
        for (int i = 0; i < categories.size(); i++) {

            RealmResults<SeriesModel> categorySeries =
                    SeriesRepository.getInstance().querySeries(
                            (CategoryModel) categories.get(i),
                            "",
                            session.isLocalSource(),
                            DEFAULT_INDEX
                    );

            if (categorySeries.size() > 0) {

                categoryPosition = i;
                break;
            }
        }

        // The saved sort order is read before the first query, so the grid opens already sorted
        // that way.
        sortOrder =
                session.prefs.getInt("series_order", 1);

        filteredSeries =
                SeriesRepository.getInstance().querySeries(
                        (CategoryModel) categories.get(categoryPosition),
                        "",
                        session.isLocalSource(),
                        sortOrder
                );

        // The header shows the category name followed by its series count in parentheses.
        categoryText.setText(
                ((CategoryModel) categories.get(categoryPosition)).getName()
                        + "(" + filteredSeries.size() + ")"
        );

        // Category clicks go to CategorySelectListener, which is built with this activity.
        CategoryListAdapter categoryAdapter =
                new CategoryListAdapter(
                        this,
                        categories,
                        categoryPosition,
                        false,
                        session.isLocalSource(),
                        false,
                        new CategorySelectListener(this, 9));

        categoryList.setAdapter(categoryAdapter);
        categoryList.setSelectedPosition(categoryPosition);


        // ================= SERIES LIST =================
        seriesAdapter =
                new SeriesListAdapter(
                        this,
                        filteredSeries,
                        false
                );

        // The adapter reports focus, favourite changes and clicks through this listener. Favourite
        // changes call setFavorite by series name, with true to add and false to remove, and pass
        // the item's view position on to the result listener.
        seriesAdapter.listener = new SeriesListAdapter.SeriesActionListener() {

            @Override
            public void onItemFocused(int viewPosition) {
                seriesIndex = viewPosition;
            }

            @Override
            public void onAddFavorite(SeriesModel items, int viewPosition) {
                SeriesRepository.getInstance().setFavorite(items.getName(), true, new FavoriteAddListener(SeriesActivity.this, viewPosition, 2));
            }

            @Override
            public void onItemClicked(SeriesModel items) {
                Intent intent;

                // The category id is compared case-insensitively. For the resume category, the
                // series name and id are passed, which are the extras SeasonActivity reads. No
                // image_url is sent, so that screen loads no background image.
                if (((CategoryModel) categories.get(categoryPosition)).getId().equalsIgnoreCase("resume_id")) {

                    intent = new Intent(SeriesActivity.this,
                            SeasonActivity.class);
                    intent.putExtra("series_name", items.getName());
                    intent.putExtra("series_id", items.getSeries_id());

                } else {


                    intent = new Intent(SeriesActivity.this,
                            SeriesInfoActivity.class);

                    intent.putExtra("series_id", items.getSeries_id());
                    intent.putExtra("name", items.getName());

                    String categoryName;

                    // For a local source, the item's own category name is used. Otherwise the
                    // item's category_id is matched case-insensitively against every series
                    // category. If nothing matches, "UnNamed Category" is kept.
                    if (session.isLocalSource()) {
                        categoryName = items.getCategory_name();
                    } else {
                        categoryName = "UnNamed Category";
                        String categoryId = items.getCategory_id();
                        Iterator iterator = LTVApp.seriesCategories.iterator();
                        while (iterator.hasNext()) {
                            CategoryModel category = (CategoryModel) iterator.next();
                            if (categoryId.equalsIgnoreCase(category.getId())) {
                                categoryName = category.getName();
                                break;
                            }
                        }
                    }

                    intent.putExtra("category_name",
                            categoryName);
                }

                startActivity(intent);
            }

            @Override
            public void onRemoveFavorite(SeriesModel items, int viewPosition) {
                SeriesRepository.getInstance().setFavorite(items.getName(), false, new FavoriteRemoveListener(SeriesActivity.this, viewPosition, 2));
            }

        };

        seriesList.setAdapter(seriesAdapter);

        // ================= SORT =================
        SortOptionAdapter sortOptionAdapter = new SortOptionAdapter(this, sortOptions);
        sortSpinner.setAdapter(sortOptionAdapter);
        // The initial selection is set before the listener is attached. The onItemSelected guard
        // then skips requerying when the reported position already equals sortOrder.
        sortSpinner.setSelection(sortOrder);

        sortSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(
                            AdapterView<?> parent,
                            View view,
                            int position,
                            long id) {

                        // A new sort order is saved asynchronously with apply, and the current
                        // category is requeried. The search box text is kept, so a filtered list
                        // stays filtered under the new order.
                        if (sortOrder != position) {

                            sortOrder = position;
                            SharedPreferences.Editor editor = session.prefs.edit();
                            editor.putInt("series_order", position);
                            editor.apply();

                            filteredSeries = SeriesRepository
                                    .getInstance()
                                    .querySeries(
                                            (CategoryModel)
                                                    categories.get(categoryPosition),
                                            searchInput.getText().toString(),
                                            session.isLocalSource(),
                                            sortOrder
                                    );

                            // After the new results are shown, the grid selection resets to the
                            // first item.
                            seriesAdapter.setSeries(filteredSeries);

                            seriesList.setSelectedPosition(DEFAULT_INDEX);
                        }
                    }

                    @Override
                    public void onNothingSelected(
                            AdapterView<?> parent) {
                    }
                });

        // ================= SEARCH =================

        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(
                    CharSequence s, int start,
                    int count, int after) {
            }

            @Override
            public void onTextChanged(
                    CharSequence s, int start,
                    int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each text change requeries the current category with the new text and the
                // current sort order. An empty string matches the same query used at startup.
                filteredSeries =
                        SeriesRepository.getInstance().querySeries(
                                (CategoryModel)
                                        categories.get(categoryPosition),
                                s.toString(),
                                session.isLocalSource(),
                                sortOrder
                        );

                seriesAdapter.setSeries(filteredSeries);

                seriesList.setSelectedPosition(
                        DEFAULT_INDEX);
            }
        });

        // On TV the navigation bar starts unfocusable, so initial D-pad focus stays on the lists.
        // It is re-enabled only through the UP and LEFT paths in dispatchKeyEvent.
        if (AppUtils.isTv(this)) {
            setNavigationFocusable(false);
        }

        categoryList.requestFocus();

        // The router gets two keys grouped in an array plus two more keys, and reports to a
        // LoadCallbackListener built with this activity.
        KeyRouter keyRouter = new KeyRouter(this);
        keyRouter.bindKeys(
                ArrayHelper.of(
                        ThemeHelper.KEY_PRIMARY,
                        ThemeHelper.KEY_SECONDARY
                ),
                ThemeHelper.KEY_TERTIARY,
                ThemeHelper.KEY_QUATERNARY
        );
        keyRouter.listener = new LoadCallbackListener(this, 7);
    }

    /**
     * Toggles focusability for the navigation bar, the search input and the back and search
     * layouts together, so D-pad focus searches include or skip all of them at once.
     */
    public final void setNavigationFocusable(boolean focusable) {

        homeText.setFocusable(focusable);
        liveText.setFocusable(focusable);
        movieText.setFocusable(focusable);
        seriesText.setFocusable(focusable);
        searchInput.setFocusable(focusable);
        backLayout.setFocusable(focusable);
        searchLayout.setFocusable(focusable);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {

        // Only key-down events are routed here. Unhandled keys and all key-up events fall through
        // to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            switch (event.getKeyCode()) {

                // DOWN steps from the top bar to the second row: home goes to back, and live or
                // movie goes to search. The series tab or the search input goes to the sort
                // spinner, and back or search goes to the category list. Leaving the bar for a
                // list or the spinner disables the bar's focusability.
                case KeyEvent.KEYCODE_DPAD_DOWN:

                    if (homeText.hasFocus()) {

                        backLayout.requestFocus();

                        return true;
                    }

                    if (liveText.hasFocus() ||
                            movieText.hasFocus()) {

                        searchLayout.requestFocus();

                        return true;
                    }

                    if (seriesText.hasFocus() ||
                            searchInput.hasFocus()) {

                        setNavigationFocusable(false);

                        sortSpinner.requestFocus();

                        return true;
                    }

                    if (backLayout.hasFocus() ||
                            searchLayout.hasFocus()) {

                        setNavigationFocusable(false);

                        categoryList.requestFocus();

                        return true;
                    }

                    if (sortSpinner.hasFocus()) {

                        seriesList.requestFocus();

                        return true;
                    }

                    break;


                case KeyEvent.KEYCODE_DPAD_UP:

                    // UP from the first category re-enables the bar and focuses back. From back or
                    // search, focus moves to the tab above. From the first row of the series grid
                    // it moves to the spinner, and from the spinner to the series tab.
                    if (categoryList.hasFocus()
                            && categoryIndex == 0) {

                        setNavigationFocusable(true);

                        backLayout.requestFocus();

                        return true;
                    }

                    if (backLayout.hasFocus()) {

                        homeText.requestFocus();

                        return true;
                    }

                    if (searchLayout.hasFocus()) {

                        liveText.requestFocus();

                        return true;
                    }

                    if (seriesList.hasFocus()
                            && seriesIndex < 5) {

                        sortSpinner.requestFocus();

                        return true;
                    }

                    if (sortSpinner.hasFocus()) {

                        setNavigationFocusable(true);

                        seriesText.requestFocus();

                        return true;
                    }

                    break;


                case KeyEvent.KEYCODE_DPAD_LEFT:

                    // LEFT from the spinner re-enables the bar and moves to search. LEFT on home,
                    // the category list or back is consumed, so focus cannot leave those views to
                    // the left.
                    if (sortSpinner.hasFocus()) {

                        setNavigationFocusable(true);

                        searchLayout.requestFocus();

                        return true;
                    }

                    if (homeText.hasFocus()
                            || categoryList.hasFocus()
                            || backLayout.hasFocus()) {

                        return true;
                    }

                    break;


                case KeyEvent.KEYCODE_DPAD_RIGHT:

                    if (categoryList.hasFocus()) {

                        seriesList.requestFocus();

                        return true;
                    }

                    if (searchLayout.hasFocus()) {

                        setNavigationFocusable(false);

                        seriesList.requestFocus();

                        return true;
                    }

                    // RIGHT is consumed on the spinner and the search input, so focus stays where
                    // it is.
                    if (sortSpinner.hasFocus()
                            || searchInput.hasFocus()) {

                        return true;
                    }

                    break;


                case KeyEvent.KEYCODE_MEDIA_REWIND:

                    if (categoryList.hasFocus()) {

                        // Rewind jumps back 10 rows only when the index is above 10. For example,
                        // 15 becomes 5, but 10 stays 10.
                        if (categoryIndex > 10) {

                            categoryIndex -= 10;

                            categoryList.setSelectedPosition(
                                    categoryIndex);
                        }

                    } else if (seriesList.hasFocus()
                            && seriesIndex > 10) {

                        seriesIndex -= 10;

                        seriesList.setSelectedPosition(
                                seriesIndex);
                    }

                    break;


                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:

                    if (categoryList.hasFocus()) {

                        // Fast-forward jumps 10 only while index < size - 11, so the target stays
                        // below size - 1. For example, with 30 items, 18 becomes 28, while 19 does
                        // not move.
                        if (categoryIndex
                                < categories.size() - 11) {

                            categoryIndex += 10;

                            categoryList.setSelectedPosition(
                                    categoryIndex);
                        }

                    } else if (seriesList.hasFocus()
                            && seriesIndex
                            < filteredSeries.size() - 11) {

                        seriesIndex += 10;

                        seriesList.setSelectedPosition(
                                seriesIndex);
                    }

                    break;


                case KeyEvent.KEYCODE_BACK:

                    // finish() is called, and then the event still goes on to the superclass,
                    // because this case breaks instead of returning.
                    finish();

                    break;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        Intent intent = null;

        // Back and home close this screen. Movie and live start their screen and then close this
        // one. Live picks the TV or mobile class. Search opens on top with is_live false and
        // leaves this screen open, so leaving search returns here.
        if (id == R.id.ly_back
                || id == R.id.txt_home) {

            finish();

        } else if (id == R.id.txt_movie) {

            intent = new Intent(this, MovieActivity.class);

            startActivity(intent);
            finish();

        } else if (id == R.id.ly_search) {

            intent = new Intent(this, SearchActivity.class);
            intent.putExtra("is_live", false);

            startActivity(intent);

        } else if (id == R.id.txt_live)

        {

            intent = AppUtils.isTv(this)
                    ?
                    new Intent(this, LiveActivity.class)
                    :
                    new Intent(this, LiveMobileActivity.class);

            startActivity(intent);
            finish();
        }

    }


}
