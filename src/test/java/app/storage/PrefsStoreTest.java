/*
 * Checks that settings written one after another through one PrefsStore, the category cache among
 * them, read back unchanged through a second PrefsStore on the same application, so no write
 * overwrites another.
 */
package app.storage;

import static org.junit.Assert.assertEquals;

import com.dramevo.TBRsmart.models.CategoryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {

    @Test
    public void settingsWrittenOneAfterAnotherReadBackUnchanged() {
        PrefsStore store = new PrefsStore(RuntimeEnvironment.getApplication());
        CategoryModel drama = new CategoryModel();
        drama.id = "10";
        drama.name = "Drama";

        store.setAuthToken("token-1");
        store.setSessionId("session-2");
        store.saveCategoryCache(Collections.singletonList(drama));
        // Here the device id holds a server base URL, the same form AppRun.seed stores for the
        // remote source.
        store.setDeviceId("http://127.0.0.1:8080/");

        PrefsStore reopened = new PrefsStore(RuntimeEnvironment.getApplication());
        assertEquals("token-1", reopened.getAuthToken());
        assertEquals("session-2", reopened.getSessionId());
        assertEquals("Drama", reopened.getCategories().get(0).getName());
        assertEquals("http://127.0.0.1:8080/", reopened.getDeviceId());
    }
}
