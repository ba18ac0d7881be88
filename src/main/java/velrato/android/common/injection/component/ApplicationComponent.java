/*
 * Exposes the application-wide objects as abstract accessors, with alias methods on top so that
 * callers using get*, create* and provide* names all reach the same binding. Every default method
 * is a one-line forward that adds no caching, null check or construction of its own. So what each
 * alias returns, and whether repeat calls share an instance, is decided only by the implementation
 * of the abstract accessor behind it. The one default that leaves this component is viewComponent,
 * which asks CommonInjector instead.
 */
package velrato.android.common.injection.component;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.view.View;

import velrato.android.common.data.AppPackage;
import velrato.android.common.data.session.SessionHandler;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.VelocityUnit;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.api.access.requester.IAccessRequester;
import velrato.android.common.domain.api.club.requester.IClubRequester;
import velrato.android.common.domain.api.user.requester.IUserRequester;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.branding.PrimaryDarkColor;
import velrato.android.common.domain.cleaner.Cleaner;
import velrato.android.common.domain.conversion.DimensionConverter;
import velrato.android.common.domain.encryption.CryptLib;
import velrato.android.common.domain.prefs.IClubPrefsDataMapper;
import velrato.android.common.domain.unitsystem.LengthUnitSystem;
import velrato.android.common.domain.unitsystem.WeightUnitSystem;
import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.common.injection.CommonInjector;
import velrato.android.common.presentation.keyboard.SoftKeyboardController;
import velrato.android.common.presentation.resource.ResourceRetriever;

import okhttp3.OkHttpClient;

/**
 * The application-wide objects every child component and feature component takes from its
 * parent. The other spellings callers use point at the one method each object has.
 */
public interface ApplicationComponent {
  /**
   * context() and applicationContext() are two separate bindings, and the aliases split between
   * them. getContext and provideContext call context(), while getApplicationContext and
   * getAppContext call applicationContext(). Changing one forward changes which Context those
   * callers receive.
   */
  Context context();

  Context applicationContext();

  ResourceRetriever resourceRetriever();

  /**
   * The three brand colours are distinct types, so each alias forwards to its own accessor and
   * returning the wrong colour fails at compile time.
   */
  AccentColor accentColor();

  PrimaryColor primaryColor();

  PrimaryDarkColor primaryDarkColor();

  DimensionConverter dimensionConverter();

  SessionHandler sessionHandler();

  DistanceUnit distanceUnit();

  VelocityUnit velocityUnit();

  WeightUnit weightUnit();

  LengthUnitSystem lengthUnitSystem();

  WeightUnitSystem weightUnitSystem();

  PackageManager packageManager();

  AssetManager assetManager();

  NotificationManager notificationManager();

  WifiManager wifiManager();

  ConnectivityManager connectivityManager();

  PlatformUrl platformUrl();

  SoftKeyboardController softKeyboardController();

  AppPackage appPackage();

  IClubPrefsDataMapper clubPrefsDataMapper();

  IClubRequester clubRequester();

  IAccessRequester accessRequester();

  IUserRequester userRequester();

  Cleaner cleaner();

  CryptLib cryptLib();

  /**
   * This is the single database binding: getDatabase, sqLiteDatabase,
   * bodyMetricDataMapperDependency and getBodyMetricRepository all return it.
   */
  SQLiteDatabase database();

  OkHttpClient okHttpClient();

  /**
   * Like every alias here, this returns exactly what its abstract accessor returns on that call.
   */
  default Context getContext() {
    return context();
  }

  default Context getApplicationContext() {
    return applicationContext();
  }

  default Context getAppContext() {
    return applicationContext();
  }

  default ResourceRetriever getResourceRetriever() {
    return resourceRetriever();
  }

  default AccentColor getAccentColor() {
    return accentColor();
  }

  default PrimaryColor getPrimaryColor() {
    return primaryColor();
  }

  default PrimaryDarkColor getPrimaryDarkColor() {
    return primaryDarkColor();
  }

  default DimensionConverter getDimensionConverter() {
    return dimensionConverter();
  }

  /**
   * Despite the create prefix, this calls the same accessor as getDimensionConverter, so both
   * return whatever dimensionConverter() returns and no new converter is built here.
   */
  default DimensionConverter createDimensionConverter() {
    return dimensionConverter();
  }

