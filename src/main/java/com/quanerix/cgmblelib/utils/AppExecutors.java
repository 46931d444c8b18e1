/*
 * Holds three executors for disk work, network work and main-thread callbacks; callers pick one
 * through the getters. The no-argument constructor builds the default set, and the package-level
 * constructor lets tests pass their own.
 */
package com.quanerix.cgmblelib.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {
  private final Executor diskIOExecutor;
  private final Executor mainThreadExecutor;
  private final Executor networkIOExecutor;

  @VisibleForTesting
  AppExecutors
      (Executor diskIOExecutor, Executor networkIOExecutor, Executor mainThreadExecutor) {
    this.diskIOExecutor = diskIOExecutor;
    this.networkIOExecutor = networkIOExecutor;
    this.mainThreadExecutor = mainThreadExecutor;
  }

  public Executor diskIO() {
    return diskIOExecutor;
  }

  public Executor mainThread() {
    return mainThreadExecutor;
  }

  public Executor networkIO() {
    return networkIOExecutor;
  }

  /**
   * Disk work runs on one thread in submission order, network work on a pool of three threads, and
   * UI work on the main looper.
   */
  public AppExecutors() {
    this(new DiskIOThreadExecutor(),
        Executors.newFixedThreadPool(3),
        new MainThreadExecutor());
  }

  private static class MainThreadExecutor implements Executor {

    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread calls
     * execute.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(@NonNull Runnable command) {
      handler.post(command);
    }
  }

}
