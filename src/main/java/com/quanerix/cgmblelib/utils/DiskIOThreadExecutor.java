/*
 * Executor that hands every task to one background thread, so tasks run one at a time in the order
 * given.
 */
package com.quanerix.cgmblelib.utils;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DiskIOThreadExecutor implements Executor {
  private final Executor executor;

  public DiskIOThreadExecutor() {
    this.executor = Executors.newSingleThreadExecutor();
  }

  @Override
  public void execute(@NonNull Runnable command) {
    executor.execute(command);
  }
}
