/*
 * Supplies FetusVoiceMeterMeasuringResultViewModel objects to Dagger: create returns one shared
 * factory instance, while every get call constructs a brand-new view model that needs no
 * constructor arguments at all.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter;

import dagger.internal.Factory;

public final class FetusVoiceMeterMeasuringResultViewModel_Factory implements Factory<FetusVoiceMeterMeasuringResultViewModel> {
  @Override
  public FetusVoiceMeterMeasuringResultViewModel get() {
    return newInstance();
  }

  public static FetusVoiceMeterMeasuringResultViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FetusVoiceMeterMeasuringResultViewModel newInstance() {
    return new FetusVoiceMeterMeasuringResultViewModel();
  }

  /**
   * The holder class creates the single factory only when create first references it, by JVM class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final FetusVoiceMeterMeasuringResultViewModel_Factory INSTANCE = new FetusVoiceMeterMeasuringResultViewModel_Factory();
  }
}
