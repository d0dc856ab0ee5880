package velrato.android.virtuagym.data.injection.component;

import android.app.Activity;
import android.content.Context;
import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator;
import velrato.android.activity_core.trainingsessions.domain.GpsCardioSessionInteractor;
import velrato.android.common.data.analytics.AnalyticsInteractor;
import velrato.android.common.data.api.ApiClient;
import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.data.api.errorhandling.ApiErrorHandler;
import velrato.android.common.data.session.SessionHandler;
import velrato.android.common.domain.api.BaseApiClient;
import velrato.android.common.domain.api.BaseApiClient_Factory;
import velrato.android.common.domain.api.BaseApiClient_MembersInjector;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.domain.url.AutologinUrlGenerator;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.audio.AudioPreferences;
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.screen.adminsettings.AdminSettingsActivity;
import velrato.android.common.presentation.screen.devsettings.model.DevSettingsModel;
import velrato.android.common.presentation.widget.dialog.feedback.FeedbackOptionsPresenter;
import velrato.android.common.presentation.widget.dialog.feedback.FeedbackOptionsPresenter_MembersInjector;
import velrato.android.common.presentation.widget.dialog.rate.ReviewDialogInteractor;
import velrato.android.common.presentation.widget.dialog.rate.ReviewDialogPresenter;
import velrato.android.features.habits.domain.HabitActivityDataInteractor;
import velrato.android.features.habits.domain.HabitCompletedBottomSheetInteractor;
import velrato.android.features.habits.domain.HabitFactory;
import velrato.android.features.habits.domain.HabitInteractor;
import velrato.android.features.habits.domain.db.habit.HabitDataMapper;
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityMapper;
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityRepository;
import velrato.android.features.heartrate.presentation.widget.FitzoneWebPageActivity;
import velrato.android.features.progress.domain.bmi.BmiInteractor;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricMapper;
import velrato.android.features.progress.domain.sync.bodymetric.BodyMetricSyncInteractor;
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlayerBus;
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlaylistFactory;
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityRestPlayer;
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.CardioActivityPlayer;
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.StrengthRepSetActivityPlayer;
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.StrengthTimeSetActivityPlayer;
import velrato.android.ui.activity.presentation.screen.activity.player.model.ActivityPlayerRetrieveInteractor;
import velrato.android.ui.activity.presentation.screen.training.gpsmap.view.GpsMapActivity;
import velrato.android.ui.activity.presentation.widget.activity.history.ActivityHistoryInteractor;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityPlayerViewBus;
import velrato.android.virtuagym.data.injection.module.FitnessLibraryNavigationModule;
import velrato.android.virtuagym.domain.api.schedule.requester.ScheduleRequester;
import velrato.android.virtuagym.domain.api.schedule.response.ScheduleApiResponseParser;
import velrato.android.virtuagym.domain.api.schedule.response.ScheduleEventApiResponseParser;
import velrato.android.virtuagym.domain.api.schedule.response.ScheduleEventDetailApiResponseParser;
import velrato.android.virtuagym.domain.model.schedule.ScheduleEventMapper;
import velrato.android.virtuagym.domain.prefs.TabTipPrefsInteractor;
import velrato.android.virtuagym.presentation.navigation.Navigator;
import velrato.android.virtuagym.presentation.screen.activity.player.model.ActivityPlayerController;
import velrato.android.virtuagym.presentation.screen.activity.player.presenter.ActivityPlayerControlsPresenter;
import velrato.android.virtuagym.presentation.screen.activity.player.presenter.ActivityPlayerPresenter;
import velrato.android.virtuagym.presentation.screen.activity.player.view.ActivityPlayerActivity;
import velrato.android.virtuagym.presentation.screen.challenge.ChallengeTimeFormatter;
import velrato.android.virtuagym.presentation.screen.challenge.detail.model.ChallengeDetailInteractor;
import velrato.android.virtuagym.presentation.screen.challenge.detail.presenter.ChallengeDetailPresenter;
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardInteractor;
import velrato.android.virtuagym.presentation.screen.challenge.detail.view.ChallengeDetailActivity;
import velrato.android.virtuagym.presentation.screen.club.switcher.model.ClubSwitcherItemMapper;
import velrato.android.virtuagym.presentation.screen.club.switcher.model.ClubSwitcherItemRepository;
import velrato.android.virtuagym.presentation.screen.club.switcher.model.ClubSwitcherRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.club.switcher.presenter.ClubSwitcherPresenter;
import velrato.android.virtuagym.presentation.screen.club.switcher.view.ClubSwitcherActivity;
import velrato.android.virtuagym.presentation.screen.club.switcher.view.ClubSwitcherAdapter;
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.AddClientPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.AddClientActivity;
import velrato.android.virtuagym.presentation.screen.group.membersearch.presenter.GroupMembersPresenter;
import velrato.android.virtuagym.presentation.screen.group.membersearch.view.GroupMembersActivity;
import velrato.android.virtuagym.presentation.screen.measurement.result.model.NeoHealthOnyxMeasurementMapper;
import velrato.android.virtuagym.presentation.screen.measurement.result.model.NeoHealthOnyxMeasurementModel;
import velrato.android.virtuagym.presentation.screen.measurement.result.presenter.NeoHealthOnyxMeasurementPresenter;
import velrato.android.virtuagym.presentation.screen.measurement.result.view.NeoHealthOnyxMeasurementActivity;
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItemFactory;
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.ScheduleFilterInteractor;
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.ScheduleFilterPrefsInteractor;
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.ScheduleInteractor;
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.ScheduleRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.schedule.overview.presenter.SchedulePresenter;
import velrato.android.virtuagym.presentation.screen.schedule.overview.view.ScheduleActivity;
import velrato.android.virtuagym.presentation.screen.settings.help.presenter.HelpSettingsPresenter;
import velrato.android.virtuagym.presentation.screen.settings.help.view.HelpSettingsActivity;
import velrato.android.virtuagym.presentation.screen.userlist.UserListBus;
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItemMapper;

