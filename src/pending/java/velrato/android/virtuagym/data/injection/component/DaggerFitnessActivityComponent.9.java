package velrato.android.virtuagym.data.injection.component;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.android.billingclient.api.BillingClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import velrato.android.activity_core.domain.db.habitstreakupdate.HabitStreakUpdateDataMapper;
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper;
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDurationInteractor;
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator;
import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester;
import velrato.android.coaching.domain.api.coachprofile.requester.CoachProfileRequester;
import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper;
import velrato.android.coaching.domain.db.medical.MedicalInfoFactory;
import velrato.android.coaching.domain.model.coachprofile.CoachProfileMapper;
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper;
import velrato.android.common.data.iab.IabInteractor;
import velrato.android.common.data.session.SessionHandler;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.conversion.DimensionConverter;
import velrato.android.common.domain.db.payment.iab.IABPaymentDataMapper;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.widget.confirmation.model.ConfirmationTextFactory;
import velrato.android.features.devices.domain.model.beat.NeoHealthBeat;
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGo;
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGoCommandFactory;
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGoController;
import velrato.android.features.devices.presentation.heartratebox.HeartRateSessionStateHelper;
import velrato.android.ui.activity.domain.model.activity.MoveActivitiesInteractor;
import velrato.android.ui.activity.domain.model.activity.SelectionLinkableValidator;
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.LinkedActivitiesListItemGrouper;
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlayerPageModel;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemLinkInteractor;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemOrderInteractor;
import velrato.android.ui.activity.presentation.widget.activity.statistics.ActivityStatisticsInteractor;
import velrato.android.virtuagym.domain.db.recentsearch.RecentSearchDataMapper;
import velrato.android.virtuagym.domain.db.recentsearch.RecentSearchRepository;
import velrato.android.virtuagym.domain.model.recentsearch.RecentSearchMapper;
import velrato.android.virtuagym.presentation.screen.ant.presenter.CoachAntSessionPresenter;
import velrato.android.virtuagym.presentation.screen.ant.view.CoachAntSessionActivity;
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderActivity;
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderBus;
import velrato.android.virtuagym.presentation.screen.club.finder.view.backstackhandler.FragmentBackStackHandlerBus;
import velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.presenter.CmaCustomRegistrationPresenter;
import velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.view.CmaCustomRegistrationActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.model.MedicalInfoModel;
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.view.EditMedicalInfoActivity;
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachIabInteractor;
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachMembershipInteractor;
import velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.presenter.CoachOverviewPresenter;
import velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.view.CoachOverviewActivity;
import velrato.android.virtuagym.presentation.screen.diary.detail.ActivityDiaryDayBus;
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayFuturePlanDayRemoveInteractor;
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayInteractor;
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayItemMapper;
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayItemRepository;
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayListItemPlanGrouper;
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayMoveInteractor;
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDaySelectInteractor;
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDaySelector;
import velrato.android.virtuagym.presentation.screen.diary.detail.presenter.TrainingDetailsPresenter;
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity;
import velrato.android.virtuagym.presentation.screen.diary.detail.view.menu.TrainingDetailBottomMenuPresenter;
import velrato.android.virtuagym.presentation.screen.progress.graphdetail.presenter.FitnessProgressTrackerDetailPresenter;
import velrato.android.virtuagym.presentation.screen.progress.graphdetail.view.FitnessProgressTrackerDetailActivity;
import velrato.android.virtuagym.presentation.screen.schedule.webview.FlexibleScheduleWebviewActivity;
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchInteractor;
import velrato.android.virtuagym.presentation.screen.search.model.RecentSearchInteractor;
import velrato.android.virtuagym.presentation.screen.search.presenter.ExploreSearchPresenter;
import velrato.android.virtuagym.presentation.screen.search.view.ExploreSearchActivity;
import velrato.android.virtuagym.presentation.screen.settings.main.presenter.SettingsPresenter;
import velrato.android.virtuagym.presentation.screen.settings.main.view.SettingsActivity;
import velrato.android.virtuagym.presentation.screen.youtube.YoutubeVideoActivity;
import velrato.android.virtuagym.presentation.widget.card.explore.event.model.EventExploreItemInteractor;

import javax.inject.Provider;

/**
 * Holds the Dagger component implementation for fitness screens. Every inject method below fills
 * the activity's fields directly, so the activity sees its collaborators only after the matching
 * inject call returns.
 */
@DaggerGenerated
public final class DaggerFitnessActivityComponent {

