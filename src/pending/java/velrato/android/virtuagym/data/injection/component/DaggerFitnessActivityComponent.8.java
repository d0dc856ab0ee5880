package velrato.android.virtuagym.data.injection.component;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import velrato.android.coaching.domain.api.CoachApiClient;
import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository;
import velrato.android.common.data.AppPackage;
import velrato.android.common.data.http.HttpRequester;
import velrato.android.common.data.http.HttpRequester_MembersInjector;
import velrato.android.common.data.image.BitmapResizer;
import velrato.android.common.data.qr.QrCodeGenerator;
import velrato.android.common.data.remoteconfig.FirebaseRemoteConfigInteractor;
import velrato.android.common.data.session.SessionHandler;
import velrato.android.common.domain.api.access.AccessRequester;
import velrato.android.common.domain.api.access.AccessRequester_Factory;
import velrato.android.common.domain.api.access.AccessRequester_MembersInjector;
import velrato.android.common.domain.api.club.requester.ClubRequester;
import velrato.android.common.domain.api.club.requester.ClubRequester_Factory;
import velrato.android.common.domain.api.club.requester.ClubRequester_MembersInjector;
import velrato.android.common.domain.api.club.response.ClubV0ApiResponseParser;
import velrato.android.common.domain.api.club.response.ClubV0SingleApiResponseParser;
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester;
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester_Factory;
import velrato.android.common.domain.api.comment.CommentRepository;
import velrato.android.common.domain.api.comment.CommentRepository_Factory;
import velrato.android.common.domain.api.comment.CommentRepository_MembersInjector;
import velrato.android.common.domain.api.group.GroupApiRepository;
import velrato.android.common.domain.api.group.GroupApiRepository_Factory;
import velrato.android.common.domain.api.group.GroupApiRepository_MembersInjector;
import velrato.android.common.domain.api.image.ImageUploadRequester;
import velrato.android.common.domain.api.image.ImageUploadRequester_Factory;
import velrato.android.common.domain.api.user.response.UserCurrentApiResponseParser;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeDataMapper;
import velrato.android.common.domain.db.club.ClubRepository;
import velrato.android.common.domain.model.club.ClubMapper;
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper;
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper;
import velrato.android.common.domain.model.comment.CommentMapper;
import velrato.android.common.domain.model.group.GroupMapper;
import velrato.android.common.domain.model.usercompact.UserCompactMapper;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.domain.vimeothumbnail.VimeoMetaDetailRequester;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.features.devices.presentation.navigation.NavigatorExternalDevices;
import velrato.android.features.habits.presentation.navigation.NavigatorHabits;
import velrato.android.features.habits.presentation.screen.library.HabitLibraryActivity;
import velrato.android.features.vod.domain.navigation.NavigatorVideoWorkout;
import velrato.android.qr_code_check_in.presentation.screen.model.QrCodeGeneratorRetrieveInteractor;
import velrato.android.qr_code_check_in.presentation.screen.presenter.QrCodeGeneratorPresenter;
import velrato.android.qr_code_check_in.presentation.screen.view.QrCodeGeneratorActivity;
import velrato.android.virtuagym.data.barcode.BarcodeValidator;
import velrato.android.virtuagym.data.injection.module.FitnessLibraryNavigationModule;
import velrato.android.virtuagym.domain.db.group.GroupDataMapper;
import velrato.android.virtuagym.domain.db.group.GroupRepository;
import velrato.android.virtuagym.domain.reporting.BlockUserInteractor;
import velrato.android.virtuagym.presentation.navigation.Navigator;
import velrato.android.virtuagym.presentation.screen.challenge.overview.model.ChallengeOverviewRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.challenge.overview.presenter.ChallengeOverviewPresenter;
import velrato.android.virtuagym.presentation.screen.challenge.overview.view.ChallengeOverviewActivity;
import velrato.android.virtuagym.presentation.screen.checkinbarcode.create.model.CheckInBarcodeCreateInteractor;
import velrato.android.virtuagym.presentation.screen.checkinbarcode.create.presenter.CheckInBarcodeCreatePresenter;
import velrato.android.virtuagym.presentation.screen.checkinbarcode.create.view.CheckInCheckInBarcodeCreateActivity;
import velrato.android.virtuagym.presentation.screen.cma.customaccess.CmaCustomAccessPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.detail.model.MemberPictureInteractor;
import velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter.ActivateCoachClientPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter.CoachClientDetailPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter.EditClientBasicInfoPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientBasicInfoActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.goal.CoachClientGoalInteractor;
import velrato.android.virtuagym.presentation.screen.group.detail.model.GroupDetailInteractor;
import velrato.android.virtuagym.presentation.screen.group.detail.view.GroupDetailActivity;
import velrato.android.virtuagym.presentation.screen.groupsearch.SearchGroupsBus;
import velrato.android.virtuagym.presentation.screen.groupsearch.presenter.GroupSearchPresenter;
import velrato.android.virtuagym.presentation.screen.groupsearch.view.GroupSearchActivity;
import velrato.android.virtuagym.presentation.screen.home.overview.model.NavigationFabInteractor;
import velrato.android.virtuagym.presentation.screen.settings.profile.view.FitnessDeleteAccountActivity;
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.PostDetailActivity;
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewListItemMapper;
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewRetrieveInteractor;
import velrato.android.virtuagym.presentation.widget.card.challenge.model.ChallengeCardModel;
import velrato.android.virtuagym.presentation.widget.card.coach.activateclient.ActivateClientBus;
import velrato.android.virtuagym.presentation.widget.card.coach.activateclient.CoachClientActivationInteractor;
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.model.StreamItemLikersInteractor;

