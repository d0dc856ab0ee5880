package velrato.android.virtuagym.data.injection.component;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionEquipmentRepository;
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator;
import velrato.android.coaching.domain.db.note.MemberNoteDataMapper;
import velrato.android.coaching.domain.db.note.MemberNoteRepository;
import velrato.android.coaching.domain.model.note.MemberNoteMapper;
import velrato.android.common.data.image.BitmapResizer;
import velrato.android.common.domain.api.image.ImageUploadRequester;
import velrato.android.common.domain.api.image.ImageUploadRequester_Factory;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.image.uploader.ImageUploaderInteractor;
import velrato.android.common.presentation.screen.pro.pricing.presenter.ProPricingPresenter;
import velrato.android.common.presentation.screen.pro.pricing.view.ProPricingActivity;
import velrato.android.common.presentation.widget.confirmation.model.ConfirmationTextFactory;
import velrato.android.features.devices.domain.model.onyx.NeoHealthOnyxController;
import velrato.android.features.devices.domain.model.onyx.NeoHealthOnyxSeController;
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyx;
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyxMeasurementBus;
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyxSe;
import velrato.android.features.devices.domain.model.onyx.request.write.NeoHealthOnyxUserProfilePacketFactory;
import velrato.android.ui.activity.domain.model.activity.CopyActivitiesInteractor;
import velrato.android.ui.activity.domain.model.activity.SelectionLinkableValidator;
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.LinkedActivitiesListItemGrouper;
import velrato.android.ui.activity.presentation.screen.workout.detail.model.CopyWorkoutInteractor;
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailActivityItemMapper;
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailActivityItemRepository;
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailHeaderItemMapper;
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailRetrieveInteractor;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemLinkInteractor;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemOrderInteractor;
import velrato.android.virtuagym.domain.api.portal.requester.PortalRequester;
import velrato.android.virtuagym.presentation.screen.coach.client.note.compose.model.ComposeNoteSaveInteractor;
import velrato.android.virtuagym.presentation.screen.coach.client.note.compose.presenter.ComposeNotePresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.note.compose.view.ComposeNoteActivity;
import velrato.android.virtuagym.presentation.screen.coach.register.main.model.RegisterNewCoachBus;
import velrato.android.virtuagym.presentation.screen.coach.register.main.model.RegisterNewCoachInteractor;
import velrato.android.virtuagym.presentation.screen.coach.register.main.presenter.CoachOnboardingPresenter;
import velrato.android.virtuagym.presentation.screen.coach.register.main.presenter.RegisterNewCoachPresenter;
import velrato.android.virtuagym.presentation.screen.coach.register.main.view.CoachOnboardingActivity;
import velrato.android.virtuagym.presentation.screen.composepost.model.ComposePostStateProvider;
import velrato.android.virtuagym.presentation.screen.composepost.view.ComposePostActivity;
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionOverviewModel;
import velrato.android.virtuagym.presentation.screen.connectionoverview.device.model.ConnectionDeviceOverviewModel;
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.model.ExternalConnectionOverviewModel;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryItemClickInteractor;
import velrato.android.virtuagym.presentation.screen.diary.overview.presenter.DiaryPresenter;
import velrato.android.virtuagym.presentation.screen.diary.overview.view.DiaryActivity;
import velrato.android.virtuagym.presentation.screen.followers.presenter.UserFollowersPresenter;
import velrato.android.virtuagym.presentation.screen.followers.view.UserFollowersActivity;
import velrato.android.virtuagym.presentation.screen.likers.user.presenter.UserLikersPresenter;
import velrato.android.virtuagym.presentation.screen.likers.user.view.UserLikersActivity;
import velrato.android.virtuagym.presentation.screen.neohealth.pulse.setting.presenter.OpenBluetoothDeviceSettingsPresenter;
import velrato.android.virtuagym.presentation.screen.neohealth.pulse.setting.view.OpenBluetoothDeviceSettingsActivity;
import velrato.android.virtuagym.presentation.screen.onboarding.view.OnboardingActivity;
import velrato.android.virtuagym.presentation.screen.userlist.UserListBus;
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItemMapper;
import velrato.android.virtuagym.presentation.screen.workout.browser.main.model.WorkoutInteractor;
import velrato.android.virtuagym.presentation.screen.workout.detail.presenter.WorkoutDetailPresenter;
import velrato.android.virtuagym.presentation.screen.workout.detail.view.WorkoutDetailActivity;
import velrato.android.virtuagym.presentation.screen.workout.editor.WorkoutEditorBus;
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorActivitiesDeleteInteractor;
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorDaysInteractor;
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorModel;
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorWorkoutImagesInteractor;
import velrato.android.virtuagym.presentation.screen.workout.editor.presenter.WorkoutEditorPresenter;
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorActivity;
import velrato.android.virtuagym.presentation.screen.workout.editor.view.modifymode.WorkoutEditorModifyMode;
import velrato.android.virtuagym.presentation.screen.workout.editor.view.modifymode.WorkoutEditorModifyModePresenter;
import velrato.android.virtuagym.presentation.widget.dialog.FitnessDialogFactory;