import javax.inject.Provider;

/**
 * Dagger-generated component. Each inject or create method builds a fresh object graph on every
 * call, so nothing here is shared between two calls unless the applicationComponent itself returns
 * the same instance.
 */
@DaggerGenerated
public final class DaggerFitnessActivityComponent {

  /**
   * Holds the parent ApplicationComponent and the navigation module. Application-wide objects such
   * as colors, context, resources and the session handler come only from the applicationComponent.
   * Everything else is constructed here per request.
   */
  public static final class FitnessActivityComponentImpl implements FitnessActivityComponent {
    public final ApplicationComponent applicationComponent;

    public final FitnessLibraryNavigationModule navigationModule;

    /**
     * Provides the Activity being injected. It is read by presenters that need the host screen,
     * such as the player and feedback presenters.
     */
    public Provider<Activity> activityProvider;

    /**
     * Each presenter reads its lifecycle from this provider at injection time, so the provider
     * must be ready before any inject method runs.
     */
    public Provider<Lifecycle> lifecycleProvider;

    /**
     * Context bound for this activity scope. Only the review dialog presenter reads it; other
     * objects take a context from the applicationComponent.
     */
    public Provider<Context> bindContextProvider;

    @Override
    public final void injectChallengeDetailActivity(ChallengeDetailActivity activity) {
      // The result is discarded. Only the side effects of building the interactor happen here; the
      // presenter gets its own instance further down.
      createAnalyticsInteractor();
      // Calling getClass() on the argument throws a NullPointerException at once if a null
      // activity is passed. This happens before any field is written.
      activity.getClass();
      activity.imageLoader = imageLoader();
      ChallengeDetailPresenter presenter = new ChallengeDetailPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      ChallengeDetailInteractor detailInteractor = new ChallengeDetailInteractor();
      detailInteractor.challengeRequester = createChallengeRequester();
      detailInteractor.userDetails = createUserDetails();
      detailInteractor.retrofitApiClient = createRetrofitApiClient();
      presenter.challengeDetailInteractor = detailInteractor;
      ChallengeLeaderboardInteractor leaderboardInteractor = new ChallengeLeaderboardInteractor();
      leaderboardInteractor.retrofitApiClient = createRetrofitApiClient();
      presenter.challengeLeaderboardInteractor = leaderboardInteractor;
      presenter.analyticsInteractor = createAnalyticsInteractor();
      // Built and discarded, as is the duration formatter on the next line. The activity and the
      // time formatter each receive their own later instances.
      createDialogFactory();
      durationFormatter();
      presenter.userDetails = createUserDetails();
      presenter.navigator = navigator();
      presenter.activityBrowserResultSimpleHelper = createActivityBrowserResultSimpleHelper();
      // Result unused; only the activity repository is assigned to the presenter.
      bodyMetricRepository();
      presenter.activityRepository = activityRepository();
      presenter.syncWorkerManager = createSyncWorkerManager();
      presenter.clubFeatures = provideClubFeatures();
      presenter.bodyMetricDefinitionRepository = createBodyMetricDefinitionRepository();
      BodyMetricSyncInteractor bodyMetricSyncInteractor = new BodyMetricSyncInteractor();
      BodyMetricMapper mapper = new BodyMetricMapper();
      mapper.unitSystemConverter = bodyMetricUnitSystemConverter();
      bodyMetricSyncInteractor.bodyMetricMapper = mapper;
      presenter.bodyMetricSyncInteractor = bodyMetricSyncInteractor;
      ChallengeTimeFormatter timeFormatter = new ChallengeTimeFormatter();
      timeFormatter.durationFormatter = durationFormatter();
      // Copied into a local so that the context, the colors and the remote config below all come
      // from the same component reference.
      ApplicationComponent applicationComponent = this.applicationComponent;
      Context context = applicationComponent.context();
      // Preconditions.c rejects a null returned by the parent component. It fails injection rather
      // than leaving the time formatter with a null context.
      Preconditions.c(context);
      timeFormatter.context = context;
      presenter.challengeTimeFormatter = timeFormatter;
      activity.presenter = presenter;
      activity.dialogFactory = createDialogFactory();
      // The accent color is checked for null but not stored; this screen only keeps the primary
      // color.
      Preconditions.c(applicationComponent.accentColor());
      PrimaryColor color = applicationComponent.primaryColor();
      Preconditions.c(color);
      activity.primaryColor = color;
      activity.userDetails = createUserDetails();
      activity.becomeProController = provideBecomeProController();
      // Remote config is only null-checked here. If the parent returns null, injection fails after
      // every field above has already been set.
      Preconditions.c(applicationComponent.remoteConfig());
    }

