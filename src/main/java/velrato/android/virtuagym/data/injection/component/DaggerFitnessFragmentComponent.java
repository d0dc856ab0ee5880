/*
 * Builds and injects the collaborators of many fragments and presenters for one fragment host. A
 * Builder collects the fragment module and the application component, and each inject method of
 * the implementation builds a fresh object graph and assigns it into the target's fields. Only two
 * things are shared across calls: the memoized Lifecycle and Context providers, created once per
 * component instance. Every other createX or bindX call returns new objects, so two fields never
 * share an instance unless one local variable is assigned to both. Values read from the
 * application component pass through Dagger's Preconditions checks. Build must run before any
 * inject call.
 */
package velrato.android.virtuagym.data.injection.component;

import velrato.android.virtuagym.presentation.screen.onboarding.healthconnect.presenter.HealthConnectIntakePresenter;
import velrato.android.virtuagym.presentation.screen.onboarding.healthconnect.view.HealthConnectIntakeFragment;
import velrato.android.features.connections.domain.model.healthconnect.HealthConnect;
import velrato.android.features.connections.domain.model.healthconnect.HealthConnectPermissionInteractor;
import velrato.android.features.connections.domain.model.healthconnect.VgHealthConnectClient;
import velrato.android.virtuagym.presentation.widget.splashscreen.presenter.AccessFragmentPresenter;
import velrato.android.virtuagym.presentation.widget.splashscreen.view.AccessFragment;

import velrato.android.virtuagym.presentation.screen.onboarding.coach.view.MyCoachBreadCrumbFragment;
import velrato.android.virtuagym.presentation.screen.onboarding.coach.presenter.MyCoachBreadCrumbPresenter;

import velrato.android.virtuagym.presentation.screen.coach.register.main.model.RegisterNewCoachBus;
import velrato.android.virtuagym.presentation.screen.coach.register.survey.presenter.RegisterCoachSurveyPresenter;
import velrato.android.virtuagym.presentation.screen.coach.register.basicinfo.presenter.RegisterCoachBasicInfoPresenter;
import velrato.android.virtuagym.presentation.screen.coach.register.survey.view.RegisterCoachSurveyFragment;
import velrato.android.virtuagym.presentation.screen.coach.register.basicinfo.view.RegisterCoachBasicInfoFragment;
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.basicinfo.ClientBasicInfoFragment;
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.basicinfo.AddClientBasicInfoPresenter;
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyx;
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyxSe;
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository;
import velrato.android.features.progress.presentation.screen.detail.model.BodyMetricValueUnitFormatter;
import velrato.android.common.domain.conversion.DurationFormatter;
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItemMapper;
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.presenter.PieChartItemMapper;
import velrato.android.virtuagym.presentation.widget.card.bodycomposition.model.BodyCompositionInteractor;
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.BodyCompositionFragment;
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.presenter.BodyCompositionPresenter;
import velrato.android.common.presentation.keyboard.SoftKeyboardController;
import velrato.android.virtuagym.presentation.screen.onboarding.height.view.HeightIntakeFragment;
import velrato.android.common.presentation.widget.graph.TimeFrameFactory;
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository;
import velrato.android.features.progress.presentation.screen.detail.model.graph.TimeFrameSelector;
import velrato.android.features.progress.presentation.screen.detail.model.graph.TimeFrameSelector_MembersInjector;
import velrato.android.features.progress.presentation.screen.overview.metrics.presenter.ProgressMetricsPresenter;
import velrato.android.features.progress.presentation.screen.overview.metrics.view.ProgressMetricsFragment;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import velrato.android.coaching.domain.db.client.CoachClientDataMapper;
import velrato.android.coaching.domain.db.client.CoachClientRepository;
import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository;
import velrato.android.coaching.domain.model.client.CoachClientMapper;
import velrato.android.common.data.analytics.AnalyticsInteractor;
import velrato.android.common.data.api.ActAsOtherAccountProvider;
import velrato.android.common.data.api.ApiClient;
import velrato.android.common.data.api.AppInformationProvider;
import velrato.android.common.data.api.CertificateTransparencyProvider;
import velrato.android.common.data.api.MicroservicesNetworkingFactory;
import velrato.android.common.data.api.MonolithRetrofitFactory;
import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.data.api.UserCredentialsProvider;
import velrato.android.common.data.api.errorhandling.ApiErrorHandler;
import velrato.android.common.data.network.NetworkDetector;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester;
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester_Factory;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.conversion.DimensionConverter;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.domain.model.group.GroupMapper;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.domain.sync.worker.SyncWorkerManager;
import velrato.android.common.domain.url.AutologinUrlGenerator;
import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.app.AppFragmentModule;
import velrato.android.common.injection.module.app.AppFragmentModule_ProvidesContextFactory;
import velrato.android.common.injection.module.app.AppFragmentModule_ProvidesLifecycleFactory;
import velrato.android.common.presentation.image.loader.ImageLoader;
import velrato.android.common.presentation.navigation.ExternalActionHandler;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.screen.devsettings.model.DevSettingsModel;
import velrato.android.common.presentation.widget.dialog.DialogFactory;
import velrato.android.virtuagym.data.barcode.BarcodeImageGenerator;
import velrato.android.virtuagym.data.injection.module.FitnessLibraryNavigationModule;
import velrato.android.virtuagym.domain.prefs.TabTipPrefsInteractor;
import velrato.android.virtuagym.presentation.navigation.Navigator;
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.information.ChallengeInformationFragment;
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show._page.presenter.CheckInBarcodePresenter;
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show._page.view.CheckInBarcodeFragment;
import velrato.android.virtuagym.presentation.screen.club.finder.view.backstackhandler.FragmentBackStackHandlerBus;
import velrato.android.virtuagym.presentation.screen.coach.client.account.model.CoachClientUnsubscribeInteractor;
import velrato.android.virtuagym.presentation.screen.coach.client.account.presenter.CoachClientAccountPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.account.view.CoachClientAccountFragment;
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachMembershipInteractor;
import velrato.android.virtuagym.presentation.screen.coach.membership.presenter.CoachMembershipConfirmationPresenter;
import velrato.android.virtuagym.presentation.screen.coach.membership.view.CoachMembershipConfirmationFragment;
import velrato.android.virtuagym.presentation.screen.coach.membership.view.CoachMembershipConfirmationFragment_MembersInjector;
import velrato.android.virtuagym.presentation.screen.groupsearch.SearchGroupsBus;
import velrato.android.virtuagym.presentation.screen.groupsearch.presenter.SearchGroupsPresenter;
import velrato.android.virtuagym.presentation.screen.groupsearch.view.SearchGroupsFragment;
import velrato.android.virtuagym.presentation.screen.onboarding.gender.view.GenderIntakeFragment;
import velrato.android.virtuagym.presentation.screen.onboarding.level.view.LevelIntakeFragment;
import velrato.android.virtuagym.presentation.screen.schedule.webview.ClubFlexibleSchedule;
import velrato.android.virtuagym.presentation.screen.schedule.webview.ClubWebSchedule;

import velrato.android.coaching.domain.db.note.MemberNoteDataMapper;
import velrato.android.coaching.domain.db.note.MemberNoteRepository;
import velrato.android.coaching.domain.model.note.MemberNoteMapper;
import velrato.android.common.data.contact.ContactRetriever;
import velrato.android.common.injection.module.app.AppFragmentModule_ProvidesActivityFactory;
import velrato.android.common.presentation.permission.PermissionRequester;
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.CoachClientCoachingFragment;
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.model.NoteOverviewInteractor;
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.model.NoteOverviewNoteItemMapper;
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.presenter.NoteOverviewPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.view.NoteOverviewFragment;
import velrato.android.virtuagym.presentation.screen.coach.client.plan.presenter.CoachClientPlanPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.plan.view.CoachClientPlanFragment;
import velrato.android.virtuagym.presentation.screen.coach.client.performance.view.CoachClientPerformanceFragment;
import velrato.android.virtuagym.presentation.screen.coach.client.performance.presenter.CoachClientPerformancePresenter;
import velrato.android.virtuagym.presentation.screen.coach.home.clients.model.CoachClientListModel;
import velrato.android.virtuagym.presentation.screen.coach.home.clients.presenter.CoachHomeClientListPresenter;
import velrato.android.virtuagym.presentation.screen.coach.home.clients.view.CoachHomeClientListFragment;
import velrato.android.virtuagym.presentation.screen.coach.home.library.presenter.CoachHomeLibraryPresenter;
import velrato.android.virtuagym.presentation.screen.coach.home.library.view.CoachHomeLibraryFragment;
import velrato.android.virtuagym.presentation.screen.coach.home.feed.model.CoachHomeFeedInteractor;
import velrato.android.virtuagym.presentation.screen.coach.home.feed.view.CoachHomeFeedFragment;
import velrato.android.ui.activity.presentation.screen.activity.browser.ActivityBrowserResultSimpleHelper;
import velrato.android.activity_core.domain.model.activity.ActivityFactory;
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper;
import velrato.android.activity_core.domain.model.activity.ActivityMapper;
import velrato.android.virtuagym.presentation.widget.dialog.upgradeplan.UpgradeMembershipDialog;

