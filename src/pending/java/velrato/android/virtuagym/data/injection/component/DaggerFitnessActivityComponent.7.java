package velrato.android.virtuagym.data.injection.component;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import androidx.lifecycle.Lifecycle;

import com.android.billingclient.api.BillingClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import velrato.android.common.data.api.AppInformationProvider;
import velrato.android.common.data.api.CertificateTransparencyProvider;
import velrato.android.common.data.api.MicroservicesNetworkingFactory;
import velrato.android.common.data.api.MonolithRetrofitFactory;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.SpeedUnit;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.db.clubmember.ClubMemberRepository;
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentRepository;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.domain.model.club.member.ClubMemberMapper;
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper;
import velrato.android.common.domain.model.group.GroupMapper;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.screen.webpage.presenter.WebPagePresenter;
import velrato.android.features.connections.domain.api.ExternalConnectionApiClient;
import velrato.android.features.connections.domain.api.connections.requester.UserConnectionApiRequester;
import velrato.android.features.connections.domain.model.googlefit.GoogleFitClient;
import velrato.android.features.connections.domain.model.googlefit.GoogleFitInteractor;
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGoServiceBus;
import velrato.android.features.devices.domain.model.thirdparty.myzone.MyzoneDevice;
import velrato.android.features.habits.presentation.screen.detail.HabitDetailActivity;
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailInteractor;
import velrato.android.features.habits.presentation.screen.settings.overview.model.HabitSettingsInteractor;
import velrato.android.features.progress.presentation.screen.log.view.ProgressLoggingActivity;
import velrato.android.features.vod.domain.model.VideoWorkoutClubItemMapper;
import velrato.android.features.vod.domain.model.VideoWorkoutVodItemMapper;
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutRetrieveInteractor;
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutVodFilterInteractor;
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItemMapper;
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryRepository;
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryRetrieveInteractor;
import velrato.android.ui.activity.presentation.screen.activity.history.presenter.ActivityHistoryPresenter;
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryActivity;
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryBus;
import velrato.android.ui.activity.presentation.screen.settings.training.presenter.TrainingSettingsPresenter;
import velrato.android.virtuagym.data.injection.module.FitnessLibraryNavigationModule;
import velrato.android.virtuagym.domain.db.notification.NotificationDataMapper;
import velrato.android.virtuagym.domain.db.notification.NotificationRepository;
import velrato.android.virtuagym.domain.model.notification.NotificationMapper;
import velrato.android.virtuagym.presentation.navigation.Navigator;
import velrato.android.virtuagym.presentation.screen.club.detail.model.ClubDetailItemMapper;
import velrato.android.virtuagym.presentation.screen.club.detail.presenter.ClubDetailPresenter;
import velrato.android.virtuagym.presentation.screen.club.detail.view.ClubDetailActivity;
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.presenter.ConnectionOverviewPresenter;
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionDeviceItemDelegateAdapter;
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity;
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionOverviewAdapter;
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionSupportedDevicesItemDelegateAdapter;
import velrato.android.virtuagym.presentation.screen.connectionoverview.device.NeoHealthBus;
import velrato.android.virtuagym.presentation.screen.connectionoverview.device.presenter.NeoHealthConnectionOverviewPresenter;
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.presenter.GoogleFitConnectionOverviewPresenter;
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.presenter.UserConnectionOverviewPresenter;
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.view.GoogleFitConnectionItemDelegateAdapter;
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.view.HealthConnectConnectionItemDelegateAdapter;
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.view.UserConnectionItemDelegateAdapter;
import velrato.android.virtuagym.presentation.screen.group.overview.GroupOverviewBus;
import velrato.android.virtuagym.presentation.screen.group.overview.model.GroupOverviewItemMapper;
import velrato.android.virtuagym.presentation.screen.group.overview.model.GroupOverviewItemRepository;
import velrato.android.virtuagym.presentation.screen.group.overview.presenter.GroupOverviewPresenter;
import velrato.android.virtuagym.presentation.screen.group.overview.view.GroupOverviewActivity;
import velrato.android.virtuagym.presentation.screen.myplan.view.MyPlanActivity;
import velrato.android.virtuagym.presentation.screen.notificationcenter.presenter.NotificationCenterPresenter;
import velrato.android.virtuagym.presentation.screen.notificationcenter.view.NotificationCenterActivity;
import velrato.android.virtuagym.presentation.screen.notificationcenter.view.NotificationCenterAdapter;
import velrato.android.virtuagym.presentation.screen.settings.training.view.TrainingSettingsActivity;
import velrato.android.virtuagym.presentation.screen.workout.browser.main.model.WorkoutBus;
import velrato.android.virtuagym.presentation.screen.workout.browser.main.model.WorkoutInteractor;
import velrato.android.virtuagym.presentation.screen.workout.browser.main.presenter.WorkoutOverviewPresenter;
import velrato.android.virtuagym.presentation.screen.workout.browser.main.view.WorkoutOverviewActivity;
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutCollectionRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutDurationFilterInteractor;
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorItemMapper;
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorItemRepository;
import velrato.android.virtuagym.presentation.screen.workout.filter.model.WorkoutFilterEquipmentItemMapper;
import velrato.android.virtuagym.presentation.screen.workout.filter.model.WorkoutFilterEquipmentItemRepository;
import velrato.android.virtuagym.presentation.screen.workout.filter.model.WorkoutFilterRetrieveInteractor;
import velrato.android.virtuagym.presentation.widget.headerimageview.HeaderImageViewActivity;