import javax.inject.Provider;

/**
 * Component that wires activity-scoped objects, building each dependency by hand from the
 * application component plus the lifecycle, context and activity providers held by the inner
 * implementation.
 */
@DaggerGenerated
public final class DaggerFitnessActivityComponent {

    /**
     * Every create and provide call builds a fresh object graph unless that helper caches, so two
     * fields filled by separate calls are not assumed to share one instance. For example, the
     * dialog factory, navigator and user details are created again for each field that needs them.
     */
    public static final class FitnessActivityComponentImpl implements FitnessActivityComponent {
        /**
         * Source of application-wide objects. Each value taken from it passes through
         * Preconditions.c, which fails at injection time if the application component returns null
         * for a binding declared non-null.
         */
        public final ApplicationComponent applicationComponent;

        /**
         * Gives the lifecycle handed to presenters. It is read once per presenter, so each
         * injected screen binds its presenter to the lifecycle this provider returns at injection
         * time.
         */
        public Provider<Lifecycle> lifecycleProvider;

        public Provider<Context> contextProvider;

        /**
         * Used only by the workout editor's modify mode, which needs the hosting activity itself
         * rather than a plain context.
         */
        public Provider<AppCompatActivity> appCompatActivityProvider;

        /**
         * Builds the device model from club features, package manager, user details and resources.
         * It is called from several places, and each call returns a separate instance.
         */
        public final NeoHealthOnyx createNeoHealthOnyx() {
            NeoHealthOnyx instance = new NeoHealthOnyx();
            instance.clubFeatures = provideClubFeatures();
            // Preconditions.c turns a null binding from the application component into an
            // immediate failure instead of a null field found later.
            instance.packageManager = Preconditions.c(applicationComponent.packageManager());
            instance.userDetails = createUserDetails();
            instance.resourceRetriever = Preconditions.c(applicationComponent.resourceRetriever());
            return instance;
        }

        @Override
        public final void injectUserFollowersActivity(UserFollowersActivity userFollowersActivity) {
            UserFollowersPresenter userFollowersPresenter = new UserFollowersPresenter();
            userFollowersPresenter.lifecycle = lifecycleProvider.get();
            userFollowersPresenter.navigator = createNavigator();
            // A new bus per injection means events on it reach only objects holding this same
            // instance. Nothing else created here shares it.
            userFollowersPresenter.userListBus = new UserListBus();
            userFollowersPresenter.networkDetector = createNetworkDetector();
            userFollowersPresenter.userListItemMapper = new UserListItemMapper();
            userFollowersPresenter.analyticsInteractor = createAnalyticsInteractor();
            userFollowersPresenter.userCompactApiRepository = createUserCompactApiRepository();
            userFollowersActivity.presenter = userFollowersPresenter;
        }