    /**
     * Uses the application context rather than the activity-bound one, so the interactor does not
     * hold a reference to the screen. A null context fails before the constructor runs.
     */
    public final AnalyticsInteractor createAnalyticsInteractor() {
      Context context = applicationComponent.applicationContext();
      Preconditions.c(context);
      AnalyticsInteractor interactor = new AnalyticsInteractor(context);
      interactor.userDetails = createUserDetails();
      interactor.clubFeatures = provideClubFeatures();
      interactor.goalRetrieveInteractor = goalRetrieveInteractor();
      return interactor;
    }

    public final GpsCardioSessionInteractor gpsCardioSessionInteractor() {
      GpsCardioSessionInteractor interactor = new GpsCardioSessionInteractor();
      interactor.activityDataMapper = activityDataMapper();
      interactor.activityCalorieCalculator = createActivityCalorieCalculator();
      interactor.activityDefinitionRepository = createActivityDefinitionRepository();
      return interactor;
    }

    /**
     * Each call creates a new client with its own microservices and monolith factories. Callers
     * that call it twice get two separate instances.
     */
    public final RetrofitApiClient createRetrofitApiClient() {
      RetrofitApiClient client = new RetrofitApiClient();
      client.microservicesNetworkingFactory = provideMicroservicesNetworkingFactory();
      client.monolithRetrofitFactory = monolithRetrofitFactory();
      return client;
    }

    /**
     * Injects the club switcher. The adapter takes its primary color straight from the parent
     * component, so a null color stops injection before the adapter is attached.
     */
    @Override
    public final void injectClubSwitcherActivity(ClubSwitcherActivity activity) {
      ClubSwitcherPresenter presenter = new ClubSwitcherPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      ClubSwitcherRetrieveInteractor interactor = new ClubSwitcherRetrieveInteractor();
      ClubSwitcherItemRepository repository = new ClubSwitcherItemRepository();
      repository.itemMapper = new ClubSwitcherItemMapper();
      interactor.itemRepository = repository;
      interactor.userDetails = createUserDetails();
      presenter.retrieveInteractor = interactor;
      presenter.clubFeatures = provideClubFeatures();
      presenter.navigator = navigator();
      presenter.switchClub = provideSwitchClub();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.syncWorkerManager = createSyncWorkerManager();
      activity.presenter = presenter;
      ClubSwitcherAdapter adapter = new ClubSwitcherAdapter();
      adapter.imageLoader = imageLoader();
      PrimaryColor color = applicationComponent.primaryColor();
      Preconditions.c(color);
      adapter.primaryColor = color;
      activity.adapter = adapter;
    }