import javax.inject.Provider;

/**
 * Holder for the activity-scoped component implementation. The outer class has no members of its
 * own; all wiring lives in the nested class.
 */
@DaggerGenerated
public final class DaggerFitnessActivityComponent {

    /**
     * Builds each screen's object graph by field injection. Every provide method shown here
     * constructs fresh instances on each call, so two injections never share a mapper, repository
     * or interactor created here. Application-wide values come from applicationComponent instead.
     */
    public static final class FitnessActivityComponentImpl implements FitnessActivityComponent {
        /**
         * Source of app-wide values such as context, colours, units, package manager and resource
         * retriever. Each lookup in this class calls it again instead of caching the result.
         */
        public final ApplicationComponent applicationComponent;

        /**
         * Kept for the navigation bindings it supplies. None of the methods shown here read it
         * directly.
         */
        public final FitnessLibraryNavigationModule fitnessLibraryNavigationModule;

        /**
         * Activity-bound providers. Each get() is called at the point of use, so every presenter
         * receives whatever these providers return at injection time.
         */
        public Provider<Activity> activityProvider;

        public Provider<Lifecycle> lifecycleProvider;

        public Provider<BillingClient.Builder> billingClientBuilderProvider;

        public Provider<Context> contextProvider;

        /**
         * Wires the notification center. The presenter gets its own NotificationRepository with a
         * fresh NotificationMapper. Nothing is shared with the repository built for the group
         * overview screen.
         */
        @Override
        public final void injectNotificationCenterActivity(
            NotificationCenterActivity notificationCenterActivity) {
            NotificationCenterPresenter presenter = new NotificationCenterPresenter();
            // The lifecycle is fetched per presenter, so every presenter in this class reads it
            // from the same provider.
            presenter.lifecycle = lifecycleProvider.get();
            NotificationRepository notificationRepository = new NotificationRepository();
            notificationRepository.mapper = new NotificationMapper();
            presenter.notificationRepository = notificationRepository;
            presenter.notificationDataMapper = new NotificationDataMapper();
            presenter.syncWorkerManager = createSyncWorkerManager();
            presenter.analyticsInteractor = createAnalyticsInteractor();
            notificationCenterActivity.presenter = presenter;
            notificationCenterActivity.adapter = new NotificationCenterAdapter();
        }

        /**
         * The presenter and the activity each receive a separate createAudioPreferences() result.
         * Code that expects them to be one object must not rely on this wiring.
         */
        @Override
        public final void injectTrainingSettingsActivity(
            TrainingSettingsActivity trainingSettingsActivity) {
            TrainingSettingsPresenter presenter = new TrainingSettingsPresenter();
            presenter.lifecycle = lifecycleProvider.get();
            presenter.audioPreferences = createAudioPreferences();
            presenter.analyticsInteractor = createAnalyticsInteractor();
            presenter.densitySelectionInteractor = provideDensitySelectionInteractor();
            trainingSettingsActivity.presenter = presenter;
            trainingSettingsActivity.audioPreferences = createAudioPreferences();
        }

        /**
         * Mapper for club detail items. The platform URL comes from the application component and
         * passes through Preconditions.c before it is stored. Club features and user details are
         * new instances per call.
         */
        public final ClubDetailItemMapper provideClubDetailItemMapper() {
            ClubDetailItemMapper clubDetailItemMapper = new ClubDetailItemMapper();
            PlatformUrl platformUrl = applicationComponent.platformUrl();
            Preconditions.c(platformUrl);
            clubDetailItemMapper.platformUrl = platformUrl;
            clubDetailItemMapper.clubFeatures = provideClubFeatures();
            clubDetailItemMapper.imageLoader = createImageLoader();
            clubDetailItemMapper.userMapper = createUserMapper();
            clubDetailItemMapper.userDetails = createUserDetails();
            return clubDetailItemMapper;
        }

