package com.dramevo.TBRsmart.apps;

import android.app.Application;

import com.dramevo.TBRsmart.models.CategoryModel;

import java.util.ArrayList;

/**
 * Static fields here live as long as the process does.
 */
public class LTVApp extends Application {

    // Series categories shown, set by ThemeHelper.bind
    public static ArrayList<CategoryModel> seriesCategories = new ArrayList<>();
}
