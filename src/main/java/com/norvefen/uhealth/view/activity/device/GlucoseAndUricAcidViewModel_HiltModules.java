/*
 * Registers GlucoseAndUricAcidViewModel in two maps keyed by its class via LazyClassKey.
 * BindsModule contributes the view model typed as ViewModel, and KeyModule contributes a true
 * marker under the same key.
 */
package com.norvefen.uhealth.view.activity.device;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GlucoseAndUricAcidViewModel_HiltModules {
  private GlucoseAndUricAcidViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The method is abstract with no body, because the argument itself is the value stored in the
     * map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(GlucoseAndUricAcidViewModel.class)
    public abstract ViewModel binds(GlucoseAndUricAcidViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GlucoseAndUricAcidViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
