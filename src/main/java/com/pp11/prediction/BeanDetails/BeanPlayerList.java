package com.pp11.prediction.BeanDetails;

/**
 * A player of a match's list; the fixture fragments and the list adapter declare lists of it.
 */
public class BeanPlayerList {
}
