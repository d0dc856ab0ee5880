package velrato.android.virtuagym.data.injection.component;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.android.billingclient.api.BillingClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import velrato.android.activity_core.domain.cleaner.ActivityDefinitionCleanTask;
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper;
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceRepository;
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator;
import velrato.android.activity_core.domain.model.activity.ActivityFactory;
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.activity_core.domain.model.activitydefinition.ActivityFilterEquipmentItemRepository;
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoInteractor;
import velrato.android.activity_core.domain.model.planinstance.PlanInstanceMapper;
import velrato.android.activity_core.domain.preloader.ActivityDefinitionPreloader;
import velrato.android.activity_core.domain.preloader.PlanDefinitionPreloader;
import velrato.android.coaching.domain.db.client.CoachClientDataMapper;
import velrato.android.coaching.domain.db.client.CoachClientRepository;
import velrato.android.coaching.domain.db.medical.MedicalInfoRepository;
import velrato.android.coaching.domain.model.client.CoachClientMapper;
import velrato.android.coaching.domain.model.coachprofile.CoachProfileMapper;
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper;
import velrato.android.common.data.iab.IabInteractor;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.SpeedUnit;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.api.BaseApiClient_MembersInjector;
import velrato.android.common.domain.api.image.ImageUploadRequester;
import velrato.android.common.domain.api.image.ImageUploadRequester_Factory;
import velrato.android.common.domain.api.visits.model.ClubMemberVisitsItemMapper;
import velrato.android.common.domain.api.visits.requester.ClubMemberVisitsApiRequester;
import velrato.android.common.domain.api.visits.requester.ClubMemberVisitsApiRequester_Factory;
import velrato.android.common.domain.api.visits.requester.ClubMemberVisitsApiRequester_MembersInjector;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.db.payment.iab.IABPaymentDataMapper;
import velrato.android.common.domain.db.user.UserDataMapper;
import velrato.android.common.domain.db.user.UserRepository;
import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.app.AppActivityModule;
import velrato.android.common.injection.module.app.AppActivityModule_ProvideBillingClientBuilderFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesActivityFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesAppCompatActivityFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesContextFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesFragmentActivityFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesLifecycleFactory;
import velrato.android.common.presentation.image.uploader.ImageUploaderInteractor;
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.screen.pro.pricing.model.ProIabInteractor;
import velrato.android.features.ai_workout_generator.domain.AiWorkoutGeneratorInteractor;
import velrato.android.features.ai_workout_generator.presentation.audio.AiWorkoutAudioPlayer;
import velrato.android.features.ai_workout_generator.screen.chat.AiWorkoutChatActivity;
import velrato.android.features.devices.domain.model.thirdparty.polar.PolarDevice;
import velrato.android.features.progress.domain.cleaner.BodyMetricDefinitionsCleanTask;
import velrato.android.features.progress.domain.db.bodymetricdefinition.BodyMetricDefinitionDataMapper;
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;
import velrato.android.features.progress.domain.preloader.BodyMetricDefinitionPreloader;
import velrato.android.ui.activity.domain.model.activity.ActivityEditableDataSaveInteractor;
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingActivityInteractor;
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingInteractor;
import velrato.android.ui.activity.presentation.screen.training.gpstracking.view.GpsTrackerActivity;
import velrato.android.virtuagym.data.injection.module.FitnessLibraryNavigationModule;
import velrato.android.virtuagym.domain.api.FitnessApiClient;
import velrato.android.virtuagym.domain.cleaner.task.platform.PlatformPlanDefinitionsCleanTask;
import velrato.android.virtuagym.domain.preload.FitnessPreloadCleaner;
import velrato.android.virtuagym.domain.preload.FitnessPreloader;
import velrato.android.virtuagym.presentation.navigation.Navigator;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.model.EditCoachClientInteractor;
import velrato.android.virtuagym.presentation.screen.coach.client.select.model.CoachClientSelectInteractor;
import velrato.android.virtuagym.presentation.screen.coach.client.select.presenter.SelectCoachClientPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.select.view.SelectCoachClientActivity;
import velrato.android.virtuagym.presentation.screen.coach.home.clients.model.CoachClientListModel;
import velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailPresenter;
import velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailsBus;
import velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.view.CoachDetailActivity;
import velrato.android.virtuagym.presentation.screen.following.presenter.UserFollowingsPresenter;
import velrato.android.virtuagym.presentation.screen.following.view.UserFollowingsActivity;
import velrato.android.virtuagym.presentation.screen.onboarding.presenter.PostIntakeNavigator;
import velrato.android.virtuagym.presentation.screen.onboarding.pro.presenter.ProIntakePresenter;
import velrato.android.virtuagym.presentation.screen.onboarding.pro.view.ProIntakeActivity;
import velrato.android.virtuagym.presentation.screen.onboarding.view.FitnessOnboardingActivity;
import velrato.android.virtuagym.presentation.screen.pro.club.BecomeProPlatformActivity;
import velrato.android.virtuagym.presentation.screen.streamitem.detail.FitnessImageInteractor;
import velrato.android.virtuagym.presentation.screen.userlist.UserListBus;
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItemMapper;
import velrato.android.virtuagym.presentation.screen.workout.schedule.presenter.ScheduleWorkoutPresenter;
import velrato.android.virtuagym.presentation.screen.workout.schedule.view.ScheduleWorkoutActivity;
import velrato.android.visit_history.screen.visits.VisitDetailActivity;