        @Override
        public final void injectCoachOnboardingActivity(CoachOnboardingActivity coachOnboardingActivity) {
            CoachOnboardingPresenter coachOnboardingPresenter = new CoachOnboardingPresenter();
            coachOnboardingPresenter.lifecycle = lifecycleProvider.get();
            coachOnboardingPresenter.navigator = createNavigator();
            // This bus instance is separate from the one given to the register presenter further
            // down.
            coachOnboardingPresenter.registerNewCoachBus = new RegisterNewCoachBus();
            coachOnboardingPresenter.analyticsInteractor = createAnalyticsInteractor();
            coachOnboardingActivity.coachOnboardingPresenter = coachOnboardingPresenter;
            RegisterNewCoachPresenter registerNewCoachPresenter = new RegisterNewCoachPresenter();
            registerNewCoachPresenter.lifecycle = lifecycleProvider.get();
            RegisterNewCoachInteractor registerNewCoachInteractor = new RegisterNewCoachInteractor();
            registerNewCoachInteractor.emailAccessRequester = createEmailAccessRequester();
            registerNewCoachInteractor.userRequester = createUserRequester();
            registerNewCoachInteractor.fitnessPreloader = createFitnessPreloader();
            PortalRequester portalRequester = new PortalRequester();
            portalRequester.apiClient = createApiClient();
            registerNewCoachInteractor.portalRequester = portalRequester;
            // Return value discarded. The call has effect only through any side effects of
            // building user details, and removing it must keep those if they matter.
            createUserDetails();
            registerNewCoachInteractor.userMapper = createUserMapper();
            registerNewCoachPresenter.interactor = registerNewCoachInteractor;
            registerNewCoachPresenter.syncWorkerManager = createSyncWorkerManager();
            registerNewCoachPresenter.sessionHandler = Preconditions.c(applicationComponent.sessionHandler());
            registerNewCoachPresenter.syncBus = new SyncBus();
            // A second, distinct bus instance. Code that relies on both presenters seeing the same
            // events would need a shared binding.
            registerNewCoachPresenter.registerNewCoachBus = new RegisterNewCoachBus();
            registerNewCoachPresenter.userDetails = createUserDetails();
            registerNewCoachPresenter.switchClubCoach = createSwitchClubCoach();
            registerNewCoachPresenter.analyticsInteractor = createAnalyticsInteractor();
            coachOnboardingActivity.registerNewCoachPresenter = registerNewCoachPresenter;
            // Preconditions.c fails fast here if the application component has no dimension
            // converter value.
            coachOnboardingActivity.dimensionConverter = Preconditions.c(applicationComponent.dimensionConverter());
            coachOnboardingActivity.accentColor = Preconditions.c(applicationComponent.accentColor());
            coachOnboardingActivity.dialogFactory = createDialogFactory();
        }

        @Override
        public final void injectComposePostActivity(ComposePostActivity composePostActivity) {
            composePostActivity.sessionHandler = Preconditions.c(applicationComponent.sessionHandler());
            composePostActivity.navigator = createNavigator();
            composePostActivity.reviewDialogPresenter = createReviewDialogPresenter();
            composePostActivity.syncBus = new SyncBus();
            composePostActivity.userDetails = createUserDetails();
            composePostActivity.externalActionHandler = createExternalActionHandler();
            composePostActivity.resourceRetriever = Preconditions.c(applicationComponent.resourceRetriever());
            // The requester comes from its generated factory and then has its API client set by
            // field, because the factory builds it without arguments.
            ImageUploadRequester imageUploadRequester = ImageUploadRequester_Factory.newInstance();
            imageUploadRequester.apiClient = createApiClient();
            composePostActivity.imageUploadRequester = imageUploadRequester;
            composePostActivity.imageLoader = createImageLoader();
            composePostActivity.permissionRequester = createPermissionRequester();
            composePostActivity.fitnessImageInteractor = createFitnessImageInteractor();
            composePostActivity.accentColor = Preconditions.c(applicationComponent.accentColor());
            composePostActivity.primaryColor = Preconditions.c(applicationComponent.primaryColor());
            composePostActivity.clubFeatures = provideClubFeatures();
            // This handler is a separate instance from externalActionHandler above, even though
            // both come from the same helper.
            composePostActivity.postExternalActionHandler = createExternalActionHandler();
            // A separate navigator instance from the navigator field set earlier.
            composePostActivity.postNavigator = createNavigator();
            // The state provider gets its own user details instance, not the one assigned to the
            // activity.
            ComposePostStateProvider composePostStateProvider = new ComposePostStateProvider();
            composePostStateProvider.userDetails = createUserDetails();
            composePostActivity.stateProvider = composePostStateProvider;
            composePostActivity.analyticsInteractor = createAnalyticsInteractor();
            composePostActivity.messageApiRepository = createMessageApiRepository();
            composePostActivity.baseApiClient = createBaseApiClient();
        }

        /**
         * Assembles the device list model with one newly built object per supported device.
         */
        public final ConnectionDeviceOverviewModel createConnectionDeviceOverviewModel() {
            ConnectionDeviceOverviewModel instance = new ConnectionDeviceOverviewModel();
            // Return value discarded. Only side effects of building user details remain.
            createUserDetails();
            instance.neoHealthOnyx = createNeoHealthOnyx();
            instance.neoHealthOnyxSe = createNeoHealthOnyxSe();
            instance.neoHealthGo = createNeoHealthGo();
            instance.neoHealthBeat = createNeoHealthBeat();
            instance.neoHealthPulse = createNeoHealthPulse();
            instance.polarDevice = createPolarDevice();
            instance.garminDevice = createGarminDevice();
            instance.myzoneDevice = provideMyzoneDevice();
            instance.otherOpenBluetoothDevice = createOtherOpenBluetoothDevice();
            // Result unused. The call keeps whatever side effects creating club features has.
            provideClubFeatures();
            instance.bluetoothDeviceBondInteractor = provideBluetoothDeviceBondInteractor();
            // Evaluated only for the null check. The value is not stored, so a missing device
            // manager still fails here.
            Preconditions.c(applicationComponent.bluetoothDeviceManager());
            return instance;
        }

