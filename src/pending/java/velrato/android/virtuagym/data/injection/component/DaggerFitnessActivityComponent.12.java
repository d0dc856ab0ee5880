package velrato.android.virtuagym.data.injection.component;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper;
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper;
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionEquipmentRepository;
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository;
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator;
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionFactory;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper;
import velrato.android.coaching.domain.model.client.CoachClientMapper;
import velrato.android.common.data.AppPackage;
import velrato.android.common.data.api.ActAsOtherAccountProvider;
import velrato.android.common.data.session.SessionHandler;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.domain.access.email.EmailAccessRequester;
import velrato.android.common.domain.api.access.requester.IAccessRequester;
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester_Factory;
import velrato.android.common.domain.api.userprivacy.UserPrivacyApiRepository;
import velrato.android.common.domain.api.userprivacy.UserPrivacyApiRepository_Factory;
import velrato.android.common.domain.api.userprivacy.UserPrivacyApiRepository_MembersInjector;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.DurationFormatter;
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeDataMapper;
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeRepository;
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentRepository;
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcodeMapper;
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper;
import velrato.android.common.domain.model.userprivacy.UserPrivacyMapper;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper;
import velrato.android.common.presentation.navigation.ExternalActionHandler;
import velrato.android.common.presentation.permission.PermissionChecker;
import velrato.android.common.presentation.permission.PermissionRequester;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.scanner.CodeScanner;
import velrato.android.common.presentation.screen.devsettings.model.DevSettingsModel;
import velrato.android.features.connections.domain.model.fitbit.Fitbit;
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGoServiceBus;
import velrato.android.features.devices.domain.model.jstyle.device.go.reminder.NeoHealthGoReminderSettingsInteractor;
import velrato.android.features.habits.presentation.screen.settings.overview.model.HabitSettingsInteractor;
import velrato.android.features.habits.presentation.screen.settings.overview.presenter.HabitSettingsPresenter;
import velrato.android.features.habits.presentation.screen.settings.overview.view.HabitSettingsActivity;
import velrato.android.ui.activity.presentation.screen.activity.browser.ActivityBrowserResultSimpleHelper;
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItemMapper;
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItemRepository;
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer;
import velrato.android.ui.activity.presentation.screen.training.gpsmap.model.TrainingSessionGpsPathInteractor;
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.model.CheckInBarcodeDeleteInteractor;
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.presenter.CheckInBarcodeGetInteractor;
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.presenter.CheckInBarcodesPresenter;
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.view.CheckInBarcodesActivity;
import velrato.android.virtuagym.presentation.screen.cma.customaccess.login.presenter.CmaCustomLoginPresenter;
import velrato.android.virtuagym.presentation.screen.cma.customaccess.login.view.CmaCustomLoginActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.activate.ActivateCoachClientWebViewActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter.EditClientBankPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientBankActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.pro.model.CoachClientUpdateProInteractor;
import velrato.android.virtuagym.presentation.screen.coach.client.pro.presenter.ClubMemberProDetailPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.pro.view.ClubMemberProDetailActivity;
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeActivity;
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeNavigationPresenter;
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeScreenTabsInteractor;
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachMembershipInteractor;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryActivityItemRepository;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryDayInfoMapper;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryItemInteractor;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryVideoWorkoutItemInteractor;
import velrato.android.virtuagym.presentation.screen.neohealth.go.setting.model.NeoHealthGoSettingsModel;
import velrato.android.virtuagym.presentation.screen.neohealth.go.setting.presenter.NeoHealthGoSettingsPresenter;
import velrato.android.virtuagym.presentation.screen.neohealth.go.setting.view.NeoHealthGoSettingsActivity;
import velrato.android.virtuagym.presentation.screen.scanner.QrCaptureActivity;
import velrato.android.virtuagym.presentation.screen.scanner.presenter.QrCapturePresenter;
import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsModel;
import velrato.android.virtuagym.presentation.screen.settings.privacy.presenter.UserPrivacySettingsPresenter;
import velrato.android.virtuagym.presentation.screen.settings.privacy.view.UserPrivacySettingsActivity;
import velrato.android.virtuagym.presentation.screen.socialsearch._page.user.view.SearchUsersActivity;
import velrato.android.virtuagym.presentation.widget.dialog.FitnessDialogFactory;

