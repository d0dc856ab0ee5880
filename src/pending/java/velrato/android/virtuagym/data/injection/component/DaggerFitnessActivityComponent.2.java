package velrato.android.virtuagym.data.injection.component;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import velrato.android.activity_core.domain.db.activity.ActivityRepository;
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionRepository;
import velrato.android.activity_core.domain.model.activity.ActivityMapper;
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoRepository;
import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester;
import velrato.android.coaching.domain.model.client.CoachClientMapper;
import velrato.android.common.data.AppPackage;
import velrato.android.common.data.session.SessionHandler;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.SpeedUnit;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester_Factory;
import velrato.android.common.domain.api.user.requester.UserRequester_MembersInjector;
import velrato.android.common.domain.api.user.response.UserCurrentApiResponseParser;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.db.clubgoal.ClubGoalRepository;
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper;
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.domain.unitsystem.LengthUnitSystem;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.google.smartlock.presenter.GoogleSmartLockPresenter;
import velrato.android.common.presentation.keyboard.SoftKeyboardController;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.screen.devsettings.model.DevSettingsModel;
import velrato.android.common.presentation.screen.devsettings.presenter.DevSettingsPresenter;
import velrato.android.common.presentation.screen.devsettings.view.DevSettingsActivity;
import velrato.android.common.presentation.widget.graph.TimeFrameFactory;
import velrato.android.features.connections.domain.model.googlefit.GoogleFit;
import velrato.android.features.connections.domain.model.googlefit.GoogleFitActivityInteractor;
import velrato.android.features.connections.domain.model.googlefit.GoogleFitActivityMapper;
import velrato.android.features.connections.domain.model.googlefit.GoogleFitClient;
import velrato.android.features.devices.domain.model.thirdparty.garmin.GarminDevice;
import velrato.android.features.devices.presentation.heartratebox.HeartRateSessionStateHelper;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricMapper;
import velrato.android.features.progress.presentation.screen.detail.model.ProgressTrackerDetailInteractor;
import velrato.android.features.progress.presentation.screen.detail.model.graph.DeltaValueFormatter;
import velrato.android.features.progress.presentation.screen.detail.model.graph.TimeFrameSelector;
import velrato.android.features.progress.presentation.screen.detail.model.graph.TimeFrameSelector_MembersInjector;
import velrato.android.features.progress.presentation.screen.detail.presenter.ProgressTrackerDetailPresenter;
import velrato.android.features.progress.presentation.screen.log.model.ProgressLoggingInteractor;
import velrato.android.features.progress.presentation.screen.log.presenter.ProgressLoggingPresenter;
import velrato.android.features.progress.presentation.screen.selector.model.BodyMetricsInteractor;
import velrato.android.features.progress.presentation.screen.selector.presenter.ProgressMetricsSelectorPresenter;
import velrato.android.features.progress.presentation.screen.selector.view.ProgressMetricsSelectorActivity;
import velrato.android.features.vod.presentation.screen.detail.presenter.VideoWorkoutDetailPresenter;
import velrato.android.features.vod.presentation.screen.detail.view.VideoWorkoutDetailActivity;
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutSaveInteractor;
import velrato.android.ui.activity.domain.model.activity.ActivityMultipleSaveInteractor;
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter;
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.AdjustResizeKeyboardScrollViewHelper;
import velrato.android.virtuagym.data.injection.module.FitnessLibraryNavigationModule;
import velrato.android.virtuagym.data.notification.reminder.ReminderNotificationController;
import velrato.android.virtuagym.domain.api.qrcode.requester.QrCodeRequester;
import velrato.android.virtuagym.domain.api.user.requester.FitnessUserRequester;
import velrato.android.virtuagym.domain.reporting.ReportPresenter;
import velrato.android.virtuagym.presentation.base.BaseFragmentActivity;
import velrato.android.virtuagym.presentation.navigation.FoodAppNavigator;
import velrato.android.virtuagym.presentation.navigation.Navigator;
import velrato.android.virtuagym.presentation.screen.activity.editor.view.ActivityEditorActivity;
import velrato.android.virtuagym.presentation.screen.coach.access.presenter.CoachingAccessPresenter;
import velrato.android.virtuagym.presentation.screen.coach.access.view.CoachingAccessActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.add.model.AddCoachClientRemoteInteractor;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter.EditClientAddressPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter.EditClientAdvancedPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientAddressActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientAdvancedActivity;
import velrato.android.virtuagym.presentation.screen.imagedetail.ImageViewerActivity;
import velrato.android.virtuagym.presentation.screen.imagezoom.ImageZoomActivity;
import velrato.android.virtuagym.presentation.screen.privacypolicy.PrivacyPolicyActivity;
import velrato.android.virtuagym.presentation.screen.scanner.JsonQrContentInteractor;
import velrato.android.virtuagym.presentation.screen.scanner.result.QrScannerJsonContentDelegate;
import velrato.android.virtuagym.presentation.screen.scanner.result.QrScannerLfConnectDelegate;
import velrato.android.virtuagym.presentation.screen.scanner.result.QrScannerResultHandler;

