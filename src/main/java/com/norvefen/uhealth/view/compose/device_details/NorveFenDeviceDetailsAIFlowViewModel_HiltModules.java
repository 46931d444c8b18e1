/*
 * Enters NorveFenDeviceDetailsAIFlowViewModel into a Boolean marker map and a ViewModel map, both
 * keyed by its class, so the two entries line up.
 */
package com.norvefen.uhealth.view.compose.device_details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers NorveFenDeviceDetailsAIFlowViewModel in the view model maps. This outer class only
 * groups the two modules.
 */
public final class NorveFenDeviceDetailsAIFlowViewModel_HiltModules {
  private NorveFenDeviceDetailsAIFlowViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NorveFenDeviceDetailsAIFlowViewModel.class)
    public static boolean provide() {
      // The map value is fixed; only the key signals membership.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete class to ViewModel without a method body; Dagger uses the class's own
     * binding.
     */
    @Binds
    @IntoMap
    @LazyClassKey(NorveFenDeviceDetailsAIFlowViewModel.class)
    public abstract ViewModel binds(NorveFenDeviceDetailsAIFlowViewModel vm);
  }
}