        /**
         * The controller and its profile packet factory each receive their own NeoHealthOnyx from
         * separate create calls, so state written to one device model is not seen through the
         * other.
         */
        public final NeoHealthOnyxController createNeoHealthOnyxController() {
            NeoHealthOnyxController instance = new NeoHealthOnyxController();
            instance.context = Preconditions.c(applicationComponent.context());
            instance.neoHealthOnyx = createNeoHealthOnyx();
            NeoHealthOnyxUserProfilePacketFactory neoHealthOnyxUserProfilePacketFactory = new NeoHealthOnyxUserProfilePacketFactory();
            neoHealthOnyxUserProfilePacketFactory.weightUnitSystem = Preconditions.c(applicationComponent.weightUnitSystem());
            // A second NeoHealthOnyx instance, distinct from instance.neoHealthOnyx.
            neoHealthOnyxUserProfilePacketFactory.neoHealthOnyx = createNeoHealthOnyx();
            instance.userProfilePacketFactory = neoHealthOnyxUserProfilePacketFactory;
            // A new measurement bus per controller, so listeners must subscribe on this
            // controller's bus to get its measurements.
            instance.measurementBus = new NeoHealthOnyxMeasurementBus();
            return instance;
        }

        @Override
        public final void injectComposeNoteActivity(ComposeNoteActivity composeNoteActivity) {
            ComposeNotePresenter composeNotePresenter = new ComposeNotePresenter();
            composeNotePresenter.lifecycle = lifecycleProvider.get();
            ComposeNoteSaveInteractor composeNoteSaveInteractor = new ComposeNoteSaveInteractor();
            // The data mapper wraps a fresh MemberNoteMapper, wired by field before it is handed
            // to the save interactor.
            MemberNoteDataMapper memberNoteDataMapper = new MemberNoteDataMapper();
            memberNoteDataMapper.memberNoteMapper = new MemberNoteMapper();
            composeNoteSaveInteractor.memberNoteDataMapper = memberNoteDataMapper;
            composeNoteSaveInteractor.coachClientRepository = provideCoachClientRepository();
            composeNoteSaveInteractor.userDetails = createUserDetails();
            composeNotePresenter.saveInteractor = composeNoteSaveInteractor;
            composeNotePresenter.userDetails = createUserDetails();
            // A separate mapper and coach client repository from those in the save interactor
            // above.
            MemberNoteRepository memberNoteRepository = new MemberNoteRepository();
            memberNoteRepository.memberNoteMapper = new MemberNoteMapper();
            memberNoteRepository.coachClientRepository = provideCoachClientRepository();
            composeNotePresenter.memberNoteRepository = memberNoteRepository;
            composeNotePresenter.analyticsInteractor = createAnalyticsInteractor();
            composeNotePresenter.syncWorkerManager = createSyncWorkerManager();
            composeNoteActivity.presenter = composeNotePresenter;
            composeNoteActivity.imageLoader = createImageLoader();
        }

        @Override
        public final void injectOnboardingActivity(OnboardingActivity onboardingActivity) {
            onboardingActivity.presenter = createOnboardingPresenter();
            // Checked for null only. Its value is not stored on the activity.
            Preconditions.c(applicationComponent.primaryColor());
            onboardingActivity.accentColor = Preconditions.c(applicationComponent.accentColor());
            onboardingActivity.dialogFactory = createDialogFactory();
        }

        @Override
        public final void injectUserLikersActivity(UserLikersActivity userLikersActivity) {
            UserLikersPresenter userLikersPresenter = new UserLikersPresenter();
            userLikersPresenter.lifecycle = lifecycleProvider.get();
            userLikersPresenter.navigator = createNavigator();
            userLikersPresenter.userListBus = new UserListBus();
            userLikersPresenter.networkDetector = createNetworkDetector();
            userLikersPresenter.userCompactApiRepository = createUserCompactApiRepository();
            userLikersPresenter.userListItemMapper = new UserListItemMapper();
            userLikersPresenter.analyticsInteractor = createAnalyticsInteractor();
            userLikersActivity.presenter = userLikersPresenter;
        }

