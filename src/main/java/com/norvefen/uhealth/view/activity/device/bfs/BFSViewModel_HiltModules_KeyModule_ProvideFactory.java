/*
 * Supplies KeyModule's boolean entry for the multibinding map. create() returns one shared
 * instance held in a nested holder class, and both get() and provide() delegate to
 * KeyModule.provide(), so the value is always true.
 */
package com.norvefen.uhealth.view.activity.device.bfs;

import dagger.internal.Factory;

public final class BFSViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BFSViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BFSViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final BFSViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BFSViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
