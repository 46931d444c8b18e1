/*
 * Wraps KeyModule.provide() as a stateless Dagger Factory, so one lazily created instance serves
 * all callers.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter;

import dagger.internal.Factory;

public final class PulseOximeterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the constant, so each call yields Boolean.TRUE.
    return provide();
  }

  public static PulseOximeterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PulseOximeterViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created when create() first touches this holder.
     */
    private static final PulseOximeterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PulseOximeterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
