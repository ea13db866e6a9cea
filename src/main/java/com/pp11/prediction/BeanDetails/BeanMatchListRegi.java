/*
 * Holds the types that Gson fills from the server's match answers; of these, only MatchList
 * carries data. MatchList has getters but no setters, so its values come only from Gson's
 * reflection, and each value is null when the answer lacks its key.
 */
package com.pp11.prediction.BeanDetails;

import com.google.gson.annotations.SerializedName;

/**
 * What Gson reads from the register answer and the match lists: "user_details", "match_list" (and
 * each sport's list) and "app_setting_data".
 */
public class BeanMatchListRegi {

    /**
     * Has no fields, so Gson reads a "user_details" object into it but keeps none of its keys.
     */
    public static class UserDetail {
    }

    /**
     * Also empty; FragMatchKabbadi reads the settings from the raw JSON rather than through this
     * type.
     */
    public static class AppSettingDatum {
    }

    /**
     * Every value stays a string as sent, counts and dates included, so each reader parses what it
     * needs.
     */
    public static class MatchList {
        @SerializedName("match_id")
        private String matchId;
        @SerializedName("match_title")
        private String matchTitle;
        @SerializedName("team1_name")
        private String team1Name;
        @SerializedName("team2_name")
        private String team2Name;
        @SerializedName("team1_img")
        private String team1Img;
        @SerializedName("team2_img")
        private String team2Img;
        // "yyyy-MM-dd" and "HH:mm:ss"
        @SerializedName("start_date")
        private String startDate;
        @SerializedName("start_time")
        private String startTime;
        @SerializedName("stadium_name")
        private String stadiumName;
        /**
         * Also a string, so a count such as "1200" arrives as text and not as a number.
         */
        @SerializedName("total_match_view_counts")
        private String totalMatchViewCounts;
        private String is_preview_available;
        private String is_preview_available_text;
        /**
         * The key must match the server's spelling exactly, or Gson leaves the field null.
         */
        @SerializedName("grand_leauge_team")
        private String grandLeaugeTeam;
        @SerializedName("small_leauge_team")
        private String smallLeaugeTeam;
        @SerializedName("hth_match_details")
        private String hthMatchDetails;
        @SerializedName("team1_playing11")
        private String team1Playing11;
        @SerializedName("team2_playing11")
        private String team2Playing11;
        @SerializedName("match_description")
        private String matchDescription;

        public String getMatchId() {
            return matchId;
        }

        public String getMatchTitle() {
            return matchTitle;
        }

        public String getTeam1Name() {
            return team1Name;
        }

        public String getTeam2Name() {
            return team2Name;
        }

        public String getTeam1Img() {
            return team1Img;
        }

        public String getTeam2Img() {
            return team2Img;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStadiumName() {
            return stadiumName;
        }

        public String getTotalMatchViewCounts() {
            return totalMatchViewCounts;
        }

        public String getIs_preview_available() {
            return is_preview_available;
        }

        public String getIs_preview_available_text() {
            return is_preview_available_text;
        }

        public String getGrandLeaugeTeam() {
            return grandLeaugeTeam;
        }

        public String getSmallLeaugeTeam() {
            return smallLeaugeTeam;
        }

        public String getHthMatchDetails() {
            return hthMatchDetails;
        }

        public String getTeam1Playing11() {
            return team1Playing11;
        }

        public String getTeam2Playing11() {
            return team2Playing11;
        }

        public String getMatchDescription() {
            return matchDescription;
        }
    }
}