import javax.inject.Provider;

/**
 * Dependency graph for screens hosted by one activity. Each inject method builds a fresh object
 * graph and assigns it to the activity's fields. The activity is expected to call it before those
 * fields are first read.
 */
@DaggerGenerated
public final class DaggerFitnessActivityComponent {

  /**
   * The scope of this component is a single activity. Activity, lifecycle and context come from
   * per-activity providers. Application-wide objects come from applicationComponent.
   */
  public static final class FitnessActivityComponentImpl implements FitnessActivityComponent {
    /**
     * Every getter on this component passes through Preconditions.c before use, so a missing
     * application binding fails at injection time. Without that check it would surface later as a
     * null field.
     */
    public final ApplicationComponent applicationComponent;

    /**
     * Read only through get() inside inject and create methods. Each read happens while a graph is
     * being built, never at construction of this class.
     */
    public Provider<Activity> activityProvider;

    public Provider<Lifecycle> lifecycleProvider;

    public Provider<Context> contextProvider;

    /**
     * The presenter and its interactor each receive their own HabitInteractor.
     * createHabitInteractor is called twice, so the two references are separate instances unless
     * that method returns a shared one.
     */
    @Override
    public final void injectHabitSettingsActivity(HabitSettingsActivity activity) {
      // The lifecycle is set first so the presenter is bound to the hosting activity's lifecycle
      // before any collaborator is attached.
      HabitSettingsPresenter presenter = new HabitSettingsPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      HabitSettingsInteractor interactor = new HabitSettingsInteractor();
      interactor.habitInteractor = createHabitInteractor();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.c(retriever);
      interactor.resourceRetriever = retriever;
      presenter.interactor = interactor;
      presenter.habitInteractor = createHabitInteractor();
      presenter.navigator = createNavigatorHabits();
      // The returned value is discarded. The call is kept so that any side effect of building user
      // details happens in the same order as before.
      createUserDetails();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      // The presenter is assigned last, so the activity only ever sees a fully wired presenter.
      activity.presenter = presenter;
    }

    /**
     * A new DevSettingsModel is created on every call, so callers never share developer-setting
     * state through this provider.
     */
    public final ActAsOtherAccountProvider provideActAsOtherAccountProvider() {
      ActAsOtherAccountProvider provider = new ActAsOtherAccountProvider();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.c(retriever);
      provider.resourceRetriever = retriever;
      provider.devSettingsModel = new DevSettingsModel();
      return provider;
    }

    /**
     * Builds the diary interactor tree. Every nested collaborator gets its own createUserDetails()
     * result rather than one shared instance.
     */
    public final DiaryItemInteractor createDiaryItemInteractor() {
      DiaryItemInteractor interactor = new DiaryItemInteractor();
      createUserDetails();
      DiaryVideoWorkoutItemInteractor videoWorkoutItemInteractor = new DiaryVideoWorkoutItemInteractor();
      videoWorkoutItemInteractor.userDetails = createUserDetails();
      videoWorkoutItemInteractor.imageLoader = createImageLoader();
      interactor.videoWorkoutItemInteractor = videoWorkoutItemInteractor;
      interactor.habitWeekInteractor = provideHabitWeekInteractor();
      // The component is cached in a local so that both appContext and resourceRetriever are read
      // from the same application component.
      ApplicationComponent component = this.applicationComponent;
      Context context = component.appContext();
      Preconditions.c(context);
      interactor.context = context;
      interactor.progressLoggingInteractor = createProgressLoggingInteractor();
      // The repository depends on the day-info mapper, which in turn needs the GPS path
      // interactor. The inner objects are therefore built and attached before the repository is
      // handed to the interactor.
      DiaryActivityItemRepository repository = new DiaryActivityItemRepository();
      DiaryDayInfoMapper mapper = new DiaryDayInfoMapper();
      ResourceRetriever retriever = component.resourceRetriever();
      Preconditions.c(retriever);
      mapper.resourceRetriever = retriever;
      mapper.userDetails = createUserDetails();
      TrainingSessionGpsPathInteractor gpsPathInteractor = new TrainingSessionGpsPathInteractor();
      gpsPathInteractor.userDetails = createUserDetails();
      mapper.gpsPathInteractor = gpsPathInteractor;
      repository.dayInfoMapper = mapper;
      repository.userDetails = createUserDetails();
      interactor.activityItemRepository = repository;
      interactor.eventItemInteractor = createDiaryEventItemInteractor();
      interactor.habitRepository = provideHabitRepository();
      interactor.clubFeatures = provideClubFeatures();
      return interactor;
    }

