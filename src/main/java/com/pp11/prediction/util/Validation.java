package com.pp11.prediction.util;

/**
 * Checks on what the user types before it is sent to the server.
 */
public class Validation {

    /**
     * A mobile number is ten digits, with no spaces or country code.
     */
    public static boolean validMobile(String number) {
        // matches needs the whole string to fit, so eleven digits or a leading "+" fail. Null
        // gives false.
        return number != null && number.matches("[0-9]{10}");
    }
}