        /**
         * Combines the device overview with the external connection overview. Each overview is
         * built fresh on every call.
         */
        public final ConnectionOverviewModel createConnectionOverviewModel() {
            ConnectionOverviewModel instance = new ConnectionOverviewModel();
            instance.deviceOverviewModel = createConnectionDeviceOverviewModel();
            ExternalConnectionOverviewModel externalConnectionOverviewModel = new ExternalConnectionOverviewModel();
            externalConnectionOverviewModel.externalConnection = createExternalConnection();
            externalConnectionOverviewModel.fitbit = createFitbit();
            externalConnectionOverviewModel.lifeFitness = createLifeFitness();
            externalConnectionOverviewModel.healthConnect = provideHealthConnect();
            instance.externalConnectionOverviewModel = externalConnectionOverviewModel;
            return instance;
        }

        /**
         * Same fields as createNeoHealthOnyx, for the SE model. Each call returns a new instance.
         */
        public final NeoHealthOnyxSe createNeoHealthOnyxSe() {
            NeoHealthOnyxSe instance = new NeoHealthOnyxSe();
            instance.clubFeatures = provideClubFeatures();
            instance.packageManager = Preconditions.c(applicationComponent.packageManager());
            instance.userDetails = createUserDetails();
            instance.resourceRetriever = Preconditions.c(applicationComponent.resourceRetriever());
            return instance;
        }

        @Override
        public final void injectWorkoutDetailActivity(WorkoutDetailActivity workoutDetailActivity) {
            workoutDetailActivity.imageLoader = createImageLoader();
            workoutDetailActivity.userDetails = createUserDetails();
            WorkoutDetailPresenter workoutDetailPresenter = new WorkoutDetailPresenter();
            workoutDetailPresenter.lifecycle = lifecycleProvider.get();
            workoutDetailPresenter.navigator = createNavigator();
            workoutDetailPresenter.syncBus = new SyncBus();
            WorkoutDetailRetrieveInteractor workoutDetailRetrieveInteractor = new WorkoutDetailRetrieveInteractor();
            // The retrieve interactor's plan definition repository is a separate instance from the
            // presenter's own, which is set below.
            workoutDetailRetrieveInteractor.planDefinitionRepository = createPlanDefinitionRepository();
            WorkoutDetailHeaderItemMapper workoutDetailHeaderItemMapper = new WorkoutDetailHeaderItemMapper();
            workoutDetailHeaderItemMapper.resourceRetriever = Preconditions.c(applicationComponent.resourceRetriever());
            workoutDetailHeaderItemMapper.durationFormatter = createDurationFormatter();
            workoutDetailRetrieveInteractor.headerItemMapper = workoutDetailHeaderItemMapper;
            WorkoutDetailActivityItemRepository workoutDetailActivityItemRepository = new WorkoutDetailActivityItemRepository();
            WorkoutDetailActivityItemMapper workoutDetailActivityItemMapper = new WorkoutDetailActivityItemMapper();
            workoutDetailActivityItemMapper.resourceRetriever = Preconditions.c(applicationComponent.resourceRetriever());
            workoutDetailActivityItemMapper.userDetails = createUserDetails();
            workoutDetailActivityItemMapper.durationFormatter = createDurationFormatter();
            workoutDetailActivityItemMapper.activityItemHelper = createActivityItemHelper();
            workoutDetailActivityItemMapper.calorieCalculator = createActivityCalorieCalculator();
            workoutDetailActivityItemRepository.itemMapper = workoutDetailActivityItemMapper;
            workoutDetailRetrieveInteractor.activityItemRepository = workoutDetailActivityItemRepository;
            // A new grouper per screen. The editor screen gets its own separate instance.
            workoutDetailRetrieveInteractor.listItemGrouper = new LinkedActivitiesListItemGrouper();
            workoutDetailRetrieveInteractor.goalRetrieveInteractor = createGoalRetrieveInteractor();
            workoutDetailPresenter.retrieveInteractor = workoutDetailRetrieveInteractor;
            workoutDetailPresenter.planDefinitionDataMapper = createPlanDefinitionDataMapper();
            CopyWorkoutInteractor copyWorkoutInteractor = new CopyWorkoutInteractor();
            copyWorkoutInteractor.planDefinitionFactory = createPlanDefinitionFactory();
            copyWorkoutInteractor.activityRepository = createActivityRepository();
            copyWorkoutInteractor.activityFactory = createActivityFactory();
            copyWorkoutInteractor.activityDataMapper = createActivityDataMapper();
            workoutDetailPresenter.copyWorkoutInteractor = copyWorkoutInteractor;
            workoutDetailPresenter.userDetails = createUserDetails();
            workoutDetailPresenter.permissionChecker = createPermissionChecker();
            workoutDetailPresenter.scheduleWorkoutInteractor = provideScheduleWorkoutInteractor();
            workoutDetailPresenter.planDefinitionRepository = createPlanDefinitionRepository();
            // Result discarded. Only side effects of creating the plan instance repository remain.
            providePlanInstanceRepository();
            workoutDetailPresenter.analyticsInteractor = createAnalyticsInteractor();
            WorkoutInteractor workoutInteractor = new WorkoutInteractor();
            workoutInteractor.planDefinitionFactory = createPlanDefinitionFactory();
            workoutInteractor.planDefinitionRepository = createPlanDefinitionRepository();
            workoutDetailPresenter.workoutInteractor = workoutInteractor;
            workoutDetailActivity.presenter = workoutDetailPresenter;
            workoutDetailActivity.dialogFactory = createDialogFactory();
            // Result unused. The activity gets no navigator field from this call.
            createNavigator();
            workoutDetailActivity.becomeProController = provideBecomeProController();
            // The date formatter is constructed directly with no dependencies.
            workoutDetailActivity.dateFormatter = new DateFormatter();
            workoutDetailActivity.permissionRequester = createPermissionRequester();
        }

