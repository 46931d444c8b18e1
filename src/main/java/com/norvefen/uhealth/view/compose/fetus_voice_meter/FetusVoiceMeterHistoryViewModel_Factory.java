/*
 * Supplies FetusVoiceMeterHistoryViewModel objects to Dagger: create returns one shared factory,
 * and each get call makes a separate new view model that takes no constructor arguments.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter;

import dagger.internal.Factory;

public final class FetusVoiceMeterHistoryViewModel_Factory implements Factory<FetusVoiceMeterHistoryViewModel> {
  @Override
  public FetusVoiceMeterHistoryViewModel get() {
    return newInstance();
  }

  public static FetusVoiceMeterHistoryViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FetusVoiceMeterHistoryViewModel newInstance() {
    return new FetusVoiceMeterHistoryViewModel();
  }

  /**
   * The holder class builds the single factory only when create first references it, through JVM
   * class initialization.
   */
  private static final class InstanceHolder {
    private static final FetusVoiceMeterHistoryViewModel_Factory INSTANCE = new FetusVoiceMeterHistoryViewModel_Factory();
  }
}
