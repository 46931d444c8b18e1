/*
 * Registers LogManagerViewModel with Hilt's view-model maps. BindsModule puts the injected
 * instance into a map of ViewModel under a lazy class key, and KeyModule puts a constant true
 * under the same key, so both maps hold an entry for this class.
 */
package com.norvefen.uhealth.view.compose.log;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LogManagerViewModel_HiltModules {
  private LogManagerViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LogManagerViewModel.class)
    public abstract ViewModel binds(LogManagerViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LogManagerViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
