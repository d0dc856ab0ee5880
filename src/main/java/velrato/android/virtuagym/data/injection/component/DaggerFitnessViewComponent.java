/*
 * Builds the per-view component and fills the injected fields of the app's custom views, cards,
 * forms and list view holders. The Builder checks its inputs and creates FitnessViewComponentImpl,
 * which keeps the application component and two cached providers for the host activity and
 * lifecycle. Each inject method assigns fields straight onto the object passed in, building
 * presenters and helpers through the create and provide methods. Those methods call one another
 * and read shared values such as colors, contexts and the resource retriever from
 * applicationComponent. Apart from the two providers nothing is cached, so a single inject call
 * can build many objects of one type.
 */
package velrato.android.virtuagym.data.injection.component;

import velrato.android.features.devices.domain.api.fitzone.FitzoneZoneRequester;
import velrato.android.features.devices.presentation.widget.fitzone.selection.presenter.FitzoneSelectionPresenter;
import velrato.android.features.devices.presentation.widget.fitzone.selection.view.FitzoneSelectionBottomSheetContent;
import velrato.android.virtuagym.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderItemDelegateAdapter;
import velrato.android.virtuagym.presentation.screen.workout.detail.view.activity.WorkoutDetailDayHeaderItemDelegateAdapter;

import velrato.android.virtuagym.presentation.widget.coachselection.MyCoachSelectorView;
import velrato.android.common.domain.prefs.UserSettingsPrefsDataMapper;

import velrato.android.virtuagym.presentation.screen.schedule.overview.view.ScheduleEventItemViewHolder;
import velrato.android.virtuagym.presentation.screen.home.me.view.profile.view.HomeMeHeaderView;
import velrato.android.virtuagym.presentation.screen.home.me.view.profile.presenter.HomeMeHeaderPresenter;
import velrato.android.virtuagym.presentation.screen.home.me.view.profile.ProfilePickerBus;
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository;
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository;
import velrato.android.features.progress.presentation.screen.detail.model.BodyMetricValueUnitFormatter;
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItemMapper;
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.presenter.PieChartItemMapper;
import velrato.android.virtuagym.presentation.widget.card.bodycomposition.model.BodyCompositionInteractor;
import velrato.android.virtuagym.presentation.widget.card.bodycomposition.view.BodyCompositionCard;
import velrato.android.virtuagym.presentation.widget.card.bodycomposition.presenter.BodyCompositionCardPresenter;
import velrato.android.virtuagym.presentation.widget.card.coach.activateclient.ActivateCoachClientCard;
import velrato.android.virtuagym.presentation.widget.card.coach.activateclient.ActivateCoachClientCardPresenter;
import velrato.android.virtuagym.presentation.widget.card.coach.activateclient.ActivateClientBus;
import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import velrato.android.common.presentation.permission.PermissionChecker;
import velrato.android.features.connections.domain.model.fitbit.Fitbit;
import velrato.android.features.connections.domain.model.googlefit.GoogleFit;
import velrato.android.features.connections.domain.model.healthconnect.HealthConnect;
import velrato.android.features.connections.domain.model.lifefitness.LifeFitness;
import velrato.android.features.devices.domain.model.BluetoothDevice;
import velrato.android.features.devices.domain.model.beat.NeoHealthBeat;
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGo;
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyx;
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyxSe;
import velrato.android.features.devices.domain.model.pulse.NeoHealthPulse;
import velrato.android.features.devices.domain.model.thirdparty.garmin.GarminDevice;
import velrato.android.features.devices.domain.model.thirdparty.myzone.MyzoneDevice;
import velrato.android.features.devices.domain.model.thirdparty.other.OtherOpenBluetoothDevice;
import velrato.android.features.devices.domain.model.thirdparty.polar.PolarDevice;
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionOverviewModel;
import velrato.android.virtuagym.presentation.screen.connectionoverview.device.model.ConnectionDeviceOverviewModel;
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.model.ExternalConnectionOverviewModel;
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionListItemViewHolder;
import velrato.android.virtuagym.presentation.screen.home.me.view.devices.DevicesConnectionsWidget;
import velrato.android.virtuagym.presentation.screen.home.me.view.devices.DevicesConnectionsWidgetPresenter;
import velrato.android.virtuagym.presentation.screen.home.me.view.devices.list.ActiveConnectionsAdapter;

import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper;
import velrato.android.coaching.domain.db.medical.MedicalInfoFactory;
import velrato.android.coaching.domain.db.medical.MedicalInfoRepository;
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper;
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.presenter.IntakePresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.view.IntakeCard;
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.model.MedicalInfoModel;
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.view.MedicalCard;
import velrato.android.virtuagym.presentation.screen.coach.client.goal.CoachClientGoalInteractor;

import javax.inject.Provider;

