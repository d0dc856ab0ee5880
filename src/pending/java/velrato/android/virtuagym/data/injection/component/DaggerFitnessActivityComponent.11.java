package velrato.android.virtuagym.data.injection.component;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import velrato.android.activity_core.domain.db.planinstance.DeletePlanInstanceInteractor;
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper;
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDurationInteractor;
import velrato.android.coaching.domain.api.credit.requester.ClubMemberCreditApiRequester;
import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository;
import velrato.android.coaching.domain.model.credit.ClubMemberCreditHistoryItemMapper;
import velrato.android.coaching.domain.model.credit.ClubMemberCreditMapper;
import velrato.android.common.data.home.PromotionInteractor;
import velrato.android.common.data.image.BitmapResizer;
import velrato.android.common.data.network.NetworkDetector;
import velrato.android.common.data.remoteconfig.FirebaseRemoteConfigInteractor;
import velrato.android.common.data.session.SessionHandler;
import velrato.android.common.domain.access.vg_oauth.VgOauthAccessRequester;
import velrato.android.common.domain.api.access.requester.IAccessRequester;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.domain.unitsystem.WeightUnitSystem;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.google.smartlock.presenter.GoogleSmartLockPresenter;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.widget.dialog.DialogFactory;
import velrato.android.credit_history.screen.credits.CreditDetailActivity;
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyxMeasurementBus;
import velrato.android.features.devices.domain.model.onyx.response.NeoHealthOnyxMeasurementResponseDecoder;
import velrato.android.features.devices.domain.model.pulse.NeoHealthPulse;
import velrato.android.features.devices.domain.model.thirdparty.other.OtherOpenBluetoothDevice;
import velrato.android.ui.activity.presentation.screen.training.onboarding.presenter.TrainingDetailsOnboardingPresenter;
import velrato.android.virtuagym.data.location.LocationSettingsBus;
import velrato.android.virtuagym.data.location.LocationSettingsController;
import velrato.android.virtuagym.data.wifi.WifiConnectInteractor;
import velrato.android.virtuagym.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper;
import velrato.android.virtuagym.domain.db.notification.NotificationRepository;
import velrato.android.virtuagym.domain.model.notification.NotificationMapper;
import velrato.android.virtuagym.domain.sync.task.googlefit.GoogleFitSyncTask;
import velrato.android.virtuagym.domain.sync.task.healthconnect.HealthConnectSync;
import velrato.android.virtuagym.domain.sync.task.healthconnect.HealthConnectSyncInteractor;
import velrato.android.virtuagym.domain.sync.task.healthconnect.HealthConnectSyncTask;
import velrato.android.virtuagym.domain.wifi.meraki.MerakiWifiInteractor;
import velrato.android.virtuagym.presentation.navigation.DeeplinkBus;
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler;
import velrato.android.virtuagym.presentation.screen.access.model.AccessModel;
import velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter.AccessPresenter;
import velrato.android.virtuagym.presentation.screen.access.virtuagym.view.AccessView;
import velrato.android.virtuagym.presentation.screen.club.switcher.model.ClubSwitcherItemMapper;
import velrato.android.virtuagym.presentation.screen.club.switcher.model.ClubSwitcherItemRepository;
import velrato.android.virtuagym.presentation.screen.club.switcher.model.ClubSwitcherRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.club.switcher.view.ClubSwitcherAdapter;
import velrato.android.virtuagym.presentation.screen.coach.clubswitcher.presenter.CoachClubSwitcherPresenter;
import velrato.android.virtuagym.presentation.screen.coach.clubswitcher.view.CoachClubSwitcherActivity;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItemInteractor;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItemMapper;
import velrato.android.virtuagym.presentation.screen.home.overview.model.HomeScreenTabsInteractor;
import velrato.android.virtuagym.presentation.screen.home.overview.presenter.HomeNavigationPresenter;
import velrato.android.virtuagym.presentation.screen.home.overview.presenter.HomePresenter;
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.presentation.screen.measurement.measure.model.NeoHealthOnyxMeasureModel;
import velrato.android.virtuagym.presentation.screen.measurement.measure.model.NeoHealthOnyxSeMeasureModel;
import velrato.android.virtuagym.presentation.screen.measurement.measure.presenter.NeoHealthOnyxMeasurePresenter;
import velrato.android.virtuagym.presentation.screen.measurement.measure.view.NeoHealthOnyxMeasureActivity;
import velrato.android.virtuagym.presentation.screen.onboarding.loading.presenter.LoadingIntakePresenter;
import velrato.android.virtuagym.presentation.screen.onboarding.loading.view.LoadingIntakeActivity;
import velrato.android.virtuagym.presentation.screen.onboarding.presenter.OnboardingPresenter;
import velrato.android.virtuagym.presentation.screen.profile.edit.EditProfileActivity;
import velrato.android.virtuagym.presentation.screen.settings.profile.presenter.AccountSettingsPresenter;
import velrato.android.virtuagym.presentation.screen.settings.profile.view.AccountSettingsActivity;
import velrato.android.virtuagym.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity;
import velrato.android.virtuagym.presentation.screen.workout.history.model.WorkoutHistoryItemMapper;
import velrato.android.virtuagym.presentation.screen.workout.history.model.WorkoutHistoryItemRepository;
import velrato.android.virtuagym.presentation.screen.workout.history.model.WorkoutHistoryModel;
import velrato.android.virtuagym.presentation.screen.workout.history.presenter.WorkoutHistoryPresenter;
import velrato.android.virtuagym.presentation.screen.workout.history.view.WorkoutHistoryActivity;
import velrato.android.virtuagym.presentation.screen.workout.history.view.WorkoutHistoryAdapter;
import velrato.android.virtuagym.presentation.widget.dialog.userprofile.FitnessEditNameDialog;
import velrato.android.virtuagym.presentation.widget.dialog.userprofile.FitnessEditUserEmailDialog;
import velrato.android.virtuagym.presentation.widget.dialog.userprofile.FitnessEditUsernameDialog;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerFitnessActivityComponent {

    /**
     * Implements the activity-scoped graph by building every dependency by hand and writing it
     * straight into public fields. Nothing here caches a result, so each create or provide call
     * builds or fetches a value afresh on every injection.
     */
    public static final class FitnessActivityComponentImpl implements FitnessActivityComponent {
        /**
         * Parent graph that supplies every app-wide binding read below: context, colours,
         * resources, system services, session handler and access requester.
         */
        public final ApplicationComponent applicationComponent;

        /**
         * Provider of the host activity. Factories that need a window or activity reference, such
         * as dialogs and the location controller, read it at build time.
         */
        public Provider<Activity> activityProvider;
        /**
         * Lifecycle provider that every presenter built here reads from. A presenter is given its
         * lifecycle before its other fields are set.
         */
        public Provider<Lifecycle> lifecycleProvider;
        /**
         * Used only by the access view, which needs the FragmentActivity type rather than the
         * plain Activity.
         */
        public Provider<FragmentActivity> fragmentActivityProvider;

        @Override
        public final void injectLoadingIntakeActivity(LoadingIntakeActivity loadingIntakeActivity) {
            LoadingIntakePresenter loadingIntakePresenter = new LoadingIntakePresenter();
            loadingIntakePresenter.lifecycle = lifecycleProvider.get();
            loadingIntakePresenter.syncWorkerManager = createSyncWorkerManager();
            provideClubFeatures();
            createHabitInteractor();
            loadingIntakeActivity.presenter = loadingIntakePresenter;
            loadingIntakeActivity.postIntakeNavigator = createPostIntakeNavigator();
        }

        /**
         * Returns a new handler on each call. Its deeplink bus is a fresh DeeplinkBus instance,
         * not the one held by a HomePresenter built in the same injection.
         */
        public final DeeplinkHandler createDeeplinkHandler() {
            DeeplinkHandler deeplinkHandler = new DeeplinkHandler();
            deeplinkHandler.navigator = createNavigator();
            deeplinkHandler.foodAppNavigator = createFoodAppNavigator();
            deeplinkHandler.externalActionHandler = createExternalActionHandler();
            // The handler takes the parent graph's context() binding, not applicationContext().
            // These are two separate bindings on ApplicationComponent.
            Context context = this.applicationComponent.context();
            Preconditions.c(context);
            deeplinkHandler.context = context;
            deeplinkHandler.deeplinkBus = new DeeplinkBus();
            provideClubFeatures();
            deeplinkHandler.userDetails = createUserDetails();
            deeplinkHandler.clubRepository = createClubRepository();
            return deeplinkHandler;
        }

        /**
         * Device model wired from club features, package manager, resources and user details. It
         * has the same shape as createOtherOpenBluetoothDevice.
         */
        public final NeoHealthPulse createNeoHealthPulse() {
            NeoHealthPulse neoHealthPulse = new NeoHealthPulse();
            neoHealthPulse.clubFeatures = provideClubFeatures();
            ApplicationComponent applicationComponent = this.applicationComponent;
            PackageManager packageManager = applicationComponent.packageManager();
            Preconditions.c(packageManager);
            neoHealthPulse.packageManager = packageManager;
            ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
            Preconditions.c(resourceRetriever);
            neoHealthPulse.resourceRetriever = resourceRetriever;
            neoHealthPulse.userDetails = createUserDetails();
            return neoHealthPulse;
        }

        @Override
        public final void injectCoachClubSwitcherActivity(CoachClubSwitcherActivity coachClubSwitcherActivity) {
            CoachClubSwitcherPresenter coachClubSwitcherPresenter = new CoachClubSwitcherPresenter();
            coachClubSwitcherPresenter.lifecycle = lifecycleProvider.get();
            // Builds the chain that feeds the presenter: the mapper goes into the repository, and
            // the repository goes into the interactor.
            ClubSwitcherRetrieveInteractor clubSwitcherRetrieveInteractor = new ClubSwitcherRetrieveInteractor();
            ClubSwitcherItemRepository clubSwitcherItemRepository = new ClubSwitcherItemRepository();
            clubSwitcherItemRepository.mapper = new ClubSwitcherItemMapper();
            clubSwitcherRetrieveInteractor.repository = clubSwitcherItemRepository;
            clubSwitcherRetrieveInteractor.userDetails = createUserDetails();
            coachClubSwitcherPresenter.retrieveInteractor = clubSwitcherRetrieveInteractor;
            coachClubSwitcherPresenter.userDetails = createUserDetails();
            coachClubSwitcherPresenter.switchClubCoach = createSwitchClubCoach();
            coachClubSwitcherPresenter.networkDetector = createNetworkDetector();
            coachClubSwitcherPresenter.analyticsInteractor = createAnalyticsInteractor();
            coachClubSwitcherActivity.presenter = coachClubSwitcherPresenter;
            coachClubSwitcherActivity.dialogFactory = createDialogFactory();
            // The adapter is built here, so the activity receives it already configured with an
            // image loader and the primary colour.
            ClubSwitcherAdapter clubSwitcherAdapter = new ClubSwitcherAdapter();
            clubSwitcherAdapter.imageLoader = createImageLoader();
            PrimaryColor primaryColor = this.applicationComponent.primaryColor();
            Preconditions.c(primaryColor);
            clubSwitcherAdapter.primaryColor = primaryColor;
            coachClubSwitcherActivity.adapter = clubSwitcherAdapter;
        }

        @Override
        public final void injectEditProfileActivity(EditProfileActivity editProfileActivity) {
            editProfileActivity.imageLoader = createImageLoader();
            editProfileActivity.userDetails = createUserDetails();
            ApplicationComponent applicationComponent = this.applicationComponent;
            // Branding colours come from the parent graph and are shared across screens rather
            // than built per screen.
            PrimaryColor primaryColor = applicationComponent.primaryColor();
            Preconditions.c(primaryColor);
            editProfileActivity.primaryColor = primaryColor;
            AccentColor accentColor = applicationComponent.accentColor();
            Preconditions.c(accentColor);
            editProfileActivity.accentColor = accentColor;
            editProfileActivity.navigator = createNavigator();
            editProfileActivity.permissionRequester = createPermissionRequester();
            editProfileActivity.imageInteractor = createFitnessImageInteractor();
            new BitmapResizer();
            editProfileActivity.externalActionHandler = createExternalActionHandler();
            editProfileActivity.userMapper = createUserMapper();
            editProfileActivity.userRequester = createUserRequester();
            editProfileActivity.userProfileImageInteractor = createUserProfileImageInteractor();
        }

        @Override
        public final void injectNeoHealthOnyxMeasureActivity(NeoHealthOnyxMeasureActivity neoHealthOnyxMeasureActivity) {
            NeoHealthOnyxMeasurePresenter neoHealthOnyxMeasurePresenter = new NeoHealthOnyxMeasurePresenter();
            neoHealthOnyxMeasurePresenter.lifecycle = lifecycleProvider.get();
            NeoHealthOnyxMeasureModel neoHealthOnyxMeasureModel = new NeoHealthOnyxMeasureModel();
            neoHealthOnyxMeasureModel.neoHealthOnyxController = createNeoHealthOnyxController();
            neoHealthOnyxMeasureModel.userDetails = createUserDetails();
            ApplicationComponent applicationComponent = this.applicationComponent;
            // Both measure models read applicationContext(), while the presenter itself reads
            // context() further down. Keep that distinction if this wiring changes.
            Context context = applicationComponent.applicationContext();
            Preconditions.c(context);
            neoHealthOnyxMeasureModel.context = context;
            neoHealthOnyxMeasurePresenter.model = neoHealthOnyxMeasureModel;
            NeoHealthOnyxSeMeasureModel neoHealthOnyxSeMeasureModel = new NeoHealthOnyxSeMeasureModel();
            neoHealthOnyxSeMeasureModel.neoHealthOnyxSeController = createNeoHealthOnyxSeController();
            createNeoHealthOnyxSe();
            Context seContext = applicationComponent.applicationContext();
            Preconditions.c(seContext);
            neoHealthOnyxSeMeasureModel.context = seContext;
            neoHealthOnyxMeasurePresenter.seMeasureModel = neoHealthOnyxSeMeasureModel;
            neoHealthOnyxMeasurePresenter.navigator = createNavigator();
            // The decoder is given the app-wide weight unit system, so decoded measurements follow
            // the user's unit setting.
            NeoHealthOnyxMeasurementResponseDecoder neoHealthOnyxMeasurementResponseDecoder = new NeoHealthOnyxMeasurementResponseDecoder();
            WeightUnitSystem weightUnitSystem = applicationComponent.weightUnitSystem();
            Preconditions.c(weightUnitSystem);
            neoHealthOnyxMeasurementResponseDecoder.weightUnitSystem = weightUnitSystem;
            neoHealthOnyxMeasurePresenter.decoder = neoHealthOnyxMeasurementResponseDecoder;
            // A fresh measurement bus per injection, so each measure screen has its own bus
            // instance.
            neoHealthOnyxMeasurePresenter.measurementBus = new NeoHealthOnyxMeasurementBus();
            neoHealthOnyxMeasurePresenter.analyticsInteractor = createAnalyticsInteractor();
            Context presenterContext = applicationComponent.context();
            Preconditions.c(presenterContext);
            neoHealthOnyxMeasurePresenter.context = presenterContext;
            createUserDetails();
            neoHealthOnyxMeasurePresenter.neoHealthOnyxSe = createNeoHealthOnyxSe();
            neoHealthOnyxMeasurePresenter.neoHealthOnyx = createNeoHealthOnyx();
            neoHealthOnyxMeasureActivity.presenter = neoHealthOnyxMeasurePresenter;
            neoHealthOnyxMeasureActivity.permissionRequester = createPermissionRequester();
            neoHealthOnyxMeasureActivity.dialogFactory = createDialogFactory();
        }

        /**
         * Builds a delete interactor whose duration helper gets its own PlanInstanceDataMapper and
         * its own plan instance repository. It is not given the instances set on the outer
         * interactor.
         */
        public final DeletePlanInstanceInteractor createDeletePlanInstanceInteractor() {
            DeletePlanInstanceInteractor deletePlanInstanceInteractor = new DeletePlanInstanceInteractor();
            deletePlanInstanceInteractor.planInstanceDataMapper = new PlanInstanceDataMapper();
            deletePlanInstanceInteractor.activityDataMapper = createActivityDataMapper();
            deletePlanInstanceInteractor.userDetails = createUserDetails();
            deletePlanInstanceInteractor.activityRepository = createActivityRepository();
            // The duration interactor must be fully assembled before it is assigned to
            // durationInteractor below.
            PlanInstanceDurationInteractor planInstanceDurationInteractor = new PlanInstanceDurationInteractor();
            planInstanceDurationInteractor.planInstanceRepository = providePlanInstanceRepository();
            planInstanceDurationInteractor.planInstanceDataMapper = new PlanInstanceDataMapper();
            createActivityDataMapper();
            deletePlanInstanceInteractor.durationInteractor = planInstanceDurationInteractor;
            deletePlanInstanceInteractor.planInstanceRepository = providePlanInstanceRepository();
            return deletePlanInstanceInteractor;
        }

        /**
         * A new detector per call, backed by the parent graph's context() binding. Callers in this
         * file each get their own instance.
         */
        public final NetworkDetector createNetworkDetector() {
            NetworkDetector networkDetector = new NetworkDetector();
            Context context = this.applicationComponent.context();
            Preconditions.c(context);
            networkDetector.context = context;
            return networkDetector;
        }

        @Override
        public final void injectTrainingDetailsOnboardingActivity(TrainingDetailsOnboardingActivity trainingDetailsOnboardingActivity) {
            TrainingDetailsOnboardingPresenter trainingDetailsOnboardingPresenter = new TrainingDetailsOnboardingPresenter();
            trainingDetailsOnboardingPresenter.lifecycle = lifecycleProvider.get();
            trainingDetailsOnboardingPresenter.trainingSettingsDisplayDensityInteractor = createTrainingSettingsDisplayDensityInteractor();
            trainingDetailsOnboardingPresenter.analyticsInteractor = createAnalyticsInteractor();
            trainingDetailsOnboardingActivity.presenter = trainingDetailsOnboardingPresenter;
            trainingDetailsOnboardingActivity.imageLoader = createImageLoader();
        }

        @Override
        public final void injectAccountSettingsActivity(AccountSettingsActivity accountSettingsActivity) {
            ApplicationComponent applicationComponent = this.applicationComponent;
            AccentColor accentColor = applicationComponent.accentColor();
            Preconditions.c(accentColor);
            accountSettingsActivity.accentColor = accentColor;
            accountSettingsActivity.userDetails = createUserDetails();
            accountSettingsActivity.navigator = createNavigator();
            // The name dialog receives no network detector. Only the email dialog below has one
            // assigned.
            FitnessEditNameDialog fitnessEditNameDialog = new FitnessEditNameDialog();
            fitnessEditNameDialog.userRequester = createUserRequester();
            fitnessEditNameDialog.userMapper = createUserMapper();
            fitnessEditNameDialog.dialogFactory = createDialogFactory();
            fitnessEditNameDialog.userDetails = createUserDetails();
            fitnessEditNameDialog.fitnessUserRequester = createFitnessUserRequester();
            accountSettingsActivity.editNameDialog = fitnessEditNameDialog;
            FitnessEditUsernameDialog fitnessEditUsernameDialog = new FitnessEditUsernameDialog();
            createNetworkDetector();
            fitnessEditUsernameDialog.userRequester = createUserRequester();
            fitnessEditUsernameDialog.userMapper = createUserMapper();
            fitnessEditUsernameDialog.dialogFactory = createDialogFactory();
            fitnessEditUsernameDialog.userDetails = createUserDetails();
            fitnessEditUsernameDialog.fitnessUserRequester = createFitnessUserRequester();
            accountSettingsActivity.editUsernameDialog = fitnessEditUsernameDialog;
            FitnessEditUserEmailDialog fitnessEditUserEmailDialog = new FitnessEditUserEmailDialog();
            fitnessEditUserEmailDialog.networkDetector = createNetworkDetector();
            fitnessEditUserEmailDialog.userRequester = createUserRequester();
            fitnessEditUserEmailDialog.userMapper = createUserMapper();
            fitnessEditUserEmailDialog.dialogFactory = createDialogFactory();
            fitnessEditUserEmailDialog.fitnessUserRequester = createFitnessUserRequester();
            accountSettingsActivity.editUserEmailDialog = fitnessEditUserEmailDialog;
            // The SmartLock presenter gets the same lifecycle source as the account presenter, so
            // both follow the host activity's lifecycle.
            GoogleSmartLockPresenter googleSmartLockPresenter = new GoogleSmartLockPresenter();
            googleSmartLockPresenter.lifecycle = lifecycleProvider.get();
            accountSettingsActivity.smartLockPresenter = googleSmartLockPresenter;
            // The account presenter and the activity each receive separate provideClubFeatures()
            // and createDialogFactory() results.
            AccountSettingsPresenter accountSettingsPresenter = new AccountSettingsPresenter();
            accountSettingsPresenter.lifecycle = lifecycleProvider.get();
            accountSettingsPresenter.userDetails = createUserDetails();
            accountSettingsPresenter.clubFeatures = provideClubFeatures();
            accountSettingsPresenter.networkDetector = createNetworkDetector();
            accountSettingsPresenter.analyticsInteractor = createAnalyticsInteractor();
            accountSettingsPresenter.syncWorkerManager = createSyncWorkerManager();
            accountSettingsPresenter.navigator = createNavigator();
            accountSettingsActivity.presenter = accountSettingsPresenter;
            accountSettingsActivity.dialogFactory = createDialogFactory();
            accountSettingsActivity.clubFeatures = provideClubFeatures();
            // A new DateFormatter per injection. Nothing here shares it with other screens.
            accountSettingsActivity.dateFormatter = new DateFormatter();
            accountSettingsActivity.syncPermissionInteractor = createSyncPermissionInteractor();
            ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
            Preconditions.c(resourceRetriever);
            accountSettingsActivity.resourceRetriever = resourceRetriever;
        }

        /**
         * Assembles the login flow. The model holds the email and OAuth requesters plus the
         * preloader, and the presenter adds session, sync, navigation and cleanup collaborators.
         */
        public final AccessPresenter createAccessPresenter() {
            AccessPresenter accessPresenter = new AccessPresenter();
            accessPresenter.lifecycle = lifecycleProvider.get();
            AccessModel accessModel = new AccessModel();
            accessModel.emailAccessRequester = createEmailAccessRequester();
            // The OAuth requester wraps the parent graph's IAccessRequester and adds a user
            // requester of its own.
            VgOauthAccessRequester vgOauthAccessRequester = new VgOauthAccessRequester();
            ApplicationComponent applicationComponent = this.applicationComponent;
            IAccessRequester accessRequester = applicationComponent.accessRequester();
            Preconditions.c(accessRequester);
            vgOauthAccessRequester.accessRequester = accessRequester;
            vgOauthAccessRequester.userRequester = createUserRequester();
            accessModel.vgOauthAccessRequester = vgOauthAccessRequester;
            accessModel.fitnessPreloader = createFitnessPreloader();
            accessPresenter.model = accessModel;
            accessPresenter.syncWorkerManager = createSyncWorkerManager();
            // The session handler comes from the parent graph, so the access presenter and the
            // home activity share the same binding source.
            SessionHandler sessionHandler = applicationComponent.sessionHandler();
            Preconditions.c(sessionHandler);
            accessPresenter.sessionHandler = sessionHandler;
            accessPresenter.deviceRegistrationDataMapper = new DeviceRegistrationDataMapper();
            // Each access presenter gets its own SmartLock presenter bound to this component's
            // lifecycle.
            GoogleSmartLockPresenter googleSmartLockPresenter = new GoogleSmartLockPresenter();
            googleSmartLockPresenter.lifecycle = lifecycleProvider.get();
            accessPresenter.smartLockPresenter = googleSmartLockPresenter;
            accessPresenter.navigator = createNavigator();
            // A fresh SyncBus per presenter, separate from the buses created for the home screen.
            accessPresenter.syncBus = new SyncBus();
            accessPresenter.userDetails = createUserDetails();
            accessPresenter.networkDetector = createNetworkDetector();
            provideClubFeatures();
            accessPresenter.analyticsInteractor = createAnalyticsInteractor();
            accessPresenter.fitnessPreloadCleaner = createFitnessPreloadCleaner();
            return accessPresenter;
        }

        /**
         * Every call creates a new factory bound to the current activity, so a factory must not
         * outlive the activity it was built for.
         */
        public final DialogFactory createDialogFactory() {
            DialogFactory dialogFactory = new DialogFactory();
            // The activity is read from the provider when the factory is built, not when it is
            // later used.
            dialogFactory.activity = activityProvider.get();
            ApplicationComponent applicationComponent = this.applicationComponent;
            AccentColor accentColor = applicationComponent.accentColor();
            Preconditions.c(accentColor);
            dialogFactory.accentColor = accentColor;
            ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
            Preconditions.c(resourceRetriever);
            dialogFactory.resourceRetriever = resourceRetriever;
            // These bindings are only checked for presence; the factory keeps no reference to them.
            Preconditions.c(applicationComponent.dialogFactoryDependency());
            Preconditions.c(applicationComponent.dialogFactoryRequirement());
            return dialogFactory;
        }

        /**
         * The onboarding presenter shares navigator types with the loading intake screen. The
         * post-intake navigator is built fresh for each presenter.
         */
        public final OnboardingPresenter createOnboardingPresenter() {
            OnboardingPresenter onboardingPresenter = new OnboardingPresenter();
            onboardingPresenter.lifecycle = lifecycleProvider.get();
            onboardingPresenter.navigator = createNavigator();
            onboardingPresenter.analyticsInteractor = createAnalyticsInteractor();
            onboardingPresenter.postIntakeNavigator = createPostIntakeNavigator();
            return onboardingPresenter;
        }

        @Override
        public final void injectCreditDetailActivity(CreditDetailActivity creditDetailActivity) {
            ClubMemberCreditApiRequester clubMemberCreditApiRequester = new ClubMemberCreditApiRequester();
            clubMemberCreditApiRequester.clubMemberCreditMapper = new ClubMemberCreditMapper();
            clubMemberCreditApiRequester.clubMemberCreditHistoryItemMapper = new ClubMemberCreditHistoryItemMapper();
            clubMemberCreditApiRequester.coachApiClient = createCoachApiClient();
            creditDetailActivity.apiRequester = clubMemberCreditApiRequester;
            creditDetailActivity.dateFormatter = new DateFormatter();
            ApplicationComponent applicationComponent = this.applicationComponent;
            PrimaryColor primaryColor = applicationComponent.primaryColor();
            Preconditions.c(primaryColor);
            creditDetailActivity.primaryColor = primaryColor;
            AccentColor accentColor = applicationComponent.accentColor();
            Preconditions.c(accentColor);
            creditDetailActivity.accentColor = accentColor;
            // A new permissions repository per injection of this screen.
            creditDetailActivity.memberPermissionsRepository = new MemberPermissionsRepository();
            creditDetailActivity.analyticsInteractor = createAnalyticsInteractor();
            creditDetailActivity.networkDetector = createNetworkDetector();
            creditDetailActivity.userDetails = createUserDetails();
        }

        @Override
        public final void injectHomeActivity(HomeActivity homeActivity) {
            ApplicationComponent applicationComponent = this.applicationComponent;
            SessionHandler sessionHandler = applicationComponent.sessionHandler();
            Preconditions.c(sessionHandler);
            homeActivity.sessionHandler = sessionHandler;
            homeActivity.navigator = createNavigator();
            homeActivity.reviewDialogPresenter = createReviewDialogPresenter();
            // This SyncBus, the one for the navigation presenter and the one inside
            // GoogleFitSyncTask are three distinct instances.
            homeActivity.syncBus = new SyncBus();
            homeActivity.userDetails = createUserDetails();
            homeActivity.externalActionHandler = createExternalActionHandler();
            ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
            Preconditions.c(resourceRetriever);
            homeActivity.resourceRetriever = resourceRetriever;
            // The home presenter is fully built before being assigned to
            // homeActivity.homePresenter further down.
            HomePresenter homePresenter = new HomePresenter();
            homePresenter.lifecycle = lifecycleProvider.get();
            homePresenter.qrScannerResultHandler = createQrScannerResultHandler();
            // A new DeeplinkBus, separate from the one inside the DeeplinkHandler created for
            // homeActivity.deeplinkHandler.
            homePresenter.deeplinkBus = new DeeplinkBus();
            ResourceRetriever presenterResourceRetriever = applicationComponent.resourceRetriever();
            Preconditions.c(presenterResourceRetriever);
            homePresenter.resourceRetriever = presenterResourceRetriever;
            // The presenter's LocationSettingsBus is a different instance from the one given to
            // LocationSettingsController.
            homePresenter.locationSettingsBus = new LocationSettingsBus();
            homePresenter.userDetails = createUserDetails();
            new SyncBus();
            homePresenter.navigationFabInteractor = createNavigationFabInteractor();
            homePresenter.navigator = createNavigator();
            homePresenter.foodAppNavigator = createFoodAppNavigator();
            // The Meraki interactor needs a fully built WifiConnectInteractor. That object is
            // assembled next and attached before the Meraki interactor is given to the presenter.
            MerakiWifiInteractor merakiWifiInteractor = new MerakiWifiInteractor();
            merakiWifiInteractor.userDetails = createUserDetails();
            ResourceRetriever merakiResourceRetriever = applicationComponent.resourceRetriever();
            Preconditions.c(merakiResourceRetriever);
            merakiWifiInteractor.resourceRetriever = merakiResourceRetriever;
            // The Wi-Fi connect interactor combines the application context, a location settings
            // controller, resources and the Wi-Fi and connectivity system services.
            WifiConnectInteractor wifiConnectInteractor = new WifiConnectInteractor();
            Context context = applicationComponent.applicationContext();
            Preconditions.c(context);
            wifiConnectInteractor.context = context;
            // The location controller holds the current activity and a permission requester, so it
            // is tied to this activity's lifetime.
            LocationSettingsController locationSettingsController = new LocationSettingsController();
            locationSettingsController.activity = activityProvider.get();
            locationSettingsController.permissionRequester = createPermissionRequester();
            locationSettingsController.locationSettingsBus = new LocationSettingsBus();
            wifiConnectInteractor.locationSettingsController = locationSettingsController;
            Activity activity = activityProvider.get();
            ResourceRetriever wifiResourceRetriever = applicationComponent.resourceRetriever();
            Preconditions.c(wifiResourceRetriever);
            wifiConnectInteractor.resourceRetriever = wifiResourceRetriever;
            createNetworkDetector();
            WifiManager wifiManager = applicationComponent.wifiManager();
            Preconditions.c(wifiManager);
            wifiConnectInteractor.wifiManager = wifiManager;
            ConnectivityManager connectivityManager = applicationComponent.connectivityManager();
            Preconditions.c(connectivityManager);
            wifiConnectInteractor.connectivityManager = connectivityManager;
            merakiWifiInteractor.wifiConnectInteractor = wifiConnectInteractor;
            homePresenter.merakiWifiInteractor = merakiWifiInteractor;
            homePresenter.analyticsInteractor = createAnalyticsInteractor();
            homePresenter.activityBrowserResultSimpleHelper = createActivityBrowserResultSimpleHelper();
            homePresenter.syncWorkerManager = createSyncWorkerManager();
            homePresenter.activityEditableDataSaveInteractor = createActivityEditableDataSaveInteractor();
            homePresenter.proIabInteractor = createProIabInteractor();
            // The Google Fit task gets its own activity interactor, bus and club features.
            GoogleFitSyncTask googleFitSyncTask = new GoogleFitSyncTask();
            googleFitSyncTask.googleFitActivityInteractor = createGoogleFitActivityInteractor();
            googleFitSyncTask.syncBus = new SyncBus();
            googleFitSyncTask.clubFeatures = provideClubFeatures();
            homePresenter.googleFitSyncTask = googleFitSyncTask;
            // The Health Connect task wraps a HealthConnectSync, which combines a sync interactor
            // with an activity interactor.
            HealthConnectSyncTask healthConnectSyncTask = new HealthConnectSyncTask();
            HealthConnectSync healthConnectSync = new HealthConnectSync();
            healthConnectSync.healthConnectSyncInteractor = new HealthConnectSyncInteractor();
            healthConnectSync.healthConnectActivityInteractor = createHealthConnectActivityInteractor();
            healthConnectSyncTask.healthConnectSync = healthConnectSync;
            homePresenter.healthConnectSyncTask = healthConnectSyncTask;
            homePresenter.clubFeatures = provideClubFeatures();
            homePresenter.promotionInteractor = new PromotionInteractor();
            homePresenter.habitRepository = provideHabitRepository();
            Preconditions.c(applicationComponent.applicationContext());
            homeActivity.homePresenter = homePresenter;
            // The navigation presenter builds tabs from the current activity, club features and
            // user details.
            HomeNavigationPresenter homeNavigationPresenter = new HomeNavigationPresenter();
            homeNavigationPresenter.lifecycle = lifecycleProvider.get();
            Preconditions.c(applicationComponent.accentColor());
            HomeScreenTabsInteractor homeScreenTabsInteractor = new HomeScreenTabsInteractor();
            homeScreenTabsInteractor.activity = activityProvider.get();
            homeScreenTabsInteractor.clubFeatures = provideClubFeatures();
            homeScreenTabsInteractor.userDetails = createUserDetails();
            new FirebaseRemoteConfigInteractor();
            homeNavigationPresenter.homeScreenTabsInteractor = homeScreenTabsInteractor;
            // The notification repository is given a new mapper and handed only to the navigation
            // presenter.
            NotificationRepository notificationRepository = new NotificationRepository();
            notificationRepository.notificationMapper = new NotificationMapper();
            homeNavigationPresenter.notificationRepository = notificationRepository;
            homeNavigationPresenter.syncBus = new SyncBus();
            homeActivity.homeNavigationPresenter = homeNavigationPresenter;
            // A new deeplink handler built for this activity via createDeeplinkHandler.
            homeActivity.deeplinkHandler = createDeeplinkHandler();
            PrimaryColor primaryColor = applicationComponent.primaryColor();
            Preconditions.c(primaryColor);
            homeActivity.primaryColor = primaryColor;
            homeActivity.dialogFactory = createDialogFactory();
            homeActivity.bitmapResizer = new BitmapResizer();
        }

        /**
         * Reads the FragmentActivity provider, unlike createDialogFactory, which reads the plain
         * Activity provider.
         */
        public final AccessView createAccessView() {
            AccessView accessView = new AccessView();
            accessView.activity = fragmentActivityProvider.get();
            accessView.dialogFactory = createDialogFactory();
            AccentColor accentColor = this.applicationComponent.accentColor();
            Preconditions.c(accentColor);
            accessView.accentColor = accentColor;
            return accessView;
        }

        /**
         * The event item interactor takes its own mapper, user details and activity data mapper.
         */
        public final DiaryEventItemInteractor createDiaryEventItemInteractor() {
            DiaryEventItemInteractor diaryEventItemInteractor = new DiaryEventItemInteractor();
            diaryEventItemInteractor.mapper = new DiaryEventItemMapper();
            diaryEventItemInteractor.userDetails = createUserDetails();
            createActivityRepository();
            diaryEventItemInteractor.activityDataMapper = createActivityDataMapper();
            return diaryEventItemInteractor;
        }

        /**
         * Shares its wiring shape with createNeoHealthPulse: club features, package manager,
         * resources and user details.
         */
        public final OtherOpenBluetoothDevice createOtherOpenBluetoothDevice() {
            OtherOpenBluetoothDevice otherOpenBluetoothDevice = new OtherOpenBluetoothDevice();
            otherOpenBluetoothDevice.clubFeatures = provideClubFeatures();
            ApplicationComponent applicationComponent = this.applicationComponent;
            PackageManager packageManager = applicationComponent.packageManager();
            Preconditions.c(packageManager);
            otherOpenBluetoothDevice.packageManager = packageManager;
            ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
            Preconditions.c(resourceRetriever);
            otherOpenBluetoothDevice.resourceRetriever = resourceRetriever;
            otherOpenBluetoothDevice.userDetails = createUserDetails();
            return otherOpenBluetoothDevice;
        }

        @Override
        public final void injectWorkoutHistoryActivity(WorkoutHistoryActivity workoutHistoryActivity) {
            workoutHistoryActivity.adapter = new WorkoutHistoryAdapter();
            WorkoutHistoryPresenter workoutHistoryPresenter = new WorkoutHistoryPresenter();
            workoutHistoryPresenter.lifecycle = lifecycleProvider.get();
            // The model chain runs in order: resource retriever into the mapper, mapper into the
            // repository, repository into the model.
            WorkoutHistoryModel workoutHistoryModel = new WorkoutHistoryModel();
            WorkoutHistoryItemRepository workoutHistoryItemRepository = new WorkoutHistoryItemRepository();
            WorkoutHistoryItemMapper workoutHistoryItemMapper = new WorkoutHistoryItemMapper();
            ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
            Preconditions.c(resourceRetriever);
            workoutHistoryItemMapper.resourceRetriever = resourceRetriever;
            workoutHistoryItemRepository.workoutHistoryItemMapper = workoutHistoryItemMapper;
            workoutHistoryModel.workoutHistoryItemRepository = workoutHistoryItemRepository;
            createActivityDataMapper();
            workoutHistoryModel.userDetails = createUserDetails();
            workoutHistoryPresenter.model = workoutHistoryModel;
            // Each history screen gets its own delete interactor built by
            // createDeletePlanInstanceInteractor.
            workoutHistoryPresenter.deletePlanInstanceInteractor = createDeletePlanInstanceInteractor();
            workoutHistoryPresenter.navigator = createNavigator();
            workoutHistoryPresenter.analyticsInteractor = createAnalyticsInteractor();
            workoutHistoryActivity.presenter = workoutHistoryPresenter;
            workoutHistoryActivity.dialogFactory = createDialogFactory();
            workoutHistoryActivity.userDetails = createUserDetails();
        }
    }
}
