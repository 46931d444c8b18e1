/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean. One shared instance comes from a lazily
 * loaded holder class, and each get call boxes the constant true that the module method returns.
 */
package com.norvefen.uhealth.view.compose.log;

import dagger.internal.Factory;

public final class LogManagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LogManagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LogManagerViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final LogManagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LogManagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