import javax.inject.Provider;

// Generated dependency injection component for the fitness activity screens.
@DaggerGenerated
public final class DaggerFitnessActivityComponent {
  public static final class Builder {
    public AppActivityModule activityModule;

    public FitnessLibraryNavigationModule libraryNavigationModule;

    public ApplicationComponent applicationComponent;

    /**
     * Builds the per-screen component from the three parts. The activity module and application
     * component come from the caller, and the navigation module falls back to a new instance.
     */
    public final FitnessActivityComponent build() {
      // The activity module and the application component have no default. Both must be set on the
      // builder before build() is called.
      Preconditions.a(AppActivityModule.class, activityModule);
      // The navigation module is the only part the caller may leave unset. A fresh one is created
      // here, so build() never passes a null navigation module to the component.
      if (libraryNavigationModule == null) {
        libraryNavigationModule = new FitnessLibraryNavigationModule();
      }
      Preconditions.a(ApplicationComponent.class, applicationComponent);
      return new FitnessActivityComponentImpl(activityModule, libraryNavigationModule, applicationComponent);
    }
  }

  /**
   * Per-screen component. Activity-scoped objects (activity, lifecycle, context, billing builder)
   * are memoized in the providers below. Almost everything else is built fresh on each inject or
   * create call, so two fields filled from the same create method hold different objects.
   */
  public static final class FitnessActivityComponentImpl implements FitnessActivityComponent {
    public final ApplicationComponent applicationComponent;

    public final FitnessLibraryNavigationModule libraryNavigationModule;

    public Provider<Activity> providesActivityProvider;

    public Provider<Lifecycle> providesLifecycleProvider;

    public Provider<BillingClient.Builder> billingClientBuilderProvider;

    public Provider<Context> providesContextProvider;

    public Provider<AppCompatActivity> providesAppCompatActivityProvider;

    public Provider<FragmentActivity> providesFragmentActivityProvider;

