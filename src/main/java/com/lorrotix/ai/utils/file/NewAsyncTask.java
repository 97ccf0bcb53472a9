/*
 * Runs doInBackground on a shared thread pool and delivers its result through the main Looper.
 */
package com.lorrotix.ai.utils.file;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small AsyncTask: onPreExecute on the calling thread, doInBackground on a worker thread,
 * onPostExecute on the main thread with its result.
 */
public abstract class NewAsyncTask<Params, Progress, Result> {
    /**
     * A cached pool starts a new thread for each task that finds none idle, so tasks run side by
     * side.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected void onPreExecute() {
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final NewAsyncTask<Params, Progress, Result> execute(final Params... params) {
        onPreExecute();
        EXECUTOR.execute(() -> {
            final Result result = doInBackground(params);
            // An exception thrown in doInBackground skips this post, so onPostExecute does not
            // run.
            MAIN.post(() -> onPostExecute(result));
        });
        return this;
    }
}
