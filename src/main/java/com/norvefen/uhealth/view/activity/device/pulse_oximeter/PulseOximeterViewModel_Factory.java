/*
 * Builds PulseOximeterViewModel from three dependencies: a file cache repository, a file parser
 * and a Bluetooth repository for the oximeter. create() wraps three providers, and get() resolves
 * all three and hands them to newInstance(), which calls the constructor directly. Each get()
 * yields a new view model.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter;

import com.norvefen.uhealth.blue.repository.PulseOxiBluetoothRepository;
import com.norvefen.uhealth.file.FileCacheRepository;
import com.norvefen.uhealth.file.FileParserSingleton;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PulseOximeterViewModel_Factory implements Factory<PulseOximeterViewModel> {
  private final Provider<FileCacheRepository> fileCacheRepositoryProvider;

  private final Provider<FileParserSingleton> fileParserSingletonProvider;

  private final Provider<PulseOxiBluetoothRepository> pulseOxiBluetoothRepositoryProvider;

  /**
   * Providers are stored unresolved, so building the factory creates no dependency until get()
   * runs.
   */
  public PulseOximeterViewModel_Factory(
      Provider<FileCacheRepository> fileCacheRepositoryProvider,
      Provider<FileParserSingleton> fileParserSingletonProvider,
      Provider<PulseOxiBluetoothRepository> pulseOxiBluetoothRepositoryProvider) {
    this.fileCacheRepositoryProvider = fileCacheRepositoryProvider;
    this.fileParserSingletonProvider = fileParserSingletonProvider;
    this.pulseOxiBluetoothRepositoryProvider = pulseOxiBluetoothRepositoryProvider;
  }

  @Override
  public PulseOximeterViewModel get() {
    // Resolves the providers left to right, so a failure in the cache repository provider stops
    // the other two from running.
    return newInstance(fileCacheRepositoryProvider.get(), fileParserSingletonProvider.get(), pulseOxiBluetoothRepositoryProvider.get());
  }

  public static PulseOximeterViewModel_Factory create(
      Provider<FileCacheRepository> fileCacheRepositoryProvider,
      Provider<FileParserSingleton> fileParserSingletonProvider,
      Provider<PulseOxiBluetoothRepository> pulseOxiBluetoothRepositoryProvider) {
    return new PulseOximeterViewModel_Factory(fileCacheRepositoryProvider, fileParserSingletonProvider, pulseOxiBluetoothRepositoryProvider);
  }

  /**
   * Parameter order mirrors the view model constructor; swapping arguments would not compile
   * because the three types differ.
   */
  public static PulseOximeterViewModel newInstance(FileCacheRepository fileCacheRepository,
      FileParserSingleton fileParserSingleton,
      PulseOxiBluetoothRepository pulseOxiBluetoothRepository) {
    return new PulseOximeterViewModel(fileCacheRepository, fileParserSingleton, pulseOxiBluetoothRepository);
  }
}