import javax.inject.Provider;

/**
 * Generated component holder; its nested implementation builds object graphs by hand, setting
 * injectable fields directly instead of calling constructors with arguments.
 */
@DaggerGenerated
public final class DaggerFitnessActivityComponent {

  /**
   * Every create and provide method returns a newly built object on each call, so two fields
   * filled by separate calls never share an instance unless the called method caches one.
   * Activity, lifecycle and context come from providers, so they resolve to whatever those
   * providers hold at injection time.
   */
  public static final class FitnessActivityComponentImpl implements FitnessActivityComponent {
    public final ApplicationComponent applicationComponent;

    public final FitnessLibraryNavigationModule fitnessLibraryNavigationModule;

    /**
     * Provider fields are not final; they must be assigned before any method that calls get() on
     * them runs, or that call throws a NullPointerException.
     */
    public Provider<Activity> providedActivityProvider;

    public Provider<Lifecycle> providedLifecycleProvider;

    public Provider<Context> provideContextProvider;

    /**
     * Builds a user requester by field and member injection. Each dependency taken from the
     * application component is checked with Preconditions.c before assignment, so a null binding
     * fails here rather than later inside the requester.
     */
    public final FitnessUserRequester createFitnessUserRequester() {
      FitnessUserRequester requester = new FitnessUserRequester();
      requester.apiClient = createApiClient();
      UserRequester_MembersInjector.injectApiResponseParser(requester, new UserCurrentApiResponseParser());
      UserRequester_MembersInjector.injectUserMapper(requester, createUserMapper());
      // The local copy reads the same final field; both later lookups go through it.
      ApplicationComponent applicationComponent = this.applicationComponent;
      AppPackage appPackage = applicationComponent.appPackage();
      Preconditions.c(appPackage);
      UserRequester_MembersInjector.injectAppPackage(requester, appPackage);
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.c(retriever);
      requester.resourceRetriever = retriever;
      return requester;
    }

    /**
     * The interactor gets its own repositories, mapper, user details and factory. None are shared
     * with other graphs built by this component.
     */
    public final ProgressLoggingInteractor createProgressLoggingInteractor() {
      ProgressLoggingInteractor interactor = new ProgressLoggingInteractor();
      interactor.bodyMetricDefinitionRepository = createBodyMetricDefinitionRepository();
      interactor.bodyMetricRepository = createBodyMetricRepository();
      interactor.bodyMetricDataMapper = createBodyMetricDataMapper();
      interactor.userDetails = createUserDetails();
      interactor.bodyMetricFactory = createBodyMetricFactory();
      return interactor;
    }

    @Override
    public final void injectProgressMetricsSelectorActivity(ProgressMetricsSelectorActivity activity) {
      ProgressMetricsSelectorPresenter presenter = new ProgressMetricsSelectorPresenter();
      presenter.lifecycle = providedLifecycleProvider.get();
      BodyMetricsInteractor interactor = new BodyMetricsInteractor();
      interactor.bodyMetricDefinitionRepository = createBodyMetricDefinitionRepository();
      presenter.bodyMetricsInteractor = interactor;
      createUserDetails();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
      createDialogFactory();
      // Keyboard controller comes from the application scope and is checked non-null before
      // assignment.
      SoftKeyboardController controller = applicationComponent.softKeyboardController();
      Preconditions.c(controller);
      activity.keyboardController = controller;
    }