import javax.inject.Provider;

/**
 * Dagger-generated holder for the activity-scoped component; the nested implementation below
 * builds each object graph by hand, field by field.
 */
@DaggerGenerated
public final class DaggerFitnessActivityComponent {

    /**
     * Every getter and inject method here builds new instances on each call, with no caching in
     * this class. So two consumers never share a mapper, presenter or requester created here, even
     * within one inject call.
     */
    public static final class FitnessActivityComponentImpl implements FitnessActivityComponent {
        /**
         * Source of application-wide bindings such as colors, resource retriever and session
         * objects. It is read each time a value is needed rather than copied into local fields.
         */
        public final ApplicationComponent applicationComponent;
        public final FitnessLibraryNavigationModule navigationModule;
        /**
         * Activity-bound providers; get() is called again for each consumer, so whether they hand
         * out the same instance depends on the provider, not on this class.
         */
        public Provider<Activity> activityProvider;
        public Provider<Lifecycle> lifecycleProvider;
        public Provider<AppCompatActivity> appCompatActivityProvider;
        public Provider<FragmentActivity> fragmentActivityProvider;

        /**
         * Builds a repository whose club mapper is wired with its own feature and
         * subscribed-content mappers; both must be set before the repository is handed out.
         */
        public final ClubRepository getClubRepository() {
            ClubRepository repository = new ClubRepository();
            ClubMapper mapper = new ClubMapper();
            mapper.clubFeatureMapper = new ClubFeatureMapper();
            ClubSubscribedContentMapper mapper1 = new ClubSubscribedContentMapper();
            getUserDetails();
            mapper.clubSubscribedContentMapper = mapper1;
            repository.clubMapper = mapper;
            return repository;
        }

        /**
         * The interactor receives user details and club features; the network connection is
         * fetched and passed to Preconditions.c but is not stored on the interactor.
         */
        public final NavigationFabInteractor getNavigationFabInteractor() {
            NavigationFabInteractor interactor = new NavigationFabInteractor();
            interactor.userDetails = getUserDetails();
            interactor.clubFeatures = getClubFeatures();
            Preconditions.c(applicationComponent.networkConnection());
            return interactor;
        }

        /**
         * The list item mapper gets its resource retriever before it is attached to the
         * interactor, so the interactor never holds a half-wired mapper.
         */
        public final WorkoutPreviewRetrieveInteractor getWorkoutPreviewRetrieveInteractor() {
            WorkoutPreviewRetrieveInteractor interactor = new WorkoutPreviewRetrieveInteractor();
            interactor.planDefinitionRepository = getPlanDefinitionRepository();
            WorkoutPreviewListItemMapper mapper = new WorkoutPreviewListItemMapper();
            ResourceRetriever retriever = applicationComponent.resourceRetriever();
            Preconditions.c(retriever);
            mapper.resourceRetriever = retriever;
            interactor.listItemMapper = mapper;
            interactor.goalRetrieveInteractor = getGoalRetrieveInteractor();
            return interactor;
        }