        /**
         * Networking factory for microservices. It uses applicationContext(), not context(), so it
         * holds the application-level context rather than an activity one. Certificate
         * transparency and app information providers are created new for each factory.
         */
        public final MicroservicesNetworkingFactory provideMicroservicesNetworkingFactory() {
            MicroservicesNetworkingFactory factory = new MicroservicesNetworkingFactory();
            factory.userDetails = createUserDetails();
            Context context = applicationComponent.applicationContext();
            Preconditions.c(context);
            factory.context = context;
            factory.userCredentialsProvider = createUserCredentialsProvider();
            factory.certificateTransparencyProvider = new CertificateTransparencyProvider();
            factory.appInformationProvider = new AppInformationProvider();
            factory.actAsOtherAccountProvider = provideActAsOtherAccountProvider();
            return factory;
        }

        /**
         * Assembles the video workout retrieve interactor from three freshly built parts: a VOD
         * filter interactor, a VOD item mapper and a club item mapper. Each part asks the
         * application component for its own resource retriever.
         */
        public final VideoWorkoutRetrieveInteractor provideVideoWorkoutRetrieveInteractor() {
            VideoWorkoutRetrieveInteractor videoWorkoutRetrieveInteractor = new VideoWorkoutRetrieveInteractor();
            VideoWorkoutVodFilterInteractor videoWorkoutVodFilterInteractor = new VideoWorkoutVodFilterInteractor();
            // Local copy so that the repeated application component lookups below read one
            // reference.
            ApplicationComponent applicationComponent = this.applicationComponent;
            ResourceRetriever filterResourceRetriever = applicationComponent.resourceRetriever();
            Preconditions.c(filterResourceRetriever);
            videoWorkoutVodFilterInteractor.resourceRetriever = filterResourceRetriever;
            videoWorkoutRetrieveInteractor.vodFilterInteractor = videoWorkoutVodFilterInteractor;
            VideoWorkoutVodItemMapper videoWorkoutVodItemMapper = new VideoWorkoutVodItemMapper();
            videoWorkoutVodItemMapper.clubFeatures = provideClubFeatures();
            videoWorkoutVodItemMapper.userDetails = createUserDetails();
            ResourceRetriever vodResourceRetriever = applicationComponent.resourceRetriever();
            Preconditions.c(vodResourceRetriever);
            videoWorkoutVodItemMapper.resourceRetriever = vodResourceRetriever;
            videoWorkoutRetrieveInteractor.vodItemMapper = videoWorkoutVodItemMapper;
            VideoWorkoutClubItemMapper videoWorkoutClubItemMapper = new VideoWorkoutClubItemMapper();
            ResourceRetriever clubResourceRetriever = applicationComponent.resourceRetriever();
            Preconditions.c(clubResourceRetriever);
            videoWorkoutClubItemMapper.resourceRetriever = clubResourceRetriever;
            videoWorkoutClubItemMapper.userDetails = createUserDetails();
            videoWorkoutClubItemMapper.durationFormatter = createDurationFormatter();
            videoWorkoutClubItemMapper.imageLoader = createImageLoader();
            videoWorkoutClubItemMapper.activityCalorieCalculator = createActivityCalorieCalculator();
            videoWorkoutRetrieveInteractor.clubItemMapper = videoWorkoutClubItemMapper;
            return videoWorkoutRetrieveInteractor;
        }

