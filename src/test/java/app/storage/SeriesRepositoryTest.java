/*
 * Tests two filters. querySeries matches the category by name for the local source and by id
 * otherwise, and ThemeHelper.bind compares hidden ids without regard to case.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dramevo.TBRsmart.AppRun;
import com.dramevo.TBRsmart.apps.LTVApp;
import com.dramevo.TBRsmart.models.CategoryModel;
import com.dramevo.TBRsmart.models.SeriesModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import theme.ThemeHelper;

@RunWith(RobolectricTestRunner.class)
public class SeriesRepositoryTest {

    @Test
    public void localSourceMatchesCategoryByNameServerSourceById() throws Exception {
        AppRun.seed(true);
        SeriesRepository repository = SeriesRepository.getInstance();
        // Moving one series to another id while its category name stays Drama makes the sources
        // disagree: by name both Drama series match, by id only one does.
        repository.findByName("River Town").category_id = "20";
        CategoryModel drama = new CategoryModel();
        drama.id = "10";
        drama.name = "Drama";

        assertEquals(2, repository.querySeries(drama, "", true, 0).size());
        assertEquals(1, repository.querySeries(drama, "", false, 0).size());
    }

    @Test
    public void hiddenCategoryIdsMatchIgnoringCase() {
        CategoryModel kids = new CategoryModel();
        kids.id = "kids";
        // The cache holds only this category, so hiding it must leave the shown list empty.
        new PrefsStore(RuntimeEnvironment.getApplication()).saveCategoryCache(Collections.singletonList(kids));

        ThemeHelper.bind(Arrays.asList("KIDS"), RuntimeEnvironment.getApplication());

        assertTrue(LTVApp.seriesCategories.isEmpty());
    }
}
