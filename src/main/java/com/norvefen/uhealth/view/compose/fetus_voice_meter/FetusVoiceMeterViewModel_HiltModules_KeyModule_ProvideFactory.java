/*
 * Wraps KeyModule's constant flag as a Dagger Factory; get boxes the primitive true into a
 * Boolean, and create returns one lazily built shared instance.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter;

import dagger.internal.Factory;

public final class FetusVoiceMeterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FetusVoiceMeterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to KeyModule.provide, which always returns true.
   */
  public static boolean provide() {
    return FetusVoiceMeterViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FetusVoiceMeterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FetusVoiceMeterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
