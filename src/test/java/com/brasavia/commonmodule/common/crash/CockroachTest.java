package com.brasavia.commonmodule.common.crash;

import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The crash catcher the application installs at start and AppManager removes on exit: a crash
 * on a worker thread reaches the handler instead of ending the app; after uninstall the handler
 * found before is back.
 */
public class CockroachTest {

    @Test
    public void aWorkerCrashReachesTheHandlerUntilUninstalled() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        AtomicReference<Throwable> caught = new AtomicReference<>();
        com.brasavia.presentation.common.crash.Cockroach.install((thread, throwable) -> caught.set(throwable));
        try {
            RuntimeException crash = new RuntimeException("upload failed");
            Thread worker = new Thread(() -> {
                throw crash;
            });
            worker.start();
            worker.join();
            assertSame(crash, caught.get());
        } finally {
            Cockroach.uninstall();
        }
        assertSame(before, Thread.getDefaultUncaughtExceptionHandler());
    }
}
