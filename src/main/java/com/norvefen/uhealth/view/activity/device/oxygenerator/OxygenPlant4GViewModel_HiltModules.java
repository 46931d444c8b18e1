/*
 * Holds the two Dagger modules that register OxygenPlant4GViewModel in Hilt's view model maps.
 * BindsModule maps the class key to the injected instance as a ViewModel, and KeyModule maps the
 * same class key to true. The private constructors keep the outer class and both modules from
 * being instantiated.
 */
package com.norvefen.uhealth.view.activity.device.oxygenerator;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OxygenPlant4GViewModel_HiltModules {
  private OxygenPlant4GViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OxygenPlant4GViewModel.class)
    public abstract ViewModel binds(OxygenPlant4GViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OxygenPlant4GViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