import velrato.android.coaching.domain.db.client.CoachClientDataMapper;
import velrato.android.coaching.domain.db.client.CoachClientRepository;
import velrato.android.coaching.domain.model.client.CoachClientMapper;
import velrato.android.common.data.analytics.AnalyticsInteractor;
import velrato.android.common.data.api.ActAsOtherAccountProvider;
import velrato.android.common.data.api.ApiClient;
import velrato.android.common.data.api.AppInformationProvider;
import velrato.android.common.data.api.CertificateTransparencyProvider;
import velrato.android.common.data.api.MicroservicesNetworkingFactory;
import velrato.android.common.data.api.MonolithRetrofitFactory;
import velrato.android.virtuagym.presentation.widget.card.coach.product.ClubMemberProductCard;
import velrato.android.virtuagym.presentation.widget.card.coach.product.ClubMemberProductCardPresenter;
import velrato.android.virtuagym.presentation.widget.card.productscard.model.ClubProductsRequester;
import velrato.android.virtuagym.presentation.widget.card.productscard.presenter.ProductsCardPresenter;
import velrato.android.virtuagym.presentation.widget.card.productscard.view.HomeMeProductsCard;
import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.data.api.UserCredentialsProvider;
import velrato.android.common.data.api.errorhandling.ApiErrorHandler;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.api.BaseApiClient;
import velrato.android.common.domain.api.BaseApiClient_Factory;
import velrato.android.common.domain.api.BaseApiClient_MembersInjector;
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository;
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository_Factory;
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository_MembersInjector;
import velrato.android.common.domain.api.userprofile.UserProfileApiRepository;
import velrato.android.common.domain.api.userprofile.UserProfileApiRepository_Factory;
import velrato.android.common.domain.api.userprofile.UserProfileApiRepository_MembersInjector;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.conversion.DurationFormatter;
import velrato.android.common.domain.ibanvalidation.IbanValidationRequester;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper;
import velrato.android.common.domain.model.userprofile.UserProfileMapper;
import velrato.android.common.domain.url.AutologinUrlGenerator;
import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.common.domain.vimeothumbnail.VimeoMetaDetailRequester;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.ViewModule;
import velrato.android.common.injection.module.ViewModule_ProvidesActivityFactory;
import velrato.android.common.injection.module.ViewModule_ProvidesLifecycleFactory;
import velrato.android.common.presentation.image.loader.ImageLoader;
import velrato.android.common.presentation.navigation.ExternalActionHandler;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.screen.devsettings.model.DevSettingsModel;
import velrato.android.common.presentation.widget.dialog.DialogFactory;
import velrato.android.virtuagym.data.injection.module.FitnessLibraryNavigationModule;
import velrato.android.virtuagym.domain.reporting.BlockUserInteractor;
import velrato.android.virtuagym.domain.reporting.ReportPresenter;
import velrato.android.virtuagym.presentation.navigation.DeeplinkBus;
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler;
import velrato.android.virtuagym.presentation.navigation.Navigator;
import velrato.android.virtuagym.presentation.screen.challenge.ChallengeTimeFormatter;
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardHeaderItemViewHolder;
import velrato.android.virtuagym.presentation.screen.challenge.overview.grid.ChallengeViewHolder;
import velrato.android.virtuagym.presentation.screen.club.detail.view.location.ClubLocationCard;
import velrato.android.virtuagym.presentation.widget.card.coach.activitylibrary.presenter.ActivityLibraryCardPresenter;
import velrato.android.virtuagym.presentation.widget.card.coach.activitylibrary.view.ActivityLibraryCard;
import velrato.android.virtuagym.presentation.widget.card.coach.clubworkouts.model.WorkoutsCardRetrieveInteractor;
import velrato.android.virtuagym.presentation.widget.card.coach.clubworkouts.presenter.WorkoutsLibraryCardPresenter;
import velrato.android.virtuagym.presentation.widget.card.coach.clubworkouts.view.WorkoutsLibraryCard;
import velrato.android.virtuagym.presentation.screen.workout.browser.main.model.WorkoutBus;
import velrato.android.virtuagym.presentation.screen.club.detail.view.location.ClubLocationItemPresenter;
import velrato.android.virtuagym.presentation.screen.club.detail.view.openinghours.ClubOpeninghoursCard;
import velrato.android.virtuagym.presentation.screen.coach.client.account.presenter.ClientInfoCardPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.account.view.ClientInfoCard;
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo.ClientAddressPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo.ClientBankInfoPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.address.CoachClientAddressForm;
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm;
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.advanced.CoachClientAdvancedForm;
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo.ClientAdvancedPresenter;
import velrato.android.virtuagym.presentation.screen.group.overview.GroupOverviewBus;
import velrato.android.virtuagym.presentation.screen.group.overview.view.GroupOverviewItemViewHolder;
import velrato.android.virtuagym.presentation.screen.groupsearch.SearchGroupsBus;
import velrato.android.virtuagym.presentation.screen.groupsearch.view.SearchGroupsItemAdapter;
import velrato.android.virtuagym.presentation.screen.home.community.view.groups.view.GroupCardGroupItemDelegateAdapter;
import velrato.android.virtuagym.presentation.screen.home.community.view.groups.view.GroupCardMoreItemDelegateAdapter;
import velrato.android.virtuagym.presentation.screen.home.custom.view.CustomHomeScreenItemBannerDelegateAdapter;
import velrato.android.virtuagym.presentation.screen.home.custom.view.CustomHomeScreenItemHeaderDelegateAdapter;
import androidx.appcompat.app.AppCompatActivity;
import velrato.android.virtuagym.presentation.screen.onboarding.level.view.StepSlider;
import velrato.android.virtuagym.presentation.screen.search.view.ExploreSearchHeaderItemViewHolder;
import velrato.android.virtuagym.presentation.screen.search.view.ExploreSearchResultItemViewHolder;
import velrato.android.virtuagym.presentation.screen.userlist.UserListBus;
import velrato.android.virtuagym.presentation.screen.userlist.view.UserListItemViewHolder;
import velrato.android.virtuagym.presentation.screen.workout.editor.WorkoutEditorBus;
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorAddDayItemViewHolder;
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorDayItemViewHolder;
import velrato.android.virtuagym.presentation.screen.workout.history.view.WorkoutHistoryItemViewHolder;
import velrato.android.common.presentation.color.ColorFilterFactory;
import velrato.android.virtuagym.presentation.widget.activitystatisticstotal.ActivityStatisticsTotalPresenter;
import velrato.android.virtuagym.presentation.widget.activitystatisticstotal.ActivityStatisticsTotalView;
import velrato.android.virtuagym.presentation.widget.card.statistics.presenter.StatisticsCardPresenter;
import velrato.android.virtuagym.presentation.widget.card.statistics.view.StatisticsCard;
import velrato.android.virtuagym.presentation.widget.navigationfab.BrandAwareNavigationFab;
import velrato.android.virtuagym.presentation.widget.navigationfab.NavigationFabItemHolder;
import velrato.android.virtuagym.presentation.widget.navigationfab.NavigationItemView;
import velrato.android.virtuagym.presentation.widget.progressindicator.BrandAwareStepsProgressIndicator;
import velrato.android.virtuagym.presentation.widget.settings.SettingsNavigationView;
import velrato.android.virtuagym.presentation.widget.card.group.JoinedGroupsCard;
import velrato.android.virtuagym.presentation.widget.card.coach.accountheaderuserprofile.presenter.CoachUserProfilePresenter;
import velrato.android.virtuagym.presentation.widget.card.coach.accountheaderuserprofile.view.CoachUserProfileCard;
import velrato.android.virtuagym.presentation.widget.card.fitnessapp.presenter.FitnessAppCardPresenter;
import velrato.android.virtuagym.presentation.widget.card.fitnessapp.view.FitnessAppCard;
import velrato.android.virtuagym.presentation.widget.stream.view.adapter.StreamItemDefaultDelegateAdapter;
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.model.StreamItemLikersInteractor;
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.presenter.StreamItemBasePresenter;
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.view.StreamItemBaseViewHolder;
import velrato.android.virtuagym.presentation.widget.weekpager.WeekPagerDayView;
import velrato.android.virtuagym.domain.api.challenge.ChallengeRequester;
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewListItemMapper;
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository;
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor;
import velrato.android.virtuagym.domain.model.challenge.ChallengeMapper;
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutVodFilterInteractor;
import velrato.android.virtuagym.presentation.widget.card.explore.challenge.view.ChallengesExploreCard;
import velrato.android.virtuagym.presentation.widget.card.explore.challenge.presenter.ChallengesExploreCardPresenter;
import velrato.android.virtuagym.presentation.widget.card.explore.workout.view.WorkoutsExploreCard;
import velrato.android.virtuagym.presentation.widget.card.explore.workout.presenter.WorkoutsExploreCardPresenter;
import velrato.android.virtuagym.presentation.widget.card.explore.video.view.VideoWorkoutsExploreCard;
import velrato.android.virtuagym.presentation.widget.card.explore.video.presenter.VideoWorkoutsExploreCardPresenter;
import velrato.android.virtuagym.presentation.widget.card.explore.video.view.ClubVideoWorkoutsExploreCard;
import velrato.android.virtuagym.presentation.widget.card.explore.video.presenter.ClubVideoWorkoutsExploreCardPresenter;
import velrato.android.virtuagym.presentation.widget.card.explore.event.view.EventsExploreCard;
import velrato.android.virtuagym.presentation.widget.card.explore.event.presenter.EventsExploreCardPresenter;
import velrato.android.virtuagym.presentation.widget.card.explore.event.model.EventExploreItemInteractor;
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.ScheduleRetrieveInteractor;
import velrato.android.virtuagym.domain.api.FitnessApiClient;
import velrato.android.virtuagym.domain.api.schedule.requester.ScheduleRequester;
import velrato.android.virtuagym.domain.api.schedule.response.ScheduleEventDetailApiResponseParser;
import velrato.android.virtuagym.domain.model.schedule.ScheduleEventMapper;
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.features.vod.domain.model.VideoWorkoutClubItemMapper;
import velrato.android.features.vod.domain.navigation.NavigatorVideoWorkout;
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardUserItemViewHolder;
import velrato.android.virtuagym.presentation.screen.group.detail.GroupDetailBus;
import velrato.android.virtuagym.presentation.screen.group.detail.view.GroupDetailHeaderItemDelegateAdapter;
import velrato.android.common.data.api.requester.ApiRequester;
import velrato.android.common.domain.conversion.DimensionConverter;
import velrato.android.virtuagym.presentation.navigation.FoodAppNavigator;
import velrato.android.virtuagym.presentation.widget.card.history.presenter.HistoryCardPresenter;
import velrato.android.virtuagym.presentation.widget.card.history.view.HistoryCard;
import velrato.android.virtuagym.presentation.widget.card.nutrition.history.model.NutritionHistoryRetrieveInteractor;
import velrato.android.virtuagym.presentation.widget.card.nutrition.history.presenter.NutritionHistoryCardPresenter;
import velrato.android.virtuagym.presentation.widget.card.nutrition.history.view.NutritionHistoryCard;
import velrato.android.virtuagym.presentation.widget.card.nutrition.history.view.NutritionHistoryItemView;
import velrato.android.virtuagym.presentation.screen.diary.overview.view.list.DiaryDayActivitiesDelegateAdapter;
import velrato.android.virtuagym.presentation.screen.diary.overview.view.list.DiaryDayEventDelegateAdapter;
import velrato.android.virtuagym.presentation.screen.diary.overview.view.list.DiaryDayExternalActivitiesDelegateAdapter;
import velrato.android.virtuagym.presentation.screen.diary.overview.view.list.DiaryDayGpsPathDelegateAdapter;
import velrato.android.virtuagym.presentation.screen.diary.overview.view.list.DiaryDayHeaderDelegateAdapter;
import velrato.android.virtuagym.presentation.screen.diary.overview.view.list.DiaryDayStepsDelegateAdapter;
import velrato.android.virtuagym.presentation.screen.diary.overview.view.list.DiaryDayVideoWorkoutDelegateAdapter;
import velrato.android.virtuagym.presentation.screen.diary.overview.view.list.DiaryDayWorkoutDelegateAdapter;
import velrato.android.common.data.network.NetworkDetector;
import velrato.android.ui.activity.presentation.screen.training.gpsmap.model.TrainingSessionGpsPathInteractor;
import velrato.android.virtuagym.presentation.screen.activity.editor.view.StrengthEditorView;
import velrato.android.virtuagym.presentation.screen.activity.editor.view.CardioEditorView;
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.AdjustResizeKeyboardScrollViewHelper;
import velrato.android.common.presentation.keyboard.SoftKeyboardController;

/**
 * Component for the app's custom views, cards and view holders. Each inject method fills the
 * members of the view passed in. The view's activity and lifecycle come from the view module;
 * application-wide values come from applicationComponent. Every other object is built fresh on
 * each call, as in the activity and fragment components.
 */
@DaggerGenerated
public final class DaggerFitnessViewComponent {
  /**
   * Its fields are public and set directly by the caller, as the application's Components class
   * does, and build reads them once. A Builder reused after build hands the same modules to the
   * next component.
   */
  public static final class Builder {
    /**
     * Required: build fails while this is null. It supplies the host activity and lifecycle that
     * the component caches.
     */
    public ViewModule viewModule;

    /**
     * Optional: build creates a new instance when the caller leaves it null, which the
     * application's factory does.
     */
    public FitnessLibraryNavigationModule libraryNavigationModule;

    /**
     * Required parent graph. Every context, color, retriever, URL and other app-wide value below
     * is read through it.
     */
    public ApplicationComponent applicationComponent;

