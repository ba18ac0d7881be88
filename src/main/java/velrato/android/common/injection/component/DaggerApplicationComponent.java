/*
 * Assembles the application-wide object graph from five modules and hands each dependency out
 * through the ApplicationComponent methods. The Builder collects the modules and fills in defaults
 * for the unit and HTTP modules. The constructor then wraps eight module factories for contexts
 * and system services in caching providers, so each of those values is created at most once per
 * component. Every other method does its work again on each call, either by calling a module
 * method or by constructing new objects and setting their fields. The club, access and user
 * requesters follow one pattern: a fully wired default object is built first, and the module's own
 * instance replaces it when that instance is non-null.
 */
package velrato.android.common.injection.component;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import velrato.android.common.data.AppPackage;
import velrato.android.common.data.api.ApiClient;
import velrato.android.common.data.api.errorhandling.ApiErrorHandler;
import velrato.android.common.data.http.HttpRequester;
import velrato.android.common.data.session.SessionHandler;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.VelocityUnit;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.api.access.AccessRequester;
import velrato.android.common.domain.api.access.requester.IAccessRequester;
import velrato.android.common.domain.api.club.requester.ClubRequester;
import velrato.android.common.domain.api.club.requester.IClubRequester;
import velrato.android.common.domain.api.club.response.ClubV0ApiResponseParser;
import velrato.android.common.domain.api.club.response.ClubV0SingleApiResponseParser;
import velrato.android.common.domain.api.user.requester.IUserRequester;
import velrato.android.common.domain.api.user.requester.UserRequester;
import velrato.android.common.domain.api.user.response.UserCurrentApiResponseParser;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.branding.PrimaryDarkColor;
import velrato.android.common.domain.cleaner.Cleaner;
import velrato.android.common.domain.conversion.DimensionConverter;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.encryption.CryptLib;
import velrato.android.common.domain.model.club.ClubMapper;
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper;
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper;
import velrato.android.common.domain.model.user.UserMapper;
import velrato.android.common.domain.prefs.ClubPrefsDataMapper;
import velrato.android.common.domain.prefs.IClubPrefsDataMapper;
import velrato.android.common.domain.unitsystem.LengthUnitSystem;
import velrato.android.common.domain.unitsystem.WeightUnitSystem;
import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.common.injection.module.ApplicationModule;
import velrato.android.common.injection.module.ApplicationModule_ProvideApplicationContextFactory;
import velrato.android.common.injection.module.ApplicationModule_ProvideAssetManagerFactory;
import velrato.android.common.injection.module.ApplicationModule_ProvideDefaultContextFactory;
import velrato.android.common.injection.module.ApplicationModule_ProvidePackageManagerFactory;
import velrato.android.common.injection.module.ApplicationModule_ProvidePackageNameFactory;
import velrato.android.common.injection.module.ApplicationModule_ProvidesConnectivityManagerFactory;
import velrato.android.common.injection.module.ApplicationModule_ProvidesInputMethodManagerFactory;
import velrato.android.common.injection.module.ApplicationModule_ProvidesNotificationManagerFactory;
import velrato.android.common.injection.module.ApplicationModule_ProvidesResourceRetrieverFactory;
import velrato.android.common.injection.module.ApplicationModule_ProvidesWifiManagerFactory;
import velrato.android.common.injection.module.BrandingModule;
import velrato.android.common.injection.module.DatabaseModule;
import velrato.android.common.injection.module.HttpModule;
import velrato.android.common.injection.module.HttpModule_ProvidesHttpClientFactory;
import velrato.android.common.injection.module.UnitModule;
import velrato.android.common.injection.module.UnitModule_ProvideDistanceUnitFactory;
import velrato.android.common.injection.module.UnitModule_ProvideLengthUnitSystemFactory;
import velrato.android.common.injection.module.UnitModule_ProvideVelocityUnitFactory;
import velrato.android.common.injection.module.UnitModule_ProvideWeightUnitFactory;
import velrato.android.common.injection.module.UnitModule_ProvideWeightUnitSystemFactory;
import velrato.android.common.presentation.keyboard.SoftKeyboardController;
import velrato.android.common.presentation.resource.ResourceRetriever;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * The modules are final fields that every method reads directly. The eight provider fields are
 * assigned only in initialize, so they are null until the constructor has finished.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
  public final ApplicationModule applicationModule;

  public final BrandingModule brandingModule;

  public final UnitModule unitModule;

  public final DatabaseModule databaseModule;

  public final HttpModule httpModule;

  // Each provider field holds a DoubleCheck wrapper. The first get() runs the module factory, and
  // every later get() returns that same instance.
  public Provider<Context> applicationContextProvider;

  // Both context providers hold a Context and differ only in the module factory behind them.
  // context() and createUserDetails read this default one, while applicationContext() reads the
  // one above.
  public Provider<Context> defaultContextProvider;

  public Provider<AssetManager> assetManagerProvider;

  public Provider<PackageManager> packageManagerProvider;

  public Provider<NotificationManager> notificationManagerProvider;

  public Provider<InputMethodManager> inputMethodManagerProvider;

  public Provider<WifiManager> wifiManagerProvider;

  public Provider<ConnectivityManager> connectivityManagerProvider;

  // The constructor does no null checks of its own. Checking required modules and defaulting
  // optional ones happens in Builder.build.
  public DaggerApplicationComponent(
      ApplicationModule applicationModuleParam,
      BrandingModule brandingModuleParam,
      UnitModule unitModuleParam,
      DatabaseModule databaseModuleParam,
      HttpModule httpModuleParam) {
    this.applicationModule = applicationModuleParam;
    this.brandingModule = brandingModuleParam;
    this.unitModule = unitModuleParam;
    this.databaseModule = databaseModuleParam;
    this.httpModule = httpModuleParam;
    // initialize must run after the module fields are set, because each factory is handed
    // applicationModule when it is constructed and would otherwise receive null.
    initialize();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    this.applicationContextProvider = DoubleCheck.provider(new ApplicationModule_ProvideApplicationContextFactory(applicationModule));
    this.defaultContextProvider = DoubleCheck.provider(new ApplicationModule_ProvideDefaultContextFactory(applicationModule));
    this.assetManagerProvider = DoubleCheck.provider(new ApplicationModule_ProvideAssetManagerFactory(applicationModule));
    this.packageManagerProvider = DoubleCheck.provider(new ApplicationModule_ProvidePackageManagerFactory(applicationModule));
    this.notificationManagerProvider = DoubleCheck.provider(new ApplicationModule_ProvidesNotificationManagerFactory(applicationModule));
    this.inputMethodManagerProvider = DoubleCheck.provider(new ApplicationModule_ProvidesInputMethodManagerFactory(applicationModule));
    this.wifiManagerProvider = DoubleCheck.provider(new ApplicationModule_ProvidesWifiManagerFactory(applicationModule));
    this.connectivityManagerProvider = DoubleCheck.provider(new ApplicationModule_ProvidesConnectivityManagerFactory(applicationModule));
  }

  @Override
  public VelocityUnit velocityUnit() {
    // The velocity unit is derived from the length unit system, which is requested again from the
    // unit module on every call rather than cached. distanceUnit derives its value from the same
    // input.
    return UnitModule_ProvideVelocityUnitFactory.provideVelocityUnit(unitModule, UnitModule_ProvideLengthUnitSystemFactory.provideLengthUnitSystem(unitModule));
  }

  @Override
  public Context context() {
    return defaultContextProvider.get();
  }

  @Override
  public ResourceRetriever resourceRetriever() {
    return ApplicationModule_ProvidesResourceRetrieverFactory.provideResourceRetriever(applicationModule);
  }

  @Override
  public LengthUnitSystem lengthUnitSystem() {
    return UnitModule_ProvideLengthUnitSystemFactory.provideLengthUnitSystem(unitModule);
  }

  @Override
  public PackageManager packageManager() {
    return packageManagerProvider.get();
  }

  @Override
  public AppPackage appPackage() {
    return ApplicationModule_ProvidePackageNameFactory.providePackageName(applicationModule);
  }

  @Override
  public WeightUnitSystem weightUnitSystem() {
    return UnitModule_ProvideWeightUnitSystemFactory.provideWeightUnitSystem(unitModule);
  }

  @Override
  public WifiManager wifiManager() {
    return wifiManagerProvider.get();
  }

  @Override
  public WeightUnit weightUnit() {
    // The weight unit is derived from the weight unit system in the same way, with no caching
    // between calls.
    return UnitModule_ProvideWeightUnitFactory.provideWeightUnit(unitModule, UnitModule_ProvideWeightUnitSystemFactory.provideWeightUnitSystem(unitModule));
  }

  @Override
  public Context applicationContext() {
    return applicationContextProvider.get();
  }

  @Override
  public DistanceUnit distanceUnit() {
    return UnitModule_ProvideDistanceUnitFactory.provideDistanceUnit(unitModule, UnitModule_ProvideLengthUnitSystemFactory.provideLengthUnitSystem(unitModule));
  }

  @Override
  public Cleaner cleaner() {
    // requireNonNull turns a null from the module into a NullPointerException carrying this
    // message, so callers never receive null. The same guard covers the database, the session
    // handler and the three branding colours.
    return Objects.requireNonNull(
        applicationModule.cleaner(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IClubRequester clubRequester() {
    // The default requester gets a fresh ApiClient, two new response parsers and a ClubMapper with
    // new feature and subscribed-content mappers. This whole graph is built on every call, even
    // when the module's override is the one returned.
    ClubRequester clubRequester = new ClubRequester();
    clubRequester.apiClient = daggerApiClient();
    clubRequester.apiResponseParser = new ClubV0ApiResponseParser();
    clubRequester.singleApiResponseParser = new ClubV0SingleApiResponseParser();
    ClubMapper clubMapper = new ClubMapper();
    clubMapper.clubFeatureMapper = new ClubFeatureMapper();
    ClubSubscribedContentMapper clubSubscribedContentMapper = new ClubSubscribedContentMapper();
    createUserDetails();
    clubMapper.clubSubscribedContentMapper = clubSubscribedContentMapper;
    clubRequester.clubMapper = clubMapper;
    // Each call gets its own UserDetails, built from the cached default context, the module's
    // resource retriever and a new WeightConverter.
    clubRequester.userDetails = createUserDetails();
    // The module may supply its own requester; otherwise the default one is used.
    IClubRequester providedRequester = applicationModule.clubRequester();
    return providedRequester != null ? providedRequester : clubRequester;
  }

  @Override
  public SoftKeyboardController softKeyboardController() {
    SoftKeyboardController mSoftKeyboardController = new SoftKeyboardController();
    // The InputMethodManager comes from the cached provider, so every controller shares that one
    // instance even though the controller itself is new on each call.
    mSoftKeyboardController.inputMethodManager = inputMethodManagerProvider.get();
    return mSoftKeyboardController;
  }

  @Override
  public SQLiteDatabase database() {
    // The module's database field is read directly, not through a provider, so a null field fails
    // here with a NullPointerException on every call.
    return Objects.requireNonNull(
        databaseModule.database,
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NotificationManager notificationManager() {
    return notificationManagerProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    // No provider wraps this call, so the HTTP module's factory is asked for the client each time.
    return HttpModule_ProvidesHttpClientFactory.provideHttpClient(httpModule);
  }

  @Override
  public IClubPrefsDataMapper clubPrefsDataMapper() {
    IClubPrefsDataMapper clubPrefsDataMapper = new ClubPrefsDataMapper();
    // The module may supply its own mapper; otherwise the default one is used.
    IClubPrefsDataMapper providedMapper = applicationModule.clubPrefsDataMapper();
    return providedMapper != null ? providedMapper : clubPrefsDataMapper;
  }

  @Override
  public SessionHandler sessionHandler() {
    return Objects.requireNonNull(
        applicationModule.sessionHandler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AssetManager assetManager() {
    return assetManagerProvider.get();
  }

  @Override
  public ConnectivityManager connectivityManager() {
    return connectivityManagerProvider.get();
  }

  @Override
  public PrimaryDarkColor primaryDarkColor() {
    return Objects.requireNonNull(
        brandingModule.getPrimaryDarkColor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IAccessRequester accessRequester() {
    // The access requester is wired like the user requester (API client, parser, user mapper, app
    // package). In addition it gets an HttpRequester and a resource retriever.
    AccessRequester accessRequester = new AccessRequester();
    accessRequester.apiClient = daggerApiClient();
    accessRequester.apiResponseParser = new UserCurrentApiResponseParser();
    UserMapper userMapper = new UserMapper();
    userMapper.userDetails = createUserDetails();
    accessRequester.userMapper = userMapper;
    accessRequester.appPackage = ApplicationModule_ProvidePackageNameFactory.providePackageName(applicationModule);
    HttpRequester httpRequester = new HttpRequester();
    // Client is an inner class, so it must be created through the HttpRequester instance that then
    // stores it in its client field.
    httpRequester.client = httpRequester.new Client();
    accessRequester.httpRequester = httpRequester;
    accessRequester.resourceRetriever = ApplicationModule_ProvidesResourceRetrieverFactory.provideResourceRetriever(applicationModule);
    // The module may supply its own requester; otherwise the default one is used.
    IAccessRequester providedRequester = applicationModule.accessRequester();
    return providedRequester != null ? providedRequester : accessRequester;
  }

  @Override
  public IUserRequester userRequester() {
    UserRequester userRequester = new UserRequester();
    userRequester.apiClient = daggerApiClient();
    userRequester.responseParser = new UserCurrentApiResponseParser();
    UserMapper userMapper = new UserMapper();
    userMapper.userDetails = createUserDetails();
    userRequester.userMapper = userMapper;
    userRequester.appPackage = ApplicationModule_ProvidePackageNameFactory.providePackageName(applicationModule);
    // The module may supply its own requester; otherwise the default one is used.
    IUserRequester providedRequester = applicationModule.userRequester();
    return providedRequester != null ? providedRequester : userRequester;
  }

  @Override
  public PrimaryColor primaryColor() {
    return Objects.requireNonNull(
        brandingModule.getPrimaryColor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PlatformUrl platformUrl() {
    // A new PlatformUrl is built on each call, holding the module's resource retriever.
    PlatformUrl platformUrl = new PlatformUrl();
    platformUrl.resourceRetriever = ApplicationModule_ProvidesResourceRetrieverFactory.provideResourceRetriever(applicationModule);
    return platformUrl;
  }

  // This helper is shared by the requester methods. Each call returns a separate UserDetails, so
  // no two mappers or requesters hold the same one.
  public UserDetails createUserDetails() {
    UserDetails userDetails = new UserDetails();
    userDetails.context = defaultContextProvider.get();
    userDetails.resourceRetriever = ApplicationModule_ProvidesResourceRetrieverFactory.provideResourceRetriever(applicationModule);
    userDetails.weightConverter = new WeightConverter();
    return userDetails;
  }

  @Override
  public CryptLib cryptLib() {
    // No requireNonNull guard applies here, unlike the module-backed methods, so callers have to
    // check the result for null themselves.
    CryptLib cryptLib = null;
    try {
      cryptLib = new CryptLib();
    } catch (Exception e) {
      // A failed creation yields null.
    }
    return cryptLib;
  }

  @Override
  public DimensionConverter dimensionConverter() {
    DimensionConverter dimensionConverter = new DimensionConverter();
    dimensionConverter.resourceRetriever = ApplicationModule_ProvidesResourceRetrieverFactory.provideResourceRetriever(applicationModule);
    return dimensionConverter;
  }

  @Override
  public AccentColor accentColor() {
    return Objects.requireNonNull(
        brandingModule.getAccentColor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  // Each requester gets its own ApiClient and ApiErrorHandler from this helper, so the club,
  // access and user requesters never share a client.
  public ApiClient daggerApiClient() {
    ApiClient apiClient = new ApiClient();
    apiClient.resourceRetriever = ApplicationModule_ProvidesResourceRetrieverFactory.provideResourceRetriever(applicationModule);
    apiClient.apiErrorHandler = new ApiErrorHandler();
    return apiClient;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A builder for DaggerApplicationComponent.
   */
  public static final class Builder {
    /**
     * These fields start as null. build decides which modules must have been set and which are
     * replaced with defaults.
     */
    public ApplicationModule applicationModule;

    public BrandingModule brandingModule;

    public UnitModule unitModule;

    public DatabaseModule databaseModule;

    public HttpModule httpModule;

    public Builder applicationModule(ApplicationModule applicationModule) {
      // checkNotNull rejects a null argument at once with a NullPointerException. A module can
      // therefore only be null in build if its setter was never called.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder brandingModule(BrandingModule brandingModule) {
      this.brandingModule = Preconditions.checkNotNull(brandingModule);
      return this;
    }

    public Builder unitModule(UnitModule unitModule) {
      this.unitModule = Preconditions.checkNotNull(unitModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    /**
     * Example: builder().applicationModule(a).brandingModule(b).databaseModule(d).build() succeeds
     * and supplies a new UnitModule and a new HttpModule. Leaving out databaseModule instead makes
     * checkBuilderRequirement throw an IllegalStateException.
     */
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      Preconditions.checkBuilderRequirement(brandingModule, BrandingModule.class);
      // A missing unit module is replaced by a default instance, and so is a missing HTTP module
      // below. The application, branding and database modules have no such fallback.
      if (unitModule == null) {
        this.unitModule = new UnitModule();
      }
      Preconditions.checkBuilderRequirement(databaseModule, DatabaseModule.class);
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerApplicationComponent(applicationModule, brandingModule, unitModule, databaseModule, httpModule);
    }
  }
}
