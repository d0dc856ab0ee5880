package velrato.android.virtuagym.data.injection.component;

import android.app.Activity;
import android.content.Context;
import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import velrato.android.activity_core.trainingsessions.domain.HeartRateCardioSessionInteractor;
import velrato.android.coaching.domain.api.client.requester.CoachClientRequester;
import velrato.android.coaching.domain.api.clubmember.permission.requester.MemberPermissionsRequester;
import velrato.android.coaching.domain.db.client.CoachClientSyncInteractor;
import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper;
import velrato.android.coaching.domain.db.medical.MedicalInfoFactory;
import velrato.android.coaching.domain.db.permission.MemberPermissionPrefsDataMapper;
import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository;
import velrato.android.coaching.domain.model.client.CoachClientMapper;
import velrato.android.coaching.domain.model.clubmember.permission.MemberPermissionsMapper;
import velrato.android.coaching.domain.model.coachprofile.CoachProfileMapper;
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper;
import velrato.android.common.data.image.BitmapResizer;
import velrato.android.common.data.session.SessionHandler;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.SpeedUnit;
import velrato.android.common.domain.api.banner.requester.BannerRequester;
import velrato.android.common.domain.api.banner.requester.BannerRequester_Factory;
import velrato.android.common.domain.api.banner.requester.BannerRequester_MembersInjector;
import velrato.android.common.domain.api.banner.response.BannerApiResponseParser;
import velrato.android.common.domain.api.club.requester.IClubRequester;
import velrato.android.common.domain.api.clubgoal.requester.ClubGoalRequester;
import velrato.android.common.domain.api.clubgoal.requester.ClubGoalRequester_Factory;
import velrato.android.common.domain.api.clubgoal.requester.ClubGoalRequester_MembersInjector;
import velrato.android.common.domain.api.clubgoal.response.ClubGoalApiResponseParser;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.db.banner.BannerDataMapper;
import velrato.android.common.domain.db.club.ClubDataMapper;
import velrato.android.common.domain.db.clubfeatures.ClubFeatureDataMapper;
import velrato.android.common.domain.db.clubgoal.ClubGoalDataMapper;
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentDataMapper;
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsDataMapper;
import velrato.android.common.domain.db.navigationitem.NavigationItemDataMapper;
import velrato.android.common.domain.model.banner.BannerMapper;
import velrato.android.common.domain.model.club.ClubJsonModelMapper;
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper;
import velrato.android.common.domain.prefs.ClubPrefsDataMapper;
import velrato.android.common.domain.prefs.IClubPrefsDataMapper;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.domain.sync.permissions.SyncPermissionInteractor;
import velrato.android.common.domain.sync.task.club.ClubAppSettingsSyncTask;
import velrato.android.common.domain.sync.task.club.ClubBannerSyncTask;
import velrato.android.common.domain.sync.task.club.ClubGoalSyncTask;
import velrato.android.common.domain.sync.task.club.ClubSyncTask;
import velrato.android.common.domain.sync.task.club.DownloadClubEntities;
import velrato.android.common.domain.sync.task.club.DownloadClubs;
import velrato.android.common.domain.sync.task.club.ReplaceClubAppSettings;
import velrato.android.common.domain.sync.worker.SyncWorkerManager;
import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.image.loader.ImageLoader;
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper;
import velrato.android.common.presentation.keyboard.SoftKeyboardController;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.features.connections.domain.model.healthconnect.HealthConnectActivityInteractor;
import velrato.android.features.connections.domain.model.healthconnect.HealthConnectActivityMapper;
import velrato.android.features.connections.domain.model.healthconnect.HealthConnectPermissionInteractor;
import velrato.android.features.connections.domain.model.healthconnect.VgHealthConnectClient;
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricMapper;
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository;
import velrato.android.features.progress.presentation.screen.detail.model.BodyMetricValueUnitFormatter;
import velrato.android.features.vod.domain.navigation.NavigatorVideoWorkout;
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutClubFilterInteractor;
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutVodFilterInteractor;
import velrato.android.features.vod.presentation.screen.overview.presenter.VideoWorkoutOverviewPresenter;
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutOverviewActivity;
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor;
import velrato.android.virtuagym.data.injection.module.FitnessLibraryNavigationModule;
import velrato.android.virtuagym.domain.coach.SwitchClubCoach;
import velrato.android.virtuagym.domain.sync.task.coach.CoachClientSync;
import velrato.android.virtuagym.domain.sync.task.coach.CoachClientSyncTask;
import velrato.android.virtuagym.domain.sync.task.coach.permissions.MemberPermissionsSyncTask;
import velrato.android.virtuagym.presentation.navigation.Navigator;
import velrato.android.virtuagym.presentation.screen.access.cma.presenter.CmaAccessPresenter;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.virtuagym.presentation.screen.access.virtuagym.view.AccessActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.model.IntakeModel;
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.presenter.IntakePresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.view.EditIntakeActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.goal.CoachClientGoalInteractor;
import velrato.android.virtuagym.presentation.screen.coach.professionalprofile.model.CoachProfileRemoteInteractor;
import velrato.android.virtuagym.presentation.screen.coach.professionalprofile.presenter.ProfessionalProfileEditorPresenter;
import velrato.android.virtuagym.presentation.screen.coach.professionalprofile.view.ProfessionalProfileEditorActivity;
import velrato.android.virtuagym.presentation.screen.onboarding.habit.presenter.HabitIntakePresenter;
import velrato.android.virtuagym.presentation.screen.onboarding.habit.view.HabitIntakeActivity;
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItemFactory;
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItemMapper;
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.presenter.PieChartItemMapper;
import velrato.android.virtuagym.presentation.screen.schedule.detail.presenter.CovidConfirmationPresenter;
import velrato.android.virtuagym.presentation.screen.schedule.detail.view.CovidConfirmationActivity;
import velrato.android.virtuagym.presentation.screen.schedule.webview.ScheduleWebviewActivity;
import velrato.android.virtuagym.presentation.widget.card.bodycomposition.model.BodyCompositionInteractor;

