/*
 * Registers BFSViewModel with Hilt's view-model multibindings. BindsModule puts the view model
 * into a map keyed lazily by its class. KeyModule adds a true entry under the same class key.
 */
package com.norvefen.uhealth.view.activity.device.bfs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BFSViewModel_HiltModules {
  private BFSViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BFSViewModel.class)
    public abstract ViewModel binds(BFSViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BFSViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