import javax.inject.Provider;
import velrato.android.activity_core.domain.model.activity.ActivityMapper;
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayFuturePlanDayRemoveInteractor;
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayInteractor;
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayItemMapper;
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayItemRepository;
import velrato.android.virtuagym.presentation.widget.calendar.view.daypager.presenter.CalendarDayPagePagePresenter;
import velrato.android.virtuagym.presentation.widget.calendar.view.daypager.view.CalendarDayPageFragment;
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.ActivityCalendarPageBus;
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.model.ActivityCalendarDayItemRepository;
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.presenter.ActivityCalendarPagePresenter;
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.view.ActivityCalendarPageFragment;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.virtuagym.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderDetailFragment;
import velrato.android.virtuagym.presentation.screen.home.myplan.view.HomeMyPlanFragment;
import velrato.android.virtuagym.presentation.screen.home.myplan.presenter.HomeMyPlanPresenter;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItemInteractor;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItemMapper;
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardFragment;
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.presenter.ChallengeLeaderboardPresenter;
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardInteractor;
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.view.ChallengeUpdatesFragment;
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.presenter.ChallengeUpdatesPresenter;
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.model.ChallengeUpdatesRetrieveInteractor;
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper;
import velrato.android.virtuagym.domain.reporting.BlockUserInteractor;
import velrato.android.virtuagym.presentation.screen.home.explore.view.HomeExploreFragment;
import velrato.android.virtuagym.presentation.screen.home.explore.presenter.HomeExplorePresenter;
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchInteractor;
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewListItemMapper;
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository;
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor;
import velrato.android.virtuagym.domain.api.challenge.ChallengeRequester;
import velrato.android.virtuagym.domain.model.challenge.ChallengeMapper;
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutRetrieveInteractor;
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutVodFilterInteractor;
import velrato.android.features.vod.domain.model.VideoWorkoutClubItemMapper;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.model.user.UserMapper;
import velrato.android.virtuagym.presentation.navigation.DeeplinkBus;
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler;
import velrato.android.virtuagym.presentation.screen.home.custom.model.ClubBannerItemMapper;
import velrato.android.virtuagym.presentation.screen.home.custom.model.ClubBannerWidgetItemRepository;
import velrato.android.virtuagym.presentation.screen.home.custom.model.ClubBannerWidgetRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.home.custom.model.CustomHomeScreenClubInteractor;
import velrato.android.virtuagym.presentation.screen.home.custom.model.CustomHomeScreenDefaultInteractor;
import velrato.android.virtuagym.presentation.screen.home.custom.model.CustomHomeScreenItemMapper;
import velrato.android.virtuagym.presentation.screen.home.custom.model.CustomHomeScreenTileRepository;
import velrato.android.virtuagym.presentation.screen.home.custom.presenter.ClubBannerItemPresenter;
import velrato.android.virtuagym.presentation.screen.home.custom.presenter.CustomHomeScreenPresenter;
import velrato.android.virtuagym.presentation.screen.home.custom.view.ClubBannerItemFragment;
import velrato.android.virtuagym.presentation.screen.home.custom.view.CustomHomeScreenFragment;
import velrato.android.virtuagym.presentation.screen.home.community.view.HomeCommunityFragment;
import velrato.android.virtuagym.presentation.screen.group.overview.model.GroupOverviewItemMapper;
import velrato.android.virtuagym.presentation.screen.group.overview.model.GroupOverviewItemRepository;
import velrato.android.virtuagym.domain.db.notification.NotificationRepository;
import velrato.android.virtuagym.presentation.screen.streamitem.detail.FitnessImageInteractor;
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository;
import velrato.android.common.domain.api.BaseApiClient;
import velrato.android.common.domain.api.BaseApiClient_Factory;
import velrato.android.common.domain.api.BaseApiClient_MembersInjector;
import velrato.android.virtuagym.presentation.screen.activity.editor.view.ActivityRestSelectionBottomSheetFragment;

/**
 * Holds only the Builder and the implementation. Callers get the implementation from
 * Builder.build, typed as FitnessFragmentComponent.
 */
@DaggerGenerated
public final class DaggerFitnessFragmentComponent {
  public static final class Builder {
    /**
     * Required: build throws through checkBuilderRequirement when this is null. Its activity field
     * is read each time a Navigator, DialogFactory or PermissionRequester is built, not at build
     * time.
     */
    public AppFragmentModule appFragmentModule;

    /**
     * Optional: build writes a new FitnessLibraryNavigationModule into this field when the caller
     * leaves it null.
     */
    public FitnessLibraryNavigationModule navigationModule;

    /**
     * Required. It supplies the contexts, colors, resource retriever, platform URL and other
     * app-wide objects, which this component only reads and null-checks.
     */
    public ApplicationComponent applicationComponent;

    /**
     * Each call constructs a new implementation with its own memoized Lifecycle and Context
     * providers. Two builds from one Builder give two components that share only the modules and
     * the application component passed in.
     */
    public final FitnessFragmentComponent build() {
      // The fragment module is checked before the navigation default and before the application
      // component. If both required fields are null, the exception names AppFragmentModule.
      Preconditions.checkBuilderRequirement(appFragmentModule, AppFragmentModule.class);
      // The default is written back into the Builder field, so a second build call reuses the same
      // navigation module instance.
      if (navigationModule == null) {
        navigationModule = new FitnessLibraryNavigationModule();
      }
      // Throws an exception naming ApplicationComponent when the field is null; nothing is
      // constructed in that case.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // The three references are passed on unchanged. The implementation keeps them and reads the
      // fragment module's fields later, at injection time.
      return new FitnessFragmentComponentImpl(appFragmentModule, navigationModule, applicationComponent);
    }
  }

  /**
   * Implements the inject methods of FitnessFragmentComponent by assigning fields on each target.
   * Apart from the two DoubleCheck providers, nothing built here is cached between calls.
   */
  public static final class FitnessFragmentComponentImpl implements FitnessFragmentComponent {
    /**
     * Source of the app-wide objects. Its accessors are called again at each use, and each result
     * is null-checked before it is stored.
     */
    public final ApplicationComponent applicationComponent;

    /**
     * Kept so that createDialogFactory, createNavigator and createPermissionRequester can read the
     * host activity on demand.
     */
    public final AppFragmentModule appFragmentModule;

    /**
     * Stored from the builder; it holds the defaulted instance when the caller set none.
     */
    public final FitnessLibraryNavigationModule navigationModule;

    /**
     * Memoized by DoubleCheck. The first get() runs the module's lifecycle factory, and every
     * later get() returns that same Lifecycle. As a result, all presenters injected by one
     * component instance observe one Lifecycle.
     */
    public Provider<Lifecycle> providesLifecycleProvider;

    /**
     * The module's Context, memoized the same way. createBodyCompositionInteractor and the report
     * presenter read it; most other helpers ask the application component for context() or
     * applicationContext() instead.
     */
    public Provider<Context> providesContextProvider;

    public FitnessFragmentComponentImpl(AppFragmentModule appFragmentModuleParam,
        FitnessLibraryNavigationModule navigationModuleParam,
        ApplicationComponent applicationComponentParam) {
      this.applicationComponent = applicationComponentParam;
      this.appFragmentModule = appFragmentModuleParam;
      this.navigationModule = navigationModuleParam;
      // DoubleCheck.provider wraps the factory without calling it, so the module's lifecycle is
      // first requested on the first get(), not when the component is constructed.
      providesLifecycleProvider = DoubleCheck.provider(new AppFragmentModule_ProvidesLifecycleFactory(appFragmentModuleParam));
      // The context factory is wrapped the same way, so the module is asked for its Context only
      // when a consumer first needs it.
      providesContextProvider = DoubleCheck.provider(new AppFragmentModule_ProvidesContextFactory(appFragmentModuleParam));
    }

    /**
     * Static because it reads no component state. Each call pairs a new data mapper with its own
     * new CoachClientMapper.
     */
    public static CoachClientDataMapper createCoachClientDataMapper() {
      CoachClientDataMapper mapper = new CoachClientDataMapper();
      mapper.coachClientMapper = new CoachClientMapper();
      return mapper;
    }

    /**
     * Also static. The repository gets a private CoachClientMapper, so a repository and a data
     * mapper built by these two methods never share a mapper.
     */
    public static CoachClientRepository createCoachClientRepository() {
      CoachClientRepository repository = new CoachClientRepository();
      repository.coachClientMapper = new CoachClientMapper();
      return repository;
    }

    @Override
    public final void inject(CoachMembershipConfirmationFragment fragment) {
      // The presenter receives the memoized Lifecycle, the same instance given to every other
      // presenter of this component.
      CoachMembershipConfirmationPresenter presenter = new CoachMembershipConfirmationPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      presenter.coachMembershipInteractor = new CoachMembershipInteractor();
      // This fragment's presenter is set through its MembersInjector helper; every other inject
      // method here writes the fragment's fields directly.
      CoachMembershipConfirmationFragment_MembersInjector.injectPresenter(fragment, presenter);
    }

    // Nothing to inject for these targets.
    @Override
    public final void injectNoMembers() {}

    @Override
    public final void injectNoFields() {}

    /**
     * Uses two context sources: the features object gets the application context, while the
     * UserDetails built inside it reads applicationComponent.context().
     */
    public final ClubFeatures createClubFeatures() {
      ClubFeatures features = new ClubFeatures();
      Context context = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      features.context = context;
      // createUserDetails returns a new object on each call, so ClubFeatures never shares its
      // UserDetails with the target that receives it.
      features.userDetails = createUserDetails();
      return features;
    }

    /**
     * Each call builds an independent graph of three parts: a CoachClientRepository, a
     * ClubMemberRequester over a fresh ApiClient, and a CoachClientDataMapper. The repository and
     * the data mapper each hold their own CoachClientMapper.
     */
    public final CoachClientUnsubscribeInteractor createCoachClientUnsubscribeInteractor() {
      CoachClientUnsubscribeInteractor interactor = new CoachClientUnsubscribeInteractor();
      interactor.coachClientRepository = createCoachClientRepository();
      // The requester comes from its factory's newInstance; its apiClient is then set by field
      // assignment rather than through the factory.
      ClubMemberRequester requester = ClubMemberRequester_Factory.newInstance();
      requester.apiClient = createApiClient();
      interactor.clubMemberRequester = requester;
      interactor.coachClientDataMapper = createCoachClientDataMapper();
      return interactor;
    }

