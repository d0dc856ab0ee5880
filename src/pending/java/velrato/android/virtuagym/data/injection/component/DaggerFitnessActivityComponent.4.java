package velrato.android.virtuagym.data.injection.component;

import android.app.Activity;
import android.content.Context;
import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper;
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator;
import velrato.android.common.data.AppPackage;
import velrato.android.common.data.http.HttpRequester_MembersInjector;
import velrato.android.common.data.image.BitmapResizer;
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository;
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository_Factory;
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository_MembersInjector;
import velrato.android.common.domain.api.userprofile.UserProfileApiRepository;
import velrato.android.common.domain.api.userprofile.UserProfileApiRepository_Factory;
import velrato.android.common.domain.api.userprofile.UserProfileApiRepository_MembersInjector;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.db.clubfeatures.ClubFeatureRepository;
import velrato.android.common.domain.db.clubmember.ClubMemberDataMapper;
import velrato.android.common.domain.db.clubmember.ClubMemberInteractor;
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsRepository;
import velrato.android.common.domain.db.payment.iab.IABPaymentDataMapper;
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettingsMapper;
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper;
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper;
import velrato.android.common.domain.model.userprofile.UserProfileMapper;
import velrato.android.common.domain.multiclub.SwitchClub;
import velrato.android.common.domain.prefs.IClubPrefsDataMapper;
import velrato.android.common.domain.vimeothumbnail.VimeoMetaDetailRequester;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.screen.grantaccess.view.GrantAccessSettingsActivity;
import velrato.android.common.presentation.screen.pro.pricing.model.BecomeProInteractor;
import velrato.android.common.presentation.screen.webpage.view.WebPageActivity;
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController;
import velrato.android.features.connections.domain.model.healthconnect.HealthConnect;
import velrato.android.features.devices.domain.heartrate.BluetoothDeviceHeartRateInteractor;
import velrato.android.features.devices.domain.model.BluetoothDeviceBondInteractor;
import velrato.android.features.devices.domain.model.OpenBluetoothHeartRateController;
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGoHeartRateController;
import velrato.android.features.devices.domain.model.pulse.NeoHealthPulseController;
import velrato.android.features.devices.presentation.heartratebox.HeartRateSessionStateHelper;
import velrato.android.features.habits.domain.HabitBodyMetricDataInteractor;
import velrato.android.features.habits.domain.HabitWeekInteractor;
import velrato.android.features.habits.domain.db.habit.HabitDataMapper;
import velrato.android.features.habits.domain.db.habit.HabitRepository;
import velrato.android.features.habits.domain.db.habitstreak.HabitStreakInteractor;
import velrato.android.features.habits.domain.db.habitstreak.HabitStreakUpdateRepository;
import velrato.android.ui.activity.presentation.screen.workout.detail.model.ScheduleWorkoutInteractor;
import velrato.android.virtuagym.data.injection.module.FitnessLibraryNavigationModule;
import velrato.android.virtuagym.domain.api.clubevent.requester.ClubEventRequester;
import velrato.android.virtuagym.domain.db.clubevent.ClubEventDataMapper;
import velrato.android.virtuagym.domain.model.clubevent.ClubEventMapper;
import velrato.android.virtuagym.domain.reporting.BlockUserInteractor;
import velrato.android.virtuagym.domain.sync.task.clubevent.ClubEventSyncTask;
import velrato.android.virtuagym.domain.sync.task.clubevent.DownloadClubEvents;
import velrato.android.virtuagym.domain.sync.task.flexibleschedule.FlexibleScheduleBookedEventsSyncInteractor;
import velrato.android.virtuagym.domain.sync.task.flexibleschedule.FlexibleScheduleBookedEventsSyncTask;
import velrato.android.virtuagym.presentation.navigation.Navigator;
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachMembershipInteractor;
import velrato.android.virtuagym.presentation.screen.coach.membership.presenter.CoachMembershipPresenter;
import velrato.android.virtuagym.presentation.screen.coach.membership.view.CoachMembershipActivity;
import velrato.android.virtuagym.presentation.screen.coach.membership.view.CoachMembershipActivity_MembersInjector;
import velrato.android.virtuagym.presentation.screen.likers.stream.presenter.StreamItemLikersPresenter;
import velrato.android.virtuagym.presentation.screen.likers.stream.view.StreamItemLikersActivity;
import velrato.android.virtuagym.presentation.screen.profile.UserProfileActivity;
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.schedule.detail.model.ScheduleEventHeartRateSessionRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.schedule.detail.model.ScheduleEventRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.schedule.detail.presenter.ScheduleEventDetailPresenter;
import velrato.android.virtuagym.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity;
import velrato.android.virtuagym.presentation.screen.userlist.UserListBus;
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItemMapper;