    /**
     * Scoped objects come from the provider fields. Every other collaborator is built fresh on
     * each create call, so two fields filled by the same create method do not share an instance.
     * The shown create methods all start with `new`, which bears this out.
     */
    public static final class FitnessActivityComponentImpl implements FitnessActivityComponent {
        /**
         * Application-wide values come from here. Each getter result is passed to Preconditions.c
         * before it is stored in a field.
         */
        public final ApplicationComponent applicationComponent;

        /**
         * The four provider fields are public and not final. They must be set before any inject or
         * create method runs, because every `.get()` below dereferences them without a guard.
         */
        public Provider<Activity> activityProvider;

        /**
         * Read once per createCoachIabInteractor call, so each IabInteractor gets whatever builder
         * the provider hands out at that moment.
         */
        public Provider<BillingClient.Builder> billingClientBuilderProvider;

        public Provider<FragmentActivity> fragmentActivityProvider;

        /**
         * Presenters take the lifecycle at injection time. A presenter therefore belongs to the
         * lifecycle current when inject was called, not to a later one.
         */
        public Provider<Lifecycle> lifecycleProvider;

        /**
         * Builds a new NeoHealthBeat on each call. Its clubFeatures and userDetails are fresh
         * objects and are not shared with the caller's other fields.
         */
        public final NeoHealthBeat createNeoHealthBeat() {
            NeoHealthBeat neoHealthBeat = new NeoHealthBeat();
            neoHealthBeat.clubFeatures = createClubFeatures();
            PackageManager packageManager = this.applicationComponent.packageManager();
            Preconditions.c(packageManager);
            neoHealthBeat.packageManager = packageManager;
            ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
            Preconditions.c(resourceRetriever);
            neoHealthBeat.resourceRetriever = resourceRetriever;
            neoHealthBeat.userDetails = createUserDetails();
            return neoHealthBeat;
        }

        /**
         * The IabInteractor is created here and kept only inside this CoachIabInteractor. Two
         * calls give two separate billing interactors, each with its own builder from the
         * provider.
         */
        public final CoachIabInteractor createCoachIabInteractor() {
            CoachIabInteractor coachIabInteractor = new CoachIabInteractor();
            IabInteractor iabInteractor = new IabInteractor();
            iabInteractor.billingClientBuilder = billingClientBuilderProvider.get();
            coachIabInteractor.iabInteractor = iabInteractor;
            coachIabInteractor.coachMembershipInteractor = new CoachMembershipInteractor();
            coachIabInteractor.userDetails = createUserDetails();
            coachIabInteractor.paymentDataMapper = new IABPaymentDataMapper();
            return coachIabInteractor;
        }

        /**
         * The mapper gets its own userDetails instance, separate from anything else the caller
         * holds.
         */
        public final CoachProfileRequester createCoachProfileRequester() {
            CoachProfileRequester coachProfileRequester = new CoachProfileRequester();
            coachProfileRequester.coachApiClient = createCoachApiClient();
            CoachProfileMapper coachProfileMapper = new CoachProfileMapper();
            coachProfileMapper.userDetails = createUserDetails();
            coachProfileRequester.mapper = coachProfileMapper;
            return coachProfileRequester;
        }

        /**
         * Same dependencies as createNeoHealthBeat, but the userDetails and resourceRetriever
         * steps run in the other order. Both are plain field writes, so the result is the same.
         */
        public final NeoHealthGo createNeoHealthGo() {
            NeoHealthGo neoHealthGo = new NeoHealthGo();
            neoHealthGo.clubFeatures = createClubFeatures();
            PackageManager packageManager = this.applicationComponent.packageManager();
            Preconditions.c(packageManager);
            neoHealthGo.packageManager = packageManager;
            neoHealthGo.userDetails = createUserDetails();
            ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
            Preconditions.c(resourceRetriever);
            neoHealthGo.resourceRetriever = resourceRetriever;
            return neoHealthGo;
        }

        /**
         * The controller gets a new NeoHealthGo from createNeoHealthGo. It is not the instance
         * held by any other field, so device state kept in one is not visible through the other.
         */
        public final NeoHealthGoController createNeoHealthGoController() {
            NeoHealthGoController neoHealthGoController = new NeoHealthGoController();
            NeoHealthGoCommandFactory neoHealthGoCommandFactory = new NeoHealthGoCommandFactory();
            // The command factory uses applicationContext(). The CoachAntSessionPresenter uses
            // context(), so the two must not be swapped without checking which lifetime each
            // needs.
            Context context = this.applicationComponent.applicationContext();
            Preconditions.c(context);
            neoHealthGoCommandFactory.context = context;
            neoHealthGoController.commandFactory = neoHealthGoCommandFactory;
            neoHealthGoController.neoHealthGo = createNeoHealthGo();
            return neoHealthGoController;
        }