    @Override
    public final void inject(CheckInBarcodeFragment fragment) {
      // The barcode presenter gets a new image generator and the app-wide DimensionConverter.
      // Unlike most presenters here, it receives no Lifecycle.
      CheckInBarcodePresenter presenter = new CheckInBarcodePresenter();
      presenter.barcodeImageGenerator = new BarcodeImageGenerator();
      DimensionConverter converter = applicationComponent.dimensionConverter();
      // Throws NullPointerException if the component returns null, so injection stops before the
      // presenter reaches the fragment.
      Preconditions.checkNotNullFromComponent(converter);
      presenter.dimensionConverter = converter;
      // The presenter is stored only after all its fields are set.
      fragment.presenter = presenter;
    }

    public final DialogFactory createDialogFactory() {
      DialogFactory factory = new DialogFactory();
      // The activity is read from the module field at each call, not captured at build time. The
      // module must therefore hold it by the time a fragment needing dialogs is injected.
      FragmentActivity activity = this.appFragmentModule.activity;
      // Throws NullPointerException when the module's activity field is null; no DialogFactory is
      // returned in that case.
      Preconditions.checkNotNullFromProvides(activity);
      factory.activity = activity;
      // The accent color and the resource retriever are looked up anew for each factory, each
      // through its own null check.
      AccentColor color = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(color);
      factory.accentColor = color;
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      factory.resourceRetriever = retriever;
      Preconditions.checkNotNullFromComponent(applicationComponent.speedUnit());
      Preconditions.checkNotNullFromComponent(applicationComponent.distanceUnit());
      return factory;
    }

    @Override
    public final void inject(ClubWebSchedule schedule) {
      // Each schedule gets its own back-stack bus instance. Nothing links it to buses handed to
      // other targets of this component.
      schedule.fragmentBackStackHandlerBus = new FragmentBackStackHandlerBus();
      schedule.analyticsInteractor = createAnalyticsInteractor();
      schedule.userDetails = createUserDetails();
      // The URL generator carries its own UserDetails, separate from the one assigned on the line
      // above.
      schedule.autologinUrlGenerator = createAutologinUrlGenerator();
    }

    public final ExternalActionHandler createExternalActionHandler() {
      ExternalActionHandler handler = new ExternalActionHandler();
      // Uses applicationComponent.context(), not the application context and not the fragment
      // module's memoized Context.
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      handler.context = context;
      Preconditions.checkNotNullFromComponent(applicationComponent.primaryColor());
      // Each handler owns an AnalyticsInteractor. Every handler built here, including the ones
      // nested in navigators and deeplink handlers, therefore adds one more interactor.
      handler.analyticsInteractor = createAnalyticsInteractor();
      return handler;
    }

    @Override
    public final void injectNoBindings() {}

    @Override
    public final void inject(ChallengeInformationFragment fragment) {
      // Worked count: the navigator builds two UserDetails (its own and the autologin
      // generator's), and the fragment gets a third directly, so one injection creates three
      // UserDetails objects.
      fragment.imageLoader = createImageLoader();
      fragment.userDetails = createUserDetails();
      fragment.navigator = createNavigator();
    }

    @Override
    public final void injectNoDependencies() {}

    public final ImageLoader createImageLoader() {
      // Fetched and null-checked before construction because the ImageLoader constructor takes the
      // context. The platform URL is then set by field after the loader exists.
      Context context = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      ImageLoader loader = new ImageLoader(context);
      PlatformUrl url = applicationComponent.platformUrl();
      Preconditions.checkNotNullFromComponent(url);
      loader.platformUrl = url;
      return loader;
    }

    @Override
    public final void injectNoProviders() {}

    /**
     * Builds the factory for microservice calls. It uses applicationComponent.context(), a
     * UserDetails, and a credentials provider with its own UserDetails, so one call yields two
     * UserDetails and one ActAsOtherAccountProvider.
     */
    public final MicroservicesNetworkingFactory bindMicroservicesNetworkingFactoryProvider() {
      MicroservicesNetworkingFactory factory = new MicroservicesNetworkingFactory();
      factory.userDetails = createUserDetails();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      factory.context = context;
      factory.userCredentialsProvider = createUserCredentialsProvider();
      // The certificate-transparency and app-information providers have no dependencies and are
      // created fresh for each factory.
      factory.certificateTransparencyProvider = new CertificateTransparencyProvider();
      factory.appInformationProvider = new AppInformationProvider();
      factory.actAsOtherAccountProvider = createActAsOtherAccountProvider();
      return factory;
    }

    @Override
    public final void injectNothing() {}

    /**
     * Builds the monolith-side factory. It adds the platform URL and otherwise uses the same kinds
     * of providers as the microservices factory, each newly created; its only UserDetails sits
     * inside the credentials provider.
     */
    public final MonolithRetrofitFactory bindMonolithRetrofitFactoryProvider() {
      MonolithRetrofitFactory factory = new MonolithRetrofitFactory();
      // A null platform URL from the component throws here, before any other field of the factory
      // is set.
      PlatformUrl url = applicationComponent.platformUrl();
      Preconditions.checkNotNullFromComponent(url);
      factory.platformUrl = url;
      factory.userCredentialsProvider = createUserCredentialsProvider();
      factory.actAsOtherAccountProvider = createActAsOtherAccountProvider();
      factory.certificateTransparencyProvider = new CertificateTransparencyProvider();
      factory.appInformationProvider = new AppInformationProvider();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      factory.context = context;
      return factory;
    }

    @Override
    public final void injectNoState() {}

    /**
     * The navigator holds the host activity read at call time and its own external action handler.
     * The colors and ClubFeatures touched here are not stored.
     */
    public final Navigator createNavigator() {
      Navigator navigator = new Navigator();
      FragmentActivity activity = appFragmentModule.activity;
      // Throws NullPointerException if the module has no activity yet, so every target that
      // receives a Navigator depends on the host activity being present at injection time.
      Preconditions.checkNotNullFromProvides(activity);
      navigator.activity = activity;
      // Worked count: this UserDetails plus the one inside the autologin generator give two per
      // navigator. The external action handler adds one AnalyticsInteractor but no UserDetails.
      navigator.userDetails = createUserDetails();
      navigator.externalActionHandler = createExternalActionHandler();
      Preconditions.checkNotNullFromComponent(applicationComponent.primaryColor());
      Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      navigator.autologinUrlGenerator = createAutologinUrlGenerator();
      return navigator;
    }

    @Override
    public final void injectNoFragmentState() {}

    @Override
    public final void inject(ClubFlexibleSchedule schedule) {
      schedule.fragmentBackStackHandlerBus = new FragmentBackStackHandlerBus();
      schedule.analyticsInteractor = createAnalyticsInteractor();
      createUserDetails();
      schedule.autologinUrlGenerator = createAutologinUrlGenerator();
    }

    /**
     * The detector depends only on applicationComponent.context(); each call returns a new one.
     */
    public final NetworkDetector createNetworkDetector() {
      NetworkDetector detector = new NetworkDetector();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      detector.context = context;
      return detector;
    }

    @Override
    public final void inject(LevelIntakeFragment fragment) {
      // No presenter is involved: the intake fragment gets a UserDetails and an
      // AnalyticsInteractor directly.
      fragment.userDetails = createUserDetails();
      fragment.analyticsInteractor = createAnalyticsInteractor();
    }

    @Override
    public final void inject(SearchGroupsFragment fragment) {
      // The search presenter talks to the network through bindRetrofitApiClientProvider, whose
      // factories hold applicationComponent.context(). createRetrofitApiClient gives its factories
      // the application context instead.
      SearchGroupsPresenter presenter = new SearchGroupsPresenter();
      presenter.searchGroupsBus = new SearchGroupsBus();
      // A new client per injection, holding both networking factories with three UserDetails among
      // them.
      presenter.apiClient = bindRetrofitApiClientProvider();
      presenter.userDetails = createUserDetails();
      presenter.groupMapper = new GroupMapper();
      fragment.presenter = presenter;
    }

    /**
     * Combines the two bound factories. Per call that makes three UserDetails, two
     * UserCredentialsProviders and two ActAsOtherAccountProviders, none shared with a client from
     * createRetrofitApiClient.
     */
    public final RetrofitApiClient bindRetrofitApiClientProvider() {
      RetrofitApiClient client = new RetrofitApiClient();
      client.microservicesNetworkingFactory = bindMicroservicesNetworkingFactoryProvider();
      client.monolithRetrofitFactory = bindMonolithRetrofitFactoryProvider();
      return client;
    }

    /**
     * Each provider gets the component's resource retriever and a new DevSettingsModel built
     * without arguments.
     */
    public final ActAsOtherAccountProvider createActAsOtherAccountProvider() {
      ActAsOtherAccountProvider provider = new ActAsOtherAccountProvider();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      provider.resourceRetriever = retriever;
      provider.devSettingsModel = new DevSettingsModel();
      return provider;
    }

    /**
     * The manager depends only on applicationComponent.context().
     */
    public final SyncWorkerManager createSyncWorkerManager() {
      SyncWorkerManager manager = new SyncWorkerManager();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      manager.context = context;
      return manager;
    }

    /**
     * Each provider owns a UserDetails distinct from the one held by whatever receives it. In
     * bindMicroservicesNetworkingFactoryProvider, for example, the factory and its credentials
     * provider read through two separate UserDetails objects.
     */
    public final UserCredentialsProvider createUserCredentialsProvider() {
      UserCredentialsProvider provider = new UserCredentialsProvider();
      provider.userDetails = createUserDetails();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      provider.context = context;
      return provider;
    }

    /**
     * The most-called builder in this component. Each call returns a new UserDetails wired to
     * applicationComponent.context() and the resource retriever, so targets never share one
     * through this method.
     */
    public final UserDetails createUserDetails() {
      UserDetails details = new UserDetails();
      Context context = applicationComponent.context();
      // A null context or retriever from the component throws NullPointerException here. The
      // exception surfaces in whichever inject call started the chain.
      Preconditions.checkNotNullFromComponent(context);
      details.context = context;
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      details.resourceRetriever = retriever;
      return details;
    }

