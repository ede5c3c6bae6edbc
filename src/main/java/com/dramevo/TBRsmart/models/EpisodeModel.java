/*
 * Plain episode record holding a title, a stream url and the series, season and category names,
 * with getters for four of them.
 */
package com.dramevo.TBRsmart.models;

public class EpisodeModel {

    public String title;
    public String url;
    public String series_name;
    public String season_name;
    public String category_name;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getSeason_name() {
        return season_name;
    }

    public String getCategory_name() {
        return category_name;
    }
}
