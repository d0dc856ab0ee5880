/*
 * Builds the app-wide dependency graph from one Application and an optional Cleaner. The Builder
 * collects both, and build() checks only that the application was given. ApplicationComponentImpl
 * then answers each accessor by constructing a new object and assigning its public fields by hand.
 * Helpers such as resourceRetriever(), userDetails(), apiClient() and userMapper() run again for
 * every accessor that needs them, so no two requesters receive the same ResourceRetriever or
 * ApiClient instance. The only state kept between calls is the lazily created OkHttpClient,
 * guarded by the component's lock. The unit accessors read through a fresh UserDetails on every
 * call, so they reflect the user's settings at the moment of the call.
 */
package velrato.android.common.injection.component;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import velrato.android.common.data.AppPackage;
import velrato.android.common.data.api.ActAsOtherAccountProvider;
import velrato.android.common.data.api.ApiClient;
import velrato.android.common.data.api.errorhandling.ApiErrorHandler;
import velrato.android.common.data.db.operation.AsyncDatabaseOperation;
import velrato.android.common.data.http.HttpRequester;
import velrato.android.common.data.session.SessionHandler;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.SpeedUnit;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.api.access.AccessRequester;
import velrato.android.virtuagym.domain.api.access.requester.FitnessAccessRequester;
import velrato.android.common.domain.api.access.requester.IAccessRequester;
import velrato.android.common.domain.api.club.requester.ClubRequester;
import velrato.android.common.domain.api.club.requester.IClubRequester;
import velrato.android.common.domain.api.club.response.ClubV0ApiResponseParser;
import velrato.android.common.domain.api.club.response.ClubV0SingleApiResponseParser;
import velrato.android.common.domain.api.user.requester.IUserRequester;
import velrato.android.common.domain.api.user.response.UserCurrentApiResponseParser;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.cleaner.Cleaner;
import velrato.android.common.domain.conversion.DimensionConverter;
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
import velrato.android.common.presentation.keyboard.SoftKeyboardController;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.screen.devsettings.model.DevSettingsModel;
import velrato.android.virtuagym.domain.api.user.requester.FitnessUserRequester;

/**
 * The app-wide graph that the activity, fragment, view and application components of the app are
 * built on, in the pattern of the generated components: every value is built on each call from the
 * application the builder was given, except the HTTP client, which is made once per component.
 * The units are read from the logged-in user's settings on each call.
 */
@DaggerGenerated
public final class DaggerApplicationComponent {
  /**
   * Only the static builder() is used; no instance of the outer class is ever made.
   */
  private DaggerApplicationComponent() {
  }

  /**
   * Each call returns a new, empty Builder, and components built from separate builders share no
   * cached OkHttpClient.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Required: build() rejects a builder on which application(...) was never called.
     */
    private Application application;

    /**
     * Optional at build time; it may stay null and the component is still built.
     */
    private Cleaner cleaner;

    private Builder() {
    }

    public Builder application(Application application) {
      // A null argument throws here, at the call, rather than later at build(); calling the method
      // twice keeps the last value.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    /**
     * The app's cleaner, which removes its stored data on logout. Until the app hands one in,
     * cleaner() fails as an unbound value.
     */
    public Builder cleaner(Cleaner cleaner) {
      // As with application(...), null is rejected immediately, but leaving the cleaner unset is
      // allowed.
      this.cleaner = Preconditions.checkNotNull(cleaner);
      return this;
    }

    public ApplicationComponent build() {
      // Throws IllegalStateException naming Application when application(...) was never called;
      // the cleaner gets no such check and is only checked when cleaner() is asked for.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new ApplicationComponentImpl(application, cleaner);
    }
  }

  /**
   * Holds the two builder inputs for its whole life; every accessor except okHttpClient() and the
   * plain returns of the application builds new objects on each call.
   */
  public static final class ApplicationComponentImpl implements ApplicationComponent {
    private final Application application;

    private final Cleaner cleaner;

    /**
     * Null until the first okHttpClient() call; it is read and written only inside that
     * synchronized method.
     */
    private OkHttpClient okHttpClient;

    private ApplicationComponentImpl(Application application, Cleaner cleaner) {
      this.application = application;
      this.cleaner = cleaner;
    }

    @Override
    public Application application() {
      return application;
    }

    /**
     * context() and appContext() hand back the Application object itself, while
     * applicationContext() and baseContext() ask it for other contexts, which need not be the same
     * object.
     */
    @Override
    public Context context() {
      return application;
    }

    @Override
    public Context appContext() {
      return application;
    }