        @Override
        public final void injectClubFinderActivity(ClubFinderActivity obj) {
            obj.permissionRequester = createPermissionRequester();
            obj.clubRepository = createClubRepository();
            obj.navigator = createNavigator();
            obj.clubDetailItemMapper = createClubDetailItemMapper();
            obj.userDetails = createUserDetails();
            AccentColor accentColor = this.applicationComponent.accentColor();
            Preconditions.c(accentColor);
            obj.accentColor = accentColor;
            // Both buses are new per injection. Only objects wired in this call share them, and
            // another screen's bus is a different instance.
            obj.clubFinderBus = new ClubFinderBus();
            obj.fragmentBackStackHandlerBus = new FragmentBackStackHandlerBus();
            obj.retrofitApiClient = createRetrofitApiClient();
            obj.analyticsInteractor = createAnalyticsInteractor();
        }

        @Override
        public final void injectCoachAntSessionActivity(CoachAntSessionActivity obj) {
            obj.imageLoader = createImageLoader();
            PrimaryColor primaryColor = this.applicationComponent.primaryColor();
            Preconditions.c(primaryColor);
            obj.primaryColor = primaryColor;
            AccentColor accentColor = this.applicationComponent.accentColor();
            Preconditions.c(accentColor);
            obj.accentColor = accentColor;
            // This result is discarded. The presenter below gets its own clubFeatures from a
            // separate call.
            createClubFeatures();
            obj.autologinUrlGenerator = createAutologinUrlGenerator();
            // The presenter is fully wired before it is assigned to obj.presenter, so the
            // activity's field is set only once all presenter fields are in place.
            CoachAntSessionPresenter coachAntSessionPresenter = new CoachAntSessionPresenter();
            coachAntSessionPresenter.lifecycle = lifecycleProvider.get();
            // Uses context() rather than applicationContext(), unlike the NeoHealthGo command
            // factory.
            Context context = this.applicationComponent.context();
            Preconditions.c(context);
            coachAntSessionPresenter.context = context;
            coachAntSessionPresenter.clubFeatures = createClubFeatures();
            coachAntSessionPresenter.navigator = createNavigator();
            coachAntSessionPresenter.networkDetector = createNetworkDetector();
            coachAntSessionPresenter.userDetails = createUserDetails();
            coachAntSessionPresenter.activityDefinitionRepository = createActivityDefinitionRepository();
            obj.presenter = coachAntSessionPresenter;
            obj.dialogFactory = createDialogFactory();
        }

        @Override
        public final void injectCmaCustomRegistrationActivity(CmaCustomRegistrationActivity obj) {
            CmaCustomRegistrationPresenter cmaCustomRegistrationPresenter = new CmaCustomRegistrationPresenter();
            cmaCustomRegistrationPresenter.lifecycle = lifecycleProvider.get();
            cmaCustomRegistrationPresenter.navigator = createNavigator();
            cmaCustomRegistrationPresenter.networkDetector = createNetworkDetector();
            cmaCustomRegistrationPresenter.registrationInteractor = createCmaRegistrationInteractor();
            cmaCustomRegistrationPresenter.analyticsInteractor = createAnalyticsInteractor();
            cmaCustomRegistrationPresenter.dateFormatter = new DateFormatter();
            obj.presenter = cmaCustomRegistrationPresenter;
            // Both values here are created or checked but not stored. Only the call to
            // Preconditions.c on registrationConfig() reaches the component.
            createUserDetails();
            Preconditions.c(this.applicationComponent.registrationConfig());
            obj.dialogFactory = createDialogFactory();
            obj.keyboardHelper = new AdjustResizeKeyboardHelper();
        }

        @Override
        public final void injectCoachOverviewActivity(CoachOverviewActivity obj) {
            CoachOverviewPresenter coachOverviewPresenter = new CoachOverviewPresenter();
            coachOverviewPresenter.lifecycle = lifecycleProvider.get();
            coachOverviewPresenter.networkDetector = createNetworkDetector();
            coachOverviewPresenter.userDetails = createUserDetails();
            coachOverviewPresenter.analyticsInteractor = createAnalyticsInteractor();
            // The coaches requester and the coach profile requester each get their own coach API
            // client from separate create calls.
            ClubMemberCoachesRequester clubMemberCoachesRequester = new ClubMemberCoachesRequester();
            clubMemberCoachesRequester.coachApiClient = createCoachApiClient();
            coachOverviewPresenter.requester = clubMemberCoachesRequester;
            coachOverviewPresenter.coachProfileRequester = createCoachProfileRequester();
            obj.presenter = coachOverviewPresenter;
            obj.navigator = createNavigator();
            createUserDetails();
        }