    @Override
    public final void injectCoachingAccessActivity(CoachingAccessActivity activity) {
      activity.navigator = createNavigator();
      CoachingAccessPresenter presenter = new CoachingAccessPresenter();
      presenter.lifecycle = providedLifecycleProvider.get();
      ApplicationComponent applicationComponent = this.applicationComponent;
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.c(retriever);
      presenter.resourceRetriever = retriever;
      AccentColor color = applicationComponent.accentColor();
      Preconditions.c(color);
      presenter.accentColor = color;
      presenter.fitnessPreloader = createFitnessPreloader();
      presenter.emailAccessRequester = createEmailAccessRequester();
      // A new SyncBus is made here, so this presenter's bus is not the instance used by any other
      // graph built by this component.
      presenter.syncBus = new SyncBus();
      presenter.userDetails = createUserDetails();
      SessionHandler handler = applicationComponent.sessionHandler();
      Preconditions.c(handler);
      presenter.sessionHandler = handler;
      // The smart lock presenter shares the same lifecycle provider as its owner, so both observe
      // the same lifecycle when the provider returns one instance.
      GoogleSmartLockPresenter smartLockPresenter = new GoogleSmartLockPresenter();
      smartLockPresenter.lifecycle = providedLifecycleProvider.get();
      presenter.googleSmartLockPresenter = smartLockPresenter;
      presenter.syncWorkerManager = createSyncWorkerManager();
      presenter.navigator = createNavigator();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.fitnessPreloadCleaner = createFitnessPreloadCleaner();
      activity.presenter = presenter;
      activity.dialogFactory = createDialogFactory();
      activity.userDetails = createUserDetails();
    }

    /**
     * The instruction repository is created with no dependencies. The calorie calculator result is
     * dropped, so the repository never holds one.
     */
    public final ActivityInfoRepository createActivityInfoRepository() {
      ActivityInfoRepository repository = new ActivityInfoRepository();
      repository.activityRepository = createActivityRepository();
      repository.activityDefinitionRepository = createActivityDefinitionRepository();
      repository.activityInstructionRepository = new ActivityInstructionRepository();
      createActivityCalorieCalculator();
      return repository;
    }

    /**
     * Reads the host activity from the provider at build time; the navigator keeps that reference
     * for its lifetime. The dialog factory result is discarded.
     */
    public final FoodAppNavigator createFoodAppNavigator() {
      FoodAppNavigator navigator = new FoodAppNavigator();
      navigator.externalActionHandler = createExternalActionHandler();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.c(retriever);
      navigator.resourceRetriever = retriever;
      createDialogFactory();
      navigator.navigator = createNavigator();
      navigator.activity = providedActivityProvider.get();
      navigator.becomeProController = provideBecomeProController();
      navigator.userDetails = createUserDetails();
      return navigator;
    }

    /**
     * provideClubFeatures() is called only for its effect; the presenter gets no club features
     * field from here.
     */
    public final ProgressLoggingPresenter createProgressLoggingPresenter() {
      ProgressLoggingPresenter presenter = new ProgressLoggingPresenter();
      presenter.lifecycle = providedLifecycleProvider.get();
      presenter.progressLoggingInteractor = createProgressLoggingInteractor();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
      presenter.userDetails = createUserDetails();
      provideClubFeatures();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.c(retriever);
      presenter.resourceRetriever = retriever;
      presenter.syncPermissionInteractor = createSyncPermissionInteractor();
      return presenter;
    }

    /**
     * Only the image loader is injected; other members of this activity are left as declared.
     */
    @Override
    public final void injectImageZoomActivity(ImageZoomActivity activity) {
      activity.imageLoader = createImageLoader();
    }

