/*
 * Fills in the fields of four training screens by building each collaborator graph with new at the
 * moment that screen's inject method is called. The implementation keeps no fields, so no instance
 * is reused across calls; one object is shared only when a local inside a single method is
 * assigned to more than one holder. Most collaborators that need a context receive the screen's
 * application context, while the external action handlers, the navigators and the GPS screen's
 * image loader receive the activity itself. Injection reads getApplicationContext() throughout, so
 * it needs a screen whose application context is already available.
 */
package velrato.android.ui.activity.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator;
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.presentation.navigation.ExternalActionHandler;
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.ui.activity.presentation.screen.activity.history.presenter.ActivityHistoryPresenter;
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryActivity;
import velrato.android.ui.activity.presentation.screen.training.gpsmap.view.GpsMapActivity;
import velrato.android.ui.activity.presentation.screen.training.gpstracking.view.GpsTrackerActivity;
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingActivityInteractor;
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingInteractor;
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper;
import velrato.android.activity_core.domain.model.activity.ActivityFactory;
import velrato.android.activity_core.domain.model.activity.ActivityMapper;
import velrato.android.activity_core.trainingsessions.domain.GpsCardioSessionInteractor;
import velrato.android.activity_core.trainingsessions.domain.HeartRateCardioSessionInteractor;
import velrato.android.common.data.analytics.AnalyticsInteractor;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.common.domain.conversion.DurationFormatter;
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItemRepository;
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryBus;
import velrato.android.activity_core.domain.model.activitydefinition.ActivityFilterEquipmentItemRepository;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.url.AutologinUrlGenerator;
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItemRepository;
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserModel;
import velrato.android.ui.activity.presentation.screen.activity.browser.presenter.ActivityBrowserPresenter;
import velrato.android.virtuagym.presentation.navigation.Navigator;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.presentation.image.loader.ImageLoader;
import velrato.android.features.devices.presentation.navigation.NavigatorExternalDevices;
import velrato.android.features.devices.domain.heartrate.BluetoothDeviceHeartRateInteractor;

/**
 * Holds the builder and implementation for injecting the GPS tracking, GPS map, activity browser
 * and activity history screens. The app-wide values come from the screen's application context.
 */
@DaggerGenerated
public final class DaggerActivityUIActivityComponent {
  /**
   * Private so the outer class cannot be instantiated; components are obtained through
   * builder().build().
   */
  private DaggerActivityUIActivityComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Takes no modules, so build() needs no setup and has no requirement that can be missing.
   */
  public static final class Builder {
    private Builder() {
    }

    public ActivityUIActivityComponent build() {
      return new ActivityUIActivityComponentImpl();
    }
  }

  public static final class ActivityUIActivityComponentImpl implements ActivityUIActivityComponent {
    /**
     * Narrows whatever context is passed to its application context, so the UserDetails and its
     * ResourceRetriever never hold the activity. Every call returns a new UserDetails;
     * injectGpsTrackerActivity calls this seven times and ends up with seven separate instances.
     */
    private UserDetails createUserDetails(android.content.Context context) {
      UserDetails userDetails = new UserDetails();
      userDetails.context = context.getApplicationContext();
      userDetails.resourceRetriever = new ResourceRetriever(context.getApplicationContext());
      return userDetails;
    }

