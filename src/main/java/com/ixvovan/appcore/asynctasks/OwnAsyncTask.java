package com.ixvovan.appcore.asynctasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A small replacement of android.os.AsyncTask: execute runs onPreExecute at once on the calling
 * (main) thread, doInBackground on a background thread, and onProgressUpdate / onPostExecute on the
 * main thread. After cancel, progress is no longer delivered and onPostExecute is skipped.
 *
 * @param <P> parameters, @param <G> progress, @param <R> result
 */
public abstract class OwnAsyncTask<P, G, R> {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "OwnAsyncTask");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    private final AtomicBoolean started = new AtomicBoolean(false);
    private volatile Thread worker;

    protected void onPreExecute() {
    }

    protected abstract R doInBackground(P... params);

    protected void onProgressUpdate(G... values) {
    }

    protected void onPostExecute(R result) {
    }

    /**
     * Starts the task; like AsyncTask, a task runs only once.
     */
    @SafeVarargs
    public final OwnAsyncTask<P, G, R> execute(final P... params) {
        if (!started.compareAndSet(false, true)) {
            throw new IllegalStateException("The task can be executed only once");
        }
        onPreExecute();
        EXECUTOR.execute(() -> {
            worker = Thread.currentThread();
            R result = null;
            try {
                result = doInBackground(params);
            } finally {
                worker = null;
                // Clears an interrupt from cancel(true) so the pooled thread starts clean.
                Thread.interrupted();
            }
            final R finalResult = result;
            MAIN_HANDLER.post(() -> {
                if (!isCancelled()) {
                    onPostExecute(finalResult);
                }
            });
        });
        return this;
    }

    @SafeVarargs
    protected final void publishProgress(final G... values) {
        if (!isCancelled()) {
            MAIN_HANDLER.post(() -> {
                if (!isCancelled()) {
                    onProgressUpdate(values);
                }
            });
        }
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    /**
     * Marks the task cancelled (doInBackground should check isCancelled); with
     * mayInterruptIfRunning the background thread is also interrupted. Returns false if it was
     * already cancelled.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        boolean changed = cancelled.compareAndSet(false, true);
        Thread thread = worker;
        if (changed && mayInterruptIfRunning && thread != null) {
            thread.interrupt();
        }
        return changed;
    }
}
