/*
 * Registers FetusVoiceMeterHistoryViewModel in Dagger multibinding maps keyed by its class.
 * BindsModule maps that key to the injected view model as a ViewModel, and KeyModule maps the same
 * key to a Boolean.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FetusVoiceMeterHistoryViewModel_HiltModules {
  private FetusVoiceMeterHistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FetusVoiceMeterHistoryViewModel.class)
    public abstract ViewModel binds(FetusVoiceMeterHistoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true, so only the key's presence in the map carries meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(FetusVoiceMeterHistoryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
