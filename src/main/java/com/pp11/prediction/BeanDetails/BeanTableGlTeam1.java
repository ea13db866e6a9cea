/*
 * Holds per-player values for three player slots, numbered 1 to 3, as plain strings: name, runs,
 * wickets, fours, sixes, batting position and a played flag. Each value has its own setter and
 * getter pair, with no validation, conversion or link between fields, so whatever string a caller
 * stores comes back unchanged. Every field starts as null until its setter runs.
 */
package com.pp11.prediction.BeanDetails;

public class BeanTableGlTeam1 {
    /**
     * All 21 fields are String, so numeric values such as runs, wickets or batting position must
     * be parsed by the caller. A non-numeric or null value is stored exactly as given. The suffix
     * 1, 2 or 3 selects the slot.
     */
    private String player_name_3,player_runs_3,player_wkts_3,player_4s_3,player_6s_3,player_batting_position_3,
            player_name_1,player_runs_1,player_wkts_1,player_4s_1,player_6s_1,player_batting_position_1
    ,player_name_2,player_runs_2,player_wkts_2,player_4s_2,player_6s_2,player_batting_position_2,player_is_played_1,player_is_played_2,player_is_played_3;

    /**
     * Slot 3 accessors come first, following the field order. The order has no effect on
     * behaviour.
     */
    public String getPlayer_name_3() {
        return player_name_3;
    }

    public void setPlayer_name_3(String player_name_3) {
        this.player_name_3 = player_name_3;
    }

    public String getPlayer_runs_3() {
        return player_runs_3;
    }

    public void setPlayer_runs_3(String player_runs_3) {
        this.player_runs_3 = player_runs_3;
    }

    public String getPlayer_wkts_3() {
        return player_wkts_3;
    }

    public void setPlayer_wkts_3(String player_wkts_3) {
        this.player_wkts_3 = player_wkts_3;
    }

    public String getPlayer_4s_3() {
        return player_4s_3;
    }

    public void setPlayer_4s_3(String player_4s_3) {
        this.player_4s_3 = player_4s_3;
    }

    public String getPlayer_6s_3() {
        return player_6s_3;
    }

    public void setPlayer_6s_3(String player_6s_3) {
        this.player_6s_3 = player_6s_3;
    }

    public String getPlayer_batting_position_3() {
        return player_batting_position_3;
    }

    public void setPlayer_batting_position_3(String player_batting_position_3) {
        this.player_batting_position_3 = player_batting_position_3;
    }

    /**
     * Slot 1 accessors follow the same pattern as slot 3 and share no state with the other slots,
     * so filling slot 1 leaves slots 2 and 3 untouched.
     */
    public String getPlayer_name_1() {
        return player_name_1;
    }

    public void setPlayer_name_1(String player_name_1) {
        this.player_name_1 = player_name_1;
    }

    public String getPlayer_runs_1() {
        return player_runs_1;
    }

    public void setPlayer_runs_1(String player_runs_1) {
        this.player_runs_1 = player_runs_1;
    }

    public String getPlayer_wkts_1() {
        return player_wkts_1;
    }

    public void setPlayer_wkts_1(String player_wkts_1) {
        this.player_wkts_1 = player_wkts_1;
    }

    public String getPlayer_4s_1() {
        return player_4s_1;
    }

    public void setPlayer_4s_1(String player_4s_1) {
        this.player_4s_1 = player_4s_1;
    }

    public String getPlayer_6s_1() {
        return player_6s_1;
    }

    public void setPlayer_6s_1(String player_6s_1) {
        this.player_6s_1 = player_6s_1;
    }

    public String getPlayer_batting_position_1() {
        return player_batting_position_1;
    }

    public void setPlayer_batting_position_1(String player_batting_position_1) {
        this.player_batting_position_1 = player_batting_position_1;
    }

    /**
     * Slot 2 accessors get and set values the same way as the other two slots.
     */
    public String getPlayer_name_2() {
        return player_name_2;
    }

    public void setPlayer_name_2(String player_name_2) {
        this.player_name_2 = player_name_2;
    }

    public String getPlayer_runs_2() {
        return player_runs_2;
    }

    public void setPlayer_runs_2(String player_runs_2) {
        this.player_runs_2 = player_runs_2;
    }

    public String getPlayer_wkts_2() {
        return player_wkts_2;
    }

    public void setPlayer_wkts_2(String player_wkts_2) {
        this.player_wkts_2 = player_wkts_2;
    }

    public String getPlayer_4s_2() {
        return player_4s_2;
    }

    public void setPlayer_4s_2(String player_4s_2) {
        this.player_4s_2 = player_4s_2;
    }

    public String getPlayer_6s_2() {
        return player_6s_2;
    }

    public void setPlayer_6s_2(String player_6s_2) {
        this.player_6s_2 = player_6s_2;
    }

    public String getPlayer_batting_position_2() {
        return player_batting_position_2;
    }

    public void setPlayer_batting_position_2(String player_batting_position_2) {
        this.player_batting_position_2 = player_batting_position_2;
    }

    /**
     * The played flags are kept as strings too, so any check on them has to compare text. The
     * class gives no meaning to any particular value.
     */
    public String getPlayer_is_played_1() {
        return player_is_played_1;
    }

    public void setPlayer_is_played_1(String player_is_played_1) {
        this.player_is_played_1 = player_is_played_1;
    }

    public String getPlayer_is_played_2() {
        return player_is_played_2;
    }

    public void setPlayer_is_played_2(String player_is_played_2) {
        this.player_is_played_2 = player_is_played_2;
    }

    public String getPlayer_is_played_3() {
        return player_is_played_3;
    }

    public void setPlayer_is_played_3(String player_is_played_3) {
        this.player_is_played_3 = player_is_played_3;
    }
}