        @Override
        public final void inject(GroupSearchActivity activity) {
            // A fresh search bus is created per injection, so events posted on it reach only this
            // presenter's graph.
            GroupSearchPresenter presenter = new GroupSearchPresenter();
            presenter.lifecycle = lifecycleProvider.get();
            presenter.searchGroupsBus = new SearchGroupsBus();
            presenter.navigator = getNavigator();
            presenter.analyticsInteractor = getAnalyticsInteractor();
            activity.presenter = presenter;
        }

        @Override
        public final void inject(QrCodeGeneratorActivity activity) {
            // The presenter and its retrieve interactor each get their own resource retriever
            // lookup and their own user details instance from separate getter calls.
            QrCodeGeneratorPresenter presenter = new QrCodeGeneratorPresenter();
            presenter.lifecycle = lifecycleProvider.get();
            presenter.clubRepository = getClubRepository();
            getClubMemberRepository();
            ApplicationComponent applicationComponent = this.applicationComponent;
            PrimaryColor color = applicationComponent.primaryColor();
            Preconditions.c(color);
            presenter.primaryColor = color;
            presenter.userDetails = getUserDetails();
            presenter.sessionManager = applicationComponent.sessionManager();
            presenter.analyticsInteractor = getAnalyticsInteractor();
            // The retrieve interactor is fully wired with resources, credentials and user details
            // before being set on the presenter.
            QrCodeGeneratorRetrieveInteractor interactor = new QrCodeGeneratorRetrieveInteractor();
            ResourceRetriever retriever = applicationComponent.resourceRetriever();
            Preconditions.c(retriever);
            interactor.resourceRetriever = retriever;
            interactor.userCredentialsProvider = getUserCredentialsProvider();
            interactor.userDetails = getUserDetails();
            presenter.retrieveInteractor = interactor;
            ResourceRetriever retriever1 = applicationComponent.resourceRetriever();
            Preconditions.c(retriever1);
            presenter.resourceRetriever = retriever1;
            activity.presenter = presenter;
            // A new generator is created per activity injection rather than shared.
            activity.qrCodeGenerator = new QrCodeGenerator();
            activity.imageLoader = getImageLoader();
            activity.dialogFactory = getDialogFactory();
        }

        @Override
        public final void inject(CheckInCheckInBarcodeCreateActivity activity) {
            CheckInBarcodeCreatePresenter presenter = new CheckInBarcodeCreatePresenter();
            presenter.lifecycle = lifecycleProvider.get();
            // The barcode interactor owns its own data mapper and validator; neither is shared
            // with other screens.
            CheckInBarcodeCreateInteractor interactor = new CheckInBarcodeCreateInteractor();
            interactor.checkInBarcodeDataMapper = new CheckInBarcodeDataMapper();
            interactor.barcodeValidator = new BarcodeValidator();
            presenter.interactor = interactor;
            presenter.navigator = getNavigator();
            presenter.analyticsInteractor = getAnalyticsInteractor();
            activity.presenter = presenter;
        }

        public final ClubRequester getClubRequester() {
            // Created through the generated factory, then filled in through the members injector,
            // so every injected field is set before the requester is returned.
            ClubRequester requester = ClubRequester_Factory.newInstance();
            requester.apiClient = getApiClient();
            ClubRequester_MembersInjector.injectApiResponseParser(requester, new ClubV0ApiResponseParser());
            ClubRequester_MembersInjector.injectApiResponseParserSingle(requester, new ClubV0SingleApiResponseParser());
            // The club mapper is built here separately from the one in getClubRepository, so
            // requester and repository never share a mapper instance.
            ClubMapper mapper = new ClubMapper();
            mapper.clubFeatureMapper = new ClubFeatureMapper();
            ClubSubscribedContentMapper mapper1 = new ClubSubscribedContentMapper();
            getUserDetails();
            mapper.clubSubscribedContentMapper = mapper1;
            ClubRequester_MembersInjector.injectClubMapper(requester, mapper);
            // User details are fetched again here; this instance is distinct from the one obtained
            // a few lines above.
            ClubRequester_MembersInjector.injectUserDetails(requester, getUserDetails());
            return requester;
        }

