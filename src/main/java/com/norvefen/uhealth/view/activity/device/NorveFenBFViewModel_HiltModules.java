/*
 * Registers NorveFenBFViewModel under its class in two maps. BindsModule supplies the view model
 * typed as ViewModel, and KeyModule supplies a true marker under the same key.
 */
package com.norvefen.uhealth.view.activity.device;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NorveFenBFViewModel_HiltModules {
  private NorveFenBFViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The method has no body because the argument itself becomes the map value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(NorveFenBFViewModel.class)
    public abstract ViewModel binds(NorveFenBFViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NorveFenBFViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