        @Override
        public final void injectProPricingActivity(ProPricingActivity proPricingActivity) {
            ProPricingPresenter proPricingPresenter = new ProPricingPresenter();
            proPricingPresenter.lifecycle = lifecycleProvider.get();
            proPricingPresenter.userDetails = createUserDetails();
            proPricingPresenter.proIabInteractor = createProIabInteractor();
            proPricingPresenter.becomeProInteractor = provideBecomeProInteractor();
            proPricingPresenter.analyticsInteractor = createAnalyticsInteractor();
            proPricingActivity.presenter = proPricingPresenter;
            proPricingActivity.dialogFactory = createDialogFactory();
        }

        @Override
        public final void injectDiaryActivity(DiaryActivity diaryActivity) {
            DiaryPresenter diaryPresenter = new DiaryPresenter();
            diaryPresenter.lifecycle = lifecycleProvider.get();
            diaryPresenter.diaryItemInteractor = createDiaryItemInteractor();
            DiaryItemClickInteractor diaryItemClickInteractor = new DiaryItemClickInteractor();
            diaryItemClickInteractor.navigator = createNavigator();
            diaryItemClickInteractor.activityRepository = createActivityRepository();
            diaryItemClickInteractor.userDetails = createUserDetails();
            // Result unused. The click interactor holds no dialog factory.
            createDialogFactory();
            diaryPresenter.itemClickInteractor = diaryItemClickInteractor;
            // Created and discarded. The presenter keeps no reference to it.
            createNavigationFabInteractor();
            ConfirmationTextFactory confirmationTextFactory = new ConfirmationTextFactory();
            confirmationTextFactory.resourceRetriever = Preconditions.c(applicationComponent.resourceRetriever());
            diaryPresenter.confirmationTextFactory = confirmationTextFactory;
            createUserDetails();
            diaryPresenter.clubFeatures = provideClubFeatures();
            // The habit week and habit bottom sheet results are discarded. Only side effects of
            // creating them remain.
            provideHabitWeekInteractor();
            createHabitCompletedBottomSheetInteractor();
            diaryPresenter.analyticsInteractor = createAnalyticsInteractor();
            // Both results are discarded. They do not reach the presenter.
            createActivityBrowserResultSimpleHelper();
            createActivityEditableDataSaveInteractor();
            diaryPresenter.syncWorkerManager = createSyncWorkerManager();
            diaryPresenter.diaryEventItemInteractor = createDiaryEventItemInteractor();
            diaryActivity.presenter = diaryPresenter;
            createUserDetails();
            // Null check only. The accent color is not stored on the diary activity.
            Preconditions.c(applicationComponent.accentColor());
        }

