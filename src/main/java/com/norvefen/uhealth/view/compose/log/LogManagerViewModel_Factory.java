/*
 * Dagger factory for LogManagerViewModel, which takes no dependencies: one shared factory from a
 * nested holder class builds a new view model on every get call.
 */
package com.norvefen.uhealth.view.compose.log;

import dagger.internal.Factory;

public final class LogManagerViewModel_Factory implements Factory<LogManagerViewModel> {
  @Override
  public LogManagerViewModel get() {
    return newInstance();
  }

  public static LogManagerViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LogManagerViewModel newInstance() {
    return new LogManagerViewModel();
  }

  /**
   * The JVM creates INSTANCE only when create first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final LogManagerViewModel_Factory INSTANCE = new LogManagerViewModel_Factory();
  }
}