    /**
     * Keeps the application component for the app-wide values read later (colors, units,
     * resources, contexts). Wraps the activity-module factories so activity-scoped values are
     * created lazily, on first get(), and at most once.
     */
    public FitnessActivityComponentImpl(AppActivityModule appActivityModuleParam,
        FitnessLibraryNavigationModule libraryNavigationModuleParam,
        ApplicationComponent applicationComponentParam) {
      this.applicationComponent = applicationComponentParam;
      this.libraryNavigationModule = libraryNavigationModuleParam;
      // Each activity-module binding is wrapped once here, so every later get() on the same
      // provider returns the same instance for the life of this component. A second component
      // built for another screen gets its own instances.
      providesActivityProvider = DoubleCheck.provider(new AppActivityModule_ProvidesActivityFactory(appActivityModuleParam));
      providesLifecycleProvider = DoubleCheck.provider(new AppActivityModule_ProvidesLifecycleFactory(appActivityModuleParam));
      billingClientBuilderProvider = DoubleCheck.provider(new AppActivityModule_ProvideBillingClientBuilderFactory(appActivityModuleParam));
      providesContextProvider = DoubleCheck.provider(new AppActivityModule_ProvidesContextFactory(appActivityModuleParam));
      providesAppCompatActivityProvider = DoubleCheck.provider(new AppActivityModule_ProvidesAppCompatActivityFactory(appActivityModuleParam));
      providesFragmentActivityProvider = DoubleCheck.provider(new AppActivityModule_ProvidesFragmentActivityFactory(appActivityModuleParam));
    }

    /**
     * Static because it needs nothing from the component. Each call returns a new repository with
     * its own mapper.
     */
    public static PlanInstanceRepository providePlanInstanceRepository() {
      PlanInstanceRepository repository = new PlanInstanceRepository();
      repository.planInstanceMapper = new PlanInstanceMapper();
      return repository;
    }

    /**
     * The coach-client repository comes from provideCoachClientRepository, so it is a fresh
     * instance and is not shared with other callers.
     */
    public static MedicalInfoRepository provideMedicalInfoRepository() {
      MedicalInfoRepository repository = new MedicalInfoRepository();
      repository.medicalInfoMapper = new MedicalInfoMapper();
      repository.coachClientRepository = provideCoachClientRepository();
      return repository;
    }

    public static CoachClientDataMapper provideCoachClientDataMapper() {
      CoachClientDataMapper mapper = new CoachClientDataMapper();
      mapper.coachClientMapper = new CoachClientMapper();
      return mapper;
    }

    /**
     * Each call returns a new repository. Callers that need the same instance must hold on to the
     * returned value themselves.
     */
    public static CoachClientRepository provideCoachClientRepository() {
      CoachClientRepository repository = new CoachClientRepository();
      repository.coachClientMapper = new CoachClientMapper();
      return repository;
    }

    /**
     * The repository and the data mapper are built independently, and each carries its own
     * CoachClientMapper.
     */
    public static EditCoachClientInteractor provideEditCoachClientInteractor() {
      EditCoachClientInteractor interactor = new EditCoachClientInteractor();
      interactor.coachClientRepository = provideCoachClientRepository();
      interactor.coachClientDataMapper = provideCoachClientDataMapper();
      return interactor;
    }

    /**
     * Fills the schedule-workout screen. The presenter shares the activity's lifecycle through the
     * memoized provider, so it is tied to this activity and not to the application.
     */
    @Override
    public final void injectScheduleWorkoutActivity(ScheduleWorkoutActivity activity) {
      activity.imageLoader = createImageLoader();
      ScheduleWorkoutPresenter presenter = new ScheduleWorkoutPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      createNavigator();
      presenter.userDetails = createUserDetails();
      presenter.scheduleWorkoutInteractor = provideScheduleWorkoutInteractor();
      presenter.planDefinitionRepository = createPlanDefinitionRepository();
      presenter.planInstanceRepository = providePlanInstanceRepository();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      // The presenter is fully populated before it is assigned, so the activity never sees a
      // half-built presenter.
      activity.presenter = presenter;
      activity.dialogFactory = createDialogFactory();
      Preconditions.c(applicationComponent.accentColor());
      // The presenter gets its own user-details instance, separate from the one the activity
      // receives here.
      activity.userDetails = createUserDetails();
    }

