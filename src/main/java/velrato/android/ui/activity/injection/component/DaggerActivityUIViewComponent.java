/*
 * Fills in the fields of activity-UI views, view holders and dialogs by constructing each
 * dependency with new inside its inject method. The only state is the ViewModule passed to the
 * builder: every lookup of the activity, and of the lifecycle where one is injected, goes through
 * it, and context() is that activity's application context. Small private factories and the public
 * createClubFeatures compose the larger graphs, and each returns a new object per call, so one
 * inject method often holds several separate instances of the same type. Build the component with
 * viewModule(...) first, then build().
 */
package velrato.android.ui.activity.injection.component;

import dagger.internal.DaggerGenerated;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.conversion.DurationFormatter;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.injection.module.ViewModule_ProvidesActivityFactory;
import velrato.android.common.injection.module.ViewModule_ProvidesLifecycleFactory;
import velrato.android.common.presentation.audio.AudioPreferences;
import velrato.android.ui.activity.presentation.screen.activity.detail.presenter.ActivityDetailHistoryPresenter;
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailHistoryView;
import velrato.android.ui.activity.presentation.screen.activity.detail.view.CardioDataCollectionView;
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolder;
import velrato.android.ui.activity.presentation.screen.activity.editor.view.StrengthSetRowView;
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphItemViewHolder;
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListItemViewHolder;
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer;
import velrato.android.ui.activity.presentation.screen.activity.player.view.ActivityPlayerTimelineItemImage;
import velrato.android.ui.activity.presentation.screen.training.gpsmap.view.GpsPathMapView;
import velrato.android.ui.activity.presentation.screen.training.onboarding.view.ActivityListDisplayDensitySelectorView;
import velrato.android.ui.activity.presentation.screen.workout.detail.view.header.TouchWorkoutDetailHeaderItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.explore.view.ActivitiesExploreCard;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.listitem.button.add.TrainingDetailsButtonDelegateAdapter;
import velrato.android.ui.activity.presentation.widget.activity.player.ActivityPlayerCountdown;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView;
import velrato.android.ui.activity.presentation.widget.dialog.activity.ActivityInstructionsDialog;
import velrato.android.ui.activity.presentation.widget.heartrategraph.HeartRateGraphView;
import velrato.android.ui.activity.presentation.widget.heartrategraph.HeartRateLineGraph;
import velrato.android.ui.activity.presentation.widget.musclegroup.presenter.SelectMuscleGroupPresenter;
import velrato.android.ui.activity.presentation.widget.musclegroup.view.RotatingSelectMuscleGroupView;
import velrato.android.ui.activity.presentation.widget.pacesplit.PaceSplitItemView;
import velrato.android.ui.activity.presentation.widget.speedelevationgraph.SpeedElevationGraphView;
import velrato.android.ui.activity.presentation.widget.speedelevationgraph.SpeedElevationLineGraph;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityVideoViewPresenter;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView;
import velrato.android.ui.activity.presentation.widget.video.youtube.view.YoutubeVideoView;
import velrato.android.ui.activity.presentation.widget.workoutcomplete.TrainingFinishedAnimationView;
import velrato.android.ui.activity.presentation.widget.workoutcomplete.WorkoutCompletedView;
import velrato.android.ui.activity.presentation.widget.dialog.ActivityUIDialogFactory;
import velrato.android.common.presentation.widget.dialog.DialogFactory;
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController;
import android.app.Activity;
import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;
import dagger.internal.Preconditions;
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator;
import velrato.android.common.data.analytics.AnalyticsInteractor;
import velrato.android.common.data.network.NetworkDetector;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.injection.module.ViewModule;
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor;
import velrato.android.common.presentation.image.loader.ImageLoader;
import velrato.android.common.presentation.navigation.ExternalActionHandler;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.features.devices.domain.heartrate.BluetoothDeviceHeartRateInteractor;
import velrato.android.features.devices.presentation.navigation.NavigatorExternalDevices;
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryBus;
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryOptionsInteractor;
import velrato.android.ui.activity.presentation.widget.activity.explore.model.ActivitiesExploreItemInteractor;
import velrato.android.ui.activity.presentation.widget.activity.explore.model.ActivityDefinitionListItemMapper;
import velrato.android.ui.activity.presentation.widget.activity.explore.presenter.ActivitiesExploreCardPresenter;
import velrato.android.virtuagym.presentation.navigation.Navigator;
import velrato.android.common.presentation.keyboard.SoftKeyboardController;
import android.view.inputmethod.InputMethodManager;
import velrato.android.ui.activity.presentation.navigation.NavigatorActivityUI;
import velrato.android.ui.activity.presentation.widget.activity.history.ActivityHistoryInteractor;
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarBottomSheetContent;
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.ActivityCalendarPageBus;
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.view.ActivityCalendarDayViewHolder;