    @Override
    public final void injectEditClientAdvancedActivity(EditClientAdvancedActivity activity) {
      EditClientAdvancedPresenter presenter = new EditClientAdvancedPresenter();
      presenter.lifecycle = providedLifecycleProvider.get();
      presenter.editCoachClientInteractor = provideEditCoachClientInteractor();
      Activity hostActivity = providedActivityProvider.get();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
    }

    /**
     * The mapper takes three unit settings from the application scope; each is checked non-null
     * before it is set, in the order speed, distance, weight.
     */
    public final ActivityMapper createActivityMapper() {
      ActivityMapper mapper = new ActivityMapper();
      ApplicationComponent applicationComponent = this.applicationComponent;
      SpeedUnit speedUnit = applicationComponent.speedUnit();
      Preconditions.c(speedUnit);
      mapper.speedUnit = speedUnit;
      DistanceUnit distanceUnit = applicationComponent.distanceUnit();
      Preconditions.c(distanceUnit);
      mapper.distanceUnit = distanceUnit;
      WeightUnit weightUnit = applicationComponent.weightUnit();
      Preconditions.c(weightUnit);
      mapper.weightUnit = weightUnit;
      return mapper;
    }

    /**
     * Package manager and resource retriever are required non-null; club features and user details
     * are built fresh.
     */
    public final GarminDevice createGarminDevice() {
      GarminDevice device = new GarminDevice();
      device.clubFeatures = provideClubFeatures();
      ApplicationComponent applicationComponent = this.applicationComponent;
      PackageManager manager = applicationComponent.packageManager();
      Preconditions.c(manager);
      device.packageManager = manager;
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.c(retriever);
      device.resourceRetriever = retriever;
      device.userDetails = createUserDetails();
      return device;
    }

    /**
     * Builds the detail presenter together with its interactor, delta formatter and time frame
     * selector. The formatter and the DateFormatter instance are built but not attached to the
     * presenter, and the context read from the provider is not used.
     */
    public final ProgressTrackerDetailPresenter createProgressTrackerDetailPresenter() {
      ProgressTrackerDetailPresenter presenter = new ProgressTrackerDetailPresenter();
      presenter.lifecycle = providedLifecycleProvider.get();
      ProgressTrackerDetailInteractor interactor = new ProgressTrackerDetailInteractor();
      interactor.bodyMetricDefinitionRepository = createBodyMetricDefinitionRepository();
      interactor.bodyMetricRepository = createBodyMetricRepository();
      interactor.bodyMetricDataMapper = createBodyMetricDataMapper();
      BodyMetricMapper mapper = new BodyMetricMapper();
      mapper.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
      interactor.bodyMetricMapper = mapper;
      interactor.userDetails = createUserDetails();
      presenter.progressTrackerDetailInteractor = interactor;
      DeltaValueFormatter formatter = new DeltaValueFormatter();
      formatter.durationFormatter = createDurationFormatter();
      formatter.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
      TimeFrameSelector selector = new TimeFrameSelector();
      TimeFrameFactory factory = new TimeFrameFactory();
      Context context = provideContextProvider.get();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.c(retriever);
      factory.resourceRetriever = retriever;
      selector.timeFrameFactory = factory;
      createBodyMetricDataMapper();
      selector.bodyMetricRepository = createBodyMetricRepository();
      selector.userDetails = createUserDetails();
      // injectInit must run after every selector field above is set, since it is called on the
      // fully populated selector before the presenter receives it.
      TimeFrameSelector_MembersInjector.injectInit(selector);
      presenter.timeFrameSelector = selector;
      new DateFormatter();
      presenter.userDetails = createUserDetails();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      // navigator and progressNavigator are two distinct instances from separate createNavigator()
      // calls.
      Navigator navigator = createNavigator();
      presenter.navigator = navigator;
      Navigator progressNavigator = createNavigator();
      presenter.progressNavigator = progressNavigator;
      return presenter;
    }

    @Override
    public final void injectBaseFragmentActivity(BaseFragmentActivity activity) {
      ApplicationComponent applicationComponent = this.applicationComponent;
      Preconditions.c(applicationComponent.application());
      SessionHandler handler = applicationComponent.sessionHandler();
      Preconditions.c(handler);
      activity.sessionHandler = handler;
    }

