/*
 * Registers DeviceSynchronizationViewModel in Dagger multibinding maps keyed by its class.
 * BindsModule maps that key to the injected view model as a ViewModel, and KeyModule maps the same
 * key to a Boolean.
 */
package com.norvefen.uhealth.view.compose.device_sync;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeviceSynchronizationViewModel_HiltModules {
  private DeviceSynchronizationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DeviceSynchronizationViewModel.class)
    public abstract ViewModel binds(DeviceSynchronizationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true, so only the key's presence in the map carries information.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DeviceSynchronizationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
