package com.norvefen.uhealth.view.compose.device_details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers NorveFen4GDeviceViewModel in the view model maps. Only the nested modules are used, so
 * this class cannot be instantiated.
 */
public final class NorveFen4GDeviceViewModel_HiltModules {
  private NorveFen4GDeviceViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The constant true only marks the key as present. Callers should rely on the key, not the
     * value.
     */
    @Provides
    @IntoMap
    @LazyClassKey(NorveFen4GDeviceViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model under its class key so it is reachable as a ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(NorveFen4GDeviceViewModel.class)
    public abstract ViewModel binds(NorveFen4GDeviceViewModel vm);
  }
}