    /**
     * Fills the coach detail screen. The presenter and the activity each get their own navigator
     * and user-details instances.
     */
    @Override
    public final void injectCoachDetailActivity(CoachDetailActivity activity) {
      CoachDetailPresenter presenter = new CoachDetailPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      presenter.userDetails = createUserDetails();
      presenter.networkDetector = createNetworkDetector();
      // The retriever comes from the application component and is checked before use, so the
      // presenter is never given a missing retriever.
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.c(retriever);
      presenter.resourceRetriever = retriever;
      presenter.navigator = createNavigator();
      // A new bus is created per injection, so events on it stay within this presenter and are not
      // shared across screens.
      presenter.coachDetailsBus = new CoachDetailsBus();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.coachProfileRequester = createCoachProfileRequester();
      // The profile mapper gets its user details before it is handed to the presenter.
      CoachProfileMapper mapper = new CoachProfileMapper();
      mapper.userDetails = createUserDetails();
      presenter.coachProfileMapper = mapper;
      activity.presenter = presenter;
      createDialogFactory();
      activity.userDetails = createUserDetails();
      activity.navigator = createNavigator();
    }

    /**
     * Each repository gets its own mapper, and that mapper gets its own user details.
     */
    public final ActivityDefinitionRepository createActivityDefinitionRepository() {
      ActivityDefinitionRepository repository = new ActivityDefinitionRepository();
      ActivityDefinitionMapper mapper = new ActivityDefinitionMapper();
      mapper.userDetails = createUserDetails();
      repository.activityDefinitionMapper = mapper;
      return repository;
    }

    /**
     * The client is created first, then both networking factories are set on it. Both must be
     * present before the client makes any request.
     */
    public final FitnessApiClient createFitnessApiClient() {
      FitnessApiClient client = new FitnessApiClient();
      BaseApiClient_MembersInjector.injectMonolithRetrofitFactory(client, provideMonolithRetrofitFactory());
      BaseApiClient_MembersInjector.injectMicroServicesNetworkingFactory(client, provideMicroservicesNetworkingFactory());
      return client;
    }

    /**
     * Fills the become-pro web screen. The platform URL is app-wide and is read from the
     * application component.
     */
    @Override
    public final void injectBecomeProPlatformActivity(BecomeProPlatformActivity activity) {
      activity.webPagePresenter = provideWebPagePresenter();
      activity.externalActionHandler = createExternalActionHandler();
      activity.permissionRequester = createPermissionRequester();
      activity.keyboardHelper = new AdjustResizeKeyboardHelper();
      activity.navigator = createNavigator();
      activity.userDetails = createUserDetails();
      PlatformUrl url = applicationComponent.platformUrl();
      Preconditions.c(url);
      activity.platformUrl = url;
      activity.analyticsInteractor = createAnalyticsInteractor();
      activity.autologinUrlGenerator = createAutologinUrlGenerator();
    }

