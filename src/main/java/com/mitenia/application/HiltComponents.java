/*
 * Declares the application's component tree. ApplicationComponent is the root, with
 * ActivityRetainedComponent and ServiceComponent under it. ActivityComponent and
 * ViewModelComponent sit under the retained component, FragmentComponent and ViewComponent under
 * the activity component, and ViewWithFragmentComponent under the fragment component. Parent links
 * come only from the builder modules at the bottom, each of which names one child in its
 * subcomponents attribute and binds that child's Builder to the matching Hilt builder type.
 * Android classes reach a component through the injector and entry-point interfaces it implements,
 * and bindings installed in a parent are visible to every descendant.
 */
package com.mitenia.application;

import com.mitenia.f002.MainActivityComponent;
import com.mitenia.main.HeatSetPagerEntryPoint;
import com.mitenia.main.f039new.amd.viewmodels.ScannerViewModelHiltModule;
import com.mitenia.main.f039new.amd.viewmodels.SharedViewModelHiltModule;
import com.mitenia.main.f039new.ui.activity.CustomBtnActivityComponent;
import com.mitenia.main.f039new.ui.activity.F39NewMoreSettingActivity_GeneratedInjector;
import com.mitenia.main.f039new.ui.activity.HelpSleepActivityComponent;
import com.mitenia.main.f039new.ui.activity.OtaActivityComponent;
import com.mitenia.main.f039new.ui.fragment.CcPro2NewEleFragmentInjector;
import com.mitenia.main.f039new.ui.fragment.CcPro2NewSetFragmentInjector;
import com.mitenia.main.f039new.ui.fragment.CcPro2NewStyleFragmentInjector;
import com.mitenia.main.f039new.ui.fragment.ScannerFragmentComponent;
import com.mitenia.main.scanner.viewmodels.ScannerViewModelModule;
import com.mitenia.main.scanner.viewmodels.SharedViewModelModule;
import com.mitenia.main.f040.ui.activity.F40CustomBtnActivityInjector;
import com.mitenia.main.f040.ui.activity.F40MoreSettingActivityInjector;
import com.mitenia.main.f040.ui.fragment.BottomSheetScannerInjector;
import com.mitenia.main.f040.ui.fragment.F40ElectricityFragmentInjector;
import com.mitenia.main.f040.ui.fragment.F40EqualizerFragmentInjector;
import com.mitenia.main.f040.ui.fragment.F40MainFragmentInjector;
import com.mitenia.main.f040.ui.fragment.F40ModelFragmentInjector;
import com.mitenia.main.f041.activity.CustomBtnActivityInjector;
import com.mitenia.main.f041.activity.MoreSettingActivityInjector;
import com.mitenia.main.f041.fragment.ElectricityFragmentInjector;
import com.mitenia.main.f041.fragment.EqualizerFragmentInjector;
import com.mitenia.main.f041.fragment.MainFragmentInjector;
import com.mitenia.main.f041.fragment.SetFragmentInjector;
import com.mitenia.main.f045.activity.OtaActivityEntryPoint;
import com.mitenia.main.f048.activity.HiltOtaActivityEntryPoint;
import com.mitenia.main.f049.activity.F049OtaActivityInjector;
import com.mitenia.main.f051.activity.F051OtaActivityInjector;
import com.mitenia.main.heat_info_fragment.ldac.UnlockLDACInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

public final class HiltComponents {
  /**
   * The class only holds the nested types, and the private constructor keeps it from being
   * instantiated.
   */
  private HiltComponents() {
  }

