/*
 * Tests SeriesActivity, with the server source seeded before each test. It covers the lists shown,
 * category changes by click and remote key, sorting, search, opening series info or seasons,
 * favourites and moves to other screens. It also covers TV focus and the jump keys. rows keeps
 * only the shown texts after the "Comedy" label, and started checks the class of the next started
 * activity.
 */
package com.dramevo.TBRsmart.activities;

import static com.dramevo.TBRsmart.AppRun.find;
import static com.dramevo.TBRsmart.AppRun.key;
import static com.dramevo.TBRsmart.AppRun.settle;
import static com.dramevo.TBRsmart.AppRun.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.dramevo.TBRsmart.AppRun;
import com.dramevo.TBRsmart.activities.mobile.LiveMobileActivity;
import com.dramevo.TBRsmart.models.SeriesModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import app.storage.SeriesRepository;
import io.realm.Realm;
import theme.ThemeHelper;

@RunWith(RobolectricTestRunner.class)
public class SeriesActivityTest {

    @Before
    public void seed() throws Exception {
        AppRun.seed(false);
    }

    private static SeriesActivity open() throws Exception {
        SeriesActivity activity = Robolectric.buildActivity(SeriesActivity.class).setup().get();
        settle(activity);
        return activity;
    }

    private static List<String> rows(SeriesActivity activity) throws Exception {
        settle(activity);
        List<String> shown = shown(activity);
        // Relies on "Comedy" being the last category label on screen, so everything after it is a
        // series row, as in the opening test's list.
        return shown.subList(shown.indexOf("Comedy") + 1, shown.size());
    }