import javax.inject.Provider;

/**
 * Dagger component holding one activity's object graph; each inject method fills the fields of the
 * activity passed in.
 */
@DaggerGenerated
public final class DaggerFitnessActivityComponent {

    /**
     * Application-wide objects come from applicationComponent. Per-screen objects come from the
     * activity, lifecycle and context providers. Most collaborators are built new for every call
     * rather than shared.
     */
    public static final class FitnessActivityComponentImpl implements FitnessActivityComponent {
        /**
         * Parent component that supplies the application-scoped objects (context, resources, club
         * prefs, units, URLs). Every create method that reads from it depends on it being set.
         */
        public final ApplicationComponent applicationComponent;
        /**
         * Kept only so the video workout injection can dereference it; a null module makes that
         * injection throw.
         */
        public final FitnessLibraryNavigationModule navigationModule;
        /**
         * Read when a navigator needs the hosting Activity, so the hosting Activity must be
         * available before injection.
         */
        public Provider<Activity> activityProvider;
        /**
         * Presenters take their lifecycle from here at injection time, so it must be available
         * before an inject method runs.
         */
        public Provider<Lifecycle> lifecycleProvider;
        /**
         * Source of the context for the body composition mappers, which use it instead of the
         * application context.
         */
        public Provider<Context> contextProvider;