    /**
     * Builds the definition mapper and UserDetails as separate new objects, with no shared state
     * among them.
     */
    @Override
    public final void injectGpsTrackerActivity(GpsTrackerActivity activity) {
      // This repository goes to the activity; the tracking-activity interactor gets a second,
      // separate repository with its own mapper further down.
      ActivityDefinitionRepository definitionRepository = new ActivityDefinitionRepository();
      definitionRepository.activityDefinitionMapper = new ActivityDefinitionMapper();
      activity.activityDefinitionRepository = definitionRepository;
      activity.accentColor = new AccentColor(activity.getApplicationContext());
      DurationFormatter durationFormatter = new DurationFormatter();
      durationFormatter.resourceRetriever = new ResourceRetriever(activity.getApplicationContext());
      activity.durationFormatter = durationFormatter;
      // The image loader is given the activity itself, not its application context.
      activity.imageLoader = new ImageLoader(activity);
      ExternalActionHandler externalActionHandler = new ExternalActionHandler();
      // The handler holds the activity itself. This single handler is later set on both the
      // external-devices navigator and the training navigator.
      externalActionHandler.context = activity;
      externalActionHandler.analyticsInteractor = new AnalyticsInteractor(activity.getApplicationContext());
      NavigatorExternalDevices navigatorExternalDevices = new NavigatorExternalDevices();
      navigatorExternalDevices.externalActionHandler = externalActionHandler;
      ClubFeatures clubFeatures = new ClubFeatures();
      clubFeatures.context = activity.getApplicationContext();
      clubFeatures.userDetails = createUserDetails(activity);
      // The same ClubFeatures object is assigned to the navigator and to the activity, so both
      // fields refer to one instance.
      navigatorExternalDevices.clubFeatures = clubFeatures;
      activity.navigatorExternalDevices = navigatorExternalDevices;
      activity.clubFeatures = clubFeatures;
      BluetoothDeviceHeartRateInteractor heartRateInteractor = new BluetoothDeviceHeartRateInteractor();
      heartRateInteractor.context = activity.getApplicationContext();
      activity.bluetoothDeviceHeartRateInteractor = heartRateInteractor;
      // This calculator is shared: the activity and the heart-rate cardio session interactor below
      // both receive this same instance.
      ActivityCalorieCalculator calorieCalculator = new ActivityCalorieCalculator();
      calorieCalculator.userDetails = createUserDetails(activity);
      calorieCalculator.durationCalculator = new ActivityDurationCalculator();
      activity.activityCalorieCalculator = calorieCalculator;
      activity.userDetails = createUserDetails(activity);
      Navigator navigator = new Navigator();
      navigator.activity = activity;
      navigator.userDetails = createUserDetails(activity);
      navigator.externalActionHandler = externalActionHandler;
      activity.trainingNavigator = navigator;
      GpsTrackingActivityInteractor activityInteractor = new GpsTrackingActivityInteractor();
      // A fresh repository and mapper, distinct from the pair assigned to
      // activity.activityDefinitionRepository above.
      ActivityDefinitionRepository interactorRepository = new ActivityDefinitionRepository();
      interactorRepository.activityDefinitionMapper = new ActivityDefinitionMapper();
      activityInteractor.activityDefinitionRepository = interactorRepository;
      activity.gpsTrackingActivityInteractor = activityInteractor;
      // The tracking interactor's collaborators are each a fresh instance made for this screen.
      GpsTrackingInteractor trackingInteractor = new GpsTrackingInteractor();
      HeartRateCardioSessionInteractor heartRateCardioSessionInteractor = new HeartRateCardioSessionInteractor();
      // createActivityDataMapper returns a new mapper on each call, so the heart-rate session, the
      // GPS session and the tracking interactor each hold a different one.
      heartRateCardioSessionInteractor.activityDataMapper = createActivityDataMapper();
      heartRateCardioSessionInteractor.activityCalorieCalculator = calorieCalculator;
      heartRateCardioSessionInteractor.userDetails = createUserDetails(activity);
      trackingInteractor.heartRateCardioSessionInteractor = heartRateCardioSessionInteractor;
      GpsCardioSessionInteractor gpsCardioSessionInteractor = new GpsCardioSessionInteractor();
      gpsCardioSessionInteractor.activityDataMapper = createActivityDataMapper();
      trackingInteractor.gpsCardioSessionInteractor = gpsCardioSessionInteractor;
      ActivityFactory activityFactory = new ActivityFactory();
      activityFactory.userDetails = createUserDetails(activity);
      trackingInteractor.activityFactory = activityFactory;
      trackingInteractor.activityDataMapper = createActivityDataMapper();
      trackingInteractor.userDetails = createUserDetails(activity);
      // The tracking interactor is assigned to the activity only after all five of its fields are
      // set.
      activity.gpsTrackingInteractor = trackingInteractor;
    }

    /**
     * Pairs each new data mapper with its own new ActivityMapper; nothing is cached between calls.
     */
    private ActivityDataMapper createActivityDataMapper() {
      ActivityDataMapper mapper = new ActivityDataMapper();
      mapper.activityMapper = new ActivityMapper();
      return mapper;
    }