@DaggerGenerated
public final class DaggerActivityUIViewComponent {
  private DaggerActivityUIViewComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until viewModule(...) is called; build() refuses to proceed without it.
     */
    private ViewModule viewModule;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException and returns the builder, so the call can be
     * chained into build().
     */
    public Builder viewModule(ViewModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    public ActivityUIViewComponent build() {
      // Throws IllegalStateException when viewModule(...) was never called.
      Preconditions.checkBuilderRequirement(viewModule, ViewModule.class);
      return new ActivityUIViewComponentImpl(viewModule);
    }
  }


  /**
   * Every dependency below is created per call, so two views never share an instance through this
   * component. The app-wide values come from the context of the view's activity.
   */
  public static final class ActivityUIViewComponentImpl implements ActivityUIViewComponent {
    /**
     * The only field. Every activity() and lifecycle lookup in the inject methods reads from this
     * module.
     */
    private final ViewModule viewModule;

    ActivityUIViewComponentImpl(ViewModule viewModule) {
      this.viewModule = viewModule;
    }

    /**
     * Asks the module's factory on every call instead of caching the result, so each use in an
     * inject method goes back to the module.
     */
    private Activity activity() {
      return ViewModule_ProvidesActivityFactory.providesActivity(viewModule);
    }

    /**
     * Narrows the activity to its application context, which most collaborators below receive
     * instead of the activity itself.
     */
    private Context context() {
      return activity().getApplicationContext();
    }

    private ResourceRetriever createResourceRetriever() {
      return new ResourceRetriever(context());
    }

    /**
     * context() is evaluated twice here, once directly and once inside createResourceRetriever,
     * and each UserDetails gets its own new ResourceRetriever.
     */
    private UserDetails createUserDetails() {
      UserDetails userDetails = new UserDetails();
      userDetails.context = context();
      userDetails.resourceRetriever = createResourceRetriever();
      return userDetails;
    }

    private DurationFormatter createDurationFormatter() {
      DurationFormatter durationFormatter = new DurationFormatter();
      durationFormatter.resourceRetriever = createResourceRetriever();
      return durationFormatter;
    }

    /**
     * The player and its AudioPreferences are new on each call, and the player holds the
     * application context.
     */
    private ActivityAudioPlayer createActivityAudioPlayer() {
      ActivityAudioPlayer audioPlayer = new ActivityAudioPlayer();
      audioPlayer.audioPreferences = new AudioPreferences();
      audioPlayer.context = context();
      return audioPlayer;
    }

    /**
     * Each call builds its own ClubFeatures (with its own UserDetails) and its own handler. The
     * handler receives the activity itself, while its AnalyticsInteractor receives the application
     * context.
     */
    private NavigatorExternalDevices createNavigatorExternalDevices() {
      NavigatorExternalDevices navigator = new NavigatorExternalDevices();
      navigator.clubFeatures = createClubFeatures();
      ExternalActionHandler externalActionHandler = new ExternalActionHandler();
      externalActionHandler.context = activity();
      externalActionHandler.analyticsInteractor = new AnalyticsInteractor(context());
      navigator.externalActionHandler = externalActionHandler;
      return navigator;
    }

    /**
     * No fields are set for this target.
     */
    @Override
    public final void injectMonthCalendarBottomSheetContent(
        MonthCalendarBottomSheetContent monthCalendarBottomSheetContent) {
    }

    @Override
    public final void injectActivityCalendarDayViewHolder(
        ActivityCalendarDayViewHolder activityCalendarDayViewHolder) {
      // Each day view holder gets a separate bus from this component.
      activityCalendarDayViewHolder.bus = new ActivityCalendarPageBus();
    }

    @Override
    public final void injectYoutubeVideoView(YoutubeVideoView youtubeVideoView) {
      // The image loader is built on the activity, not on its application context.
      youtubeVideoView.imageLoader = new ImageLoader(activity());
      // The cast throws ClassCastException if the module supplies an Activity that is not an
      // AppCompatActivity.
      youtubeVideoView.activity = (AppCompatActivity) activity();
    }