    @Override
    public final void injectImageViewerActivity(ImageViewerActivity activity) {
      activity.imageLoader = createImageLoader();
    }

    public final ActivityMultipleSaveInteractor createActivityMultipleSaveInteractor() {
      ActivityMultipleSaveInteractor interactor = new ActivityMultipleSaveInteractor();
      interactor.activityFactory = createActivityFactory();
      interactor.activityDataMapper = createActivityDataMapper();
      interactor.userDetails = createUserDetails();
      return interactor;
    }

    /**
     * The club goal mapper and repository each get their own user details object from separate
     * calls.
     */
    public final GoalRetrieveInteractor createGoalRetrieveInteractor() {
      GoalRetrieveInteractor interactor = new GoalRetrieveInteractor();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.c(retriever);
      interactor.resourceRetriever = retriever;
      ClubGoalRepository repository = new ClubGoalRepository();
      ClubGoalMapper mapper = new ClubGoalMapper();
      mapper.userDetails = createUserDetails();
      repository.clubGoalMapper = mapper;
      repository.userDetails = createUserDetails();
      interactor.clubGoalRepository = repository;
      interactor.clubFeatures = provideClubFeatures();
      return interactor;
    }

    /**
     * Assembles the QR result handler with two delegates. The handler and each delegate get
     * separate navigators, and the JSON interactor is fully wired before being set on its
     * delegate.
     */
    public final QrScannerResultHandler createQrScannerResultHandler() {
      QrScannerResultHandler handler = new QrScannerResultHandler();
      handler.navigator = createNavigator();
      handler.deeplinkHandler = createDeeplinkHandler();
      QrScannerJsonContentDelegate delegate = new QrScannerJsonContentDelegate();
      delegate.navigator = createNavigator();
      JsonQrContentInteractor interactor = new JsonQrContentInteractor();
      interactor.activityFactory = createActivityFactory();
      interactor.activityDataMapper = createActivityDataMapper();
      interactor.bodyMetricDataMapper = createBodyMetricDataMapper();
      interactor.activityRepository = createActivityRepository();
      interactor.activityDefinitionRepository = createActivityDefinitionRepository();
      interactor.userDetails = createUserDetails();
      interactor.bodyMetricFactory = createBodyMetricFactory();
      interactor.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
      ApplicationComponent applicationComponent = this.applicationComponent;
      SpeedUnit unit = applicationComponent.speedUnit();
      Preconditions.c(unit);
      interactor.speedUnit = unit;
      interactor.analyticsInteractor = createAnalyticsInteractor();
      delegate.jsonQrContentInteractor = interactor;
      delegate.dialogFactory = createDialogFactory();
      handler.jsonContentDelegate = delegate;
      // The connect delegate gets its own requester with a fresh API client, plus the context from
      // the provider at build time.
      QrScannerLfConnectDelegate lfConnectDelegate = new QrScannerLfConnectDelegate();
      lfConnectDelegate.navigator = createNavigator();
      QrCodeRequester requester = new QrCodeRequester();
      requester.apiClient = createApiClient();
      lfConnectDelegate.qrCodeRequester = requester;
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.c(retriever);
      lfConnectDelegate.resourceRetriever = retriever;
      lfConnectDelegate.dialogFactory = createDialogFactory();
      lfConnectDelegate.context = provideContextProvider.get();
      handler.lfConnectDelegate = lfConnectDelegate;
      return handler;
    }

    @Override
    public final void injectDevSettingsActivity(DevSettingsActivity activity) {
      DevSettingsPresenter presenter = new DevSettingsPresenter();
      presenter.model = new DevSettingsModel();
      presenter.userDetails = createUserDetails();
      activity.presenter = presenter;
    }

    @Override
    public final void injectEditClientAddressActivity(EditClientAddressActivity activity) {
      EditClientAddressPresenter presenter = new EditClientAddressPresenter();
      presenter.lifecycle = providedLifecycleProvider.get();
      presenter.editCoachClientInteractor = provideEditCoachClientInteractor();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
    }