  /**
   * ViewModel binds modules are installed here, while the matching key-set modules sit in
   * ActivityRetainedComponent. Each ViewModel module therefore has one half in each component, and
   * removing one half without the other leaves the pair mismatched.
   */
  @Subcomponent(
      modules = {
          ScannerViewModelHiltModule.BindsModule.class,
          SharedViewModelHiltModule.BindsModule.class,
          dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          ScannerViewModelModule.ScannerViewModelBindingModule.class,
          SharedViewModelModule.SharedViewModelBindingModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Bound to ViewModelComponentBuilder by ViewModelComponentBuilderModule, which is how a
    // ViewModelComponent gets built.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Has no modules or injectors of its own, so it sees only the bindings inherited from
   * ActivityComponent, its parent through ViewComponentBuilderModule.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewComponent implements dagger.hilt.android.components.ViewComponent, GeneratedComponent {
    /**
     * Bound to ViewComponentBuilder by ViewComponentBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of ActivityComponent and parent of ViewWithFragmentComponent. The component must satisfy
   * every method declared by the injector and entry-point interfaces it lists, so a fragment can
   * only be injected if its injector interface is added to this list.
   */
  @Subcomponent(
      modules = ViewWithFragmentComponentBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentComponent implements HeatSetPagerEntryPoint, CcPro2NewEleFragmentInjector, CcPro2NewSetFragmentInjector, CcPro2NewStyleFragmentInjector, ScannerFragmentComponent, BottomSheetScannerInjector, F40ElectricityFragmentInjector, F40EqualizerFragmentInjector, F40MainFragmentInjector, F40ModelFragmentInjector, ElectricityFragmentInjector, EqualizerFragmentInjector, MainFragmentInjector, SetFragmentInjector, dagger.hilt.android.components.FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Bound to FragmentComponentBuilder by FragmentComponentBuilderModule. The fragment component
     * manager obtains it through the activity component's builder entry point.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Carries the view scope like ViewComponent but sits under FragmentComponent, so views built
   * through it also see fragment-scoped bindings.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentComponent implements dagger.hilt.android.components.ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Bound to ViewWithFragmentComponentBuilder by ViewWithFragmentComponentBuilderModule, which
     * FragmentComponent installs.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Declares FragmentComponent and ViewComponent as its children through the two
   * builder modules. Every activity injector must appear in the implements list to be reachable.
   */
  @Subcomponent(
      modules = {
          FragmentComponentBuilderModule.class,
          ViewComponentBuilderModule.class,
          dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule.class,
          dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityComponent implements MainActivityComponent, OtaActivityComponent, CustomBtnActivityComponent, HelpSleepActivityComponent, F39NewMoreSettingActivity_GeneratedInjector, com.mitenia.main.f040.ota.OtaActivityInjector, F40CustomBtnActivityInjector, F40MoreSettingActivityInjector, CustomBtnActivityInjector, MoreSettingActivityInjector, com.mitenia.main.f041.activity.OtaActivityInjector, OtaActivityEntryPoint, com.mitenia.main.f046.activity.OtaActivityInjector, HiltOtaActivityEntryPoint, F049OtaActivityInjector, F051OtaActivityInjector, com.mitenia.main.f053.activity.OtaActivityInjector, UnlockLDACInjector, dagger.hilt.android.components.ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Bound to ActivityComponentBuilder by ActivityComponentBuilderModule. The activity component
    // manager obtains it through ActivityRetainedComponent, which implements the builder entry
    // point.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Parent of both ActivityComponent and ViewModelComponent, so the ViewModel key sets installed
   * here are visible to the activity-side factory lookup and to ViewModel creation alike. It also
   * exposes the retained lifecycle entry point that its component manager uses.
   */
  @Subcomponent(
      modules = {
          ScannerViewModelHiltModule.KeySetModule.class,
          SharedViewModelHiltModule.KeySetModule.class,
          ActivityComponentBuilderModule.class,
          ViewModelComponentBuilderModule.class,
          dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ScannerViewModelModule.ScannerViewModelKeySetModule.class,
          SharedViewModelModule.SharedViewModelKeySetModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Bound to ActivityRetainedComponentBuilder by ActivityRetainedComponentBuilderModule, which
    // the root installs.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * A leaf with no modules, so a service sees only root-level bindings such as the providers from
   * DeviceManagerModule.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceComponent implements dagger.hilt.android.components.ServiceComponent, GeneratedComponent {
    /**
     * Bound to ServiceComponentBuilder by ServiceComponentBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root of the tree. Installing DeviceManagerModule here makes its singleton providers available
   * to every component below. ApplicationContextModule needs a Context, so it has to be passed to
   * the builder, as GeneratedApplicationBase does, while DeviceManagerModule has a no-argument
   * constructor. Implementing FiilApplicationInjector is what lets the application inject itself
   * in onCreate.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          DeviceManagerModule.class,
          ActivityRetainedComponentBuilderModule.class,
          ServiceComponentBuilderModule.class,
          dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class ApplicationComponent implements FiilApplicationInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * Every builder module below follows the same pattern. Its subcomponents attribute makes the
   * named component a child of whichever component installs the module, and its single Binds
   * method exposes the child's Builder under the Hilt builder type that the component managers
   * look up.
   */
  @Module(
      subcomponents = ViewModelComponent.class
  )
  @DisableInstallInCheck
  interface ViewModelComponentBuilderModule {
    /**
     * Installed in ActivityRetainedComponent, so ViewModelComponent hangs under the retained
     * component and not under an activity.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelComponent.Builder builder);
  }

  @Module(
      subcomponents = ViewComponent.class
  )
  @DisableInstallInCheck
  interface ViewComponentBuilderModule {
    /**
     * Installed in ActivityComponent, which makes ViewComponent a child of the activity component.
     */
    @Binds
    ViewComponentBuilder bind(ViewComponent.Builder builder);
  }

  @Module(
      subcomponents = FragmentComponent.class
  )
  @DisableInstallInCheck
  interface FragmentComponentBuilderModule {
    /**
     * Installed in ActivityComponent, which gives FragmentComponent the activity component as its
     * parent.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentComponent.Builder builder);
  }

  @Module(
      subcomponents = ViewWithFragmentComponent.class
  )
  @DisableInstallInCheck
  interface ViewWithFragmentComponentBuilderModule {
    /**
     * Installed in FragmentComponent, which is the only place ViewWithFragmentComponent gets its
     * parent.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentComponent.Builder builder);
  }

  @Module(
      subcomponents = ActivityComponent.class
  )
  @DisableInstallInCheck
  interface ActivityComponentBuilderModule {
    /**
     * Installed in ActivityRetainedComponent, so each activity component inherits the retained
     * component's bindings.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityComponent.Builder builder);
  }

  @Module(
      subcomponents = ActivityRetainedComponent.class
  )
  @DisableInstallInCheck
  interface ActivityRetainedComponentBuilderModule {
    /**
     * Installed in ApplicationComponent, so the retained component inherits the singleton
     * bindings, including those from DeviceManagerModule.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedComponent.Builder builder);
  }

  @Module(
      subcomponents = ServiceComponent.class
  )
  @DisableInstallInCheck
  interface ServiceComponentBuilderModule {
    /**
     * Installed in ApplicationComponent, so services get singleton bindings but no activity-level
     * ones.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceComponent.Builder builder);
  }
}