    /**
     * Uses applicationComponent.context(), which is a different binding from appContext() used
     * elsewhere. Keep that distinction when rewiring.
     */
    public final PermissionChecker createPermissionChecker() {
      PermissionChecker checker = new PermissionChecker();
      Context context = applicationComponent.context();
      Preconditions.c(context);
      checker.context = context;
      return checker;
    }

    /**
     * Wires the NeoHealth Go settings screen. createNeoHealthGo() is called separately for the
     * presenter, the model and the reminder interactor, so each holds the instance that call
     * returns.
     */
    @Override
    public final void injectNeoHealthGoSettingsActivity(NeoHealthGoSettingsActivity activity) {
      NeoHealthGoSettingsPresenter presenter = new NeoHealthGoSettingsPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      ApplicationComponent component = this.applicationComponent;
      Context context = component.appContext();
      Preconditions.c(context);
      presenter.context = context;
      presenter.userDetails = createUserDetails();
      // accentColor is checked for null here but not stored. The stored value is fetched again
      // further down for the activity.
      Preconditions.c(component.accentColor());
      presenter.navigator = createNavigator();
      presenter.neoHealthGo = createNeoHealthGo();
      NeoHealthGoSettingsModel model = new NeoHealthGoSettingsModel();
      model.neoHealthGo = createNeoHealthGo();
      model.neoHealthGoController = createNeoHealthGoController();
      model.userDetails = createUserDetails();
      DistanceUnit unit = component.distanceUnit();
      Preconditions.c(unit);
      model.distanceUnit = unit;
      // The model takes context() while the presenter and reminder interactor take appContext().
      // These are two distinct bindings.
      Context modelContext = component.context();
      Preconditions.c(modelContext);
      model.context = modelContext;
      presenter.model = model;
      // This is the hosting Activity from activityProvider. Reading it ties the presenter to the
      // current activity instance.
      presenter.activity = activityProvider.get();
      ResourceRetriever retriever = component.resourceRetriever();
      Preconditions.c(retriever);
      presenter.resourceRetriever = retriever;
      // A new service bus is created for each injection. The presenter does not share it with any
      // other screen built here.
      presenter.serviceBus = new NeoHealthGoServiceBus();
      NeoHealthGoReminderSettingsInteractor interactor = new NeoHealthGoReminderSettingsInteractor();
      Context reminderContext = component.appContext();
      Preconditions.c(reminderContext);
      interactor.context = reminderContext;
      AppPackage appPackage = component.appPackage();
      Preconditions.c(appPackage);
      interactor.appPackage = appPackage;
      interactor.neoHealthGo = createNeoHealthGo();
      interactor.permissionChecker = createPermissionChecker();
      PackageManager manager = component.packageManager();
      Preconditions.c(manager);
      interactor.packageManager = manager;
      presenter.reminderSettingsInteractor = interactor;
      presenter.permissionRequester = createPermissionRequester();
      // PackageManager is fetched a second time for the presenter. The interactor and the
      // presenter may hold the same or separate references, depending on the application binding.
      PackageManager presenterManager = component.packageManager();
      Preconditions.c(presenterManager);
      presenter.packageManager = presenterManager;
      // The result is discarded. Only the creation side effect is kept at this position.
      createAnalyticsInteractor();
      presenter.bluetoothDeviceBondInteractor = provideBluetoothDeviceBondInteractor();
      activity.presenter = presenter;
      AccentColor color = component.accentColor();
      Preconditions.c(color);
      activity.accentColor = color;
      FitnessDialogFactory factory = new FitnessDialogFactory();
      // The dialog factory uses contextProvider, the activity-scoped context, so dialogs are
      // themed by the hosting activity.
      factory.context = contextProvider.get();
      activity.fitnessDialogFactory = factory;
      activity.dialogFactory = createDialogFactory();
    }

