/*
 * Scripted driver for the whole app in tests. seed fills the preferences and Realm from the
 * catalog. settle runs the main looper and lays out a fixed window, the texts, shown and find
 * helpers read what is visible, and key sends key events through the view root. walk keeps a stack
 * of open activities that grows with each in-app intent and drops finished ones, and it prints the
 * top screen after each step. Other tests reuse these static helpers.
 */
package com.dramevo.TBRsmart;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dramevo.TBRsmart.activities.SeriesActivity;
import com.dramevo.TBRsmart.models.CategoryModel;
import com.dramevo.TBRsmart.models.EpisodeModel;
import com.dramevo.TBRsmart.models.SeasonsResponse;
import com.dramevo.TBRsmart.models.SeriesModel;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import app.storage.PrefsStore;
import io.realm.Realm;
import server.IptvServer;

/**
 * Starts the app under Robolectric as the host would: seeds the settings and the Realm from
 * stubs/catalog.json (remote source: starts the IPTV server stand-in), launches SeriesActivity,
 * then follows the steps of the file given with -Dsteps=FILE and prints each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    /**
     * Kept in this static field, so later remote seeds reuse the running server and its port.
     */
    static HttpServer server;

    // The cached categories, hidden ids, source and series (local: also the episodes) that login and sync would store
    public static void seed(boolean local) throws Exception {
        // The path is relative to the working directory, so runs must start from the module root.
        JsonObject catalog = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/catalog.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        Gson gson = new Gson();
        PrefsStore session = new PrefsStore(RuntimeEnvironment.getApplication());
        session.saveCategoryCache(gson.fromJson(catalog.get("categories"), new TypeToken<List<CategoryModel>>() {}.getType()));
        session.saveStringListForKey("filter_tags", gson.fromJson(catalog.get("hidden"), new TypeToken<List<String>>() {}.getType()));
        // apply updates the in-memory preferences at once, so activities built right after see the
        // flag before the disk write ends.
        session.prefs.edit().putBoolean("local_source", local).apply();
        Realm realm = Realm.getDefaultInstance();
        // Clearing first keeps series from an earlier seed out of this run's queries.
        realm.deleteAll();
        for (JsonElement element : catalog.getAsJsonArray("series")) {
            SeriesModel series = gson.fromJson(element, SeriesModel.class);
            realm.insert(series);
            // The same JSON element is read again as a SeasonsResponse to reach its episodes map,
            // keyed by season; each episode then gets its series' name and category name.
            for (List<EpisodeModel> episodes : gson.fromJson(element, SeasonsResponse.class).episodes.values()) {
                for (EpisodeModel episode : episodes) {
                    episode.series_name = series.name;
                    episode.category_name = series.category_name;
                }
                // Only the local source keeps episodes in Realm; the remote source fetches them
                // from the server, which was given the same catalog.
                if (local) {
                    realm.insert(episodes);
                }
            }
        }
        if (!local) {
            if (server == null) {
                server = IptvServer.start(catalog, 0);
            }
            // The port is read back from the running server rather than fixed, then stored as the
            // base URL.
            session.setDeviceId("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
    }

    // Runs the main looper a while, so that the server's answers arrive, and lays the screen out
    public static void settle(Activity activity) throws InterruptedException {
        // Ten rounds of idling with 30 ms sleeps give about 300 ms for answers on the server's
        // threads to be posted to the main looper.
        for (int i = 0; i < 10; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(30);
        }
        View root = activity.getWindow().getDecorView();
        // A fixed exact 1280 by 2000 size lets lists lay out and bind their rows the same way on
        // every run.
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 2000);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Depth-first walk in child order that skips hidden subtrees and empty texts, so a list that
     * is not shown adds none of its rows.
     */
    static void texts(View view, List<TextView> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    // The visible texts of the open dialog, else of the activity, in screen order
    public static List<TextView> texts(Activity activity) {
        List<TextView> out = new ArrayList<>();
        // The latest dialog counts only while it still shows; once it is dismissed the activity's
        // window is read instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        texts(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView(), out);
        return out;
    }

    public static List<String> shown(Activity activity) {
        List<String> shown = new ArrayList<>();
        for (TextView text : texts(activity)) {
            shown.add(text.getText().toString());
        }
        return shown;
    }

    // The view showing exactly this text, else the first that contains it
    public static TextView find(Activity activity, String text) {
        TextView found = null;
        for (TextView view : texts(activity)) {
            String shown = view.getText().toString();
            // An exact match wins at once, even after a partial one, so "Drama" finds the Drama
            // row rather than an earlier "Drama(2)".
            if (shown.equals(text)) {
                return view;
            }
            if (found == null && shown.contains(text)) {
                found = view;
            }
        }
        return found;
    }

    // Through the window, as a remote's key comes: the activity first, then focus moves
    public static void key(Activity activity, int keyCode) {
        // Marks the window focused before dispatching, as a real window is when a remote's keys
        // arrive.
        activity.getWindow().getDecorView().getViewRootImpl().windowFocusChanged(true);
        // Sends a down event and then an up event, idling after each, so handlers on either action
        // and anything they post run before returning.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().getViewRootImpl().dispatchInputEvent(new KeyEvent(action, keyCode));
            shadowOf(getMainLooper()).idle();
        }
    }

    /**
     * Each step is a verb and an optional argument. Lines that are exactly "tv" or "remote" also
     * set the television qualifier and the server source before the app starts. Lines that match
     * no verb still print the screen.
     */
    public static void walk(List<String> steps, PrintStream out) throws Exception {
        if (steps.contains("tv")) {
            RuntimeEnvironment.setQualifiers("+television");
        }
        seed(!steps.contains("remote"));
        Deque<Activity> screens = new ArrayDeque<>();
        screens.push(Robolectric.buildActivity(SeriesActivity.class).setup().get());
        String toast = null;
        for (String step : steps) {
            Activity activity = screens.peek();
            settle(activity);
            // Example: "longclick River Town" gives the verb longclick and the argument River
            // Town; a line with no space gets an empty argument.
            String[] words = step.trim().split(" ", 2);
            String arg = words.length > 1 ? words[1] : "";
            // Both click verbs end in "click", so one lookup serves them, and a view that can't be
            // found prints a note instead of failing the walk.
            TextView view = words[0].endsWith("click") ? find(activity, arg) : null;
            if (words[0].endsWith("click") && view == null) {
                out.println("not on screen: " + arg);
            } else if (words[0].equals("click")) {
                view.performClick();
            } else if (words[0].equals("longclick")) {
                view.performLongClick();
            } else if (words[0].equals("type")) {
                ((EditText) activity.findViewById(R.id.et_search)).setText(arg);
            } else if (words[0].equals("key")) {
                key(activity, KeyEvent.keyCodeFromString(arg));
            } else if (words[0].equals("sort")) {
                ((Spinner) activity.findViewById(R.id.sort_spinner)).setSelection(Integer.parseInt(arg));
            } else if (words[0].equals("dialog")) {
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(arg.equals("ok")
                        ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
            } else if (words[0].equals("back")) {
                key(activity, KeyEvent.KEYCODE_BACK);
            }
            shadowOf(getMainLooper()).idle();
            Intent next;
            // Drains every intent started during the step. One without a component leaves the app
            // and is only printed; each one naming a class is built as the new top screen.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) {
                    out.println("intent left the app: " + next.getAction() + " " + next.getData());
                } else {
                    // Finished screens are dropped before the push, so a screen that finished
                    // itself while starting another leaves the stack.
                    screens.removeIf(Activity::isFinishing);
                    screens.push(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class), next).setup().get());
                }
            }
            screens.removeIf(Activity::isFinishing);
            // Once every screen has finished there is nothing left to show, so the walk stops
            // early.
            if (screens.isEmpty()) {
                out.println("== app closed");
                return;
            }
            settle(screens.peek());
            out.println("== " + screens.peek().getClass().getSimpleName());
            out.println(String.join(" | ", shown(screens.peek())));
            // A toast is printed only when its text differs from the last one printed, since the
            // latest toast stays reported through later steps.
            if (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(toast)) {
                toast = ShadowToast.getTextOfLatestToast();
                out.println("toast: " + toast);
            }
        }
    }

    @Test
    public void run() throws Exception {
        // The steps file defaults to stubs/example.steps when no steps property is given.
        walk(Files.readAllLines(Paths.get(System.getProperty("steps", "stubs/example.steps"))), System.out);
    }
}