        /**
         * Builds the coach club-switch use case with fresh coach client, member permission and
         * club sync tasks. Each call returns a new, unshared graph.
         */
        public final SwitchClubCoach createSwitchClubCoach() {
            SwitchClubCoach switchClubCoach = new SwitchClubCoach();
            switchClubCoach.userDetails = createUserDetails();
            switchClubCoach.switchClub = createSwitchClub();
            // A fresh SyncBus is created here, and another for clubSyncTask below, so these two
            // never share an instance through this method.
            switchClubCoach.syncBus = new SyncBus();
            // The sync task is built before its CoachClientSync so that the sync can be fully
            // wired and attached at the end.
            CoachClientSyncTask coachClientSyncTask = new CoachClientSyncTask();
            CoachClientSync coachClientSync = new CoachClientSync();
            CoachClientSyncInteractor coachClientSyncInteractor = new CoachClientSyncInteractor();
            coachClientSyncInteractor.userDetails = createUserDetails();
            coachClientSyncInteractor.coachClientMapper = new CoachClientMapper();
            coachClientSync.coachClientSyncInteractor = coachClientSyncInteractor;
            // The same data mapper factory is called again below for clientDataMapper, so the two
            // fields may hold separate instances.
            coachClientSync.coachClientDataMapper = provideCoachClientDataMapper();
            coachClientSync.coachClientMapper = new CoachClientMapper();
            coachClientSync.coachApiClient = createCoachApiClient();
            coachClientSync.userDetails = createUserDetails();
            CoachClientRequester coachClientRequester = new CoachClientRequester();
            coachClientRequester.apiClient = createApiClient();
            coachClientRequester.coachClientMapper = new CoachClientMapper();
            coachClientRequester.coachApiClient = createCoachApiClient();
            coachClientSync.coachClientRequester = coachClientRequester;
            coachClientSync.addCoachClientRemoteInteractor = createAddCoachClientRemoteInteractor();
            coachClientSync.coachClientRepository = provideCoachClientRepository();
            coachClientSync.clientDataMapper = provideCoachClientDataMapper();
            coachClientSyncTask.coachClientSync = coachClientSync;
            coachClientSyncTask.userDetails = createUserDetails();
            switchClubCoach.coachClientSyncTask = coachClientSyncTask;
            // The permission sync needs only a requester and a prefs mapper. The coach API client
            // here comes from its own createCoachApiClient call.
            MemberPermissionsSyncTask memberPermissionsSyncTask = new MemberPermissionsSyncTask();
            MemberPermissionsRequester memberPermissionsRequester = new MemberPermissionsRequester();
            memberPermissionsRequester.memberPermissionsMapper = new MemberPermissionsMapper();
            memberPermissionsRequester.coachApiClient = createCoachApiClient();
            memberPermissionsSyncTask.memberPermissionsRequester = memberPermissionsRequester;
            MemberPermissionPrefsDataMapper memberPermissionPrefsDataMapper = new MemberPermissionPrefsDataMapper();
            new MemberPermissionsRepository();
            memberPermissionsSyncTask.memberPermissionPrefsDataMapper = memberPermissionPrefsDataMapper;
            switchClubCoach.memberPermissionsSyncTask = memberPermissionsSyncTask;
            // Club sync is wired in two halves: downloadClubs first, then downloadClubEntities
            // (banners, app settings, goals). Both are attached before the task is returned.
            ClubSyncTask clubSyncTask = new ClubSyncTask();
            DownloadClubs downloadClubs = new DownloadClubs();
            // Club requester and club prefs mapper come from the application component and are
            // passed through unchanged.
            IClubRequester clubRequester = applicationComponent.clubRequester();
            Preconditions.c(clubRequester);
            downloadClubs.clubRequester = clubRequester;
            ClubDataMapper clubDataMapper = new ClubDataMapper();
            new ClubJsonModelMapper();
            IClubPrefsDataMapper clubPrefsDataMapper = applicationComponent.clubPrefsDataMapper();
            Preconditions.c(clubPrefsDataMapper);
            // ClubDataMapper gets the application-scoped prefs mapper, while
            // ReplaceClubAppSettings below builds its own new ClubPrefsDataMapper.
            clubDataMapper.clubPrefsDataMapper = clubPrefsDataMapper;
            Preconditions.c(applicationComponent.platformUrl());
            createImageLoader();
            downloadClubs.clubDataMapper = clubDataMapper;
            downloadClubs.clubFeatureDataMapper = new ClubFeatureDataMapper();
            downloadClubs.clubSubscribedContentDataMapper = new ClubSubscribedContentDataMapper();
            downloadClubs.userDetails = createUserDetails();
            clubSyncTask.downloadClubs = downloadClubs;
            DownloadClubEntities downloadClubEntities = new DownloadClubEntities();
            ClubBannerSyncTask clubBannerSyncTask = new ClubBannerSyncTask();
            // BannerRequester is built through its factory, then its remaining members are
            // injected: apiClient directly, the parser and mapper through the members injector.
            BannerRequester bannerRequester = BannerRequester_Factory.newInstance();
            bannerRequester.apiClient = createApiClient();
            BannerRequester_MembersInjector.injectApiResponseParser(bannerRequester, new BannerApiResponseParser());
            BannerRequester_MembersInjector.injectBannerMapper(bannerRequester, new BannerMapper());
            clubBannerSyncTask.bannerRequester = bannerRequester;
            clubBannerSyncTask.bannerDataMapper = new BannerDataMapper();
            downloadClubEntities.clubBannerSyncTask = clubBannerSyncTask;
            ClubAppSettingsSyncTask clubAppSettingsSyncTask = new ClubAppSettingsSyncTask();
            // clubAppSettingsSyncTask and clubSyncTask each call createClubRepository, so they
            // receive separate repository objects from separate calls.
            clubAppSettingsSyncTask.clubRepository = createClubRepository();
            clubAppSettingsSyncTask.clubAppSettingsRequester = createClubAppSettingsRequester();
            ReplaceClubAppSettings replaceClubAppSettings = new ReplaceClubAppSettings();
            createClubAppSettingsRequester();
            replaceClubAppSettings.customHomeScreenSettingsDataMapper = new CustomHomeScreenSettingsDataMapper();
            replaceClubAppSettings.navigationItemDataMapper = new NavigationItemDataMapper();
            replaceClubAppSettings.clubPrefsDataMapper = new ClubPrefsDataMapper();
            clubAppSettingsSyncTask.replaceClubAppSettings = replaceClubAppSettings;
            downloadClubEntities.clubAppSettingsSyncTask = clubAppSettingsSyncTask;
            ClubGoalSyncTask clubGoalSyncTask = new ClubGoalSyncTask();
            clubGoalSyncTask.clubGoalDataMapper = new ClubGoalDataMapper();
            // Goal requester and goal mapper both need user details. Each gets the result of its
            // own createUserDetails call.
            ClubGoalRequester clubGoalRequester = ClubGoalRequester_Factory.newInstance();
            clubGoalRequester.apiClient = createApiClient();
            ClubGoalRequester_MembersInjector.injectApiResponseParser(clubGoalRequester, new ClubGoalApiResponseParser());
            ClubGoalMapper clubGoalMapper = new ClubGoalMapper();
            clubGoalMapper.userDetails = createUserDetails();
            ClubGoalRequester_MembersInjector.injectMapper(clubGoalRequester, clubGoalMapper);
            ClubGoalRequester_MembersInjector.injectUserDetails(clubGoalRequester, createUserDetails());
            clubGoalSyncTask.clubGoalRequester = clubGoalRequester;
            clubGoalSyncTask.userDetails = createUserDetails();
            downloadClubEntities.clubGoalSyncTask = clubGoalSyncTask;
            // Club features decide which club entities are downloaded alongside the clubs.
            downloadClubEntities.clubFeatures = provideClubFeatures();
            downloadClubEntities.userDetails = createUserDetails();
            clubSyncTask.downloadClubEntities = downloadClubEntities;
            clubSyncTask.clubRepository = createClubRepository();
            clubSyncTask.syncBus = new SyncBus();
            clubSyncTask.userDetails = createUserDetails();
            switchClubCoach.clubSyncTask = clubSyncTask;
            // The worker manager uses the application context, so it is not tied to this
            // activity's lifetime.
            switchClubCoach.syncWorkerManager = createSyncWorkerManager();
            return switchClubCoach;
        }