    /**
     * The webViewDependency binding is only checked for null, never stored. Injection fails early
     * if the application does not provide it.
     */
    @Override
    public final void injectActivateCoachClientWebViewActivity(ActivateCoachClientWebViewActivity activity) {
      ApplicationComponent component = this.applicationComponent;
      Preconditions.c(component.webViewDependency());
      SessionHandler handler = component.sessionHandler();
      Preconditions.c(handler);
      activity.sessionHandler = handler;
      // A new keyboard helper is created for each activity, so resize state is not shared between
      // screens.
      activity.keyboardHelper = new AdjustResizeKeyboardHelper();
      activity.autologinUrlGenerator = createAutologinUrlGenerator();
    }

    /**
     * The audio player holds the hosting Activity through activityProvider. Each call yields a
     * player bound to the activity current at that call.
     */
    public final ActivityAudioPlayer createActivityAudioPlayer() {
      ActivityAudioPlayer player = new ActivityAudioPlayer();
      player.audioPreferences = createAudioPreferences();
      ApplicationComponent component = this.applicationComponent;
      AssetManager manager = component.assetManager();
      Preconditions.c(manager);
      player.assetManager = manager;
      ResourceRetriever retriever = component.resourceRetriever();
      Preconditions.c(retriever);
      player.resourceRetriever = retriever;
      player.activity = activityProvider.get();
      player.durationFormatter = createDurationFormatter();
      return player;
    }

    public final DurationFormatter createDurationFormatter() {
      DurationFormatter formatter = new DurationFormatter();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.c(retriever);
      formatter.resourceRetriever = retriever;
      return formatter;
    }

    /**
     * The permission requester needs the Activity itself rather than an application context,
     * because it is built from activityProvider.
     */
    public final PermissionRequester createPermissionRequester() {
      PermissionRequester requester = new PermissionRequester();
      requester.activity = activityProvider.get();
      return requester;
    }

    /**
     * The session, navigation, sync and resource fields set first are the same base-screen fields
     * that QrCaptureActivity and ClubMemberProDetailActivity receive.
     */
    @Override
    public final void injectCoachHomeActivity(CoachHomeActivity activity) {
      ApplicationComponent component = this.applicationComponent;
      SessionHandler handler = component.sessionHandler();
      Preconditions.c(handler);
      activity.sessionHandler = handler;
      activity.navigator = createNavigator();
      activity.reviewDialogPresenter = createReviewDialogPresenter();
      activity.syncBus = new SyncBus();
      activity.userDetails = createUserDetails();
      activity.externalActionHandler = createExternalActionHandler();
      ResourceRetriever retriever = component.resourceRetriever();
      Preconditions.c(retriever);
      activity.resourceRetriever = retriever;
      CoachHomeNavigationPresenter presenter = new CoachHomeNavigationPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      // Null check only. The accent color is not stored on the presenter or the activity.
      Preconditions.c(component.accentColor());
      CoachHomeScreenTabsInteractor interactor = new CoachHomeScreenTabsInteractor();
      interactor.activity = activityProvider.get();
      interactor.clubFeatures = provideClubFeatures();
      presenter.tabsInteractor = interactor;
      presenter.coachIabInteractor = createCoachIabInteractor();
      // The CoachMembershipInteractor is constructed and discarded. Nothing in this graph keeps a
      // reference to it.
      new CoachMembershipInteractor();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
      // The result is discarded. The activity's club features are not assigned from this call.
      provideClubFeatures();
      PrimaryColor color = component.primaryColor();
      Preconditions.c(color);
      activity.primaryColor = color;
      activity.syncWorkerManager = createSyncWorkerManager();
    }