    @Override
    public final void injectGroupMembersActivity(GroupMembersActivity activity) {
      GroupMembersPresenter presenter = new GroupMembersPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.navigator = navigator();
      // A new UserListBus is created for each injection, so it only connects objects built within
      // this one call.
      presenter.userListBus = new UserListBus();
      presenter.networkDetector = createNetworkDetector();
      presenter.userListItemMapper = new UserListItemMapper();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.userDetails = createUserDetails();
      presenter.userCompactApiRepository = userCompactApiRepository();
      activity.presenter = presenter;
    }

    /**
     * Resource retriever comes from the parent and must not be null. A new ApiErrorHandler is
     * created for every client.
     */
    public final ApiClient createApiClient() {
      ApiClient client = new ApiClient();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.c(retriever);
      client.resourceRetriever = retriever;
      client.apiErrorHandler = new ApiErrorHandler();
      client.actAsOtherAccountProvider = actAsOtherAccountProvider();
      return client;
    }

    /**
     * The repository and the interactor each get their own userDetails instance from
     * createUserDetails.
     */
    public final HabitActivityDataInteractor createHabitActivityDataInteractor() {
      HabitActivityDataInteractor interactor = new HabitActivityDataInteractor();
      interactor.durationCalculator = new ActivityDurationCalculator();
      interactor.habitFactory = createHabitFactory();
      HabitActivityRepository repository = new HabitActivityRepository();
      repository.userDetails = createUserDetails();
      HabitActivityMapper mapper = new HabitActivityMapper();
      mapper.activityMapper = activityMapper();
      repository.habitActivityMapper = mapper;
      interactor.habitActivityRepository = repository;
      interactor.activityRepository = activityRepository();
      interactor.userDetails = createUserDetails();
      return interactor;
    }

    /**
     * Uses bindContextProvider, the activity-scoped context, and not the application context used
     * by the analytics interactor.
     */
    public final ReviewDialogPresenter reviewDialogPresenter() {
      ReviewDialogPresenter presenter = new ReviewDialogPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.context = bindContextProvider.get();
      presenter.reviewDialogInteractor = new ReviewDialogInteractor();
      presenter.userDetails = createUserDetails();
      return presenter;
    }

    /**
     * The session handler must be non-null or injection fails before any other field is set.
     */
    @Override
    public final void injectAdminSettingsActivity(AdminSettingsActivity activity) {
      SessionHandler handler = applicationComponent.sessionHandler();
      Preconditions.c(handler);
      activity.sessionHandler = handler;
      activity.dialogFactory = createDialogFactory();
      activity.userDetails = createUserDetails();
      activity.environmentInteractor = environmentInteractor();
      activity.syncWorkerManager = createSyncWorkerManager();
      activity.syncBus = new SyncBus();
      activity.devSettingsModel = new DevSettingsModel();
      Navigator navigator = navigator();
      // Null-checks the navigation module only. The navigator itself comes from navigator(), not
      // from the module.
      navigationModule.getClass();
      activity.navigator = navigator;
    }

