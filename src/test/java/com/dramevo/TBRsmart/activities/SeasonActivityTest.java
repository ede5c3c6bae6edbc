/*
 * Tests SeasonActivity on seeded data from both sources: which seasons and episodes show, where
 * the saved positions land, season and episode clicks, the back image, and TV d-pad focus. open
 * seeds the data and makes sure a series row exists. It sets the saved season and episode,
 * launches the screen with the name and id extras, and settles until seasons arrive or a toast
 * appears.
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
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

import com.dramevo.TBRsmart.AppRun;
import com.dramevo.TBRsmart.models.CategoryModel;
import com.dramevo.TBRsmart.models.SeasonsResponse;
import com.dramevo.TBRsmart.models.SeriesModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.storage.SeriesRepository;
import io.realm.Realm;
import listeners.SeasonFetchCallback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class SeasonActivityTest {

    private static SeasonActivity open(boolean local, String name, String id) throws Exception {
        AppRun.seed(local);
        SeriesModel series = SeriesRepository.getInstance().findByName(name);
        // A name that isn't in the catalog gets a bare row holding only its name and id, as "Lost"
        // does below.
        if (series == null) {
            series = new SeriesModel();
            series.name = name;
            series.series_id = id;
            Realm.getDefaultInstance().insert(series);
        }
        // Season 1 and episode 5 select the second season, which has one episode, so the local
        // test expects episodePosition 0.
        series.season_pos = 1;
        series.episode_pos = 5;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeasonActivity.class)
                .putExtra("series_name", name).putExtra("series_id", id);
        SeasonActivity activity = Robolectric.buildActivity(SeasonActivity.class, intent).setup().get();
        // Settles up to 50 times while no season has arrived and no toast has shown, so either a
        // server answer or a failure ends the wait.
        for (int i = 0; i < 50 && activity.seasons.isEmpty() && ShadowToast.getTextOfLatestToast() == null; i++) {
            settle(activity);
        }
        settle(activity);
        return activity;
    }

    /**
     * Next intent started anywhere in the application, consumed as it is read, or null if there is
     * none.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void localSeasonsAreEpisodesGroupedByNameWithSavedPositions() throws Exception {
        SeasonActivity activity = open(true, "River Town", "101");
        // The header, both season names and the episodes of season index 1 show, since the saved
        // season picked that one.
        assertEquals(Arrays.asList("River Town", "Season 1", "Season 2", "River Town S2E1"), shown(activity));
        assertEquals(1, activity.seasonPosition);
        assertEquals(0, activity.episodePosition);
    }

    @Test
    public void serverSeasonsAreNamedFromResponseOrByNumber() throws Exception {
        SeasonActivity activity = open(false, "River Town", "101");
        // From the server, a season named in the response keeps that name, and the other is named
        // by its number, shown as "Season  2".
        assertEquals(Arrays.asList("River Town", "Season One", "Season  2", "River Town S2E1"), shown(activity));
        // A response with neither seasons nor episodes gives an empty list; a successful response
        // never touches the null call.
        new SeasonFetchCallback(activity).onResponse(null, Response.success(new SeasonsResponse()));
        assertTrue(activity.seasons.isEmpty());

        // An id the server doesn't know gets a non-successful status, and its code reaches the
        // toast through the HttpException message.
        open(false, "Lost", "999");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("404"));
    }

    @Test
    public void clickingSeasonShowsItsEpisodes() throws Exception {
        SeasonActivity activity = open(true, "River Town", "101");
        // Clicking the first season replaces the episode rows with its two episodes.
        find(activity, "Season 1").performClick();
        settle(activity);
        assertEquals(Arrays.asList("River Town", "Season 1", "Season 2", "River Town S1E1", "River Town S1E2"),
                shown(activity));
    }

    @Test
    public void clickingEpisodeSavesResumeAndPlaysOrOffersExternalPlayer() throws Exception {
        SeasonActivity activity = open(true, "Cold Harbour", "102");
        // No installed app handles the video yet, so the click opens a dialog whose positive
        // button opens an external player's store page.
        find(activity, "Cold Harbour S2E1").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(activity);
        assertEquals("market://details?id=org.videolan.vlc", started().getDataString());
        // Here the negative button only closes the dialog.
        find(activity, "Cold Harbour S2E1").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle(activity);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The clicks also saved the resume point, so the series appears in the resume category
        // with episode position 0, the index of the clicked episode.
        CategoryModel resume = new CategoryModel();
        resume.id = "resume_id";
        SeriesModel saved = SeriesRepository.getInstance().querySeries(resume, "", true, 0).get(0);
        assertEquals("Cold Harbour", saved.getName());
        assertEquals(0, saved.getEpisode_pos());

        Intent play = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("http://127.0.0.1:1/series/102/2.mp4"), "video/*");
        ResolveInfo player = new ResolveInfo();
        player.activityInfo = new ActivityInfo();
        player.activityInfo.packageName = "org.videolan.vlc";
        player.activityInfo.name = "Player";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(play, player);
        find(activity, "Cold Harbour S2E1").performClick();
        Intent played = started();
        assertEquals(Intent.ACTION_VIEW, played.getAction());
        assertEquals(play.getData(), played.getData());
        assertEquals("video/*", played.getType());
    }

    @Test
    public void backImageFinishes() throws Exception {
        SeasonActivity activity = open(true, "River Town", "101");
        activity.backImage.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "+television")
    public void tvDpadMovesBetweenBackSeasonsAndEpisodesAndOnlySeasonsWrap() throws Exception {
        SeasonActivity activity = open(true, "River Town", "101");
        // Robolectric's window leaves touch mode on its first frame and so drops the focus asked for in onCreate
        activity.seasonList.requestFocus();
        // Down from the season list lands on the first season, index 0, and center selects it.
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(0, activity.seasonFocusIndex);
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);

        // Right moves focus into the episodes. Season 1 has two episodes, so two downs stop at
        // episodePosition 1 instead of wrapping.
        key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(activity.episodeList.hasFocus());
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(1, activity.episodePosition);
        key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(activity.seasonList.hasFocus());
        // Up from the first season reaches the back image, and down returns to the seasons, after
        // which the back image no longer takes focus.
        key(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(activity.backImage.hasFocus());
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(activity.seasonList.hasFocus());
        assertFalse(activity.backImage.isFocusable());
    }
}