import javax.inject.Provider;

/**
 * Dagger-generated component holder; the graph is wired by hand-written construction here, so
 * every object below is built fresh on each call unless a provider or the application component
 * supplies it.
 */
@DaggerGenerated
public final class DaggerFitnessActivityComponent {

    /**
     * Activity-scoped component that borrows app-wide objects from applicationComponent and takes
     * the current Activity and its Lifecycle through providers, so the same impl serves whichever
     * screen it was built for.
     */
    public static final class FitnessActivityComponentImpl implements FitnessActivityComponent {

        public final ApplicationComponent applicationComponent;
        public final FitnessLibraryNavigationModule fitnessLibraryNavigationModule;
        /**
         * Read through get() at injection time rather than stored, so presenters and helpers
         * receive the Activity this component was created with.
         */
        public Provider<Activity> activityProvider;
        public Provider<Lifecycle> lifecycleProvider;

        /**
         * Builds a new BecomeProController on every call; nothing here is cached, so two callers
         * get two controllers with separate dialog factories and user details.
         */
        public final BecomeProController getBecomeProController() {
            BecomeProController controller = new BecomeProController();
            // The Activity is fetched but never assigned, so the controller holds no reference to
            // it; removing this line changes nothing it receives, though it still calls the
            // provider.
            Activity activity = activityProvider.get();
            ResourceRetriever retriever = applicationComponent.resourceRetriever();
            // Preconditions.c rejects a null from the application component before the value is
            // stored, so a missing binding fails here during injection instead of later when the
            // controller uses it.
            Preconditions.c(retriever);
            controller.resourceRetriever = retriever;
            controller.dialogFactory = createDialogFactory();
            controller.userDetails = createUserDetails();
            return controller;
        }

        /**
         * Each call yields a new repository with a new HabitDataMapper; callers such as
         * getHabitStreakInteractor and getHabitWeekInteractor therefore never share one instance.
         */
        public final HabitRepository getHabitRepository() {
            HabitRepository repository = new HabitRepository();
            repository.userDetails = createUserDetails();
            repository.habitDataMapper = new HabitDataMapper();
            return repository;
        }

        /**
         * Assembles the interactor that schedules workouts from the activity and plan-definition
         * collaborators.
         */
        public final ScheduleWorkoutInteractor getScheduleWorkoutInteractor() {
            ScheduleWorkoutInteractor interactor = new ScheduleWorkoutInteractor();
            interactor.activityDataMapper = createActivityDataMapper();
            interactor.activityFactory = getActivityFactory();
            interactor.planInstanceDataMapper = new PlanInstanceDataMapper();
            interactor.planDefinitionRepository = createPlanDefinitionRepository();
            // The result is discarded; the interactor gets no userDetails from this method, so
            // only the side effects of building one occur.
            createUserDetails();
            return interactor;
        }

        @Override
        public final void injectStreamItemLikersActivity(StreamItemLikersActivity activity) {
            // The presenter is constructed in full before being assigned to the activity, so the
            // activity never sees a half-wired presenter.
            StreamItemLikersPresenter presenter = new StreamItemLikersPresenter();
            // Taken from the provider at injection time, so the presenter observes the lifecycle
            // of the screen being injected.
            presenter.lifecycle = lifecycleProvider.get();
            presenter.navigator = createNavigator();
            presenter.userListBus = new UserListBus();
            presenter.networkDetector = createNetworkDetector();
            // Built and discarded; the presenter has no message requester field set here.
            createMessageRequester();
            presenter.userListItemMapper = new UserListItemMapper();
            presenter.analyticsInteractor = createAnalyticsInteractor();
            presenter.userCompactApiRepository = getUserCompactApiRepository();
            activity.presenter = presenter;
        }

