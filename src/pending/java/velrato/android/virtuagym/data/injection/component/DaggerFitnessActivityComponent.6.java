package velrato.android.virtuagym.data.injection.component;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionRepository;
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator;
import velrato.android.activity_core.domain.model.activitydefinition.ActivityEquipmentMapper;
import velrato.android.common.data.AppPackage;
import velrato.android.common.data.api.UserCredentialsProvider;
import velrato.android.common.data.session.SessionHandler;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.api.clubsettings.requester.ClubAppSettingsRequester;
import velrato.android.common.domain.api.clubsettings.requester.ClubAppSettingsRequester_Factory;
import velrato.android.common.domain.api.clubsettings.requester.ClubAppSettingsRequester_MembersInjector;
import velrato.android.common.domain.api.clubsettings.response.ClubAppSettingsApiResponseParser;
import velrato.android.common.domain.api.image.ImageUploadRequester;
import velrato.android.common.domain.api.image.ImageUploadRequester_Factory;
import velrato.android.common.domain.api.message.MessageApiRepository;
import velrato.android.common.domain.api.message.MessageApiRepository_Factory;
import velrato.android.common.domain.api.message.MessageApiRepository_MembersInjector;
import velrato.android.common.domain.api.message.requester.MessageRequester;
import velrato.android.common.domain.api.message.requester.MessageRequester_Factory;
import velrato.android.common.domain.api.message.requester.MessageRequester_MembersInjector;
import velrato.android.common.domain.api.user.requester.UserRequester;
import velrato.android.common.domain.api.user.requester.UserRequester_Factory;
import velrato.android.common.domain.api.user.requester.UserRequester_MembersInjector;
import velrato.android.common.domain.api.user.response.UserCurrentApiResponseParser;
import velrato.android.common.domain.api.usercompact.UserCompactApiRepository;
import velrato.android.common.domain.api.usercompact.UserCompactApiRepository_Factory;
import velrato.android.common.domain.api.usercompact.UserCompactApiRepository_MembersInjector;
import velrato.android.common.domain.api.usersettings.requester.UserSettingsRequester;
import velrato.android.common.domain.api.usersettings.requester.UserSettingsRequester_Factory;
import velrato.android.common.domain.api.usersettings.requester.UserSettingsRequester_MembersInjector;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.db.user.UserDataMapper;
import velrato.android.common.domain.db.user.UserRepository;
import velrato.android.common.domain.model.club.appsettings.ClubAppSettingsMapper;
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettingsMapper;
import velrato.android.common.domain.model.club.navigationitem.NavigationItemMapper;
import velrato.android.common.domain.model.message.MessageMapper;
import velrato.android.common.domain.model.user.UserMapper;
import velrato.android.common.domain.model.usercompact.UserCompactMapper;
import velrato.android.common.domain.model.usersettings.UserSettingsMapper;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.image.uploader.ImageUploaderInteractor;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.screen.pro.features.view.ProFeaturesActivity;
import velrato.android.features.connections.domain.model.lifefitness.LifeFitness;
import velrato.android.features.habits.domain.db.habit.HabitDataMapper;
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailInteractor;
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity;
import velrato.android.features.notifications.presentation.NotificationPermissionActivity;
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricFactory;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricMapper;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricUnitSystemConverter;
import velrato.android.features.progress.presentation.screen.detail.view.ProgressTrackerDetailActivity;
import velrato.android.ui.activity.presentation.navigation.NavigatorActivityUI;
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserModel;
import velrato.android.ui.activity.presentation.screen.activity.browser.presenter.ActivityBrowserPresenter;
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityDetailInteractor;
import velrato.android.ui.activity.presentation.screen.activity.detail.presenter.ActivityDetailPresenter;
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailEquipmentAdapter;
import velrato.android.ui.activity.presentation.screen.activity.instructions.presenter.ActivityInstructionsPresenter;
import velrato.android.ui.activity.presentation.screen.training.gpsmap.model.TrainingSessionGpsPathInteractor;
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryOptionsInteractor;
import velrato.android.ui.activity.presentation.screen.training.summary.presenter.TrainingSummaryPresenter;
import velrato.android.ui.activity.presentation.widget.activity.history.ActivityHistoryInteractor;
import velrato.android.virtuagym.data.injection.module.FitnessLibraryNavigationModule;
import velrato.android.virtuagym.domain.api.challenge.ChallengeRequester;
import velrato.android.virtuagym.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper;
import velrato.android.virtuagym.domain.model.challenge.ChallengeMapper;
import velrato.android.virtuagym.presentation.base.FitnessBaseActivity;
import velrato.android.virtuagym.presentation.navigation.Navigator;
import velrato.android.virtuagym.presentation.screen.activity.detail.view.ActivityDetailActivity;
import velrato.android.virtuagym.presentation.screen.activity.instructions.view.ActivityInstructionsActivity;
import velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.model.NeoHealthOnyxSettingsModel;
import velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.presenter.NeoHealthOnyxSettingsPresenter;
import velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.view.NeoHealthOnyxSettingsActivity;
import velrato.android.virtuagym.presentation.screen.neohealth.setting.NeoHealthSettingsBus;
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileImageInteractor;
import velrato.android.virtuagym.presentation.screen.progress.log.FitnessProgressLoggingActivity;
import velrato.android.virtuagym.presentation.screen.progress.overview.presenter.ProgressOverviewPresenter;
import velrato.android.virtuagym.presentation.screen.progress.overview.view.ProgressOverviewActivity;
import velrato.android.virtuagym.presentation.screen.settings.notification.model.NotificationSettingsModel;
import velrato.android.virtuagym.presentation.screen.settings.notification.presenter.NotificationSettingsPresenter;
import velrato.android.virtuagym.presentation.screen.settings.notification.view.NotificationSettingsActivity;
import velrato.android.virtuagym.presentation.screen.training.summary.view.TrainingSummaryActivity;
import velrato.android.virtuagym.presentation.widget.imagepicker.ImagePickerController;