    @Override
    public final void injectGpsMapActivity(GpsMapActivity gpsMapActivity) {
      // The map screen gets its own handler and UserDetails; none of the objects built for the
      // tracker screen are reused here.
      gpsMapActivity.userDetails = createUserDetails(gpsMapActivity);
      ExternalActionHandler externalActionHandler = new ExternalActionHandler();
      externalActionHandler.context = gpsMapActivity;
      externalActionHandler.analyticsInteractor = new AnalyticsInteractor(gpsMapActivity.getApplicationContext());
      gpsMapActivity.externalActionHandler = externalActionHandler;
    }

    /**
     * The browser's navigator serves both as its training and its coach navigator.
     */
    @Override
    public final void injectActivityBrowserActivity(ActivityBrowserActivity activity) {
      activity.userDetails = createUserDetails(activity);
      ActivityBrowserPresenter presenter = new ActivityBrowserPresenter();
      presenter.analyticsInteractor = new AnalyticsInteractor(activity.getApplicationContext());
      presenter.resourceRetriever = new ResourceRetriever(activity.getApplicationContext());
      // The presenter takes this activity's Lifecycle, tying it to the activity instance being
      // injected.
      presenter.lifecycle = activity.getLifecycle();
      ActivityBrowserModel model = new ActivityBrowserModel();
      ActivityBrowserItemRepository itemRepository = new ActivityBrowserItemRepository();
      itemRepository.activityDefinitionMapper = new ActivityDefinitionMapper();
      model.itemRepository = itemRepository;
      presenter.model = model;
      ActivityFilterEquipmentItemRepository equipmentItemRepository = new ActivityFilterEquipmentItemRepository();
      // The equipment repository keeps only the application context. The presenter is fully wired
      // (analytics, resources, lifecycle, model, equipment repository) before it is assigned to
      // the activity.
      equipmentItemRepository.context = activity.getApplicationContext();
      presenter.equipmentItemRepository = equipmentItemRepository;
      activity.presenter = presenter;
      Navigator navigator = new Navigator();
      navigator.activity = activity;
      navigator.userDetails = createUserDetails(activity);
      ExternalActionHandler externalActionHandler = new ExternalActionHandler();
      externalActionHandler.context = activity;
      externalActionHandler.analyticsInteractor = new AnalyticsInteractor(activity.getApplicationContext());
      navigator.externalActionHandler = externalActionHandler;
      AutologinUrlGenerator autologinUrlGenerator = new AutologinUrlGenerator();
      autologinUrlGenerator.context = activity.getApplicationContext();
      // The URL generator receives its own UserDetails, separate from the navigator's and the
      // activity's; three separate UserDetails are built in this method.
      autologinUrlGenerator.userDetails = createUserDetails(activity);
      navigator.autologinUrlGenerator = autologinUrlGenerator;
      activity.trainingNavigator = navigator;
      activity.coachNavigator = navigator;
      activity.dateFormatter = new DateFormatter();
    }

    @Override
    public final void injectActivityHistoryActivity(ActivityHistoryActivity activity) {
      ActivityHistoryPresenter presenter = new ActivityHistoryPresenter();
      // The lifecycle comes from the activity being injected, so the presenter follows that
      // activity.
      presenter.lifecycle = activity.getLifecycle();
      presenter.analyticsInteractor = new AnalyticsInteractor(activity.getApplicationContext());
      ActivityDefinitionRepository definitionRepository = new ActivityDefinitionRepository();
      definitionRepository.activityDefinitionMapper = new ActivityDefinitionMapper();
      presenter.activityDefinitionRepository = definitionRepository;
      // The item repository formats durations through its own formatter, which holds a new
      // ResourceRetriever built on the application context.
      ActivityHistoryItemRepository itemRepository = new ActivityHistoryItemRepository();
      DurationFormatter durationFormatter = new DurationFormatter();
      durationFormatter.resourceRetriever = new ResourceRetriever(activity.getApplicationContext());
      itemRepository.durationFormatter = durationFormatter;
      presenter.historyItemRepository = itemRepository;
      presenter.userDetails = createUserDetails(activity);
      activity.presenter = presenter;
      // A new bus is created for each history activity injected.
      activity.activityHistoryBus = new ActivityHistoryBus();
    }
  }
}