    /**
     * Builds the per-view component. The view module and application component come from the
     * caller, and the navigation module falls back to a new instance.
     */
    public final FitnessViewComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing module type when
      // the value is null.
      Preconditions.checkBuilderRequirement(viewModule, ViewModule.class);
      if (libraryNavigationModule == null) {
        libraryNavigationModule = new FitnessLibraryNavigationModule();
      }
      // Checked after the view module and the fallback, so a missing application component is
      // reported only when the view module was present.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // Every build returns a new, independent component that shares nothing with earlier ones
      // except the modules and parent graph it was given.
      return new FitnessViewComponentImpl(viewModule, libraryNavigationModule, applicationComponent);
    }
  }

  /**
   * Holds no state beyond the parent component, the navigation module and the two providers set in
   * its constructor. Its inject methods can therefore be called any number of times, and each
   * repeat replaces the target's fields with new objects.
   */
  public static final class FitnessViewComponentImpl implements FitnessViewComponent {
    /**
     * Set once in the constructor and final; every null-checked lookup in this class goes through
     * it.
     */
    public final ApplicationComponent applicationComponent;

    public final FitnessLibraryNavigationModule navigationModule;

    /**
     * The activity that hosts the view.
     */
    public Provider<Activity> activityProvider;

    /**
     * The lifecycle of the nearest owner of the view.
     */
    public Provider<Lifecycle> lifecycleProvider;

    /**
     * The module's factories are wrapped in DoubleCheck, so the activity and the lifecycle are
     * each resolved at most once over the component's life, however many inject calls read them.
     */
    public FitnessViewComponentImpl(ViewModule viewModuleParam,
        FitnessLibraryNavigationModule libraryNavigationModuleParam,
        ApplicationComponent applicationComponentParam) {
      this.applicationComponent = applicationComponentParam;
      this.navigationModule = libraryNavigationModuleParam;
      // The first get caches the activity the view module resolved. Every navigator, dialog
      // factory and other helper built from this provider keeps that activity, so they should not
      // outlive it.
      activityProvider = DoubleCheck.provider(new ViewModule_ProvidesActivityFactory(viewModuleParam));
      // Cached the same way as the activity. Presenters that take a lifecycle all receive this one
      // instance.
      lifecycleProvider = DoubleCheck.provider(new ViewModule_ProvidesLifecycleFactory(viewModuleParam));
    }

    /**
     * Static because it needs nothing from the parent. The data mapper gets its own
     * CoachClientMapper, separate from any repository's mapper.
     */
    public static CoachClientDataMapper provideCoachClientDataMapper() {
      CoachClientDataMapper mapper = new CoachClientDataMapper();
      mapper.coachClientMapper = new CoachClientMapper();
      return mapper;
    }

    /**
     * Each call returns a new repository. Callers that need the same instance must hold on to the
     * returned value themselves.
     */
    public static CoachClientRepository provideCoachClientRepository() {
      CoachClientRepository repository = new CoachClientRepository();
      // This mapper is also new on each call and is not shared with the one made by
      // provideCoachClientDataMapper.
      repository.coachClientMapper = new CoachClientMapper();
      return repository;
    }

    /**
     * Uses the application context rather than the activity-bound one, so the interactor does not
     * hold a reference to the screen. A null context fails before the constructor runs.
     */
    public final AnalyticsInteractor createAnalyticsInteractor() {
      Context context = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      AnalyticsInteractor interactor = new AnalyticsInteractor(context);
      return interactor;
    }

    /**
     * Each call creates a new client with its own microservices and monolith factories. Callers
     * that call it twice get two separate instances.
     */
    public final RetrofitApiClient createRetrofitApiClient() {
      // One client builds three UserDetails: one directly in the microservices factory and one in
      // each factory's credentials provider. It also builds two ActAsOtherAccountProvider objects,
      // one per factory.
      RetrofitApiClient client = new RetrofitApiClient();
      client.microservicesNetworkingFactory = provideMicroservicesNetworkingFactory();
      client.monolithRetrofitFactory = provideMonolithRetrofitFactory();
      return client;
    }

    /**
     * Resource retriever comes from the parent and must not be null. A new ApiErrorHandler is
     * created for every client.
     */
    public final ApiClient createApiClient() {
      ApiClient client = new ApiClient();
      // The retriever is read and checked before anything else is assigned, so a null retriever
      // fails before the act-as provider is built.
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      client.resourceRetriever = retriever;
      // ApiErrorHandler receives no injected fields here, and each client owns its own handler.
      client.apiErrorHandler = new ApiErrorHandler();
      // This act-as provider is separate from those inside any RetrofitApiClient, each with its
      // own DevSettingsModel.
      client.actAsOtherAccountProvider = provideActAsOtherAccountProvider();
      return client;
    }

    /**
     * Uses the context from the parent component; a null context fails injection.
     */
    public final AutologinUrlGenerator createAutologinUrlGenerator() {
      AutologinUrlGenerator generator = new AutologinUrlGenerator();
      // Stores context(), while the networking factories and the credentials provider store
      // applicationContext(). The two accessors are separate on ApplicationComponent.
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      generator.context = context;
      generator.userDetails = createUserDetails();
      return generator;
    }

    /**
     * Built through the generated factory and members injector. The monolith factory is injected
     * first, then the microservices factory.
     */
    public final BaseApiClient createBaseApiClient() {
      // newInstance returns the client with both factory fields unset; the members-injector calls
      // that follow fill them.
      BaseApiClient client = BaseApiClient_Factory.newInstance();
      BaseApiClient_MembersInjector.injectMonolithRetrofitFactory(client, provideMonolithRetrofitFactory());
      BaseApiClient_MembersInjector.injectMicroServicesNetworkingFactory(client, provideMicroservicesNetworkingFactory());
      return client;
    }

    /**
     * Creates a new ImageLoader on the application context with the platform URL set. Callers
     * that discard the result still trigger both lookups.
     */
    public final ImageLoader createImageLoader() {
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      // The loader is built on context(), unlike the analytics interactor and the networking
      // factories, which use applicationContext().
      ImageLoader imageLoader = new ImageLoader(context);
      // The platform URL must be set on the loader before it is used to resolve image
      // addresses.
      PlatformUrl platformUrl = applicationComponent.platformUrl();
      Preconditions.checkNotNullFromComponent(platformUrl);
      // With this assignment done, the loader is complete; each caller gets its own loader and its
      // own reference to the URL.
      imageLoader.platformUrl = platformUrl;
      return imageLoader;
    }

    /**
     * Uses applicationContext(), while imagePickerController() uses context(). The two are
     * separate accessors on ApplicationComponent and should not be swapped without checking which
     * one the consumer needs.
     */
    public final UserCredentialsProvider createUserCredentialsProvider() {
      UserCredentialsProvider provider = new UserCredentialsProvider();
      // This UserDetails belongs to the provider alone, separate from the one the enclosing
      // networking factory holds directly.
      provider.userDetails = createUserDetails();
      Context context = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      provider.context = context;
      return provider;
    }

    /**
     * Returns a new UserDetails on every call and never caches one. This holds the state that
     * reaches each consumer, so changing it to a shared instance changes the identity seen by
     * every screen in this component.
     */
    public final UserDetails createUserDetails() {
      UserDetails details = new UserDetails();
      // The local copy shadows the field; the two reads below go to the same parent component.
      ApplicationComponent applicationComponent = this.applicationComponent;
      // Both dependencies are taken from applicationComponent and passed to Preconditions.checkNotNullFromComponent before
      // assignment.
      Context context = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      details.context = context;
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      details.resourceRetriever = retriever;
      return details;
    }

    /**
     * Networking factory for microservices. It uses applicationContext(), not context(), so it
     * holds the application-level context rather than an activity one. Certificate
     * transparency and app information providers are created new for each factory.
     */
    public final MicroservicesNetworkingFactory provideMicroservicesNetworkingFactory() {
      MicroservicesNetworkingFactory factory = new MicroservicesNetworkingFactory();
      // The factory's own UserDetails is built before the context is checked, so a null
      // applicationContext() fails after that object has been created.
      factory.userDetails = createUserDetails();
      Context context = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      factory.context = context;
      // The credentials provider builds one more UserDetails, so one microservices factory holds
      // two distinct UserDetails objects.
      factory.userCredentialsProvider = createUserCredentialsProvider();
      factory.certificateTransparencyProvider = new CertificateTransparencyProvider();
      factory.appInformationProvider = new AppInformationProvider();
      // The factory's act-as provider is not shared with the ApiClient's or the monolith
      // factory's.
      factory.actAsOtherAccountProvider = provideActAsOtherAccountProvider();
      return factory;
    }

    /**
     * Club features built from the application component's context() plus new user details.
     * Every caller gets a new ClubFeatures, so any state kept on one instance is not seen by
     * others.
     */
    public final ClubFeatures provideClubFeatures() {
      ClubFeatures clubFeatures = new ClubFeatures();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      clubFeatures.context = context;
      // With the UserDetails built by createUserDetails, each ClubFeatures brings one more
      // UserDetails to every caller; this count adds up in the device overview further down.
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
      // The platform URL is checked first, so a null URL fails before the credentials provider and
      // the other objects are built.
      PlatformUrl platformUrl = applicationComponent.platformUrl();
      Preconditions.checkNotNullFromComponent(platformUrl);
      factory.platformUrl = platformUrl;
      // This credentials provider and the act-as provider on the next line are separate from those
      // of the microservices factory built for the same client.
      factory.userCredentialsProvider = createUserCredentialsProvider();
      factory.actAsOtherAccountProvider = provideActAsOtherAccountProvider();
      factory.certificateTransparencyProvider = new CertificateTransparencyProvider();
      factory.appInformationProvider = new AppInformationProvider();
      Context context = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      factory.context = context;
      return factory;
    }

    /**
     * The navigator and its embedded video workout navigator each call the activity provider
     * separately.
     */
    public final Navigator createNavigator() {
      Navigator navigator = new Navigator();
      // The first get resolves and caches the activity; later reads anywhere in this component
      // return that same activity.
      navigator.activity = activityProvider.get();
      navigator.userDetails = createUserDetails();
      // The external action handler builds its own AnalyticsInteractor, so every navigator brings
      // one with it.
      navigator.externalActionHandler = createExternalActionHandler();
      // Primary and accent colors are fetched and passed to Preconditions.checkNotNullFromComponent but are not
      // stored on the navigator.
      ApplicationComponent applicationComponent = this.applicationComponent;
      // Each check throws if the parent returns null, so a missing primary or accent color stops
      // navigator creation even though the navigator keeps neither.
      Preconditions.checkNotNullFromComponent(applicationComponent.primaryColor());
      Preconditions.checkNotNullFromComponent(applicationComponent.accentColor());
      provideClubFeatures();
      // The generator brings its own UserDetails, separate from navigator.userDetails set above.
      navigator.autologinUrlGenerator = createAutologinUrlGenerator();
      return navigator;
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
      // The accent color is checked before the retriever is read, so a null accent color fails
      // first.
      AccentColor accentColor = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      dialogFactory.accentColor = accentColor;
      ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      dialogFactory.resourceRetriever = resourceRetriever;
      // These bindings are only checked for presence; the factory keeps no reference to them.
      Preconditions.checkNotNullFromComponent(applicationComponent.dialogFactoryDependency());
      Preconditions.checkNotNullFromComponent(applicationComponent.dialogFactoryRequirement());
      return dialogFactory;
    }

    /**
     * A new DevSettingsModel is created on every call, so callers never share developer-setting
     * state through this provider.
     */
    public final ActAsOtherAccountProvider provideActAsOtherAccountProvider() {
      ActAsOtherAccountProvider provider = new ActAsOtherAccountProvider();
      // The retriever is the only value read from the parent here; the DevSettingsModel takes no
      // fields.
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      provider.resourceRetriever = retriever;
      provider.devSettingsModel = new DevSettingsModel();
      return provider;
    }

    /**
     * primaryColor is checked for null but not stored on the handler.
     */
    public final ExternalActionHandler createExternalActionHandler() {
      ExternalActionHandler handler = new ExternalActionHandler();
      ApplicationComponent component = this.applicationComponent;
      // appContext() is a third context accessor, distinct from the context() and
      // applicationContext() used elsewhere in this class.
      Context context = component.appContext();
      Preconditions.checkNotNullFromComponent(context);
      handler.context = context;
      Preconditions.checkNotNullFromComponent(component.primaryColor());
      // Each handler owns an AnalyticsInteractor; a deeplink handler, which holds two handlers,
      // thus holds two such interactors.
      handler.analyticsInteractor = createAnalyticsInteractor();
      return handler;
    }

    /**
     * Used by the challenge time formatter and the GPS path adapter. Body metric formatting builds
     * its DurationFormatter inline instead of calling this method.
     */
    public final DurationFormatter createDurationFormatter() {
      DurationFormatter durationFormatter = new DurationFormatter();
      ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      durationFormatter.resourceRetriever = resourceRetriever;
      return durationFormatter;
    }

    public final ChallengeTimeFormatter createChallengeTimeFormatter() {
      ChallengeTimeFormatter timeFormatter = new ChallengeTimeFormatter();
      // The duration formatter is built first, so a null resource retriever fails before context()
      // is read.
      timeFormatter.durationFormatter = createDurationFormatter();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      timeFormatter.context = context;
      return timeFormatter;
    }

    /**
     * Context and lifecycle are read from their providers once, when the presenter is built.
     */
    public final ReportPresenter createReportPresenter() {
      ReportPresenter presenter = new ReportPresenter();
      // The lifecycle comes from the view module's owner, while the context on the next line is
      // the host activity; both come from the cached providers.
      presenter.lifecycle = lifecycleProvider.get();
      presenter.context = activityProvider.get();
      // In the stream item injection, this dialog factory is separate from the one set on the view
      // holder itself, so two are built there.
      presenter.dialogFactory = createDialogFactory();
      presenter.retrofitApiClient = createRetrofitApiClient();
      presenter.userDetails = createUserDetails();
      return presenter;
    }

    /**
     * Returns a new handler on each call, with a fresh DeeplinkBus.
     */
    public final DeeplinkHandler createDeeplinkHandler() {
      DeeplinkHandler deeplinkHandler = new DeeplinkHandler();
      // The navigator and the handler on the next line each build their own ExternalActionHandler,
      // so one deeplink handler ends up with two.
      deeplinkHandler.navigator = createNavigator();
      deeplinkHandler.externalActionHandler = createExternalActionHandler();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      deeplinkHandler.context = context;
      deeplinkHandler.deeplinkBus = new DeeplinkBus();
      deeplinkHandler.userDetails = createUserDetails();
      return deeplinkHandler;
    }

    public final SocialUpdateApiRepository createSocialUpdateApiRepository() {
      SocialUpdateApiRepository repository = SocialUpdateApiRepository_Factory.newInstance();
      // The repository gets its own RetrofitApiClient, and through it its own pair of networking
      // factories and three UserDetails.
      SocialUpdateApiRepository_MembersInjector.injectRetrofitApiClient(repository, createRetrofitApiClient());
      SocialUpdateApiRepository_MembersInjector.injectSocialUpdateMapper(repository, new SocialUpdateMapper());
      return repository;
    }

    public final UserProfileApiRepository createUserProfileApiRepository() {
      UserProfileApiRepository repository = UserProfileApiRepository_Factory.newInstance();
      UserProfileApiRepository_MembersInjector.injectRetrofitApiClient(repository, createRetrofitApiClient());
      UserProfileMapper mapper = new UserProfileMapper();
      // The mapper's UserDetails is set before the mapper is injected; the repository itself
      // receives only the client and the mapper.
      mapper.userDetails = createUserDetails();
      UserProfileApiRepository_MembersInjector.injectUserProfileMapper(repository, mapper);
      return repository;
    }

    public final AccentColor provideAccentColor() {
      // No object is built here: it returns whatever the parent gives for the accent color, after
      // the null check. The primary color and retriever methods below work the same way.
      AccentColor accentColor = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      return accentColor;
    }

    public final PrimaryColor providePrimaryColor() {
      PrimaryColor primaryColor = applicationComponent.primaryColor();
      Preconditions.checkNotNullFromComponent(primaryColor);
      return primaryColor;
    }

    public final ResourceRetriever provideResourceRetriever() {
      ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      return resourceRetriever;
    }

    /**
     * A new bus per injection; the buses of the user lists share one stream, so a tap reaches the
     * presenter of the list.
     */
    @Override
    public final void inject(UserListItemViewHolder viewHolder) {
      viewHolder.imageLoader = createImageLoader();
      viewHolder.userListBus = new UserListBus();
    }

    @Override
    public final void injectGroupCardGroupItem(
        GroupCardGroupItemDelegateAdapter.GroupCardGroupItemViewHolder viewHolder) {
      // Each group card holder gets its own image loader and navigator, so binding five holders
      // builds five navigators, all holding the one cached activity.
      viewHolder.imageLoader = createImageLoader();
      viewHolder.navigator = createNavigator();
    }

    @Override
    public final void injectGroupCardMoreItem(
        GroupCardMoreItemDelegateAdapter.GroupCardMoreItemViewHolder viewHolder) {
      // The more-item holder receives the accent color instead of an image loader.
      viewHolder.accentColor = provideAccentColor();
      viewHolder.navigator = createNavigator();
    }

    @Override
    public final void inject(CustomHomeScreenItemHeaderDelegateAdapter.ViewHolder viewHolder) {
      viewHolder.imageLoader = createImageLoader();
      viewHolder.primaryColor = providePrimaryColor();
    }

    @Override
    public final void inject(CustomHomeScreenItemBannerDelegateAdapter.ViewHolder viewHolder) {
      // The provider is typed Activity, so this cast throws ClassCastException when the host is
      // not an AppCompatActivity.
      viewHolder.activity = (AppCompatActivity) activityProvider.get();
    }

    /**
     * The header has no injected members.
     */
    @Override
    public final void inject(ExploreSearchHeaderItemViewHolder viewHolder) {
    }

    @Override
    public final void inject(ExploreSearchResultItemViewHolder viewHolder) {
      viewHolder.imageLoader = createImageLoader();
    }

    @Override
    public final void inject(StepSlider view) {
      view.primaryColor = providePrimaryColor();
    }

    @Override
    public final void inject(SearchGroupsItemAdapter.ViewHolder viewHolder) {
      viewHolder.imageLoader = createImageLoader();
      // A new SearchGroupsBus is assigned on every injection, alongside the holder's own image
      // loader.
      viewHolder.searchGroupsBus = new SearchGroupsBus();
    }

    @Override
    public final void injectBrandAwareStepsProgressIndicator(
        BrandAwareStepsProgressIndicator brandAwareStepsProgressIndicator) {
      brandAwareStepsProgressIndicator.primaryColor = providePrimaryColor();
    }

    @Override
    public final void inject(ActivityLibraryCard card) {
      // The card receives only the presenter; the navigator sits on the presenter, not on the
      // card.
      ActivityLibraryCardPresenter presenter = new ActivityLibraryCardPresenter();
      presenter.navigator = createNavigator();
      card.presenter = presenter;
    }

    @Override
    public final void inject(WorkoutsLibraryCard card) {
      WorkoutsLibraryCardPresenter presenter = new WorkoutsLibraryCardPresenter();
      presenter.navigator = createNavigator();
      // Built like createWorkoutPreviewRetrieveInteractor, but this type has no goal retrieve
      // interactor.
      WorkoutsCardRetrieveInteractor interactor = new WorkoutsCardRetrieveInteractor();
      interactor.planDefinitionRepository = new PlanDefinitionRepository();
      interactor.workoutPreviewListItemMapper = createWorkoutPreviewListItemMapper();
      presenter.retrieveInteractor = interactor;
      // A new WorkoutBus per card.
      presenter.workoutBus = new WorkoutBus();
      card.presenter = presenter;
    }

    @Override
    public final void inject(ClubLocationCard card) {
      card.accentColor = provideAccentColor();
      // The card holds the activity itself; the location presenter receives no fields.
      card.presenter = new ClubLocationItemPresenter();
      card.activity = activityProvider.get();
    }

    @Override
    public final void inject(ClubOpeninghoursCard card) {
      card.accentColor = provideAccentColor();
    }

    @Override
    public final void inject(CoachClientBankForm form) {
      ClientBankInfoPresenter presenter = new ClientBankInfoPresenter();
      // Nesting order: presenter, IBAN requester, its inner api client, then the general ApiClient
      // with its own error handler and act-as provider.
      IbanValidationRequester requester = new IbanValidationRequester();
      IbanValidationRequester.IbanValidationApiClient apiClient = new IbanValidationRequester.IbanValidationApiClient();
      apiClient.apiClient = createApiClient();
      requester.apiClient = apiClient;
      presenter.ibanValidationRequester = requester;
      form.presenter = presenter;
    }

    @Override
    public final void inject(CoachClientAdvancedForm form) {
      // The advanced form's presenter takes no dependencies.
      form.presenter = new ClientAdvancedPresenter();
    }

    @Override
    public final void inject(CoachClientAddressForm form) {
      ClientAddressPresenter presenter = new ClientAddressPresenter();
      presenter.resourceRetriever = provideResourceRetriever();
      form.presenter = presenter;
    }

    @Override
    public final void inject(ClientInfoCard card) {
      ClientInfoCardPresenter presenter = new ClientInfoCardPresenter();
      presenter.clubFeatures = provideClubFeatures();
      presenter.navigator = createNavigator();
      presenter.resourceRetriever = provideResourceRetriever();
      // A new coach client repository, separate from any other card's repository built by the same
      // method.
      presenter.coachClientRepository = provideCoachClientRepository();
      card.presenter = presenter;
    }

    @Override
    public final void inject(ChallengeLeaderboardHeaderItemViewHolder viewHolder) {
      // Filled the same way as the leaderboard user row: primary color, image loader, UserDetails
      // and navigator.
      viewHolder.primaryColor = providePrimaryColor();
      viewHolder.imageLoader = createImageLoader();
      viewHolder.userDetails = createUserDetails();
      viewHolder.navigator = createNavigator();
    }

    /**
     * The presenter gets its own navigator, user details and coach client repository, separate
     * from those of the view holder.
     */
    @Override
    public final void inject(StreamItemBaseViewHolder viewHolder) {
      viewHolder.imageLoader = createImageLoader();
      StreamItemBasePresenter presenter = new StreamItemBasePresenter();
      presenter.navigator = createNavigator();
      presenter.userDetails = createUserDetails();
      presenter.blockUserInteractor = new BlockUserInteractor();
      StreamItemLikersInteractor likersInteractor = new StreamItemLikersInteractor();
      // The likers interactor gets the host activity as its context, while most helpers here get
      // an application-level context.
      likersInteractor.context = activityProvider.get();
      likersInteractor.userDetails = createUserDetails();
      presenter.likersInteractor = likersInteractor;
      presenter.analyticsInteractor = createAnalyticsInteractor();
      // The base client and the social update repository each build their own pair of networking
      // factories. Together with the navigators, the report presenter and the deeplink handler,
      // one stream holder builds more than a dozen UserDetails.
      presenter.baseApiClient = createBaseApiClient();
      presenter.socialUpdateApiRepository = createSocialUpdateApiRepository();
      presenter.coachClientRepository = provideCoachClientRepository();
      presenter.coachClientDataMapper = provideCoachClientDataMapper();
      viewHolder.presenter = presenter;
      viewHolder.accentColor = provideAccentColor();
      viewHolder.userDetails = createUserDetails();
      viewHolder.clubFeatures = provideClubFeatures();
      viewHolder.dialogFactory = createDialogFactory();
      // The report presenter reads the cached lifecycle and activity and builds its own dialog
      // factory and RetrofitApiClient.
      viewHolder.reportPresenter = createReportPresenter();
      viewHolder.deeplinkHandler = createDeeplinkHandler();
    }

    /**
     * Fills the members of the base view holder, then its own.
     */
    @Override
    public final void inject(StreamItemDefaultDelegateAdapter.StreamItemDefaultViewHolder viewHolder) {
      // The cast selects the base-type overload; called without it, the call would resolve to this
      // same method and recurse.
      inject((StreamItemBaseViewHolder) viewHolder);
      // A new navigator, separate from the presenter's, which the base injection has already set.
      viewHolder.navigator = createNavigator();
      viewHolder.vimeoThumbnailRequester = new VimeoMetaDetailRequester();
    }

    @Override
    public final void injectNavigationFab(BrandAwareNavigationFab fab) {
      fab.accentColor = provideAccentColor();
    }

    @Override
    public final void injectNavigationFabItemHolder(NavigationFabItemHolder holder) {
      holder.userDetails = createUserDetails();
    }

    @Override
    public final void injectNavigationItemView(NavigationItemView view) {
      // Each navigation item view gets its own AnalyticsInteractor on applicationContext().
      view.analyticsInteractor = createAnalyticsInteractor();
      view.accentColor = provideAccentColor();
    }

    @Override
    public final void inject(SettingsNavigationView view) {
      view.primaryColor = providePrimaryColor();
    }

    @Override
    public final void inject(ChallengeViewHolder viewHolder) {
      viewHolder.imageLoader = createImageLoader();
      viewHolder.primaryColor = providePrimaryColor();
      // The time formatter stores context(), while the analytics interactor uses
      // applicationContext().
      viewHolder.challengeTimeFormatter = createChallengeTimeFormatter();
    }

    @Override
    public final void inject(WorkoutEditorDayItemViewHolder viewHolder) {
      // A new editor bus per holder; the add-day holder gets the same two fields the same way.
      viewHolder.workoutEditorBus = new WorkoutEditorBus();
      viewHolder.accentColor = provideAccentColor();
    }

    @Override
    public final void inject(WorkoutHistoryItemViewHolder viewHolder) {
      viewHolder.imageLoader = createImageLoader();
      // The retriever is read inline rather than through provideResourceRetriever, with the same
      // null check.
      ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      viewHolder.resourceRetriever = resourceRetriever;
      viewHolder.colorFilterFactory = new ColorFilterFactory();
      viewHolder.navigator = createNavigator();
    }

    @Override
    public final void inject(WorkoutEditorAddDayItemViewHolder viewHolder) {
      viewHolder.workoutEditorBus = new WorkoutEditorBus();
      viewHolder.accentColor = provideAccentColor();
    }

    @Override
    public final void inject(GroupOverviewItemViewHolder viewHolder) {
      viewHolder.imageLoader = createImageLoader();
      viewHolder.groupOverviewBus = new GroupOverviewBus();
    }

    @Override
    public final void inject(WeekPagerDayView view) {
      view.primaryColor = providePrimaryColor();
      // DateFormatter is created with no injected fields.
      view.dateFormatter = new DateFormatter();
    }

    @Override
    public final void inject(ActivityStatisticsTotalView view) {
      ActivityStatisticsTotalPresenter presenter = new ActivityStatisticsTotalPresenter();
      // The view receives only the presenter; the UserDetails lives on the presenter.
      presenter.userDetails = createUserDetails();
      view.presenter = presenter;
    }

    /**
     * The presenter reads the distance unit from applicationComponent when it is built.
     */
    @Override
    public final void inject(StatisticsCard card) {
      StatisticsCardPresenter presenter = new StatisticsCardPresenter();
      presenter.resourceRetriever = provideResourceRetriever();
      presenter.userProfileApiRepository = createUserProfileApiRepository();
      presenter.clubFeatures = provideClubFeatures();
      DistanceUnit distanceUnit = applicationComponent.distanceUnit();
      Preconditions.checkNotNullFromComponent(distanceUnit);
      presenter.distanceUnit = distanceUnit;
      presenter.userDetails = createUserDetails();
      card.accentColor = provideAccentColor();
      card.presenter = presenter;
      // The card and its presenter each hold their own UserDetails and ClubFeatures.
      card.userDetails = createUserDetails();
      card.clubFeatures = provideClubFeatures();
    }

    public final ChallengeRequester createChallengeRequester() {
      ChallengeRequester requester = new ChallengeRequester();
      // Used by the challenges explore card and the challenge card model; each caller gets its own
      // ApiClient.
      requester.apiClient = createApiClient();
      requester.mapper = new ChallengeMapper();
      return requester;
    }

    public final VideoWorkoutRetrieveInteractor provideVideoWorkoutRetrieveInteractor() {
      VideoWorkoutRetrieveInteractor videoWorkoutRetrieveInteractor = new VideoWorkoutRetrieveInteractor();
      VideoWorkoutVodFilterInteractor videoWorkoutVodFilterInteractor = new VideoWorkoutVodFilterInteractor();
      // The filter interactor holds the retriever read here; the club item mapper takes no fields.
      ResourceRetriever filterResourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(filterResourceRetriever);
      videoWorkoutVodFilterInteractor.resourceRetriever = filterResourceRetriever;
      videoWorkoutRetrieveInteractor.vodFilterInteractor = videoWorkoutVodFilterInteractor;
      videoWorkoutRetrieveInteractor.clubItemMapper = new VideoWorkoutClubItemMapper();
      return videoWorkoutRetrieveInteractor;
    }

    public final ScheduleEventMapper createScheduleEventMapper() {
      ScheduleEventMapper mapper = new ScheduleEventMapper();
      ActivityDefinitionRepository repository = new ActivityDefinitionRepository();
      // The activity definition repository gets its own mapper; each schedule event mapper builds
      // a new repository.
      repository.activityDefinitionMapper = new ActivityDefinitionMapper();
      mapper.activityDefinitionRepository = repository;
      mapper.resourceRetriever = provideResourceRetriever();
      return mapper;
    }

    public final ScheduleRetrieveInteractor createScheduleRetrieveInteractor() {
      ScheduleRetrieveInteractor interactor = new ScheduleRetrieveInteractor();
      ScheduleRequester requester = new ScheduleRequester();
      requester.apiClient = createApiClient();
      requester.eventDetailApiResponseParser = new ScheduleEventDetailApiResponseParser();
      requester.dateFormatter = new DateFormatter();
      // The requester holds both the plain ApiClient and a RetrofitApiClient, each with its own
      // networking objects.
      requester.retrofitApiClient = createRetrofitApiClient();
      interactor.scheduleRequester = requester;
      FitnessApiClient client = new FitnessApiClient();
      // FitnessApiClient is constructed directly and filled through BaseApiClient's members
      // injector, which sets the same two factory fields as createBaseApiClient.
      BaseApiClient_MembersInjector.injectMonolithRetrofitFactory(client, provideMonolithRetrofitFactory());
      BaseApiClient_MembersInjector.injectMicroServicesNetworkingFactory(client, provideMicroservicesNetworkingFactory());
      interactor.fitnessApiClient = client;
      // The interactor and its requester each get their own DateFormatter.
      interactor.dateFormatter = new DateFormatter();
      interactor.clubFeatures = provideClubFeatures();
      interactor.scheduleEventMapper = createScheduleEventMapper();
      return interactor;
    }

    public final WorkoutPreviewListItemMapper createWorkoutPreviewListItemMapper() {
      WorkoutPreviewListItemMapper mapper = new WorkoutPreviewListItemMapper();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      mapper.resourceRetriever = retriever;
      return mapper;
    }

    public final WorkoutPreviewRetrieveInteractor createWorkoutPreviewRetrieveInteractor() {
      WorkoutPreviewRetrieveInteractor interactor = new WorkoutPreviewRetrieveInteractor();
      interactor.planDefinitionRepository = new PlanDefinitionRepository();
      interactor.workoutPreviewListItemMapper = createWorkoutPreviewListItemMapper();
      // Built inline; createGoalRetrieveInteractor below sets the same single field.
      GoalRetrieveInteractor goalRetrieveInteractor = new GoalRetrieveInteractor();
      goalRetrieveInteractor.userDetails = createUserDetails();
      interactor.goalRetrieveInteractor = goalRetrieveInteractor;
      return interactor;
    }

    /**
     * Each call returns a new repository with its own coach client repository.
     */
    public static MedicalInfoRepository provideMedicalInfoRepository() {
      MedicalInfoRepository repository = new MedicalInfoRepository();
      repository.medicalInfoMapper = new MedicalInfoMapper();
      repository.coachClientRepository = provideCoachClientRepository();
      return repository;
    }

    /**
     * The medical info model of the intake and the medical card: stored medical info, and the
     * data mapper that resolves it through the coach client repository.
     */
    public static MedicalInfoModel createMedicalInfoModel() {
      MedicalInfoModel model = new MedicalInfoModel();
      model.medicalInfoRepository = provideMedicalInfoRepository();
      MedicalInfoDataMapper dataMapper = new MedicalInfoDataMapper();
      // The data mapper's coach client repository is separate from the one inside the model's
      // medical info repository, so one model holds two coach client repositories and two
      // MedicalInfoMappers.
      dataMapper.coachClientRepository = provideCoachClientRepository();
      dataMapper.medicalInfoMapper = new MedicalInfoMapper();
      model.dataMapper = dataMapper;
      return model;
    }

    public static MedicalInfoFactory createMedicalInfoFactory() {
      // Static like the repositories above, because it needs nothing from the parent component.
      MedicalInfoFactory factory = new MedicalInfoFactory();
      factory.coachClientRepository = provideCoachClientRepository();
      return factory;
    }

    public final GoalRetrieveInteractor createGoalRetrieveInteractor() {
      GoalRetrieveInteractor interactor = new GoalRetrieveInteractor();
      interactor.userDetails = createUserDetails();
      return interactor;
    }

    @Override
    public final void inject(ChallengesExploreCard card) {
      ChallengesExploreCardPresenter presenter = new ChallengesExploreCardPresenter();
      presenter.challengeRequester = createChallengeRequester();
      presenter.userDetails = createUserDetails();
      presenter.navigator = createNavigator();
      card.presenter = presenter;
      // The card holds its own ClubFeatures, while the presenter holds the requester, a
      // UserDetails and a navigator.
      card.clubFeatures = provideClubFeatures();
    }

    @Override
    public final void inject(WorkoutsExploreCard card) {
      WorkoutsExploreCardPresenter presenter = new WorkoutsExploreCardPresenter();
      // The preview interactor brings its own goal interactor and its own UserDetails.
      presenter.workoutPreviewRetrieveInteractor = createWorkoutPreviewRetrieveInteractor();
      presenter.navigator = createNavigator();
      presenter.userDetails = createUserDetails();
      card.cardPresenter = presenter;
    }

    @Override
    public final void inject(VideoWorkoutsExploreCard card) {
      VideoWorkoutsExploreCardPresenter presenter = new VideoWorkoutsExploreCardPresenter();
      presenter.videoWorkoutRetrieveInteractor = provideVideoWorkoutRetrieveInteractor();
      // This presenter navigates through a NavigatorVideoWorkout that holds only the activity,
      // while the club video card below uses the full Navigator.
      NavigatorVideoWorkout navigatorVideoWorkout = new NavigatorVideoWorkout();
      navigatorVideoWorkout.activity = activityProvider.get();
      presenter.navigatorVideoWorkout = navigatorVideoWorkout;
      card.explorePresenter = presenter;
    }

    @Override
    public final void inject(ClubVideoWorkoutsExploreCard card) {
      ClubVideoWorkoutsExploreCardPresenter presenter = new ClubVideoWorkoutsExploreCardPresenter();
      presenter.videoWorkoutRetrieveInteractor = provideVideoWorkoutRetrieveInteractor();
      presenter.navigator = createNavigator();
      card.explorePresenter = presenter;
    }

    @Override
    public final void inject(EventsExploreCard card) {
      EventsExploreCardPresenter presenter = new EventsExploreCardPresenter();
      EventExploreItemInteractor interactor = new EventExploreItemInteractor();
      interactor.scheduleRetrieveInteractor = createScheduleRetrieveInteractor();
      // A second schedule event mapper, separate from the one inside the schedule retrieve
      // interactor built on the line above.
      interactor.scheduleEventMapper = createScheduleEventMapper();
      interactor.userDetails = createUserDetails();
      interactor.clubFeatures = provideClubFeatures();
      presenter.eventExploreItemInteractor = interactor;
      card.presenter = presenter;
    }

    @Override
    public final void inject(ChallengeLeaderboardUserItemViewHolder viewHolder) {
      viewHolder.primaryColor = providePrimaryColor();
      viewHolder.imageLoader = createImageLoader();
      viewHolder.userDetails = createUserDetails();
      viewHolder.navigator = createNavigator();
    }

    @Override
    public final void inject(IntakeCard card) {
      IntakePresenter presenter = new IntakePresenter();
      // Lifecycle from the cached provider, the same instance every presenter in this component
      // receives.
      presenter.lifecycle = lifecycleProvider.get();
      presenter.resourceRetriever = provideResourceRetriever();
      presenter.model = createMedicalInfoModel();
      presenter.navigator = createNavigator();
      presenter.factory = createMedicalInfoFactory();
      presenter.clubFeatures = provideClubFeatures();
      presenter.goalInteractor = createGoalRetrieveInteractor();
      // Combines stored medical info with goal retrieval. It gets its own goal retrieve
      // interactor, separate from the presenter's.
      CoachClientGoalInteractor clientGoalInteractor = new CoachClientGoalInteractor();
      // Yet another new medical info repository, separate from the one inside the presenter's
      // model.
      clientGoalInteractor.medicalInfoRepository = provideMedicalInfoRepository();
      clientGoalInteractor.goalRetrieveInteractor = createGoalRetrieveInteractor();
      presenter.clientGoalInteractor = clientGoalInteractor;
      presenter.analyticsInteractor = createAnalyticsInteractor();
      card.presenter = presenter;
    }

    @Override
    public final void inject(MedicalCard card) {
      MedicalInfoPresenter presenter = new MedicalInfoPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.model = createMedicalInfoModel();
      presenter.resourceRetriever = provideResourceRetriever();
      presenter.navigator = createNavigator();
      presenter.factory = createMedicalInfoFactory();
      // The medical card presenter gets an external action handler that the intake presenter does
      // not.
      presenter.externalActionHandler = createExternalActionHandler();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      card.presenter = presenter;
    }

    @Override
    public final void inject(GroupDetailHeaderItemDelegateAdapter.ViewHolder viewHolder) {
      viewHolder.imageLoader = createImageLoader();
      viewHolder.clubFeatures = provideClubFeatures();
      viewHolder.groupDetailBus = new GroupDetailBus();
    }

    @Override
    public final void inject(HistoryCard card) {
      card.accentColor = provideAccentColor();
      // The history presenter takes no dependencies.
      card.presenter = new HistoryCardPresenter();
    }

    @Override
    public final void inject(ActivateCoachClientCard card) {
      ActivateCoachClientCardPresenter presenter = new ActivateCoachClientCardPresenter();
      presenter.userDetails = createUserDetails();
      presenter.coachClientRepository = provideCoachClientRepository();
      // A new activate-client bus per card, next to a new coach client repository.
      presenter.activateClientBus = new ActivateClientBus();
      card.accentColor = provideAccentColor();
      card.presenter = presenter;
    }

    @Override
    public final void inject(NutritionHistoryCard card) {
      NutritionHistoryCardPresenter presenter = new NutritionHistoryCardPresenter();
      // The food app navigator holds only an external action handler, not the activity.
      FoodAppNavigator navigator = new FoodAppNavigator();
      navigator.externalActionHandler = createExternalActionHandler();
      presenter.navigator = navigator;
      NutritionHistoryRetrieveInteractor interactor = new NutritionHistoryRetrieveInteractor();
      ApiRequester apiRequester = new ApiRequester();
      apiRequester.apiClient = createApiClient();
      interactor.apiRequester = apiRequester;
      // The interactor, the presenter and the card each get their own UserDetails, so one card
      // builds three directly.
      interactor.userDetails = createUserDetails();
      presenter.retrieveInteractor = interactor;
      presenter.userDetails = createUserDetails();
      presenter.dateFormatter = new DateFormatter();
      card.accentColor = provideAccentColor();
      card.presenter = presenter;
      card.userDetails = createUserDetails();
      card.clubFeatures = provideClubFeatures();
    }

    @Override
    public final void inject(NutritionHistoryItemView view) {
      // The converter receives only the resource retriever.
      DimensionConverter dimensionConverter = new DimensionConverter();
      dimensionConverter.resourceRetriever = applicationComponent.resourceRetriever();
      view.dimensionConverter = dimensionConverter;
    }
  

    /**
     * Most diary rows need only an image loader, and each holder builds its own.
     */
    @Override
    public final void inject(DiaryDayActivitiesDelegateAdapter.ViewHolder viewHolder) {
      viewHolder.imageLoader = createImageLoader();
    }

    @Override
    public final void inject(DiaryDayEventDelegateAdapter.ViewHolder viewHolder) {
      viewHolder.imageLoader = createImageLoader();
      viewHolder.resourceRetriever = applicationComponent.resourceRetriever();
    }

    @Override
    public final void inject(DiaryDayExternalActivitiesDelegateAdapter.ViewHolder viewHolder) {
      viewHolder.imageLoader = createImageLoader();
    }

    @Override
    public final void inject(DiaryDayGpsPathDelegateAdapter adapter) {
      adapter.durationFormatter = createDurationFormatter();
      // The path interactor gets its own UserDetails, and the network detector is built on
      // context().
      TrainingSessionGpsPathInteractor pathInteractor = new TrainingSessionGpsPathInteractor();
      pathInteractor.userDetails = createUserDetails();
      adapter.pathInteractor = pathInteractor;
      NetworkDetector networkDetector = new NetworkDetector();
      networkDetector.context = applicationComponent.context();
      adapter.networkDetector = networkDetector;
    }

    @Override
    public final void inject(DiaryDayHeaderDelegateAdapter.ViewHolder viewHolder) {
      viewHolder.accentColor = provideAccentColor();
    }

    @Override
    public final void inject(DiaryDayStepsDelegateAdapter adapter) {
      adapter.primaryColor = providePrimaryColor();
    }

    @Override
    public final void inject(DiaryDayVideoWorkoutDelegateAdapter adapter) {
      adapter.imageLoader = createImageLoader();
    }

    @Override
    public final void inject(DiaryDayWorkoutDelegateAdapter.ViewHolder viewHolder) {
      viewHolder.imageLoader = createImageLoader();
    }

    @Override
    public final void inject(BodyCompositionCard card) {
      BodyCompositionCardPresenter presenter = new BodyCompositionCardPresenter();
      presenter.navigator = createNavigator();
      // The interactor reads the cached activity; see createBodyCompositionInteractor.
      presenter.bodyCompositionInteractor = createBodyCompositionInteractor();
      card.presenter = presenter;
      card.clubFeatures = provideClubFeatures();
      card.userDetails = createUserDetails();
    }

    public final BodyMetricRepository createBodyMetricRepository() {
      BodyMetricRepository repository = new BodyMetricRepository();
      repository.userDetails = createUserDetails();
      return repository;
    }

    /**
     * The body composition interactor with its pie chart and list mappers; each call builds new
     * mappers, formatters and repositories.
     */
    public final BodyCompositionInteractor createBodyCompositionInteractor() {
      BodyCompositionInteractor interactor = new BodyCompositionInteractor();
      // Read once and shared by both mappers, so both keep the host activity rather than an
      // application context.
      Context context = activityProvider.get();
      PieChartItemMapper pieChartItemMapper = new PieChartItemMapper();
      pieChartItemMapper.context = context;
      interactor.pieChartItemMapper = pieChartItemMapper;
      BodyCompositionListItemMapper listItemMapper = new BodyCompositionListItemMapper();
      listItemMapper.context = context;
      listItemMapper.repository = new BodyMetricDefinitionRepository();
      // The list mapper and the interactor each get their own value-unit formatter, so one
      // interactor builds two, and two BodyMetricDefinitionRepository objects as well.
      listItemMapper.bodyMetricValueUnitFormatter = createBodyMetricValueUnitFormatter();
      interactor.bodyCompositionListItemMapper = listItemMapper;
      interactor.bodyMetricValueUnitFormatter = createBodyMetricValueUnitFormatter();
      interactor.bodyMetricRepository = createBodyMetricRepository();
      interactor.bodyMetricDefinitionRepository = new BodyMetricDefinitionRepository();
      return interactor;
    }

    public final BodyMetricValueUnitFormatter createBodyMetricValueUnitFormatter() {
      // The duration formatter is built inline, with the same single field that
      // createDurationFormatter sets.
      BodyMetricValueUnitFormatter formatter = new BodyMetricValueUnitFormatter();
      DurationFormatter durationFormatter = new DurationFormatter();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      durationFormatter.resourceRetriever = retriever;
      formatter.durationFormatter = durationFormatter;
      return formatter;
    }

    @Override
    public final void inject(HomeMeProductsCard card) {
      ProductsCardPresenter presenter = new ProductsCardPresenter();
      // The products requester is built on a monolith factory alone.
      presenter.clubProductsRequester = createClubProductsRequester();
      card.accentColor = provideAccentColor();
      card.presenter = presenter;
      card.userDetails = createUserDetails();
    }

    @Override
    public final void inject(velrato.android.virtuagym.presentation.screen.home.me.view.club.AccountClubView card) {
      // The club repository chain is built inline: repository, mapper, then the mapper's feature
      // and subscribed-content mappers.
      velrato.android.virtuagym.presentation.screen.home.me.presenter.club.AccountClubPresenter presenter =
          new velrato.android.virtuagym.presentation.screen.home.me.presenter.club.AccountClubPresenter();
      presenter.navigator = createNavigator();
      velrato.android.common.domain.db.club.ClubRepository clubRepository = new velrato.android.common.domain.db.club.ClubRepository();
      velrato.android.common.domain.model.club.ClubMapper clubMapper = new velrato.android.common.domain.model.club.ClubMapper();
      clubMapper.clubFeatureMapper = new velrato.android.common.domain.model.club.feature.ClubFeatureMapper();
      clubMapper.clubSubscribedContentMapper = new velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper();
      clubRepository.clubMapper = clubMapper;
      presenter.clubRepository = clubRepository;
      card.accentColor = provideAccentColor();
      card.presenter = presenter;
      card.userDetails = createUserDetails();
    }

    @Override
    public final void inject(ScheduleEventItemViewHolder viewHolder) {
      viewHolder.imageLoader = createImageLoader();
    }

    @Override
    public final void injectHomeMeHeaderView(HomeMeHeaderView view) {
      HomeMeHeaderPresenter presenter = new HomeMeHeaderPresenter();
      // A new profile picker bus for each header view.
      presenter.profilePickerBus = new ProfilePickerBus();
      presenter.userDetails = createUserDetails();
      presenter.navigator = createNavigator();
      presenter.clubFeatures = provideClubFeatures();
      view.presenter = presenter;
      view.imageLoader = createImageLoader();
    }

    @Override
    public final void inject(ClubMemberProductCard card) {
      ClubMemberProductCardPresenter presenter = new ClubMemberProductCardPresenter();
      // The member product card gets a new coach client repository and its own products requester.
      presenter.coachClientRepository = provideCoachClientRepository();
      presenter.clubProductsRequester = createClubProductsRequester();
      card.accentColor = provideAccentColor();
      card.presenter = presenter;
      card.userDetails = createUserDetails();
    }

    @Override
    public final void inject(velrato.android.virtuagym.presentation.widget.card.coach.product.ClubMemberProStatusCard card) {
      velrato.android.virtuagym.presentation.widget.card.coach.product.ClubMemberProStatusCardPresenter presenter =
          new velrato.android.virtuagym.presentation.widget.card.coach.product.ClubMemberProStatusCardPresenter();
      // The permissions repository takes no fields.
      presenter.memberPermissionsRepository = new velrato.android.coaching.domain.db.permission.MemberPermissionsRepository();
      presenter.coachClientRepository = provideCoachClientRepository();
      card.accentColor = provideAccentColor();
      card.presenter = presenter;
      card.userDetails = createUserDetails();
    }

    /** The coach product row holds no injected members. */
    @Override
    public final void injectCoachProductItemView() {
    }

    @Override
    public final void inject() {
    }

    @Override
    public final void inject(JoinedGroupsCard card) {
      // The joined groups card receives only a navigator.
      card.navigator = createNavigator();
    }

    @Override
    public final void inject(CoachUserProfileCard card) {
      CoachUserProfilePresenter presenter = new CoachUserProfilePresenter();
      presenter.userDetails = createUserDetails();
      presenter.navigator = createNavigator();
      card.presenter = presenter;
      // The card's image loader is set after the presenter has been assigned.
      card.imageLoader = createImageLoader();
    }

    @Override
    public final void inject(FitnessAppCard card) {
      FitnessAppCardPresenter presenter = new FitnessAppCardPresenter();
      presenter.navigator = createNavigator();
      presenter.primaryColor = providePrimaryColor();
      // The presenter and the card each get an ImageLoader, so injecting this card builds two.
      presenter.imageLoader = createImageLoader();
      card.presenter = presenter;
      card.clubFeatures = provideClubFeatures();
      card.imageLoader = createImageLoader();
    }

    public final ClubProductsRequester createClubProductsRequester() {
      ClubProductsRequester requester = new ClubProductsRequester();
      // The requester holds only a monolith factory, which brings its own credentials and act-as
      // providers.
      requester.monolithRetrofitFactory = provideMonolithRetrofitFactory();
      return requester;
    }

    @Override
    public final void inject(StrengthEditorView view) {
      // The keyboard controller comes from the parent with a null check, and the scroll helper is
      // new per view. The strength editor also takes the accent color, while the cardio editor
      // takes the lifecycle instead.
      SoftKeyboardController controller = applicationComponent.softKeyboardController();
      Preconditions.checkNotNullFromComponent(controller);
      view.softKeyboardController = controller;
      view.keyboardHelper = new AdjustResizeKeyboardScrollViewHelper();
      AccentColor accentColor = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      view.accentColor = accentColor;
    }

    @Override
    public final void inject(CardioEditorView view) {
      SoftKeyboardController controller = applicationComponent.softKeyboardController();
      Preconditions.checkNotNullFromComponent(controller);
      view.softKeyboardController = controller;
      view.keyboardHelper = new AdjustResizeKeyboardScrollViewHelper();
      view.lifecycle = lifecycleProvider.get();
    }

    @Override
    public final void inject(DevicesConnectionsWidget widget) {
      DevicesConnectionsWidgetPresenter presenter = new DevicesConnectionsWidgetPresenter();
      presenter.navigator = createNavigator();
      // The whole connection model is built here, so injecting one widget builds every device and
      // connection object below.
      presenter.model = createConnectionOverviewModel();
      presenter.userDetails = createUserDetails();
      widget.presenter = presenter;
      // The widget's dialog factory holds the cached activity.
      widget.dialogFactory = createDialogFactory();
    }

    @Override
    public final void injectActiveConnectionsViewHolder(ActiveConnectionsAdapter.ViewHolder viewHolder) {
      // Both connection list holders receive only the primary color.
      viewHolder.primaryColor = providePrimaryColor();
    }

    @Override
    public final void inject(ConnectionListItemViewHolder viewHolder) {
      viewHolder.primaryColor = providePrimaryColor();
    }

    /**
     * The device overview with one object per device model, and the external connection overview;
     * both are built fresh on every call.
     */
    public final ConnectionOverviewModel createConnectionOverviewModel() {
      ConnectionOverviewModel instance = new ConnectionOverviewModel();
      ConnectionDeviceOverviewModel deviceModel = new ConnectionDeviceOverviewModel();
      // Nine device objects are built, each with its own ClubFeatures and UserDetails. With the
      // three connection objects that follow, this is twelve ClubFeatures and twenty-four
      // UserDetails, since each ClubFeatures builds one more.
      deviceModel.neoHealthOnyx = createBluetoothDevice(new NeoHealthOnyx());
      deviceModel.neoHealthOnyxSe = createBluetoothDevice(new NeoHealthOnyxSe());
      deviceModel.neoHealthGo = createBluetoothDevice(new NeoHealthGo());
      deviceModel.neoHealthBeat = createBluetoothDevice(new NeoHealthBeat());
      deviceModel.neoHealthPulse = createBluetoothDevice(new NeoHealthPulse());
      deviceModel.polarDevice = createBluetoothDevice(new PolarDevice());
      deviceModel.garminDevice = createBluetoothDevice(new GarminDevice());
      deviceModel.myzoneDevice = createBluetoothDevice(new MyzoneDevice());
      deviceModel.otherOpenBluetoothDevice = createBluetoothDevice(new OtherOpenBluetoothDevice());
      instance.deviceOverviewModel = deviceModel;
      ExternalConnectionOverviewModel externalConnectionOverviewModel = new ExternalConnectionOverviewModel();
      externalConnectionOverviewModel.googleFit = createGoogleFit();
      Fitbit fitbit = new Fitbit();
      fitbit.clubFeatures = provideClubFeatures();
      fitbit.userDetails = createUserDetails();
      // checkNotNullFromComponent returns its argument, so the check and the assignment happen in
      // one step.
      fitbit.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      externalConnectionOverviewModel.fitbit = fitbit;
      LifeFitness lifeFitness = new LifeFitness();
      lifeFitness.clubFeatures = provideClubFeatures();
      lifeFitness.userDetails = createUserDetails();
      lifeFitness.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      externalConnectionOverviewModel.lifeFitness = lifeFitness;
      externalConnectionOverviewModel.healthConnect = createHealthConnect();
      instance.externalConnectionOverviewModel = externalConnectionOverviewModel;
      return instance;
    }

    /** Every device gets its own ClubFeatures, PackageManager, ResourceRetriever and UserDetails. */
    public final <T extends BluetoothDevice> T createBluetoothDevice(T instance) {
      // The instance passed in is filled and returned as the same object, so the caller can
      // construct and assign it in one expression.
      instance.clubFeatures = provideClubFeatures();
      instance.packageManager = Preconditions.checkNotNullFromComponent(applicationComponent.packageManager());
      instance.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      instance.userDetails = createUserDetails();
      return instance;
    }

    public final GoogleFit createGoogleFit() {
      GoogleFit googleFit = new GoogleFit();
      googleFit.clubFeatures = provideClubFeatures();
      googleFit.userDetails = createUserDetails();
      googleFit.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      PermissionChecker checker = new PermissionChecker();
      // The permission checker uses applicationContext(), while HealthConnect below uses
      // context().
      checker.context = Preconditions.checkNotNullFromComponent(applicationComponent.applicationContext());
      googleFit.permissionChecker = checker;
      return googleFit;
    }

    public final HealthConnect createHealthConnect() {
      HealthConnect healthConnect = new HealthConnect();
      // HealthConnect gets no ClubFeatures or UserDetails, unlike the other connection objects.
      healthConnect.context = Preconditions.checkNotNullFromComponent(applicationComponent.context());
      healthConnect.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      return healthConnect;
    }

  
    @Override
    public final void inject(velrato.android.virtuagym.presentation.widget.card.challenge.view.ChallengeCard card) {
      velrato.android.virtuagym.presentation.widget.card.challenge.presenter.ChallengeCardPresenter presenter = new velrato.android.virtuagym.presentation.widget.card.challenge.presenter.ChallengeCardPresenter();
      // The presenter and its model each get their own UserDetails; the model fetches through a
      // challenge requester of its own.
      presenter.navigator = createNavigator();
      presenter.resourceRetriever = applicationComponent.resourceRetriever();
      presenter.userDetails = createUserDetails();
      presenter.clubFeatures = provideClubFeatures();
      velrato.android.virtuagym.presentation.widget.card.challenge.model.ChallengeCardModel model = new velrato.android.virtuagym.presentation.widget.card.challenge.model.ChallengeCardModel();
      model.userDetails = createUserDetails();
      model.challengeRequester = createChallengeRequester();
      presenter.model = model;
      card.presenter = presenter;
    }

    @Override
    public final void inject(velrato.android.virtuagym.presentation.widget.dialog.EditMaxHeartRateDialog dialog) {
      // The dialog receives only a UserDetails.
      dialog.userDetails = createUserDetails();
    }

    @Override
    public final void inject(MyCoachSelectorView view) {
      view.userDetails = createUserDetails();
      // The prefs mapper is created with no fields.
      view.userSettingsPrefsDataMapper = new UserSettingsPrefsDataMapper();
    }

    /** The day header row holds only its binding: nothing to fill. */
    @Override
    public final void inject(WorkoutDetailDayHeaderItemDelegateAdapter.ViewHolder viewHolder) {
    }

    @Override
    public final void inject(WorkoutDetailHeaderItemDelegateAdapter.ViewHolder viewHolder) {
      // The same Activity to AppCompatActivity cast as the banner holder, with the same
      // ClassCastException for other hosts.
      viewHolder.activity = (AppCompatActivity) activityProvider.get();
      viewHolder.primaryColor = providePrimaryColor();
    }

    @Override
    public final void inject(FitzoneSelectionBottomSheetContent view) {
      FitzoneSelectionPresenter presenter = new FitzoneSelectionPresenter();
      FitzoneZoneRequester requester = new FitzoneZoneRequester();
      // The zone requester is built on a monolith factory, and the presenter reads the cached
      // lifecycle.
      requester.monolithRetrofitFactory = provideMonolithRetrofitFactory();
      presenter.fitzoneZoneRequester = requester;
      presenter.userDetails = createUserDetails();
      presenter.lifecycle = lifecycleProvider.get();
      view.presenter = presenter;
    }

    @Override
    public final void inject(velrato.android.virtuagym.presentation.widget.card.coachfinder.products.view.CoachProductsCard card) {
      velrato.android.virtuagym.presentation.widget.card.coachfinder.products.presenter.CoachProductsCardPresenter presenter =
          new velrato.android.virtuagym.presentation.widget.card.coachfinder.products.presenter.CoachProductsCardPresenter();
      presenter.resourceRetriever = Preconditions.checkNotNullFromComponent(applicationComponent.resourceRetriever());
      // The products card and the skills card each get a new CoachDetailsBus.
      presenter.coachDetailsBus = new velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailsBus();
      card.presenter = presenter;
    }

    @Override
    public final void inject(velrato.android.virtuagym.presentation.widget.card.coachfinder.skills.view.CoachSkillsCard card) {
      velrato.android.virtuagym.presentation.widget.card.coachfinder.skills.presenter.CoachSkillsCardPresenter presenter =
          new velrato.android.virtuagym.presentation.widget.card.coachfinder.skills.presenter.CoachSkillsCardPresenter();
      presenter.coachDetailsBus = new velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailsBus();
      card.presenter = presenter;
      card.primaryColor = providePrimaryColor();
    }

    @Override
    public final void inject(velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.view.CoachOverviewAdapter.CoachProfileViewHolder viewHolder) {
      // The coach profile row receives only its own image loader.
      viewHolder.imageLoader = createImageLoader();
    }
  }
}