        /**
         * The navigator and its embedded video workout navigator each call the activity provider
         * separately.
         */
        public final Navigator getNavigator() {
            Navigator navigator = new Navigator();
            navigator.activity = activityProvider.get();
            navigator.userDetails = getUserDetails();
            navigator.externalActionHandler = getExternalActionHandler();
            // Primary and accent colors are fetched and passed to Preconditions.c but are not
            // stored on the navigator.
            ApplicationComponent applicationComponent = this.applicationComponent;
            Preconditions.c(applicationComponent.primaryColor());
            Preconditions.c(applicationComponent.accentColor());
            navigator.trainingSettingsDisplayDensityInteractor = getTrainingSettingsDisplayDensityInteractor();
            // The video workout navigator needs its activity set before it is attached, since it
            // is not wired elsewhere.
            NavigatorVideoWorkout workout = new NavigatorVideoWorkout();
            workout.activity = activityProvider.get();
            navigator.workout = workout;
            new FirebaseRemoteConfigInteractor();
            getClubFeatures();
            navigator.autologinUrlGenerator = getAutologinUrlGenerator();
            return navigator;
        }

        @Override
        public final void inject(FitnessDeleteAccountActivity activity) {
            // Fields are assigned directly on the activity, without a presenter in between.
            activity.fitnessApiClient = getFitnessApiClient();
            ApplicationComponent applicationComponent = this.applicationComponent;
            // The session handler is passed to Preconditions.c before assignment, in the same
            // pattern used for the colors below.
            SessionHandler handler = applicationComponent.sessionHandler();
            Preconditions.c(handler);
            activity.sessionHandler = handler;
            activity.navigator = getNavigator();
            PrimaryColor color = applicationComponent.primaryColor();
            Preconditions.c(color);
            activity.primaryColor = color;
        }

        @Override
        public final void inject(HabitLibraryActivity activity) {
            // Habit navigation is built through getNavigatorHabits, which creates its own
            // Navigator in addition to any other navigator on this screen.
            activity.habitInteractor = getHabitInteractor();
            activity.navigatorHabits = getNavigatorHabits();
            activity.analyticsInteractor = getAnalyticsInteractor();
            AccentColor color = applicationComponent.accentColor();
            Preconditions.c(color);
            activity.accentColor = color;
            activity.userDetails = getUserDetails();
        }

        @Override
        public final void inject(PostDetailActivity activity) {
            // Colors are read first, then the long list of repositories and helpers; each getter
            // call returns a new object.
            ApplicationComponent applicationComponent = this.applicationComponent;
            PrimaryColor color = applicationComponent.primaryColor();
            Preconditions.c(color);
            activity.primaryColor = color;
            AccentColor color1 = applicationComponent.accentColor();
            Preconditions.c(color1);
            activity.accentColor = color1;
            activity.userDetails = getUserDetails();
            activity.socialUpdateApiRepository = getSocialUpdateApiRepository();
            // The comment repository is built through its factory and members injector, with a
            // fresh comment mapper.
            CommentRepository repository = CommentRepository_Factory.newInstance();
            CommentRepository_MembersInjector.injectRetrofitApiClient(repository, getRetrofitApiClient());
            CommentRepository_MembersInjector.injectCommentMapper(repository, new CommentMapper());
            activity.commentRepository = repository;
            activity.userCompactApiRepository = getUserCompactApiRepository();
            activity.messageApiRepository = getMessageApiRepository();
            activity.imageLoader = getImageLoader();
            activity.reportPresenter = getReportPresenter();
            // The likers interactor gets its own user details and user compact repository,
            // separate from the instances set on the activity.
            StreamItemLikersInteractor interactor = new StreamItemLikersInteractor();
            interactor.userDetails = getUserDetails();
            ResourceRetriever retriever = applicationComponent.resourceRetriever();
            Preconditions.c(retriever);
            interactor.resourceRetriever = retriever;
            getMessageRequester();
            interactor.userCompactApiRepository = getUserCompactApiRepository();
            activity.streamItemLikersInteractor = interactor;
            activity.deeplinkHandler = getDeeplinkHandler();
            activity.externalActionHandler = getExternalActionHandler();
            activity.fitnessImageInteractor = getFitnessImageInteractor();
            activity.permissionRequester = getPermissionRequester();
            // The image upload requester only needs an API client; it is created per injection.
            ImageUploadRequester requester1 = ImageUploadRequester_Factory.newInstance();
            requester1.apiClient = getApiClient();
            activity.imageUploadRequester = requester1;
            activity.navigator = getNavigator();
            // Defaults are applied through the HttpRequester members injector because this
            // requester is filled in the same way as a plain HttpRequester.
            VimeoMetaDetailRequester requester2 = new VimeoMetaDetailRequester();
            HttpRequester_MembersInjector.injectDefaults(requester2);
            activity.vimeoMetaDetailRequester = requester2;
            activity.durationFormatter = getDurationFormatter();
            activity.baseApiClient = getBaseApiClient();
        }

