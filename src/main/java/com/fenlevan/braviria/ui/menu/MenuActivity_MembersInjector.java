/*
 * Fills sixteen dependencies into a MenuActivity by taking one value from each stored Provider and
 * assigning it straight to the activity's fields. Callers build the injector through create or the
 * constructor, then call injectMembers for each activity. The analytics value is passed to
 * BaseActivity_MembersInjector, while the other fifteen go through the static setters below. Those
 * setters are public and static, so one field can be set on its own without any Provider.
 */
package com.fenlevan.braviria.ui.menu;

import com.fenlevan.braviria.data.common.APIManagerDataProvider;
import com.fenlevan.braviria.ui.domain.AlertEventRepository;
import com.fenlevan.braviria.ui.domain.AuthRepository;
import com.fenlevan.braviria.ui.domain.ConfigRepository;
import com.fenlevan.braviria.ui.domain.UserRepository;
import com.fenlevan.braviria.ui.domain.VehicleGroupRepository;
import com.fenlevan.braviria.ui.storage.CredentialsManager;
import com.braviria.components.views.BaseActivity_MembersInjector;
import com.melratec.braviria.analytics.Analytics;
import com.melratec.braviria.config.AppConfig;
import com.melratec.braviria.data.vehicle.VehicleProvider;
import com.melratec.braviria.data.vehicle.VehicleRepository;
import com.melratec.braviria.settings.DriverProvider;
import com.melratec.braviria.settings.Settings;
import com.melratec.braviria.settings.SoftKeyProvider;
import com.melratec.braviria.settings.UserProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuActivity_MembersInjector implements MembersInjector<MenuActivity> {
    /**
     * Unlike the others, this value is not written by a setter in this class; injectMembers hands
     * it to BaseActivity_MembersInjector.injectAnalytics.
     */
    private final Provider<Analytics> analyticsProvider;

    private final Provider<VehicleRepository> vehicleRepositoryProvider;

    private final Provider<ConfigRepository> configRepositoryProvider;

    private final Provider<CredentialsManager> credentialsProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<AuthRepository> authRepositoryProvider;

    private final Provider<AlertEventRepository> alertEventRepositoryProvider;

    /**
     * Providers whose type already ends in Provider keep that name for the field, so
     * vehicleProvider holds a Provider<VehicleProvider>, not a VehicleProvider itself.
     */
    private final Provider<VehicleProvider> vehicleProvider;

    private final Provider<UserProvider> userProvider;

    private final Provider<DriverProvider> driverProvider;

    private final Provider<Settings> settingsProvider;

    private final Provider<APIManagerDataProvider> apiManagerDataProvider;

    private final Provider<AppConfig> appConfigProvider;

    private final Provider<SoftKeyProvider> softKeyProvider;

    /**
     * UserLoader is the one dependency type from this package; the others are imported from the
     * data, domain, storage, analytics, config and settings packages.
     */
    private final Provider<UserLoader> userLoaderProvider;

    private final Provider<VehicleGroupRepository> vehicleGroupRepositoryProvider;

    /**
     * Only stores the Providers and calls get on none of them, so no dependency is obtained until
     * injectMembers runs. Null arguments are not checked here and would only surface as a
     * NullPointerException at that later get.
     */
    public MenuActivity_MembersInjector(Provider<Analytics> analyticsProvider,
            Provider<VehicleRepository> vehicleRepositoryProvider,
            Provider<ConfigRepository> configRepositoryProvider,
            Provider<CredentialsManager> credentialsProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<AuthRepository> authRepositoryProvider,
            Provider<AlertEventRepository> alertEventRepositoryProvider,
            Provider<VehicleProvider> vehicleProvider, Provider<UserProvider> userProvider,
            Provider<DriverProvider> driverProvider, Provider<Settings> settingsProvider,
            Provider<APIManagerDataProvider> apiManagerDataProvider,
            Provider<AppConfig> appConfigProvider, Provider<SoftKeyProvider> softKeyProvider,
            Provider<UserLoader> userLoaderProvider,
            Provider<VehicleGroupRepository> vehicleGroupRepositoryProvider) {
        // Assignments mirror the parameter list one for one; each Provider is kept for the life of
        // this injector and reused by every injectMembers call.
        this.analyticsProvider = analyticsProvider;
        this.vehicleRepositoryProvider = vehicleRepositoryProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.credentialsProvider = credentialsProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.alertEventRepositoryProvider = alertEventRepositoryProvider;
        this.vehicleProvider = vehicleProvider;
        this.userProvider = userProvider;
        this.driverProvider = driverProvider;
        this.settingsProvider = settingsProvider;
        this.apiManagerDataProvider = apiManagerDataProvider;
        this.appConfigProvider = appConfigProvider;
        this.softKeyProvider = softKeyProvider;
        this.userLoaderProvider = userLoaderProvider;
        this.vehicleGroupRepositoryProvider = vehicleGroupRepositoryProvider;
    }

    /**
     * Static factory equivalent to the constructor, but typed as the MembersInjector interface so
     * callers hold only that contract.
     */
    public static MembersInjector<MenuActivity> create(Provider<Analytics> analyticsProvider,
            Provider<VehicleRepository> vehicleRepositoryProvider,
            Provider<ConfigRepository> configRepositoryProvider,
            Provider<CredentialsManager> credentialsProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<AuthRepository> authRepositoryProvider,
            Provider<AlertEventRepository> alertEventRepositoryProvider,
            Provider<VehicleProvider> vehicleProvider, Provider<UserProvider> userProvider,
            Provider<DriverProvider> driverProvider, Provider<Settings> settingsProvider,
            Provider<APIManagerDataProvider> apiManagerDataProvider,
            Provider<AppConfig> appConfigProvider, Provider<SoftKeyProvider> softKeyProvider,
            Provider<UserLoader> userLoaderProvider,
            Provider<VehicleGroupRepository> vehicleGroupRepositoryProvider) {
        return new MenuActivity_MembersInjector(analyticsProvider, vehicleRepositoryProvider, configRepositoryProvider, credentialsProvider, userRepositoryProvider, authRepositoryProvider, alertEventRepositoryProvider, vehicleProvider, userProvider, driverProvider, settingsProvider, apiManagerDataProvider, appConfigProvider, softKeyProvider, userLoaderProvider, vehicleGroupRepositoryProvider);
    }

    /**
     * Calls get on every Provider each time and stores whatever each one returns at that moment.
     * Whether two activities receive the same object depends on how that Provider was built, not
     * on this class.
     */
    @Override
    public void injectMembers(MenuActivity instance) {
        // The base-class field is set first, then MenuActivity's own fields in the order the
        // Providers were passed. If a get throws, fields assigned before it keep their values and
        // later ones stay unset.
        BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        injectVehicleRepository(instance, vehicleRepositoryProvider.get());
        injectConfigRepository(instance, configRepositoryProvider.get());
        injectCredentials(instance, credentialsProvider.get());
        injectUserRepository(instance, userRepositoryProvider.get());
        injectAuthRepository(instance, authRepositoryProvider.get());
        injectAlertEventRepository(instance, alertEventRepositoryProvider.get());
        // For vehicleProvider, userProvider and driverProvider, get returns the VehicleProvider,
        // UserProvider or DriverProvider object itself, which is what the activity stores.
        injectVehicleProvider(instance, vehicleProvider.get());
        injectUserProvider(instance, userProvider.get());
        injectDriverProvider(instance, driverProvider.get());
        injectSettings(instance, settingsProvider.get());
        injectApiManagerDataProvider(instance, apiManagerDataProvider.get());
        injectAppConfig(instance, appConfigProvider.get());
        injectSoftKeyProvider(instance, softKeyProvider.get());
        injectUserLoader(instance, userLoaderProvider.get());
        injectVehicleGroupRepository(instance, vehicleGroupRepositoryProvider.get());
    }

    /**
     * Each setter assigns the field directly, so the field must be reachable from this package.
     * Null is stored as given, and any earlier value is replaced.
     */
    public static void injectVehicleRepository(MenuActivity instance,
            VehicleRepository vehicleRepository) {
        instance.vehicleRepository = vehicleRepository;
    }

    public static void injectConfigRepository(MenuActivity instance,
            ConfigRepository configRepository) {
        instance.configRepository = configRepository;
    }

    /**
     * Calling this after injectMembers overwrites the CredentialsManager placed there, replacing
     * one dependency without building a new injector.
     */
    public static void injectCredentials(MenuActivity instance, CredentialsManager credentials) {
        instance.credentials = credentials;
    }

    public static void injectUserRepository(MenuActivity instance,
            UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    public static void injectAuthRepository(MenuActivity instance,
            AuthRepository authRepository) {
        instance.authRepository = authRepository;
    }

    public static void injectAlertEventRepository(MenuActivity instance,
            AlertEventRepository alertEventRepository) {
        instance.alertEventRepository = alertEventRepository;
    }

    public static void injectVehicleProvider(MenuActivity instance,
            VehicleProvider vehicleProvider) {
        instance.vehicleProvider = vehicleProvider;
    }

    public static void injectUserProvider(MenuActivity instance, UserProvider userProvider) {
        instance.userProvider = userProvider;
    }

    public static void injectDriverProvider(MenuActivity instance,
            DriverProvider driverProvider) {
        instance.driverProvider = driverProvider;
    }

    /**
     * Stores the Settings object as passed; nothing here copies it or reads from it.
     */
    public static void injectSettings(MenuActivity instance, Settings settings) {
        instance.settings = settings;
    }

    public static void injectApiManagerDataProvider(MenuActivity instance,
            APIManagerDataProvider apiManagerDataProvider) {
        instance.apiManagerDataProvider = apiManagerDataProvider;
    }

    public static void injectAppConfig(MenuActivity instance, AppConfig appConfig) {
        instance.appConfig = appConfig;
    }

    public static void injectSoftKeyProvider(MenuActivity instance,
            SoftKeyProvider softKeyProvider) {
        instance.softKeyProvider = softKeyProvider;
    }

    /**
     * Like the other setters, performs no validation; the activity holds exactly the instance
     * given.
     */
    public static void injectUserLoader(MenuActivity instance, UserLoader userLoader) {
        instance.userLoader = userLoader;
    }

    /**
     * Last setter, matching the last Provider in the constructor and the last assignment in
     * injectMembers.
     */
    public static void injectVehicleGroupRepository(MenuActivity instance,
            VehicleGroupRepository vehicleGroupRepository) {
        instance.vehicleGroupRepository = vehicleGroupRepository;
    }
}
