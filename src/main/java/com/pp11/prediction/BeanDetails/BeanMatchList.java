package com.pp11.prediction.BeanDetails;

/**
 * The fixture list's older match type; the fragments still declare lists of it.
 */
public class BeanMatchList {

    /**
     * It has no fields, so nothing is read into it or out of it.
     */
    public static class MatchList {
    }
}