    /**
     * The parameter type is written with its full package, but it is the same class as the
     * imported ActivityInstructionsDialog.
     */
    @Override
    public final void injectActivityInstructionsDialog(
        velrato.android.ui.activity.presentation.widget.dialog.activity.ActivityInstructionsDialog activityInstructionsDialog) {
      activityInstructionsDialog.primaryColor = new PrimaryColor(context());
    }

    @Override
    public final void injectTrainingFinishedAnimationView(
        TrainingFinishedAnimationView trainingFinishedAnimationView) {
      // Uses the audio-player factory, so this view's player and its preferences are new objects
      // not shared with any other view.
      trainingFinishedAnimationView.audioPlayer = createActivityAudioPlayer();
      trainingFinishedAnimationView.primaryColor = new PrimaryColor(context());
      trainingFinishedAnimationView.accentColor = new AccentColor(context());
    }

    @Override
    public final void injectWorkoutCompletedView(WorkoutCompletedView workoutCompletedView) {
      // This view ends up with four separate UserDetails: this one, one inside the navigator's
      // ClubFeatures, one in the ClubFeatures set below, and one on the summary-options
      // interactor.
      workoutCompletedView.userDetails = createUserDetails();
      workoutCompletedView.navigator = createNavigatorExternalDevices();
      workoutCompletedView.primaryColor = new PrimaryColor(context());
      // This duration calculator is separate from the one the summary-options interactor gets
      // below, and the same holds for the two duration formatters.
      workoutCompletedView.activityDurationCalculator = new ActivityDurationCalculator();
      workoutCompletedView.durationFormatter = createDurationFormatter();
      workoutCompletedView.audioPlayer = createActivityAudioPlayer();
      NetworkDetector networkDetector = new NetworkDetector();
      // The network detector and the heart-rate interactor both keep the application context.
      networkDetector.context = context();
      workoutCompletedView.networkDetector = networkDetector;
      BluetoothDeviceHeartRateInteractor heartRateInteractor = new BluetoothDeviceHeartRateInteractor();
      heartRateInteractor.context = context();
      workoutCompletedView.bluetoothDeviceHeartRateInteractor = heartRateInteractor;
      workoutCompletedView.clubFeatures = createClubFeatures();
      TrainingSummaryOptionsInteractor optionsInteractor = new TrainingSummaryOptionsInteractor();
      optionsInteractor.resourceRetriever = createResourceRetriever();
      optionsInteractor.durationCalculator = new ActivityDurationCalculator();
      optionsInteractor.durationFormatter = createDurationFormatter();
      optionsInteractor.userDetails = createUserDetails();
      workoutCompletedView.trainingSummaryOptionsInteractor = optionsInteractor;
    }

    @Override
    public final void injectActivitiesExploreCard(ActivitiesExploreCard activitiesExploreCard) {
      // The presenter is given its navigator, explore interactor and analytics before it is set on
      // the card.
      ActivitiesExploreCardPresenter presenter = new ActivitiesExploreCardPresenter();
      Navigator navigator = new Navigator();
      navigator.activity = activity();
      navigator.userDetails = createUserDetails();
      ExternalActionHandler externalActionHandler = new ExternalActionHandler();
      externalActionHandler.context = activity();
      // The handler's AnalyticsInteractor and the presenter's, set a few lines below, are two
      // distinct instances.
      externalActionHandler.analyticsInteractor = new AnalyticsInteractor(context());
      navigator.externalActionHandler = externalActionHandler;
      presenter.navigator = navigator;
      ActivitiesExploreItemInteractor interactor = new ActivitiesExploreItemInteractor();
      interactor.mapper = new ActivityDefinitionListItemMapper();
      presenter.activitiesExploreItemInteractor = interactor;
      presenter.analyticsInteractor = new AnalyticsInteractor(context());
      activitiesExploreCard.cardPresenter = presenter;
      // ClubFeatures goes straight to the card, not through the presenter.
      activitiesExploreCard.clubFeatures = createClubFeatures();
    }

    @Override
    public final void injectPaceSplitItemView(PaceSplitItemView paceSplitItemView) {
      // Each pace-split row gets its own formatter, holding its own ResourceRetriever.
      paceSplitItemView.durationFormatter = createDurationFormatter();
    }

    /**
     * The header view holder has no injected members in the build.
     */
    @Override
    public final void injectTouchWorkoutDetailHeaderItemViewHolder(
        TouchWorkoutDetailHeaderItemViewHolder touchWorkoutDetailHeaderItemViewHolder) {
    }