        /**
         * Builds the activity history chain from the inside out: item mapper, then repository,
         * then retrieve interactor, then presenter. Each part is complete before it is handed to
         * its owner.
         */
        @Override
        public final void injectActivityHistoryActivity(ActivityHistoryActivity activityHistoryActivity) {
            ActivityHistoryPresenter presenter = new ActivityHistoryPresenter();
            presenter.lifecycle = lifecycleProvider.get();
            ActivityHistoryRetrieveInteractor activityHistoryRetrieveInteractor = new ActivityHistoryRetrieveInteractor();
            activityHistoryRetrieveInteractor.activityDefinitionRepository = createActivityDefinitionRepository();
            ActivityHistoryRepository activityHistoryRepository = new ActivityHistoryRepository();
            activityHistoryRepository.userDetails = createUserDetails();
            ActivityHistoryItemMapper activityHistoryItemMapper = new ActivityHistoryItemMapper();
            ApplicationComponent applicationComponent = this.applicationComponent;
            // Speed and distance units are read from the application component when the screen is
            // injected, so the mapper holds the values current at that moment.
            SpeedUnit speedUnit = applicationComponent.speedUnit();
            Preconditions.c(speedUnit);
            activityHistoryItemMapper.speedUnit = speedUnit;
            DistanceUnit distanceUnit = applicationComponent.distanceUnit();
            Preconditions.c(distanceUnit);
            activityHistoryItemMapper.distanceUnit = distanceUnit;
            activityHistoryItemMapper.durationFormatter = createDurationFormatter();
            activityHistoryRepository.mapper = activityHistoryItemMapper;
            activityHistoryRetrieveInteractor.repository = activityHistoryRepository;
            presenter.retrieveInteractor = activityHistoryRetrieveInteractor;
            presenter.analyticsInteractor = createAnalyticsInteractor();
            activityHistoryActivity.presenter = presenter;
            activityHistoryActivity.bus = new ActivityHistoryBus();
        }

        /**
         * Wires the workout overview. Several collaborators are requested more than once, for
         * example createPlanDefinitionRepository() four times and provideClubFeatures() three
         * times. Each request yields its own object, so the filter, collection, equipment and
         * duration parts each hold a separate instance.
         */
        @Override
        public final void injectWorkoutOverviewActivity(WorkoutOverviewActivity workoutOverviewActivity) {
            WorkoutOverviewPresenter presenter = new WorkoutOverviewPresenter();
            presenter.lifecycle = lifecycleProvider.get();
            presenter.workoutBus = new WorkoutBus();
            presenter.userDetails = createUserDetails();
            presenter.navigator = createNavigator();
            WorkoutInteractor workoutInteractor = new WorkoutInteractor();
            workoutInteractor.planDefinitionFactory = createPlanDefinitionFactory();
            workoutInteractor.planDefinitionRepository = createPlanDefinitionRepository();
            presenter.workoutInteractor = workoutInteractor;
            presenter.analyticsInteractor = createAnalyticsInteractor();
            // This filter retrieve interactor is separate from the one built further down for the
            // duration filter. Each has its own plan definition repository.
            WorkoutFilterRetrieveInteractor filterRetrieveInteractor = new WorkoutFilterRetrieveInteractor();
            filterRetrieveInteractor.planDefinitionRepository = createPlanDefinitionRepository();
            presenter.filterRetrieveInteractor = filterRetrieveInteractor;
            WorkoutCollectionRetrieveInteractor collectionRetrieveInteractor = new WorkoutCollectionRetrieveInteractor();
            collectionRetrieveInteractor.goalRetrieveInteractor = createGoalRetrieveInteractor();
            // The collection interactor and the presenter each receive a separate
            // createWorkoutPreviewRetrieveInteractor() result.
            collectionRetrieveInteractor.workoutPreviewRetrieveInteractor = createWorkoutPreviewRetrieveInteractor();
            ApplicationComponent applicationComponent = this.applicationComponent;
            ResourceRetriever collectionResourceRetriever = applicationComponent.resourceRetriever();
            Preconditions.c(collectionResourceRetriever);
            collectionRetrieveInteractor.resourceRetriever = collectionResourceRetriever;
            collectionRetrieveInteractor.clubFeatures = provideClubFeatures();
            presenter.collectionRetrieveInteractor = collectionRetrieveInteractor;
            presenter.workoutPreviewRetrieveInteractor = createWorkoutPreviewRetrieveInteractor();
            // The equipment repository takes its context from the activity-scoped contextProvider,
            // not from the application component.
            WorkoutFilterEquipmentItemRepository equipmentItemRepository = new WorkoutFilterEquipmentItemRepository();
            equipmentItemRepository.context = contextProvider.get();
            equipmentItemRepository.planDefinitionRepository = createPlanDefinitionRepository();
            new WorkoutFilterEquipmentItemMapper();
            provideClubFeatures();
            createUserDetails();
            ClubSubscribedContentRepository clubSubscribedContentRepository = new ClubSubscribedContentRepository();
            ClubSubscribedContentMapper clubSubscribedContentMapper = new ClubSubscribedContentMapper();
            createUserDetails();
            clubSubscribedContentRepository.mapper = clubSubscribedContentMapper;
            clubSubscribedContentRepository.userDetails = createUserDetails();
            // Only the equipment repository is attached to the presenter among the objects built
            // from this point upward.
            presenter.equipmentItemRepository = equipmentItemRepository;
            presenter.goalRetrieveInteractor = createGoalRetrieveInteractor();
            ResourceRetriever presenterResourceRetriever = applicationComponent.resourceRetriever();
            Preconditions.c(presenterResourceRetriever);
            presenter.resourceRetriever = presenterResourceRetriever;
            // The duration filter gets its own WorkoutFilterRetrieveInteractor, separate from
            // presenter.filterRetrieveInteractor.
            WorkoutDurationFilterInteractor durationFilterInteractor = new WorkoutDurationFilterInteractor();
            ResourceRetriever durationResourceRetriever = applicationComponent.resourceRetriever();
            Preconditions.c(durationResourceRetriever);
            durationFilterInteractor.resourceRetriever = durationResourceRetriever;
            WorkoutFilterRetrieveInteractor durationFilterRetrieveInteractor = new WorkoutFilterRetrieveInteractor();
            durationFilterRetrieveInteractor.planDefinitionRepository = createPlanDefinitionRepository();
            durationFilterInteractor.filterRetrieveInteractor = durationFilterRetrieveInteractor;
            presenter.durationFilterInteractor = durationFilterInteractor;
            presenter.clubFeatures = provideClubFeatures();
            // The presenter is fully wired before it is assigned, so the activity never sees a
            // partly built presenter.
            workoutOverviewActivity.presenter = presenter;
            createDialogFactory();
            workoutOverviewActivity.becomeProController = provideBecomeProController();
            Preconditions.c(applicationComponent.accentColor());
            workoutOverviewActivity.navigator = createNavigator();
            createUserDetails();
        }