    @Override
    public Context applicationContext() {
      return application.getApplicationContext();
    }

    @Override
    public Context baseContext() {
      return application.getBaseContext();
    }

    @Override
    public AssetManager assetManager() {
      return application.getAssets();
    }

    @Override
    public PackageManager packageManager() {
      return application.getPackageManager();
    }

    @Override
    public NotificationManager notificationManager() {
      return (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public ConnectivityManager connectivityManager() {
      return (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public WifiManager wifiManager() {
      // Unlike the other system services here, the Wi-Fi service is looked up on the application
      // context rather than on the application directly.
      return (WifiManager) application.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * The database the application registered for the database operations.
     */
    @Override
    public SQLiteDatabase database() {
      // The helper is read from AsyncDatabaseOperation's companion at call time, so database()
      // throws until the application has set that helper; each call asks the helper for its
      // writable database again.
      return Preconditions.checkNotNullFromComponent(AsyncDatabaseOperation.Companion.getDatabaseHelper())
          .getWritableDatabase();
    }

    /**
     * Synchronized, so two threads calling at once still end up with one client; the first call
     * creates it with OkHttp's default settings, and later calls return that same instance.
     */
    @Override
    public synchronized OkHttpClient okHttpClient() {
      if (okHttpClient == null) {
        okHttpClient = new OkHttpClient();
      }
      return okHttpClient;
    }

    @Override
    public AppPackage appPackage() {
      return new AppPackage(application);
    }

    @Override
    public PlatformUrl platformUrl() {
      // The object is created with its no-argument constructor and its retriever is assigned
      // afterwards, so it is complete only once this method returns; dimensionConverter() follows
      // the same pattern.
      PlatformUrl platformUrl = new PlatformUrl();
      platformUrl.resourceRetriever = resourceRetriever();
      return platformUrl;
    }

    @Override
    public ResourceRetriever resourceRetriever() {
      return new ResourceRetriever(application);
    }

    @Override
    public AccentColor accentColor() {
      return new AccentColor(application);
    }

    @Override
    public PrimaryColor primaryColor() {
      return new PrimaryColor(application);
    }

    @Override
    public DimensionConverter dimensionConverter() {
      DimensionConverter dimensionConverter = new DimensionConverter();
      dimensionConverter.resourceRetriever = resourceRetriever();
      return dimensionConverter;
    }

    @Override
    public SoftKeyboardController softKeyboardController() {
      SoftKeyboardController softKeyboardController = new SoftKeyboardController();
      // The input method manager comes from the application's system services, not from an
      // activity.
      softKeyboardController.inputMethodManager =
          (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
      return softKeyboardController;
    }

    @Override
    public CryptLib cryptLib() {
      return new CryptLib();
    }

    @Override
    public Cleaner cleaner() {
      // Throws NullPointerException when the builder was given no cleaner; because the check runs
      // here rather than in build(), a component without a cleaner works until something asks for
      // one.
      return Preconditions.checkNotNullFromComponent(cleaner);
    }

    @Override
    public SessionHandler sessionHandler() {
      // Nothing is cached, so every caller, including those going through sessionManager(),
      // receives a different SessionHandler object.
      return new SessionHandler();
    }

    @Override
    public SessionHandler sessionManager() {
      return sessionHandler();
    }

    /**
     * Private helper behind userMapper(), clubRequester() and the unit accessors; each use gets
     * its own instance, with the application as context and its own ResourceRetriever.
     */
    private UserDetails userDetails() {
      UserDetails userDetails = new UserDetails();
      userDetails.context = application;
      userDetails.resourceRetriever = resourceRetriever();
      return userDetails;
    }

    /**
     * Assembles a fresh ApiClient for each requester: its own retriever, a new error handler, and
     * an act-as-other-account provider.
     */
    private ApiClient apiClient() {
      ApiClient apiClient = new ApiClient();
      apiClient.resourceRetriever = resourceRetriever();
      apiClient.apiErrorHandler = new ApiErrorHandler();
      // The nested provider is filled first, with yet another retriever and a new
      // DevSettingsModel, and is attached to the client only afterwards.
      ActAsOtherAccountProvider actAsOtherAccountProvider = new ActAsOtherAccountProvider();
      actAsOtherAccountProvider.resourceRetriever = resourceRetriever();
      actAsOtherAccountProvider.devSettingsModel = new DevSettingsModel();
      apiClient.actAsOtherAccountProvider = actAsOtherAccountProvider;
      return apiClient;
    }

    private UserMapper userMapper() {
      UserMapper userMapper = new UserMapper();
      userMapper.userDetails = userDetails();
      return userMapper;
    }

    @Override
    public IAccessRequester accessRequester() {
      // The concrete FitnessAccessRequester is filled field by field and returned through the
      // IAccessRequester interface.
      FitnessAccessRequester accessRequester = new FitnessAccessRequester();
      accessRequester.apiClient = apiClient();
      accessRequester.apiResponseParser = new UserCurrentApiResponseParser();
      accessRequester.userMapper = userMapper();
      // appPackage and fitnessAppPackage come from two separate appPackage() calls, so they are
      // two AppPackage objects that wrap the same application.
      accessRequester.appPackage = appPackage();
      accessRequester.httpRequester = new HttpRequester();
      accessRequester.resourceRetriever = resourceRetriever();
      accessRequester.fitnessAppPackage = appPackage();
      return accessRequester;
    }

    @Override
    public IUserRequester userRequester() {
      // Wired like accessRequester(), with a fresh ApiClient, parser and mapper, but without an
      // HttpRequester or a second AppPackage.
      FitnessUserRequester userRequester = new FitnessUserRequester();
      userRequester.apiClient = apiClient();
      userRequester.apiResponseParser = new UserCurrentApiResponseParser();
      userRequester.userMapper = userMapper();
      userRequester.appPackage = appPackage();
      userRequester.resourceRetriever = resourceRetriever();
      return userRequester;
    }

    @Override
    public IClubRequester clubRequester() {
      // The requester is given one parser for the list response and one for the single-club
      // response, plus a ClubMapper built inline with new feature and subscribed-content mappers.
      ClubRequester clubRequester = new ClubRequester();
      clubRequester.apiClient = apiClient();
      clubRequester.apiResponseParser = new ClubV0ApiResponseParser();
      clubRequester.apiResponseParserSingle = new ClubV0SingleApiResponseParser();
      ClubMapper clubMapper = new ClubMapper();
      clubMapper.clubFeatureMapper = new ClubFeatureMapper();
      clubMapper.clubSubscribedContentMapper = new ClubSubscribedContentMapper();
      clubRequester.clubMapper = clubMapper;
      clubRequester.userDetails = userDetails();
      return clubRequester;
    }

    @Override
    public IClubPrefsDataMapper clubPrefsDataMapper() {
      return new ClubPrefsDataMapper();
    }

    @Override
    public DistanceUnit distanceUnit() {
      // Each call builds a new UserDetails and asks it for the distance unit, so a setting changed
      // since the last call is picked up.
      return userDetails().getDistanceUnit();
    }

    @Override
    public SpeedUnit speedUnit() {
      // Derived from distanceUnit(), which builds its own UserDetails: MILES gives MPH, and every
      // other distance unit gives KPH.
      return distanceUnit() == DistanceUnit.MILES ? SpeedUnit.MPH : SpeedUnit.KPH;
    }

    @Override
    public WeightUnit weightUnit() {
      // Read through a new UserDetails on each call, in the same way as distanceUnit().
      return userDetails().getWeightUnit();
    }

    @Override
    public LengthUnitSystem lengthUnitSystem() {
      // Returns a new object with no dependencies assigned; weightUnitSystem() does the same.
      return new LengthUnitSystem();
    }

    @Override
    public WeightUnitSystem weightUnitSystem() {
      return new WeightUnitSystem();
    }

    /**
     * The dependencies below are of types the app's code never names; the components built on
     * this one only check that they are present, so the application stands for each.
     */
    @Override
    public Object unitSystem() {
      return application;
    }

    @Override
    public Object activityUnitSystem() {
      return application;
    }

    @Override
    public Object remoteConfig() {
      return application;
    }

    @Override
    public Object networkConnection() {
      return application;
    }

    @Override
    public Object bluetoothDeviceManager() {
      return application;
    }

    @Override
    public Object swipePatternDetector() {
      return application;
    }

    @Override
    public Object virtuagymWebClient() {
      return application;
    }

    @Override
    public Object webViewDependency() {
      return application;
    }

    @Override
    public Object challengeConfig() {
      return application;
    }

    @Override
    public Object coachClientConfig() {
      return application;
    }

    @Override
    public Object registrationConfig() {
      return application;
    }

    @Override
    public Object equipmentAdapterDependency() {
      return application;
    }

    @Override
    public Object dialogFactoryDependency() {
      return application;
    }

    @Override
    public Object dialogFactoryExtraDependency() {
      return application;
    }

    @Override
    public Object dialogFactoryRequirement() {
      return application;
    }

    @Override
    public Object externalActionHandlerDependency() {
      return application;
    }
  }
}
