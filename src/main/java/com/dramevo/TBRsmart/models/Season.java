/*
 * Holds one season: display name, number, cover, category and the episodes shown when the season
 * is clicked. The no-argument constructor leaves every field null or 0, which suits Gson parsing
 * of SeasonsResponse.
 */
package com.dramevo.TBRsmart.models;

import java.util.List;

public class Season {

    public String name;
    public int season_number;
    public String cover;
    public String category_name;
    /**
     * Stays null until setEpisodeModels is called. SeasonSelectListener hands it straight to the
     * episode adapter, so it must be set before the season is clicked.
     */
    public List<EpisodeModel> episodeModels;

    public Season() {
    }

    public Season(String name, int season_number, String cover) {
        this.name = name;
        this.season_number = season_number;
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSeason_number() {
        return season_number;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public List<EpisodeModel> getEpisodeModels() {
        return episodeModels;
    }

    public void setEpisodeModels(List<EpisodeModel> episodeModels) {
        this.episodeModels = episodeModels;
    }
}
