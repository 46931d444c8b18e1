/*
 * Registers ThermometerViewModel with Hilt's view-model maps. BindsModule puts the injected
 * instance into a map of ViewModel under a lazy class key, and KeyModule puts a constant true
 * under the same key, so both maps carry an entry for this class.
 */
package com.norvefen.uhealth.view.compose.thermometer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ThermometerViewModel_HiltModules {
  private ThermometerViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ThermometerViewModel.class)
    public abstract ViewModel binds(ThermometerViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ThermometerViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
