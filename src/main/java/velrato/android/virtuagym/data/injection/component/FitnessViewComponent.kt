/*
 * Declares methods an injector uses to set up custom views, cards, forms, list view holders, some
 * delegate adapters and a dialog, each taking the object as its argument. It extends
 * ExternalDevicesViewComponent, so an implementation must also provide that interface's methods
 * and can be handed to code expecting that type. Most methods are overloads of inject and are
 * chosen at compile time by the argument's declared type; a few use per-type names and must be
 * called by them. The interface holds no state; what an implementation sets on a view is only
 * there after the call returns.
 */
package velrato.android.virtuagym.data.injection.component

import velrato.android.features.devices.injection.component.ExternalDevicesViewComponent

import velrato.android.virtuagym.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderItemDelegateAdapter
import velrato.android.virtuagym.presentation.screen.workout.detail.view.activity.WorkoutDetailDayHeaderItemDelegateAdapter

import velrato.android.virtuagym.presentation.widget.coachselection.MyCoachSelectorView

import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionListItemViewHolder
import velrato.android.virtuagym.presentation.screen.home.me.view.devices.DevicesConnectionsWidget
import velrato.android.virtuagym.presentation.screen.home.me.view.devices.list.ActiveConnectionsAdapter
import velrato.android.virtuagym.presentation.screen.schedule.overview.view.ScheduleEventItemViewHolder
import velrato.android.virtuagym.presentation.screen.home.me.view.profile.view.HomeMeHeaderView
import velrato.android.virtuagym.presentation.widget.card.bodycomposition.view.BodyCompositionCard
import velrato.android.virtuagym.presentation.screen.group.detail.view.GroupDetailHeaderItemDelegateAdapter
import velrato.android.virtuagym.presentation.screen.group.overview.view.GroupOverviewItemViewHolder
import velrato.android.virtuagym.presentation.screen.groupsearch.view.SearchGroupsItemAdapter
import velrato.android.virtuagym.presentation.screen.home.community.view.groups.view.GroupCardGroupItemDelegateAdapter
import velrato.android.virtuagym.presentation.screen.home.community.view.groups.view.GroupCardMoreItemDelegateAdapter
import velrato.android.virtuagym.presentation.screen.home.custom.view.CustomHomeScreenItemBannerDelegateAdapter
import velrato.android.virtuagym.presentation.screen.home.custom.view.CustomHomeScreenItemHeaderDelegateAdapter
import velrato.android.virtuagym.presentation.screen.onboarding.level.view.StepSlider
import velrato.android.virtuagym.presentation.screen.search.view.ExploreSearchHeaderItemViewHolder
import velrato.android.virtuagym.presentation.screen.search.view.ExploreSearchResultItemViewHolder
import velrato.android.virtuagym.presentation.screen.userlist.view.UserListItemViewHolder
import velrato.android.virtuagym.presentation.widget.progressindicator.BrandAwareStepsProgressIndicator
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardHeaderItemViewHolder
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardUserItemViewHolder
import velrato.android.virtuagym.presentation.screen.challenge.overview.grid.ChallengeViewHolder
import velrato.android.virtuagym.presentation.screen.club.detail.view.location.ClubLocationCard
import velrato.android.virtuagym.presentation.widget.card.coach.activitylibrary.view.ActivityLibraryCard
import velrato.android.virtuagym.presentation.widget.card.coach.clubworkouts.view.WorkoutsLibraryCard
import velrato.android.virtuagym.presentation.widget.activitystatisticstotal.ActivityStatisticsTotalView
import velrato.android.virtuagym.presentation.screen.coach.client.account.view.ClientInfoCard
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.view.IntakeCard
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.view.MedicalCard
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.address.CoachClientAddressForm
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.advanced.CoachClientAdvancedForm
import velrato.android.virtuagym.presentation.widget.navigationfab.BrandAwareNavigationFab
import velrato.android.virtuagym.presentation.widget.navigationfab.NavigationFabItemHolder
import velrato.android.virtuagym.presentation.widget.navigationfab.NavigationItemView
import velrato.android.virtuagym.presentation.widget.settings.SettingsNavigationView
import velrato.android.virtuagym.presentation.widget.stream.view.adapter.StreamItemDefaultDelegateAdapter
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.view.StreamItemBaseViewHolder
import velrato.android.virtuagym.presentation.screen.club.detail.view.openinghours.ClubOpeninghoursCard
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorAddDayItemViewHolder
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorDayItemViewHolder
import velrato.android.virtuagym.presentation.screen.workout.history.view.WorkoutHistoryItemViewHolder
import velrato.android.virtuagym.presentation.widget.weekpager.WeekPagerDayView
import velrato.android.virtuagym.presentation.widget.card.statistics.view.StatisticsCard
import velrato.android.virtuagym.presentation.widget.card.explore.challenge.view.ChallengesExploreCard
import velrato.android.virtuagym.presentation.widget.card.explore.workout.view.WorkoutsExploreCard
import velrato.android.virtuagym.presentation.widget.card.explore.video.view.VideoWorkoutsExploreCard
import velrato.android.virtuagym.presentation.widget.card.explore.video.view.ClubVideoWorkoutsExploreCard
import velrato.android.virtuagym.presentation.widget.card.explore.event.view.EventsExploreCard
import velrato.android.virtuagym.presentation.widget.card.history.view.HistoryCard
import velrato.android.virtuagym.presentation.widget.card.coach.activateclient.ActivateCoachClientCard
import velrato.android.virtuagym.presentation.widget.card.nutrition.history.view.NutritionHistoryCard
import velrato.android.virtuagym.presentation.widget.card.nutrition.history.view.NutritionHistoryItemView
import velrato.android.virtuagym.presentation.screen.diary.overview.view.list.DiaryDayActivitiesDelegateAdapter
import velrato.android.virtuagym.presentation.screen.diary.overview.view.list.DiaryDayEventDelegateAdapter
import velrato.android.virtuagym.presentation.screen.diary.overview.view.list.DiaryDayExternalActivitiesDelegateAdapter
import velrato.android.virtuagym.presentation.screen.diary.overview.view.list.DiaryDayGpsPathDelegateAdapter
import velrato.android.virtuagym.presentation.screen.diary.overview.view.list.DiaryDayHeaderDelegateAdapter
import velrato.android.virtuagym.presentation.screen.diary.overview.view.list.DiaryDayStepsDelegateAdapter
import velrato.android.virtuagym.presentation.screen.diary.overview.view.list.DiaryDayVideoWorkoutDelegateAdapter
import velrato.android.virtuagym.presentation.screen.diary.overview.view.list.DiaryDayWorkoutDelegateAdapter
import velrato.android.virtuagym.presentation.widget.card.coach.product.ClubMemberProductCard
import velrato.android.virtuagym.presentation.widget.card.productscard.view.HomeMeProductsCard
import velrato.android.virtuagym.presentation.screen.activity.editor.view.StrengthEditorView
import velrato.android.virtuagym.presentation.screen.activity.editor.view.CardioEditorView
import velrato.android.virtuagym.presentation.widget.card.group.JoinedGroupsCard
import velrato.android.virtuagym.presentation.widget.card.coach.accountheaderuserprofile.view.CoachUserProfileCard
import velrato.android.virtuagym.presentation.widget.card.fitnessapp.view.FitnessAppCard

