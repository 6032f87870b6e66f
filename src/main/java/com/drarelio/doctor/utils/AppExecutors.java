package com.drarelio.doctor.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Background executors shared by the app.
 */
public class AppExecutors {
    private static final AppExecutors INSTANCE = new AppExecutors();
    private final Executor mDiskIO = Executors.newSingleThreadExecutor();

    public static AppExecutors getInstance() {
        return INSTANCE;
    }

    /**
     * One thread, so disk work runs in the order it was given.
     */
    public Executor diskIO() {
        return mDiskIO;
    }
}