        @Override
        public final void injectEditMedicalInfoActivity(EditMedicalInfoActivity obj) {
            MedicalInfoPresenter medicalInfoPresenter = new MedicalInfoPresenter();
            medicalInfoPresenter.lifecycle = lifecycleProvider.get();
            MedicalInfoModel medicalInfoModel = new MedicalInfoModel();
            // The repository comes from a provide method, not a create method, so it may be
            // scoped. The data mapper and the factory below each call provideCoachClientRepository
            // separately.
            medicalInfoModel.medicalInfoRepository = provideMedicalInfoRepository();
            MedicalInfoDataMapper medicalInfoDataMapper = new MedicalInfoDataMapper();
            medicalInfoDataMapper.coachClientRepository = provideCoachClientRepository();
            medicalInfoDataMapper.medicalInfoMapper = new MedicalInfoMapper();
            medicalInfoModel.dataMapper = medicalInfoDataMapper;
            createUserDetails();
            medicalInfoPresenter.model = medicalInfoModel;
            ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
            Preconditions.c(resourceRetriever);
            medicalInfoPresenter.resourceRetriever = resourceRetriever;
            medicalInfoPresenter.navigator = createNavigator();
            MedicalInfoFactory medicalInfoFactory = new MedicalInfoFactory();
            medicalInfoFactory.coachClientRepository = provideCoachClientRepository();
            medicalInfoPresenter.factory = medicalInfoFactory;
            medicalInfoPresenter.externalActionHandler = createExternalActionHandler();
            medicalInfoPresenter.analyticsInteractor = createAnalyticsInteractor();
            obj.presenter = medicalInfoPresenter;
        }

        @Override
        public final void injectExploreSearchActivity(ExploreSearchActivity obj) {
            // The activity and its presenter tree take sessionHandler and resourceRetriever from
            // repeated getter calls. Each result is passed to Preconditions.c on its own.
            SessionHandler sessionHandler = this.applicationComponent.sessionHandler();
            Preconditions.c(sessionHandler);
            obj.sessionHandler = sessionHandler;
            obj.navigator = createNavigator();
            obj.reviewDialogPresenter = createReviewDialogPresenter();
            obj.syncBus = new SyncBus();
            obj.userDetails = createUserDetails();
            obj.externalActionHandler = createExternalActionHandler();
            ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
            Preconditions.c(resourceRetriever);
            obj.resourceRetriever = resourceRetriever;
            ExploreSearchPresenter exploreSearchPresenter = new ExploreSearchPresenter();
            exploreSearchPresenter.lifecycle = lifecycleProvider.get();
            ExploreSearchInteractor exploreSearchInteractor = new ExploreSearchInteractor();
            exploreSearchInteractor.activityBrowserItemRepository = createActivityBrowserItemRepository();
            exploreSearchInteractor.searchItemRepository = createSearchItemRepository();
            exploreSearchInteractor.challengeRequester = createChallengeRequester();
            exploreSearchInteractor.userDetails = createUserDetails();
            ResourceRetriever resourceRetriever2 = this.applicationComponent.resourceRetriever();
            Preconditions.c(resourceRetriever2);
            exploreSearchInteractor.resourceRetriever = resourceRetriever2;
            exploreSearchInteractor.clubFeatures = createClubFeatures();
            // Its result is discarded. The event interactor below calls
            // createScheduleRetrieveInteractor again for the instance it keeps.
            createScheduleRetrieveInteractor();
            EventExploreItemInteractor eventExploreItemInteractor = new EventExploreItemInteractor();
            eventExploreItemInteractor.scheduleRetrieveInteractor = createScheduleRetrieveInteractor();
            eventExploreItemInteractor.scheduleEventMapper = createScheduleEventMapper();
            eventExploreItemInteractor.userDetails = createUserDetails();
            eventExploreItemInteractor.clubFeatures = createClubFeatures();
            exploreSearchInteractor.eventExploreItemInteractor = eventExploreItemInteractor;
            exploreSearchInteractor.searchResultMapper = createSearchResultMapper();
            exploreSearchInteractor.imageLoader = createImageLoader();
            exploreSearchPresenter.exploreSearchInteractor = exploreSearchInteractor;
            exploreSearchPresenter.navigator = createNavigator();
            exploreSearchPresenter.userDetails = createUserDetails();
            exploreSearchPresenter.activityBrowserResultSimpleHelper = createActivityBrowserResultSimpleHelper();
            exploreSearchPresenter.activityEditableDataSaveInteractor = createActivityEditableDataSaveInteractor();
            exploreSearchPresenter.analyticsInteractor = createAnalyticsInteractor();
            // The repository and the interactor each get a separate RecentSearchMapper, each with
            // its own userDetails. State in one mapper is not seen by the other.
            RecentSearchInteractor recentSearchInteractor = new RecentSearchInteractor();
            RecentSearchRepository recentSearchRepository = new RecentSearchRepository();
            RecentSearchMapper recentSearchMapper = new RecentSearchMapper();
            recentSearchMapper.userDetails = createUserDetails();
            recentSearchRepository.mapper = recentSearchMapper;
            recentSearchRepository.userDetails = createUserDetails();
            recentSearchInteractor.repository = recentSearchRepository;
            recentSearchInteractor.dataMapper = new RecentSearchDataMapper();
            RecentSearchMapper recentSearchMapper2 = new RecentSearchMapper();
            recentSearchMapper2.userDetails = createUserDetails();
            recentSearchInteractor.mapper = recentSearchMapper2;
            recentSearchInteractor.userDetails = createUserDetails();
            recentSearchInteractor.clubFeatures = createClubFeatures();
            ResourceRetriever resourceRetriever3 = this.applicationComponent.resourceRetriever();
            Preconditions.c(resourceRetriever3);
            recentSearchInteractor.resourceRetriever = resourceRetriever3;
            exploreSearchPresenter.recentSearchInteractor = recentSearchInteractor;
            exploreSearchPresenter.planDefinitionRepository = createPlanDefinitionRepository();
            exploreSearchPresenter.challengeRequester = createChallengeRequester();
            exploreSearchPresenter.activityDefinitionRepository = createActivityDefinitionRepository();
            obj.presenter = exploreSearchPresenter;
            // provideBecomeProController uses the provide prefix, as do the other provide methods,
            // unlike the per-call create methods.
            obj.becomeProController = provideBecomeProController();
            createClubFeatures();
        }