import javax.inject.Provider;

/**
 * Component for fitness-screen activities. Each inject method fills one activity's fields. Each
 * builder method below constructs a fresh graph on every call; nothing shown here is cached
 * between calls.
 */
@DaggerGenerated
public final class DaggerFitnessActivityComponent {

  /**
   * Application-wide objects come from applicationComponent. The three Provider fields are not
   * final and not set in this class, so they must be assigned before any inject or builder method
   * that calls get() on them, or get() throws NullPointerException.
   */
  public static final class FitnessActivityComponentImpl implements FitnessActivityComponent {
    public final ApplicationComponent applicationComponent;

    public final FitnessLibraryNavigationModule fitnessLibraryNavigationModule;

    public Provider<Activity> activityProvider;

    public Provider<Lifecycle> lifecycleProvider;

    public Provider<FragmentActivity> fragmentActivityProvider;

    /**
     * Builds the instance through its generated factory and members injector rather than field
     * assignment. Both injections happen before the repository is returned, so callers never see a
     * half-wired object.
     */
    public final UserCompactApiRepository userCompactApiRepository() {
      UserCompactApiRepository repository = UserCompactApiRepository_Factory.newInstance();
      UserCompactApiRepository_MembersInjector.injectRetrofitApiClient(repository, retrofitApiClient());
      UserCompactApiRepository_MembersInjector.injectUserCompactMapper(repository, new UserCompactMapper());
      return repository;
    }

    @Override
    public final void inject(FitnessProgressLoggingActivity activity) {
      // The activity receives its own freshly built collaborators. For example, userDetails() here
      // is a different UserDetails object from any held by the presenter.
      activity.presenter = progressLoggingPresenter();
      activity.dateFormatter = new DateFormatter();
      activity.dialogFactory = dialogFactory();
      activity.clubFeatures = clubFeatures();
      activity.navigatorExternalDevices = navigatorExternalDevices();
      activity.neoHealthOnyx = neoHealthOnyx();
      activity.neoHealthOnyxSe = neoHealthOnyxSe();
      activity.userDetails = userDetails();
    }