        /**
         * Wires the habit detail screen directly onto the activity, without a presenter.
         * HabitSettingsInteractor and the activity each call createHabitInteractor(), so they hold
         * different instances.
         */
        @Override
        public final void injectHabitDetailActivity(HabitDetailActivity habitDetailActivity) {
            habitDetailActivity.dateFormatter = new DateFormatter();
            HabitSettingsInteractor habitSettingsInteractor = new HabitSettingsInteractor();
            habitSettingsInteractor.habitInteractor = createHabitInteractor();
            ApplicationComponent applicationComponent = this.applicationComponent;
            ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
            Preconditions.c(resourceRetriever);
            habitSettingsInteractor.resourceRetriever = resourceRetriever;
            habitDetailActivity.habitSettingsInteractor = habitSettingsInteractor;
            habitDetailActivity.calendarTimeTraveler = createCalendarTimeTraveler();
            habitDetailActivity.habitWeekInteractor = provideHabitWeekInteractor();
            // The accent colour is read once and stored, so the activity keeps the colour in
            // effect at injection time.
            AccentColor accentColor = applicationComponent.accentColor();
            Preconditions.c(accentColor);
            habitDetailActivity.accentColor = accentColor;
            habitDetailActivity.habitStreakInteractor = provideHabitStreakInteractor();
            Navigator navigator = createNavigator();
            habitDetailActivity.navigator = navigator;
            habitDetailActivity.habitSettingsDetailInteractor = new HabitSettingsDetailInteractor();
            habitDetailActivity.neoHealthGo = createNeoHealthGo();
            habitDetailActivity.googleFit = createGoogleFit();
            habitDetailActivity.healthConnect = provideHealthConnect();
            habitDetailActivity.clubFeatures = provideClubFeatures();
            habitDetailActivity.analyticsInteractor = createAnalyticsInteractor();
            habitDetailActivity.userDetails = createUserDetails();
            habitDetailActivity.progressLoggingInteractor = createProgressLoggingInteractor();
            habitDetailActivity.bodyMetricRepository = createBodyMetricRepository();
            habitDetailActivity.bodyMetricDataMapper = createBodyMetricDataMapper();
            habitDetailActivity.habitInteractor = createHabitInteractor();
            habitDetailActivity.habitCompletedBottomSheetInteractor = provideHabitCompletedBottomSheetInteractor();
            habitDetailActivity.activityBrowserResultHelper = createActivityBrowserResultSimpleHelper();
            habitDetailActivity.activityEditableDataSaveInteractor = createActivityEditableDataSaveInteractor();
        }

        /**
         * Club features built from the application component's context() plus new user details.
         * Every caller gets a new ClubFeatures, so any state kept on one instance is not seen by
         * others.
         */
        public final ClubFeatures provideClubFeatures() {
            ClubFeatures clubFeatures = new ClubFeatures();
            Context context = applicationComponent.context();
            Preconditions.c(context);
            clubFeatures.context = context;
            clubFeatures.userDetails = createUserDetails();
            return clubFeatures;
        }

