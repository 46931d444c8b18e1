/*
 * Injects YueWellBlueDeviceService through Hilt. onCreate calls inject() before super.onCreate,
 * and inject() takes the service component from a lazily built ServiceComponentManager and passes
 * the service to its injector once.
 */
package com.norvefen.uhealth.blue;

import android.app.Service;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated
 * class. With the Gradle plugin it was swapped in as the base class by bytecode transformation.
 */
public abstract class Hilt_YueWellBlueDeviceService extends Service implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_YueWellBlueDeviceService() {
    super();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Called before super.onCreate, so the subclass's injected fields are set by the time its own
    // onCreate code runs after calling super.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      // Double-checked locking: concurrent first calls create a single manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set first, so a repeated call returns without injecting again.
      injected = true;
      ((YueWellBlueDeviceService_GeneratedInjector) this.generatedComponent()).injectYueWellBlueDeviceService(UnsafeCasts.<YueWellBlueDeviceService>unsafeCast(this));
    }
  }
}
