package com.brasavia.presentation;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.TempDirectory;

import java.io.File;
import java.nio.file.Path;

/**
 * External storage stays at one folder for the whole test process, as it stays for the app's
 * process on a device: G, FileUtils and the FileProvider keep paths under it in statics, set by
 * whichever test touched them first. Robolectric gives each test a new folder; here each test gets
 * the same folder, emptied. Registered in META-INF/services, so it runs before every test.
 */
public final class DeviceStorage implements TestEnvironmentLifecyclePlugin {
    private static Path sdcard;

    @Override
    public void onSetupApplicationState() {
        if (sdcard == null) {
            sdcard = new TempDirectory("sdcard").create("external");
        }
        for (File file : sdcard.toFile().listFiles()) {
            delete(file);
        }
        ShadowEnvironment.setExternalStorageDirectory(sdcard);
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
