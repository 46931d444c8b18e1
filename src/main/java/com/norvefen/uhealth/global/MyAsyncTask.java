package com.norvefen.uhealth.global;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 简化版 AsyncTask：onPreExecute 在调用线程执行，doInBackground 在后台线程池执行，
 * 结果在主线程回调 onPostExecute（已取消则回调 onCancelled）。
 */
public abstract class MyAsyncTask<Params, Progress, Result> {

    /**
     * All tasks share one cached pool, which adds threads when needed and reuses idle ones.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private volatile boolean cancelled;
    private volatile Future<?> future;

    protected void onPreExecute() {
    }

    @SuppressWarnings("unchecked")
    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    protected void onCancelled() {
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        Future<?> f = future;
        // Before execute there is no future, so cancel returns true. After execute it returns the
        // Future's own answer, and with mayInterruptIfRunning the worker thread is interrupted.
        return f == null || f.cancel(mayInterruptIfRunning);
    }

    @SafeVarargs
    public final MyAsyncTask<Params, Progress, Result> execute(final Params... params) {
        onPreExecute();
        // If onPreExecute calls cancel, no background work starts, and onCancelled is still posted
        // to the main thread rather than called directly.
        if (cancelled) {
            MAIN.post(this::onCancelled);
            return this;
        }
        future = EXECUTOR.submit(() -> {
            Result result = null;
            try {
                result = doInBackground(params);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            final Result r = result;
            MAIN.post(() -> {
                // cancelled is read on the main thread when the result arrives, so a cancel made
                // after the work ended but before this runs still blocks onPostExecute.
                if (cancelled) onCancelled();
                else onPostExecute(r);
            });
        });
        return this;
    }
}