    @Override
    public final void inject(CoachClientAccountFragment fragment) {
      // The account presenter combines club features, sync, permissions, unsubscribe, network,
      // prefs and analytics helpers. The unsubscribe interactor brings its own repository,
      // requester and data mapper.
      CoachClientAccountPresenter presenter = new CoachClientAccountPresenter();
      presenter.clubFeatures = createClubFeatures();
      // A new SyncBus per presenter. No SyncBus built in this component is handed to more than one
      // target.
      presenter.syncBus = new SyncBus();
      presenter.memberPermissionsRepository = new MemberPermissionsRepository();
      presenter.coachClientUnsubscribeInteractor = createCoachClientUnsubscribeInteractor();
      presenter.networkDetector = createNetworkDetector();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      presenter.resourceRetriever = retriever;
      presenter.tabTipPrefsInteractor = new TabTipPrefsInteractor();
      presenter.syncWorkerManager = createSyncWorkerManager();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      fragment.presenter = presenter;
      // The fragment's DialogFactory reads the host activity, so this step throws if the module's
      // activity is still null.
      fragment.dialogFactory = createDialogFactory();
      AccentColor color = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(color);
      fragment.accentColor = color;
    }

    /**
     * The interactor is constructed with the application context.
     */
    public final AnalyticsInteractor createAnalyticsInteractor() {
      // Read and checked before construction because the constructor takes the context. A null
      // therefore throws instead of producing an interactor.
      Context context = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      AnalyticsInteractor interactor = new AnalyticsInteractor(context);
      return interactor;
    }

    @Override
    public final void inject(HealthConnectIntakeFragment fragment) {
      // The presenter and the fragment each get their own HealthConnectPermissionInteractor, and
      // each of those owns a HealthConnect. Together with the fragment's own HealthConnect, that
      // makes three HealthConnect objects per injection.
      HealthConnectIntakePresenter presenter = new HealthConnectIntakePresenter();
      // The memoized Lifecycle, shared with every other presenter of this component.
      presenter.lifecycle = providesLifecycleProvider.get();
      presenter.healthConnectPermissionInteractor = createHealthConnectPermissionInteractor();
      // The presenter's ExternalActionHandler brings another AnalyticsInteractor, separate from
      // the one assigned to the fragment below.
      presenter.externalActionHandler = createExternalActionHandler();
      fragment.presenter = presenter;
      fragment.healthConnect = createHealthConnect();
      fragment.analyticsInteractor = createAnalyticsInteractor();
      fragment.dialogFactory = createDialogFactory();
      fragment.healthConnectPermissionInteractor = createHealthConnectPermissionInteractor();
    }

    public final HealthConnect createHealthConnect() {
      HealthConnect healthConnect = new HealthConnect();
      // checkNotNullFromComponent returns its argument, so the check and the assignment share one
      // statement. A null throws before the field is written.
      healthConnect.context = Preconditions.checkNotNullFromComponent(applicationComponent.context());
      healthConnect.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      return healthConnect;
    }

    public final HealthConnectPermissionInteractor createHealthConnectPermissionInteractor() {
      HealthConnectPermissionInteractor interactor = new HealthConnectPermissionInteractor();
      // The client receives the application context, while the HealthConnect beside it uses
      // applicationComponent.context().
      VgHealthConnectClient client = new VgHealthConnectClient();
      client.applicationContext = Preconditions.checkNotNullFromComponent(applicationComponent.applicationContext());
      interactor.vgHealthConnectClient = client;
      interactor.healthConnect = createHealthConnect();
      return interactor;
    }

    @Override
    public final void inject(GenderIntakeFragment fragment) {
      // No presenter: three independent members, with ClubFeatures bringing a second UserDetails
      // of its own.
      fragment.userDetails = createUserDetails();
      fragment.clubFeatures = createClubFeatures();
      fragment.analyticsInteractor = createAnalyticsInteractor();
    }

    @Override
    public final void inject(HeightIntakeFragment fragment) {
      fragment.userDetails = createUserDetails();
      // The controller is taken from the application component and null-checked before it is
      // assigned.
      SoftKeyboardController controller = applicationComponent.softKeyboardController();
      Preconditions.checkNotNullFromComponent(controller);
      fragment.softKeyboardController = controller;
      fragment.analyticsInteractor = createAnalyticsInteractor();
    }

    /**
     * Builds the plain ApiClient used by ClubMemberRequester, ChallengeRequester and
     * ImageUploadRequester. It holds the resource retriever, a new error handler and its own
     * act-as provider, with no networking factories.
     */
    public final ApiClient createApiClient() {
      ApiClient client = new ApiClient();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      client.resourceRetriever = retriever;
      client.apiErrorHandler = new ApiErrorHandler();
      client.actAsOtherAccountProvider = createActAsOtherAccountProvider();
      return client;
    }

    public final AutologinUrlGenerator createAutologinUrlGenerator() {
      // The generator gets applicationComponent.context() and a UserDetails of its own.
      AutologinUrlGenerator generator = new AutologinUrlGenerator();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      generator.context = context;
      generator.userDetails = createUserDetails();
      return generator;
    }

    @Override
    public final void inject(HomeMyPlanFragment fragment) {
      // The finished presenter is stored in the fragment's workoutPresenter field.
      HomeMyPlanPresenter presenter = new HomeMyPlanPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      presenter.syncWorkerManager = createSyncWorkerManager();
      // The diary item interactor gets a new item mapper, a UserDetails, and an ActivityDataMapper
      // that wraps its own ActivityMapper.
      DiaryEventItemInteractor eventItemInteractor = new DiaryEventItemInteractor();
      eventItemInteractor.mapper = new DiaryEventItemMapper();
      eventItemInteractor.userDetails = createUserDetails();
      ActivityDataMapper activityDataMapper = new ActivityDataMapper();
      activityDataMapper.activityMapper = new ActivityMapper();
      eventItemInteractor.activityDataMapper = activityDataMapper;
      presenter.diaryEventItemInteractor = eventItemInteractor;
      fragment.workoutPresenter = presenter;
    }

    @Override
    public final void inject(HomeExploreFragment fragment) {
      // Builds the explore search graph bottom-up. Workout previews, challenges and video workouts
      // each get their own sub-interactor before all three are attached to one
      // ExploreSearchInteractor.
      HomeExplorePresenter presenter = new HomeExplorePresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      ExploreSearchInteractor interactor = new ExploreSearchInteractor();
      WorkoutPreviewRetrieveInteractor previewInteractor = new WorkoutPreviewRetrieveInteractor();
      previewInteractor.planDefinitionRepository = new PlanDefinitionRepository();
      WorkoutPreviewListItemMapper previewMapper = new WorkoutPreviewListItemMapper();
      // The resource retriever is fetched three times in this method, once per consumer, each with
      // its own null check.
      ResourceRetriever previewRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(previewRetriever);
      previewMapper.resourceRetriever = previewRetriever;
      previewInteractor.workoutPreviewListItemMapper = previewMapper;
      GoalRetrieveInteractor goalRetrieveInteractor = new GoalRetrieveInteractor();
      goalRetrieveInteractor.userDetails = createUserDetails();
      previewInteractor.goalRetrieveInteractor = goalRetrieveInteractor;
      interactor.workoutPreviewRetrieveInteractor = previewInteractor;
      // The challenge requester uses the plain ApiClient rather than a Retrofit client.
      ChallengeRequester requester = new ChallengeRequester();
      requester.apiClient = createApiClient();
      requester.mapper = new ChallengeMapper();
      interactor.challengeRequester = requester;
      interactor.userDetails = createUserDetails();
      ResourceRetriever interactorRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(interactorRetriever);
      interactor.resourceRetriever = interactorRetriever;
      VideoWorkoutRetrieveInteractor videoInteractor = new VideoWorkoutRetrieveInteractor();
      VideoWorkoutVodFilterInteractor filterInteractor = new VideoWorkoutVodFilterInteractor();
      ResourceRetriever filterRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(filterRetriever);
      filterInteractor.resourceRetriever = filterRetriever;
      videoInteractor.vodFilterInteractor = filterInteractor;
      videoInteractor.clubItemMapper = new VideoWorkoutClubItemMapper();
      interactor.videoWorkoutRetrieveInteractor = videoInteractor;
      presenter.searchInteractor = interactor;
      presenter.analyticsInteractor = createAnalyticsInteractor();
      // The navigator reads the module activity, so this injection needs the host activity to be
      // set.
      presenter.navigator = createNavigator();
      // Worked count: the goal interactor, the search interactor, the navigator's two and this one
      // make five UserDetails for one explore fragment.
      presenter.userDetails = createUserDetails();
      fragment.presenter = presenter;
    }

    @Override
    public final void inject(ProgressMetricsFragment fragment) {
      // The presenter's BodyMetricRepository and the one inside its TimeFrameSelector are separate
      // instances, each with its own UserDetails.
      ProgressMetricsPresenter presenter = new ProgressMetricsPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      presenter.timeFrameSelector = createTimeFrameSelector();
      presenter.userDetails = createUserDetails();
      presenter.bodyMetricRepository = createBodyMetricRepository();
      // This definition repository is built without dependencies.
      presenter.bodyMetricDefinitionRepository = new velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository();
      fragment.presenter = presenter;
      AccentColor color = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(color);
      fragment.accentColor = color;
    }

    /**
     * Needs only a UserDetails. Callers such as createTimeFrameSelector and
     * createBodyCompositionInteractor each get their own repository.
     */
    public final BodyMetricRepository createBodyMetricRepository() {
      BodyMetricRepository repository = new BodyMetricRepository();
      repository.userDetails = createUserDetails();
      return repository;
    }

    /**
     * The TimeFrameFactory gets only the ResourceRetriever. The members injector runs last, after
     * all fields on the selector are set.
     */
    public final TimeFrameSelector createTimeFrameSelector() {
      TimeFrameSelector selector = new TimeFrameSelector();
      TimeFrameFactory factory = new TimeFrameFactory();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      factory.resourceRetriever = retriever;
      selector.timeFrameFactory = factory;
      selector.bodyMetricRepository = createBodyMetricRepository();
      selector.userDetails = createUserDetails();
      TimeFrameSelector_MembersInjector.injectPopulateTimeFrames(selector);
      return selector;
    }