    @Override
    public final void injectStrengthSetRowView(StrengthSetRowView strengthSetRowView) {
      SoftKeyboardController controller = new SoftKeyboardController();
      // getSystemService returns Object; the platform documents INPUT_METHOD_SERVICE as yielding
      // an InputMethodManager, which is what the cast relies on.
      controller.inputMethodManager = (InputMethodManager) context().getSystemService(Context.INPUT_METHOD_SERVICE);
      strengthSetRowView.softKeyboardController = controller;
      // The lifecycle comes from the same ViewModule through its factory, so it follows whatever
      // lifecycle owner the module provides.
      strengthSetRowView.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule);
      strengthSetRowView.accentColor = new AccentColor(context());
    }

    /**
     * The graph views create their own UserDetails.
     */
    @Override
    public final void injectHeartRateGraphView(HeartRateGraphView heartRateGraphView) {
      // The UserDetails is made here by createUserDetails, a new instance for each injected view.
      heartRateGraphView.userDetails = createUserDetails();
      heartRateGraphView.primaryColor = new PrimaryColor(context());
    }

    @Override
    public final void injectActivityHistoryListItemViewHolder(
        ActivityHistoryListItemViewHolder activityHistoryListItemViewHolder) {
      activityHistoryListItemViewHolder.primaryColor = new PrimaryColor(context());
      // A new bus is created for each list item holder; this component never hands one bus to two
      // holders.
      activityHistoryListItemViewHolder.activityHistoryBus = new ActivityHistoryBus();
      activityHistoryListItemViewHolder.clubFeatures = createClubFeatures();
    }

    @Override
    public final void injectSpeedElevationGraphView(SpeedElevationGraphView speedElevationGraphView) {
      // User details, color and duration formatter are each newly made for this view.
      speedElevationGraphView.userDetails = createUserDetails();
      speedElevationGraphView.primaryColor = new PrimaryColor(context());
      speedElevationGraphView.durationFormatter = createDurationFormatter();
    }

    @Override
    public final void injectSpeedElevationLineGraph(SpeedElevationLineGraph speedElevationLineGraph) {
      speedElevationLineGraph.durationFormatter = createDurationFormatter();
    }

    @Override
    public final void injectActivityPlayerCountdown(ActivityPlayerCountdown activityPlayerCountdown) {
      // The player is built inline instead of through createActivityAudioPlayer, with the same
      // result: a new player holding new preferences and the application context.
      ActivityAudioPlayer audioPlayer = new ActivityAudioPlayer();
      audioPlayer.audioPreferences = new AudioPreferences();
      audioPlayer.context = context();
      activityPlayerCountdown.audioPlayer = audioPlayer;
      // The countdown's own AudioPreferences is a separate instance from the one inside its
      // player.
      activityPlayerCountdown.audioPreferences = new AudioPreferences();
    }

    @Override
    public final void injectCardioDataCollectionView(CardioDataCollectionView cardioDataCollectionView) {
      cardioDataCollectionView.durationFormatter = createDurationFormatter();
    }

    @Override
    public final void injectActivityHistoryGraphItemViewHolder(
        ActivityHistoryGraphItemViewHolder activityHistoryGraphItemViewHolder) {
      activityHistoryGraphItemViewHolder.primaryColor = new PrimaryColor(context());
    }

    @Override
    public final void injectGpsPathMapView(GpsPathMapView gpsPathMapView) {
      gpsPathMapView.primaryColor = new PrimaryColor(context());
      // The map view gets the activity itself, as returned by the module.
      gpsPathMapView.activity = activity();
    }

    @Override
    public final void injectTrainingDetailsButtonViewHolder(
        TrainingDetailsButtonDelegateAdapter.ViewHolder trainingDetailsButtonViewHolder) {
      // Each button holder gets a new ClubFeatures with its own UserDetails.
      trainingDetailsButtonViewHolder.clubFeatures = createClubFeatures();
    }

    @Override
    public final void injectActivityDetailHistoryView(ActivityDetailHistoryView activityDetailHistoryView) {
      ActivityDetailHistoryPresenter presenter = new ActivityDetailHistoryPresenter();
      // The navigator holds the activity itself. The presenter is complete, with navigator and
      // history interactor, before it is set on the view.
      NavigatorActivityUI navigator = new NavigatorActivityUI();
      navigator.activity = activity();
      presenter.navigatorActivityUI = navigator;
      presenter.activityHistoryInteractor = new ActivityHistoryInteractor();
      activityDetailHistoryView.presenter = presenter;
      activityDetailHistoryView.userDetails = createUserDetails();
      activityDetailHistoryView.durationFormatter = createDurationFormatter();
      activityDetailHistoryView.primaryColor = new PrimaryColor(context());
    }

