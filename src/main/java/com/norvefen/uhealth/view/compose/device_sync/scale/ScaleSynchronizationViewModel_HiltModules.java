/*
 * Registers ScaleSynchronizationViewModel in Dagger multibinding maps keyed by its class.
 * BindsModule maps that key to the injected view model as a ViewModel, and KeyModule maps the same
 * key to a Boolean.
 */
package com.norvefen.uhealth.view.compose.device_sync.scale;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ScaleSynchronizationViewModel_HiltModules {
  private ScaleSynchronizationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ScaleSynchronizationViewModel.class)
    public abstract ViewModel binds(ScaleSynchronizationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is a constant true, so only whether the key is present tells anything.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ScaleSynchronizationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