    /**
     * Fills the GPS tracking screen. Two repositories are built for it: one inside the activity
     * interactor and one on the activity itself. They are separate instances.
     */
    @Override
    public final void injectGpsTrackerActivity(GpsTrackerActivity activity) {
      GpsTrackingActivityInteractor interactor = new GpsTrackingActivityInteractor();
      ActivityDefinitionMapper mapper = new ActivityDefinitionMapper();
      mapper.userDetails = createUserDetails();
      interactor.activityDefinitionMapper = mapper;
      interactor.activityBrowserItemRepository = createActivityBrowserItemRepository();
      interactor.activityDefinitionRepository = createActivityDefinitionRepository();
      activity.gpsTrackingActivityInteractor = interactor;
      activity.activityDefinitionRepository = createActivityDefinitionRepository();
      // Colors are app-wide, so the same application component supplies the accent and primary
      // colors for every screen.
      ApplicationComponent component = this.applicationComponent;
      AccentColor accentColor = component.accentColor();
      Preconditions.c(accentColor);
      activity.accentColor = accentColor;
      PrimaryColor primaryColor = component.primaryColor();
      Preconditions.c(primaryColor);
      activity.primaryColor = primaryColor;
      activity.durationFormatter = createDurationFormatter();
      activity.imageLoader = createImageLoader();
      activity.bluetoothDeviceHeartRateInteractor = provideBluetoothDeviceHeartRateInteractor();
      activity.navigatorExternalDevices = createNavigatorExternalDevices();
      activity.permissionRequester = createPermissionRequester();
      activity.permissionChecker = createPermissionChecker();
      Navigator navigator = createNavigator();
      libraryNavigationModule.getClass();
      activity.navigator = navigator;
      activity.activityCalorieCalculator = createActivityCalorieCalculator();
      activity.userDetails = createUserDetails();
      activity.clubFeatures = provideClubFeatures();
      // The tracking interactor pulls together cardio sessions, activity creation, storage and
      // mapping. Each collaborator is a fresh instance created for this screen.
      GpsTrackingInteractor trackingInteractor = new GpsTrackingInteractor();
      trackingInteractor.heartRateCardioSessionInteractor = createHeartRateCardioSessionInteractor();
      trackingInteractor.gpsCardioSessionInteractor = createGpsCardioSessionInteractor();
      trackingInteractor.activityFactory = createActivityFactory();
      trackingInteractor.activityRepository = createActivityRepository();
      trackingInteractor.activityDataMapper = createActivityDataMapper();
      trackingInteractor.userDetails = createUserDetails();
      activity.gpsTrackingInteractor = trackingInteractor;
      activity.analyticsInteractor = createAnalyticsInteractor();
      activity.externalActionHandler = createExternalActionHandler();
      activity.neoHealthBeat = createNeoHealthBeat();
    }

    /**
     * Builds the interactor that saves edited activity data. The factory, mapper, calorie
     * calculator and repository are each new per call.
     */
    public final ActivityEditableDataSaveInteractor createActivityEditableDataSaveInteractor() {
      ActivityEditableDataSaveInteractor interactor = new ActivityEditableDataSaveInteractor();
      interactor.activityFactory = createActivityFactory();
      interactor.activityDataMapper = createActivityDataMapper();
      interactor.activityCalorieCalculator = createActivityCalorieCalculator();
      interactor.activityRepository = createActivityRepository();
      return interactor;
    }

    /**
     * Only the returned interactor reaches the caller. The other objects built here are not
     * attached to it.
     */
    public final FitnessImageInteractor createFitnessImageInteractor() {
      FitnessImageInteractor interactor = new FitnessImageInteractor();
      UserRepository repository = new UserRepository();
      repository.userMapper = createUserMapper();
      repository.userDetails = createUserDetails();
      new UserDataMapper();
      ImageUploaderInteractor uploaderInteractor = new ImageUploaderInteractor();
      ImageUploadRequester requester = ImageUploadRequester_Factory.newInstance();
      requester.apiClient = createApiClient();
      uploaderInteractor.imageUploadRequester = requester;
      createSyncWorkerManager();
      createPermissionRequester();
      // This get() creates the activity-scoped Activity on its first use within this component, if
      // no earlier call has done so.
      Activity activity = providesActivityProvider.get();
      createUserDetails();
      return interactor;
    }

    /**
     * The package manager and resource retriever come from the application component. The club
     * features and user details are new per device.
     */
    public final PolarDevice createPolarDevice() {
      PolarDevice device = new PolarDevice();
      device.clubFeatures = provideClubFeatures();
      ApplicationComponent component = this.applicationComponent;
      PackageManager manager = component.packageManager();
      Preconditions.c(manager);
      device.packageManager = manager;
      ResourceRetriever retriever = component.resourceRetriever();
      Preconditions.c(retriever);
      device.resourceRetriever = retriever;
      device.userDetails = createUserDetails();
      return device;
    }