        @Override
        public final void injectProfessionalProfileEditor(ProfessionalProfileEditorActivity instance) {
            ProfessionalProfileEditorPresenter presenter = new ProfessionalProfileEditorPresenter();
            // The lifecycle is taken once, at injection time, and stored on the presenter.
            presenter.lifecycle = lifecycleProvider.get();
            presenter.networkDetector = createNetworkDetector();
            presenter.userDetails = createUserDetails();
            createImageLoader();
            ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
            Preconditions.c(resourceRetriever);
            presenter.resourceRetriever = resourceRetriever;
            presenter.imagePickerController = createImagePickerController();
            presenter.bitmapResizer = new BitmapResizer();
            presenter.userProfileImageInteractor = createUserProfileImageInteractor();
            // The remote interactor pairs the coach profile requester with a mapper that needs
            // user details to map profiles.
            CoachProfileRemoteInteractor coachProfileRemoteInteractor = new CoachProfileRemoteInteractor();
            coachProfileRemoteInteractor.coachProfileRequester = createCoachProfileRequester();
            CoachProfileMapper coachProfileMapper = new CoachProfileMapper();
            coachProfileMapper.userDetails = createUserDetails();
            coachProfileRemoteInteractor.coachProfileMapper = coachProfileMapper;
            coachProfileRemoteInteractor.userDetails = createUserDetails();
            presenter.coachProfileRemoteInteractor = coachProfileRemoteInteractor;
            presenter.navigator = createNavigator();
            Preconditions.c(applicationComponent.platformUrl());
            presenter.analyticsInteractor = createAnalyticsInteractor();
            instance.presenter = presenter;
            // The activity gets its own ImageLoader. createImageLoader returns a new instance on
            // every call.
            instance.imageLoader = createImageLoader();
            instance.dialogFactory = createDialogFactory();
            // Application-wide accent color used to theme the editor screen.
            AccentColor accentColor = applicationComponent.accentColor();
            Preconditions.c(accentColor);
            instance.accentColor = accentColor;
            // A new keyboard helper is created for each injection and never shared across
            // activities.
            instance.keyboardHelper = new AdjustResizeKeyboardHelper();
        }