        @Override
        public final void injectWebPageActivity(WebPageActivity activity) {
            // The order of these assignments carries no dependency; each field gets an independent
            // new object.
            activity.presenter = getWebPagePresenter();
            activity.externalActionHandler = createExternalActionHandler();
            activity.permissionRequester = createPermissionRequester();
            activity.adjustResizeKeyboardHelper = new AdjustResizeKeyboardHelper();
        }

        /**
         * Each call creates a new interactor with its own data mapper and sync manager.
         */
        public final BecomeProInteractor getBecomeProInteractor() {
            BecomeProInteractor interactor = new BecomeProInteractor();
            interactor.iabPaymentDataMapper = new IABPaymentDataMapper();
            interactor.syncWorkerManager = createSyncWorkerManager();
            interactor.userDetails = createUserDetails();
            interactor.analyticsInteractor = createAnalyticsInteractor();
            return interactor;
        }

        /**
         * Both this interactor and the HabitWeekInteractor it holds receive their own
         * HabitBodyMetricDataInteractor and HabitRepository, built separately, not shared.
         */
        public final HabitStreakInteractor getHabitStreakInteractor() {
            HabitStreakInteractor interactor = new HabitStreakInteractor();
            interactor.habitRepository = getHabitRepository();
            interactor.habitWeekInteractor = getHabitWeekInteractor();
            interactor.userDetails = createUserDetails();
            interactor.habitStreakUpdateRepository = new HabitStreakUpdateRepository();
            interactor.habitActivityDataInteractor = getHabitActivityDataInteractor();
            // Wired inline rather than through a getter, so every streak interactor owns a
            // distinct body-metric interactor.
            HabitBodyMetricDataInteractor bodyMetricDataInteractor = new HabitBodyMetricDataInteractor();
            bodyMetricDataInteractor.bodyMetricRepository = getBodyMetricRepository();
            bodyMetricDataInteractor.habitFactory = getHabitFactory();
            bodyMetricDataInteractor.userDetails = createUserDetails();
            interactor.habitBodyMetricDataInteractor = bodyMetricDataInteractor;
            return interactor;
        }

        public final SocialUpdateApiRepository getSocialUpdateApiRepository() {
            // Created through the generated factory and then member-injected, so both the API
            // client and the mapper must be set before the instance is returned and used.
            SocialUpdateApiRepository instance = SocialUpdateApiRepository_Factory.newInstance();
            SocialUpdateApiRepository_MembersInjector.injectRetrofitApiClient(instance, createRetrofitApiClient());
            SocialUpdateApiRepository_MembersInjector.injectSocialUpdateMapper(instance, new SocialUpdateMapper());
            return instance;
        }

        // This component does not support injecting this activity.
        @Override
        public final void injectGrantAccessSettingsActivity(GrantAccessSettingsActivity activity) {
            // Always throws a NullPointerException, so calling this for
            // GrantAccessSettingsActivity fails at injection time instead of leaving its fields
            // unset.
            throw null;
        }