        /**
         * The presenter gets two separate HttpRequester instances: one inside the access requester
         * and one held directly, each with defaults applied.
         */
        public final CmaCustomAccessPresenter getCmaCustomAccessPresenter() {
            CmaCustomAccessPresenter presenter = new CmaCustomAccessPresenter();
            presenter.lifecycle = lifecycleProvider.get();
            presenter.accessView = getAccessView();
            presenter.accessPresenter = getAccessPresenter();
            // The club member requester gets only an API client before being handed to the
            // presenter.
            ClubMemberRequester requester = ClubMemberRequester_Factory.newInstance();
            requester.apiClient = getApiClient();
            presenter.clubMemberRequester = requester;
            ApplicationComponent applicationComponent = this.applicationComponent;
            ResourceRetriever retriever = applicationComponent.resourceRetriever();
            Preconditions.c(retriever);
            presenter.resourceRetriever = retriever;
            presenter.switchClub = getSwitchClub();
            presenter.clubMemberRepository = getClubMemberRepository();
            // All members of the access requester, including parser, mapper, app package, HTTP
            // requester and resources, are injected before it is assigned to the presenter.
            AccessRequester requester1 = AccessRequester_Factory.newInstance();
            requester1.apiClient = getApiClient();
            AccessRequester_MembersInjector.injectApiResponseParser(requester1, new UserCurrentApiResponseParser());
            AccessRequester_MembersInjector.injectUserMapper(requester1, getUserMapper());
            AppPackage appPackage = applicationComponent.appPackage();
            Preconditions.c(appPackage);
            AccessRequester_MembersInjector.injectAppPackage(requester1, appPackage);
            // Defaults must be injected before this requester is passed on, or it would reach the
            // access requester unconfigured.
            HttpRequester requester2 = new HttpRequester();
            HttpRequester_MembersInjector.injectDefaults(requester2);
            AccessRequester_MembersInjector.injectHttpRequester(requester1, requester2);
            ResourceRetriever retriever1 = applicationComponent.resourceRetriever();
            Preconditions.c(retriever1);
            AccessRequester_MembersInjector.injectResourceRetriever(requester1, retriever1);
            presenter.accessRequester = requester1;
            // This second HttpRequester is separate from the one inside the access requester, so
            // their state is not shared.
            HttpRequester requester3 = new HttpRequester();
            HttpRequester_MembersInjector.injectDefaults(requester3);
            presenter.httpRequester = requester3;
            presenter.sessionManager = applicationComponent.sessionManager();
            return presenter;
        }

        /**
         * External devices navigation depends only on club features and the external action
         * handler.
         */
        public final NavigatorExternalDevices getNavigatorExternalDevices() {
            NavigatorExternalDevices devices = new NavigatorExternalDevices();
            devices.clubFeatures = getClubFeatures();
            devices.externalActionHandler = getExternalActionHandler();
            return devices;
        }

