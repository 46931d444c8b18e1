/*
 * Registers FetusVoiceMeterViewModel in Dagger multibinding maps keyed by its class. BindsModule
 * maps that key to the injected view model as a ViewModel, and KeyModule maps the same key to a
 * Boolean.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FetusVoiceMeterViewModel_HiltModules {
  private FetusVoiceMeterViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FetusVoiceMeterViewModel.class)
    public abstract ViewModel binds(FetusVoiceMeterViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true, so only the key's presence carries meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(FetusVoiceMeterViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
