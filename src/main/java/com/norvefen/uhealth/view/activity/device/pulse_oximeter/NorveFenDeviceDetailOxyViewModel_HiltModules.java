/*
 * Puts NorveFenDeviceDetailOxyViewModel into two Dagger maps under the same class key: KeyModule
 * adds a marker value, and BindsModule maps the key to the view model as a ViewModel.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers NorveFenDeviceDetailOxyViewModel in the view model maps. Only the nested modules are
 * meant to be used.
 */
public final class NorveFenDeviceDetailOxyViewModel_HiltModules {
  private NorveFenDeviceDetailOxyViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NorveFenDeviceDetailOxyViewModel.class)
    public static boolean provide() {
      // The value is constant; only the key's presence in the map carries meaning.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body, so Dagger fills the entry from whatever binding supplies
     * NorveFenDeviceDetailOxyViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(NorveFenDeviceDetailOxyViewModel.class)
    public abstract ViewModel binds(NorveFenDeviceDetailOxyViewModel vm);
  }
}