  default SessionHandler getSessionHandler() {
    return sessionHandler();
  }

  default DistanceUnit getDistanceUnit() {
    return distanceUnit();
  }

  default VelocityUnit getVelocityUnit() {
    return velocityUnit();
  }

  default WeightUnit getWeightUnit() {
    return weightUnit();
  }

  default LengthUnitSystem getLengthUnitSystem() {
    return lengthUnitSystem();
  }

  default WeightUnitSystem getWeightUnitSystem() {
    return weightUnitSystem();
  }

  default PackageManager getPackageManager() {
    return packageManager();
  }

  default AssetManager getAssetManager() {
    return assetManager();
  }

  default NotificationManager getNotificationManager() {
    return notificationManager();
  }

  default WifiManager getWifiManager() {
    return wifiManager();
  }

  default ConnectivityManager getConnectivityManager() {
    return connectivityManager();
  }

  /**
   * createPlatformUrl and providePlatformUrl both forward to platformUrl(); the create name does
   * not mean a fresh object.
   */
  default PlatformUrl createPlatformUrl() {
    return platformUrl();
  }

  default SoftKeyboardController getSoftKeyboardController() {
    return softKeyboardController();
  }

  default SoftKeyboardController createSoftKeyboardController() {
    return softKeyboardController();
  }

  default AppPackage getAppPackage() {
    return appPackage();
  }

  default IClubPrefsDataMapper getClubPrefsDataMapper() {
    return clubPrefsDataMapper();
  }

  /**
   * The requester aliases only forward, so any per-call construction would have to happen in
   * clubRequester(), accessRequester() or userRequester() themselves.
   */
  default IClubRequester createClubRequester() {
    return clubRequester();
  }

  default IAccessRequester createAccessRequester() {
    return accessRequester();
  }

  default IUserRequester createUserRequester() {
    return userRequester();
  }

  default Cleaner provideCleaner() {
    return cleaner();
  }

  default CryptLib createCryptLib() {
    return cryptLib();
  }

  default SQLiteDatabase getDatabase() {
    return database();
  }

  default SQLiteDatabase sqLiteDatabase() {
    return database();
  }

  default OkHttpClient getHttpClient() {
    return okHttpClient();
  }

  default Context provideContext() {
    return context();
  }

  default PlatformUrl providePlatformUrl() {
    return platformUrl();
  }

  default ResourceRetriever provideResourceRetriever() {
    return resourceRetriever();
  }

  default AccentColor provideAccentColor() {
    return accentColor();
  }

  /**
   * Unlike the other defaults, this uses none of this component's accessors. It returns what
   * CommonInjector's companion hands back for the view, so the result depends on CommonInjector
   * and not on this instance.
   */
  default ViewComponent viewComponent(View view) {
    return CommonInjector.Companion.getViewComponent(view);
  }

  // The generated components only null-check these (their values are not kept): they ask that the
  // application objects behind each screen are in place.
  default Object bodyMetricDataMapperDependency() {
    // The return type is Object, so any application object can answer the presence check. Here
    // that object is the database, and a null database would fail the check for that screen.
    return database();
  }

  default Object getBodyMetricRepository() {
    return database();
  }

  default Object baseFragmentActivityDependency() {
    // This is the only dependency backed by the session handler. The others use the context,
    // resource retriever, app package or database, so a null from each of those accessors affects
    // a different set of screens.
    return sessionHandler();
  }

  default Object videoWorkoutDetailDependency() {
    return context();
  }

  default Object scheduleEventDetailDependency() {
    return context();
  }

  default Object challengeOverviewDependency() {
    return context();
  }

  default Object settingsDependency() {
    return context();
  }

  default Object webViewDependency() {
    return context();
  }

  default Object searchUsersDependency() {
    return context();
  }

  default Object timeFrameSelectorDependency() {
    return resourceRetriever();
  }

  default Object customAccessDependency() {
    return appPackage();
  }

  default Object jsonDeserializer() {
    return context();
  }

  /**
   * Both density names forward to dimensionConverter(), so they share one binding with
   * getDimensionConverter and createDimensionConverter.
   */
  default DimensionConverter densityInteractor() {
    return dimensionConverter();
  }

  default DimensionConverter displayDensityInteractor() {
    return dimensionConverter();
  }
}