        @Override
        public final void injectScheduleEventDetailActivity(ScheduleEventDetailActivity activity) {
            // The activity and its presenter each receive their own image loader, user details,
            // navigator, club features and permission requester, built separately; they do not
            // share instances.
            activity.imageLoader = createImageLoader();
            activity.userDetails = createUserDetails();
            ScheduleEventDetailPresenter presenter = new ScheduleEventDetailPresenter();
            // The lifecycle comes from the provider, so the presenter follows the screen that owns
            // this component.
            presenter.lifecycle = lifecycleProvider.get();
            ScheduleEventRetrieveInteractor retrieveInteractor = new ScheduleEventRetrieveInteractor();
            retrieveInteractor.scheduleRequester = createScheduleRequester();
            retrieveInteractor.scheduleEventMapper = createScheduleEventMapper();
            retrieveInteractor.fitnessApiClient = createFitnessApiClient();
            presenter.retrieveInteractor = retrieveInteractor;
            presenter.userDetails = createUserDetails();
            presenter.clubFeatures = provideClubFeatures();
            // A fresh repository per injection; it is not shared with the one built by
            // getSwitchClub.
            ClubFeatureRepository clubFeatureRepository = new ClubFeatureRepository();
            clubFeatureRepository.clubFeatureMapper = new ClubFeatureMapper();
            presenter.clubFeatureRepository = clubFeatureRepository;
            // The club-event sync chain is assembled bottom-up (requester, then download step,
            // then task) because each level is stored in the field of the level above before the
            // task reaches the presenter.
            ClubEventSyncTask clubEventSyncTask = new ClubEventSyncTask();
            DownloadClubEvents downloadClubEvents = new DownloadClubEvents();
            ClubEventRequester clubEventRequester = new ClubEventRequester();
            clubEventRequester.clubEventMapper = new ClubEventMapper();
            // This requester gets its own API client, separate from the one given to the retrieve
            // interactor at the top of this method.
            clubEventRequester.fitnessApiClient = createFitnessApiClient();
            downloadClubEvents.clubEventRequester = clubEventRequester;
            downloadClubEvents.clubEventDataMapper = new ClubEventDataMapper();
            downloadClubEvents.userDetails = createUserDetails();
            downloadClubEvents.reminderNotificationController = createReminderNotificationController();
            clubEventSyncTask.downloadClubEvents = downloadClubEvents;
            clubEventSyncTask.syncPermissionInteractor = createSyncPermissionInteractor();
            presenter.clubEventSyncTask = clubEventSyncTask;
            // The booked-events task gets its own mappers, API client and reminder controller,
            // independent from those in the club-event task above.
            FlexibleScheduleBookedEventsSyncTask bookedEventsSyncTask = new FlexibleScheduleBookedEventsSyncTask();
            bookedEventsSyncTask.syncInteractor = new FlexibleScheduleBookedEventsSyncInteractor();
            bookedEventsSyncTask.fitnessApiClient = createFitnessApiClient();
            bookedEventsSyncTask.userDetails = createUserDetails();
            bookedEventsSyncTask.clubEventMapper = new ClubEventMapper();
            bookedEventsSyncTask.clubEventDataMapper = new ClubEventDataMapper();
            // Called for its side effects only; the task gets no club features here.
            provideClubFeatures();
            bookedEventsSyncTask.syncPermissionInteractor = createSyncPermissionInteractor();
            bookedEventsSyncTask.reminderNotificationController = createReminderNotificationController();
            presenter.bookedEventsSyncTask = bookedEventsSyncTask;
            presenter.syncWorkerManager = createSyncWorkerManager();
            presenter.clubRepository = createClubRepository();
            presenter.clubRequester = createClubRequester();
            presenter.activityCalorieCalculator = createActivityCalorieCalculator();
            presenter.navigator = createNavigator();
            presenter.analyticsInteractor = createAnalyticsInteractor();
            presenter.networkDetector = createNetworkDetector();
            presenter.externalActionHandler = createExternalActionHandler();
            presenter.bluetoothDeviceHeartRateInteractor = getBluetoothDeviceHeartRateInteractor();
            // The helper, the presenter and the heart-rate retrieve interactor each call
            // activityProvider.get() separately; all three assume the provider returns the
            // Activity of this screen.
            HeartRateSessionStateHelper helper = new HeartRateSessionStateHelper();
            helper.activity = this.activityProvider.get();
            presenter.heartRateSessionStateHelper = helper;
            presenter.activity = this.activityProvider.get();
            presenter.navigatorExternalDevices = createNavigatorExternalDevices();
            presenter.heartRateCardioSessionInteractor = createHeartRateCardioSessionInteractor();
            presenter.gpsCardioSessionInteractor = createGpsCardioSessionInteractor();
            presenter.activityRepository = createActivityRepository();
            // The second image loader is built and discarded; the activity keeps the one set at
            // the top of this method.
            createImageLoader();
            presenter.activityDataMapper = createActivityDataMapper();
            ScheduleEventHeartRateSessionRetrieveInteractor heartRateSessionRetrieveInteractor = new ScheduleEventHeartRateSessionRetrieveInteractor();
            heartRateSessionRetrieveInteractor.activity = this.activityProvider.get();
            presenter.heartRateSessionRetrieveInteractor = heartRateSessionRetrieveInteractor;
            // Copied to a local so the later primary and accent colour lookups read from the same
            // component reference.
            ApplicationComponent applicationComponent = this.applicationComponent;
            ResourceRetriever retriever = applicationComponent.resourceRetriever();
            Preconditions.c(retriever);
            presenter.resourceRetriever = retriever;
            presenter.durationFormatter = createDurationFormatter();
            presenter.permissionChecker = createPermissionChecker();
            presenter.neoHealthBeat = createNeoHealthBeat();
            presenter.clubMemberRepository = provideClubMemberRepository();
            activity.presenter = presenter;
            activity.dialogFactory = createDialogFactory();
            // The primary colour is only checked for null, never stored, so a missing primary
            // colour still aborts injection even though this activity does not use it.
            Preconditions.c(applicationComponent.primaryColor());
            AccentColor color = applicationComponent.accentColor();
            Preconditions.c(color);
            activity.accentColor = color;
            activity.dateFormatter = new DateFormatter();
            activity.permissionRequester = createPermissionRequester();
            // A new navigator that is separate from the presenter's, so navigation state is not
            // shared between activity and presenter.
            Navigator navigator = createNavigator();
            activity.navigator = navigator;
            activity.clubFeatures = provideClubFeatures();
        }

