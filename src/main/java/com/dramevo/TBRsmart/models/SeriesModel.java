/*
 * Holds one series: name, id, category, cover, two int positions, a favourite flag and a resume
 * flag, all public and defaulting to null, 0 or false. SeriesListAdapter reads favorite to add the
 * heart, and SeriesInfoActivity reads cover.
 */
package com.dramevo.TBRsmart.models;

public class SeriesModel {

    public String name;
    public String series_id;
    public String category_id;
    public String category_name;
    public String cover;
    public int season_pos;
    public int episode_pos;
    public boolean favorite;
    public boolean resume;

    public String getName() {
        return name;
    }

    public String getSeries_id() {
        return series_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCover() {
        return cover;
    }

    public int getSeason_pos() {
        return season_pos;
    }

    public int getEpisode_pos() {
        return episode_pos;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