    /**
     * Each barcode repository, mapper and data mapper is created inline. A check-in barcode screen
     * never shares them with other screens.
     */
    @Override
    public final void injectCheckInBarcodesActivity(CheckInBarcodesActivity activity) {
      CheckInBarcodesPresenter presenter = new CheckInBarcodesPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      CheckInBarcodeGetInteractor interactor = new CheckInBarcodeGetInteractor();
      CheckInBarcodeRepository repository = new CheckInBarcodeRepository();
      repository.mapper = new CheckInBarcodeMapper();
      interactor.repository = repository;
      presenter.getInteractor = interactor;
      CheckInBarcodeDeleteInteractor deleteInteractor = new CheckInBarcodeDeleteInteractor();
      deleteInteractor.dataMapper = new CheckInBarcodeDataMapper();
      presenter.deleteInteractor = deleteInteractor;
      presenter.navigator = createNavigator();
      presenter.dialogFactory = createDialogFactory();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
    }

    public final ActivityBrowserItemRepository createActivityBrowserItemRepository() {
      ActivityBrowserItemRepository repository = new ActivityBrowserItemRepository();
      ActivityBrowserItemMapper mapper = new ActivityBrowserItemMapper();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.c(retriever);
      mapper.resourceRetriever = retriever;
      mapper.userDetails = createUserDetails();
      mapper.durationFormatter = createDurationFormatter();
      repository.mapper = mapper;
      return repository;
    }

    /**
     * createActivityMapper() is called once and its result dropped. A second ActivityMapper is
     * then built inside createActivityDataMapper.
     */
    public final PlanDefinitionDataMapper createPlanDefinitionDataMapper() {
      PlanDefinitionDataMapper mapper = new PlanDefinitionDataMapper();
      mapper.planDefinitionMapper = createPlanDefinitionMapper();
      createActivityMapper();
      mapper.activityDataMapper = createActivityDataMapper();
      mapper.equipmentRepository = new PlanDefinitionEquipmentRepository();
      mapper.activityRepository = createActivityRepository();
      mapper.durationCalculator = new ActivityDurationCalculator();
      mapper.planDefinitionRepository = createPlanDefinitionRepository();
      return mapper;
    }

    @Override
    public final void injectEditClientBankActivity(EditClientBankActivity activity) {
      EditClientBankPresenter presenter = new EditClientBankPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.editCoachClientInteractor = provideEditCoachClientInteractor();
      // The Activity is read from the provider but not stored. Only the read itself remains.
      activityProvider.get();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
    }

    /**
     * The presenter receives its own navigator, network detector and custom access presenter, and
     * each create call returns a new object.
     */
    @Override
    public final void injectCmaCustomLoginActivity(CmaCustomLoginActivity activity) {
      CmaCustomLoginPresenter presenter = new CmaCustomLoginPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.navigator = createNavigator();
      presenter.networkDetector = createNetworkDetector();
      presenter.customAccessPresenter = createCmaCustomAccessPresenter();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
      PrimaryColor color = applicationComponent.primaryColor();
      Preconditions.c(color);
      activity.primaryColor = color;
      activity.dialogFactory = createDialogFactory();
      activity.keyboardHelper = new AdjustResizeKeyboardHelper();
    }

    /**
     * Four collaborators are built independently. The analytics interactor here is not the one
     * held by any screen presenter.
     */
    public final ActivityBrowserResultSimpleHelper createActivityBrowserResultSimpleHelper() {
      ActivityBrowserResultSimpleHelper helper = new ActivityBrowserResultSimpleHelper();
      helper.editableDataSaveInteractor = createActivityEditableDataSaveInteractor();
      helper.multipleSaveInteractor = createActivityMultipleSaveInteractor();
      helper.userDetails = createUserDetails();
      helper.analyticsInteractor = createAnalyticsInteractor();
      return helper;
    }

    public final EmailAccessRequester createEmailAccessRequester() {
      EmailAccessRequester requester = new EmailAccessRequester();
      IAccessRequester accessRequester = applicationComponent.accessRequester();
      Preconditions.c(accessRequester);
      requester.accessRequester = accessRequester;
      requester.userRequester = createUserRequester();
      return requester;
    }