        @Override
        public final void injectCmaAccess(CmaAccessActivity instance) {
            CmaAccessPresenter presenter = new CmaAccessPresenter();
            presenter.navigator = createNavigator();
            presenter.accessView = createAccessView();
            presenter.accessPresenter = createAccessPresenter();
            presenter.analyticsInteractor = createAnalyticsInteractor();
            ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
            Preconditions.c(resourceRetriever);
            presenter.resourceRetriever = resourceRetriever;
            // Uses the application context rather than the activity, so the presenter can outlive
            // a configuration change without holding the activity.
            Context context = applicationComponent.applicationContext();
            Preconditions.c(context);
            presenter.context = context;
            instance.presenter = presenter;
            createImageLoader();
            createUserDetails();
            SoftKeyboardController softKeyboardController = applicationComponent.softKeyboardController();
            Preconditions.c(softKeyboardController);
            instance.softKeyboardController = softKeyboardController;
            createDeeplinkHandler();
            Activity hostActivity = activityProvider.get();
            instance.dialogFactory = createDialogFactory();
            Preconditions.c(applicationComponent.accentColor());
            instance.keyboardHelper = new AdjustResizeKeyboardHelper();
            // The activity fetches the resource retriever separately from the presenter, so the
            // two fields come from two calls to the application component.
            ResourceRetriever activityResourceRetriever = applicationComponent.resourceRetriever();
            Preconditions.c(activityResourceRetriever);
            instance.resourceRetriever = activityResourceRetriever;
        }

        /**
         * Builds the body composition card interactor with its pie chart and list mappers. Each
         * call creates new mappers, formatter and repositories.
         */
        public final BodyCompositionInteractor createBodyCompositionInteractor() {
            BodyCompositionInteractor bodyCompositionInteractor = new BodyCompositionInteractor();
            PieChartItemMapper pieChartItemMapper = new PieChartItemMapper();
            // This context comes from the activity-level provider, not the application component.
            pieChartItemMapper.context = contextProvider.get();
            pieChartItemMapper.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
            pieChartItemMapper.bodyMetricDefinitionRepository = createBodyMetricDefinitionRepository();
            bodyCompositionInteractor.pieChartItemMapper = pieChartItemMapper;
            ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
            Preconditions.c(resourceRetriever);
            bodyCompositionInteractor.resourceRetriever = resourceRetriever;
            bodyCompositionInteractor.bodyCompositionListItemMapper = createBodyCompositionListItemMapper();
            bodyCompositionInteractor.bodyCompositionListItemFactory = new BodyCompositionListItemFactory();
            // A formatter local to this interactor. createBodyCompositionListItemMapper builds its
            // own separate formatter.
            BodyMetricValueUnitFormatter valueUnitFormatter = new BodyMetricValueUnitFormatter();
            valueUnitFormatter.durationFormatter = createDurationFormatter();
            valueUnitFormatter.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
            bodyCompositionInteractor.bodyMetricValueUnitFormatter = valueUnitFormatter;
            bodyCompositionInteractor.userDetails = createUserDetails();
            bodyCompositionInteractor.bodyMetricRepository = createBodyMetricRepository();
            bodyCompositionInteractor.bodyMetricDefinitionRepository = createBodyMetricDefinitionRepository();
            bodyCompositionInteractor.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
            return bodyCompositionInteractor;
        }

