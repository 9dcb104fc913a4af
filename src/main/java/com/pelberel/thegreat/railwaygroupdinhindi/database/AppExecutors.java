/*
 * Hands out one process-wide pair of executors, created lazily on the first getInstance call and
 * returned unchanged after that. Work given to diskIO runs one task at a time, in the order it was
 * submitted, on a single background thread. Work given to mainThread is queued on the main looper.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.database;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One shared pair of executors: diskIO runs database work on a background thread, mainThread
 * posts work to the main looper.
 */
public class AppExecutors {
    private static final Object LOCK = new Object();
    private static AppExecutors instance;
    private final Executor diskIO;
    private final Executor mainThread;

    private AppExecutors(Executor diskIO, Executor mainThread) {
        this.diskIO = diskIO;
        this.mainThread = mainThread;
    }

    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AppExecutors(Executors.newSingleThreadExecutor(), new MainThreadExecutor());
                }
            }
        }
        return instance;
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor mainThread() {
        return mainThread;
    }

    private static class MainThreadExecutor implements Executor {
        @Override
        public void execute(@NonNull Runnable command) {
            // A new Handler is made for each command, but all of them post to the same main
            // looper, so commands still run in the order they were posted.
            new Handler(Looper.getMainLooper()).post(command);
        }
    }
}
