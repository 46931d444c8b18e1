/*
 * Defines the Dagger component tree behind Hilt injection. SingletonC is the @Singleton root, and
 * nested subcomponents cover the activity-retained, view-model, activity, fragment, view,
 * view-with-fragment and service scopes. Each *BuilderModule makes one subcomponent a child of the
 * component that installs it, and binds that child's Builder to the Hilt library builder type.
 * This gives the chain SingletonC to ActivityRetainedC and ServiceC, ActivityRetainedC to
 * ActivityC and ViewModelC, ActivityC to FragmentC and ViewC, and FragmentC to ViewWithFragmentC.
 * Components are built top-down and see their ancestors' bindings.
 */
package com.norvefen.uhealth;

import com.norvefen.uhealth.blue.BlueDeviceManagerEntryPoint;
import com.norvefen.uhealth.blue.YueWellBlueDeviceService_GeneratedInjector;
import com.norvefen.uhealth.file.DownloadServiceModule;
import com.norvefen.uhealth.file.FileCacheConfigModule;
import com.norvefen.uhealth.view.activity.adddevice.AddDeviceActivity_GeneratedInjector;
import com.norvefen.uhealth.view.activity.adddevice.OxygenBloodRingActivity_GeneratedInjector;
import com.norvefen.uhealth.view.activity.device.BFActivity_GeneratedInjector;
import com.norvefen.uhealth.view.activity.device.BloodPressure4GActivity_GeneratedInjector;
import com.norvefen.uhealth.view.activity.device.BloodPressureActivity_GeneratedInjector;
import com.norvefen.uhealth.view.activity.device.BloodPressureViewModel_HiltModules;
import com.norvefen.uhealth.view.activity.device.BloodSugaacid4GActivity_GeneratedInjector;
import com.norvefen.uhealth.view.activity.device.BreathingMachine4GActivity_GeneratedInjector;
import com.norvefen.uhealth.view.activity.device.CGMActivity_GeneratedInjector;
import com.norvefen.uhealth.view.activity.device.FetusVoiceMeterActivity_GeneratedInjector;
import com.norvefen.uhealth.view.activity.device.GlucoseActivity_GeneratedInjector;
import com.norvefen.uhealth.view.activity.device.GlucoseAndUricAcidActivity_GeneratedInjector;
import com.norvefen.uhealth.view.activity.device.GlucoseAndUricAcidViewModel_HiltModules;
import com.norvefen.uhealth.view.activity.device.GlucoseViewModel_HiltModules;
import com.norvefen.uhealth.view.activity.device.NoSmartDeviceActivity_GeneratedInjector;
import com.norvefen.uhealth.view.activity.device.Spo2Activity_GeneratedInjector;
import com.norvefen.uhealth.view.activity.device.Spo2ViewModel_HiltModules;
import com.norvefen.uhealth.view.activity.device.ThermometerActivity_GeneratedInjector;
import com.norvefen.uhealth.view.activity.device.NorveFenBFViewModel_HiltModules;
import com.norvefen.uhealth.view.activity.device.bfs.BFSActivity_GeneratedInjector;
import com.norvefen.uhealth.view.activity.device.bfs.BFSViewModel_HiltModules;
import com.norvefen.uhealth.view.activity.device.oxygenerator.OxygenPlant4GActivity_GeneratedInjector;
import com.norvefen.uhealth.view.activity.device.oxygenerator.OxygenPlant4GViewModel_HiltModules;
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.PulseOximeterActivity_GeneratedInjector;
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.PulseOximeterMeasuringActivity_GeneratedInjector;
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.PulseOximeterViewModel_HiltModules;
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.NorveFenDeviceDetailOxyViewModel_HiltModules;
import com.norvefen.uhealth.view.compose.device_details.NorveFen4GDeviceViewModel_HiltModules;
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailBluetoothViewModel_HiltModules;
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel_HiltModules;
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailsAIFlowViewModel_HiltModules;
import com.norvefen.uhealth.view.compose.device_sync.DeviceSynchronizationActivity_GeneratedInjector;
import com.norvefen.uhealth.view.compose.device_sync.DeviceSynchronizationViewModel_HiltModules;
import com.norvefen.uhealth.view.compose.device_sync.scale.ScaleSynchronizationViewModel_HiltModules;
import com.norvefen.uhealth.view.compose.fetus_voice_meter.FetusVoiceMeterHistoryViewModel_HiltModules;
import com.norvefen.uhealth.view.compose.fetus_voice_meter.FetusVoiceMeterMeasuringResultViewModel_HiltModules;
import com.norvefen.uhealth.view.compose.fetus_voice_meter.FetusVoiceMeterViewModel_HiltModules;
import com.norvefen.uhealth.view.compose.log.LogActivity_GeneratedInjector;
import com.norvefen.uhealth.view.compose.log.LogManagerViewModel_HiltModules;
import com.norvefen.uhealth.view.compose.thermometer.ThermometerViewModel_HiltModules;
import com.norvefen.uhealth.view.fragment.DeviceFragment_GeneratedInjector;
import com.norvefen.uhealth.view.fragment.MineFragment_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class NorveFenApplication_HiltComponents {
  /**
   * Private and empty so the holder is never instantiated; only its nested types are used.
   */
  private NorveFenApplication_HiltComponents() {
  }

  /**
   * Innermost component, a child of FragmentC through ViewWithFragmentCBuilderModule; it installs
   * no modules and injects nothing, so views tied to a fragment see only bindings from FragmentC
   * and its ancestors.
   */
  @Subcomponent
  public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Dagger implements this Builder; extending ViewWithFragmentComponentBuilder lets library code
     * create the component through the generic type.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC via ViewModelCBuilderModule, so view models can use retained and
   * singleton bindings. Its BindsModule list names the same twenty view models as the KeyModule
   * list on ActivityRetainedC; keep both lists in step when a view model is added or removed.
   */
  @Subcomponent(
      modules = {
          BFSViewModel_HiltModules.BindsModule.class,
          BloodPressureViewModel_HiltModules.BindsModule.class,
          DeviceSynchronizationViewModel_HiltModules.BindsModule.class,
          FetusVoiceMeterHistoryViewModel_HiltModules.BindsModule.class,
          FetusVoiceMeterMeasuringResultViewModel_HiltModules.BindsModule.class,
          FetusVoiceMeterViewModel_HiltModules.BindsModule.class,
          GlucoseAndUricAcidViewModel_HiltModules.BindsModule.class,
          GlucoseViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LogManagerViewModel_HiltModules.BindsModule.class,
          OxygenPlant4GViewModel_HiltModules.BindsModule.class,
          PulseOximeterViewModel_HiltModules.BindsModule.class,
          ScaleSynchronizationViewModel_HiltModules.BindsModule.class,
          Spo2ViewModel_HiltModules.BindsModule.class,
          ThermometerViewModel_HiltModules.BindsModule.class,
          NorveFen4GDeviceViewModel_HiltModules.BindsModule.class,
          NorveFenBFViewModel_HiltModules.BindsModule.class,
          NorveFenDeviceDetailBluetoothViewModel_HiltModules.BindsModule.class,
          NorveFenDeviceDetailOxyViewModel_HiltModules.BindsModule.class,
          NorveFenDeviceDetailViewModel_HiltModules.BindsModule.class,
          NorveFenDeviceDetailsAIFlowViewModel_HiltModules.BindsModule.class
      }
  )
  public static abstract class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Handed out as ViewModelComponentBuilder, the type Hilt's view-model factory uses to create
    // one component per view model.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC and parent of FragmentC and ViewC through the two builder modules
   * it installs. Each *_GeneratedInjector adds the inject method for one class, so a new
   * injectable activity needs its injector added here. The remaining entry points supply the
   * default view-model factory and the FragmentC and ViewC builders.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public static abstract class ActivityC implements MainActivity_GeneratedInjector,
      AddDeviceActivity_GeneratedInjector,
      OxygenBloodRingActivity_GeneratedInjector,
      BFActivity_GeneratedInjector,
      BloodPressure4GActivity_GeneratedInjector,
      BloodPressureActivity_GeneratedInjector,
      BloodSugaacid4GActivity_GeneratedInjector,
      BreathingMachine4GActivity_GeneratedInjector,
      CGMActivity_GeneratedInjector,
      FetusVoiceMeterActivity_GeneratedInjector,
      GlucoseActivity_GeneratedInjector,
      GlucoseAndUricAcidActivity_GeneratedInjector,
      NoSmartDeviceActivity_GeneratedInjector,
      Spo2Activity_GeneratedInjector,
      ThermometerActivity_GeneratedInjector,
      BFSActivity_GeneratedInjector,
      OxygenPlant4GActivity_GeneratedInjector,
      PulseOximeterActivity_GeneratedInjector,
      PulseOximeterMeasuringActivity_GeneratedInjector,
      DeviceSynchronizationActivity_GeneratedInjector,
      LogActivity_GeneratedInjector,
      MineFragment_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Reached as ActivityComponentBuilder through ActivityRetainedC's
    // ActivityComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Child of SingletonC via ActivityRetainedCBuilderModule; by Hilt's lifecycle rules it survives
   * configuration changes. Installing the ActivityC and ViewModelC builder modules makes both its
   * direct children, so view models hang off this scope rather than off a single activity
   * instance.
   */
  @Subcomponent(
      modules = {
          BFSViewModel_HiltModules.KeyModule.class,
          BloodPressureViewModel_HiltModules.KeyModule.class,
          DeviceSynchronizationViewModel_HiltModules.KeyModule.class,
          FetusVoiceMeterHistoryViewModel_HiltModules.KeyModule.class,
          FetusVoiceMeterMeasuringResultViewModel_HiltModules.KeyModule.class,
          FetusVoiceMeterViewModel_HiltModules.KeyModule.class,
          GlucoseAndUricAcidViewModel_HiltModules.KeyModule.class,
          GlucoseViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          LogManagerViewModel_HiltModules.KeyModule.class,
          OxygenPlant4GViewModel_HiltModules.KeyModule.class,
          PulseOximeterViewModel_HiltModules.KeyModule.class,
          ScaleSynchronizationViewModel_HiltModules.KeyModule.class,
          Spo2ViewModel_HiltModules.KeyModule.class,
          ThermometerViewModel_HiltModules.KeyModule.class,
          NorveFen4GDeviceViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          NorveFenBFViewModel_HiltModules.KeyModule.class,
          NorveFenDeviceDetailBluetoothViewModel_HiltModules.KeyModule.class,
          NorveFenDeviceDetailOxyViewModel_HiltModules.KeyModule.class,
          NorveFenDeviceDetailViewModel_HiltModules.KeyModule.class,
          NorveFenDeviceDetailsAIFlowViewModel_HiltModules.KeyModule.class
      }
  )
  public static abstract class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Built from SingletonC, which exposes this builder through
    // ActivityRetainedComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Direct child of SingletonC via ServiceCBuilderModule, skipping every activity scope. Its one
   * injector is for YueWellBlueDeviceService, and it installs no modules, so its bindings come
   * from SingletonC plus whatever its builder binds.
   */
  @Subcomponent
  public static abstract class ServiceC implements YueWellBlueDeviceService_GeneratedInjector,
      ServiceComponent, GeneratedComponent {
    /**
     * Obtained by ServiceComponentManager through SingletonC's ServiceComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          DownloadServiceModule.class,
          FileCacheConfigModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public static abstract class SingletonC implements NorveFenApplication_GeneratedInjector,
      BlueDeviceManagerEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * No body is needed: Dagger answers ViewWithFragmentComponentBuilder requests with the
     * generated ViewWithFragmentC.Builder.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, which makes FragmentC its child.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Lets FragmentComponentManager build FragmentC through ActivityC's entry point without naming
     * the generated type.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Also installed by ActivityC, so ViewC is a sibling of FragmentC, not its child.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Supplies the ViewComponentBuilder that ActivityC hands out through
     * ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, so ViewModelC sits under the retained component, not under
   * ActivityC.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Bound on ActivityRetainedC, so ActivityC and its descendants can also resolve
     * ViewModelComponentBuilder.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC; each ActivityC is built as a child of that retained component.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Returned to ActivityComponentManager through ActivityRetainedC's
     * ActivityComponentBuilderEntryPoint.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed by SingletonC, making ActivityRetainedC a child of the root.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Reaches library code through SingletonC's ActivityRetainedComponentBuilderEntryPoint.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by SingletonC, so each service component sits directly under the root.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Serves ServiceComponentManager through ServiceComponentBuilderEntryPoint on SingletonC.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Child of ActivityC via FragmentCBuilderModule, so fragments see activity, retained and
   * singleton bindings. It injects DeviceFragment and provides a default view-model factory
   * through FragmentEntryPoint. Installing ViewWithFragmentCBuilderModule makes views tied to a
   * fragment get their component beneath it.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public static abstract class FragmentC implements DeviceFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Reached as FragmentComponentBuilder from ActivityC's FragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC with no modules or injectors of its own, so views built from it see
   * activity-level bindings but no fragment ones.
   */
  @Subcomponent
  public static abstract class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * ViewComponentManager gets this builder through ActivityC's ViewComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }
}