        /**
         * Gathers the controllers for each supported device family under one bond interactor; the
         * pulse controller is created directly with no dependencies.
         */
        public final BluetoothDeviceBondInteractor getBluetoothDeviceBondInteractor() {
            BluetoothDeviceBondInteractor interactor = new BluetoothDeviceBondInteractor();
            interactor.neoHealthOnyxController = createNeoHealthOnyxController();
            interactor.neoHealthOnyxSeController = createNeoHealthOnyxSeController();
            interactor.neoHealthGoController = createNeoHealthGoController();
            interactor.neoHealthPulseController = new NeoHealthPulseController();
            interactor.analyticsInteractor = createAnalyticsInteractor();
            // Uses context() here, while getBluetoothDeviceHeartRateInteractor and
            // getHealthConnect set their own context field from applicationContext(); keep the
            // choice per consumer when changing these.
            Context context = applicationComponent.context();
            Preconditions.c(context);
            interactor.context = context;
            return interactor;
        }

        /**
         * Builds a new week interactor on each call; no state is shared with the one inside
         * getHabitStreakInteractor.
         */
        public final HabitWeekInteractor getHabitWeekInteractor() {
            HabitWeekInteractor interactor = new HabitWeekInteractor();
            interactor.habitInteractor = getHabitInteractor();
            // These three results are discarded, so the interactor has no repository, factory or
            // duration calculator from them; only the effects of building them remain.
            getHabitRepository();
            getHabitFactory();
            new ActivityDurationCalculator();
            interactor.habitActivityDataInteractor = getHabitActivityDataInteractor();
            HabitBodyMetricDataInteractor bodyMetricDataInteractor = new HabitBodyMetricDataInteractor();
            bodyMetricDataInteractor.bodyMetricRepository = getBodyMetricRepository();
            bodyMetricDataInteractor.habitFactory = getHabitFactory();
            bodyMetricDataInteractor.userDetails = createUserDetails();
            interactor.habitBodyMetricDataInteractor = bodyMetricDataInteractor;
            interactor.userDetails = createUserDetails();
            interactor.clubFeatures = provideClubFeatures();
            return interactor;
        }

