/*
 * Registers FetusVoiceMeterMeasuringResultViewModel in Dagger multibinding maps keyed by its
 * class. BindsModule maps that key to the injected view model as a ViewModel, and KeyModule maps
 * the same class key to a Boolean.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FetusVoiceMeterMeasuringResultViewModel_HiltModules {
  private FetusVoiceMeterMeasuringResultViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FetusVoiceMeterMeasuringResultViewModel.class)
    public abstract ViewModel binds(FetusVoiceMeterMeasuringResultViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns a constant true, so only whether this class key is present carries information.
     */
    @Provides
    @IntoMap
    @LazyClassKey(FetusVoiceMeterMeasuringResultViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
