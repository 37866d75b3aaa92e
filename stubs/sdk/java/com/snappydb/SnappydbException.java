/*
 * Stand-in for SnappyDB (com.snappydb:snappydb-lib 0.5.2 is served, but its store is a native
 * library built for Android devices only, which the JVM cannot load): a small working replacement
 * written from the app's calls (DBUtil), holding only the members the app uses.
 */
package com.snappydb;

/**
 * Any failure of the store: opening it, a missing key, a value that cannot be written or read.
 */
public class SnappydbException extends Exception {

    public SnappydbException(String message) {
        super(message);
    }

    public SnappydbException(String message, Throwable cause) {
        super(message, cause);
    }
}