    @Override
    public final void inject(ProgressTrackerDetailActivity activity) {
      activity.presenter = progressTrackerDetailPresenter();
      // Every value taken from applicationComponent is passed to Preconditions.c before it is
      // stored, and this file keeps that pattern throughout.
      AccentColor color = applicationComponent.accentColor();
      Preconditions.c(color);
      activity.accentColor = color;
      // The results of these two calls are discarded and never reach the activity. Only work done
      // while building them has any effect.
      dialogFactory();
      bodyMetricUnitSystemConverter();
      activity.userDetails = userDetails();
      activity.becomeProController = becomeProController();
    }

    /**
     * The converter and the repository each get their own UserDetails, because every call to
     * userDetails() constructs a new instance.
     */
    public final BodyMetricFactory bodyMetricFactory() {
      BodyMetricFactory factory = new BodyMetricFactory();
      factory.unitSystemConverter = bodyMetricUnitSystemConverter();
      factory.userDetails = userDetails();
      factory.definitionRepository = bodyMetricDefinitionRepository();
      return factory;
    }

    /**
     * This is the only builder that reads fragmentActivityProvider, so fragmentActivityProvider
     * must be set before imagePickerController() runs.
     */
    public final ImagePickerController imagePickerController() {
      ImagePickerController controller = new ImagePickerController();
      Context context = applicationComponent.context();
      Preconditions.c(context);
      controller.context = context;
      // Sets activity from the provider at build time. A controller built for one activity keeps
      // that reference.
      controller.activity = fragmentActivityProvider.get();
      controller.permissionRequester = permissionRequester();
      return controller;
    }

    /**
     * Uses applicationContext(), while imagePickerController() uses context(). The two are
     * separate accessors on ApplicationComponent and should not be swapped without checking which
     * one the consumer needs.
     */
    public final UserCredentialsProvider userCredentialsProvider() {
      UserCredentialsProvider provider = new UserCredentialsProvider();
      provider.userDetails = userDetails();
      Context context = applicationComponent.applicationContext();
      Preconditions.c(context);
      provider.context = context;
      return provider;
    }

    @Override
    public final void inject(NotificationPermissionActivity activity) {
      AccentColor color = applicationComponent.accentColor();
      Preconditions.c(color);
      activity.accentColor = color;
      activity.permissionRequester = permissionRequester();
      // navigator() is called twice, so navigator and libraryNavigator are filled by two separate
      // calls. They are not assigned from a single shared value.
      Navigator navigator = navigator();
      activity.navigator = navigator;
      Navigator libraryNavigator = navigator();
      activity.libraryNavigator = libraryNavigator;
      activity.clubFeatures = clubFeatures();
      activity.userDetails = userDetails();
    }