        /**
         * Retrofit factory for the monolith API. It is wired like the microservices factory but
         * also takes the platform URL. It too stores applicationContext() rather than context().
         */
        public final MonolithRetrofitFactory provideMonolithRetrofitFactory() {
            MonolithRetrofitFactory factory = new MonolithRetrofitFactory();
            ApplicationComponent applicationComponent = this.applicationComponent;
            PlatformUrl platformUrl = applicationComponent.platformUrl();
            Preconditions.c(platformUrl);
            factory.platformUrl = platformUrl;
            factory.userCredentialsProvider = createUserCredentialsProvider();
            factory.actAsOtherAccountProvider = provideActAsOtherAccountProvider();
            factory.certificateTransparencyProvider = new CertificateTransparencyProvider();
            factory.appInformationProvider = new AppInformationProvider();
            Context context = applicationComponent.applicationContext();
            Preconditions.c(context);
            factory.context = context;
            return factory;
        }

        /**
         * Web page presenter factory. The lifecycle is taken from lifecycleProvider when this
         * method is called, so the presenter is bound to that value.
         */
        public final WebPagePresenter provideWebPagePresenter() {
            WebPagePresenter presenter = new WebPagePresenter();
            presenter.lifecycle = lifecycleProvider.get();
            presenter.externalActionHandler = createExternalActionHandler();
            presenter.analyticsInteractor = createAnalyticsInteractor();
            presenter.userDetails = createUserDetails();
            return presenter;
        }

        /**
         * The progress logging presenter comes from a helper. The activity also gets its own
         * DateFormatter, dialog factory and club features.
         */
        @Override
        public final void injectProgressLoggingActivity(ProgressLoggingActivity progressLoggingActivity) {
            progressLoggingActivity.presenter = createProgressLoggingPresenter();
            progressLoggingActivity.dateFormatter = new DateFormatter();
            progressLoggingActivity.dialogFactory = createDialogFactory();
            progressLoggingActivity.clubFeatures = provideClubFeatures();
        }