    /**
     * Same shape as bindRetrofitApiClientProvider, with two differences: both factories get the
     * application context rather than applicationComponent.context(), and the context is fetched
     * once and reused.
     */
    public final RetrofitApiClient createRetrofitApiClient() {
      RetrofitApiClient client = new RetrofitApiClient();
      MicroservicesNetworkingFactory microservicesFactory = new MicroservicesNetworkingFactory();
      microservicesFactory.userDetails = createUserDetails();
      // Read and checked once, then assigned to both the microservices and the monolith factory.
      Context context = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      microservicesFactory.context = context;
      microservicesFactory.userCredentialsProvider = createUserCredentialsProvider();
      microservicesFactory.certificateTransparencyProvider = new CertificateTransparencyProvider();
      microservicesFactory.appInformationProvider = new AppInformationProvider();
      microservicesFactory.actAsOtherAccountProvider = createActAsOtherAccountProvider();
      client.microservicesNetworkingFactory = microservicesFactory;
      MonolithRetrofitFactory monolithFactory = new MonolithRetrofitFactory();
      PlatformUrl platformUrl = applicationComponent.platformUrl();
      Preconditions.checkNotNullFromComponent(platformUrl);
      monolithFactory.platformUrl = platformUrl;
      // The monolith factory gets its own credentials and act-as providers, so the client as a
      // whole still holds three UserDetails.
      monolithFactory.userCredentialsProvider = createUserCredentialsProvider();
      monolithFactory.actAsOtherAccountProvider = createActAsOtherAccountProvider();
      monolithFactory.certificateTransparencyProvider = new CertificateTransparencyProvider();
      monolithFactory.appInformationProvider = new AppInformationProvider();
      monolithFactory.context = context;
      client.monolithRetrofitFactory = monolithFactory;
      return client;
    }

    @Override
    public final void inject(ChallengeLeaderboardFragment fragment) {
      // Leaderboard data comes through a new interactor over createRetrofitApiClient. The
      // presenter keeps its own NetworkDetector and UserDetails.
      ChallengeLeaderboardPresenter presenter = new ChallengeLeaderboardPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      presenter.networkDetector = createNetworkDetector();
      ChallengeLeaderboardInteractor interactor = new ChallengeLeaderboardInteractor();
      interactor.apiClient = createRetrofitApiClient();
      presenter.challengeLeaderboardInteractor = interactor;
      presenter.userDetails = createUserDetails();
      fragment.presenter = presenter;
    }

    @Override
    public final void inject(ChallengeUpdatesFragment fragment) {
      // The updates presenter gets a retrieval interactor with its own Retrofit client and
      // SocialUpdateMapper, a network detector, and a BlockUserInteractor built without
      // dependencies.
      ChallengeUpdatesPresenter presenter = new ChallengeUpdatesPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      ChallengeUpdatesRetrieveInteractor interactor = new ChallengeUpdatesRetrieveInteractor();
      interactor.retrofitApiClient = createRetrofitApiClient();
      interactor.socialUpdateMapper = new SocialUpdateMapper();
      presenter.challengeUpdatesRetrieveInteractor = interactor;
      presenter.networkDetector = createNetworkDetector();
      presenter.blockUserInteractor = new BlockUserInteractor();
      fragment.presenter = presenter;
    }

    @Override
    public final void inject(CoachClientCoachingFragment fragment) {
      // No presenter: the fragment gets a sync bus, a tab-tip prefs interactor and a sync worker
      // manager.
      fragment.syncBus = new SyncBus();
      Preconditions.checkNotNullFromComponent(applicationComponent.dimensionConverter());
      fragment.tabTipPrefsInteractor = new TabTipPrefsInteractor();
      fragment.syncWorkerManager = createSyncWorkerManager();
    }

    @Override
    public final void inject(NoteOverviewFragment fragment) {
      // Notes go through a repository, a data mapper and an item mapper inside one interactor. The
      // repository and the data mapper each hold their own MemberNoteMapper.
      NoteOverviewPresenter presenter = new NoteOverviewPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      NoteOverviewInteractor interactor = new NoteOverviewInteractor();
      MemberNoteRepository repository = new MemberNoteRepository();
      repository.memberNoteMapper = new MemberNoteMapper();
      // The note repository also holds a CoachClientRepository, which has its own
      // CoachClientMapper.
      repository.coachClientRepository = createCoachClientRepository();
      interactor.repository = repository;
      MemberNoteDataMapper mapper = new MemberNoteDataMapper();
      mapper.memberNoteMapper = new MemberNoteMapper();
      interactor.dataMapper = mapper;
      interactor.mapper = new NoteOverviewNoteItemMapper();
      presenter.noteOverviewInteractor = interactor;
      presenter.syncBus = new SyncBus();
      // Both the navigator and the fragment's DialogFactory read the module activity.
      presenter.navigator = createNavigator();
      presenter.userDetails = createUserDetails();
      presenter.tabTipPrefsInteractor = new TabTipPrefsInteractor();
      presenter.syncWorkerManager = createSyncWorkerManager();
      fragment.presenter = presenter;
      fragment.imageLoader = createImageLoader();
      Preconditions.checkNotNullFromComponent(applicationComponent.dimensionConverter());
      fragment.dialogFactory = createDialogFactory();
      AccentColor color = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(color);
      fragment.accentColor = color;
    }

    @Override
    public final void inject(CoachClientPerformanceFragment fragment) {
      // The same sync-related trio as the coaching fragment, held here by the presenter, plus club
      // features and a UserDetails.
      CoachClientPerformancePresenter presenter = new CoachClientPerformancePresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      presenter.clubFeatures = createClubFeatures();
      presenter.syncBus = new SyncBus();
      presenter.userDetails = createUserDetails();
      presenter.tabTipPrefsInteractor = new TabTipPrefsInteractor();
      presenter.syncWorkerManager = createSyncWorkerManager();
      fragment.presenter = presenter;
      Preconditions.checkNotNullFromComponent(applicationComponent.dimensionConverter());
    }

    @Override
    public final void inject(CoachClientPlanFragment fragment) {
      // Wired like the performance presenter, but without ClubFeatures.
      CoachClientPlanPresenter presenter = new CoachClientPlanPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      presenter.syncBus = new SyncBus();
      presenter.userDetails = createUserDetails();
      presenter.tabTipPrefsInteractor = new TabTipPrefsInteractor();
      presenter.syncWorkerManager = createSyncWorkerManager();
      fragment.presenter = presenter;
      Preconditions.checkNotNullFromComponent(applicationComponent.dimensionConverter());
    }

    /**
     * The list model gets its own repository and data mapper, each with its own
     * CoachClientMapper.
     */
    public final CoachClientListModel createCoachClientListModel() {
      CoachClientListModel model = new CoachClientListModel();
      model.coachClientRepository = createCoachClientRepository();
      model.coachClientDataMapper = createCoachClientDataMapper();
      // The model's UserDetails is its own; the repository and data mapper above it take none.
      model.userDetails = createUserDetails();
      return model;
    }

    /**
     * Unlike createDialogFactory and createNavigator, this reads the activity through the module's
     * providesActivity factory method rather than the module field.
     */
    public final PermissionRequester createPermissionRequester() {
      PermissionRequester requester = new PermissionRequester();
      requester.activity = AppFragmentModule_ProvidesActivityFactory.providesActivity(appFragmentModule);
      return requester;
    }

    @Override
    public final void inject(CoachHomeFeedFragment fragment) {
      // Every collaborator is built here rather than in a presenter, and several are duplicated.
      // The interactor and the fragment each hold a CoachClientRepository, and the social update
      // repository and the interactor each hold a RetrofitApiClient.
      fragment.coachMembershipInteractor = new CoachMembershipInteractor();
      fragment.clubFeatures = createClubFeatures();
      fragment.imageLoader = createImageLoader();
      AccentColor accentColor = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      fragment.accentColor = accentColor;
      PrimaryColor primaryColor = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(primaryColor);
      fragment.primaryColor = primaryColor;
      fragment.navigator = createNavigator();
      SocialUpdateApiRepository socialUpdateApiRepository = new SocialUpdateApiRepository();
      socialUpdateApiRepository.retrofitApiClient = createRetrofitApiClient();
      socialUpdateApiRepository.socialUpdateMapper = new SocialUpdateMapper();
      fragment.socialUpdateApiRepository = socialUpdateApiRepository;
      fragment.userDetails = createUserDetails();
      // The duration formatter needs only the resource retriever.
      DurationFormatter durationFormatter = new DurationFormatter();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      durationFormatter.resourceRetriever = retriever;
      fragment.durationFormatter = durationFormatter;
      // The deeplink handler carries its own navigator, so this fragment ends up holding two
      // Navigator instances.
      fragment.deeplinkHandler = createDeeplinkHandler();
      CoachHomeFeedInteractor interactor = new CoachHomeFeedInteractor();
      interactor.coachClientRepository = createCoachClientRepository();
      interactor.userDetails = createUserDetails();
      interactor.retrofitApiClient = createRetrofitApiClient();
      interactor.socialUpdateMapper = new SocialUpdateMapper();
      fragment.coachHomeFeedInteractor = interactor;
      fragment.coachClientDataMapper = createCoachClientDataMapper();
      fragment.coachClientRepository = createCoachClientRepository();
      fragment.networkDetector = createNetworkDetector();
    }

