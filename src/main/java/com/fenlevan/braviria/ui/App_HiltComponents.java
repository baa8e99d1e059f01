/*
 * Wires the app's dependency injection into one Dagger/Hilt component tree: SingletonC is the
 * root, ActivityRetainedC and ServiceC hang under it, ActivityC and ViewModelC under
 * ActivityRetainedC, FragmentC and ViewC under ActivityC, and ViewWithFragmentC under FragmentC.
 * Each parent reaches its children only through one of the seven builder modules at the bottom,
 * which tie Hilt's generic builder interfaces to the concrete nested Builder types. The many
 * injector interfaces a component implements decide which activities, fragments, views, services
 * and receivers it can fill in. View models are split in two: key modules sit in ActivityRetainedC
 * and binding modules sit in ViewModelC.
 */
package com.fenlevan.braviria.ui;

import com.fenlevan.braviria.ui.account.account.AccountFragment_GeneratedInjector;
import com.fenlevan.braviria.ui.account.privacy.PolicyActivity_GeneratedInjector;
import com.fenlevan.braviria.ui.account.selecttimezone.SelectTimezoneActivity_GeneratedInjector;
import com.fenlevan.braviria.ui.alerts.AlertActivity_GeneratedInjector;
import com.fenlevan.braviria.ui.alerts.AlertListActivity_GeneratedInjector;
import com.fenlevan.braviria.ui.alerts.AlertUsersActivity_GeneratedInjector;
import com.fenlevan.braviria.ui.alerts.AlertsActivity_GeneratedInjector;
import com.fenlevan.braviria.ui.driver.dashboard.DriverDashboardFragment_GeneratedInjector;
import com.fenlevan.braviria.ui.driver.journeys.DriverJourneysFragment_GeneratedInjector;
import com.fenlevan.braviria.ui.driverbehaviour.driverbehaviour.DriverBehaviourFragment_GeneratedInjector;
import com.fenlevan.braviria.ui.driverbehaviour.driverbehaviour.DriverBehaviourViewModel_HiltModules;
import com.fenlevan.braviria.ui.driverbehaviour.driverdetails.DriverDetailsActivity_GeneratedInjector;
import com.fenlevan.braviria.ui.driverbehaviour.driverdetails.DriverDetailsViewModel_HiltModules;
import com.fenlevan.braviria.ui.home.home.HomeFragment_GeneratedInjector;
import com.fenlevan.braviria.ui.home.home.HomeViewModel_HiltModules;
import com.fenlevan.braviria.ui.injection.APIModule;
import com.fenlevan.braviria.ui.injection.SettingsModule;
import com.fenlevan.braviria.ui.journeys.journeydetails.JourneyDetailsCardFragment_GeneratedInjector;
import com.fenlevan.braviria.ui.journeys.journeydetails.JourneyDetailsPositionCardFragment_GeneratedInjector;
import com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails.JourneyDetailsViewModel_HiltModules;
import com.fenlevan.braviria.ui.journeys.journeys.JourneysFragment_GeneratedInjector;
import com.fenlevan.braviria.ui.journeys.journeys.JourneysViewModel_HiltModules;
import com.fenlevan.braviria.ui.journeys.selectvehicle.SelectVehicleActivity_GeneratedInjector;
import com.fenlevan.braviria.ui.launch.LandingViewModel_HiltModules;
import com.fenlevan.braviria.ui.launch.LaunchActivity_GeneratedInjector;
import com.fenlevan.braviria.ui.login.ForgottenPasswordActivity_GeneratedInjector;
import com.fenlevan.braviria.ui.login.login.LoginActivity_GeneratedInjector;
import com.fenlevan.braviria.ui.login.pin.PINActivity_GeneratedInjector;
import com.fenlevan.braviria.ui.menu.MenuActivity_GeneratedInjector;
import com.fenlevan.braviria.ui.menu.tabbar.TabBarMenuView_GeneratedInjector;
import com.fenlevan.braviria.ui.menu.table.TableMenuView_GeneratedInjector;
import com.fenlevan.braviria.ui.notifications.NotificationsFragment_GeneratedInjector;
import com.fenlevan.braviria.ui.permissions.PermissionsActivity_GeneratedInjector;
import com.fenlevan.braviria.ui.settings.SettingsFragment_GeneratedInjector;
import com.fenlevan.braviria.ui.settings.accountsettings.AccountSettingsActivity_GeneratedInjector;
import com.fenlevan.braviria.ui.settings.appsettings.AppSettingsActivity_GeneratedInjector;
import com.fenlevan.braviria.ui.settings.groups.GroupsActivity_GeneratedInjector;
import com.fenlevan.braviria.ui.settings.groups.groupvehicles.GroupVehiclesActivity_GeneratedInjector;
import com.fenlevan.braviria.ui.settings.groups.newgroup.NewGroupActivity_GeneratedInjector;
import com.fenlevan.braviria.ui.settings.softkey.STM100SoftKeyBeaconFragment_GeneratedInjector;
import com.fenlevan.braviria.ui.settings.softkey.SoftKeyActivity_GeneratedInjector;
import com.fenlevan.braviria.ui.settings.softkey.SoftKeyFragment_GeneratedInjector;
import com.fenlevan.braviria.ui.settings.softkey.SoftKeyLogActivity_GeneratedInjector;
import com.fenlevan.braviria.ui.settings.softkey.UnitEmulatorActivity_GeneratedInjector;
import com.fenlevan.braviria.ui.settings.softkey.bluetooth.BluetoothBroadcastReceiver_GeneratedInjector;
import com.fenlevan.braviria.ui.settings.softkey.bluetooth.SoftKeyDisableBroadcastReceiver_GeneratedInjector;
import com.fenlevan.braviria.ui.settings.softkey.selectvehicle.SoftKeySelectVehicleActivity_GeneratedInjector;
import com.fenlevan.braviria.ui.settings.softkey.selectvehicle.SoftKeySelectVehicleFragment_GeneratedInjector;
import com.fenlevan.braviria.ui.settings.softkey.service.SoftKeyService_GeneratedInjector;
import com.fenlevan.braviria.ui.settings.softkeystm100.service.STM100SoftKeyBeaconService_GeneratedInjector;
import com.fenlevan.braviria.ui.settings.sos.SOSActivity_GeneratedInjector;
import com.fenlevan.braviria.ui.vehicles.SingleVehicleFragment_GeneratedInjector;
import com.fenlevan.braviria.ui.vehicles.VehiclesDrawerFragment_GeneratedInjector;
import com.braviria.components.views.BaseActivity_GeneratedInjector;
import com.braviria.theme.ThemeModule;
import com.melratec.installer.InstallerAPIModule;
import com.melratec.installer.contactForm.InstallerContactFormActivity_GeneratedInjector;
import com.melratec.installer.customer.InstallerCustomerInstallActivity_GeneratedInjector;
import com.melratec.installer.customer.signup.InstallerSignUpFragment_GeneratedInjector;
import com.melratec.installer.diagnosis.DiagnosisListViewModel_HiltModules;
import com.melratec.installer.diagnosis.FOBSearchFragment_GeneratedInjector;
import com.melratec.installer.diagnosis.InstallerDiagnosisActivity_GeneratedInjector;
import com.melratec.installer.diagnosis.InstallerDiagnosisDocViewerActivity_GeneratedInjector;
import com.melratec.installer.diagnosis.InstallerDiagnosisInstallStepsFragment_GeneratedInjector;
import com.melratec.installer.diagnosis.InstallerDiagnosisSearchFragment_GeneratedInjector;
import com.melratec.installer.diagnosis.InstallerDiagnosisViewModel_HiltModules;
import com.melratec.installer.diagnosis.debug.DebugActivity_GeneratedInjector;
import com.melratec.installer.diagnosis.v3.InstallerDiagnosisSTM100Activity_GeneratedInjector;
import com.melratec.installer.guides.series.s.InstallerSeriesSMakeListActivity_GeneratedInjector;
import com.melratec.installer.guides.series.s.InstallerSeriesSModelListActivity_GeneratedInjector;
import com.melratec.installer.guides.series.s.InstallerSeriesSVariantListActivity_GeneratedInjector;
import com.melratec.installer.guides.series.x.InstallerSeriesXDocViewerActivity_GeneratedInjector;
import com.melratec.installer.guides.series.x.InstallerSeriesXMakeListActivity_GeneratedInjector;
import com.melratec.installer.guides.series.x.InstallerSeriesXModelListActivity_GeneratedInjector;
import com.melratec.installer.guides.series.x.InstallerSeriesXOptionsActivity_GeneratedInjector;
import com.melratec.installer.guides.series.x.InstallerSeriesXVariantListActivity_GeneratedInjector;
import com.melratec.installer.guides.series.x.InstallerSeriesXVehicleTypeListActivity_GeneratedInjector;
import com.melratec.installer.guides.series.x.InstallerSeriesXYearListActivity_GeneratedInjector;
import com.melratec.installer.installations.InstallerSeriesMActivity_GeneratedInjector;
import com.melratec.installer.installations.InstallerVehicleMapViewActivity_GeneratedInjector;
import com.melratec.installer.installations.InstallerVehiclesActivity_GeneratedInjector;
import com.melratec.installer.landing.InstallerLandingActivity_GeneratedInjector;
import com.melratec.installer.products.InstallerSelectProductsActivity_GeneratedInjector;
import com.melratec.installer.products.customer.InstallerAddressLookupFragment_GeneratedInjector;
import com.melratec.installer.products.customer.InstallerFindCustomerFragment_GeneratedInjector;
import com.melratec.installer.products.customer.InstallerNewCustomerFragment_GeneratedInjector;
import com.melratec.installer.products.customer.InstallerNewCustomerViewModel_HiltModules;
import com.melratec.installer.products.customer.InstallerNewUserFragment_GeneratedInjector;
import com.melratec.installer.products.customer.InstallerNewUserViewModel_HiltModules;
import com.melratec.installer.products.customer.InstallerSelectCustomerActivity_GeneratedInjector;
import com.melratec.installer.products.unit.InstallerFindUnitFragment_GeneratedInjector;
import com.melratec.installer.products.unit.InstallerNewUnitFragment_GeneratedInjector;
import com.melratec.installer.products.vehicle.InstallerFindVehicleFragment_GeneratedInjector;
import com.melratec.installer.products.vehicle.InstallerNewVehicleFragment_GeneratedInjector;
import com.melratec.braviria.analytics.AnalyticsModule;
import com.melratec.braviria.data.customer.CustomerModule;
import com.melratec.braviria.data.vehicle.VehicleModule;
import com.melratec.braviria.feature.geofences.GeofenceMainActivity_GeneratedInjector;
import com.melratec.braviria.feature.geofences.GeofencesModule;
import com.melratec.braviria.feature.subscriptions.PaymentsModule;
import com.melratec.braviria.feature.subscriptions.components.CardsManagerActivity_GeneratedInjector;
import com.melratec.braviria.feature.subscriptions.components.CheckoutActivity_GeneratedInjector;
import com.melratec.braviria.feature.subscriptions.components.SubscriptionConfirmView_GeneratedInjector;
import com.melratec.braviria.feature.subscriptions.components.SubscriptionCouponsFragment_GeneratedInjector;
import com.melratec.braviria.feature.subscriptions.details.SubscriptionDetailsActivity_GeneratedInjector;
import com.melratec.braviria.feature.subscriptions.plans.SubscriptionPlansActivity_GeneratedInjector;
import com.melratec.braviria.feature.subscriptions.subscriptions.SubscriptionsActivity_GeneratedInjector;
import com.melratec.braviria.feature.vehicles.VehiclesFragment_GeneratedInjector;
import com.melratec.braviria.feature.vehicles.alertcommand.AlertCommandFeatureActivity_GeneratedInjector;
import com.melratec.braviria.feature.vehicles.card.VehicleTrayHeader_GeneratedInjector;
import com.melratec.braviria.feature.vehicles.card.vehicletray.VehicleTrayFragment_GeneratedInjector;
import com.melratec.braviria.feature.vehicles.details.VehicleDetailsActivity_GeneratedInjector;
import com.melratec.braviria.feature.vehicles.details.VehicleDetailsFragment_GeneratedInjector;
import com.melratec.braviria.feature.vehicles.vehicle.VehicleActivity_GeneratedInjector;
import com.melratec.braviria.feature.vehicles.vehicle.VehicleViewModel_HiltModules;
import com.melratec.braviria.map.CustomMapFragment_GeneratedInjector;
import com.melratec.braviria.map.MapModule;
import com.melratec.braviria.map.MapView_GeneratedInjector;
import com.melratec.braviria.map.gmap.GMapView_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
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
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holder for the nested component and module types only. Dagger reads the annotations on the
 * nested classes, and Hilt's component managers reach them through the builder interfaces they
 * extend, so nothing in the app constructs or refers to the outer class itself.
 */
