/*
 * Wraps KeyModule's constant flag as a Dagger Factory; get boxes the primitive true into a
 * Boolean, and create returns one lazily built, shared factory instance.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter;

import dagger.internal.Factory;

public final class FetusVoiceMeterMeasuringResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FetusVoiceMeterMeasuringResultViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to KeyModule.provide, so the result is always the module's constant true.
   */
  public static boolean provide() {
    return FetusVoiceMeterMeasuringResultViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FetusVoiceMeterMeasuringResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FetusVoiceMeterMeasuringResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