    /**
     * The factory gets its own plan definition repository, which builds a full mapper and activity
     * repository chain on each call.
     */
    public final PlanDefinitionFactory createPlanDefinitionFactory() {
      PlanDefinitionFactory factory = new PlanDefinitionFactory();
      factory.planDefinitionRepository = createPlanDefinitionRepository();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.c(retriever);
      factory.resourceRetriever = retriever;
      factory.goalRetrieveInteractor = createGoalRetrieveInteractor();
      return factory;
    }

    /**
     * activityProvider.get() and the second createUserDetails() are called without storing their
     * results. The model keeps the only user details instance.
     */
    @Override
    public final void injectUserPrivacySettingsActivity(UserPrivacySettingsActivity activity) {
      UserPrivacySettingsPresenter presenter = new UserPrivacySettingsPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.networkDetector = createNetworkDetector();
      ApplicationComponent component = this.applicationComponent;
      ResourceRetriever retriever = component.resourceRetriever();
      Preconditions.c(retriever);
      presenter.resourceRetriever = retriever;
      activityProvider.get();
      UserPrivacySettingsModel model = new UserPrivacySettingsModel();
      model.userDetails = createUserDetails();
      presenter.model = model;
      createUserDetails();
      presenter.analyticsInteractor = createAnalyticsInteractor();
      // The repository is created by its generated factory and then filled through its members
      // injector. Both setters must run before the presenter uses it.
      UserPrivacyApiRepository repository = UserPrivacyApiRepository_Factory.newInstance();
      UserPrivacyApiRepository_MembersInjector.injectRetrofitApiClient(repository, createRetrofitApiClient());
      UserPrivacyApiRepository_MembersInjector.injectUserPrivacyMapper(repository, new UserPrivacyMapper());
      presenter.userPrivacyApiRepository = repository;
      presenter.clubFeatures = provideClubFeatures();
      activity.presenter = presenter;
      AccentColor color = component.accentColor();
      Preconditions.c(color);
      activity.accentColor = color;
      activity.dialogFactory = createDialogFactory();
      // provideClubFeatures() is called separately for the presenter and the activity. They share
      // one instance only if that method returns one.
      activity.clubFeatures = provideClubFeatures();
    }

    /**
     * createNavigator() is called once more with its result discarded after the activity navigator
     * is set. The activity keeps the first instance.
     */
    @Override
    public final void injectQrCaptureActivity(QrCaptureActivity activity) {
      ApplicationComponent component = this.applicationComponent;
      SessionHandler handler = component.sessionHandler();
      Preconditions.c(handler);
      activity.sessionHandler = handler;
      activity.navigator = createNavigator();
      activity.reviewDialogPresenter = createReviewDialogPresenter();
      activity.syncBus = new SyncBus();
      activity.userDetails = createUserDetails();
      activity.externalActionHandler = createExternalActionHandler();
      ResourceRetriever retriever = component.resourceRetriever();
      Preconditions.c(retriever);
      activity.resourceRetriever = retriever;
      activity.analyticsInteractor = createAnalyticsInteractor();
      createNavigator();
      QrCapturePresenter presenter = new QrCapturePresenter();
      presenter.lifecycle = lifecycleProvider.get();
      presenter.activityDefinitionRepository = createActivityDefinitionRepository();
      presenter.planDefinitionRepository = createPlanDefinitionRepository();
      presenter.retrofitApiClient = createRetrofitApiClient();
      activity.presenter = presenter;
      activity.dialogFactory = createDialogFactory();
      // A new CodeScanner is created for each injected activity.
      activity.codeScanner = new CodeScanner();
    }

    public final ActivityCalorieCalculator createActivityCalorieCalculator() {
      ActivityCalorieCalculator calculator = new ActivityCalorieCalculator();
      calculator.userDetails = createUserDetails();
      calculator.durationCalculator = new ActivityDurationCalculator();
      return calculator;
    }

    /**
     * primaryColor is checked for null but not stored on the handler.
     */
    public final ExternalActionHandler createExternalActionHandler() {
      ExternalActionHandler handler = new ExternalActionHandler();
      ApplicationComponent component = this.applicationComponent;
      Context context = component.appContext();
      Preconditions.c(context);
      handler.context = context;
      Preconditions.c(component.primaryColor());
      handler.analyticsInteractor = createAnalyticsInteractor();
      return handler;
    }

