/*
 * Creates BlueDeviceManager instances for Dagger from eight repository providers, one per device
 * kind. The constructor and create only store the providers; no repository is built until get is
 * called. get then asks each provider for an instance in turn and passes them all to newInstance,
 * which calls the BlueDeviceManager constructor. Whether each call yields fresh repositories or
 * shared ones depends on how each binding is scoped, not on this class.
 */
package com.norvefen.uhealth.blue;

import com.norvefen.uhealth.blue.repository.BPBluetoothRepository;
import com.norvefen.uhealth.blue.repository.FetusBluetoothRepository;
import com.norvefen.uhealth.blue.repository.GlucoseBluetoothRepository;
import com.norvefen.uhealth.blue.repository.HTSBluetoothRepository;
import com.norvefen.uhealth.blue.repository.NewScaleBluetoothRepository;
import com.norvefen.uhealth.blue.repository.OximeterBluetoothRepository;
import com.norvefen.uhealth.blue.repository.PulseOxiBluetoothRepository;
import com.norvefen.uhealth.blue.repository.ScaleBluetoothRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so a component can ask for a BlueDeviceManager whenever one is
 * needed.
 */
public final class BlueDeviceManager_Factory implements Factory<BlueDeviceManager> {
  /**
   * Each provider field is final and set only in the constructor, so one factory always draws from
   * the same eight sources.
   */
  private final Provider<HTSBluetoothRepository> hTSBluetoothRepositoryProvider;

  private final Provider<BPBluetoothRepository> bPBluetoothRepositoryProvider;

  private final Provider<GlucoseBluetoothRepository> glucoseBluetoothRepositoryProvider;

  private final Provider<OximeterBluetoothRepository> oximeterBluetoothRepositoryProvider;

  private final Provider<FetusBluetoothRepository> fetusBluetoothRepositoryProvider;

  private final Provider<ScaleBluetoothRepository> scaleBluetoothRepositoryProvider;

  private final Provider<PulseOxiBluetoothRepository> pulseOxiBluetoothRepositoryProvider;

  private final Provider<NewScaleBluetoothRepository> newScaleBluetoothRepositoryProvider;

  /**
   * Holds the providers without calling them, so building the factory does not create any
   * repository.
   */
  public BlueDeviceManager_Factory(
      Provider<HTSBluetoothRepository> hTSBluetoothRepositoryProvider,
      Provider<BPBluetoothRepository> bPBluetoothRepositoryProvider,
      Provider<GlucoseBluetoothRepository> glucoseBluetoothRepositoryProvider,
      Provider<OximeterBluetoothRepository> oximeterBluetoothRepositoryProvider,
      Provider<FetusBluetoothRepository> fetusBluetoothRepositoryProvider,
      Provider<ScaleBluetoothRepository> scaleBluetoothRepositoryProvider,
      Provider<PulseOxiBluetoothRepository> pulseOxiBluetoothRepositoryProvider,
      Provider<NewScaleBluetoothRepository> newScaleBluetoothRepositoryProvider) {
    this.hTSBluetoothRepositoryProvider = hTSBluetoothRepositoryProvider;
    this.bPBluetoothRepositoryProvider = bPBluetoothRepositoryProvider;
    this.glucoseBluetoothRepositoryProvider = glucoseBluetoothRepositoryProvider;
    this.oximeterBluetoothRepositoryProvider = oximeterBluetoothRepositoryProvider;
    this.fetusBluetoothRepositoryProvider = fetusBluetoothRepositoryProvider;
    this.scaleBluetoothRepositoryProvider = scaleBluetoothRepositoryProvider;
    this.pulseOxiBluetoothRepositoryProvider = pulseOxiBluetoothRepositoryProvider;
    this.newScaleBluetoothRepositoryProvider = newScaleBluetoothRepositoryProvider;
  }

  /**
   * Resolves every repository anew on each call, in the same fixed order as the constructor
   * parameters.
   */
  @Override
  public BlueDeviceManager get() {
    // Argument order must match newInstance's parameter list, since several repository types sit
    // side by side and any swap would fail to compile only if the types differ.
    return newInstance(hTSBluetoothRepositoryProvider.get(), bPBluetoothRepositoryProvider.get(), glucoseBluetoothRepositoryProvider.get(), oximeterBluetoothRepositoryProvider.get(), fetusBluetoothRepositoryProvider.get(), scaleBluetoothRepositoryProvider.get(), pulseOxiBluetoothRepositoryProvider.get(), newScaleBluetoothRepositoryProvider.get());
  }

  /**
   * Static entry point a component uses to obtain the factory; it does the same as calling the
   * constructor.
   */
  public static BlueDeviceManager_Factory create(
      Provider<HTSBluetoothRepository> hTSBluetoothRepositoryProvider,
      Provider<BPBluetoothRepository> bPBluetoothRepositoryProvider,
      Provider<GlucoseBluetoothRepository> glucoseBluetoothRepositoryProvider,
      Provider<OximeterBluetoothRepository> oximeterBluetoothRepositoryProvider,
      Provider<FetusBluetoothRepository> fetusBluetoothRepositoryProvider,
      Provider<ScaleBluetoothRepository> scaleBluetoothRepositoryProvider,
      Provider<PulseOxiBluetoothRepository> pulseOxiBluetoothRepositoryProvider,
      Provider<NewScaleBluetoothRepository> newScaleBluetoothRepositoryProvider) {
    return new BlueDeviceManager_Factory(hTSBluetoothRepositoryProvider, bPBluetoothRepositoryProvider, glucoseBluetoothRepositoryProvider, oximeterBluetoothRepositoryProvider, fetusBluetoothRepositoryProvider, scaleBluetoothRepositoryProvider, pulseOxiBluetoothRepositoryProvider, newScaleBluetoothRepositoryProvider);
  }

  /**
   * Builds the manager directly from ready repositories, letting callers that already hold them
   * skip the providers.
   */
  public static BlueDeviceManager newInstance(HTSBluetoothRepository hTSBluetoothRepository,
      BPBluetoothRepository bPBluetoothRepository,
      GlucoseBluetoothRepository glucoseBluetoothRepository,
      OximeterBluetoothRepository oximeterBluetoothRepository,
      FetusBluetoothRepository fetusBluetoothRepository,
      ScaleBluetoothRepository scaleBluetoothRepository,
      PulseOxiBluetoothRepository pulseOxiBluetoothRepository,
      NewScaleBluetoothRepository newScaleBluetoothRepository) {
    return new BlueDeviceManager(hTSBluetoothRepository, bPBluetoothRepository, glucoseBluetoothRepository, oximeterBluetoothRepository, fetusBluetoothRepository, scaleBluetoothRepository, pulseOxiBluetoothRepository, newScaleBluetoothRepository);
  }
}
