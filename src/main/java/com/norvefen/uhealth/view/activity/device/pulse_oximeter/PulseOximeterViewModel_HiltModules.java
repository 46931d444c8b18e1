/*
 * Registers PulseOximeterViewModel in two Dagger maps under the same class key: KeyModule adds a
 * marker entry, and BindsModule maps that key to the view model as a ViewModel.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PulseOximeterViewModel_HiltModules {
  /**
   * Private, so the outer holder is never instantiated.
   */
  private PulseOximeterViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PulseOximeterViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PulseOximeterViewModel.class)
    public abstract ViewModel binds(PulseOximeterViewModel vm);
  }
}
