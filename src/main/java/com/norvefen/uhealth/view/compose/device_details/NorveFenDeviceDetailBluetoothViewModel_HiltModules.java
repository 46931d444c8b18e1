/*
 * Adds two map entries for NorveFenDeviceDetailBluetoothViewModel under the same class key, one in
 * a Boolean map and one in a ViewModel map.
 */
package com.norvefen.uhealth.view.compose.device_details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers NorveFenDeviceDetailBluetoothViewModel in the view model maps. The private constructor
 * keeps this wrapper from being instantiated.
 */
public final class NorveFenDeviceDetailBluetoothViewModel_HiltModules {
  private NorveFenDeviceDetailBluetoothViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NorveFenDeviceDetailBluetoothViewModel.class)
    public static boolean provide() {
      // Constant marker; what matters is the entry's key, not this value.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body, so Dagger takes the map value from the parameter's own binding.
     */
    @Binds
    @IntoMap
    @LazyClassKey(NorveFenDeviceDetailBluetoothViewModel.class)
    public abstract ViewModel binds(NorveFenDeviceDetailBluetoothViewModel vm);
  }
}