    /**
     * Each repository gets a new mapper, and with it the current unit settings read from the
     * application scope.
     */
    public final ActivityRepository createActivityRepository() {
      ActivityRepository repository = new ActivityRepository();
      repository.activityMapper = createActivityMapper();
      return repository;
    }

    public final GoogleFit createGoogleFit() {
      GoogleFit fit = new GoogleFit();
      fit.clubFeatures = provideClubFeatures();
      fit.userDetails = createUserDetails();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.c(retriever);
      fit.resourceRetriever = retriever;
      fit.permissionChecker = createPermissionChecker();
      return fit;
    }

    /**
     * Uses the application context from the application component, not the provided activity
     * context.
     */
    public final ReminderNotificationController createReminderNotificationController() {
      ReminderNotificationController controller = new ReminderNotificationController();
      controller.clubFeatures = provideClubFeatures();
      controller.userDetails = createUserDetails();
      ApplicationComponent applicationComponent = this.applicationComponent;
      Context context = applicationComponent.applicationContext();
      Preconditions.c(context);
      controller.context = context;
      controller.diaryEventItemInteractor = createDiaryEventItemInteractor();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.c(retriever);
      controller.resourceRetriever = retriever;
      return controller;
    }

    @Override
    public final void injectActivityEditorActivity(ActivityEditorActivity activity) {
      ActivityEditorPresenter presenter = new ActivityEditorPresenter();
      presenter.lifecycle = providedLifecycleProvider.get();
      presenter.userDetails = createUserDetails();
      presenter.activityCalorieCalculator = createActivityCalorieCalculator();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
      activity.imageLoader = createImageLoader();
      ApplicationComponent applicationComponent = this.applicationComponent;
      SoftKeyboardController controller = applicationComponent.softKeyboardController();
      Preconditions.c(controller);
      activity.softKeyboardController = controller;
      activity.keyboardHelper = new AdjustResizeKeyboardScrollViewHelper();
      Preconditions.c(applicationComponent.accentColor());
      activity.clubFeatures = provideClubFeatures();
    }

    @Override
    public final void injectPrivacyPolicyActivity(PrivacyPolicyActivity activity) {
      PrimaryColor color = applicationComponent.primaryColor();
      Preconditions.c(color);
      activity.primaryColor = color;
    }

    /**
     * The club member requester built through its factory is given an API client and then dropped;
     * only its construction and field write take effect. The coaches requester and the interactor
     * receive separate coach API clients.
     */
    public final AddCoachClientRemoteInteractor createAddCoachClientRemoteInteractor() {
      AddCoachClientRemoteInteractor interactor = new AddCoachClientRemoteInteractor();
      ClubMemberRequester_Factory.newInstance().apiClient = createApiClient();
      ClubMemberCoachesRequester requester = new ClubMemberCoachesRequester();
      requester.coachApiClient = createCoachApiClient();
      interactor.clubMemberCoachesRequester = requester;
      interactor.coachClientMapper = new CoachClientMapper();
      interactor.coachClientDataMapper = provideCoachClientDataMapper();
      interactor.coachApiClient = createCoachApiClient();
      return interactor;
    }

    /**
     * The Google Fit client takes the component's context, checked non-null. The mapper needs
     * length, speed and distance units, each checked before use.
     */
    public final GoogleFitActivityInteractor createGoogleFitActivityInteractor() {
      GoogleFitActivityInteractor interactor = new GoogleFitActivityInteractor();
      GoogleFitClient client = new GoogleFitClient();
      ApplicationComponent applicationComponent = this.applicationComponent;
      Context context = applicationComponent.context();
      Preconditions.c(context);
      client.context = context;
      interactor.googleFitClient = client;
      interactor.googleFit = createGoogleFit();
      GoogleFitActivityMapper mapper = new GoogleFitActivityMapper();
      LengthUnitSystem system = applicationComponent.lengthUnitSystem();
      Preconditions.c(system);
      mapper.lengthUnitSystem = system;
      SpeedUnit speedUnit = applicationComponent.speedUnit();
      Preconditions.c(speedUnit);
      mapper.speedUnit = speedUnit;
      DistanceUnit distanceUnit = applicationComponent.distanceUnit();
      Preconditions.c(distanceUnit);
      mapper.distanceUnit = distanceUnit;
      mapper.userDetails = createUserDetails();
      mapper.activityDefinitionRepository = createActivityDefinitionRepository();
      interactor.googleFitActivityMapper = mapper;
      interactor.permissionChecker = createPermissionChecker();
      interactor.activityDataMapper = createActivityDataMapper();
      interactor.userDetails = createUserDetails();
      interactor.activityRepository = createActivityRepository();
      interactor.activityFactory = createActivityFactory();
      return interactor;
    }