    public final PlanDefinitionMapper createPlanDefinitionMapper() {
      PlanDefinitionMapper mapper = new PlanDefinitionMapper();
      mapper.activityMapper = createActivityMapper();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.c(retriever);
      mapper.resourceRetriever = retriever;
      return mapper;
    }

    @Override
    public final void injectSearchUsersActivity(SearchUsersActivity activity) {
      activity.navigator = createNavigator();
      activity.imageLoader = createImageLoader();
      activity.userCompactApiRepository = createUserCompactApiRepository();
      PrimaryColor color = applicationComponent.primaryColor();
      Preconditions.c(color);
      activity.primaryColor = color;
      activity.networkDetector = createNetworkDetector();
      activity.userDetails = createUserDetails();
      activity.analyticsInteractor = createAnalyticsInteractor();
    }

    /**
     * The ClubMemberRequester built from its factory receives an api client and is then dropped.
     * It is not attached to the update interactor.
     */
    @Override
    public final void injectClubMemberProDetailActivity(ClubMemberProDetailActivity activity) {
      ApplicationComponent component = this.applicationComponent;
      SessionHandler handler = component.sessionHandler();
      Preconditions.c(handler);
      activity.sessionHandler = handler;
      activity.navigator = createNavigator();
      activity.reviewDialogPresenter = createReviewDialogPresenter();
      activity.syncBus = new SyncBus();
      activity.userDetails = createUserDetails();
      activity.externalActionHandler = createExternalActionHandler();
      ResourceRetriever retriever = component.resourceRetriever();
      Preconditions.c(retriever);
      activity.resourceRetriever = retriever;
      ClubMemberProDetailPresenter presenter = new ClubMemberProDetailPresenter();
      presenter.lifecycle = lifecycleProvider.get();
      // The coach client repository comes from a provide method, not a create method. Whether it
      // is shared depends on that method.
      presenter.coachClientRepository = provideCoachClientRepository();
      CoachClientUpdateProInteractor interactor = new CoachClientUpdateProInteractor();
      ClubMemberRequester_Factory.newInstance().apiClient = createApiClient();
      interactor.coachClientMapper = new CoachClientMapper();
      interactor.coachClientDataMapper = provideCoachClientDataMapper();
      interactor.coachApiClient = createCoachApiClient();
      presenter.updateProInteractor = interactor;
      presenter.analyticsInteractor = createAnalyticsInteractor();
      activity.presenter = presenter;
      activity.dialogFactory = createDialogFactory();
      AccentColor color = component.accentColor();
      Preconditions.c(color);
      activity.accentColor = color;
      activity.imageLoader = createImageLoader();
    }

    public final ActivityDataMapper createActivityDataMapper() {
      ActivityDataMapper mapper = new ActivityDataMapper();
      mapper.activityMapper = createActivityMapper();
      return mapper;
    }

    public final Fitbit createFitbit() {
      Fitbit fitbit = new Fitbit();
      fitbit.clubFeatures = provideClubFeatures();
      fitbit.userDetails = createUserDetails();
      ResourceRetriever retriever = applicationComponent.resourceRetriever();
      Preconditions.c(retriever);
      fitbit.resourceRetriever = retriever;
      return fitbit;
    }

    /**
     * createUserDetails() runs once unused before the subscribed-content repository gets its own
     * instance. The mapper is attached before the user details.
     */
    public final PlanDefinitionRepository createPlanDefinitionRepository() {
      PlanDefinitionRepository repository = new PlanDefinitionRepository();
      repository.planDefinitionMapper = createPlanDefinitionMapper();
      repository.activityRepository = createActivityRepository();
      repository.clubFeatures = provideClubFeatures();
      // Subscribed-content lookups use a repository built just for this plan definition
      // repository, so its mapper is never shared.
      ClubSubscribedContentRepository subscribedContentRepository = new ClubSubscribedContentRepository();
      ClubSubscribedContentMapper mapper = new ClubSubscribedContentMapper();
      createUserDetails();
      subscribedContentRepository.mapper = mapper;
      subscribedContentRepository.userDetails = createUserDetails();
      repository.subscribedContentRepository = subscribedContentRepository;
      return repository;
    }
  }
}
