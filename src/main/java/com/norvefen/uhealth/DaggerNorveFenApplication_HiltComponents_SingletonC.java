/*
 * Wires the app's object graph for Dagger Hilt. A singleton component builds and caches shared
 * Bluetooth repositories, the BlueDeviceManager that aggregates them, and a file download and
 * cache stack. Nested activity-retained, activity, view-model, fragment, view and service
 * components hold references to their parents and reach those singletons through them. Objects are
 * made lazily by switch-based providers keyed by integer ids, so nothing is built until an inject
 * method or a get() call first asks for it. Components must be created top-down, and each builder
 * must receive its one required Android object before build().
 */
package com.norvefen.uhealth;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import com.norvefen.uhealth.blue.BlueDeviceManager;
import com.norvefen.uhealth.blue.YueWellBlueDeviceService;
import com.norvefen.uhealth.blue.YueWellBlueDeviceService_MembersInjector;
import com.norvefen.uhealth.blue.repository.BPBluetoothRepository;
import com.norvefen.uhealth.blue.repository.FetusBluetoothRepository;
import com.norvefen.uhealth.blue.repository.GlucoseBluetoothRepository;
import com.norvefen.uhealth.blue.repository.HTSBluetoothRepository;
import com.norvefen.uhealth.blue.repository.NewScaleBluetoothRepository;
import com.norvefen.uhealth.blue.repository.OximeterBluetoothRepository;
import com.norvefen.uhealth.blue.repository.PulseOxiBluetoothRepository;
import com.norvefen.uhealth.blue.repository.ScaleBluetoothRepository;
import com.norvefen.uhealth.file.DownloadServiceModule_ProvideDownloadOkHttpClientFactory;
import com.norvefen.uhealth.file.DownloadServiceModule_ProvideDownloadRetrofitFactory;
import com.norvefen.uhealth.file.DownloadServiceModule_ProvideFileDownloadServiceFactory;
import com.norvefen.uhealth.file.DownloadServiceModule_ProvideGsonFactory;
import com.norvefen.uhealth.file.FileCacheConfigModule;
import com.norvefen.uhealth.file.FileCacheConfigModule_ProvideCacheDirNameFactory;
import com.norvefen.uhealth.file.FileCacheRepository;
import com.norvefen.uhealth.file.FileParserSingleton;
import com.norvefen.uhealth.network.api.FileDownloadService;
import com.norvefen.uhealth.view.activity.adddevice.AddDeviceActivity;
import com.norvefen.uhealth.view.activity.adddevice.AddDeviceActivity_MembersInjector;
import com.norvefen.uhealth.view.activity.adddevice.OxygenBloodRingActivity;
import com.norvefen.uhealth.view.activity.adddevice.OxygenBloodRingActivity_MembersInjector;
import com.norvefen.uhealth.view.activity.device.BFActivity;
import com.norvefen.uhealth.view.activity.device.BloodPressure4GActivity;
import com.norvefen.uhealth.view.activity.device.BloodPressureActivity;
import com.norvefen.uhealth.view.activity.device.BloodPressureViewModel;
import com.norvefen.uhealth.view.activity.device.BloodPressureViewModel_HiltModules;
import com.norvefen.uhealth.view.activity.device.BloodSugaacid4GActivity;
import com.norvefen.uhealth.view.activity.device.BreathingMachine4GActivity;
import com.norvefen.uhealth.view.activity.device.CGMActivity;
import com.norvefen.uhealth.view.activity.device.FetusVoiceMeterActivity;
import com.norvefen.uhealth.view.activity.device.GlucoseActivity;
import com.norvefen.uhealth.view.activity.device.GlucoseAndUricAcidActivity;
import com.norvefen.uhealth.view.activity.device.GlucoseAndUricAcidViewModel;
import com.norvefen.uhealth.view.activity.device.GlucoseAndUricAcidViewModel_HiltModules;
import com.norvefen.uhealth.view.activity.device.GlucoseViewModel;
import com.norvefen.uhealth.view.activity.device.GlucoseViewModel_HiltModules;
import com.norvefen.uhealth.view.activity.device.NoSmartDeviceActivity;
import com.norvefen.uhealth.view.activity.device.Spo2Activity;
import com.norvefen.uhealth.view.activity.device.Spo2ViewModel;
import com.norvefen.uhealth.view.activity.device.Spo2ViewModel_HiltModules;
import com.norvefen.uhealth.view.activity.device.ThermometerActivity;
import com.norvefen.uhealth.view.activity.device.NorveFenBFViewModel;
import com.norvefen.uhealth.view.activity.device.NorveFenBFViewModel_HiltModules;
import com.norvefen.uhealth.view.activity.device.bfs.BFSActivity;
import com.norvefen.uhealth.view.activity.device.bfs.BFSViewModel;
import com.norvefen.uhealth.view.activity.device.bfs.BFSViewModel_HiltModules;
import com.norvefen.uhealth.view.activity.device.oxygenerator.OxygenPlant4GActivity;
import com.norvefen.uhealth.view.activity.device.oxygenerator.OxygenPlant4GViewModel;
import com.norvefen.uhealth.view.activity.device.oxygenerator.OxygenPlant4GViewModel_HiltModules;
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OximeterDataSyncWorker;
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.PulseOximeterActivity;
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.PulseOximeterActivity_MembersInjector;
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.PulseOximeterMeasuringActivity;
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.PulseOximeterViewModel;
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.PulseOximeterViewModel_HiltModules;
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.NorveFenDeviceDetailOxyViewModel;
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.NorveFenDeviceDetailOxyViewModel_HiltModules;
import com.norvefen.uhealth.view.compose.device_details.NorveFen4GDeviceViewModel;
import com.norvefen.uhealth.view.compose.device_details.NorveFen4GDeviceViewModel_HiltModules;
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailBluetoothViewModel;
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailBluetoothViewModel_HiltModules;
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel;
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel_HiltModules;
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailsAIFlowViewModel;
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailsAIFlowViewModel_HiltModules;
import com.norvefen.uhealth.view.compose.device_sync.DeviceSynchronizationActivity;
import com.norvefen.uhealth.view.compose.device_sync.DeviceSynchronizationViewModel;
import com.norvefen.uhealth.view.compose.device_sync.DeviceSynchronizationViewModel_HiltModules;
import com.norvefen.uhealth.view.compose.device_sync.scale.ScaleSynchronizationViewModel;
import com.norvefen.uhealth.view.compose.device_sync.scale.ScaleSynchronizationViewModel_HiltModules;
import com.norvefen.uhealth.view.compose.fetus_voice_meter.FetusVoiceMeterHistoryViewModel;
import com.norvefen.uhealth.view.compose.fetus_voice_meter.FetusVoiceMeterHistoryViewModel_HiltModules;
import com.norvefen.uhealth.view.compose.fetus_voice_meter.FetusVoiceMeterMeasuringResultViewModel;
import com.norvefen.uhealth.view.compose.fetus_voice_meter.FetusVoiceMeterMeasuringResultViewModel_HiltModules;
import com.norvefen.uhealth.view.compose.fetus_voice_meter.FetusVoiceMeterViewModel;
import com.norvefen.uhealth.view.compose.fetus_voice_meter.FetusVoiceMeterViewModel_HiltModules;
import com.norvefen.uhealth.view.compose.log.LogActivity;
import com.norvefen.uhealth.view.compose.log.LogManagerViewModel;
import com.norvefen.uhealth.view.compose.log.LogManagerViewModel_HiltModules;
import com.norvefen.uhealth.view.compose.thermometer.ThermometerViewModel;
import com.norvefen.uhealth.view.compose.thermometer.ThermometerViewModel_HiltModules;
import com.norvefen.uhealth.view.fragment.DeviceFragment;
import com.norvefen.uhealth.view.fragment.DeviceFragment_MembersInjector;
import com.norvefen.uhealth.view.fragment.MineFragment;
import com.norvefen.uhealth.view.fragment.MineFragment_MembersInjector;
import com.norvefen.uhealth.viewModel.repository.DeviceManagerRepository;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Suppresses the unchecked and raw-type warnings that come from the (T) casts in every
 * SwitchingProvider and from the raw (Provider) casts used to fill the view-model map.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerNorveFenApplication_HiltComponents_SingletonC {
  // The private constructor means the outer class is only a namespace and entry point reached
  // through builder(). Nothing in this class creates an instance of it.
  private DaggerNorveFenApplication_HiltComponents_SingletonC() {
  }

  // Entry point for creating the root component. Each call returns a fresh Builder, so building
  // twice gives two independent singleton graphs, each with its own caches and therefore its own
  // BlueDeviceManager.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the single required ApplicationContextModule. The root has no parent component, so
  // this module is its only input.
  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called, and build() refuses to run while
     * it is still null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a bad argument fails at
      // this call rather than later at build(). Calling the setter twice keeps the last module.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public NorveFenApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException when the module was never supplied. Otherwise the constructor
      // of SingletonCImpl sets up every provider but creates none of the objects yet.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Root component that holds one cached provider per application-wide type. Every provider is a
  // DoubleCheck around a SwitchingProvider: the first get() builds the object, and later calls
  // return that same instance. The locking inside DoubleCheck ensures that concurrent first calls
  // still produce only one instance.
  private static final class SingletonCImpl extends NorveFenApplication_HiltComponents.SingletonC {
    /**
     * Kept as a field because each repository case in SwitchingProvider.get reads the application
     * Context from it, at the moment that repository is first built.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self-reference handed to the nested SwitchingProviders and to the child builders, so they
     * can read this component's provider fields later.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Each Provider field below is assigned exactly once, in initialize. It is then read by
     * SwitchingProvider.get of this component and of the view-model, activity, fragment and
     * service components. The fields are null only while the constructor is still running.
     */
    private Provider<HTSBluetoothRepository> hTSBluetoothRepositoryProvider;

    private Provider<BPBluetoothRepository> bPBluetoothRepositoryProvider;

    private Provider<GlucoseBluetoothRepository> glucoseBluetoothRepositoryProvider;

    private Provider<OximeterBluetoothRepository> oximeterBluetoothRepositoryProvider;

    private Provider<FetusBluetoothRepository> fetusBluetoothRepositoryProvider;

    private Provider<ScaleBluetoothRepository> scaleBluetoothRepositoryProvider;

    private Provider<NewScaleBluetoothRepository> newScaleBluetoothRepositoryProvider;

    private Provider<PulseOxiBluetoothRepository> pulseOxiBluetoothRepositoryProvider;

    /**
     * Gson is shared by two consumers, OximeterDataSyncWorker (id 8) and FileParserSingleton (id
     * 16), which therefore receive the same Gson instance.
     */
    private Provider<Gson> provideGsonProvider;

    /**
     * The worker is a singleton in this graph. PulseOxiBluetoothRepository (id 7) and
     * NorveFenDeviceDetailOxyViewModel both read it, so they act on one shared instance.
     */
    private Provider<OximeterDataSyncWorker> oximeterDataSyncWorkerProvider;

    /**
     * Exposed through blueDeviceManager() and injected into activities, DeviceFragment,
     * MineFragment, the service and two view models. All of them receive the one instance built on
     * first use.
     */
    private Provider<BlueDeviceManager> blueDeviceManagerProvider;

    /**
     * Built with no constructor arguments. Within this graph only OxygenPlant4GViewModel consumes
     * it.
     */
    private Provider<DeviceManagerRepository> deviceManagerRepositoryProvider;

    /**
     * First link of a three-step chain. The OkHttpClient (id 12) feeds the Retrofit (id 11), which
     * feeds FileDownloadService (id 10). Every step is cached, so every later consumer reuses the
     * same client.
     */
    private Provider<OkHttpClient> provideDownloadOkHttpClientProvider;

    private Provider<Retrofit> provideDownloadRetrofitProvider;

    private Provider<FileDownloadService> provideFileDownloadServiceProvider;

    /**
     * Shared between OximeterDataSyncWorker and PulseOximeterViewModel, so cached files written
     * through one are visible to the other through the same object.
     */
    private Provider<FileCacheRepository> fileCacheRepositoryProvider;

    /**
     * Read only by PulseOximeterViewModel in this graph.
     */
    private Provider<FileParserSingleton> fileParserSingletonProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      // Stores the module before initialize runs. Providers created in initialize read this field
      // only when get() is called, so both steps finish before any object can be built.
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Wraps each SwitchingProvider in DoubleCheck to make its binding a singleton. The assignment
     * order does not follow dependency order; for example, blueDeviceManager, id 0, comes near the
     * end. That is harmless because no get() runs here and every provider looks up its
     * dependencies through the component's fields only when first asked. Each id must match the
     * case in SwitchingProvider.get that builds the declared type, or the unchecked cast fails at
     * the caller with ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.hTSBluetoothRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<HTSBluetoothRepository>(singletonCImpl, 1));
      this.bPBluetoothRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BPBluetoothRepository>(singletonCImpl, 2));
      this.glucoseBluetoothRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<GlucoseBluetoothRepository>(singletonCImpl, 3));
      this.oximeterBluetoothRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OximeterBluetoothRepository>(singletonCImpl, 4));
      this.fetusBluetoothRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FetusBluetoothRepository>(singletonCImpl, 5));
      this.scaleBluetoothRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ScaleBluetoothRepository>(singletonCImpl, 6));
      // The download chain is registered as ids 12, 11, 10 and then 9. Any order would work, since
      // nothing is resolved while initialize runs.
      this.provideDownloadOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 12));
      this.provideDownloadRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 11));
      this.provideFileDownloadServiceProvider = DoubleCheck.provider(new SwitchingProvider<FileDownloadService>(singletonCImpl, 10));
      this.fileCacheRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FileCacheRepository>(singletonCImpl, 9));
      this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonCImpl, 13));
      this.oximeterDataSyncWorkerProvider = DoubleCheck.provider(new SwitchingProvider<OximeterDataSyncWorker>(singletonCImpl, 8));
      // PulseOxiBluetoothRepository (id 7) is the only repository with a second dependency: the
      // worker registered on the previous line, which in turn needs FileCacheRepository and Gson.
      this.pulseOxiBluetoothRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PulseOxiBluetoothRepository>(singletonCImpl, 7));
      this.newScaleBluetoothRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NewScaleBluetoothRepository>(singletonCImpl, 14));
      // Id 0 sits at the top of the repository tree. Its get() pulls from all eight repository
      // providers, including newScale, which is registered on the line above.
      this.blueDeviceManagerProvider = DoubleCheck.provider(new SwitchingProvider<BlueDeviceManager>(singletonCImpl, 0));
      this.deviceManagerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DeviceManagerRepository>(singletonCImpl, 15));
      this.fileParserSingletonProvider = DoubleCheck.provider(new SwitchingProvider<FileParserSingleton>(singletonCImpl, 16));
    }

    /**
     * Has an empty body, so the application instance receives nothing from this call.
     */
    @Override
    public void injectNorveFenApplication(NorveFenApplication norveFenApplication) {
    }

    /**
     * Returns the cached manager. The first call, from anywhere, builds it and, through it, all
     * eight repositories plus the worker's download and cache chain.
     */
    @Override
    public BlueDeviceManager blueDeviceManager() {
      return blueDeviceManagerProvider.get();
    }

    /**
     * Returns an empty set on each call, so Hilt finds no value for this option and applies its
     * default.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Each call builds a new ActivityRetainedCBuilder bound to this singleton component. The
     * caller must supply a SavedStateHandleHolder before calling build().
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Each call returns a new builder for a service component that shares this component's
     * singletons.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * One provider class that builds any singleton binding by id, instead of one class per
     * binding. It holds no state besides the component and the id. Caching comes only from the
     * DoubleCheck wrapper, so calling get() on an unwrapped instance would build a new object
     * every time.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Worked example: the first blueDeviceManager() call reaches case 0, which asks for the
        // repositories. Case 7 asks for the worker (case 8), which asks for FileCacheRepository
        // (case 9) and Gson (case 13), and case 9 descends through 10, 11 and 12. In total, 15 of
        // the 17 bindings are built; DeviceManagerRepository and FileParserSingleton are not.
        // Later calls never reach this switch.
        switch (id) {
          case 0: // com.norvefen.uhealth.blue.BlueDeviceManager 
          // The argument order must match BlueDeviceManager's constructor: HTS, BP, glucose,
          // oximeter, fetus, scale, pulse-oxi, then new scale. Pulse-oxi (id 7) comes before new
          // scale (id 14) even though their ids are far apart.
          return (T) new BlueDeviceManager(singletonCImpl.hTSBluetoothRepositoryProvider.get(), singletonCImpl.bPBluetoothRepositoryProvider.get(), singletonCImpl.glucoseBluetoothRepositoryProvider.get(), singletonCImpl.oximeterBluetoothRepositoryProvider.get(), singletonCImpl.fetusBluetoothRepositoryProvider.get(), singletonCImpl.scaleBluetoothRepositoryProvider.get(), singletonCImpl.pulseOxiBluetoothRepositoryProvider.get(), singletonCImpl.newScaleBluetoothRepositoryProvider.get());

          case 1: // com.norvefen.uhealth.blue.repository.HTSBluetoothRepository 
          // Cases 1 to 6 and case 14 each take only the application Context. That Context is read
          // from the stored module, not from any activity.
          return (T) new HTSBluetoothRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // com.norvefen.uhealth.blue.repository.BPBluetoothRepository 
          return (T) new BPBluetoothRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // com.norvefen.uhealth.blue.repository.GlucoseBluetoothRepository 
          return (T) new GlucoseBluetoothRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // com.norvefen.uhealth.blue.repository.OximeterBluetoothRepository 
          return (T) new OximeterBluetoothRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // com.norvefen.uhealth.blue.repository.FetusBluetoothRepository 
          return (T) new FetusBluetoothRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6: // com.norvefen.uhealth.blue.repository.ScaleBluetoothRepository 
          return (T) new ScaleBluetoothRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 7: // com.norvefen.uhealth.blue.repository.PulseOxiBluetoothRepository 
          // The only repository case with a second argument. Building it forces creation of the
          // worker and, through the worker, the whole file download chain.
          return (T) new PulseOxiBluetoothRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.oximeterDataSyncWorkerProvider.get());

          case 8: // com.norvefen.uhealth.view.activity.device.pulse_oximeter.OximeterDataSyncWorker 
          // Both arguments come from cached providers. The worker therefore shares
          // FileCacheRepository with PulseOximeterViewModel and shares Gson with
          // FileParserSingleton.
          return (T) new OximeterDataSyncWorker(singletonCImpl.fileCacheRepositoryProvider.get(), singletonCImpl.provideGsonProvider.get());

          case 9: // com.norvefen.uhealth.file.FileCacheRepository 
          // The directory name comes from a static factory method, while the expiry time comes
          // from the module's INSTANCE. Both are read only once, at first construction, because
          // the resulting repository is cached.
          return (T) new FileCacheRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideFileDownloadServiceProvider.get(), FileCacheConfigModule_ProvideCacheDirNameFactory.provideCacheDirName(), FileCacheConfigModule.INSTANCE.provideCacheExpireTime());

          case 10: // com.norvefen.uhealth.network.api.FileDownloadService 
          // Turns the cached Retrofit into the service interface, so every service call goes
          // through the one Retrofit and its client.
          return (T) DownloadServiceModule_ProvideFileDownloadServiceFactory.provideFileDownloadService(singletonCImpl.provideDownloadRetrofitProvider.get());

          case 11: // retrofit2.Retrofit 
          // The Retrofit is built around the cached download OkHttpClient, which is case 12.
          return (T) DownloadServiceModule_ProvideDownloadRetrofitFactory.provideDownloadRetrofit(singletonCImpl.provideDownloadOkHttpClientProvider.get());

          case 12: // okhttp3.OkHttpClient 
          // Takes no dependencies; this is the leaf of the download chain.
          return (T) DownloadServiceModule_ProvideDownloadOkHttpClientFactory.provideDownloadOkHttpClient();

          case 13: // com.google.gson.Gson 
          // Although this comes from DownloadServiceModule, the same Gson is also used outside
          // downloads, by the worker and by FileParserSingleton.
          return (T) DownloadServiceModule_ProvideGsonFactory.provideGson();

          case 14: // com.norvefen.uhealth.blue.repository.NewScaleBluetoothRepository 
          return (T) new NewScaleBluetoothRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 15: // com.norvefen.uhealth.viewModel.repository.DeviceManagerRepository 
          // Takes no constructor arguments. The DoubleCheck wrapper still makes it one instance
          // per singleton component.
          return (T) new DeviceManagerRepository();

          case 16: // com.norvefen.uhealth.file.FileParserSingleton 
          // Reuses the cached Gson from case 13, the same one the worker holds.
          return (T) new FileParserSingleton(singletonCImpl.provideGsonProvider.get());

          // Reached only if initialize registered an id that has no case. It fails at once with
          // the id in the message instead of returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Builds the activity-retained component, which sits between the singleton component and the
  // activity components. It needs a SavedStateHandleHolder before build().
  private static final class ActivityRetainedCBuilder implements NorveFenApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Stays null until savedStateHandleHolder(...) is called, and build() throws
     * IllegalStateException if it is still null.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null is rejected at once with NullPointerException, before build() is reached.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public NorveFenApplication_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // Passes the parent singleton, so the new component and every child it builds share the same
      // application-wide providers.
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Component that Hilt keeps across configuration changes. It owns one cached
  // ActivityRetainedLifecycle and creates activity components that keep a reference back to it.
  // View-model components also hang off it, not off an activity.
  private static final class ActivityRetainedCImpl extends NorveFenApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Self-reference passed to its SwitchingProvider and to each ActivityCBuilder it creates.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Cached per retained component. Each ActivityRetainedCImpl has its own DoubleCheck, so two
     * retained components get two different lifecycle objects.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Id 0 is the only binding in this component.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Returns a new builder on each call. Activity components built from it share this retained
      // component and the singleton.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle through the Hilt lifecycle module; later calls on
      // this component return the same object.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same id-switch pattern as the singleton's provider, but it also holds the retained
     * component.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Only case 0 exists; any other id ends in AssertionError.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Collects the Activity needed to build an activity component, and holds that component's two
  // ancestors.
  private static final class ActivityCBuilder implements NorveFenApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Required: build() fails with IllegalStateException while it is null.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // checkNotNull throws NullPointerException for a null activity.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public NorveFenApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Creates the activity component bound to both ancestors. The component keeps no
      // activity-scoped cache of its own.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Activity-level component. It injects the shared BlueDeviceManager into selected activities and
  // into MineFragment, exposes the view-model key set and factory, and builds fragment and view
  // children. It has no providers of its own; every dependency it hands out is read from
  // singletonCImpl.
  private static final class ActivityCImpl extends NorveFenApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    /**
     * Stores only the two ancestors, so nothing here is cached per activity.
     */
    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      // Delegates to a private helper that sets the manager on the activity and returns the same
      // instance.
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectAddDeviceActivity(AddDeviceActivity addDeviceActivity) {
      // Delegates to the helper that sets the shared BlueDeviceManager on AddDeviceActivity.
      injectAddDeviceActivity2(addDeviceActivity);
    }

    @Override
    public void injectOxygenBloodRingActivity(OxygenBloodRingActivity oxygenBloodRingActivity) {
      // Delegates to the helper that sets the shared BlueDeviceManager on OxygenBloodRingActivity.
      injectOxygenBloodRingActivity2(oxygenBloodRingActivity);
    }

    /**
     * Empty body: calling this leaves the activity unchanged. The same holds for every other
     * inject method in this component with an empty body.
     */
    @Override
    public void injectBFActivity(BFActivity bFActivity) {
    }

    @Override
    public void injectBloodPressureActivity(BloodPressureActivity bloodPressureActivity) {
    }

    @Override
    public void injectThermometerActivity(ThermometerActivity thermometerActivity) {
    }

    @Override
    public void injectSpo2Activity(Spo2Activity spo2Activity) {
    }

    @Override
    public void injectGlucoseActivity(GlucoseActivity glucoseActivity) {
    }

    @Override
    public void injectBloodPressure4GActivity(BloodPressure4GActivity bloodPressure4GActivity) {
    }

    @Override
    public void injectBloodSugaacid4GActivity(BloodSugaacid4GActivity bloodSugaacid4GActivity) {
    }

    @Override
    public void injectBreathingMachine4GActivity(
        BreathingMachine4GActivity breathingMachine4GActivity) {
    }

    @Override
    public void injectFetusVoiceMeterActivity(FetusVoiceMeterActivity fetusVoiceMeterActivity) {
    }

    @Override
    public void injectPulseOximeterMeasuringActivity(
        PulseOximeterMeasuringActivity pulseOximeterMeasuringActivity) {
    }

    @Override
    public void injectPulseOximeterActivity(PulseOximeterActivity pulseOximeterActivity) {
      // One of the few activities here that receive the manager; the helper below sets it.
      injectPulseOximeterActivity2(pulseOximeterActivity);
    }

    @Override
    public void injectOxygenPlant4GActivity(OxygenPlant4GActivity oxygenPlant4GActivity) {
    }

    @Override
    public void injectLogActivity(LogActivity logActivity) {
    }

    @Override
    public void injectBFSActivity(BFSActivity bFSActivity) {
    }

    @Override
    public void injectMineFragment(MineFragment mineFragment) {
      // MineFragment is injected through the activity component, not through FragmentCImpl. The
      // helper sets its device view-model member from the BlueDeviceManager singleton.
      injectMineFragment2(mineFragment);
    }

    @Override
    public void injectDeviceSynchronizationActivity(
        DeviceSynchronizationActivity deviceSynchronizationActivity) {
    }

    @Override
    public void injectGlucoseAndUricAcidActivity(GlucoseAndUricAcidActivity glucoseAndUricAcidActivity) {
    }

    @Override
    public void injectCGMActivity(CGMActivity cGMActivity) {
    }

    @Override
    public void injectNoSmartDeviceActivity(NoSmartDeviceActivity noSmartDeviceActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new factory on each call, from the key set and a new ViewModelCBuilder over the
      // retained component. Every view model created through it lives in a fresh ViewModelCImpl
      // under this activity's retained component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Maps each ViewModel class to the Boolean from its KeyModule; the keys mark which classes
     * Hilt may create. There are 20 entries, matching builderWithExpectedSize(20) and the 20
     * providers in getHiltViewModelMap. A new view model must be added both here and there, and
     * Guava's build() throws IllegalArgumentException on a duplicate key.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // The keys are class-name strings. LazyClassKeyMap matches a lookup by the Class's name, so
      // the map can be built without loading every ViewModel class.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(20).put(LazyClassKeyProvider.com_norvefen_uhealth_view_activity_device_bfs_BFSViewModel, BFSViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_norvefen_uhealth_view_activity_device_BloodPressureViewModel, BloodPressureViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_norvefen_uhealth_view_compose_device_sync_DeviceSynchronizationViewModel, DeviceSynchronizationViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_norvefen_uhealth_view_compose_fetus_voice_meter_FetusVoiceMeterHistoryViewModel, FetusVoiceMeterHistoryViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_norvefen_uhealth_view_compose_fetus_voice_meter_FetusVoiceMeterMeasuringResultViewModel, FetusVoiceMeterMeasuringResultViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_norvefen_uhealth_view_compose_fetus_voice_meter_FetusVoiceMeterViewModel, FetusVoiceMeterViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_norvefen_uhealth_view_activity_device_GlucoseAndUricAcidViewModel, GlucoseAndUricAcidViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_norvefen_uhealth_view_activity_device_GlucoseViewModel, GlucoseViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_norvefen_uhealth_view_compose_log_LogManagerViewModel, LogManagerViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_norvefen_uhealth_view_activity_device_oxygenerator_OxygenPlant4GViewModel, OxygenPlant4GViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_norvefen_uhealth_view_activity_device_pulse_oximeter_PulseOximeterViewModel, PulseOximeterViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_norvefen_uhealth_view_compose_device_sync_scale_ScaleSynchronizationViewModel, ScaleSynchronizationViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_norvefen_uhealth_view_activity_device_Spo2ViewModel, Spo2ViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_norvefen_uhealth_view_compose_thermometer_ThermometerViewModel, ThermometerViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_norvefen_uhealth_view_compose_device_details_NorveFen4GDeviceViewModel, NorveFen4GDeviceViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_norvefen_uhealth_view_activity_device_NorveFenBFViewModel, NorveFenBFViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_norvefen_uhealth_view_compose_device_details_NorveFenDeviceDetailBluetoothViewModel, NorveFenDeviceDetailBluetoothViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_norvefen_uhealth_view_activity_device_pulse_oximeter_NorveFenDeviceDetailOxyViewModel, NorveFenDeviceDetailOxyViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_norvefen_uhealth_view_compose_device_details_NorveFenDeviceDetailViewModel, NorveFenDeviceDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_norvefen_uhealth_view_compose_device_details_NorveFenDeviceDetailsAIFlowViewModel, NorveFenDeviceDetailsAIFlowViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a builder whose build() requires both a SavedStateHandle and a ViewModelLifecycle.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragment components keep a reference to this activity component so they can reuse its
      // view-model factory.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Views inside this activity get a child component linked to all three ancestors.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      // Reads the singleton provider, so the activity gets the same manager as every other
      // injection point. If no injection has happened yet, this call builds it.
      MainActivity_MembersInjector.injectBlueDeviceManager(instance, singletonCImpl.blueDeviceManagerProvider.get());
      return instance;
    }

    private AddDeviceActivity injectAddDeviceActivity2(AddDeviceActivity instance) {
      // Reads from the same singleton provider as MainActivity, so both activities hold one
      // object.
      AddDeviceActivity_MembersInjector.injectBlueDeviceManager(instance, singletonCImpl.blueDeviceManagerProvider.get());
      return instance;
    }

    private OxygenBloodRingActivity injectOxygenBloodRingActivity2(OxygenBloodRingActivity instance) {
      // Reads from the same cached provider as the other activity injections.
      OxygenBloodRingActivity_MembersInjector.injectBlueDeviceManager(instance, singletonCImpl.blueDeviceManagerProvider.get());
      return instance;
    }

    private PulseOximeterActivity injectPulseOximeterActivity2(PulseOximeterActivity instance) {
      // Reads from the same cached provider as the other activity injections.
      PulseOximeterActivity_MembersInjector.injectBlueDeviceManager(instance, singletonCImpl.blueDeviceManagerProvider.get());
      return instance;
    }

    private MineFragment injectMineFragment2(MineFragment instance) {
      // The member named device view model receives the BlueDeviceManager singleton, not a
      // ViewModel built by the view-model component.
      MineFragment_MembersInjector.injectDeviceViewModel(instance, singletonCImpl.blueDeviceManagerProvider.get());
      return instance;
    }

    /**
     * Holds the class-name strings used as keys in getViewModelKeys. Each string must equal the
     * matching class's getName(), because lookups compare by name; a mismatch makes that class
     * look absent.
     */
    @SuppressWarnings("rawtypes")
    private static final class LazyClassKeyProvider {
      static String com_norvefen_uhealth_view_compose_thermometer_ThermometerViewModel = "com.norvefen.uhealth.view.compose.thermometer.ThermometerViewModel";

      static String com_norvefen_uhealth_view_activity_device_GlucoseAndUricAcidViewModel = "com.norvefen.uhealth.view.activity.device.GlucoseAndUricAcidViewModel";

      static String com_norvefen_uhealth_view_compose_device_details_NorveFen4GDeviceViewModel = "com.norvefen.uhealth.view.compose.device_details.NorveFen4GDeviceViewModel";

      static String com_norvefen_uhealth_view_compose_log_LogManagerViewModel = "com.norvefen.uhealth.view.compose.log.LogManagerViewModel";

      static String com_norvefen_uhealth_view_activity_device_GlucoseViewModel = "com.norvefen.uhealth.view.activity.device.GlucoseViewModel";

      static String com_norvefen_uhealth_view_compose_fetus_voice_meter_FetusVoiceMeterMeasuringResultViewModel = "com.norvefen.uhealth.view.compose.fetus_voice_meter.FetusVoiceMeterMeasuringResultViewModel";

      static String com_norvefen_uhealth_view_compose_device_details_NorveFenDeviceDetailViewModel = "com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel";

      static String com_norvefen_uhealth_view_compose_device_details_NorveFenDeviceDetailsAIFlowViewModel = "com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailsAIFlowViewModel";

      static String com_norvefen_uhealth_view_activity_device_pulse_oximeter_PulseOximeterViewModel = "com.norvefen.uhealth.view.activity.device.pulse_oximeter.PulseOximeterViewModel";

      static String com_norvefen_uhealth_view_compose_device_sync_scale_ScaleSynchronizationViewModel = "com.norvefen.uhealth.view.compose.device_sync.scale.ScaleSynchronizationViewModel";

      static String com_norvefen_uhealth_view_activity_device_Spo2ViewModel = "com.norvefen.uhealth.view.activity.device.Spo2ViewModel";

      static String com_norvefen_uhealth_view_compose_fetus_voice_meter_FetusVoiceMeterViewModel = "com.norvefen.uhealth.view.compose.fetus_voice_meter.FetusVoiceMeterViewModel";

      static String com_norvefen_uhealth_view_activity_device_oxygenerator_OxygenPlant4GViewModel = "com.norvefen.uhealth.view.activity.device.oxygenerator.OxygenPlant4GViewModel";

      static String com_norvefen_uhealth_view_compose_device_details_NorveFenDeviceDetailBluetoothViewModel = "com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailBluetoothViewModel";

      static String com_norvefen_uhealth_view_activity_device_pulse_oximeter_NorveFenDeviceDetailOxyViewModel = "com.norvefen.uhealth.view.activity.device.pulse_oximeter.NorveFenDeviceDetailOxyViewModel";

      static String com_norvefen_uhealth_view_activity_device_BloodPressureViewModel = "com.norvefen.uhealth.view.activity.device.BloodPressureViewModel";

      static String com_norvefen_uhealth_view_compose_device_sync_DeviceSynchronizationViewModel = "com.norvefen.uhealth.view.compose.device_sync.DeviceSynchronizationViewModel";

      static String com_norvefen_uhealth_view_compose_fetus_voice_meter_FetusVoiceMeterHistoryViewModel = "com.norvefen.uhealth.view.compose.fetus_voice_meter.FetusVoiceMeterHistoryViewModel";

      static String com_norvefen_uhealth_view_activity_device_NorveFenBFViewModel = "com.norvefen.uhealth.view.activity.device.NorveFenBFViewModel";

      static String com_norvefen_uhealth_view_activity_device_bfs_BFSViewModel = "com.norvefen.uhealth.view.activity.device.bfs.BFSViewModel";

      OxygenPlant4GViewModel com_norvefen_uhealth_view_activity_device_oxygenerator_OxygenPlant4GViewModel2;

      NorveFenDeviceDetailBluetoothViewModel com_norvefen_uhealth_view_compose_device_details_NorveFenDeviceDetailBluetoothViewModel2;

      FetusVoiceMeterHistoryViewModel com_norvefen_uhealth_view_compose_fetus_voice_meter_FetusVoiceMeterHistoryViewModel2;

      DeviceSynchronizationViewModel com_norvefen_uhealth_view_compose_device_sync_DeviceSynchronizationViewModel2;

      NorveFenBFViewModel com_norvefen_uhealth_view_activity_device_NorveFenBFViewModel2;

      Spo2ViewModel com_norvefen_uhealth_view_activity_device_Spo2ViewModel2;

      GlucoseViewModel com_norvefen_uhealth_view_activity_device_GlucoseViewModel2;

      PulseOximeterViewModel com_norvefen_uhealth_view_activity_device_pulse_oximeter_PulseOximeterViewModel2;

      NorveFenDeviceDetailsAIFlowViewModel com_norvefen_uhealth_view_compose_device_details_NorveFenDeviceDetailsAIFlowViewModel2;

      BloodPressureViewModel com_norvefen_uhealth_view_activity_device_BloodPressureViewModel2;

      FetusVoiceMeterMeasuringResultViewModel com_norvefen_uhealth_view_compose_fetus_voice_meter_FetusVoiceMeterMeasuringResultViewModel2;

      FetusVoiceMeterViewModel com_norvefen_uhealth_view_compose_fetus_voice_meter_FetusVoiceMeterViewModel2;

      NorveFen4GDeviceViewModel com_norvefen_uhealth_view_compose_device_details_NorveFen4GDeviceViewModel2;

      GlucoseAndUricAcidViewModel com_norvefen_uhealth_view_activity_device_GlucoseAndUricAcidViewModel2;

      ScaleSynchronizationViewModel com_norvefen_uhealth_view_compose_device_sync_scale_ScaleSynchronizationViewModel2;

      LogManagerViewModel com_norvefen_uhealth_view_compose_log_LogManagerViewModel2;

      BFSViewModel com_norvefen_uhealth_view_activity_device_bfs_BFSViewModel2;

      NorveFenDeviceDetailViewModel com_norvefen_uhealth_view_compose_device_details_NorveFenDeviceDetailViewModel2;

      ThermometerViewModel com_norvefen_uhealth_view_compose_thermometer_ThermometerViewModel2;

      NorveFenDeviceDetailOxyViewModel com_norvefen_uhealth_view_activity_device_pulse_oximeter_NorveFenDeviceDetailOxyViewModel2;
    }
  }

  // Collects the two inputs required for a view-model component; both setters reject null.
  private static final class ViewModelCBuilder implements NorveFenApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Required: build() throws IllegalStateException if it was never set.
     */
    private SavedStateHandle savedStateHandle;

    /**
     * Also required, and checked right after the handle in build().
     */
    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // checkNotNull throws NullPointerException for a null handle.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // checkNotNull throws NullPointerException for a null lifecycle.
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public NorveFenApplication_HiltComponents.ViewModelC build() {
      // The checks run in order, so when both inputs are missing the handle is the one reported.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // The new component hangs under the retained component, not the activity component, so the
      // view models it builds hold no reference to the activity component.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Component created per view-model request that maps each of 20 ViewModel classes to a provider.
  // Unlike the singleton, these providers are not wrapped in DoubleCheck, so each get() builds a
  // new ViewModel. The repositories passed into those view models come from the singleton's cached
  // providers and are shared.
  private static final class ViewModelCImpl extends NorveFenApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<BloodPressureViewModel> bloodPressureViewModelProvider;

    private Provider<OxygenPlant4GViewModel> oxygenPlant4GViewModelProvider;

    private Provider<FetusVoiceMeterViewModel> fetusVoiceMeterViewModelProvider;

    private Provider<GlucoseAndUricAcidViewModel> glucoseAndUricAcidViewModelProvider;

    private Provider<PulseOximeterViewModel> pulseOximeterViewModelProvider;

    private Provider<FetusVoiceMeterHistoryViewModel> fetusVoiceMeterHistoryViewModelProvider;

    private Provider<NorveFenDeviceDetailViewModel> norveFenDeviceDetailViewModelProvider;

    private Provider<NorveFenDeviceDetailOxyViewModel> norveFenDeviceDetailOxyViewModelProvider;

    private Provider<NorveFenDeviceDetailBluetoothViewModel> norveFenDeviceDetailBluetoothViewModelProvider;

    private Provider<DeviceSynchronizationViewModel> deviceSynchronizationViewModelProvider;

    private Provider<NorveFenBFViewModel> norveFenBFViewModelProvider;

    private Provider<Spo2ViewModel> spo2ViewModelProvider;

    private Provider<GlucoseViewModel> glucoseViewModelProvider;

    private Provider<NorveFen4GDeviceViewModel> norveFen4GDeviceViewModelProvider;

    private Provider<FetusVoiceMeterMeasuringResultViewModel> fetusVoiceMeterMeasuringResultViewModelProvider;

    private Provider<BFSViewModel> bFSViewModelProvider;

    private Provider<NorveFenDeviceDetailsAIFlowViewModel> norveFenDeviceDetailsAIFlowViewModelProvider;

    private Provider<ScaleSynchronizationViewModel> scaleSynchronizationViewModelProvider;

    private Provider<LogManagerViewModel> logManagerViewModelProvider;

    private Provider<ThermometerViewModel> thermometerViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Ids here belong to this component's SwitchingProvider and are unrelated to the singleton's
     * ids. Each id must match the case that builds the declared type. The listing order differs
     * from the id order, which is harmless because no get() runs here.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.bloodPressureViewModelProvider = new SwitchingProvider<BloodPressureViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.oxygenPlant4GViewModelProvider = new SwitchingProvider<OxygenPlant4GViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.fetusVoiceMeterViewModelProvider = new SwitchingProvider<FetusVoiceMeterViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.glucoseAndUricAcidViewModelProvider = new SwitchingProvider<GlucoseAndUricAcidViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.pulseOximeterViewModelProvider = new SwitchingProvider<PulseOximeterViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.fetusVoiceMeterHistoryViewModelProvider = new SwitchingProvider<FetusVoiceMeterHistoryViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.norveFenDeviceDetailViewModelProvider = new SwitchingProvider<NorveFenDeviceDetailViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.norveFenDeviceDetailOxyViewModelProvider = new SwitchingProvider<NorveFenDeviceDetailOxyViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.norveFenDeviceDetailBluetoothViewModelProvider = new SwitchingProvider<NorveFenDeviceDetailBluetoothViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.deviceSynchronizationViewModelProvider = new SwitchingProvider<DeviceSynchronizationViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.norveFenBFViewModelProvider = new SwitchingProvider<NorveFenBFViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.spo2ViewModelProvider = new SwitchingProvider<Spo2ViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.glucoseViewModelProvider = new SwitchingProvider<GlucoseViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.norveFen4GDeviceViewModelProvider = new SwitchingProvider<NorveFen4GDeviceViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.fetusVoiceMeterMeasuringResultViewModelProvider = new SwitchingProvider<FetusVoiceMeterMeasuringResultViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.bFSViewModelProvider = new SwitchingProvider<BFSViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.norveFenDeviceDetailsAIFlowViewModelProvider = new SwitchingProvider<NorveFenDeviceDetailsAIFlowViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.scaleSynchronizationViewModelProvider = new SwitchingProvider<ScaleSynchronizationViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.logManagerViewModelProvider = new SwitchingProvider<LogManagerViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.thermometerViewModelProvider = new SwitchingProvider<ThermometerViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
    }

    /**
     * Keyed by name like getViewModelKeys, using the same 20 class-name keys, with each value
     * being the raw provider for that class. The raw (Provider) cast retypes a Provider of one
     * specific view model as a javax.inject.Provider of ViewModel; dagger.internal.Provider
     * extends javax.inject.Provider, so only the generic type changes.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Each call builds a new map, but its values are this component's provider fields, so
      // repeated lookups reuse the same provider objects.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(20).put(LazyClassKeyProvider.com_norvefen_uhealth_view_activity_device_bfs_BFSViewModel, ((Provider) bFSViewModelProvider)).put(LazyClassKeyProvider.com_norvefen_uhealth_view_activity_device_BloodPressureViewModel, ((Provider) bloodPressureViewModelProvider)).put(LazyClassKeyProvider.com_norvefen_uhealth_view_compose_device_sync_DeviceSynchronizationViewModel, ((Provider) deviceSynchronizationViewModelProvider)).put(LazyClassKeyProvider.com_norvefen_uhealth_view_compose_fetus_voice_meter_FetusVoiceMeterHistoryViewModel, ((Provider) fetusVoiceMeterHistoryViewModelProvider)).put(LazyClassKeyProvider.com_norvefen_uhealth_view_compose_fetus_voice_meter_FetusVoiceMeterMeasuringResultViewModel, ((Provider) fetusVoiceMeterMeasuringResultViewModelProvider)).put(LazyClassKeyProvider.com_norvefen_uhealth_view_compose_fetus_voice_meter_FetusVoiceMeterViewModel, ((Provider) fetusVoiceMeterViewModelProvider)).put(LazyClassKeyProvider.com_norvefen_uhealth_view_activity_device_GlucoseAndUricAcidViewModel, ((Provider) glucoseAndUricAcidViewModelProvider)).put(LazyClassKeyProvider.com_norvefen_uhealth_view_activity_device_GlucoseViewModel, ((Provider) glucoseViewModelProvider)).put(LazyClassKeyProvider.com_norvefen_uhealth_view_compose_log_LogManagerViewModel, ((Provider) logManagerViewModelProvider)).put(LazyClassKeyProvider.com_norvefen_uhealth_view_activity_device_oxygenerator_OxygenPlant4GViewModel, ((Provider) oxygenPlant4GViewModelProvider)).put(LazyClassKeyProvider.com_norvefen_uhealth_view_activity_device_pulse_oximeter_PulseOximeterViewModel, ((Provider) pulseOximeterViewModelProvider)).put(LazyClassKeyProvider.com_norvefen_uhealth_view_compose_device_sync_scale_ScaleSynchronizationViewModel, ((Provider) scaleSynchronizationViewModelProvider)).put(LazyClassKeyProvider.com_norvefen_uhealth_view_activity_device_Spo2ViewModel, ((Provider) spo2ViewModelProvider)).put(LazyClassKeyProvider.com_norvefen_uhealth_view_compose_thermometer_ThermometerViewModel, ((Provider) thermometerViewModelProvider)).put(LazyClassKeyProvider.com_norvefen_uhealth_view_compose_device_details_NorveFen4GDeviceViewModel, ((Provider) norveFen4GDeviceViewModelProvider)).put(LazyClassKeyProvider.com_norvefen_uhealth_view_activity_device_NorveFenBFViewModel, ((Provider) norveFenBFViewModelProvider)).put(LazyClassKeyProvider.com_norvefen_uhealth_view_compose_device_details_NorveFenDeviceDetailBluetoothViewModel, ((Provider) norveFenDeviceDetailBluetoothViewModelProvider)).put(LazyClassKeyProvider.com_norvefen_uhealth_view_activity_device_pulse_oximeter_NorveFenDeviceDetailOxyViewModel, ((Provider) norveFenDeviceDetailOxyViewModelProvider)).put(LazyClassKeyProvider.com_norvefen_uhealth_view_compose_device_details_NorveFenDeviceDetailViewModel, ((Provider) norveFenDeviceDetailViewModelProvider)).put(LazyClassKeyProvider.com_norvefen_uhealth_view_compose_device_details_NorveFenDeviceDetailsAIFlowViewModel, ((Provider) norveFenDeviceDetailsAIFlowViewModelProvider)).build());
    }

    /**
     * Empty, so this component registers no view model that takes assisted arguments; every entry
     * in the map above is built from injected dependencies alone.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * Holds the same name keys as the activity component's copy. The two sets must agree, or a
     * class that getViewModelKeys allows would have no provider here.
     */
    @SuppressWarnings("rawtypes")
    private static final class LazyClassKeyProvider {
      static String com_norvefen_uhealth_view_compose_thermometer_ThermometerViewModel = "com.norvefen.uhealth.view.compose.thermometer.ThermometerViewModel";

      static String com_norvefen_uhealth_view_activity_device_GlucoseAndUricAcidViewModel = "com.norvefen.uhealth.view.activity.device.GlucoseAndUricAcidViewModel";

      static String com_norvefen_uhealth_view_compose_device_details_NorveFen4GDeviceViewModel = "com.norvefen.uhealth.view.compose.device_details.NorveFen4GDeviceViewModel";

      static String com_norvefen_uhealth_view_compose_log_LogManagerViewModel = "com.norvefen.uhealth.view.compose.log.LogManagerViewModel";

      static String com_norvefen_uhealth_view_activity_device_GlucoseViewModel = "com.norvefen.uhealth.view.activity.device.GlucoseViewModel";

      static String com_norvefen_uhealth_view_compose_fetus_voice_meter_FetusVoiceMeterMeasuringResultViewModel = "com.norvefen.uhealth.view.compose.fetus_voice_meter.FetusVoiceMeterMeasuringResultViewModel";

      static String com_norvefen_uhealth_view_compose_device_details_NorveFenDeviceDetailViewModel = "com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel";

      static String com_norvefen_uhealth_view_compose_device_details_NorveFenDeviceDetailsAIFlowViewModel = "com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailsAIFlowViewModel";

      static String com_norvefen_uhealth_view_activity_device_pulse_oximeter_PulseOximeterViewModel = "com.norvefen.uhealth.view.activity.device.pulse_oximeter.PulseOximeterViewModel";

      static String com_norvefen_uhealth_view_compose_device_sync_scale_ScaleSynchronizationViewModel = "com.norvefen.uhealth.view.compose.device_sync.scale.ScaleSynchronizationViewModel";

      static String com_norvefen_uhealth_view_activity_device_Spo2ViewModel = "com.norvefen.uhealth.view.activity.device.Spo2ViewModel";

      static String com_norvefen_uhealth_view_compose_fetus_voice_meter_FetusVoiceMeterViewModel = "com.norvefen.uhealth.view.compose.fetus_voice_meter.FetusVoiceMeterViewModel";

      static String com_norvefen_uhealth_view_activity_device_oxygenerator_OxygenPlant4GViewModel = "com.norvefen.uhealth.view.activity.device.oxygenerator.OxygenPlant4GViewModel";

      static String com_norvefen_uhealth_view_compose_device_details_NorveFenDeviceDetailBluetoothViewModel = "com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailBluetoothViewModel";

      static String com_norvefen_uhealth_view_activity_device_pulse_oximeter_NorveFenDeviceDetailOxyViewModel = "com.norvefen.uhealth.view.activity.device.pulse_oximeter.NorveFenDeviceDetailOxyViewModel";

      static String com_norvefen_uhealth_view_activity_device_BloodPressureViewModel = "com.norvefen.uhealth.view.activity.device.BloodPressureViewModel";

      static String com_norvefen_uhealth_view_compose_device_sync_DeviceSynchronizationViewModel = "com.norvefen.uhealth.view.compose.device_sync.DeviceSynchronizationViewModel";

      static String com_norvefen_uhealth_view_compose_fetus_voice_meter_FetusVoiceMeterHistoryViewModel = "com.norvefen.uhealth.view.compose.fetus_voice_meter.FetusVoiceMeterHistoryViewModel";

      static String com_norvefen_uhealth_view_activity_device_NorveFenBFViewModel = "com.norvefen.uhealth.view.activity.device.NorveFenBFViewModel";

      static String com_norvefen_uhealth_view_activity_device_bfs_BFSViewModel = "com.norvefen.uhealth.view.activity.device.bfs.BFSViewModel";

      BloodPressureViewModel com_norvefen_uhealth_view_activity_device_BloodPressureViewModel2;

      OxygenPlant4GViewModel com_norvefen_uhealth_view_activity_device_oxygenerator_OxygenPlant4GViewModel2;

      FetusVoiceMeterViewModel com_norvefen_uhealth_view_compose_fetus_voice_meter_FetusVoiceMeterViewModel2;

      GlucoseAndUricAcidViewModel com_norvefen_uhealth_view_activity_device_GlucoseAndUricAcidViewModel2;

      PulseOximeterViewModel com_norvefen_uhealth_view_activity_device_pulse_oximeter_PulseOximeterViewModel2;

      FetusVoiceMeterHistoryViewModel com_norvefen_uhealth_view_compose_fetus_voice_meter_FetusVoiceMeterHistoryViewModel2;

      NorveFenDeviceDetailViewModel com_norvefen_uhealth_view_compose_device_details_NorveFenDeviceDetailViewModel2;

      NorveFenDeviceDetailOxyViewModel com_norvefen_uhealth_view_activity_device_pulse_oximeter_NorveFenDeviceDetailOxyViewModel2;

      NorveFenDeviceDetailBluetoothViewModel com_norvefen_uhealth_view_compose_device_details_NorveFenDeviceDetailBluetoothViewModel2;

      DeviceSynchronizationViewModel com_norvefen_uhealth_view_compose_device_sync_DeviceSynchronizationViewModel2;

      NorveFenBFViewModel com_norvefen_uhealth_view_activity_device_NorveFenBFViewModel2;

      Spo2ViewModel com_norvefen_uhealth_view_activity_device_Spo2ViewModel2;

      GlucoseViewModel com_norvefen_uhealth_view_activity_device_GlucoseViewModel2;

      NorveFen4GDeviceViewModel com_norvefen_uhealth_view_compose_device_details_NorveFen4GDeviceViewModel2;

      FetusVoiceMeterMeasuringResultViewModel com_norvefen_uhealth_view_compose_fetus_voice_meter_FetusVoiceMeterMeasuringResultViewModel2;

      BFSViewModel com_norvefen_uhealth_view_activity_device_bfs_BFSViewModel2;

      NorveFenDeviceDetailsAIFlowViewModel com_norvefen_uhealth_view_compose_device_details_NorveFenDeviceDetailsAIFlowViewModel2;

      ScaleSynchronizationViewModel com_norvefen_uhealth_view_compose_device_sync_scale_ScaleSynchronizationViewModel2;

      LogManagerViewModel com_norvefen_uhealth_view_compose_log_LogManagerViewModel2;

      ThermometerViewModel com_norvefen_uhealth_view_compose_thermometer_ThermometerViewModel2;
    }

    /**
     * Builds view models by id. It holds all three component references, but get() reads only
     * singletonCImpl.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Worked example: a request for PulseOximeterViewModel reaches case 10 and takes
        // FileCacheRepository, FileParserSingleton and PulseOxiBluetoothRepository from the
        // singleton. If none of these existed yet, that first call also builds the worker and the
        // download chain. A second request builds a new view model around the same three objects.
        switch (id) {
          case 0: // com.norvefen.uhealth.view.activity.device.bfs.BFSViewModel 
          // BFSViewModel takes the new-scale repository, id 14 in the singleton, which is the same
          // instance BlueDeviceManager holds.
          return (T) new BFSViewModel(singletonCImpl.newScaleBluetoothRepositoryProvider.get());

          case 1: // com.norvefen.uhealth.view.activity.device.BloodPressureViewModel 
          // Uses the BP repository that BlueDeviceManager was built with.
          return (T) new BloodPressureViewModel(singletonCImpl.bPBluetoothRepositoryProvider.get());

          case 2: // com.norvefen.uhealth.view.compose.device_sync.DeviceSynchronizationViewModel 
          // Cases 2, 3, 4, 8, 11, 14, 18 and 19 take no constructor arguments, so they never touch
          // the singleton.
          return (T) new DeviceSynchronizationViewModel();

          case 3: // com.norvefen.uhealth.view.compose.fetus_voice_meter.FetusVoiceMeterHistoryViewModel 
          return (T) new FetusVoiceMeterHistoryViewModel();

          case 4: // com.norvefen.uhealth.view.compose.fetus_voice_meter.FetusVoiceMeterMeasuringResultViewModel 
          return (T) new FetusVoiceMeterMeasuringResultViewModel();

          case 5: // com.norvefen.uhealth.view.compose.fetus_voice_meter.FetusVoiceMeterViewModel 
          // Uses the fetus repository, which is shared with BlueDeviceManager.
          return (T) new FetusVoiceMeterViewModel(singletonCImpl.fetusBluetoothRepositoryProvider.get());

          case 6: // com.norvefen.uhealth.view.activity.device.GlucoseAndUricAcidViewModel 
          // This view model and GlucoseViewModel (case 7) receive the same glucose repository
          // instance.
          return (T) new GlucoseAndUricAcidViewModel(singletonCImpl.glucoseBluetoothRepositoryProvider.get());

          case 7: // com.norvefen.uhealth.view.activity.device.GlucoseViewModel 
          return (T) new GlucoseViewModel(singletonCImpl.glucoseBluetoothRepositoryProvider.get());

          case 8: // com.norvefen.uhealth.view.compose.log.LogManagerViewModel 
          return (T) new LogManagerViewModel();

          case 9: // com.norvefen.uhealth.view.activity.device.oxygenerator.OxygenPlant4GViewModel 
          // The only consumer of DeviceManagerRepository; the first request here creates it.
          return (T) new OxygenPlant4GViewModel(singletonCImpl.deviceManagerRepositoryProvider.get());

          case 10: // com.norvefen.uhealth.view.activity.device.pulse_oximeter.PulseOximeterViewModel 
          return (T) new PulseOximeterViewModel(singletonCImpl.fileCacheRepositoryProvider.get(), singletonCImpl.fileParserSingletonProvider.get(), singletonCImpl.pulseOxiBluetoothRepositoryProvider.get());

          case 11: // com.norvefen.uhealth.view.compose.device_sync.scale.ScaleSynchronizationViewModel 
          return (T) new ScaleSynchronizationViewModel();

          case 12: // com.norvefen.uhealth.view.activity.device.Spo2ViewModel 
          // Uses the oximeter repository, id 4 in the singleton, not the pulse-oxi one.
          return (T) new Spo2ViewModel(singletonCImpl.oximeterBluetoothRepositoryProvider.get());

          case 13: // com.norvefen.uhealth.view.compose.thermometer.ThermometerViewModel 
          // Uses the HTS repository, the same instance BlueDeviceManager holds.
          return (T) new ThermometerViewModel(singletonCImpl.hTSBluetoothRepositoryProvider.get());

          case 14: // com.norvefen.uhealth.view.compose.device_details.NorveFen4GDeviceViewModel 
          return (T) new NorveFen4GDeviceViewModel();

          case 15: // com.norvefen.uhealth.view.activity.device.NorveFenBFViewModel 
          // Receives both the manager and the scale repository; the repository is the same object
          // the manager was built with.
          return (T) new NorveFenBFViewModel(singletonCImpl.blueDeviceManagerProvider.get(), singletonCImpl.scaleBluetoothRepositoryProvider.get());

          case 16: // com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailBluetoothViewModel 
          // Receives the manager singleton directly, so it shares that object's state with the
          // activities that inject it.
          return (T) new NorveFenDeviceDetailBluetoothViewModel(singletonCImpl.blueDeviceManagerProvider.get());

          case 17: // com.norvefen.uhealth.view.activity.device.pulse_oximeter.NorveFenDeviceDetailOxyViewModel 
          // Shares the oximeter worker with PulseOxiBluetoothRepository.
          return (T) new NorveFenDeviceDetailOxyViewModel(singletonCImpl.oximeterDataSyncWorkerProvider.get());

          case 18: // com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel 
          return (T) new NorveFenDeviceDetailViewModel();

          case 19: // com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailsAIFlowViewModel 
          return (T) new NorveFenDeviceDetailsAIFlowViewModel();

          // An id with no case fails with AssertionError carrying the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Builder for a view-level component under an activity; it requires the View.
  private static final class ViewCBuilder implements NorveFenApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      // checkNotNull throws NullPointerException for a null view.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public NorveFenApplication_HiltComponents.ViewC build() {
      // Throws IllegalStateException if view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // View component with no bindings and no inject methods; it only keeps its three ancestors.
  private static final class ViewCImpl extends NorveFenApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Builder for a fragment component; it requires the Fragment and holds three ancestors.
  private static final class FragmentCBuilder implements NorveFenApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // checkNotNull throws NullPointerException for a null fragment.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public NorveFenApplication_HiltComponents.FragmentC build() {
      // Throws IllegalStateException if fragment() was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Fragment component that injects DeviceFragment and hands out a view-model factory and
  // view-with-fragment builders. Like the activity component, it caches nothing of its own.
  private static final class FragmentCImpl extends NorveFenApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public void injectDeviceFragment(DeviceFragment deviceFragment) {
      // Delegates to the helper that sets the manager on DeviceFragment.
      injectDeviceFragment2(deviceFragment);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity component, so fragment view models use the same key set and are
      // built under the same retained component as the activity's. Each call still produces a new
      // factory.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes itself along with its ancestors, so a view inside the fragment can reach all four
      // levels.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    private DeviceFragment injectDeviceFragment2(DeviceFragment instance) {
      // Sets the same singleton manager that the activity injections use.
      DeviceFragment_MembersInjector.injectBlueDeviceManager(instance, singletonCImpl.blueDeviceManagerProvider.get());
      return instance;
    }
  }

  // Builder for views attached to a fragment; it requires the View and holds four ancestors.
  private static final class ViewWithFragmentCBuilder implements NorveFenApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // checkNotNull throws NullPointerException for a null view.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public NorveFenApplication_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException if view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Holds only its ancestors; it has no bindings and no inject methods.
  private static final class ViewWithFragmentCImpl extends NorveFenApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Builder for a service component. It needs only the singleton as parent, because services sit
  // directly under the application, outside any activity.
  private static final class ServiceCBuilder implements NorveFenApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // checkNotNull throws NullPointerException for a null service.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public NorveFenApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service() was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Service component whose only job is to set the BlueDeviceManager on YueWellBlueDeviceService.
  private static final class ServiceCImpl extends NorveFenApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectYueWellBlueDeviceService(YueWellBlueDeviceService yueWellBlueDeviceService) {
      // Delegates to the private helper below.
      injectYueWellBlueDeviceService2(yueWellBlueDeviceService);
    }

    private YueWellBlueDeviceService injectYueWellBlueDeviceService2(
        YueWellBlueDeviceService instance) {
      // The service receives the same manager as the activities and fragments, so they all act on
      // one object.
      YueWellBlueDeviceService_MembersInjector.injectBlueDeviceManager(instance, singletonCImpl.blueDeviceManagerProvider.get());
      return instance;
    }
  }
}
