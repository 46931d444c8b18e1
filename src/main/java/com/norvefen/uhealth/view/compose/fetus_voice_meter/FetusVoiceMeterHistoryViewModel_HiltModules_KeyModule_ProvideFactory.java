/*
 * Wraps KeyModule's constant flag as a Dagger Factory; get boxes the primitive true into a
 * Boolean, and create returns one lazily built shared instance.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter;

import dagger.internal.Factory;

public final class FetusVoiceMeterHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FetusVoiceMeterHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to KeyModule.provide, so the value is always the module's constant true.
   */
  public static boolean provide() {
    return FetusVoiceMeterHistoryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FetusVoiceMeterHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FetusVoiceMeterHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