        /**
         * SwitchClub and its ClubMemberInteractor each call provideClubMemberRepository
         * separately; whether they share one repository depends on that provider.
         */
        public final SwitchClub getSwitchClub() {
            SwitchClub switchClub = new SwitchClub();
            ClubFeatureRepository clubFeatureRepository = new ClubFeatureRepository();
            clubFeatureRepository.clubFeatureMapper = new ClubFeatureMapper();
            switchClub.clubFeatureRepository = clubFeatureRepository;
            switchClub.clubRepository = createClubRepository();
            CustomHomeScreenSettingsRepository settingsRepository = new CustomHomeScreenSettingsRepository();
            settingsRepository.customHomeScreenSettingsMapper = new CustomHomeScreenSettingsMapper();
            switchClub.customHomeScreenSettingsRepository = settingsRepository;
            // Taken from the application component and checked for null, so club preferences come
            // from app scope while the other collaborators are built per call.
            IClubPrefsDataMapper mapper = applicationComponent.clubPrefsDataMapper();
            Preconditions.c(mapper);
            switchClub.clubPrefsDataMapper = mapper;
            switchClub.clubMemberRepository = provideClubMemberRepository();
            switchClub.analyticsInteractor = createAnalyticsInteractor();
            ClubMemberInteractor clubMemberInteractor = new ClubMemberInteractor();
            clubMemberInteractor.clubMemberDataMapper = new ClubMemberDataMapper();
            clubMemberInteractor.clubMemberRepository = provideClubMemberRepository();
            switchClub.clubMemberInteractor = clubMemberInteractor;
            switchClub.userDetails = createUserDetails();
            return switchClub;
        }

        @Override
        public final void injectCoachMembershipActivity(CoachMembershipActivity activity) {
            // The presenter is finished before it is handed to the generated member injector,
            // which assigns it to the activity.
            CoachMembershipPresenter presenter = new CoachMembershipPresenter();
            presenter.lifecycle = lifecycleProvider.get();
            presenter.coachIabInteractor = createCoachIabInteractor();
            presenter.coachMembershipInteractor = new CoachMembershipInteractor();
            presenter.syncWorkerManager = createSyncWorkerManager();
            // The navigator is built and discarded; this presenter never receives one.
            createNavigator();
            presenter.userDetails = createUserDetails();
            presenter.analyticsInteractor = createAnalyticsInteractor();
            presenter.networkDetector = createNetworkDetector();
            // Null is rejected before the value is stored, so injection fails at once if the
            // application component has no app package.
            AppPackage appPackage = applicationComponent.appPackage();
            Preconditions.c(appPackage);
            presenter.appPackage = appPackage;
            CoachMembershipActivity_MembersInjector.injectPresenter(activity, presenter);
            CoachMembershipActivity_MembersInjector.injectDialogFactory(activity, createDialogFactory());
        }

        @Override
        public final void injectUserProfileActivity(UserProfileActivity activity) {
            // The activity gets two UserProfileApiRepository instances with separate API clients
            // and mappers: one inside the retrieve interactor and one assigned directly below.
            activity.imageLoader = createImageLoader();
            UserProfileRetrieveInteractor retrieveInteractor = new UserProfileRetrieveInteractor();
            retrieveInteractor.userDetails = createUserDetails();
            retrieveInteractor.retrofitApiClient = createRetrofitApiClient();
            retrieveInteractor.socialUpdateMapper = new SocialUpdateMapper();
            // Each repository is created through its factory and then member-injected with the
            // client and mapper; using it before both injections leaves those fields unset.
            UserProfileApiRepository repository = UserProfileApiRepository_Factory.newInstance();
            UserProfileApiRepository_MembersInjector.injectRetrofitApiClient(repository, createRetrofitApiClient());
            UserProfileMapper mapper = new UserProfileMapper();
            // Each UserProfileMapper gets its own user details before it is injected into its
            // repository.
            mapper.userDetails = createUserDetails();
            UserProfileApiRepository_MembersInjector.injectUserProfileMapper(repository, mapper);
            retrieveInteractor.userProfileApiRepository = repository;
            activity.retrieveInteractor = retrieveInteractor;
            activity.socialUpdateApiRepository = getSocialUpdateApiRepository();
            activity.messageApiRepository = createMessageApiRepository();
            activity.userDetails = createUserDetails();
            ApplicationComponent applicationComponent = this.applicationComponent;
            PrimaryColor primaryColor = applicationComponent.primaryColor();
            Preconditions.c(primaryColor);
            activity.primaryColor = primaryColor;
            AccentColor accentColor = applicationComponent.accentColor();
            Preconditions.c(accentColor);
            activity.accentColor = accentColor;
            activity.deeplinkHandler = createDeeplinkHandler();
            activity.durationFormatter = createDurationFormatter();
            activity.navigator = createNavigator();
            VimeoMetaDetailRequester requester = new VimeoMetaDetailRequester();
            // The requester is member-injected before it is assigned, so its HTTP dependencies are
            // in place when the activity first uses it.
            HttpRequester_MembersInjector.inject(requester);
            activity.vimeoMetaDetailRequester = requester;
            UserProfileApiRepository profileApiRepository = UserProfileApiRepository_Factory.newInstance();
            UserProfileApiRepository_MembersInjector.injectRetrofitApiClient(profileApiRepository, createRetrofitApiClient());
            UserProfileMapper profileMapper = new UserProfileMapper();
            profileMapper.userDetails = createUserDetails();
            UserProfileApiRepository_MembersInjector.injectUserProfileMapper(profileApiRepository, profileMapper);
            activity.userProfileApiRepository = profileApiRepository;
            activity.permissionRequester = createPermissionRequester();
            activity.fitnessImageInteractor = createFitnessImageInteractor();
            activity.bitmapResizer = new BitmapResizer();
            activity.externalActionHandler = createExternalActionHandler();
            activity.userProfileImageInteractor = createUserProfileImageInteractor();
            activity.analyticsInteractor = createAnalyticsInteractor();
            activity.blockUserInteractor = new BlockUserInteractor();
            activity.reportPresenter = createReportPresenter();
            activity.clubFeatures = provideClubFeatures();
            activity.bodyCompositionInteractor = createBodyCompositionInteractor();
            activity.neoHealthOnyx = createNeoHealthOnyx();
            activity.dateFormatter = new DateFormatter();
            activity.baseApiClient = createBaseApiClient();
        }

