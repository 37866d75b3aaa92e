/*
 * Stand-in for SnappyDB (com.snappydb:snappydb-lib 0.5.2 is served, but its store is a native
 * library built for Android devices only, which the JVM cannot load): a small working replacement
 * written from the app's calls (DBUtil), holding only the members the app uses.
 */
package com.snappydb;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * Opens a named store in the app's files folder. The stand-in keeps one file per key in the
 * store's folder (the key's UTF-8 bytes in hex as the file name), holding the value in Java
 * serialization, so values survive closing the store and restarting the app.
 */
public class SnappyDB {

    public static class Builder {
        private final Context context;
        private String name = "snappydb";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public DB build() throws SnappydbException {
            File dir = new File(context.getFilesDir(), name);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new SnappydbException("Failed to open the store " + dir);
            }
            return new FileDB(dir);
        }
    }

    private static final class FileDB implements DB {
        private final File dir;
        private boolean open = true;

        FileDB(File dir) {
            this.dir = dir;
        }

        private File fileOf(String key) throws SnappydbException {
            if (!open) {
                throw new SnappydbException("The store is closed");
            }
            if (key == null || key.isEmpty()) {
                throw new SnappydbException("Key must not be empty");
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : key.getBytes(StandardCharsets.UTF_8)) {
                sb.append(String.format("%02x", b));
            }
            return new File(dir, sb.toString());
        }

        @Override
        public void close() {
            open = false;
        }

        @Override
        public void destroy() {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            dir.delete();
            open = false;
        }

        @Override
        public boolean isOpen() {
            return open;
        }

        @Override
        public void put(String key, Serializable value) throws SnappydbException {
            File file = fileOf(key);
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(value);
            } catch (IOException e) {
                file.delete();
                throw new SnappydbException("Failed to put " + key, e);
            }
        }

        @Override
        public <T extends Serializable> T get(String key, Class<T> className) throws SnappydbException {
            File file = fileOf(key);
            if (!file.isFile()) {
                throw new SnappydbException("Failed to get " + key + ": NotFound");
            }
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return className.cast(in.readObject());
            } catch (IOException | ClassNotFoundException | ClassCastException e) {
                throw new SnappydbException("Failed to get " + key, e);
            }
        }
    }
}
