/*
 * Supplies ScaleSynchronizationViewModel objects to Dagger: create returns one shared factory,
 * while every get call constructs a new view model that needs no arguments.
 */
package com.norvefen.uhealth.view.compose.device_sync.scale;

import dagger.internal.Factory;

public final class ScaleSynchronizationViewModel_Factory implements Factory<ScaleSynchronizationViewModel> {
  @Override
  public ScaleSynchronizationViewModel get() {
    return newInstance();
  }

  public static ScaleSynchronizationViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScaleSynchronizationViewModel newInstance() {
    return new ScaleSynchronizationViewModel();
  }

  /**
   * The holder class builds the single factory only when create first references it, via JVM class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final ScaleSynchronizationViewModel_Factory INSTANCE = new ScaleSynchronizationViewModel_Factory();
  }
}
