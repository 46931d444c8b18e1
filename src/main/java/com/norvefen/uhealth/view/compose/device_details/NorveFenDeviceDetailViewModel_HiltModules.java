/*
 * Places NorveFenDeviceDetailViewModel under one class key in two Dagger maps: a Boolean marker
 * map filled by KeyModule and a ViewModel map filled by BindsModule.
 */
package com.norvefen.uhealth.view.compose.device_details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers NorveFenDeviceDetailViewModel in the view model maps. The nested modules carry the
 * bindings.
 */
public final class NorveFenDeviceDetailViewModel_HiltModules {
  private NorveFenDeviceDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NorveFenDeviceDetailViewModel.class)
    public static boolean provide() {
      // Always true; the key's presence is the signal.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract, so Dagger supplies the view model from its own binding instead of running code
     * here.
     */
    @Binds
    @IntoMap
    @LazyClassKey(NorveFenDeviceDetailViewModel.class)
    public abstract ViewModel binds(NorveFenDeviceDetailViewModel vm);
  }
}
