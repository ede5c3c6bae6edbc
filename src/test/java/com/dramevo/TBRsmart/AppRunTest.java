/*
 * Runs the example walk against the server source by swapping its "local" line for "remote". It
 * then checks the printed output for the season screen's texts and for the store-page intent that
 * left the app.
 */
package com.dramevo.TBRsmart;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppRunTest {

    @Test
    public void exampleWalkReachesEpisodeFromServer() throws Exception {
        List<String> steps = Files.readAllLines(Paths.get("stubs/example.steps"));
        steps.set(steps.indexOf("local"), "remote");
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        AppRun.walk(steps, new PrintStream(out, true, "UTF-8"));

        String printed = out.toString("UTF-8");
        // The expected block pins the screen-name line followed directly by that screen's texts
        // joined with " | ".
        assertTrue(printed, printed.contains("== SeasonActivity\nOffice Hours | Pilot Season | Second Shift | Office Hours S2E1\n"));
        assertTrue(printed, printed.contains("intent left the app: android.intent.action.VIEW market://details?id=org.videolan.vlc"));
    }
}