    @Override
    public final void inject(CoachHomeLibraryFragment fragment) {
      // The library presenter gets a client list model and a second data mapper, separate from the
      // one inside the model.
      CoachHomeLibraryPresenter presenter = new CoachHomeLibraryPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      presenter.model = createCoachClientListModel();
      presenter.coachClientDataMapper = createCoachClientDataMapper();
      presenter.clubFeatures = createClubFeatures();
      presenter.coachMembershipInteractor = new CoachMembershipInteractor();
      presenter.tabTipPrefsInteractor = new TabTipPrefsInteractor();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      // The helper and its save interactor share one ActivityDataMapper: the same local is
      // assigned to both.
      ActivityBrowserResultSimpleHelper helper = new ActivityBrowserResultSimpleHelper();
      helper.activityFactory = new ActivityFactory();
      ActivityDataMapper activityDataMapper = new ActivityDataMapper();
      activityDataMapper.activityMapper = new ActivityMapper();
      helper.activityDataMapper = activityDataMapper;
      helper.editableDataSaveInteractor = new velrato.android.ui.activity.domain.model.activity.ActivityEditableDataSaveInteractor();
      // The helper field is read back to reach the save interactor just stored on it, which then
      // receives the shared mapper.
      helper.editableDataSaveInteractor.activityDataMapper = activityDataMapper;
      helper.userDetails = createUserDetails();
      presenter.activityBrowserResultSimpleHelper = helper;
      fragment.presenter = presenter;
    }

    @Override
    public final void inject(CoachHomeClientListFragment fragment) {
      // The client list presenter and the upgrade dialog each get their own Navigator,
      // CoachMembershipInteractor and accent color lookup.
      CoachHomeClientListPresenter presenter = new CoachHomeClientListPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      presenter.model = createCoachClientListModel();
      presenter.navigator = createNavigator();
      presenter.memberPermissionsRepository = new MemberPermissionsRepository();
      presenter.clubFeatures = createClubFeatures();
      createUserDetails();
      presenter.coachMembershipInteractor = new CoachMembershipInteractor();
      // Worked count: the unsubscribe interactor adds a CoachClientDataMapper next to the model's
      // and the presenter's own, giving three per injection, plus a second CoachClientRepository
      // beside the model's.
      presenter.coachClientUnsubscribeInteractor = createCoachClientUnsubscribeInteractor();
      presenter.permissionRequester = createPermissionRequester();
      // The contact retriever gets applicationComponent.context().
      ContactRetriever retriever = new ContactRetriever();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      retriever.context = context;
      presenter.contactRetriever = retriever;
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.syncWorkerManager = createSyncWorkerManager();
      presenter.coachClientDataMapper = createCoachClientDataMapper();
      fragment.presenter = presenter;
      fragment.dialogFactory = createDialogFactory();
      // The upgrade dialog is wired here and stored on the fragment. It holds its own navigator,
      // color and membership interactor, not the presenter's.
      UpgradeMembershipDialog dialog = new UpgradeMembershipDialog();
      dialog.navigator = createNavigator();
      AccentColor dialogColor = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(dialogColor);
      dialog.accentColor = dialogColor;
      dialog.coachMembershipInteractor = new CoachMembershipInteractor();
      fragment.dialogUpgradeMembership = dialog;
      AccentColor color = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(color);
      fragment.accent = color;
    }

    @Override
    public final void inject(BodyCompositionFragment fragment) {
      // The body composition presenter gets two objects built without dependencies, a sync bus,
      // the interactor, a navigator and a time-frame selector. The selector and the interactor
      // each hold their own BodyMetricRepository.
      BodyCompositionPresenter presenter = new BodyCompositionPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      presenter.neoHealthOnyx = new NeoHealthOnyx();
      presenter.neoHealthOnyxSe = new NeoHealthOnyxSe();
      presenter.syncBus = new SyncBus();
      presenter.bodyCompositionInteractor = createBodyCompositionInteractor();
      presenter.navigator = createNavigator();
      presenter.timeFrameSelector = createTimeFrameSelector();
      fragment.presenter = presenter;
      fragment.userDetails = createUserDetails();
    }

    /**
     * The body composition interactor with its pie chart and list mappers; each call builds new
     * mappers, formatters and repositories.
     */
    public final BodyCompositionInteractor createBodyCompositionInteractor() {
      BodyCompositionInteractor interactor = new BodyCompositionInteractor();
      // The fragment module's memoized Context feeds both mappers, so the pie and list mappers
      // hold the same Context object.
      Context context = providesContextProvider.get();
      PieChartItemMapper pieChartItemMapper = new PieChartItemMapper();
      pieChartItemMapper.context = context;
      interactor.pieChartItemMapper = pieChartItemMapper;
      BodyCompositionListItemMapper listItemMapper = new BodyCompositionListItemMapper();
      listItemMapper.context = context;
      listItemMapper.repository = new BodyMetricDefinitionRepository();
      // The list mapper and the interactor receive separate formatters from two calls.
      listItemMapper.bodyMetricValueUnitFormatter = createBodyMetricValueUnitFormatter();
      interactor.bodyCompositionListItemMapper = listItemMapper;
      interactor.bodyMetricValueUnitFormatter = createBodyMetricValueUnitFormatter();
      interactor.bodyMetricRepository = createBodyMetricRepository();
      interactor.bodyMetricDefinitionRepository = new BodyMetricDefinitionRepository();
      return interactor;
    }

    public final BodyMetricValueUnitFormatter createBodyMetricValueUnitFormatter() {
      // The formatter delegates durations to a DurationFormatter that needs only the resource
      // retriever.
      BodyMetricValueUnitFormatter formatter = new BodyMetricValueUnitFormatter();
      DurationFormatter durationFormatter = new DurationFormatter();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      durationFormatter.resourceRetriever = retriever;
      formatter.durationFormatter = durationFormatter;
      return formatter;
    }

    /**
     * The header's details tab has no injected members.
     */
    @Override
    public final void inject(WorkoutDetailHeaderDetailFragment fragment) {
    }

    @Override
    public final void inject(ActivityCalendarPageFragment fragment) {
      // The calendar page presenter reads day items from a repository with its own UserDetails.
      // The fragment's DateFormatter has no dependencies.
      ActivityCalendarPagePresenter presenter = new ActivityCalendarPagePresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      ActivityCalendarDayItemRepository repository = new ActivityCalendarDayItemRepository();
      repository.userDetails = createUserDetails();
      presenter.activityCalendarDayItemRepository = repository;
      presenter.activityCalendarPageBus = new ActivityCalendarPageBus();
      fragment.presenter = presenter;
      fragment.dateFormatter = new DateFormatter();
    }

    /**
     * The day page reads the day's activities through the training details' item repository.
     */
    @Override
    public final void inject(CalendarDayPageFragment fragment) {
      CalendarDayPagePagePresenter presenter = new CalendarDayPagePagePresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      // The item mapper and the presenter's ActivityDataMapper each wrap a separate
      // ActivityMapper.
      ActivityDiaryDayItemMapper itemMapper = new ActivityDiaryDayItemMapper();
      itemMapper.activityMapper = new ActivityMapper();
      ActivityDiaryDayItemRepository itemRepository = new ActivityDiaryDayItemRepository();
      itemRepository.mapper = itemMapper;
      itemRepository.userDetails = createUserDetails();
      ActivityDiaryDayInteractor interactor = new ActivityDiaryDayInteractor();
      interactor.repository = itemRepository;
      presenter.interactor = interactor;
      // The remove interactor is built without dependencies.
      presenter.removeInteractor = new ActivityDiaryDayFuturePlanDayRemoveInteractor();
      ActivityDataMapper activityDataMapper = new ActivityDataMapper();
      activityDataMapper.activityMapper = new ActivityMapper();
      presenter.activityDataMapper = activityDataMapper;
      fragment.presenter = presenter;
    }

    /**
     * Returns a new handler on each call, with a fresh DeeplinkBus.
     */
    public final DeeplinkHandler createDeeplinkHandler() {
      // Worked count: the navigator's two UserDetails plus the handler's own make three. The
      // navigator's and the handler's ExternalActionHandlers bring two AnalyticsInteractors.
      DeeplinkHandler deeplinkHandler = new DeeplinkHandler();
      deeplinkHandler.navigator = createNavigator();
      deeplinkHandler.externalActionHandler = createExternalActionHandler();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      deeplinkHandler.context = context;
      deeplinkHandler.deeplinkBus = new DeeplinkBus();
      deeplinkHandler.userDetails = createUserDetails();
      return deeplinkHandler;
    }

    public final ClubBannerWidgetRetrieveInteractor createClubBannerWidgetRetrieveInteractor() {
      // The repository and the interactor each get a UserDetails, so one banner interactor builds
      // two.
      ClubBannerWidgetRetrieveInteractor interactor = new ClubBannerWidgetRetrieveInteractor();
      ClubBannerWidgetItemRepository repository = new ClubBannerWidgetItemRepository();
      repository.clubBannerItemMapper = new ClubBannerItemMapper();
      repository.userDetails = createUserDetails();
      interactor.repository = repository;
      interactor.userDetails = createUserDetails();
      return interactor;
    }

    @Override
    public final void inject(ClubBannerItemFragment fragment) {
      fragment.imageLoader = createImageLoader();
      // The banner presenter gets analytics and a deeplink handler; the fragment gets its own
      // ImageLoader.
      ClubBannerItemPresenter presenter = new ClubBannerItemPresenter();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.deeplinkHandler = createDeeplinkHandler();
      fragment.presenter = presenter;
    }