    @Override
    public final void inject(TrainingSummaryActivity activity) {
      // The presenter and its nested interactors are fully wired before being assigned to
      // activity.presenter at the end of this block.
      TrainingSummaryPresenter presenter = new TrainingSummaryPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.activityInfoRepository = activityInfoRepository();
      // The presenter and the options interactor each get a separate ActivityDurationCalculator
      // instance.
      presenter.durationCalculator = new ActivityDurationCalculator();
      TrainingSummaryOptionsInteractor interactor = new TrainingSummaryOptionsInteractor();
      ApplicationComponent applicationComponent = this.applicationComponent;
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.c(retriever);
      interactor.resourceRetriever = retriever;
      interactor.durationCalculator = new ActivityDurationCalculator();
      interactor.durationFormatter = durationFormatter();
      interactor.userDetails = userDetails();
      presenter.optionsInteractor = interactor;
      presenter.analyticsInteractor = analyticsInteractor();
      presenter.userDetails = userDetails();
      // The resource retriever is fetched a second time for the presenter rather than reusing the
      // interactor's. Whether both fetches return the same object depends on applicationComponent.
      ResourceRetriever retriever1 = applicationComponent.resourceRetriever();
      Preconditions.c(retriever1);
      presenter.resourceRetriever = retriever1;
      TrainingSessionGpsPathInteractor interactor1 = new TrainingSessionGpsPathInteractor();
      interactor1.userDetails = userDetails();
      presenter.gpsPathInteractor = interactor1;
      activity.presenter = presenter;
      activity.imageLoader = imageLoader();
      activity.imagePickerController = imagePickerController();
      activity.dialogFactory = dialogFactory();
      PrimaryColor color = applicationComponent.primaryColor();
      Preconditions.c(color);
      activity.primaryColor = color;
      AccentColor color1 = applicationComponent.accentColor();
      Preconditions.c(color1);
      activity.accentColor = color1;
      // Neither this checked value nor the following analyticsInteractor() result is stored on the
      // activity.
      Preconditions.c(applicationComponent.swipePatternDetector());
      analyticsInteractor();
      activity.audioPlayer = activityAudioPlayer();
      activity.userDetails = userDetails();
      activity.editCoachClientInteractor = editCoachClientInteractor();
      activity.networkDetector = networkDetector();
      activity.navigator = navigator();
    }

    public final BodyMetricRepository bodyMetricRepository() {
      BodyMetricRepository repository = new BodyMetricRepository();
      BodyMetricMapper mapper = new BodyMetricMapper();
      mapper.unitSystemConverter = bodyMetricUnitSystemConverter();
      repository.mapper = mapper;
      return repository;
    }

    public final LifeFitness lifeFitness() {
      LifeFitness fitness = new LifeFitness();
      fitness.clubFeatures = clubFeatures();
      fitness.userDetails = userDetails();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.c(retriever);
      fitness.resourceRetriever = retriever;
      return fitness;
    }

    /**
     * Returns a new UserDetails on every call and never caches one. This holds the state that
     * reaches each consumer, so changing it to a shared instance changes the identity seen by
     * every screen in this component.
     */
    public final UserDetails userDetails() {
      UserDetails details = new UserDetails();
      ApplicationComponent applicationComponent = this.applicationComponent;
      // Both dependencies are taken from applicationComponent and passed to Preconditions.c before
      // assignment.
      Context context = applicationComponent.applicationContext();
      Preconditions.c(context);
      details.context = context;
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.c(retriever);
      details.resourceRetriever = retriever;
      return details;
    }

    @Override
    public final void inject(NotificationSettingsActivity activity) {
      // Builds the whole notification-settings graph by hand, from requester to mapper to model to
      // presenter, and then assigns it to the activity.
      NotificationSettingsPresenter presenter = new NotificationSettingsPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      NotificationSettingsModel model = new NotificationSettingsModel();
      ApplicationComponent applicationComponent = this.applicationComponent;
      // The checked applicationContext here is discarded. The presenter's context is fetched again
      // further down in this method.
      Preconditions.c(applicationComponent.applicationContext());
      // The requester receives both apiClient and a retrofitApiClient. Its mapper and the
      // requester itself are each given their own UserDetails.
      UserSettingsRequester requester = UserSettingsRequester_Factory.newInstance();
      requester.apiClient = apiClient();
      UserSettingsMapper mapper = new UserSettingsMapper();
      mapper.userDetails = userDetails();
      UserSettingsRequester_MembersInjector.injectMapper(requester, mapper);
      UserSettingsRequester_MembersInjector.injectUserDetails(requester, userDetails());
      UserSettingsRequester_MembersInjector.injectRetrofitApiClient(requester, retrofitApiClient());
      model.userSettingsRequester = requester;
      model.deviceRegistrationDataMapper = new DeviceRegistrationDataMapper();
      // The model and the presenter each get a separate reminderNotificationController() result.
      model.reminderNotificationController = reminderNotificationController();
      presenter.model = model;
      presenter.networkDetector = networkDetector();
      presenter.clubFeatures = clubFeatures();
      presenter.reminderNotificationController = reminderNotificationController();
      presenter.analyticsInteractor = analyticsInteractor();
      presenter.externalActionHandler = externalActionHandler();
      Context context = applicationComponent.applicationContext();
      Preconditions.c(context);
      presenter.context = context;
      // The results of userDetails() and clubFeatures() in this method are discarded.
      userDetails();
      activity.presenter = presenter;
      clubFeatures();
      activity.dialogFactory = dialogFactory();
    }