        @Override
        public final void injectFitnessProgressTrackerDetailActivity(FitnessProgressTrackerDetailActivity obj) {
            // The activity holds two presenters. obj.presenter comes from
            // createProgressTrackerDetailPresenter, and obj.fitnessPresenter is a separate
            // FitnessProgressTrackerDetailPresenter built below.
            obj.presenter = createProgressTrackerDetailPresenter();
            AccentColor accentColor = this.applicationComponent.accentColor();
            Preconditions.c(accentColor);
            obj.accentColor = accentColor;
            // These two results are discarded. Nothing here keeps the dialog factory or the body
            // metric repository.
            createDialogFactory();
            createBodyMetricDefinitionRepository();
            obj.userDetails = createUserDetails();
            obj.becomeProController = provideBecomeProController();
            FitnessProgressTrackerDetailPresenter fitnessProgressTrackerDetailPresenter = new FitnessProgressTrackerDetailPresenter();
            fitnessProgressTrackerDetailPresenter.lifecycle = lifecycleProvider.get();
            fitnessProgressTrackerDetailPresenter.navigator = createNavigator();
            fitnessProgressTrackerDetailPresenter.measurementInteractor = createNeoHealthMeasurementInteractor();
            fitnessProgressTrackerDetailPresenter.syncInteractor = createNeoHealthSyncInteractor();
            obj.fitnessPresenter = fitnessProgressTrackerDetailPresenter;
        }

        @Override
        public final void injectFlexibleScheduleWebviewActivity(FlexibleScheduleWebviewActivity obj) {
            // dimensionConverter() is fetched only to be passed to Preconditions.c. This activity
            // gets no dimensionConverter field from here.
            Preconditions.c(this.applicationComponent.dimensionConverter());
            SessionHandler sessionHandler = this.applicationComponent.sessionHandler();
            Preconditions.c(sessionHandler);
            obj.sessionHandler = sessionHandler;
            obj.analyticsInteractor = createAnalyticsInteractor();
        }