        public final BluetoothDeviceHeartRateInteractor getBluetoothDeviceHeartRateInteractor() {
            BluetoothDeviceHeartRateInteractor interactor = new BluetoothDeviceHeartRateInteractor();
            interactor.neoHealthGo = createNeoHealthGo();
            interactor.neoHealthPulse = createNeoHealthPulse();
            interactor.neoHealthBeat = createNeoHealthBeat();
            interactor.polarDevice = createPolarDevice();
            interactor.garminDevice = createGarminDevice();
            interactor.myzoneDevice = provideMyzoneDevice();
            interactor.otherOpenBluetoothDevice = createOtherOpenBluetoothDevice();
            // The open-Bluetooth and NeoHealth Go controllers use context(), while the interactor
            // itself is given applicationContext().
            OpenBluetoothHeartRateController openController = new OpenBluetoothHeartRateController();
            ApplicationComponent applicationComponent = this.applicationComponent;
            Context context = applicationComponent.context();
            Preconditions.c(context);
            openController.context = context;
            interactor.openBluetoothHeartRateController = openController;
            NeoHealthGoHeartRateController goController = new NeoHealthGoHeartRateController();
            // This controller gets a NeoHealth Go instance separate from the interactor's
            // neoHealthGo field, since createNeoHealthGo is called twice.
            goController.neoHealthGo = createNeoHealthGo();
            Context goContext = applicationComponent.context();
            Preconditions.c(goContext);
            goController.context = goContext;
            interactor.neoHealthGoHeartRateController = goController;
            Context applicationContext = applicationComponent.applicationContext();
            Preconditions.c(applicationContext);
            interactor.context = applicationContext;
            return interactor;
        }

        /**
         * Only the context and resource retriever are set; club features and user details are
         * built and discarded, so HealthConnect gets neither from here.
         */
        public final HealthConnect getHealthConnect() {
            HealthConnect healthConnect = new HealthConnect();
            ApplicationComponent applicationComponent = this.applicationComponent;
            Context context = applicationComponent.applicationContext();
            Preconditions.c(context);
            healthConnect.context = context;
            provideClubFeatures();
            createUserDetails();
            ResourceRetriever retriever = applicationComponent.resourceRetriever();
            Preconditions.c(retriever);
            healthConnect.resourceRetriever = retriever;
            return healthConnect;
        }
    }
}