    /**
     * Context and lifecycle are read from their providers once, when the presenter is built.
     */
    public final ReportPresenter createReportPresenter() {
      ReportPresenter presenter = new ReportPresenter();
      presenter.lifecycle = providedLifecycleProvider.get();
      presenter.context = provideContextProvider.get();
      presenter.dialogFactory = createDialogFactory();
      presenter.retrofitApiClient = createRetrofitApiClient();
      presenter.userDetails = createUserDetails();
      return presenter;
    }

    @Override
    public final void injectVideoWorkoutDetailActivity(VideoWorkoutDetailActivity activity) {
      VideoWorkoutDetailPresenter presenter = new VideoWorkoutDetailPresenter();
      presenter.lifecycle = providedLifecycleProvider.get();
      presenter.videoWorkoutRetrieveInteractor = provideVideoWorkoutRetrieveInteractor();
      VideoWorkoutSaveInteractor interactor = new VideoWorkoutSaveInteractor();
      interactor.activityFactory = createActivityFactory();
      createActivityRepository();
      interactor.activityDataMapper = createActivityDataMapper();
      interactor.userDetails = createUserDetails();
      presenter.videoWorkoutSaveInteractor = interactor;
      ApplicationComponent applicationComponent = this.applicationComponent;
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.c(retriever);
      presenter.resourceRetriever = retriever;
      presenter.clubFeatures = provideClubFeatures();
      presenter.userDetails = createUserDetails();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      Navigator navigator = createNavigator();
      presenter.navigator = navigator;
      Navigator workoutNavigator = createNavigator();
      presenter.workoutNavigator = workoutNavigator;
      provideBecomeProController();
      Navigator activityNavigator = createNavigator();
      presenter.activityNavigator = activityNavigator;
      presenter.activityRepository = createActivityRepository();
      presenter.activityDataMapper = createActivityDataMapper();
      presenter.copyActivitiesInteractor = createCopyActivitiesInteractor();
      presenter.bluetoothDeviceHeartRateInteractor = provideBluetoothDeviceHeartRateInteractor();
      // The presenter and the heart rate helper each read the activity provider separately; they
      // hold the same activity only if the provider returns one instance.
      presenter.activity = this.providedActivityProvider.get();
      presenter.navigatorExternalDevices = createNavigatorExternalDevices();
      presenter.heartRateCardioSessionInteractor = createHeartRateCardioSessionInteractor();
      presenter.gpsCardioSessionInteractor = createGpsCardioSessionInteractor();
      HeartRateSessionStateHelper helper = new HeartRateSessionStateHelper();
      helper.activity = this.providedActivityProvider.get();
      presenter.heartRateSessionStateHelper = helper;
      presenter.durationFormatter = createDurationFormatter();
      presenter.permissionChecker = createPermissionChecker();
      presenter.neoHealthBeat = createNeoHealthBeat();
      activity.presenter = presenter;
      // The application is checked for null here but not stored; the check runs after the
      // presenter is already set on the activity.
      Preconditions.c(applicationComponent.application());
      activity.networkDetector = createNetworkDetector();
      activity.imageLoader = createImageLoader();
      AccentColor color = applicationComponent.accentColor();
      Preconditions.c(color);
      activity.accentColor = color;
      activity.userDetails = createUserDetails();
      activity.dateFormatter = new DateFormatter();
      activity.permissionRequester = createPermissionRequester();
      activity.clubFeatures = provideClubFeatures();
    }
  }
}