        /**
         * Builds the Health Connect activity import interactor around a fresh
         * VgHealthConnectClient bound to the application context.
         */
        public final HealthConnectActivityInteractor createHealthConnectActivityInteractor() {
            HealthConnectActivityInteractor healthConnectActivityInteractor = new HealthConnectActivityInteractor();
            VgHealthConnectClient healthConnectClient = new VgHealthConnectClient();
            Context context = applicationComponent.context();
            Preconditions.c(context);
            healthConnectClient.context = context;
            healthConnectActivityInteractor.healthConnectClient = healthConnectClient;
            healthConnectActivityInteractor.healthConnect = createHealthConnect();
            HealthConnectActivityMapper healthConnectActivityMapper = new HealthConnectActivityMapper();
            healthConnectActivityMapper.userDetails = createUserDetails();
            // Speed and distance units are resolved once here and fixed on the mapper. A later
            // unit change needs a new interactor.
            Preconditions.c(applicationComponent.unitSystem());
            SpeedUnit speedUnit = applicationComponent.speedUnit();
            Preconditions.c(speedUnit);
            healthConnectActivityMapper.speedUnit = speedUnit;
            DistanceUnit distanceUnit = applicationComponent.distanceUnit();
            Preconditions.c(distanceUnit);
            healthConnectActivityMapper.distanceUnit = distanceUnit;
            healthConnectActivityInteractor.healthConnectActivityMapper = healthConnectActivityMapper;
            healthConnectActivityInteractor.activityDataMapper = createActivityDataMapper();
            healthConnectActivityInteractor.userDetails = createUserDetails();
            healthConnectActivityInteractor.activityRepository = createActivityRepository();
            healthConnectActivityInteractor.activityFactory = createActivityFactory();
            // The permission interactor gets its own separate VgHealthConnectClient, not the one
            // created above.
            healthConnectActivityInteractor.healthConnectPermissionInteractor = createHealthConnectPermissionInteractor();
            return healthConnectActivityInteractor;
        }

        /**
         * Combines user details, club features and the act-as-other-account provider to decide
         * whether sync is allowed.
         */
        public final SyncPermissionInteractor createSyncPermissionInteractor() {
            SyncPermissionInteractor syncPermissionInteractor = new SyncPermissionInteractor();
            syncPermissionInteractor.userDetails = createUserDetails();
            syncPermissionInteractor.clubFeatures = provideClubFeatures();
            syncPermissionInteractor.actAsOtherAccountProvider = createActAsOtherAccountProvider();
            return syncPermissionInteractor;
        }

        @Override
        public final void injectHabitIntake(HabitIntakeActivity instance) {
            HabitIntakePresenter presenter = new HabitIntakePresenter();
            presenter.lifecycle = lifecycleProvider.get();
            presenter.habitWeekInteractor = provideHabitWeekInteractor();
            presenter.habitInteractor = createHabitInteractor();
            presenter.postIntakeNavigator = createPostIntakeNavigator();
            createUserDetails();
            presenter.analyticsInteractor = createAnalyticsInteractor();
            createPermissionChecker();
            instance.presenter = presenter;
        }

        @Override
        public final void injectVideoWorkoutOverview(VideoWorkoutOverviewActivity instance) {
            VideoWorkoutOverviewPresenter presenter = new VideoWorkoutOverviewPresenter();
            presenter.lifecycle = lifecycleProvider.get();
            presenter.videoWorkoutRetrieveInteractor = provideVideoWorkoutRetrieveInteractor();
            // The VOD filter needs only resources. The club filter below also needs the equipment
            // item repository.
            VideoWorkoutVodFilterInteractor vodFilterInteractor = new VideoWorkoutVodFilterInteractor();
            ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
            Preconditions.c(resourceRetriever);
            vodFilterInteractor.resourceRetriever = resourceRetriever;
            presenter.vodFilterInteractor = vodFilterInteractor;
            VideoWorkoutClubFilterInteractor clubFilterInteractor = new VideoWorkoutClubFilterInteractor();
            clubFilterInteractor.activityFilterEquipmentItemRepository = createActivityFilterEquipmentItemRepository();
            provideVideoWorkoutRetrieveInteractor();
            ResourceRetriever clubFilterResourceRetriever = applicationComponent.resourceRetriever();
            Preconditions.c(clubFilterResourceRetriever);
            clubFilterInteractor.resourceRetriever = clubFilterResourceRetriever;
            presenter.clubFilterInteractor = clubFilterInteractor;
            Navigator navigator = createNavigator();
            // null check on the navigation module
            navigationModule.getClass();
            presenter.navigator = navigator;
            // Video-specific navigator bound to the hosting Activity from activityProvider.
            NavigatorVideoWorkout navigatorVideoWorkout = new NavigatorVideoWorkout();
            navigatorVideoWorkout.activity = this.activityProvider.get();
            presenter.navigatorVideoWorkout = navigatorVideoWorkout;
            provideBecomeProController();
            presenter.userDetails = createUserDetails();
            presenter.clubFeatures = provideClubFeatures();
            presenter.analyticsInteractor = createAnalyticsInteractor();
            instance.presenter = presenter;
        }