        @Override
        public final void inject(CoachClientDetailActivity activity) {
            activity.imageLoader = getImageLoader();
            // The detail presenter and the activate presenter below are separate objects, each
            // with its own lifecycle lookup, navigator, repositories and sync worker manager.
            CoachClientDetailPresenter presenter = new CoachClientDetailPresenter();
            presenter.lifecycle = lifecycleProvider.get();
            new SyncBus();
            presenter.navigator = getNavigator();
            presenter.externalActionHandler = getExternalActionHandler();
            ApplicationComponent applicationComponent = this.applicationComponent;
            ResourceRetriever retriever = applicationComponent.resourceRetriever();
            Preconditions.c(retriever);
            presenter.resourceRetriever = retriever;
            presenter.clubFeatures = getClubFeatures();
            presenter.imagePickerController = getImagePickerController();
            presenter.activity = appCompatActivityProvider.get();
            presenter.bitmapResizer = new BitmapResizer();
            // The member picture interactor owns its upload requester, repository and data mapper.
            MemberPictureInteractor interactor = new MemberPictureInteractor();
            ImageUploadRequester requester = ImageUploadRequester_Factory.newInstance();
            requester.apiClient = getApiClient();
            interactor.imageUploadRequester = requester;
            interactor.coachClientRepository = getCoachClientRepository();
            interactor.coachClientDataMapper = getCoachClientDataMapper();
            presenter.memberPictureInteractor = interactor;
            presenter.memberPermissionsRepository = new MemberPermissionsRepository();
            presenter.userDetails = getUserDetails();
            presenter.networkDetector = getNetworkDetector();
            getCoachClientDataMapper();
            // The goal interactor combines medical info and goal retrieval; it is built before
            // being set on the presenter.
            CoachClientGoalInteractor interactor1 = new CoachClientGoalInteractor();
            interactor1.medicalInfoRepository = getMedicalInfoRepository();
            interactor1.goalRetrieveInteractor = getGoalRetrieveInteractor();
            presenter.coachClientGoalInteractor = interactor1;
            presenter.coachClientRepository = getCoachClientRepository();
            presenter.analyticsInteractor = getAnalyticsInteractor();
            presenter.navigationFabInteractor = getNavigationFabInteractor();
            presenter.syncWorkerManager = getSyncWorkerManager();
            activity.presenter = presenter;
            getUserDetails();
            AccentColor color = applicationComponent.accentColor();
            Preconditions.c(color);
            activity.accentColor = color;
            PrimaryColor color1 = applicationComponent.primaryColor();
            Preconditions.c(color1);
            activity.primaryColor = color1;
            // The coach client config is only passed to Preconditions.c here and is not stored on
            // the activity.
            Preconditions.c(applicationComponent.coachClientConfig());
            activity.dialogFactory = getDialogFactory();
            // The activation presenter is wired after the detail presenter and assigned last.
            ActivateCoachClientPresenter presenter1 = new ActivateCoachClientPresenter();
            presenter1.lifecycle = lifecycleProvider.get();
            presenter1.userDetails = getUserDetails();
            presenter1.coachClientRepository = getCoachClientRepository();
            // The activation interactor uses its own club member requester instead of one shared
            // with other objects.
            CoachClientActivationInteractor interactor2 = new CoachClientActivationInteractor();
            ClubMemberRequester requester1 = ClubMemberRequester_Factory.newInstance();
            requester1.apiClient = getApiClient();
            interactor2.clubMemberRequester = requester1;
            interactor2.coachClientDataMapper = getCoachClientDataMapper();
            interactor2.userDetails = getUserDetails();
            presenter1.coachClientActivationInteractor = interactor2;
            presenter1.navigator = getNavigator();
            // A new sync bus and activate client bus are created here, so only this presenter
            // holds these instances.
            presenter1.syncBus = new SyncBus();
            presenter1.networkDetector = getNetworkDetector();
            presenter1.activateClientBus = new ActivateClientBus();
            presenter1.syncWorkerManager = getSyncWorkerManager();
            presenter1.analyticsInteractor = getAnalyticsInteractor();
            activity.activateCoachClientPresenter = presenter1;
        }

        @Override
        public final void inject(GroupDetailActivity activity) {
            getDialogFactory();
            activity.getClass();
            ApplicationComponent applicationComponent = this.applicationComponent;
            AccentColor color = applicationComponent.accentColor();
            Preconditions.c(color);
            activity.accentColor = color;
            PrimaryColor color1 = applicationComponent.primaryColor();
            Preconditions.c(color1);
            activity.primaryColor = color1;
            activity.networkDetector = getNetworkDetector();
            // The API repository used by the activity and the local group repository inside the
            // interactor each get their own GroupMapper.
            GroupApiRepository repository = GroupApiRepository_Factory.newInstance();
            GroupApiRepository_MembersInjector.injectRetrofitApiClient(repository, getRetrofitApiClient());
            GroupApiRepository_MembersInjector.injectGroupMapper(repository, new GroupMapper());
            activity.groupApiRepository = repository;
            // The interactor is built with a local repository, message requester, mapper, API
            // client and user details before it is assigned.
            GroupDetailInteractor interactor = new GroupDetailInteractor();
            GroupRepository repository1 = new GroupRepository();
            repository1.groupMapper = new GroupMapper();
            interactor.groupRepository = repository1;
            interactor.messageRequester = getMessageRequester();
            interactor.groupMapper = new GroupMapper();
            new GroupDataMapper();
            interactor.apiClient = getRetrofitApiClient();
            interactor.userDetails = getUserDetails();
            activity.groupDetailInteractor = interactor;
            activity.userCompactMapper = new UserCompactMapper();
            activity.navigator = getNavigator();
            activity.deeplinkHandler = getDeeplinkHandler();
            activity.analyticsInteractor = getAnalyticsInteractor();
            activity.messageApiRepository = getMessageApiRepository();
            activity.userDetails = getUserDetails();
            activity.imageLoader = getImageLoader();
            // The block interactor is created with no dependencies set.
            activity.blockUserInteractor = new BlockUserInteractor();
            VimeoMetaDetailRequester requester = new VimeoMetaDetailRequester();
            HttpRequester_MembersInjector.injectDefaults(requester);
            activity.vimeoMetaDetailRequester = requester;
            activity.durationFormatter = getDurationFormatter();
            activity.socialUpdateApiRepository = getSocialUpdateApiRepository();
            activity.baseApiClient = getBaseApiClient();
        }

