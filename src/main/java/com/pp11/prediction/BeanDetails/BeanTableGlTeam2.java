/*
 * Holds per-player values for a second group of three player slots, marked by an extra _2 suffix
 * on every field: name, runs, wickets, fours, sixes, batting position and a played flag for slots
 * 1_2, 2_2 and 3_2. Each field is a plain String with its own getter and setter, which store and
 * return the value unchanged with no parsing or checks. Fields start as null, and setting one
 * never affects another.
 */
package com.pp11.prediction.BeanDetails;

public class BeanTableGlTeam2 {
    /**
     * The 21 fields mirror those of BeanTableGlTeam1 with an added _2 suffix, and the two classes
     * share no type or state. Numeric values such as runs, wickets and batting position stay as
     * text, so a null or non-numeric string is kept as given and any parsing falls to the caller.
     */
    private String player_name_1_2,player_runs_1_2,player_wkts_1_2,player_4s_1_2,player_6s_1_2,player_batting_position_1_2
            ,player_name_2_2,player_runs_2_2,player_wkts_2_2,player_4s_2_2,player_6s_2_2,player_batting_position_2_2
    ,player_name_3_2,player_runs_3_2,player_wkts_3_2,player_4s_3_2,player_6s_3_2,player_batting_position_3_2,
    player_is_played_1_2,player_is_played_2_2,player_is_played_3_2;

    /**
     * The played-flag accessors for all three slots come first here. Like the other fields, they
     * accept any string, including null, and the class assigns no meaning to particular values.
     */
    public String getPlayer_is_played_1_2() {
        return player_is_played_1_2;
    }

    public void setPlayer_is_played_1_2(String player_is_played_1_2) {
        this.player_is_played_1_2 = player_is_played_1_2;
    }

    public String getPlayer_is_played_2_2() {
        return player_is_played_2_2;
    }

    public void setPlayer_is_played_2_2(String player_is_played_2_2) {
        this.player_is_played_2_2 = player_is_played_2_2;
    }

    public String getPlayer_is_played_3_2() {
        return player_is_played_3_2;
    }

    public void setPlayer_is_played_3_2(String player_is_played_3_2) {
        this.player_is_played_3_2 = player_is_played_3_2;
    }

    /**
     * Slot 1_2 accessors hold name, runs, wickets, fours, sixes and batting position, each kept
     * exactly as given.
     */
    public String getPlayer_name_1_2() {
        return player_name_1_2;
    }

    public void setPlayer_name_1_2(String player_name_1_2) {
        this.player_name_1_2 = player_name_1_2;
    }

    public String getPlayer_runs_1_2() {
        return player_runs_1_2;
    }

    public void setPlayer_runs_1_2(String player_runs_1_2) {
        this.player_runs_1_2 = player_runs_1_2;
    }

    public String getPlayer_wkts_1_2() {
        return player_wkts_1_2;
    }

    public void setPlayer_wkts_1_2(String player_wkts_1_2) {
        this.player_wkts_1_2 = player_wkts_1_2;
    }

    public String getPlayer_4s_1_2() {
        return player_4s_1_2;
    }

    public void setPlayer_4s_1_2(String player_4s_1_2) {
        this.player_4s_1_2 = player_4s_1_2;
    }

    public String getPlayer_6s_1_2() {
        return player_6s_1_2;
    }

    public void setPlayer_6s_1_2(String player_6s_1_2) {
        this.player_6s_1_2 = player_6s_1_2;
    }

    public String getPlayer_batting_position_1_2() {
        return player_batting_position_1_2;
    }

    public void setPlayer_batting_position_1_2(String player_batting_position_1_2) {
        this.player_batting_position_1_2 = player_batting_position_1_2;
    }

    /**
     * Slot 2_2 accessors are independent of the other slots.
     */
    public String getPlayer_name_2_2() {
        return player_name_2_2;
    }

    public void setPlayer_name_2_2(String player_name_2_2) {
        this.player_name_2_2 = player_name_2_2;
    }

    public String getPlayer_runs_2_2() {
        return player_runs_2_2;
    }

    public void setPlayer_runs_2_2(String player_runs_2_2) {
        this.player_runs_2_2 = player_runs_2_2;
    }

    public String getPlayer_wkts_2_2() {
        return player_wkts_2_2;
    }

    public void setPlayer_wkts_2_2(String player_wkts_2_2) {
        this.player_wkts_2_2 = player_wkts_2_2;
    }

    public String getPlayer_4s_2_2() {
        return player_4s_2_2;
    }

    public void setPlayer_4s_2_2(String player_4s_2_2) {
        this.player_4s_2_2 = player_4s_2_2;
    }

    public String getPlayer_6s_2_2() {
        return player_6s_2_2;
    }

    public void setPlayer_6s_2_2(String player_6s_2_2) {
        this.player_6s_2_2 = player_6s_2_2;
    }

    public String getPlayer_batting_position_2_2() {
        return player_batting_position_2_2;
    }

    public void setPlayer_batting_position_2_2(String player_batting_position_2_2) {
        this.player_batting_position_2_2 = player_batting_position_2_2;
    }

    /**
     * Slot 3_2 accessors; filling this slot leaves slots 1_2 and 2_2 as they were, and an unset
     * getter here still returns null.
     */
    public String getPlayer_name_3_2() {
        return player_name_3_2;
    }

    public void setPlayer_name_3_2(String player_name_3_2) {
        this.player_name_3_2 = player_name_3_2;
    }

    public String getPlayer_runs_3_2() {
        return player_runs_3_2;
    }

    public void setPlayer_runs_3_2(String player_runs_3_2) {
        this.player_runs_3_2 = player_runs_3_2;
    }

    public String getPlayer_wkts_3_2() {
        return player_wkts_3_2;
    }

    public void setPlayer_wkts_3_2(String player_wkts_3_2) {
        this.player_wkts_3_2 = player_wkts_3_2;
    }

    public String getPlayer_4s_3_2() {
        return player_4s_3_2;
    }

    public void setPlayer_4s_3_2(String player_4s_3_2) {
        this.player_4s_3_2 = player_4s_3_2;
    }

    public String getPlayer_6s_3_2() {
        return player_6s_3_2;
    }

    public void setPlayer_6s_3_2(String player_6s_3_2) {
        this.player_6s_3_2 = player_6s_3_2;
    }

    public String getPlayer_batting_position_3_2() {
        return player_batting_position_3_2;
    }

    public void setPlayer_batting_position_3_2(String player_batting_position_3_2) {
        this.player_batting_position_3_2 = player_batting_position_3_2;
    }
}