        /**
         * Builds a list item mapper that formats metric values with its own formatter and unit
         * converter.
         */
        public final BodyCompositionListItemMapper createBodyCompositionListItemMapper() {
            BodyCompositionListItemMapper bodyCompositionListItemMapper = new BodyCompositionListItemMapper();
            bodyCompositionListItemMapper.context = contextProvider.get();
            bodyCompositionListItemMapper.bodyMetricDefinitionRepository = createBodyMetricDefinitionRepository();
            BodyMetricValueUnitFormatter valueUnitFormatter = new BodyMetricValueUnitFormatter();
            valueUnitFormatter.durationFormatter = createDurationFormatter();
            valueUnitFormatter.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
            bodyCompositionListItemMapper.bodyMetricValueUnitFormatter = valueUnitFormatter;
            createBodyMetricUnitSystemConverter();
            return bodyCompositionListItemMapper;
        }

        /**
         * Builds a permission interactor around a new Health Connect client on the application
         * context. Each call creates a separate client.
         */
        public final HealthConnectPermissionInteractor createHealthConnectPermissionInteractor() {
            HealthConnectPermissionInteractor healthConnectPermissionInteractor = new HealthConnectPermissionInteractor();
            VgHealthConnectClient healthConnectClient = new VgHealthConnectClient();
            Context context = applicationComponent.context();
            Preconditions.c(context);
            healthConnectClient.context = context;
            healthConnectPermissionInteractor.healthConnectClient = healthConnectClient;
            healthConnectPermissionInteractor.healthConnect = createHealthConnect();
            return healthConnectPermissionInteractor;
        }

        /**
         * Returns a new SyncWorkerManager on every call, always bound to the application context.
         */
        public final SyncWorkerManager createSyncWorkerManager() {
            SyncWorkerManager syncWorkerManager = new SyncWorkerManager();
            Context context = applicationComponent.applicationContext();
            Preconditions.c(context);
            syncWorkerManager.context = context;
            return syncWorkerManager;
        }

        @Override
        public final void injectEditIntake(EditIntakeActivity instance) {
            IntakePresenter presenter = new IntakePresenter();
            presenter.lifecycle = lifecycleProvider.get();
            ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
            Preconditions.c(resourceRetriever);
            presenter.resourceRetriever = resourceRetriever;
            IntakeModel intakeModel = new IntakeModel();
            intakeModel.medicalInfoRepository = provideMedicalInfoRepository();
            // The data mapper resolves medical info through the coach client repository, so that
            // repository must be able to supply the client.
            MedicalInfoDataMapper medicalInfoDataMapper = new MedicalInfoDataMapper();
            medicalInfoDataMapper.coachClientRepository = provideCoachClientRepository();
            medicalInfoDataMapper.medicalInfoMapper = new MedicalInfoMapper();
            intakeModel.medicalInfoDataMapper = medicalInfoDataMapper;
            createUserDetails();
            presenter.intakeModel = intakeModel;
            presenter.navigator = createNavigator();
            // The factory reads the coach client repository to build new medical info entries.
            MedicalInfoFactory medicalInfoFactory = new MedicalInfoFactory();
            medicalInfoFactory.coachClientRepository = provideCoachClientRepository();
            presenter.medicalInfoFactory = medicalInfoFactory;
            presenter.clubFeatures = provideClubFeatures();
            presenter.goalRetrieveInteractor = createGoalRetrieveInteractor();
            // Combines stored medical info with goal retrieval. It gets its own goal retrieve
            // interactor, separate from the presenter's.
            CoachClientGoalInteractor coachClientGoalInteractor = new CoachClientGoalInteractor();
            coachClientGoalInteractor.medicalInfoRepository = provideMedicalInfoRepository();
            coachClientGoalInteractor.goalRetrieveInteractor = createGoalRetrieveInteractor();
            presenter.coachClientGoalInteractor = coachClientGoalInteractor;
            presenter.analyticsInteractor = createAnalyticsInteractor();
            instance.presenter = presenter;
        }