        @Override
        public final void inject(ChallengeOverviewActivity activity) {
            getImageLoader();
            activity.getClass();
            activity.userDetails = getUserDetails();
            activity.clubFeatures = getClubFeatures();
            activity.navigator = getNavigator();
            activity.networkDetector = getNetworkDetector();
            ApplicationComponent applicationComponent = this.applicationComponent;
            Preconditions.c(applicationComponent.challengeConfig());
            // The presenter and the challenge card model each get their own challenge requester
            // and user details.
            ChallengeOverviewPresenter presenter = new ChallengeOverviewPresenter();
            presenter.lifecycle = lifecycleProvider.get();
            presenter.networkDetector = getNetworkDetector();
            presenter.userDetails = getUserDetails();
            ChallengeOverviewRetrieveInteractor interactor = new ChallengeOverviewRetrieveInteractor();
            interactor.challengeRequester = getChallengeRequester();
            interactor.userDetails = getUserDetails();
            presenter.challengeOverviewRetrieveInteractor = interactor;
            new SyncBus();
            ResourceRetriever retriever = applicationComponent.resourceRetriever();
            Preconditions.c(retriever);
            presenter.resourceRetriever = retriever;
            presenter.analyticsInteractor = getAnalyticsInteractor();
            presenter.navigator = getNavigator();
            presenter.syncWorkerManager = getSyncWorkerManager();
            // The card model is wired fully before it is attached to the presenter.
            ChallengeCardModel model = new ChallengeCardModel();
            model.userDetails = getUserDetails();
            model.challengeRequester = getChallengeRequester();
            presenter.challengeCardModel = model;
            activity.presenter = presenter;
            getDialogFactory();
        }

        /**
         * The client gets a fresh monolith Retrofit factory on every call.
         */
        public final CoachApiClient getCoachApiClient() {
            CoachApiClient client = new CoachApiClient();
            client.monolithRetrofitFactory = getMonolithRetrofitFactory();
            return client;
        }

        /**
         * getNavigator is called here, so each NavigatorHabits holds its own Navigator.
         */
        public final NavigatorHabits getNavigatorHabits() {
            NavigatorHabits habits = new NavigatorHabits();
            habits.activity = this.activityProvider.get();
            Navigator navigator = getNavigator();
            navigationModule.getClass();
            habits.navigator = navigator;
            return habits;
        }

        @Override
        public final void inject(EditClientBasicInfoActivity activity) {
            // The config and session handler are read from the application component before the
            // presenter is built.
            ApplicationComponent applicationComponent = this.applicationComponent;
            Preconditions.c(applicationComponent.coachClientConfig());
            activity.getClass();
            SessionHandler handler = applicationComponent.sessionHandler();
            Preconditions.c(handler);
            activity.sessionHandler = handler;
            EditClientBasicInfoPresenter presenter = new EditClientBasicInfoPresenter();
            presenter.lifecycle = lifecycleProvider.get();
            presenter.editCoachClientInteractor = getEditCoachClientInteractor();
            // A new date formatter is created per presenter.
            presenter.dateFormatter = new DateFormatter();
            presenter.analyticsInteractor = getAnalyticsInteractor();
            presenter.clubFeatures = getClubFeatures();
            activity.presenter = presenter;
            // A fresh keyboard helper is created for each injected activity.
            activity.keyboardHelper = new AdjustResizeKeyboardHelper();
        }
    }
}