    @Override
    public final void inject(ActivityInstructionsActivity activity) {
      ActivityInstructionsPresenter presenter = new ActivityInstructionsPresenter();
      // lifecycleProvider must already be set, as in every inject method that builds a presenter.
      presenter.lifecycle = lifecycleProvider.get();
      presenter.analyticsInteractor = analyticsInteractor();
      activity.presenter = presenter;
      // Only the presenter is assigned. The UserDetails and the checked context built here are not
      // stored.
      userDetails();
      Preconditions.c(applicationComponent.applicationContext());
    }

    /**
     * Each call builds a fresh converter with its own definition repository and UserDetails.
     * bodyMetricFactory() and bodyMetricRepository() therefore never share a converter.
     */
    public final BodyMetricUnitSystemConverter bodyMetricUnitSystemConverter() {
      BodyMetricUnitSystemConverter converter = new BodyMetricUnitSystemConverter();
      converter.definitionRepository = bodyMetricDefinitionRepository();
      converter.userDetails = userDetails();
      return converter;
    }

    public final UserMapper userMapper() {
      UserMapper mapper = new UserMapper();
      mapper.userDetails = userDetails();
      return mapper;
    }

    @Override
    public final void inject(FitnessBaseActivity activity) {
      // Base activity wiring. SessionHandler and ResourceRetriever come from applicationComponent;
      // SyncBus is created new for each injected activity.
      ApplicationComponent applicationComponent = this.applicationComponent;
      SessionHandler handler = applicationComponent.sessionHandler();
      Preconditions.c(handler);
      activity.sessionHandler = handler;
      activity.navigator = navigator();
      activity.reviewDialogPresenter = reviewDialogPresenter();
      activity.syncBus = new SyncBus();
      activity.userDetails = userDetails();
      activity.externalActionHandler = externalActionHandler();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.c(retriever);
      activity.resourceRetriever = retriever;
    }

    @Override
    public final void inject(ProgressOverviewActivity activity) {
      ProgressOverviewPresenter presenter = new ProgressOverviewPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.navigator = navigator();
      presenter.analyticsInteractor = analyticsInteractor();
      activity.presenter = presenter;
    }

    @Override
    public final void inject(ActivityBrowserActivity activity) {
      activity.userDetails = userDetails();
      ActivityBrowserPresenter presenter = new ActivityBrowserPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      ActivityBrowserModel model = new ActivityBrowserModel();
      model.itemRepository = activityBrowserItemRepository();
      presenter.model = model;
      ApplicationComponent applicationComponent = this.applicationComponent;
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.c(retriever);
      presenter.resourceRetriever = retriever;
      Preconditions.c(applicationComponent.primaryColor());
      // The NavigatorActivityUI is created and given the current activity, but it is not stored
      // anywhere. activityProvider must be set for this line not to throw.
      new NavigatorActivityUI().activity = this.activityProvider.get();
      presenter.analyticsInteractor = analyticsInteractor();
      presenter.equipmentItemRepository = activityFilterEquipmentItemRepository();
      activity.presenter = presenter;
      // trainingNavigator and coachNavigator come from two separate navigator() calls.
      Navigator trainingNavigator = navigator();
      activity.trainingNavigator = trainingNavigator;
      Navigator coachNavigator = navigator();
      activity.coachNavigator = coachNavigator;
      dialogFactory();
      // primaryColor is checked twice in this method but never assigned to the activity.
      Preconditions.c(applicationComponent.primaryColor());
      activity.dateFormatter = new DateFormatter();
    }