    /**
     * Fills the followings list. The bus and item mapper are new per injection, like the rest of
     * the presenter's collaborators.
     */
    @Override
    public final void injectUserFollowingsActivity(UserFollowingsActivity activity) {
      UserFollowingsPresenter presenter = new UserFollowingsPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      presenter.navigator = createNavigator();
      presenter.userListBus = new UserListBus();
      presenter.networkDetector = createNetworkDetector();
      presenter.userListItemMapper = new UserListItemMapper();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.userCompactApiRepository = createUserCompactApiRepository();
      activity.presenter = presenter;
    }

    /**
     * Fills the pro intake screen. Billing goes through createProIabInteractor, which reads the
     * memoized billing client builder.
     */
    @Override
    public final void injectProIntakeActivity(ProIntakeActivity activity) {
      ProIntakePresenter presenter = new ProIntakePresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.proIabInteractor = createProIabInteractor();
      presenter.becomeProInteractor = provideBecomeProInteractor();
      presenter.userDetails = createUserDetails();
      activity.presenter = presenter;
      activity.navigator = createNavigator();
      activity.goalRetrieveInteractor = createGoalRetrieveInteractor();
    }

    /**
     * Units are read from the application component, so activities created by this factory use the
     * app-wide speed, distance and weight settings. The duration calculator is plain and has no
     * dependencies.
     */
    public final ActivityFactory createActivityFactory() {
      ActivityFactory factory = new ActivityFactory();
      factory.activityDefinitionRepository = createActivityDefinitionRepository();
      factory.activityRepository = createActivityRepository();
      ApplicationComponent component = this.applicationComponent;
      SpeedUnit speedUnit = component.speedUnit();
      Preconditions.c(speedUnit);
      factory.speedUnit = speedUnit;
      DistanceUnit distanceUnit = component.distanceUnit();
      Preconditions.c(distanceUnit);
      factory.distanceUnit = distanceUnit;
      WeightUnit weightUnit = component.weightUnit();
      Preconditions.c(weightUnit);
      factory.weightUnit = weightUnit;
      factory.userDetails = createUserDetails();
      factory.activityCalorieCalculator = createActivityCalorieCalculator();
      factory.activityDurationCalculator = new ActivityDurationCalculator();
      return factory;
    }

    /**
     * Builds the cleaner from three independent tasks: activity definitions, platform plan
     * definitions and body-metric definitions. Only the plan task needs a repository as well as a
     * data mapper.
     */
    public final FitnessPreloadCleaner createFitnessPreloadCleaner() {
      FitnessPreloadCleaner cleaner = new FitnessPreloadCleaner();
      ActivityDefinitionCleanTask activityTask = new ActivityDefinitionCleanTask();
      activityTask.activityDefinitionDataMapper = new ActivityDefinitionDataMapper();
      cleaner.activityDefinitionCleanTask = activityTask;
      PlatformPlanDefinitionsCleanTask planTask = new PlatformPlanDefinitionsCleanTask();
      planTask.planDefinitionDataMapper = createPlanDefinitionDataMapper();
      planTask.planDefinitionRepository = createPlanDefinitionRepository();
      cleaner.platformPlanDefinitionsCleanTask = planTask;
      BodyMetricDefinitionsCleanTask bodyMetricTask = new BodyMetricDefinitionsCleanTask();
      bodyMetricTask.bodyMetricDefinitionDataMapper = new BodyMetricDefinitionDataMapper();
      cleaner.bodyMetricDefinitionsCleanTask = bodyMetricTask;
      return cleaner;
    }

    /**
     * Holds what is needed to choose the next screen after intake: navigation, habits, club
     * features and permission state.
     */
    public final PostIntakeNavigator createPostIntakeNavigator() {
      PostIntakeNavigator navigator = new PostIntakeNavigator();
      navigator.navigator = createNavigator();
      navigator.habitInteractor = createHabitInteractor();
      navigator.userDetails = createUserDetails();
      navigator.clubFeatures = provideClubFeatures();
      navigator.permissionChecker = createPermissionChecker();
      return navigator;
    }