        @Override
        public final void injectCovidConfirmation(CovidConfirmationActivity instance) {
            AccentColor accentColor = applicationComponent.accentColor();
            Preconditions.c(accentColor);
            instance.accentColor = accentColor;
            CovidConfirmationPresenter presenter = new CovidConfirmationPresenter();
            presenter.lifecycle = lifecycleProvider.get();
            instance.presenter = presenter;
        }

        /**
         * Returns a BodyMetricDataMapper with no fields set by this method. The database and
         * mapper are only resolved here.
         */
        public final BodyMetricDataMapper createBodyMetricDataMapper() {
            BodyMetricDataMapper bodyMetricDataMapper = new BodyMetricDataMapper();
            Preconditions.c(applicationComponent.database());
            new BodyMetricMapper().bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
            createUserDetails();
            return bodyMetricDataMapper;
        }

        /**
         * Builds the heart rate cardio session interactor. It needs activity definitions and a
         * calorie calculator to turn session data into stored activities.
         */
        public final HeartRateCardioSessionInteractor createHeartRateCardioSessionInteractor() {
            HeartRateCardioSessionInteractor heartRateCardioSessionInteractor = new HeartRateCardioSessionInteractor();
            heartRateCardioSessionInteractor.activityDataMapper = createActivityDataMapper();
            heartRateCardioSessionInteractor.activityCalorieCalculator = createActivityCalorieCalculator();
            heartRateCardioSessionInteractor.activityDefinitionRepository = createActivityDefinitionRepository();
            heartRateCardioSessionInteractor.userDetails = createUserDetails();
            return heartRateCardioSessionInteractor;
        }

        /**
         * Builds the display density settings interactor. Each call creates a new interactor with
         * freshly resolved activity factory and user details.
         */
        public final TrainingSettingsDisplayDensityInteractor createTrainingSettingsDisplayDensityInteractor() {
            TrainingSettingsDisplayDensityInteractor displayDensityInteractor = new TrainingSettingsDisplayDensityInteractor();
            displayDensityInteractor.activityFactory = createActivityFactory();
            displayDensityInteractor.userDetails = createUserDetails();
            ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
            Preconditions.c(resourceRetriever);
            displayDensityInteractor.resourceRetriever = resourceRetriever;
            return displayDensityInteractor;
        }

        @Override
        public final void injectAccess(AccessActivity instance) {
            instance.accessPresenter = createAccessPresenter();
            Preconditions.c(applicationComponent.accentColor());
            instance.accessView = createAccessView();
        }

        @Override
        public final void injectScheduleWebview(ScheduleWebviewActivity instance) {
            Preconditions.c(applicationComponent.virtuagymWebClient());
            // null check on the activity
            instance.getClass();
            // The session handler is application-scoped, so the web view shares session state with
            // the rest of the app.
            SessionHandler sessionHandler = applicationComponent.sessionHandler();
            Preconditions.c(sessionHandler);
            instance.sessionHandler = sessionHandler;
            instance.analyticsInteractor = createAnalyticsInteractor();
        }

        /**
         * Returns a new repository with a new mapper on every call. Callers never share one
         * instance through this method.
         */
        public final BodyMetricDefinitionRepository createBodyMetricDefinitionRepository() {
            BodyMetricDefinitionRepository bodyMetricDefinitionRepository = new BodyMetricDefinitionRepository();
            bodyMetricDefinitionRepository.bodyMetricDefinitionMapper = new BodyMetricDefinitionMapper();
            return bodyMetricDefinitionRepository;
        }

        /**
         * Creates a new ImageLoader on the application context with the platform URL set. Callers
         * that discard the result still trigger both lookups.
         */
        public final ImageLoader createImageLoader() {
            Context context = applicationComponent.context();
            Preconditions.c(context);
            ImageLoader imageLoader = new ImageLoader(context);
            // The platform URL must be set on the loader before it is used to resolve image
            // addresses.
            PlatformUrl platformUrl = applicationComponent.platformUrl();
            Preconditions.c(platformUrl);
            imageLoader.platformUrl = platformUrl;
            return imageLoader;
        }
    }
}