    /**
     * Builds the whole activity player graph. Each player type, the controller and the activity
     * get separate ActivityPlayerBus and audio player instances. None of these buses are shared by
     * this code, so anything passed over a bus is only seen by whoever subscribes to that same
     * instance elsewhere.
     */
    @Override
    public final void injectActivityPlayerActivity(ActivityPlayerActivity activity) {
      ActivityPlayerPresenter presenter = new ActivityPlayerPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      // Result discarded; the history interactor gets its own repository below. The history
      // interactor itself is never assigned anywhere.
      activityRepository();
      ActivityHistoryInteractor historyInteractor = new ActivityHistoryInteractor();
      historyInteractor.activityRepository = activityRepository();
      historyInteractor.userDetails = createUserDetails();
      presenter.userDetails = createUserDetails();
      // Built once and discarded; the presenter gets the second instance.
      activityEditableDataSaveInteractor();
      presenter.activityEditableDataSaveInteractor = activityEditableDataSaveInteractor();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      ActivityPlayerControlsPresenter controlsPresenter = new ActivityPlayerControlsPresenter();
      controlsPresenter.lifecycle = lifecycleProvider.get();
      controlsPresenter.playerViewBus = new ActivityPlayerViewBus();
      controlsPresenter.playerBus = new ActivityPlayerBus();
      controlsPresenter.playlistFactory = new ActivityPlaylistFactory();
      // The controller has one player per set type (rep set, time set, cardio and rest), plus its
      // own audio player and bus.
      ActivityPlayerController controller = new ActivityPlayerController();
      StrengthRepSetActivityPlayer repSetPlayer = new StrengthRepSetActivityPlayer();
      repSetPlayer.audioPlayer = activityAudioPlayer();
      repSetPlayer.playerBus = new ActivityPlayerBus();
      controller.strengthRepSetPlayer = repSetPlayer;
      StrengthTimeSetActivityPlayer timeSetPlayer = new StrengthTimeSetActivityPlayer();
      timeSetPlayer.audioPlayer = activityAudioPlayer();
      timeSetPlayer.playerBus = new ActivityPlayerBus();
      controller.strengthTimeSetPlayer = timeSetPlayer;
      CardioActivityPlayer cardioPlayer = new CardioActivityPlayer();
      cardioPlayer.audioPlayer = activityAudioPlayer();
      cardioPlayer.playerBus = new ActivityPlayerBus();
      controller.cardioPlayer = cardioPlayer;
      ActivityRestPlayer restPlayer = new ActivityRestPlayer();
      restPlayer.audioPlayer = activityAudioPlayer();
      restPlayer.playerBus = new ActivityPlayerBus();
      controller.restPlayer = restPlayer;
      controller.audioPlayer = activityAudioPlayer();
      controller.playerBus = new ActivityPlayerBus();
      controlsPresenter.controller = controller;
      ActivityPlayerRetrieveInteractor retrieveInteractor = new ActivityPlayerRetrieveInteractor();
      retrieveInteractor.activityInfoRepository = activityInfoRepository();
      // Result unused; the retrieve interactor only receives the activity info repository.
      activityDataMapper();
      controlsPresenter.retrieveInteractor = retrieveInteractor;
      controlsPresenter.durationFormatter = durationFormatter();
      controlsPresenter.activityInfoInteractor = activityInfoInteractor();
      controlsPresenter.userDetails = createUserDetails();
      controlsPresenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.controlsPresenter = controlsPresenter;
      presenter.heartRateCardioSessionInteractor = heartRateCardioSessionInteractor();
      presenter.gpsCardioSessionInteractor = gpsCardioSessionInteractor();
      // The presenter keeps the host Activity from activityProvider, taken at injection time.
      presenter.activity = activityProvider.get();
      activity.presenter = presenter;
      activity.userDetails = createUserDetails();
      activity.navigator = navigator();
      // Result discarded; this activity has no dialog factory field set here.
      createDialogFactory();
      ApplicationComponent applicationComponent = this.applicationComponent;
      PrimaryColor primaryColor = applicationComponent.primaryColor();
      Preconditions.c(primaryColor);
      activity.primaryColor = primaryColor;
      AccentColor accentColor = applicationComponent.accentColor();
      Preconditions.c(accentColor);
      activity.accentColor = accentColor;
      activity.durationFormatter = durationFormatter();
      activity.playerBus = new ActivityPlayerBus();
    }

    public final AudioPreferences audioPreferences() {
      AudioPreferences preferences = new AudioPreferences();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.c(retriever);
      preferences.resourceRetriever = retriever;
      return preferences;
    }

    public final HabitCompletedBottomSheetInteractor habitCompletedBottomSheetInteractor() {
      HabitCompletedBottomSheetInteractor interactor = new HabitCompletedBottomSheetInteractor();
      interactor.habitDataMapper = new HabitDataMapper();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.c(retriever);
      interactor.resourceRetriever = retriever;
      interactor.habitStreakInteractor = provideHabitStreakInteractor();
      return interactor;
    }

    public final ScheduleEventMapper scheduleEventMapper() {
      ScheduleEventMapper mapper = new ScheduleEventMapper();
      mapper.activityDefinitionRepository = createActivityDefinitionRepository();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.c(retriever);
      mapper.resourceRetriever = retriever;
      return mapper;
    }