    @Override
    public final void inject(CustomHomeScreenFragment fragment) {
      // The home screen presenter holds a default interactor and a club interactor, each with its
      // own banner interactor, so they share no banner objects through this wiring.
      CustomHomeScreenPresenter presenter = new CustomHomeScreenPresenter();
      presenter.deeplinkHandler = createDeeplinkHandler();
      presenter.navigator = createNavigator();
      presenter.syncBus = new SyncBus();
      presenter.userDetails = createUserDetails();
      CustomHomeScreenDefaultInteractor defaultInteractor = new CustomHomeScreenDefaultInteractor();
      // The primary color is fetched separately for the default and the club interactor.
      PrimaryColor color = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(color);
      defaultInteractor.primaryColor = color;
      defaultInteractor.clubFeatures = createClubFeatures();
      defaultInteractor.userDetails = createUserDetails();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      // The default interactor uses applicationComponent.context().
      defaultInteractor.context = context;
      defaultInteractor.bannerInteractor = createClubBannerWidgetRetrieveInteractor();
      presenter.customHomeScreenDefaultInteractor = defaultInteractor;
      CustomHomeScreenClubInteractor clubInteractor = new CustomHomeScreenClubInteractor();
      PrimaryColor clubColor = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(clubColor);
      clubInteractor.primaryColor = clubColor;
      CustomHomeScreenTileRepository repository = new CustomHomeScreenTileRepository();
      CustomHomeScreenItemMapper mapper = new CustomHomeScreenItemMapper();
      // The tile mapper gets its own ImageLoader, separate from the one assigned to the fragment
      // below.
      mapper.imageLoader = createImageLoader();
      repository.customHomeScreenItemMapper = mapper;
      repository.userDetails = createUserDetails();
      clubInteractor.tileRepository = repository;
      clubInteractor.bannerInteractor = createClubBannerWidgetRetrieveInteractor();
      clubInteractor.userDetails = createUserDetails();
      presenter.customHomeScreenClubInteractor = clubInteractor;
      presenter.clubFeatures = createClubFeatures();
      UserMapper userMapper = new UserMapper();
      userMapper.userDetails = createUserDetails();
      presenter.userMapper = userMapper;
      presenter.analyticsInteractor = createAnalyticsInteractor();
      fragment.presenter = presenter;
      fragment.imageLoader = createImageLoader();
      fragment.externalActionHandler = createExternalActionHandler();
      fragment.autologinUrlGenerator = createAutologinUrlGenerator();
    }
  
    @Override
    public final void inject(HomeCommunityFragment fragment) {
      // The group repository combines two mappers built without dependencies.
      GroupOverviewItemRepository repository = new GroupOverviewItemRepository();
      repository.groupOverviewItemMapper = new GroupOverviewItemMapper();
      repository.groupMapper = new GroupMapper();
      fragment.groupOverviewItemRepository = repository;
      fragment.syncWorkerManager = createSyncWorkerManager();
      fragment.imageLoader = createImageLoader();
      AccentColor accentColor = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      fragment.accentColor = accentColor;
      PrimaryColor primaryColor = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(primaryColor);
      fragment.primaryColor = primaryColor;
      fragment.navigator = createNavigator();
      fragment.notificationRepository = new NotificationRepository();
      fragment.userDetails = createUserDetails();
      fragment.imageInteractor = new FitnessImageInteractor();
      // The PermissionRequester reads the module activity through providesActivity.
      fragment.permissionRequester = createPermissionRequester();
      fragment.clubFeatures = createClubFeatures();
      fragment.externalActionHandler = createExternalActionHandler();
      SocialUpdateApiRepository socialUpdateApiRepository = new SocialUpdateApiRepository();
      socialUpdateApiRepository.retrofitApiClient = createRetrofitApiClient();
      socialUpdateApiRepository.socialUpdateMapper = new SocialUpdateMapper();
      fragment.socialUpdateApiRepository = socialUpdateApiRepository;
      fragment.deeplinkHandler = createDeeplinkHandler();
      fragment.analyticsInteractor = createAnalyticsInteractor();
      DurationFormatter durationFormatter = new DurationFormatter();
      durationFormatter.resourceRetriever = applicationComponent.resourceRetriever();
      fragment.durationFormatter = durationFormatter;
      // The base API client comes from its factory, then receives both networking factories
      // through its MembersInjector: monolith first, microservices second.
      BaseApiClient client = BaseApiClient_Factory.newInstance();
      BaseApiClient_MembersInjector.injectMonolithRetrofitFactory(client, bindMonolithRetrofitFactoryProvider());
      BaseApiClient_MembersInjector.injectMicroServicesNetworkingFactory(client, bindMicroservicesNetworkingFactoryProvider());
      fragment.baseApiClient = client;
    }

    @Override
    public final void inject(velrato.android.virtuagym.presentation.screen.home.me.view.HomeMeFragment fragment) {
      // The Me fragment receives the broadest graph in this component. Most of its members are
      // built inline here rather than through the create methods.
      fragment.navigator = createNavigator();
      fragment.userDetails = createUserDetails();
      velrato.android.virtuagym.presentation.screen.profile.model.UserProfileRetrieveInteractor interactor =
          new velrato.android.virtuagym.presentation.screen.profile.model.UserProfileRetrieveInteractor();
      interactor.userDetails = createUserDetails();
      // The interactor's own client comes from bindRetrofitApiClientProvider, while its profile
      // repository uses createRetrofitApiClient; the two differ in which context their factories
      // hold.
      interactor.retrofitApiClient = bindRetrofitApiClientProvider();
      interactor.socialUpdateMapper = new SocialUpdateMapper();
      // The interactor and the fragment each call createUserProfileApiRepository, so they hold
      // separate repositories and separate Retrofit clients.
      interactor.userProfileApiRepository = createUserProfileApiRepository();
      fragment.retrieveInteractor = interactor;
      velrato.android.common.domain.api.message.MessageApiRepository messageRepository =
          new velrato.android.common.domain.api.message.MessageApiRepository();
      messageRepository.retrofitApiClient = bindRetrofitApiClientProvider();
      messageRepository.messageMapper = new velrato.android.common.domain.model.message.MessageMapper();
      fragment.messageApiRepository = messageRepository;
      SocialUpdateApiRepository socialUpdateApiRepository = new SocialUpdateApiRepository();
      socialUpdateApiRepository.retrofitApiClient = createRetrofitApiClient();
      socialUpdateApiRepository.socialUpdateMapper = new SocialUpdateMapper();
      fragment.socialUpdateApiRepository = socialUpdateApiRepository;
      fragment.imageLoader = createImageLoader();
      fragment.primaryColor = Preconditions.checkNotNullFromComponent(applicationComponent.primaryColor());
      fragment.accentColor = Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      fragment.deeplinkHandler = createDeeplinkHandler();
      DurationFormatter durationFormatter = new DurationFormatter();
      durationFormatter.resourceRetriever = applicationComponent.resourceRetriever();
      fragment.durationFormatter = durationFormatter;
      fragment.vimeoMetaDetailRequester = new velrato.android.common.domain.vimeothumbnail.VimeoMetaDetailRequester();
      fragment.userProfileApiRepository = createUserProfileApiRepository();
      fragment.permissionRequester = createPermissionRequester();
      fragment.fitnessImageInteractor = new FitnessImageInteractor();
      fragment.externalActionHandler = createExternalActionHandler();
      // One UserRepository serves both the image interactor and the fragment's userRepository
      // field. createUserProfileImageInteractor, by contrast, keeps its repository private.
      velrato.android.common.domain.db.user.UserRepository userRepository = new velrato.android.common.domain.db.user.UserRepository();
      UserMapper userMapper = new UserMapper();
      userMapper.userDetails = createUserDetails();
      userRepository.userMapper = userMapper;
      userRepository.userDetails = createUserDetails();
      velrato.android.virtuagym.presentation.screen.profile.model.UserProfileImageInteractor imageInteractor =
          new velrato.android.virtuagym.presentation.screen.profile.model.UserProfileImageInteractor();
      imageInteractor.userRepository = userRepository;
      imageInteractor.userDataMapper = new velrato.android.common.domain.db.user.UserDataMapper();
      velrato.android.common.presentation.image.uploader.ImageUploaderInteractor uploaderInteractor =
          new velrato.android.common.presentation.image.uploader.ImageUploaderInteractor();
      velrato.android.common.domain.api.image.ImageUploadRequester requester = new velrato.android.common.domain.api.image.ImageUploadRequester();
      requester.apiClient = createApiClient();
      uploaderInteractor.imageUploadRequester = requester;
      imageInteractor.imageUploaderInteractor = uploaderInteractor;
      imageInteractor.syncWorkerManager = createSyncWorkerManager();
      fragment.userProfileImageInteractor = imageInteractor;
      // The report presenter takes the memoized Lifecycle and the module's memoized Context, plus
      // a DialogFactory that needs the host activity.
      velrato.android.virtuagym.domain.reporting.ReportPresenter reportPresenter = new velrato.android.virtuagym.domain.reporting.ReportPresenter();
      reportPresenter.lifecycle = providesLifecycleProvider.get();
      reportPresenter.context = providesContextProvider.get();
      reportPresenter.dialogFactory = createDialogFactory();
      reportPresenter.retrofitApiClient = bindRetrofitApiClientProvider();
      reportPresenter.userDetails = createUserDetails();
      fragment.reportPresenter = reportPresenter;
      fragment.blockUserInteractor = new velrato.android.virtuagym.domain.reporting.BlockUserInteractor();
      fragment.notificationRepository = new NotificationRepository();
      fragment.syncBus = new SyncBus();
      fragment.clubFeatures = createClubFeatures();
      fragment.syncWorkerManager = createSyncWorkerManager();
      fragment.analyticsInteractor = createAnalyticsInteractor();
      fragment.userRepository = userRepository;
      fragment.connectionOverviewModel = new velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionOverviewModel();
      fragment.neoHealthOnyx = new NeoHealthOnyx();
      // The body composition interactor reads the same memoized Context as the report presenter.
      fragment.bodyCompositionInteractor = createBodyCompositionInteractor();
      fragment.achievementModel = new velrato.android.features.achievements.presentation.model.AchievementModel();
      fragment.dateFormatter = new velrato.android.common.domain.conversion.DateFormatter();
      fragment.achievementDataMapper = new velrato.android.features.achievements.domain.db.AchievementDataMapper();
      // The club repository's mapper combines a feature mapper and a subscribed-content mapper,
      // all built without dependencies.
      velrato.android.common.domain.db.club.ClubRepository clubRepository = new velrato.android.common.domain.db.club.ClubRepository();
      velrato.android.common.domain.model.club.ClubMapper clubMapper = new velrato.android.common.domain.model.club.ClubMapper();
      clubMapper.clubFeatureMapper = new velrato.android.common.domain.model.club.feature.ClubFeatureMapper();
      clubMapper.clubSubscribedContentMapper = new velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper();
      clubRepository.clubMapper = clubMapper;
      fragment.clubRepository = clubRepository;
      BaseApiClient client = BaseApiClient_Factory.newInstance();
      BaseApiClient_MembersInjector.injectMonolithRetrofitFactory(client, bindMonolithRetrofitFactoryProvider());
      BaseApiClient_MembersInjector.injectMicroServicesNetworkingFactory(client, bindMicroservicesNetworkingFactoryProvider());
      fragment.baseApiClient = client;
    }