    public final ChallengeRequester challengeRequester() {
      ChallengeRequester requester = new ChallengeRequester();
      requester.apiClient = apiClient();
      requester.mapper = new ChallengeMapper();
      requester.fitnessApiClient = fitnessApiClient();
      return requester;
    }

    public final MessageApiRepository messageApiRepository() {
      MessageApiRepository repository = MessageApiRepository_Factory.newInstance();
      MessageApiRepository_MembersInjector.injectRetrofitApiClient(repository, retrofitApiClient());
      MessageApiRepository_MembersInjector.injectMessageMapper(repository, new MessageMapper());
      return repository;
    }

    public final UserProfileImageInteractor userProfileImageInteractor() {
      UserProfileImageInteractor interactor = new UserProfileImageInteractor();
      // The repository gets its own UserMapper, and that mapper gets a separate UserDetails from
      // the one the repository receives.
      UserRepository repository = new UserRepository();
      repository.mapper = userMapper();
      repository.userDetails = userDetails();
      interactor.userRepository = repository;
      interactor.userDataMapper = new UserDataMapper();
      // The image upload chain is assembled inline. The requester comes from its generated
      // factory, with only apiClient set here.
      ImageUploaderInteractor interactor1 = new ImageUploaderInteractor();
      ImageUploadRequester requester = ImageUploadRequester_Factory.newInstance();
      requester.apiClient = apiClient();
      interactor1.requester = requester;
      interactor.imageUploaderInteractor = interactor1;
      interactor.syncWorkerManager = syncWorkerManager();
      return interactor;
    }

    @Override
    public final void inject(ProFeaturesActivity activity) {
      throw null;
    }

    @Override
    public final void inject(HabitSettingsDetailActivity activity) {
      ApplicationComponent applicationComponent = this.applicationComponent;
      AccentColor color = applicationComponent.accentColor();
      Preconditions.c(color);
      activity.accentColor = color;
      PrimaryColor color1 = applicationComponent.primaryColor();
      Preconditions.c(color1);
      activity.primaryColor = color1;
      activity.analyticsInteractor = analyticsInteractor();
      activity.habitSettingsDetailInteractor = new HabitSettingsDetailInteractor();
      activity.habitDataMapper = new HabitDataMapper();
      activity.habitFactory = habitFactory();
      activity.neoHealthGo = neoHealthGo();
      activity.habitStreakInteractor = habitStreakInteractor();
    }

    @Override
    public final void inject(ActivityDetailActivity activity) {
      ActivityDetailPresenter presenter = new ActivityDetailPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      // The first activityRepository() result is discarded. The interactor and the history
      // interactor each get their own later call.
      activityRepository();
      ActivityDetailInteractor interactor = new ActivityDetailInteractor();
      interactor.activityRepository = activityRepository();
      interactor.activityDefinitionRepository = activityDefinitionRepository();
      interactor.instructionRepository = new ActivityInstructionRepository();
      interactor.equipmentMapper = new ActivityEquipmentMapper();
      interactor.activityFactory = activityFactory();
      interactor.userDetails = userDetails();
      presenter.detailInteractor = interactor;
      ActivityHistoryInteractor interactor1 = new ActivityHistoryInteractor();
      interactor1.activityRepository = activityRepository();
      interactor1.userDetails = userDetails();
      presenter.historyInteractor = interactor1;
      presenter.userDetails = userDetails();
      Navigator navigator = navigator();
      presenter.navigator = navigator;
      presenter.analyticsInteractor = analyticsInteractor();
      activity.presenter = presenter;
      activity.userDetails = userDetails();
      ActivityDetailEquipmentAdapter adapter = new ActivityDetailEquipmentAdapter();
      adapter.imageLoader = imageLoader();
      // The equipmentAdapterDependency value is checked but not given to the adapter. The adapter
      // only receives imageLoader.
      Preconditions.c(applicationComponent.equipmentAdapterDependency());
      activity.equipmentAdapter = adapter;
      activity.navigator = navigator();
      activity.dialogFactory = dialogFactory();
      activity.becomeProController = becomeProController();
      activity.dateFormatter = new DateFormatter();
    }

