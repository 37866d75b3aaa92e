/*
 * Joins a mobile string and a password into one value with no separator.
 */
package com.brasavia.utils;

public class AuthorHelper {

    public static String createBasicValue(String mobile, String password) {
        return mobile + password;
    }
}