    /**
     * Builds a profile repository over createRetrofitApiClient with a UserProfileMapper holding
     * its own UserDetails. Worked count: three UserDetails in the client plus one in the mapper
     * make four per call.
     */
    public final velrato.android.common.domain.api.userprofile.UserProfileApiRepository createUserProfileApiRepository() {
      velrato.android.common.domain.api.userprofile.UserProfileApiRepository repository =
          new velrato.android.common.domain.api.userprofile.UserProfileApiRepository();
      repository.retrofitApiClient = createRetrofitApiClient();
      velrato.android.common.domain.model.userprofile.UserProfileMapper mapper = new velrato.android.common.domain.model.userprofile.UserProfileMapper();
      mapper.userDetails = createUserDetails();
      repository.userProfileMapper = mapper;
      return repository;
    }

    @Override
    public final void inject(ActivityRestSelectionBottomSheetFragment fragment) {
    }

    @Override
    public final void inject(ClientBasicInfoFragment fragment) {
      // The add-client presenter gets club features and a UserDetails. The fragment also gets a
      // DialogFactory, which needs the host activity.
      AddClientBasicInfoPresenter presenter = new AddClientBasicInfoPresenter();
      presenter.clubFeatures = createClubFeatures();
      presenter.userDetails = createUserDetails();
      fragment.presenter = presenter;
      fragment.dialogFactory = createDialogFactory();
      fragment.accentColor = applicationComponent.accentColor();
    }

    @Override
    public final void inject(RegisterCoachBasicInfoFragment fragment) {
      // Each registration presenter gets its own new RegisterNewCoachBus, so the basic-info and
      // survey presenters receive different bus instances.
      RegisterCoachBasicInfoPresenter presenter = new RegisterCoachBasicInfoPresenter();
      presenter.registerNewCoachBus = new RegisterNewCoachBus();
      presenter.clubFeatures = createClubFeatures();
      presenter.userDetails = createUserDetails();
      fragment.presenter = presenter;
    }

    @Override
    public final void inject(RegisterCoachSurveyFragment fragment) {
      // The survey presenter's bus is a separate instance from the one given to the basic-info
      // presenter.
      RegisterCoachSurveyPresenter presenter = new RegisterCoachSurveyPresenter();
      presenter.registerNewCoachBus = new RegisterNewCoachBus();
      fragment.presenter = presenter;
    }

  
    @Override
    public final void inject(MyCoachBreadCrumbFragment fragment) {
      // The presenter and the fragment each get a separate AnalyticsInteractor.
      MyCoachBreadCrumbPresenter presenter = new MyCoachBreadCrumbPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      fragment.presenter = presenter;
      fragment.analyticsInteractor = createAnalyticsInteractor();
    }

    @Override
    public final void inject(velrato.android.virtuagym.presentation.screen.activity.player.view.ActivityPlayerPageFragment fragment) {
      velrato.android.virtuagym.presentation.screen.activity.player.presenter.ActivityPlayerPagePresenter presenter = new velrato.android.virtuagym.presentation.screen.activity.player.presenter.ActivityPlayerPagePresenter();
      // One ActivityRepository, with its mapper set through a setter, is shared by the detail
      // interactor and the history interactor.
      velrato.android.activity_core.domain.db.activity.ActivityRepository activityRepository = new velrato.android.activity_core.domain.db.activity.ActivityRepository();
      activityRepository.setActivityMapper(new ActivityMapper());
      velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository definitionRepository = new velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository();
      definitionRepository.activityDefinitionMapper = new velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper();
      velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityDetailInteractor interactor = new velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityDetailInteractor();
      interactor.activityRepository = activityRepository;
      interactor.activityDefinitionRepository = definitionRepository;
      interactor.userDetails = createUserDetails();
      // The detail interactor's ActivityFactory carries its own UserDetails.
      velrato.android.activity_core.domain.model.activity.ActivityFactory detailActivityFactory = new velrato.android.activity_core.domain.model.activity.ActivityFactory();
      detailActivityFactory.userDetails = createUserDetails();
      interactor.activityFactory = detailActivityFactory;
      interactor.instructionRepository = new velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionRepository();
      interactor.equipmentMapper = new velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityEquipmentMapper();
      presenter.activityInteractor = interactor;
      velrato.android.ui.activity.presentation.widget.activity.history.ActivityHistoryInteractor historyInteractor = new velrato.android.ui.activity.presentation.widget.activity.history.ActivityHistoryInteractor();
      historyInteractor.activityRepository = activityRepository;
      historyInteractor.userDetails = createUserDetails();
      presenter.activityHistoryInteractor = historyInteractor;
      presenter.userDetails = createUserDetails();
      // proNavigator and navigator are two separate Navigator instances from two calls, both bound
      // to the host activity.
      presenter.proNavigator = createNavigator();
      presenter.navigator = createNavigator();
      presenter.clubFeatures = createClubFeatures();
      fragment.presenter = presenter;
      // The equipment adapter is built here with its own ImageLoader and stored on the fragment.
      velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailEquipmentAdapter adapter = new velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailEquipmentAdapter();
      adapter.imageLoader = createImageLoader();
      fragment.equipmentAdapter = adapter;
      fragment.dialogFactory = createDialogFactory();
    }

    @Override
    public final void inject(AccessFragment fragment) {
      // The presenter's context comes from applicationComponent.context(), not from the module's
      // memoized Context.
      AccessFragmentPresenter presenter = new AccessFragmentPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      presenter.navigator = createNavigator();
      presenter.networkDetector = createNetworkDetector();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      presenter.context = context;
      fragment.presenter = presenter;
      SoftKeyboardController controller = applicationComponent.softKeyboardController();
      Preconditions.checkNotNullFromComponent(controller);
      fragment.softKeyboardController = controller;
      fragment.dialogFactory = createDialogFactory();
      fragment.userDetails = createUserDetails();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      fragment.resourceRetriever = retriever;
    }

    @Override
    public final void inject(
        velrato.android.virtuagym.presentation.screen.coach.home.account.view.CoachHomeAccountFragment fragment) {
      velrato.android.virtuagym.presentation.screen.coach.home.account.presenter.CoachHomeAccountPresenter presenter =
          new velrato.android.virtuagym.presentation.screen.coach.home.account.presenter.CoachHomeAccountPresenter();
      // The account presenter needs the navigator and a network detector; its image interactor
      // comes from createUserProfileImageInteractor.
      presenter.lifecycle = providesLifecycleProvider.get();
      presenter.navigator = createNavigator();
      createUserDetails();
      presenter.networkDetector = createNetworkDetector();
      // The image picker is bound to the application context.
      velrato.android.virtuagym.presentation.widget.imagepicker.ImagePickerController controller =
          new velrato.android.virtuagym.presentation.widget.imagepicker.ImagePickerController();
      controller.context = Preconditions.checkNotNullFromComponent(applicationComponent.applicationContext());
      presenter.imagePickerController = controller;
      // The BitmapResizer and the ProfilePickerBus are built without dependencies.
      presenter.bitmapResizer = new velrato.android.common.data.image.BitmapResizer();
      presenter.userProfileImageInteractor = createUserProfileImageInteractor();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      presenter.profilePickerBus = new velrato.android.virtuagym.presentation.screen.home.me.view.profile.ProfilePickerBus();
      fragment.presenter = presenter;
      fragment.dialogFactory = createDialogFactory();
    }

    /**
     * Builds the same graph the Me fragment builds inline, except that the UserRepository stays
     * private to this interactor. One call makes two UserDetails (mapper and repository) and one
     * ApiClient.
     */
    public final velrato.android.virtuagym.presentation.screen.profile.model.UserProfileImageInteractor createUserProfileImageInteractor() {
      velrato.android.virtuagym.presentation.screen.profile.model.UserProfileImageInteractor interactor =
          new velrato.android.virtuagym.presentation.screen.profile.model.UserProfileImageInteractor();
      velrato.android.common.domain.db.user.UserRepository repository = new velrato.android.common.domain.db.user.UserRepository();
      UserMapper userMapper = new UserMapper();
      userMapper.userDetails = createUserDetails();
      repository.userMapper = userMapper;
      repository.userDetails = createUserDetails();
      interactor.userRepository = repository;
      interactor.userDataMapper = new velrato.android.common.domain.db.user.UserDataMapper();
      velrato.android.common.presentation.image.uploader.ImageUploaderInteractor uploaderInteractor =
          new velrato.android.common.presentation.image.uploader.ImageUploaderInteractor();
      velrato.android.common.domain.api.image.ImageUploadRequester requester = new velrato.android.common.domain.api.image.ImageUploadRequester();
      // The upload requester uses the plain ApiClient, not a Retrofit client.
      requester.apiClient = createApiClient();
      uploaderInteractor.imageUploadRequester = requester;
      interactor.imageUploaderInteractor = uploaderInteractor;
      interactor.syncWorkerManager = createSyncWorkerManager();
      return interactor;
    }

    /** Neither fragment holds members to inject. */
    @Override
    public final void inject(
        velrato.android.virtuagym.presentation.widget.bottomsheet.NotifyBottomSheetFragment fragment) {
    }

    @Override
    public final void inject(velrato.android.virtuagym.presentation.widget.weekpager.WeekPagerFragment fragment) {
    }
  }
}