        /**
         * Wires the connection overview. It contains three child presenters (Google Fit, user
         * connections and NeoHealth), each with its own lifecycle lookup and its own
         * collaborators, before they are attached to the parent presenter.
         */
        @Override
        public final void injectConnectionOverviewActivity(
            ConnectionOverviewActivity connectionOverviewActivity) {
            ConnectionOverviewPresenter presenter = new ConnectionOverviewPresenter();
            presenter.lifecycle = lifecycleProvider.get();
            presenter.connectionOverviewModel = createConnectionOverviewModel();
            GoogleFitConnectionOverviewPresenter googleFitPresenter = new GoogleFitConnectionOverviewPresenter();
            googleFitPresenter.lifecycle = lifecycleProvider.get();
            GoogleFitInteractor googleFitInteractor = new GoogleFitInteractor();
            googleFitInteractor.googleFit = createGoogleFit();
            // The Google Fit interactor holds the current activity from activityProvider. It is
            // tied to this activity instance and must not outlive it.
            googleFitInteractor.activity = activityProvider.get();
            googleFitInteractor.permissionRequester = createPermissionRequester();
            googleFitInteractor.permissionChecker = createPermissionChecker();
            createDialogFactory();
            GoogleFitClient googleFitClient = new GoogleFitClient();
            ApplicationComponent applicationComponent = this.applicationComponent;
            // The Google Fit client uses context() from the application component. The NeoHealth
            // presenter below instead uses contextProvider.
            Context context = applicationComponent.context();
            Preconditions.c(context);
            googleFitClient.context = context;
            googleFitInteractor.googleFitClient = googleFitClient;
            createExternalActionHandler();
            ResourceRetriever googleFitResourceRetriever = applicationComponent.resourceRetriever();
            Preconditions.c(googleFitResourceRetriever);
            googleFitInteractor.resourceRetriever = googleFitResourceRetriever;
            PrimaryColor primaryColor = applicationComponent.primaryColor();
            Preconditions.c(primaryColor);
            googleFitInteractor.primaryColor = primaryColor;
            googleFitPresenter.googleFitInteractor = googleFitInteractor;
            googleFitPresenter.googleFitActivityInteractor = createGoogleFitActivityInteractor();
            presenter.googleFitPresenter = googleFitPresenter;
            UserConnectionOverviewPresenter userConnectionPresenter = new UserConnectionOverviewPresenter();
            userConnectionPresenter.lifecycle = lifecycleProvider.get();
            userConnectionPresenter.fitbit = createFitbit();
            userConnectionPresenter.lifeFitness = createLifeFitness();
            // The user connection requester talks to the API through a new monolith Retrofit
            // factory made only for this client.
            UserConnectionApiRequester userConnectionApiRequester = new UserConnectionApiRequester();
            ExternalConnectionApiClient externalConnectionApiClient = new ExternalConnectionApiClient();
            externalConnectionApiClient.retrofitFactory = provideMonolithRetrofitFactory();
            userConnectionApiRequester.apiClient = externalConnectionApiClient;
            userConnectionPresenter.userConnectionApiRequester = userConnectionApiRequester;
            userConnectionPresenter.autologinUrlGenerator = createAutologinUrlGenerator();
            userConnectionPresenter.navigator = createNavigator();
            presenter.userConnectionPresenter = userConnectionPresenter;
            NeoHealthConnectionOverviewPresenter neoHealthPresenter = new NeoHealthConnectionOverviewPresenter();
            neoHealthPresenter.lifecycle = lifecycleProvider.get();
            neoHealthPresenter.connectionDeviceOverviewModel = createConnectionDeviceOverviewModel();
            neoHealthPresenter.navigator = createNavigator();
            neoHealthPresenter.externalDevicesNavigator = createNavigatorExternalDevices();
            provideClubFeatures();
            neoHealthPresenter.userDetails = createUserDetails();
            neoHealthPresenter.permissionRequester = createPermissionRequester();
            // The NeoHealth presenter and the parent presenter each get a new NeoHealthBus, so the
            // two fields refer to different bus objects.
            neoHealthPresenter.neoHealthBus = new NeoHealthBus();
            ResourceRetriever neoHealthResourceRetriever = applicationComponent.resourceRetriever();
            Preconditions.c(neoHealthResourceRetriever);
            neoHealthPresenter.resourceRetriever = neoHealthResourceRetriever;
            neoHealthPresenter.context = contextProvider.get();
            presenter.neoHealthPresenter = neoHealthPresenter;
            presenter.neoHealthGoServiceBus = new NeoHealthGoServiceBus();
            presenter.neoHealthBus = new NeoHealthBus();
            Preconditions.c(applicationComponent.packageManager());
            presenter.analyticsInteractor = createAnalyticsInteractor();
            createHealthConnectActivityInteractor();
            presenter.externalActionHandler = createExternalActionHandler();
            // The parent presenter and the activity each receive a separate provideHealthConnect()
            // result and a separate Health Connect permission interactor.
            presenter.healthConnect = provideHealthConnect();
            presenter.healthConnectPermissionInteractor = createHealthConnectPermissionInteractor();
            presenter.clubFeatures = provideClubFeatures();
            presenter.activityDataMapper = createActivityDataMapper();
            connectionOverviewActivity.presenter = presenter;
            connectionOverviewActivity.dialogFactory = createDialogFactory();
            // The list adapter is composed of one delegate adapter per row kind. Only the device
            // delegate needs the accent colour.
            ConnectionOverviewAdapter adapter = new ConnectionOverviewAdapter();
            ConnectionDeviceItemDelegateAdapter deviceItemDelegateAdapter = new ConnectionDeviceItemDelegateAdapter();
            AccentColor accentColor = applicationComponent.accentColor();
            Preconditions.c(accentColor);
            deviceItemDelegateAdapter.accentColor = accentColor;
            adapter.deviceItemDelegateAdapter = deviceItemDelegateAdapter;
            adapter.supportedDevicesItemDelegateAdapter = new ConnectionSupportedDevicesItemDelegateAdapter();
            adapter.googleFitItemDelegateAdapter = new GoogleFitConnectionItemDelegateAdapter();
            adapter.healthConnectItemDelegateAdapter = new HealthConnectConnectionItemDelegateAdapter();
            adapter.userConnectionItemDelegateAdapter = new UserConnectionItemDelegateAdapter();
            connectionOverviewActivity.adapter = adapter;
            connectionOverviewActivity.externalActionHandler = createExternalActionHandler();
            connectionOverviewActivity.healthConnectPermissionInteractor = createHealthConnectPermissionInteractor();
            connectionOverviewActivity.healthConnect = provideHealthConnect();
            connectionOverviewActivity.googleFit = createGoogleFit();
        }