    @Override
    public final void injectActivityPlayerTimelineItemImage(
        ActivityPlayerTimelineItemImage activityPlayerTimelineItemImage) {
      // The image loader is built on the activity, one per timeline image.
      activityPlayerTimelineItemImage.imageLoader = new ImageLoader(activity());
    }

    @Override
    public final void injectHeartRateLineGraph(HeartRateLineGraph heartRateLineGraph) {
      heartRateLineGraph.userDetails = createUserDetails();
    }

    /**
     * The muscle-group view has no injected members in the build.
     */
    @Override
    public final void injectMuscleGroupsView(MuscleGroupsView muscleGroupsView) {
    }

    /**
     * Only the presenter is injected, and it receives a new ResourceRetriever.
     */
    @Override
    public final void injectRotatingSelectMuscleGroupView(
        RotatingSelectMuscleGroupView rotatingSelectMuscleGroupView) {
      SelectMuscleGroupPresenter presenter = new SelectMuscleGroupPresenter();
      presenter.resourceRetriever = createResourceRetriever();
      rotatingSelectMuscleGroupView.presenter = presenter;
    }

    @Override
    public final void injectActivityVideoView(ActivityVideoView activityVideoView) {
      // The same AppCompatActivity cast as for the YouTube view; it throws ClassCastException for
      // any other Activity type.
      activityVideoView.activity = (AppCompatActivity) activity();
      activityVideoView.presenter = new ActivityVideoViewPresenter();
      // The view receives an ActivityUIDialogFactory directly; the common DialogFactory built
      // below can be reached only through the BecomeProController.
      activityVideoView.dialogFactory = new ActivityUIDialogFactory();
      activityVideoView.imageLoader = new ImageLoader(activity());
      DialogFactory dialogFactory = new DialogFactory();
      dialogFactory.activity = activity();
      dialogFactory.accentColor = new AccentColor(context());
      // Three ResourceRetrievers are created for this view: one for the dialog factory, one for
      // the controller, and one inside the controller's UserDetails.
      dialogFactory.resourceRetriever = createResourceRetriever();
      BecomeProController becomeProController = new BecomeProController();
      becomeProController.resourceRetriever = createResourceRetriever();
      becomeProController.dialogFactory = dialogFactory;
      becomeProController.userDetails = createUserDetails();
      activityVideoView.becomeProController = becomeProController;
      // The lifecycle is assigned last, after the controller is in place.
      activityVideoView.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule);
    }

    @Override
    public final void injectTrainingDetailsActivityItemViewHolder(
        TrainingDetailsActivityItemViewHolder trainingDetailsActivityItemViewHolder) {
      trainingDetailsActivityItemViewHolder.imageLoader = new ImageLoader(activity());
      trainingDetailsActivityItemViewHolder.durationFormatter = createDurationFormatter();
    }

    @Override
    public final void injectActivityListDisplayDensitySelectorView(
        ActivityListDisplayDensitySelectorView activityListDisplayDensitySelectorView) {
      // The lifecycle comes from the module, while the display-density interactor gets its own new
      // ResourceRetriever.
      activityListDisplayDensitySelectorView.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule);
      TrainingSettingsDisplayDensityInteractor interactor = new TrainingSettingsDisplayDensityInteractor();
      interactor.resourceRetriever = createResourceRetriever();
      activityListDisplayDensitySelectorView.displayDensityInteractor = interactor;
    }

    @Override
    public final void injectActivityListItemViewHolder(
        ActivityListItemViewHolder activityListItemViewHolder) {
      // Each list item holder gets its own image loader built on the activity.
      activityListItemViewHolder.imageLoader = new ImageLoader(activity());
    }

    /**
     * Public, unlike the other factories. Each call yields a new ClubFeatures holding the
     * application context and a new UserDetails; it is used by the external-devices navigator and
     * directly by several inject methods.
     */
    public final ClubFeatures createClubFeatures() {
      ClubFeatures clubFeatures = new ClubFeatures();
      clubFeatures.context = context();
      clubFeatures.userDetails = createUserDetails();
      return clubFeatures;
    }
  }
}