        /**
         * Collects the database, copy helper, calorie calculator, data mapper and user details
         * into a new interactor on each call.
         */
        public final CopyActivitiesInteractor createCopyActivitiesInteractor() {
            CopyActivitiesInteractor instance = new CopyActivitiesInteractor();
            instance.database = Preconditions.c(applicationComponent.database());
            instance.activityCopyHelper = createActivityCopyHelper();
            instance.calorieCalculator = createActivityCalorieCalculator();
            instance.activityDataMapper = createActivityDataMapper();
            instance.userDetails = createUserDetails();
            return instance;
        }

        /**
         * Each SE controller gets its own device model and measurement bus.
         */
        public final NeoHealthOnyxSeController createNeoHealthOnyxSeController() {
            NeoHealthOnyxSeController instance = new NeoHealthOnyxSeController();
            instance.context = Preconditions.c(applicationComponent.context());
            instance.neoHealthOnyxSe = createNeoHealthOnyxSe();
            instance.measurementBus = new NeoHealthOnyxMeasurementBus();
            instance.userDetails = createUserDetails();
            return instance;
        }

        @Override
        public final void injectOpenBluetoothDeviceSettingsActivity(OpenBluetoothDeviceSettingsActivity openBluetoothDeviceSettingsActivity) {
            OpenBluetoothDeviceSettingsPresenter openBluetoothDeviceSettingsPresenter = new OpenBluetoothDeviceSettingsPresenter();
            openBluetoothDeviceSettingsPresenter.lifecycle = lifecycleProvider.get();
            // Null check only. The presenter does not store the device manager.
            Preconditions.c(applicationComponent.bluetoothDeviceManager());
            createDialogFactory();
            openBluetoothDeviceSettingsPresenter.userDetails = createUserDetails();
            Preconditions.c(applicationComponent.accentColor());
            openBluetoothDeviceSettingsPresenter.neoHealthPulse = createNeoHealthPulse();
            openBluetoothDeviceSettingsPresenter.neoHealthBeat = createNeoHealthBeat();
            openBluetoothDeviceSettingsPresenter.garminDevice = createGarminDevice();
            openBluetoothDeviceSettingsPresenter.myzoneDevice = provideMyzoneDevice();
            openBluetoothDeviceSettingsPresenter.polarDevice = createPolarDevice();
            openBluetoothDeviceSettingsPresenter.otherOpenBluetoothDevice = createOtherOpenBluetoothDevice();
            createAnalyticsInteractor();
            openBluetoothDeviceSettingsPresenter.bluetoothDeviceBondInteractor = provideBluetoothDeviceBondInteractor();
            openBluetoothDeviceSettingsActivity.presenter = openBluetoothDeviceSettingsPresenter;
            FitnessDialogFactory fitnessDialogFactory = new FitnessDialogFactory();
            // The dialog factory takes its context from the activity-scoped provider rather than
            // the application context.
            fitnessDialogFactory.context = contextProvider.get();
            openBluetoothDeviceSettingsActivity.fitnessDialogFactory = fitnessDialogFactory;
            Preconditions.c(applicationComponent.accentColor());
            openBluetoothDeviceSettingsActivity.primaryColor = Preconditions.c(applicationComponent.primaryColor());
            // This dialog factory is separate from the one created and discarded above.
            openBluetoothDeviceSettingsActivity.dialogFactory = createDialogFactory();
        }