public final class App_HiltComponents {
  /**
   * The private constructor keeps the holder from being instantiated. Every useful member is a
   * static nested type.
   */
  private App_HiltComponents() {
  }

  /**
   * Innermost component, a child of FragmentC through ViewWithFragmentCBuilderModule. It
   * implements only the Hilt component and marker interfaces and lists no injector interfaces, so
   * it adds no inject methods of its own. It can still hand out what its fragment, activity,
   * retained and singleton ancestors bind.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Builder that FragmentC exposes through
     * ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint. The empty body inherits
     * every setter and the build method from ViewWithFragmentComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Fragment-level component created once per fragment under the owning ActivityC, so it sees
   * activity and singleton bindings. Each *Fragment_GeneratedInjector interface adds one inject
   * method. A fragment that uses Hilt but has no matching interface here cannot be injected
   * through this component. The module list installs only the builder for ViewWithFragmentC.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements BaseDrawerFragment_GeneratedInjector,
      AccountFragment_GeneratedInjector,
      DriverDashboardFragment_GeneratedInjector,
      DriverJourneysFragment_GeneratedInjector,
      DriverBehaviourFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      JourneyDetailsCardFragment_GeneratedInjector,
      JourneyDetailsPositionCardFragment_GeneratedInjector,
      JourneysFragment_GeneratedInjector,
      NotificationsFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      STM100SoftKeyBeaconFragment_GeneratedInjector,
      SoftKeyFragment_GeneratedInjector,
      SoftKeySelectVehicleFragment_GeneratedInjector,
      SingleVehicleFragment_GeneratedInjector,
      VehiclesDrawerFragment_GeneratedInjector,
      InstallerSignUpFragment_GeneratedInjector,
      FOBSearchFragment_GeneratedInjector,
      InstallerDiagnosisInstallStepsFragment_GeneratedInjector,
      InstallerDiagnosisSearchFragment_GeneratedInjector,
      InstallerAddressLookupFragment_GeneratedInjector,
      InstallerFindCustomerFragment_GeneratedInjector,
      InstallerNewCustomerFragment_GeneratedInjector,
      InstallerNewUserFragment_GeneratedInjector,
      InstallerFindUnitFragment_GeneratedInjector,
      InstallerNewUnitFragment_GeneratedInjector,
      InstallerFindVehicleFragment_GeneratedInjector,
      InstallerNewVehicleFragment_GeneratedInjector,
      SubscriptionCouponsFragment_GeneratedInjector,
      VehiclesFragment_GeneratedInjector,
      VehicleTrayFragment_GeneratedInjector,
      VehicleDetailsFragment_GeneratedInjector,
      CustomMapFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Built through FragmentComponentManager.FragmentComponentBuilderEntryPoint, which ActivityC
    // implements. That is how a fragment finds its parent activity's component before it builds
    // its own.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View-level component for custom views attached to an activity. It is a child of ActivityC, not
   * FragmentC, so these views see activity bindings but no fragment bindings. The six view
   * injector interfaces, from the tab bar menu view to GMapView, are the only views injectable
   * here. It installs no modules of its own.
   */
  @Subcomponent
  public abstract static class ViewC implements TabBarMenuView_GeneratedInjector,
      TableMenuView_GeneratedInjector,
      SubscriptionConfirmView_GeneratedInjector,
      VehicleTrayHeader_GeneratedInjector,
      MapView_GeneratedInjector,
      GMapView_GeneratedInjector,
      ViewComponent,
      GeneratedComponent {
    /**
     * Reached through ViewComponentManager.ViewComponentBuilderEntryPoint on ActivityC, so a view
     * must be attached to a Hilt-enabled activity for this builder to be found.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Per-ViewModel component, a child of ActivityRetainedC through ViewModelCBuilderModule. Each
   * BindsModule here puts one view model into the map that HiltViewModelFactory reads. The
   * matching KeyModule for the same class is installed in ActivityRetainedC, and the two lists
   * must stay paired: both hold the same 11 view models, from DiagnosisList to Vehicle. A view
   * model added to only one list is either unknown to the factory or has no binding to build it.
   */
  @Subcomponent(
      modules = {
          DiagnosisListViewModel_HiltModules.BindsModule.class,
          DriverBehaviourViewModel_HiltModules.BindsModule.class,
          DriverDetailsViewModel_HiltModules.BindsModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          InstallerDiagnosisViewModel_HiltModules.BindsModule.class,
          InstallerNewCustomerViewModel_HiltModules.BindsModule.class,
          InstallerNewUserViewModel_HiltModules.BindsModule.class,
          JourneyDetailsViewModel_HiltModules.BindsModule.class,
          JourneysViewModel_HiltModules.BindsModule.class,
          LandingViewModel_HiltModules.BindsModule.class,
          VehicleViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Obtained by HiltViewModelFactory through the activity's
    // HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint. A new ViewModelC is built for
    // each view model the factory creates.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity-level component, a child of ActivityRetainedC. It installs the builder modules for
   * its two children, FragmentC and ViewC, plus Hilt's activity module and default view model
   * factory module. Each *Activity_GeneratedInjector interface, including
   * BaseActivity_GeneratedInjector, adds one inject method. An activity left out of this list
   * cannot be injected.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements PolicyActivity_GeneratedInjector,
      SelectTimezoneActivity_GeneratedInjector,
      AlertActivity_GeneratedInjector,
      AlertListActivity_GeneratedInjector,
      AlertUsersActivity_GeneratedInjector,
      AlertsActivity_GeneratedInjector,
      DriverDetailsActivity_GeneratedInjector,
      SelectVehicleActivity_GeneratedInjector,
      LaunchActivity_GeneratedInjector,
      ForgottenPasswordActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      PINActivity_GeneratedInjector,
      MenuActivity_GeneratedInjector,
      PermissionsActivity_GeneratedInjector,
      AccountSettingsActivity_GeneratedInjector,
      AppSettingsActivity_GeneratedInjector,
      GroupsActivity_GeneratedInjector,
      GroupVehiclesActivity_GeneratedInjector,
      NewGroupActivity_GeneratedInjector,
      SoftKeyActivity_GeneratedInjector,
      SoftKeyLogActivity_GeneratedInjector,
      UnitEmulatorActivity_GeneratedInjector,
      SoftKeySelectVehicleActivity_GeneratedInjector,
      SOSActivity_GeneratedInjector,
      BaseActivity_GeneratedInjector,
      InstallerContactFormActivity_GeneratedInjector,
      InstallerCustomerInstallActivity_GeneratedInjector,
      InstallerDiagnosisActivity_GeneratedInjector,
      InstallerDiagnosisDocViewerActivity_GeneratedInjector,
      DebugActivity_GeneratedInjector,
      InstallerDiagnosisSTM100Activity_GeneratedInjector,
      InstallerSeriesSMakeListActivity_GeneratedInjector,
      InstallerSeriesSModelListActivity_GeneratedInjector,
      InstallerSeriesSVariantListActivity_GeneratedInjector,
      InstallerSeriesXDocViewerActivity_GeneratedInjector,
      InstallerSeriesXMakeListActivity_GeneratedInjector,
      InstallerSeriesXModelListActivity_GeneratedInjector,
      InstallerSeriesXOptionsActivity_GeneratedInjector,
      InstallerSeriesXVariantListActivity_GeneratedInjector,
      InstallerSeriesXVehicleTypeListActivity_GeneratedInjector,
      InstallerSeriesXYearListActivity_GeneratedInjector,
      InstallerSeriesMActivity_GeneratedInjector,
      InstallerVehicleMapViewActivity_GeneratedInjector,
      InstallerVehiclesActivity_GeneratedInjector,
      InstallerLandingActivity_GeneratedInjector,
      InstallerSelectProductsActivity_GeneratedInjector,
      InstallerSelectCustomerActivity_GeneratedInjector,
      GeofenceMainActivity_GeneratedInjector,
      CardsManagerActivity_GeneratedInjector,
      CheckoutActivity_GeneratedInjector,
      SubscriptionDetailsActivity_GeneratedInjector,
      SubscriptionPlansActivity_GeneratedInjector,
      SubscriptionsActivity_GeneratedInjector,
      AlertCommandFeatureActivity_GeneratedInjector,
      VehicleDetailsActivity_GeneratedInjector,
      VehicleActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Built through ActivityComponentManager.ActivityComponentBuilderEntryPoint on
    // ActivityRetainedC, so each activity's component hangs off the retained component that
    // belongs to that activity.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Component that outlives an activity's configuration changes. Its parent is SingletonC through
   * ActivityRetainedCBuilderModule. It installs the builders for ActivityC and ViewModelC and the
   * 11 view model KeyModules. These KeyModules form the set of class names that marks a view model
   * as Hilt-managed. Because this set sits here, ActivityC and FragmentC see it through
   * inheritance when they create a view model factory. The lifecycle module supplies the retained
   * lifecycle object that the lifecycle entry point exposes.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          DiagnosisListViewModel_HiltModules.KeyModule.class,
          DriverBehaviourViewModel_HiltModules.KeyModule.class,
          DriverDetailsViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          InstallerDiagnosisViewModel_HiltModules.KeyModule.class,
          InstallerNewCustomerViewModel_HiltModules.KeyModule.class,
          InstallerNewUserViewModel_HiltModules.KeyModule.class,
          JourneyDetailsViewModel_HiltModules.KeyModule.class,
          JourneysViewModel_HiltModules.KeyModule.class,
          LandingViewModel_HiltModules.KeyModule.class,
          VehicleViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Requested through
    // HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint on
    // SingletonC. Hilt's retained component manager keeps one instance for each logical activity
    // across recreation.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service-level component, a direct child of SingletonC through ServiceCBuilderModule. Services
   * therefore see only singleton bindings, never activity or retained ones. The three service
   * injector interfaces, covering notification handling and the two soft key services, are the
   * only services injectable here. It installs no modules of its own.
   */
  @Subcomponent
  public abstract static class ServiceC implements NotificationHandlerService_GeneratedInjector,
      SoftKeyService_GeneratedInjector,
      STM100SoftKeyBeaconService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Reached through ServiceComponentManager.ServiceComponentBuilderEntryPoint on SingletonC.
     * Each injected service builds its own ServiceC.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          APIModule.class,
          AnalyticsModule.class,
          com.melratec.braviria.config.AnalyticsModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          CustomerModule.class,
          GeofencesModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          InstallerAPIModule.class,
          MapModule.class,
          PaymentsModule.class,
          SettingsModule.class,
          com.melratec.braviria.settings.SettingsModule.class,
          com.melratec.braviria.storage.SettingsModule.class,
          ThemeModule.class,
          VehicleModule.class,
          com.melratec.braviria.feature.vehicles.VehicleModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      BluetoothBroadcastReceiver_GeneratedInjector,
      SoftKeyDisableBroadcastReceiver_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Installs ViewWithFragmentC as a child of whichever component lists this module. Only FragmentC
   * does.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installs FragmentC as a child of ActivityC, the only component that lists this module.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Lets FragmentComponentManager ask for a plain FragmentComponentBuilder and receive
     * FragmentC.Builder. Without this alias, the builder entry point on ActivityC would have no
     * binding to return.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installs ViewC under ActivityC, which is why activity-attached views get activity-scoped
   * bindings.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Aliases ViewComponentBuilder to ViewC.Builder for the view builder entry point on ActivityC.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installs ViewModelC under ActivityRetainedC. View models then share the retained component's
   * lifetime and bindings rather than a single activity's.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Aliases ViewModelComponentBuilder to ViewModelC.Builder so HiltViewModelFactory can build a
     * ViewModelC per view model.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installs ActivityC under ActivityRetainedC, the only component that lists this module.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Aliases ActivityComponentBuilder to ActivityC.Builder for ActivityComponentManager's builder
     * entry point.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installs ActivityRetainedC directly under the root SingletonC.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Aliases ActivityRetainedComponentBuilder to ActivityRetainedC.Builder for the retained
     * component builder entry point on SingletonC.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installs ServiceC directly under SingletonC, skipping the activity branch entirely.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Aliases ServiceComponentBuilder to ServiceC.Builder so ServiceComponentManager can build a
     * ServiceC for each injected service.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
