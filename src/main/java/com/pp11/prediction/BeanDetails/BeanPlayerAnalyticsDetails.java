/*
 * A plain holder that the preview code fills through setters, one bean for each row, and that
 * AdapterPlayerDetailAnalytics reads back. The flag decides which fields matter: a header row uses
 * only the category name, and a player row uses the name, form, team title and picture.
 */
package com.pp11.prediction.BeanDetails;

/**
 * One row of the preview's player analysis: a category header (is_category_name true, with its
 * name) or a player of that category.
 */
public class BeanPlayerAnalyticsDetails {

    /**
     * Defaults to false, so a bean built without setting it counts as a player row.
     */
    private boolean is_category_name;
    /**
     * Every string starts null; the adapter shows a null text as empty and treats a null picture
     * like an empty one.
     */
    private String player_category_name, player_id, player_name, player_form, player_image, player_series_id,
            player_team_id, player_team_title, player_sports_id, player_description, player_category;

    /**
     * Read both for the view type and during binding, so it must not change after the list is
     * shown.
     */
    public boolean isIs_category_name() {
        return is_category_name;
    }

    public void setIs_category_name(boolean is_category_name) {
        this.is_category_name = is_category_name;
    }

    public String getPlayer_category_name() {
        return player_category_name;
    }

    public void setPlayer_category_name(String player_category_name) {
        this.player_category_name = player_category_name;
    }

    public void setPlayer_id(String player_id) {
        this.player_id = player_id;
    }

    public String getPlayer_name() {
        return player_name;
    }

    public void setPlayer_name(String player_name) {
        this.player_name = player_name;
    }

    public String getPlayer_form() {
        return player_form;
    }

    public void setPlayer_form(String player_form) {
        this.player_form = player_form;
    }

    /**
     * May be null or empty, and in either case the adapter shows its placeholder instead of
     * loading a picture.
     */
    public String getPlayer_image() {
        return player_image;
    }

    public void setPlayer_image(String player_image) {
        this.player_image = player_image;
    }

    public void setPlayer_series_id(String player_series_id) {
        this.player_series_id = player_series_id;
    }

    public void setPlayer_team_id(String player_team_id) {
        this.player_team_id = player_team_id;
    }

    public String getPlayer_team_title() {
        return player_team_title;
    }

    public void setPlayer_team_title(String player_team_title) {
        this.player_team_title = player_team_title;
    }

    public void setPlayer_sports_id(String player_sports_id) {
        this.player_sports_id = player_sports_id;
    }

    public void setPlayer_description(String player_description) {
        this.player_description = player_description;
    }

    public void setPlayer_category(String player_category) {
        this.player_category = player_category;
    }
}
