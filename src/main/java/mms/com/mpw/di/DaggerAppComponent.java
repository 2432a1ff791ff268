/*
 * Builds the app's object graph once per component and then serves inject calls. The constructor
 * reads the AppModule from a Builder, wraps each factory whose value should be shared in
 * DoubleCheck, and hands those wrappers to one members injector per screen, receiver or service
 * type. DoubleCheck calls the wrapped factory's get only on first use, so each shared service
 * comes into being at the first inject that needs it. After that, every object injected by this
 * component receives the same ApiCalls, Context, AppPreferences, VpnManager and view models.
 * Callers get a Builder, set appModule, then call the two-argument constructor.
 */
package mms.com.mpw.di;

import android.content.Context;

import javax.inject.Provider;

import mms.com.mpw.dashboard.DashboardFragment;
import mms.com.mpw.dashboard.DashboardFragmentMembersInjector;
import mms.com.mpw.dashboard.DashboardViewModel;
import mms.com.mpw.dashboard.DevNewFeatureDashboardActivity;
import mms.com.mpw.dashboard.DevNewFeatureDashboardActivityMembersInjector;
import mms.com.mpw.dashboard.NewDashboardActivity;
import mms.com.mpw.dashboard.NewDashboardActivityMembersInjector;
import mms.com.mpw.dashboard.NewDashboardFragment;
import mms.com.mpw.dashboard.NewDashboardFragmentMembersInjector;
import mms.com.mpw.infrastructure.AppPreferences;
import mms.com.mpw.infrastructure.BootCompletedReceiver;
import mms.com.mpw.infrastructure.BootCompletedReceiver_MembersInjector;
import mms.com.mpw.infrastructure.ConnectionChangeReceiver;
import mms.com.mpw.infrastructure.ConnectionChangeReceiver_MembersInjector;
import mms.com.mpw.infrastructure.ManagerService;
import mms.com.mpw.infrastructure.ManagerService_MembersInjector;
import mms.com.mpw.infrastructure.NetworkAnalyzerJobService;
import mms.com.mpw.infrastructure.NetworkAnalyzerJobService_MembersInjector;
import mms.com.mpw.infrastructure.VpnManager;
import mms.com.mpw.login.LoginActivity;
import mms.com.mpw.login.LoginActivity_MembersInjector;
import mms.com.mpw.profile.DevProfileActivity;
import mms.com.mpw.profile.DevProfileActivityMembersInjector;
import mms.com.mpw.profile.ProfileSetupActivity;
import mms.com.mpw.profile.ProfileSetupActivityMembersInjector;
import mms.com.mpw.promotions.PromotionsDaysActivity;
import mms.com.mpw.promotions.PromotionsDaysActivity_MembersInjector;
import mms.com.mpw.promotions.PromotionsDaysMediationActivity;
import mms.com.mpw.promotions.PromotionsDaysMediationActivity_MembersInjector;
import mms.com.mpw.retrofit.ApiCalls;
import mms.com.mpw.retrofit.ApiCallsAds;
import mms.com.mpw.signup.SignupActivity;
import mms.com.mpw.signup.SignupActivity_MembersInjector;
import mms.com.mpw.usage.GlobalStatsActivity;
import mms.com.mpw.usage.GlobalStatsActivity_MembersInjector;
import mms.com.mpw.usage.UsageFragment;
import mms.com.mpw.usage.UsageFragment_MembersInjector;
import mms.com.mpw.usage.UsageViewModel;