        @Override
        public final void injectSettingsActivity(SettingsActivity obj) {
            SessionHandler sessionHandler = this.applicationComponent.sessionHandler();
            Preconditions.c(sessionHandler);
            obj.sessionHandler = sessionHandler;
            obj.navigator = createNavigator();
            obj.reviewDialogPresenter = createReviewDialogPresenter();
            obj.syncBus = new SyncBus();
            obj.userDetails = createUserDetails();
            obj.externalActionHandler = createExternalActionHandler();
            ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
            Preconditions.c(resourceRetriever);
            obj.resourceRetriever = resourceRetriever;
            SettingsPresenter settingsPresenter = new SettingsPresenter();
            settingsPresenter.lifecycle = lifecycleProvider.get();
            settingsPresenter.navigator = createNavigator();
            settingsPresenter.networkDetector = createNetworkDetector();
            // The presenter's sessionHandler comes from its own getter call, separate from the one
            // stored on the activity above.
            SessionHandler sessionHandler2 = this.applicationComponent.sessionHandler();
            Preconditions.c(sessionHandler2);
            settingsPresenter.sessionHandler = sessionHandler2;
            settingsPresenter.analyticsInteractor = createAnalyticsInteractor();
            // applicationContext() is only checked here, just before createSyncWorkerManager. The
            // value itself is not stored.
            Preconditions.c(this.applicationComponent.applicationContext());
            settingsPresenter.syncWorkerManager = createSyncWorkerManager();
            settingsPresenter.externalActionHandler = createExternalActionHandler();
            ResourceRetriever resourceRetriever2 = this.applicationComponent.resourceRetriever();
            Preconditions.c(resourceRetriever2);
            settingsPresenter.resourceRetriever = resourceRetriever2;
            obj.presenter = settingsPresenter;
            obj.clubFeatures = createClubFeatures();
            AccentColor accentColor = this.applicationComponent.accentColor();
            Preconditions.c(accentColor);
            obj.accentColor = accentColor;
            obj.dialogFactory = createDialogFactory();
            obj.connectionOverviewModel = createConnectionOverviewModel();
        }

