/*
 * Stand-in for SnappyDB (com.snappydb:snappydb-lib 0.5.2 is served, but its store is a native
 * library built for Android devices only, which the JVM cannot load): a small working replacement
 * written from the app's calls (DBUtil), holding only the members the app uses.
 */
package com.snappydb;

import java.io.Serializable;

/**
 * An open key-value store.
 */
public interface DB {

    void close() throws SnappydbException;

    /** Closes the store and deletes everything it holds. */
    void destroy() throws SnappydbException;

    boolean isOpen() throws SnappydbException;

    void put(String key, Serializable value) throws SnappydbException;

    /** Throws when the key is not in the store. */
    <T extends Serializable> T get(String key, Class<T> className) throws SnappydbException;
}