    /**
     * Injects the measurement result screen. The list item factory, composition interactor and
     * unit converter built below are discarded after construction.
     */
    @Override
    public final void injectNeoHealthOnyxMeasurementActivity(NeoHealthOnyxMeasurementActivity activity) {
      NeoHealthOnyxMeasurementPresenter presenter = new NeoHealthOnyxMeasurementPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      NeoHealthOnyxMeasurementModel model = new NeoHealthOnyxMeasurementModel();
      NeoHealthOnyxMeasurementMapper mapper = new NeoHealthOnyxMeasurementMapper();
      mapper.bodyMetricFactory = bodyMetricFactory();
      model.measurementMapper = mapper;
      model.bodyMetricDataMapper = bodyMetricDataMapper();
      model.analyticsInteractor = createAnalyticsInteractor();
      model.bodyCompositionListItemMapper = provideBodyCompositionListItemMapper();
      new BodyCompositionListItemFactory();
      bodyCompositionInteractor();
      bodyMetricUnitSystemConverter();
      presenter.model = model;
      presenter.navigator = navigator();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.neoHealthOnyxInteractor = neoHealthOnyxInteractor();
      presenter.neoHealthOnyxPrefs = neoHealthOnyxPrefs();
      presenter.bmiInteractor = new BmiInteractor();
      presenter.userDetails = createUserDetails();
      activity.presenter = presenter;
      activity.userDetails = createUserDetails();
    }

    @Override
    public final void injectHelpSettingsActivity(HelpSettingsActivity activity) {
      HelpSettingsPresenter presenter = new HelpSettingsPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      FeedbackOptionsPresenter feedbackPresenter = new FeedbackOptionsPresenter();
      // The feedback presenter reads lifecycle and activity from the same providers as the help
      // presenter. It gets them as separate calls.
      feedbackPresenter.lifecycle = lifecycleProvider.get();
      feedbackPresenter.activity = activityProvider.get();
      feedbackPresenter.externalActionHandler = createExternalActionHandler();
      feedbackPresenter.dialogFactory = createDialogFactory();
      feedbackPresenter.userDetails = createUserDetails();
      feedbackPresenter.clubInfoProvider = clubInfoProvider();
      // Runs the presenter's initialize step through the members injector, after all of its fields
      // are set. Calling it earlier would run it with unset dependencies.
      FeedbackOptionsPresenter_MembersInjector.injectInitialize(feedbackPresenter);
      presenter.feedbackOptionsPresenter = feedbackPresenter;
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
    }

    /**
     * Uses the context from the parent component; a null context fails injection.
     */
    public final AutologinUrlGenerator createAutologinUrlGenerator() {
      AutologinUrlGenerator generator = new AutologinUrlGenerator();
      Context context = applicationComponent.context();
      Preconditions.c(context);
      generator.context = context;
      generator.userDetails = createUserDetails();
      return generator;
    }

    public final HabitFactory createHabitFactory() {
      HabitFactory factory = new HabitFactory();
      factory.userDetails = createUserDetails();
      return factory;
    }

    /**
     * The two response parsers created here are discarded. Only the event detail parser is kept on
     * the requester.
     */
    public final ScheduleRequester createScheduleRequester() {
      ScheduleRequester requester = new ScheduleRequester();
      requester.apiClient = createApiClient();
      new ScheduleApiResponseParser();
      new ScheduleEventApiResponseParser();
      requester.eventDetailApiResponseParser = new ScheduleEventDetailApiResponseParser();
      requester.dateFormatter = new DateFormatter();
      requester.retrofitApiClient = createRetrofitApiClient();
      return requester;
    }

    @Override
    public final void injectFitzoneWebPageActivity(FitzoneWebPageActivity activity) {
      activity.presenter = provideWebPagePresenter();
      activity.externalActionHandler = createExternalActionHandler();
      activity.permissionRequester = createPermissionRequester();
      activity.keyboardHelper = new AdjustResizeKeyboardHelper();
      activity.clubFeatures = provideClubFeatures();
      activity.userDetails = createUserDetails();
      Navigator navigator = navigator();
      navigationModule.getClass();
      activity.navigator = navigator;
    }

    @Override
    public final void injectAddClientActivity(AddClientActivity activity) {
      AddClientPresenter presenter = new AddClientPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.addCoachClientRemoteInteractor = addCoachClientRemoteInteractor();
      presenter.coachClientDataMapper = provideCoachClientDataMapper();
      presenter.dateFormatter = new DateFormatter();
      presenter.networkDetector = createNetworkDetector();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
      activity.navigator = navigator();
      activity.dialogFactory = createDialogFactory();
      activity.keyboardHelper = new AdjustResizeKeyboardHelper();
    }