        /**
         * Group overview wiring. Its NotificationRepository is a new instance with its own mapper,
         * separate from the notification center's repository.
         */
        @Override
        public final void injectGroupOverviewActivity(GroupOverviewActivity groupOverviewActivity) {
            GroupOverviewPresenter presenter = new GroupOverviewPresenter();
            presenter.lifecycle = lifecycleProvider.get();
            GroupOverviewItemRepository groupOverviewItemRepository = new GroupOverviewItemRepository();
            groupOverviewItemRepository.mapper = new GroupOverviewItemMapper();
            presenter.groupOverviewItemRepository = groupOverviewItemRepository;
            presenter.groupOverviewBus = new GroupOverviewBus();
            presenter.navigator = createNavigator();
            presenter.syncWorkerManager = createSyncWorkerManager();
            new SyncBus();
            presenter.analyticsInteractor = createAnalyticsInteractor();
            presenter.retrofitApiClient = createRetrofitApiClient();
            presenter.userDetails = createUserDetails();
            presenter.groupMapper = new GroupMapper();
            NotificationRepository notificationRepository = new NotificationRepository();
            notificationRepository.mapper = new NotificationMapper();
            presenter.notificationRepository = notificationRepository;
            groupOverviewActivity.presenter = presenter;
        }

        /**
         * Club member repository with new user details and a new mapper on each call.
         */
        public final ClubMemberRepository provideClubMemberRepository() {
            ClubMemberRepository clubMemberRepository = new ClubMemberRepository();
            clubMemberRepository.userDetails = createUserDetails();
            clubMemberRepository.mapper = new ClubMemberMapper();
            return clubMemberRepository;
        }

        /**
         * Myzone device support depends on the package manager. Club features and user details are
         * new instances per call.
         */
        public final MyzoneDevice provideMyzoneDevice() {
            MyzoneDevice myzoneDevice = new MyzoneDevice();
            myzoneDevice.clubFeatures = provideClubFeatures();
            ApplicationComponent applicationComponent = this.applicationComponent;
            PackageManager packageManager = applicationComponent.packageManager();
            Preconditions.c(packageManager);
            myzoneDevice.packageManager = packageManager;
            ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
            Preconditions.c(resourceRetriever);
            myzoneDevice.resourceRetriever = resourceRetriever;
            myzoneDevice.userDetails = createUserDetails();
            return myzoneDevice;
        }

        /**
         * Workout editor repository. The mapper is fully configured before it is attached, and it
         * asks the application component for its own resource retriever.
         */
        public final WorkoutEditorItemRepository provideWorkoutEditorItemRepository() {
            WorkoutEditorItemRepository workoutEditorItemRepository = new WorkoutEditorItemRepository();
            WorkoutEditorItemMapper workoutEditorItemMapper = new WorkoutEditorItemMapper();
            ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
            Preconditions.c(resourceRetriever);
            workoutEditorItemMapper.resourceRetriever = resourceRetriever;
            workoutEditorItemMapper.userDetails = createUserDetails();
            workoutEditorItemMapper.durationFormatter = createDurationFormatter();
            workoutEditorItemMapper.activityMapper = createActivityMapper();
            workoutEditorItemRepository.mapper = workoutEditorItemMapper;
            return workoutEditorItemRepository;
        }

        /**
         * This screen receives only an analytics interactor.
         */
        @Override
        public final void injectMyPlanActivity(MyPlanActivity myPlanActivity) {
            myPlanActivity.analyticsInteractor = createAnalyticsInteractor();
        }

        /**
         * The club detail presenter receives a new item mapper from provideClubDetailItemMapper().
         * That mapper's user details are separate from presenter.userDetails.
         */
        @Override
        public final void injectClubDetailActivity(ClubDetailActivity clubDetailActivity) {
            clubDetailActivity.dialogFactory = createDialogFactory();
            ClubDetailPresenter presenter = new ClubDetailPresenter();
            presenter.lifecycle = lifecycleProvider.get();
            presenter.userDetails = createUserDetails();
            presenter.clubRepository = createClubRepository();
            presenter.clubRequester = createClubRequester();
            presenter.syncWorkerManager = createSyncWorkerManager();
            presenter.switchClub = provideSwitchClub();
            presenter.networkDetector = createNetworkDetector();
            presenter.itemMapper = provideClubDetailItemMapper();
            presenter.analyticsInteractor = createAnalyticsInteractor();
            presenter.navigator = createNavigator();
            clubDetailActivity.presenter = presenter;
        }

        /**
         * The header image screen needs only an image loader and user details.
         */
        @Override
        public final void injectHeaderImageViewActivity(HeaderImageViewActivity headerImageViewActivity) {
            headerImageViewActivity.imageLoader = createImageLoader();
            headerImageViewActivity.userDetails = createUserDetails();
        }
    }
}