/**
 * Dependency graph: wires the module's providers into the members injectors.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * The seven Provider fields hold DoubleCheck wrappers. The first get runs the wrapped factory
     * and caches its result, and later gets return that cached object. DoubleCheck locks around
     * the first get, so two threads racing on it still see one instance.
     */
    private Provider<ApiCalls> apiCallsProvider;
    private Provider<Context> contextProvider;
    private Provider<AppPreferences> appPreferencesProvider;
    private Provider<VpnManager> vpnManagerProvider;
    /**
     * The shown injectors call get on their providers inside each injectMembers call. With the
     * DoubleCheck providers, every target of one type therefore receives the same cached objects.
     */
    private dagger.MembersInjector<SignupActivity> signupActivityMembersInjector;
    private dagger.MembersInjector<LoginActivity> loginActivityMembersInjector;
    private Provider<DashboardViewModel> dashboardViewModelProvider;
    private dagger.MembersInjector<DashboardFragment> dashboardFragmentMembersInjector;
    private dagger.MembersInjector<NewDashboardFragment> newDashboardFragmentMembersInjector;
    private Provider<UsageViewModel> usageViewModelProvider;
    private dagger.MembersInjector<UsageFragment> usageFragmentMembersInjector;
    private dagger.MembersInjector<DevNewFeatureDashboardActivity> devNewFeatureDashboardActivityMembersInjector;
    private dagger.MembersInjector<NewDashboardActivity> newDashboardActivityMembersInjector;
    private dagger.MembersInjector<DevProfileActivity> devProfileActivityMembersInjector;
    private dagger.MembersInjector<ManagerService> managerServiceMembersInjector;
    private dagger.MembersInjector<ConnectionChangeReceiver> connectionChangeReceiverMembersInjector;
    private dagger.MembersInjector<BootCompletedReceiver> bootCompletedReceiverMembersInjector;
    private dagger.MembersInjector<NetworkAnalyzerJobService> networkAnalyzerJobServiceMembersInjector;
    private dagger.MembersInjector<ProfileSetupActivity> profileSetupActivityMembersInjector;
    private dagger.MembersInjector<GlobalStatsActivity> globalStatsActivityMembersInjector;
    /**
     * This is a separate DoubleCheck from apiCallsProvider, so the ads client is its own cached
     * instance. It is built only once a promotions screen is injected.
     */
    private Provider<ApiCallsAds> apiCallsAdsProvider;
    private dagger.MembersInjector<PromotionsDaysActivity> promotionsDaysActivityMembersInjector;
    private dagger.MembersInjector<PromotionsDaysMediationActivity> promotionsDaysMediationActivityMembersInjector;

    /**
     * Builds every provider and injector once. Fields are assigned in dependency order: each
     * create call receives the current value of the provider fields passed to it. A provider must
     * be assigned above every line that passes it, or a null goes in instead.
     */
    private DaggerAppComponent(Builder builder) {
        // This only runs when assertions are enabled. Otherwise a null builder fails on the first
        // builder.appModule read.
        assert builder != null;
        // Every module factory receives builder.appModule, so the module must be set on the
        // builder before construction.
        apiCallsProvider = dagger.internal.DoubleCheck.provider(ApiCallsFactory.create(builder.appModule));
        // Cached, so the preferences and VpnManager factories, which both call get on it, receive
        // the same Context object.
        contextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(builder.appModule));
        // Needs contextProvider, which is why the context provider is assigned on the line above.
        appPreferencesProvider = dagger.internal.DoubleCheck.provider(AppPreferencesFactory.create(builder.appModule, contextProvider));
        // Depends on the context, preferences and API providers, so it must stay after all three.
        vpnManagerProvider = dagger.internal.DoubleCheck.provider(VpnManagerFactory.create(builder.appModule, contextProvider,
                appPreferencesProvider, apiCallsProvider));
        // Signup receives the same ApiCalls and AppPreferences that the VpnManager is built with,
        // because all three arguments are the cached wrappers.
        signupActivityMembersInjector = SignupActivity_MembersInjector.create(apiCallsProvider, vpnManagerProvider,
                appPreferencesProvider);
        // Login gets no VpnManager provider, so injecting a LoginActivity never causes the
        // VpnManager to be built.
        loginActivityMembersInjector = LoginActivity_MembersInjector.create(apiCallsProvider, appPreferencesProvider);
        // Cached for the component's lifetime. A recreated DashboardFragment therefore receives
        // the very view model object that the fragment before it held.
        dashboardViewModelProvider = dagger.internal.DoubleCheck.provider(DashboardViewModelFactory.create(builder.appModule));
        dashboardFragmentMembersInjector = DashboardFragmentMembersInjector.create(apiCallsProvider,
                dashboardViewModelProvider);
        // Receives only the API provider; unlike DashboardFragment, it is handed no view model.
        newDashboardFragmentMembersInjector = NewDashboardFragmentMembersInjector.create(apiCallsProvider);
        // Cached like the dashboard view model: one UsageViewModel per component, shared by every
        // UsageFragment that is injected.
        usageViewModelProvider = dagger.internal.DoubleCheck.provider(UsageViewModelFactory.create(builder.appModule));
        usageFragmentMembersInjector = UsageFragment_MembersInjector.create(usageViewModelProvider);
        // The dev dashboard, the receivers and the job service below all take vpnManagerProvider.
        // The first of them to be injected triggers the one-time VpnManager build, which also
        // builds Context, AppPreferences and ApiCalls if no earlier inject did.
        devNewFeatureDashboardActivityMembersInjector = DevNewFeatureDashboardActivityMembersInjector.create(
                vpnManagerProvider);
        newDashboardActivityMembersInjector = NewDashboardActivityMembersInjector.create(vpnManagerProvider,
                appPreferencesProvider);
        devProfileActivityMembersInjector = DevProfileActivityMembersInjector.create(vpnManagerProvider,
                appPreferencesProvider);
        // The service shares its AppPreferences instance with every activity injected by this
        // component.
        managerServiceMembersInjector = ManagerService_MembersInjector.create(appPreferencesProvider);
        // Both receivers and the job service get the same VpnManager object as the activities, so
        // they work on one shared instance.
        connectionChangeReceiverMembersInjector = ConnectionChangeReceiver_MembersInjector.create(vpnManagerProvider);
        bootCompletedReceiverMembersInjector = BootCompletedReceiver_MembersInjector.create(vpnManagerProvider);
        networkAnalyzerJobServiceMembersInjector = NetworkAnalyzerJobService_MembersInjector.create(vpnManagerProvider);
        profileSetupActivityMembersInjector = ProfileSetupActivityMembersInjector.create(vpnManagerProvider,
                appPreferencesProvider);
        globalStatsActivityMembersInjector = GlobalStatsActivity_MembersInjector.create(appPreferencesProvider);
        // Used only by the two promotions injectors, so it is created just before them.
        apiCallsAdsProvider = dagger.internal.DoubleCheck.provider(ApiCallsAdsFactory.create(builder.appModule));
        // Takes the same three providers as the mediation variant below, so both promotions
        // screens share one VpnManager, one ads client and one AppPreferences.
        promotionsDaysActivityMembersInjector = PromotionsDaysActivity_MembersInjector.create(vpnManagerProvider,
                apiCallsAdsProvider, appPreferencesProvider);
        promotionsDaysMediationActivityMembersInjector = PromotionsDaysMediationActivity_MembersInjector.create(
                vpnManagerProvider, apiCallsAdsProvider, appPreferencesProvider);
    }

    /**
     * Public way in, since the one-argument constructor is private. The byte argument is ignored.
     */
    public DaggerAppComponent(Builder builder, byte unused) {
        // Each call builds a fresh set of DoubleCheck wrappers. Objects cached by one component
        // are therefore not seen by another component, even one built from the same Builder.
        this(builder);
    }

    /**
     * Returns a builder with no module set, so callers must assign appModule before constructing
     * the component.
     */
    public static Builder builder() {
        // Returns a new Builder on each call, so setting appModule on one builder has no effect on
        // builders returned earlier or later.
        return new Builder((byte) 0);
    }

    /**
     * Each inject overload hands the instance to the injector built for its type. Java picks the
     * overload by the argument's static type, so a subclass reference gets the most specific
     * declared overload.
     */
    @Override
    public final void inject(DashboardFragment dashboardFragment) {
        // Each call injects again. Injecting the same fragment twice overwrites its fields with
        // the same cached ApiCalls and view model.
        dashboardFragmentMembersInjector.injectMembers(dashboardFragment);
    }

    @Override
    public final void inject(DevNewFeatureDashboardActivity devNewFeatureDashboardActivity) {
        devNewFeatureDashboardActivityMembersInjector.injectMembers(devNewFeatureDashboardActivity);
    }

    @Override
    public final void inject(NewDashboardActivity newDashboardActivity) {
        newDashboardActivityMembersInjector.injectMembers(newDashboardActivity);
    }

    @Override
    public final void inject(NewDashboardFragment newDashboardFragment) {
        newDashboardFragmentMembersInjector.injectMembers(newDashboardFragment);
    }

    @Override
    public final void inject(BootCompletedReceiver bootCompletedReceiver) {
        // The shown BootCompletedReceiver injector throws NullPointerException for a null receiver
        // before it asks for a VpnManager.
        bootCompletedReceiverMembersInjector.injectMembers(bootCompletedReceiver);
    }

    @Override
    public final void inject(ConnectionChangeReceiver connectionChangeReceiver) {
        connectionChangeReceiverMembersInjector.injectMembers(connectionChangeReceiver);
    }

    @Override
    public final void inject(ManagerService managerService) {
        // ManagerService receives AppPreferences only. A null service throws before the provider
        // is asked, so it cannot cause AppPreferences to be built.
        managerServiceMembersInjector.injectMembers(managerService);
    }

    @Override
    public final void inject(NetworkAnalyzerJobService networkAnalyzerJobService) {
        networkAnalyzerJobServiceMembersInjector.injectMembers(networkAnalyzerJobService);
    }

    @Override
    public final void inject(LoginActivity loginActivity) {
        loginActivityMembersInjector.injectMembers(loginActivity);
    }

    @Override
    public final void inject(DevProfileActivity devProfileActivity) {
        devProfileActivityMembersInjector.injectMembers(devProfileActivity);
    }

    @Override
    public final void inject(ProfileSetupActivity profileSetupActivity) {
        profileSetupActivityMembersInjector.injectMembers(profileSetupActivity);
    }

    @Override
    public final void inject(PromotionsDaysActivity promotionsDaysActivity) {
        promotionsDaysActivityMembersInjector.injectMembers(promotionsDaysActivity);
    }

    @Override
    public final void inject(PromotionsDaysMediationActivity promotionsDaysMediationActivity) {
        promotionsDaysMediationActivityMembersInjector.injectMembers(promotionsDaysMediationActivity);
    }

    @Override
    public final void inject(SignupActivity signupActivity) {
        signupActivityMembersInjector.injectMembers(signupActivity);
    }

    @Override
    public final void inject(GlobalStatsActivity globalStatsActivity) {
        globalStatsActivityMembersInjector.injectMembers(globalStatsActivity);
    }

    @Override
    public final void inject(UsageFragment usageFragment) {
        // The UsageFragment injector takes only the usage view model provider, so this call builds
        // nothing else.
        usageFragmentMembersInjector.injectMembers(usageFragment);
    }

    /**
     * Holds the module every factory reads. The field has no default value, so it stays null until
     * a caller assigns it.
     */
    public static final class Builder {
        /**
         * Only the component constructor reads this field. Each factory keeps the reference it was
         * given, so reassigning appModule afterwards leaves an existing component unchanged, while
         * a later component built from the same Builder uses the new value.
         */
        public AppModule appModule;

        /**
         * Private, so code outside the package can get a Builder only through
         * DaggerAppComponent.builder().
         */
        private Builder() {}

        /**
         * Package-private so builder() can create instances. The byte argument is ignored.
         */
        Builder(byte unused) {
            this();
        }
    }
}