    /**
     * Built through the generated factory and members injector. The monolith factory is injected
     * first, then the microservices factory.
     */
    public final BaseApiClient createBaseApiClient() {
      BaseApiClient client = BaseApiClient_Factory.newInstance();
      BaseApiClient_MembersInjector.injectMonolithRetrofitFactory(client, monolithRetrofitFactory());
      BaseApiClient_MembersInjector.injectMicroServicesNetworkingFactory(client, provideMicroservicesNetworkingFactory());
      return client;
    }

    public final HabitInteractor habitInteractor() {
      HabitInteractor interactor = new HabitInteractor();
      interactor.habitDataMapper = new HabitDataMapper();
      interactor.habitRepository = provideHabitRepository();
      interactor.habitFactory = createHabitFactory();
      interactor.clubFeatures = provideClubFeatures();
      return interactor;
    }

    public final ScheduleRetrieveInteractor createScheduleRetrieveInteractor() {
      ScheduleRetrieveInteractor interactor = new ScheduleRetrieveInteractor();
      interactor.scheduleRequester = createScheduleRequester();
      interactor.fitnessApiClient = fitnessApiClient();
      interactor.dateFormatter = new DateFormatter();
      interactor.clubFeatures = provideClubFeatures();
      interactor.scheduleEventMapper = scheduleEventMapper();
      // Result discarded; the retrieve interactor has no userDetails field set.
      createUserDetails();
      return interactor;
    }

    /**
     * The resource retriever is fetched twice, once for the activity and once for the schedule
     * interactor. Each fetch is null-checked on its own.
     */
    @Override
    public final void injectScheduleActivity(ScheduleActivity activity) {
      ApplicationComponent applicationComponent = this.applicationComponent;
      SessionHandler handler = applicationComponent.sessionHandler();
      Preconditions.c(handler);
      activity.sessionHandler = handler;
      activity.navigator = navigator();
      activity.reviewDialogPresenter = reviewDialogPresenter();
      activity.syncBus = new SyncBus();
      activity.userDetails = createUserDetails();
      activity.externalActionHandler = createExternalActionHandler();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.c(retriever);
      activity.resourceRetriever = retriever;
      SchedulePresenter presenter = new SchedulePresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.navigator = navigator();
      presenter.userDetails = createUserDetails();
      ScheduleInteractor interactor = new ScheduleInteractor();
      // These two calls are discarded; the filter interactor gets its own user details and club
      // features below.
      createUserDetails();
      provideClubFeatures();
      ResourceRetriever interactorRetriever = applicationComponent.resourceRetriever();
      Preconditions.c(interactorRetriever);
      interactor.resourceRetriever = interactorRetriever;
      interactor.dateFormatter = new DateFormatter();
      ScheduleFilterInteractor filterInteractor = new ScheduleFilterInteractor();
      filterInteractor.userDetails = createUserDetails();
      filterInteractor.clubFeatures = provideClubFeatures();
      filterInteractor.retrofitApiClient = createRetrofitApiClient();
      filterInteractor.fitnessApiClient = fitnessApiClient();
      filterInteractor.activityDefinitionRepository = createActivityDefinitionRepository();
      filterInteractor.filterPrefsInteractor = new ScheduleFilterPrefsInteractor();
      interactor.filterInteractor = filterInteractor;
      // Builds a new retrieve interactor with its own requester, API clients and mapper. Nothing
      // is shared with the filter interactor.
      interactor.retrieveInteractor = createScheduleRetrieveInteractor();
      presenter.scheduleInteractor = interactor;
      presenter.networkDetector = createNetworkDetector();
      presenter.tabTipPrefsInteractor = new TabTipPrefsInteractor();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.clubFeatures = provideClubFeatures();
      activity.presenter = presenter;
      AccentColor color = applicationComponent.accentColor();
      Preconditions.c(color);
      activity.accentColor = color;
      // Dialog factory is built but not assigned.
      createDialogFactory();
    }

    /**
     * Only the external action handler and user details are injected. Any other fields of
     * GpsMapActivity are left untouched here.
     */
    @Override
    public final void injectGpsMapActivity(GpsMapActivity activity) {
      activity.externalActionHandler = createExternalActionHandler();
      activity.userDetails = createUserDetails();
    }
  }
}
