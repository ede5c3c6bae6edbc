/*
 * Holds the app's interface labels as public strings, each starting with an English default and
 * read through getters. SeriesInfoActivity, for example, labels its seasons link with getSeasons.
 */
package com.dramevo.TBRsmart.models;

public class WordModels {

    /**
     * Navigation and section titles.
     */
    public String home = "Home";
    public String search = "Search";
    public String back = "Back";
    public String live_tv = "Live TV";
    public String movies = "Movies";
    public String series = "Series";
    public String seasons = "Seasons";
    /**
     * Labels for the three sort choices: default order, then name ascending and name descending.
     */
    public String default_order = "Default";
    public String name_az = "Name A-Z";
    public String name_za = "Name Z-A";
    /**
     * Title and question of the prompt to install an external player when no app can play a video.
     */
    public String install_external_player = "Install external player";
    public String want_external_player = "No app can play this video. Install an external player?";
    /**
     * Button labels for dialogs.
     */
    public String ok = "OK";
    public String cancel = "Cancel";

    public String getHome() {
        return home;
    }

    public String getSearch() {
        return search;
    }

    public String getBack() {
        return back;
    }

    public String getLive_tv() {
        return live_tv;
    }

    public String getMovies() {
        return movies;
    }

    public String getSeries() {
        return series;
    }

    public String getSeasons() {
        return seasons;
    }

    public String getDefault_order() {
        return default_order;
    }

    public String getName_az() {
        return name_az;
    }

    public String getName_za() {
        return name_za;
    }

    public String getInstall_external_player() {
        return install_external_player;
    }

    public String getWant_external_player() {
        return want_external_player;
    }

    public String getOk() {
        return ok;
    }

    public String getCancel() {
        return cancel;
    }
}