    /**
     * Fills the onboarding screen. Only the accent color is stored on the activity, and health
     * access comes from provideHealthConnect.
     */
    @Override
    public final void injectFitnessOnboardingActivity(FitnessOnboardingActivity activity) {
      activity.onboardingPresenter = createOnboardingPresenter();
      ApplicationComponent component = this.applicationComponent;
      Preconditions.c(component.primaryColor());
      AccentColor accentColor = component.accentColor();
      Preconditions.c(accentColor);
      activity.accentColor = accentColor;
      activity.dialogFactory = createDialogFactory();
      activity.userDetails = createUserDetails();
      activity.clubFeatures = provideClubFeatures();
      activity.healthConnect = provideHealthConnect();
    }

    /**
     * Fills the AI workout chat screen. The generator interactor is given the application
     * component's context, not the activity, while the audio player is given the memoized Activity
     * instance.
     */
    @Override
    public final void injectAiWorkoutChatActivity(AiWorkoutChatActivity activity) {
      activity.analyticsInteractor = createAnalyticsInteractor();
      ApplicationComponent component = this.applicationComponent;
      PrimaryColor primaryColor = component.primaryColor();
      Preconditions.c(primaryColor);
      activity.primaryColor = primaryColor;
      AccentColor accentColor = component.accentColor();
      Preconditions.c(accentColor);
      activity.accentColor = accentColor;
      // The generator interactor gets its plan, activity and credential collaborators before it is
      // assigned to the activity.
      AiWorkoutGeneratorInteractor interactor = new AiWorkoutGeneratorInteractor();
      Context context = component.context();
      Preconditions.c(context);
      interactor.context = context;
      interactor.planDefinitionFactory = createPlanDefinitionFactory();
      interactor.planDefinitionRepository = createPlanDefinitionRepository();
      interactor.userDetails = createUserDetails();
      interactor.goalRetrieveInteractor = createGoalRetrieveInteractor();
      interactor.planDefinitionDataMapper = createPlanDefinitionDataMapper();
      interactor.activityFactory = createActivityFactory();
      interactor.activityDataMapper = createActivityDataMapper();
      interactor.userCredentialsProvider = createUserCredentialsProvider();
      activity.aiWorkoutGeneratorInteractor = interactor;
      activity.userDetails = createUserDetails();
      Navigator navigator = createNavigator();
      libraryNavigationModule.getClass();
      activity.navigator = navigator;
      activity.networkDetector = createNetworkDetector();
      // The audio player reads its assets through the application's asset manager and formats
      // durations with its own formatter.
      AiWorkoutAudioPlayer player = new AiWorkoutAudioPlayer();
      player.audioPreferences = createAudioPreferences();
      AssetManager manager = component.assetManager();
      Preconditions.c(manager);
      player.assetManager = manager;
      ResourceRetriever retriever = component.resourceRetriever();
      Preconditions.c(retriever);
      player.resourceRetriever = retriever;
      player.activity = this.providesActivityProvider.get();
      player.durationFormatter = createDurationFormatter();
      activity.aiWorkoutAudioPlayer = player;
      activity.activityFilterEquipmentItemRepository = createActivityFilterEquipmentItemRepository();
    }

    /**
     * Uses the application component's context, so the repository does not depend on the lifetime
     * of any single activity.
     */
    public final ActivityFilterEquipmentItemRepository createActivityFilterEquipmentItemRepository() {
      ActivityFilterEquipmentItemRepository repository = new ActivityFilterEquipmentItemRepository();
      Context context = applicationComponent.context();
      Preconditions.c(context);
      repository.context = context;
      return repository;
    }

