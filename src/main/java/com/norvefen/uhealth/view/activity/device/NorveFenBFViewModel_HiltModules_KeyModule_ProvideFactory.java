/*
 * Serves KeyModule's true marker through one shared factory. create() returns that instance, and
 * get() boxes the primitive.
 */
package com.norvefen.uhealth.view.activity.device;

import dagger.internal.Factory;

/**
 * Supplies the marker value for the NorveFenBFViewModel key entry.
 */
public final class NorveFenBFViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NorveFenBFViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NorveFenBFViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built on the first load of InstanceHolder, which happens on the first create() call. Class
     * initialization guarantees a single instance across threads.
     */
    private static final NorveFenBFViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NorveFenBFViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
