/*
 * Runnable whose run method does nothing when executed on a thread.
 */
package com.brasavia.presentation.modules.recorder.threads;

public class GetFileRunnable implements Runnable {

    @Override
    public void run() {
    }
}