        @Override
        public final void injectWorkoutEditorActivity(WorkoutEditorActivity workoutEditorActivity) {
            workoutEditorActivity.accentColor = Preconditions.c(applicationComponent.accentColor());
            WorkoutEditorPresenter workoutEditorPresenter = new WorkoutEditorPresenter();
            workoutEditorPresenter.lifecycle = lifecycleProvider.get();
            WorkoutEditorModel workoutEditorModel = new WorkoutEditorModel();
            // Result discarded. The model's mapper is created again below.
            createPlanDefinitionDataMapper();
            workoutEditorModel.planDefinitionRepository = createPlanDefinitionRepository();
            // Discarded here. The retrieve interactor later gets its own item repository instance.
            provideWorkoutEditorItemRepository();
            workoutEditorModel.activityRepository = createActivityRepository();
            workoutEditorModel.activityDataMapper = createActivityDataMapper();
            workoutEditorModel.planDefinitionDataMapper = createPlanDefinitionDataMapper();
            // Both objects are built and dropped. Nothing holds a reference to them.
            new PlanDefinitionEquipmentRepository();
            new ActivityDurationCalculator();
            workoutEditorPresenter.model = workoutEditorModel;
            workoutEditorPresenter.navigator = createNavigator();
            workoutEditorPresenter.resourceRetriever = Preconditions.c(applicationComponent.resourceRetriever());
            // Modify mode wraps the current AppCompatActivity from the provider, so it is bound to
            // the activity being injected.
            workoutEditorPresenter.modifyModePresenter = new WorkoutEditorModifyModePresenter(new WorkoutEditorModifyMode(appCompatActivityProvider.get()));
            workoutEditorPresenter.bus = new WorkoutEditorBus();
            WorkoutEditorActivitiesDeleteInteractor workoutEditorActivitiesDeleteInteractor = new WorkoutEditorActivitiesDeleteInteractor();
            workoutEditorActivitiesDeleteInteractor.activityDataMapper = createActivityDataMapper();
            workoutEditorPresenter.activitiesDeleteInteractor = workoutEditorActivitiesDeleteInteractor;
            WorkoutEditorDaysInteractor workoutEditorDaysInteractor = new WorkoutEditorDaysInteractor();
            workoutEditorDaysInteractor.activityDataMapper = createActivityDataMapper();
            workoutEditorPresenter.daysInteractor = workoutEditorDaysInteractor;
            workoutEditorPresenter.activityFactory = createActivityFactory();
            workoutEditorPresenter.activityDataMapper = createActivityDataMapper();
            workoutEditorPresenter.selectionLinkableValidator = new SelectionLinkableValidator();
            // Result unused. The presenter keeps no activity info interactor.
            createActivityInfoInteractor();
            ActivityListItemLinkInteractor activityListItemLinkInteractor = new ActivityListItemLinkInteractor();
            activityListItemLinkInteractor.activityRepository = createActivityRepository();
            activityListItemLinkInteractor.activityDataMapper = createActivityDataMapper();
            ActivityListItemOrderInteractor activityListItemOrderInteractor = new ActivityListItemOrderInteractor();
            activityListItemOrderInteractor.activityRepository = createActivityRepository();
            activityListItemOrderInteractor.activityDataMapper = createActivityDataMapper();
            // The link interactor delegates ordering to its own order interactor, which has
            // separate repository and mapper instances.
            activityListItemLinkInteractor.orderInteractor = activityListItemOrderInteractor;
            workoutEditorPresenter.listItemLinkInteractor = activityListItemLinkInteractor;
            WorkoutEditorRetrieveInteractor workoutEditorRetrieveInteractor = new WorkoutEditorRetrieveInteractor();
            workoutEditorRetrieveInteractor.itemRepository = provideWorkoutEditorItemRepository();
            workoutEditorRetrieveInteractor.listItemGrouper = new LinkedActivitiesListItemGrouper();
            workoutEditorPresenter.retrieveInteractor = workoutEditorRetrieveInteractor;
            WorkoutEditorWorkoutImagesInteractor workoutEditorWorkoutImagesInteractor = new WorkoutEditorWorkoutImagesInteractor();
            workoutEditorWorkoutImagesInteractor.resourceRetriever = Preconditions.c(applicationComponent.resourceRetriever());
            workoutEditorPresenter.workoutImagesInteractor = workoutEditorWorkoutImagesInteractor;
            workoutEditorPresenter.imagePickerController = createImagePickerController();
            workoutEditorPresenter.bitmapResizer = new BitmapResizer();
            ImageUploaderInteractor imageUploaderInteractor = new ImageUploaderInteractor();
            // The requester again comes from the no-argument factory, with its API client set
            // afterward by field.
            ImageUploadRequester imageUploadRequester = ImageUploadRequester_Factory.newInstance();
            imageUploadRequester.apiClient = createApiClient();
            imageUploaderInteractor.imageUploadRequester = imageUploadRequester;
            workoutEditorPresenter.imageUploaderInteractor = imageUploaderInteractor;
            workoutEditorPresenter.goalRetrieveInteractor = createGoalRetrieveInteractor();
            workoutEditorPresenter.userDetails = createUserDetails();
            workoutEditorPresenter.analyticsInteractor = createAnalyticsInteractor();
            createActivityBrowserResultSimpleHelper();
            workoutEditorPresenter.editableDataSaveInteractor = createActivityEditableDataSaveInteractor();
            workoutEditorPresenter.activityEditInteractor = createActivityEditInteractor();
            workoutEditorPresenter.clubFeatures = provideClubFeatures();
            workoutEditorActivity.presenter = workoutEditorPresenter;
            workoutEditorActivity.dialogFactory = createDialogFactory();
            // Null check only. The value is not stored on the editor activity.
            Preconditions.c(applicationComponent.dimensionConverter());
        }
    }
}