    private static Intent started(String activity) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(activity, intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void openingShowsVisibleCategoriesAndFirstCategoryWithSeries() throws Exception {
        // The resume category comes first but is empty, so Drama, the first category with series,
        // is shown, with its series sorted A-Z.
        assertEquals(Arrays.asList("Home", "Live TV", "Movies", "Series", "Back", "Search", "Drama(2)", "Name A-Z",
                "Continue watching", "Drama", "Comedy", "Cold Harbour", "River Town"), shown(open()));
    }

    @Test
    public void clickAndRemoteKeysChangeCategory() throws Exception {
        SeriesActivity activity = open();
        find(activity, "Comedy").performClick();
        assertEquals(Arrays.asList("Office Hours"), rows(activity));
        assertEquals("Comedy(1)", activity.categoryText.getText().toString());

        // Three presses of the previous-category key end on the resume category, which holds no
        // series.
        key(activity, ThemeHelper.KEY_QUATERNARY);
        key(activity, ThemeHelper.KEY_QUATERNARY);
        key(activity, ThemeHelper.KEY_QUATERNARY);
        assertEquals("Continue watching(0)", activity.categoryText.getText().toString());
        // After moving on to Drama and typing "river", the reload key leaves both Drama series
        // listed, not only the matching one.
        key(activity, ThemeHelper.KEY_TERTIARY);
        activity.searchInput.setText("river");
        key(activity, ThemeHelper.KEY_SECONDARY);
        assertEquals(Arrays.asList("Cold Harbour", "River Town"), rows(activity));
        assertEquals("Drama(2)", activity.categoryText.getText().toString());
    }

    @Test
    public void sortOptionReordersSeriesAndIsStored() throws Exception {
        SeriesActivity activity = open();
        // Position 2, name Z-A, reverses the rows and stores 2 under series_order.
        activity.sortSpinner.setSelection(2);
        assertEquals(Arrays.asList("River Town", "Cold Harbour"), rows(activity));
        assertEquals(2, activity.session.prefs.getInt("series_order", 1));
    }

    @Test
    public void searchKeepsSeriesWhoseNameContainsTextInAnyCase() throws Exception {
        SeriesActivity activity = open();
        // Search keeps names that contain the text in any case, and clearing it brings every row
        // back.
        activity.searchInput.setText("HARB");
        assertEquals(Arrays.asList("Cold Harbour"), rows(activity));
        activity.searchInput.setText("");
        assertEquals(Arrays.asList("Cold Harbour", "River Town"), rows(activity));
    }

    @Test
    public void clickingSeriesOpensItsInfoOrInResumeItsSeasons() throws Exception {
        // With the stored category name changed, the info intent still carries Drama, the name of
        // the category being browsed.
        SeriesRepository.getInstance().findByName("River Town").category_name = "Elsewhere";
        SeriesActivity activity = open();
        find(activity, "River Town").performClick();
        Intent info = started(SeriesInfoActivity.class.getName());
        assertEquals("101", info.getStringExtra("series_id"));
        assertEquals("River Town", info.getStringExtra("name"));
        assertEquals("Drama", info.getStringExtra("category_name"));

        SeriesInfoActivity infoActivity = Robolectric.buildActivity(SeriesInfoActivity.class, info).setup().get();
        find(infoActivity, "Seasons").performClick();
        Intent seasons = started(SeasonActivity.class.getName());
        assertEquals("101", seasons.getStringExtra("series_id"));
        // The seasons intent carries the same id along with the series' cover URL.
        assertEquals("http://127.0.0.1:1/covers/101.jpg", seasons.getStringExtra("image_url"));

        // In the resume category, a click opens the series' seasons directly instead of its info
        // screen.
        SeriesRepository.getInstance().saveResume("Office Hours", 0, 0);
        find(activity, "Continue watching").performClick();
        settle(activity);
        find(activity, "Office Hours").performClick();
        Intent resume = started(SeasonActivity.class.getName());
        assertEquals("Office Hours", resume.getStringExtra("series_name"));
        assertEquals("201", resume.getStringExtra("series_id"));
    }

    @Test
    public void localSourceSeriesCarriesItsOwnCategoryName() throws Exception {
        // Locally the id change doesn't hide the series, because categories match by name, and the
        // intent carries its category name, Drama.
        AppRun.seed(true);
        SeriesRepository.getInstance().findByName("Cold Harbour").category_id = "20";
        find(open(), "Cold Harbour").performClick();
        assertEquals("Drama", started(SeriesInfoActivity.class.getName()).getStringExtra("category_name"));
    }

    @Test
    public void longClickAddsThenRemovesFavourite() throws Exception {
        SeriesActivity activity = open();
        SeriesModel series = SeriesRepository.getInstance().findByName("River Town");
        find(activity, "River Town").performLongClick();
        // A long click shows a heart before the name and sets the stored flag; a second long click
        // removes both.
        assertEquals(Arrays.asList("Cold Harbour", "\u2665 River Town"), rows(activity));
        assertTrue(series.favorite);

        find(activity, "River Town").performLongClick();
        assertEquals(Arrays.asList("Cold Harbour", "River Town"), rows(activity));
        assertFalse(series.favorite);
    }

    @Test
    public void navigationFinishesOrStartsOtherScreens() throws Exception {
        SeriesActivity activity = open();
        // Search starts SearchActivity with is_live false and keeps this screen open; the movie
        // and live texts start their own screens and finish this one.
        activity.searchLayout.performClick();
        assertFalse(started(SearchActivity.class.getName()).getBooleanExtra("is_live", true));
        assertFalse(activity.isFinishing());
        activity.movieText.performClick();
        started(MovieActivity.class.getName());
        assertTrue(activity.isFinishing());

        activity = open();
        // Outside TV mode the live text opens the mobile live screen; the TV test below expects
        // LiveActivity.
        activity.liveText.performClick();
        started(LiveMobileActivity.class.getName());
        assertTrue(activity.isFinishing());

        activity = open();
        // The back layout and the back key each finish the screen.
        activity.backLayout.performClick();
        assertTrue(activity.isFinishing());
        activity = open();
        key(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "+television")
    public void tvDpadMovesFocusAndMediaKeysJumpTenRows() throws Exception {
        // Twenty-three extra Drama series make 25 rows, enough for the jumps of ten tested below.
        for (int i = 0; i < 23; i++) {
            SeriesModel series = new SeriesModel();
            series.name = "Drama " + (char) ('a' + i);
            series.category_id = "10";
            Realm.getDefaultInstance().insert(series);
        }
        SeriesActivity activity = open();
        // Robolectric's window leaves touch mode on its first frame and so drops the focus asked for in onCreate
        activity.categoryList.requestFocus();
        // Up from the category list first selects index 0, then moves on to the back layout and
        // the home text. Two downs return to the list, after which the home text no longer takes
        // focus.
        key(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(0, activity.categoryIndex);
        key(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(activity.backLayout.hasFocus());
        key(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(activity.homeText.hasFocus());
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(activity.categoryList.hasFocus());
        assertFalse(activity.homeText.isFocusable());

        key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(activity.seriesList.hasFocus());
        // Three fast-forwards end at row 20, and one rewind moves back ten rows to 10.
        key(activity, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        key(activity, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        key(activity, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        assertEquals(20, activity.seriesIndex);
        key(activity, KeyEvent.KEYCODE_MEDIA_REWIND);
        assertEquals(10, activity.seriesList.getSelectedPosition());

        // In TV mode the live text starts LiveActivity instead of the mobile screen.
        activity.liveText.performClick();
        started(LiveActivity.class.getName());
    }
}