    /**
     * Builds the club settings requester with a mapper that owns fresh navigation-item and
     * home-screen-settings mappers.
     */
    public final ClubAppSettingsRequester clubAppSettingsRequester() {
      ClubAppSettingsRequester requester = ClubAppSettingsRequester_Factory.newInstance();
      requester.apiClient = apiClient();
      ClubAppSettingsMapper mapper = new ClubAppSettingsMapper();
      mapper.navigationItemMapper = new NavigationItemMapper();
      mapper.customHomeScreenSettingsMapper = new CustomHomeScreenSettingsMapper();
      ClubAppSettingsRequester_MembersInjector.injectMapper(requester, mapper);
      ClubAppSettingsRequester_MembersInjector.injectApiResponseParser(requester,
          new ClubAppSettingsApiResponseParser());
      return requester;
    }

    /**
     * Like the user-settings requester, this one receives both apiClient and, through its members
     * injector, retrofitApiClient.
     */
    public final MessageRequester messageRequester() {
      MessageRequester requester = MessageRequester_Factory.newInstance();
      requester.apiClient = apiClient();
      MessageRequester_MembersInjector.injectMessageMapper(requester, new MessageMapper());
      MessageRequester_MembersInjector.injectUserDetails(requester, userDetails());
      MessageRequester_MembersInjector.injectRetrofitApiClient(requester, retrofitApiClient());
      return requester;
    }

    public final UserRequester userRequester() {
      UserRequester requester = UserRequester_Factory.newInstance();
      requester.apiClient = apiClient();
      UserRequester_MembersInjector.injectApiResponseParser(requester, new UserCurrentApiResponseParser());
      UserRequester_MembersInjector.injectUserMapper(requester, userMapper());
      // appPackage comes from applicationComponent and is checked before injection, the same
      // pattern used for colors and contexts.
      AppPackage appPackage = applicationComponent.appPackage();
      Preconditions.c(appPackage);
      UserRequester_MembersInjector.injectAppPackage(requester, appPackage);
      return requester;
    }

    @Override
    public final void inject(NeoHealthOnyxSettingsActivity activity) {
      NeoHealthOnyxSettingsPresenter presenter = new NeoHealthOnyxSettingsPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      ApplicationComponent applicationComponent = this.applicationComponent;
      // This checked context is discarded. The model gets userDetails(), neoHealthOnyx() and the
      // other builder results instead.
      Preconditions.c(applicationComponent.applicationContext());
      NeoHealthOnyxSettingsModel model = new NeoHealthOnyxSettingsModel();
      model.userDetails = userDetails();
      model.neoHealthOnyx = neoHealthOnyx();
      model.coachClientRepository = coachClientRepository();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.c(retriever);
      model.resourceRetriever = retriever;
      presenter.model = model;
      presenter.userDetails = userDetails();
      presenter.navigator = navigator();
      presenter.settingsBus = new NeoHealthSettingsBus();
      // This analyticsInteractor() result is not stored on the presenter.
      analyticsInteractor();
      presenter.bluetoothDeviceBondInteractor = bluetoothDeviceBondInteractor();
      presenter.neoHealthOnyxSe = neoHealthOnyxSe();
      // The presenter and the activity each receive separate neoHealthOnyxSe() results.
      presenter.neoHealthOnyx = neoHealthOnyx();
      activity.presenter = presenter;
      // primaryColor is checked but not assigned. Only accentColor is stored on this activity.
      Preconditions.c(applicationComponent.primaryColor());
      AccentColor color = applicationComponent.accentColor();
      Preconditions.c(color);
      activity.accentColor = color;
      activity.dateFormatter = new DateFormatter();
      activity.dialogFactory = dialogFactory();
      activity.userDetails = userDetails();
      activity.clubFeatures = clubFeatures();
      activity.neoHealthOnyxSe = neoHealthOnyxSe();
    }
  }
}