        @Override
        public final void injectTrainingDetailsActivity(TrainingDetailsActivity obj) {
            TrainingDetailsPresenter trainingDetailsPresenter = new TrainingDetailsPresenter();
            trainingDetailsPresenter.lifecycle = lifecycleProvider.get();
            trainingDetailsPresenter.activityDiaryDayBus = new ActivityDiaryDayBus();
            trainingDetailsPresenter.syncWorkerManager = createSyncWorkerManager();
            // The move interactor on the presenter is a bare new instance. The
            // MoveActivitiesInteractor wired below goes to the select interactor, and the two are
            // different classes and objects.
            trainingDetailsPresenter.activityDiaryDayMoveInteractor = new ActivityDiaryDayMoveInteractor();
            ActivityDiaryDayInteractor activityDiaryDayInteractor = new ActivityDiaryDayInteractor();
            ActivityDiaryDayItemRepository activityDiaryDayItemRepository = new ActivityDiaryDayItemRepository();
            ActivityDiaryDayItemMapper activityDiaryDayItemMapper = new ActivityDiaryDayItemMapper();
            ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
            Preconditions.c(resourceRetriever);
            activityDiaryDayItemMapper.resourceRetriever = resourceRetriever;
            activityDiaryDayItemMapper.userDetails = createUserDetails();
            activityDiaryDayItemMapper.durationCalculator = createDurationFormatter();
            activityDiaryDayItemMapper.activityMapper = createActivityMapper();
            activityDiaryDayItemMapper.trainingSettingsDisplayDensityInteractor = createTrainingSettingsDisplayDensityInteractor();
            activityDiaryDayItemMapper.clubFeatures = createClubFeatures();
            activityDiaryDayItemRepository.mapper = activityDiaryDayItemMapper;
            activityDiaryDayItemRepository.userDetails = createUserDetails();
            activityDiaryDayInteractor.repository = activityDiaryDayItemRepository;
            activityDiaryDayInteractor.activityRepository = createActivityRepository();
            ActivityDiaryDayListItemPlanGrouper activityDiaryDayListItemPlanGrouper = new ActivityDiaryDayListItemPlanGrouper();
            ResourceRetriever resourceRetriever2 = this.applicationComponent.resourceRetriever();
            Preconditions.c(resourceRetriever2);
            activityDiaryDayListItemPlanGrouper.resourceRetriever = resourceRetriever2;
            activityDiaryDayInteractor.planGrouper = activityDiaryDayListItemPlanGrouper;
            activityDiaryDayInteractor.linkedActivitiesGrouper = new LinkedActivitiesListItemGrouper();
            activityDiaryDayInteractor.userDetails = createUserDetails();
            trainingDetailsPresenter.interactor = activityDiaryDayInteractor;
            trainingDetailsPresenter.navigator = createNavigator();
            trainingDetailsPresenter.externalDevicesNavigator = createNavigatorExternalDevices();
            ActivityDiaryDaySelectInteractor activityDiaryDaySelectInteractor = new ActivityDiaryDaySelectInteractor();
            activityDiaryDaySelectInteractor.activityInfoInteractor = createActivityInfoInteractor();
            activityDiaryDaySelectInteractor.activityInfoRepository = createActivityInfoRepository();
            activityDiaryDaySelectInteractor.activityRepository = createActivityRepository();
            activityDiaryDaySelectInteractor.activityDefinitionRepository = createActivityDefinitionRepository();
            activityDiaryDaySelectInteractor.activityDataMapper = createActivityDataMapper();
            activityDiaryDaySelectInteractor.selector = new ActivityDiaryDaySelector();
            // These two results are discarded. The bottom menu gets its own
            // SelectionLinkableValidator, and the plan duration interactor calls
            // providePlanInstanceRepository again.
            new SelectionLinkableValidator();
            providePlanInstanceRepository();
            activityDiaryDaySelectInteractor.copyActivitiesInteractor = provideCopyActivitiesInteractor();
            MoveActivitiesInteractor moveActivitiesInteractor = new MoveActivitiesInteractor();
            // The database is held only by the move interactor in this tree. It is passed to
            // Preconditions.c before assignment, like the other application values.
            SQLiteDatabase database = this.applicationComponent.database();
            Preconditions.c(database);
            moveActivitiesInteractor.database = database;
            moveActivitiesInteractor.activityInfoRepository = createActivityInfoRepository();
            moveActivitiesInteractor.activityBatchSaver = createActivityBatchSaver();
            moveActivitiesInteractor.activityDataMapper = createActivityDataMapper();
            // These results are discarded. They do not reach the move interactor.
            createUserDetails();
            createActivityRepository();
            activityDiaryDaySelectInteractor.moveInteractor = moveActivitiesInteractor;
            trainingDetailsPresenter.selectInteractor = activityDiaryDaySelectInteractor;
            // The presenter's order interactor and the one inside the link interactor are separate
            // instances, each with its own repository and data mapper.
            ActivityListItemOrderInteractor activityListItemOrderInteractor = new ActivityListItemOrderInteractor();
            activityListItemOrderInteractor.activityRepository = createActivityRepository();
            activityListItemOrderInteractor.activityDataMapper = createActivityDataMapper();
            trainingDetailsPresenter.orderInteractor = activityListItemOrderInteractor;
            trainingDetailsPresenter.qrScannerResultHandler = createQrScannerResultHandler();
            ConfirmationTextFactory confirmationTextFactory = new ConfirmationTextFactory();
            ResourceRetriever resourceRetriever3 = this.applicationComponent.resourceRetriever();
            Preconditions.c(resourceRetriever3);
            confirmationTextFactory.resourceRetriever = resourceRetriever3;
            trainingDetailsPresenter.confirmationTextFactory = confirmationTextFactory;
            PlanInstanceDurationInteractor planInstanceDurationInteractor = new PlanInstanceDurationInteractor();
            planInstanceDurationInteractor.planInstanceRepository = providePlanInstanceRepository();
            planInstanceDurationInteractor.dataMapper = new PlanInstanceDataMapper();
            // The result is discarded. PlanInstanceDurationInteractor gets only the repository and
            // the PlanInstanceDataMapper above.
            createActivityDataMapper();
            trainingDetailsPresenter.planDurationInteractor = planInstanceDurationInteractor;
            trainingDetailsPresenter.clubFeatures = createClubFeatures();
            trainingDetailsPresenter.userDetails = createUserDetails();
            trainingDetailsPresenter.habitInteractor = provideHabitInteractor();
            trainingDetailsPresenter.habitWeekInteractor = provideHabitWeekInteractor();
            trainingDetailsPresenter.analyticsInteractor = createAnalyticsInteractor();
            trainingDetailsPresenter.activityEditableDataSaveInteractor = createActivityEditableDataSaveInteractor();
            trainingDetailsPresenter.activityMultipleSaveInteractor = createActivityMultipleSaveInteractor();
            // The result is discarded. No field here receives an activity factory.
            createActivityFactory();
            ActivityDiaryDayFuturePlanDayRemoveInteractor activityDiaryDayFuturePlanDayRemoveInteractor = new ActivityDiaryDayFuturePlanDayRemoveInteractor();
            activityDiaryDayFuturePlanDayRemoveInteractor.activityRepository = createActivityRepository();
            activityDiaryDayFuturePlanDayRemoveInteractor.userDetails = createUserDetails();
            activityDiaryDayFuturePlanDayRemoveInteractor.activityDataMapper = createActivityDataMapper();
            trainingDetailsPresenter.removeInteractor = activityDiaryDayFuturePlanDayRemoveInteractor;
            ActivityStatisticsInteractor activityStatisticsInteractor = new ActivityStatisticsInteractor();
            activityStatisticsInteractor.durationCalculator = new ActivityDurationCalculator();
            trainingDetailsPresenter.statisticsInteractor = activityStatisticsInteractor;
            // The FragmentActivity and Activity providers are read here at injection time, so the
            // presenter and the heart rate helper hold the instances current at that point.
            trainingDetailsPresenter.fragmentActivity = fragmentActivityProvider.get();
            TrainingDetailBottomMenuPresenter trainingDetailBottomMenuPresenter = new TrainingDetailBottomMenuPresenter();
            trainingDetailBottomMenuPresenter.linkableValidator = new SelectionLinkableValidator();
            ResourceRetriever resourceRetriever4 = this.applicationComponent.resourceRetriever();
            Preconditions.c(resourceRetriever4);
            trainingDetailBottomMenuPresenter.resourceRetriever = resourceRetriever4;
            trainingDetailsPresenter.bottomMenuPresenter = trainingDetailBottomMenuPresenter;
            ActivityListItemLinkInteractor activityListItemLinkInteractor = new ActivityListItemLinkInteractor();
            activityListItemLinkInteractor.activityRepository = createActivityRepository();
            activityListItemLinkInteractor.activityDataMapper = createActivityDataMapper();
            ActivityListItemOrderInteractor activityListItemOrderInteractor2 = new ActivityListItemOrderInteractor();
            activityListItemOrderInteractor2.activityRepository = createActivityRepository();
            activityListItemOrderInteractor2.activityDataMapper = createActivityDataMapper();
            activityListItemLinkInteractor.orderInteractor = activityListItemOrderInteractor2;
            trainingDetailsPresenter.linkInteractor = activityListItemLinkInteractor;
            ActivityPlayerPageModel activityPlayerPageModel = new ActivityPlayerPageModel();
            activityPlayerPageModel.activityInfoRepository = createActivityInfoRepository();
            activityPlayerPageModel.activityDataMapper = createActivityDataMapper();
            activityPlayerPageModel.activityRepository = createActivityRepository();
            trainingDetailsPresenter.playerPageModel = activityPlayerPageModel;
            trainingDetailsPresenter.trainingSettingsDisplayDensityInteractor = createTrainingSettingsDisplayDensityInteractor();
            trainingDetailsPresenter.deviceSessionInteractor = createDeviceSessionInteractor();
            trainingDetailsPresenter.copyActivitiesInteractor = provideCopyActivitiesInteractor();
            trainingDetailsPresenter.bluetoothDeviceInteractor = createBluetoothDeviceInteractor();
            trainingDetailsPresenter.activityCalorieCalculator = createActivityCalorieCalculator();
            trainingDetailsPresenter.imageLoader = createImageLoader();
            trainingDetailsPresenter.heartRateCardioInteractor = provideHeartRateCardioSessionInteractor();
            trainingDetailsPresenter.bluetoothHeartRateInteractor = provideBluetoothDeviceHeartRateInteractor();
            HeartRateSessionStateHelper heartRateSessionStateHelper = new HeartRateSessionStateHelper();
            heartRateSessionStateHelper.activity = activityProvider.get();
            trainingDetailsPresenter.heartRateSessionStateHelper = heartRateSessionStateHelper;
            trainingDetailsPresenter.durationFormatter = createDurationFormatter();
            trainingDetailsPresenter.permissionChecker = createPermissionChecker();
            trainingDetailsPresenter.planInstanceRepository = providePlanInstanceRepository();
            // This is a new NeoHealthBeat per injection, built by createNeoHealthBeat above, and
            // it is not shared with other screens.
            trainingDetailsPresenter.neoHealthBeat = createNeoHealthBeat();
            trainingDetailsPresenter.habitStreakInteractor = provideHabitStreakInteractor();
            trainingDetailsPresenter.streakUpdateDataMapper = new HabitStreakUpdateDataMapper();
            // The presenter is assigned only after all its fields are set. The activity's own
            // fields follow.
            obj.presenter = trainingDetailsPresenter;
            obj.navigator = createNavigator();
            obj.dateFormatter = new DateFormatter();
            obj.dialogFactory = createDialogFactory();
            DimensionConverter dimensionConverter = this.applicationComponent.dimensionConverter();
            Preconditions.c(dimensionConverter);
            obj.dimensionConverter = dimensionConverter;
            obj.imageLoader = createImageLoader();
            obj.userDetails = createUserDetails();
            AccentColor accentColor = this.applicationComponent.accentColor();
            Preconditions.c(accentColor);
            obj.accentColor = accentColor;
            PrimaryColor primaryColor = this.applicationComponent.primaryColor();
            Preconditions.c(primaryColor);
            obj.primaryColor = primaryColor;
            obj.analyticsInteractor = createAnalyticsInteractor();
            obj.permissionRequester = createPermissionRequester();
        }

        @Override
        public final void injectYoutubeVideoActivity(YoutubeVideoActivity obj) {
            obj.networkDetector = createNetworkDetector();
            // The dialog factory result is discarded. Only networkDetector is stored on this
            // activity.
            createDialogFactory();
        }
    }
}