    /**
     * Each of the three preloaders is built around the app context. Each is checked and assigned
     * before the returned preloader is complete.
     */
    public final FitnessPreloader createFitnessPreloader() {
      FitnessPreloader preloader = new FitnessPreloader();
      ApplicationComponent component = this.applicationComponent;
      Context activityContext = component.appContext();
      Preconditions.c(activityContext);
      ActivityDefinitionPreloader activityPreloader = new ActivityDefinitionPreloader(activityContext);
      activityPreloader.activityDefinitionDataMapper = new ActivityDefinitionDataMapper();
      new ActivityDefinitionMapper().userDetails = createUserDetails();
      preloader.activityDefinitionPreloader = activityPreloader;
      Context bodyMetricContext = component.appContext();
      Preconditions.c(bodyMetricContext);
      BodyMetricDefinitionPreloader bodyMetricPreloader = new BodyMetricDefinitionPreloader(bodyMetricContext);
      bodyMetricPreloader.bodyMetricDefinitionDataMapper = new BodyMetricDefinitionDataMapper();
      bodyMetricPreloader.bodyMetricDefinitionMapper = new BodyMetricDefinitionMapper();
      preloader.bodyMetricDefinitionPreloader = bodyMetricPreloader;
      Context planContext = component.appContext();
      Preconditions.c(planContext);
      PlanDefinitionPreloader planPreloader = new PlanDefinitionPreloader(planContext);
      planPreloader.planDefinitionDataMapper = createPlanDefinitionDataMapper();
      planPreloader.planDefinitionMapper = createPlanDefinitionMapper();
      preloader.planDefinitionPreloader = planPreloader;
      return preloader;
    }

    /**
     * The billing client builder comes from the memoized provider, so every IabInteractor created
     * in this component shares one builder.
     */
    public final ProIabInteractor createProIabInteractor() {
      ProIabInteractor interactor = new ProIabInteractor();
      IabInteractor iabInteractor = new IabInteractor();
      iabInteractor.billingClientBuilder = billingClientBuilderProvider.get();
      interactor.iabInteractor = iabInteractor;
      interactor.userDetails = createUserDetails();
      interactor.becomeProInteractor = provideBecomeProInteractor();
      new IABPaymentDataMapper();
      return interactor;
    }

    /**
     * Fills the visit detail screen. The visits requester is created bare, then given its API
     * client through the members injector before it is assigned.
     */
    @Override
    public final void injectVisitDetailActivity(VisitDetailActivity activity) {
      ClubMemberVisitsApiRequester requester = ClubMemberVisitsApiRequester_Factory.newInstance();
      ClubMemberVisitsApiRequester_MembersInjector.injectApiClient(requester, createRetrofitApiClient());
      activity.clubMemberVisitsApiRequester = requester;
      activity.dateFormatter = new DateFormatter();
      PrimaryColor color = applicationComponent.primaryColor();
      Preconditions.c(color);
      activity.primaryColor = color;
      activity.userDetails = createUserDetails();
      activity.analyticsInteractor = createAnalyticsInteractor();
      activity.networkDetector = createNetworkDetector();
      activity.itemMapper = new ClubMemberVisitsItemMapper();
    }

    /**
     * Fills the coach client picker. The list model gets a new repository and data mapper, and the
     * model and the presenter each get their own user details.
     */
    @Override
    public final void injectSelectCoachClientActivity(SelectCoachClientActivity activity) {
      SelectCoachClientPresenter presenter = new SelectCoachClientPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      CoachClientListModel model = new CoachClientListModel();
      model.coachClientRepository = provideCoachClientRepository();
      model.coachClientDataMapper = provideCoachClientDataMapper();
      model.userDetails = createUserDetails();
      model.coachClientSelectInteractor = new CoachClientSelectInteractor();
      presenter.coachClientListModel = model;
      presenter.userDetails = createUserDetails();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
    }

    /**
     * Builds an info interactor with its own data mapper and calorie calculator.
     */
    public final ActivityInfoInteractor createActivityInfoInteractor() {
      ActivityInfoInteractor interactor = new ActivityInfoInteractor();
      interactor.activityDataMapper = createActivityDataMapper();
      interactor.activityCalorieCalculator = createActivityCalorieCalculator();
      return interactor;
    }
  }
}
