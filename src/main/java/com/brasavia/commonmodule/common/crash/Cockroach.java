/*
 * Replaces the process's default uncaught-exception handler with one that passes each uncaught
 * throwable to the given ExceptionHandler. QuitCockroachException is the exception: it is
 * swallowed. install remembers the handler found on its first call, and uninstall puts that
 * handler back. Both methods are synchronized on the class.
 */
package com.brasavia.commonmodule.common.crash;

/**
 * 全局异常捕获：install 之后，任何线程未捕获的异常都交给 ExceptionHandler，而不是结束进程；
 * uninstall 恢复原来的处理器。
 */
public class Cockroach {

    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }

    private static Thread.UncaughtExceptionHandler sPreviousHandler;
    private static boolean sInstalled = false;

    /**
     * A second install only swaps the handler; the one to restore stays the one found first.
     */
    public static synchronized void install(final ExceptionHandler exceptionHandler) {
        if (!sInstalled) {
            sPreviousHandler = Thread.getDefaultUncaughtExceptionHandler();
            sInstalled = true;
        }
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            // With a null handler, every uncaught throwable is dropped without being handled or
            // rethrown.
            if (exceptionHandler != null && !(throwable instanceof QuitCockroachException)) {
                exceptionHandler.handlerException(thread, throwable);
            }
        });
    }

    public static synchronized void uninstall() {
        if (!sInstalled) {
            return;
        }
        sInstalled = false;
        // If no handler was set before install, this restores null, which returns to the
        // platform's default behaviour.
        Thread.setDefaultUncaughtExceptionHandler(sPreviousHandler);
        sPreviousHandler = null;
    }
}
