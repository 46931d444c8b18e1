/*
 * Wraps the thermometer KeyModule.provide as a Dagger Factory of Boolean. One shared instance is
 * created lazily through a holder class, and each get call boxes the constant true returned by the
 * module method.
 */
package com.norvefen.uhealth.view.compose.thermometer;

import dagger.internal.Factory;

public final class ThermometerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ThermometerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ThermometerViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ThermometerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ThermometerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