/**
 * View graph of the app: fills the members of the custom views, cards and view holders that ask
 * the injector for a component with their own view.
 */
interface FitnessViewComponent : ExternalDevicesViewComponent {
    /**
     * A holder is passed as its own class. Code that keeps it under a base holder type has to cast
     * it to UserListItemViewHolder before the call compiles.
     */
    fun inject(viewHolder: UserListItemViewHolder)
    /**
     * The group card holders are nested classes of their delegate adapters. Their named methods
     * mean the call must spell out injectGroupCardGroupItem or injectGroupCardMoreItem.
     */
    fun injectGroupCardGroupItem(viewHolder: GroupCardGroupItemDelegateAdapter.GroupCardGroupItemViewHolder)
    fun injectGroupCardMoreItem(viewHolder: GroupCardMoreItemDelegateAdapter.GroupCardMoreItemViewHolder)
    /**
     * Both custom home screen holders are called ViewHolder. The outer adapter class makes them
     * different types, so these are two distinct overloads, and a header holder cannot be passed
     * where a banner holder is expected.
     */
    fun inject(viewHolder: CustomHomeScreenItemHeaderDelegateAdapter.ViewHolder)
    fun inject(viewHolder: CustomHomeScreenItemBannerDelegateAdapter.ViewHolder)
    /**
     * The explore search header and result holders are separate overloads.
     */
    fun inject(viewHolder: ExploreSearchHeaderItemViewHolder)
    fun inject(viewHolder: ExploreSearchResultItemViewHolder)
    /**
     * StepSlider is a view from the level intake package. It is set up on its own, apart from
     * LevelIntakeFragment in the fragment interface.
     */
    fun inject(view: StepSlider)
    fun inject(viewHolder: SearchGroupsItemAdapter.ViewHolder)
    /**
     * BrandAwareStepsProgressIndicator uses a named method rather than inject.
     */
    fun injectBrandAwareStepsProgressIndicator(brandAwareStepsProgressIndicator: BrandAwareStepsProgressIndicator)
    /**
     * The club location and opening hours cards have overloads here, while ClubDetailActivity from
     * the same package is set up through the activity interface.
     */
    fun inject(card: ClubLocationCard)
    fun inject(card: ActivityLibraryCard)
    fun inject(card: WorkoutsLibraryCard)
    fun inject(card: ClubOpeninghoursCard)
    /**
     * The bank, advanced and address forms for coach clients are separate overloads, each taking
     * its own form type.
     */
    fun inject(form: CoachClientBankForm)
    fun inject(form: CoachClientAdvancedForm)
    fun inject(form: CoachClientAddressForm)
    /**
     * The client info, intake and medical cards each have an overload. The intake and medical
     * cards share their packages with EditIntakeActivity and EditMedicalInfoActivity.
     */
    fun inject(card: ClientInfoCard)
    fun inject(card: IntakeCard)
    fun inject(card: MedicalCard)
    fun inject(viewHolder: ChallengeLeaderboardHeaderItemViewHolder)
    fun inject(viewHolder: ChallengeLeaderboardUserItemViewHolder)
    /**
     * StreamItemBaseViewHolder and StreamItemDefaultViewHolder have separate overloads. If the
     * default holder extends the base one, a call through a base-typed reference resolves to the
     * base overload, and the implementation of that method decides which members get set.
     */
    fun inject(viewHolder: StreamItemBaseViewHolder)
    fun inject(viewHolder: StreamItemDefaultDelegateAdapter.StreamItemDefaultViewHolder)
    /**
     * The navigation FAB, its item holder and its item view are set up through three named methods
     * rather than inject.
     */
    fun injectNavigationFab(fab: BrandAwareNavigationFab)
    fun injectNavigationFabItemHolder(holder: NavigationFabItemHolder)
    fun injectNavigationItemView(view: NavigationItemView)
    fun inject(view: SettingsNavigationView)
    fun inject(viewHolder: ChallengeViewHolder)
    /**
     * The workout editor's day and add-day holders are separate overloads. An adapter holding both
     * kinds must call with each holder's own type.
     */
    fun inject(viewHolder: WorkoutEditorDayItemViewHolder)
    fun inject(viewHolder: WorkoutEditorAddDayItemViewHolder)
    fun inject(viewHolder: WorkoutHistoryItemViewHolder)
    fun inject(viewHolder: GroupOverviewItemViewHolder)
    fun inject(viewHolder: GroupDetailHeaderItemDelegateAdapter.ViewHolder)
    /**
     * WeekPagerDayView shares the weekpager package with WeekPagerFragment but is set up by its
     * own overload.
     */
    fun inject(view: WeekPagerDayView)
    fun inject(view: ActivityStatisticsTotalView)
    /**
     * The statistics, explore, history and nutrition cards each have an overload. The explore
     * cards for challenges, workouts, video workouts, club video workouts and events are five
     * separate types.
     */
    fun inject(card: StatisticsCard)
    fun inject(card: ChallengesExploreCard)
    fun inject(card: WorkoutsExploreCard)
    fun inject(card: VideoWorkoutsExploreCard)
    fun inject(card: ClubVideoWorkoutsExploreCard)
    fun inject(card: EventsExploreCard)
    fun inject(card: HistoryCard)
    fun inject(card: NutritionHistoryCard)
    fun inject(card: ActivateCoachClientCard)
    /**
     * NutritionHistoryItemView is set up separately from NutritionHistoryCard, so each item view
     * needs its own call.
     */
    fun inject(view: NutritionHistoryItemView)
    /**
     * The diary list mixes targets. For activities, events, external activities, the header and
     * workouts, the nested ViewHolder is passed; for the GPS path, steps and video workouts, the
     * delegate adapter itself is the argument.
     */
    fun inject(viewHolder: DiaryDayActivitiesDelegateAdapter.ViewHolder)
    fun inject(viewHolder: DiaryDayEventDelegateAdapter.ViewHolder)
    fun inject(viewHolder: DiaryDayExternalActivitiesDelegateAdapter.ViewHolder)
    /**
     * Here the adapter, not a holder, is the target, so one call covers this adapter object
     * regardless of how many rows it binds.
     */
    fun inject(adapter: DiaryDayGpsPathDelegateAdapter)
    fun inject(viewHolder: DiaryDayHeaderDelegateAdapter.ViewHolder)
    fun inject(adapter: DiaryDayStepsDelegateAdapter)
    fun inject(adapter: DiaryDayVideoWorkoutDelegateAdapter)
    fun inject(viewHolder: DiaryDayWorkoutDelegateAdapter.ViewHolder)
    fun inject(card: BodyCompositionCard)
    fun inject(card: HomeMeProductsCard)
    /**
     * AccountClubView is taken under a parameter named card. The name has no effect on resolution,
     * which goes by the AccountClubView type.
     */
    fun inject(card: velrato.android.virtuagym.presentation.screen.home.me.view.club.AccountClubView)
    /**
     * ClubMemberProductCard and ClubMemberProStatusCard are two separate card types from the coach
     * product package.
     */
    fun inject(card: ClubMemberProductCard)
    fun inject(card: velrato.android.virtuagym.presentation.widget.card.coach.product.ClubMemberProStatusCard)
    fun injectCoachProductItemView()
    /**
     * The coach finder products and skills cards and the coach overview's nested
     * CoachProfileViewHolder are written fully qualified.
     */
    fun inject(card: velrato.android.virtuagym.presentation.widget.card.coachfinder.products.view.CoachProductsCard)
    fun inject(card: velrato.android.virtuagym.presentation.widget.card.coachfinder.skills.view.CoachSkillsCard)
    fun inject(viewHolder: velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.view.CoachOverviewAdapter.CoachProfileViewHolder)
    /**
     * HomeMeHeaderView uses a named method, unlike most views in this list.
     */
    fun injectHomeMeHeaderView(view: HomeMeHeaderView)
    /**
     * The strength and cardio editor views are separate overloads, each passed under its own type.
     */
    fun inject(view: StrengthEditorView)
    fun inject(view: CardioEditorView)
    fun inject(viewHolder: ScheduleEventItemViewHolder)
    /**
     * DevicesConnectionsWidget and the ViewHolder of ActiveConnectionsAdapter are both set up
     * here, the holder through a named method. The methods of ExternalDevicesViewComponent come on
     * top of these.
     */
    fun inject(widget: DevicesConnectionsWidget)
    fun injectActiveConnectionsViewHolder(viewHolder: ActiveConnectionsAdapter.ViewHolder)
    /**
     * ConnectionListItemViewHolder shares the connectionoverview.base package with
     * ConnectionOverviewActivity, which is set up in the activity interface.
     */
    fun inject(viewHolder: ConnectionListItemViewHolder)
    fun inject(view: MyCoachSelectorView)
    /**
     * The workout detail header holder and day header holder are both nested ViewHolder classes,
     * told apart only by their outer adapters.
     */
    fun inject(viewHolder: WorkoutDetailHeaderItemDelegateAdapter.ViewHolder)
    fun inject(viewHolder: WorkoutDetailDayHeaderItemDelegateAdapter.ViewHolder)
    fun inject(card: velrato.android.virtuagym.presentation.widget.card.challenge.view.ChallengeCard)
    /**
     * EditMaxHeartRateDialog is the only dialog in this list, and it is set up through an inject
     * overload like the views.
     */
    fun inject(dialog: velrato.android.virtuagym.presentation.widget.dialog.EditMaxHeartRateDialog)
    fun inject(card: JoinedGroupsCard)
    fun inject(card: CoachUserProfileCard)
    fun inject(card: FitnessAppCard)
    fun inject()
}
