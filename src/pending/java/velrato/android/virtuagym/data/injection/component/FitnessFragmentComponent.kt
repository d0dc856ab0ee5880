/*
 * Dagger component for the app's screens. Each inject overload fills the @Inject members of one
 * fragment, dialog or view type that was created elsewhere. It draws on the provision methods of
 * ApplicationComponent and on the bindings of AppFragmentModule and
 * FitnessLibraryNavigationModule. The component has no scope annotation, so objects built from its
 * own modules are not kept between requests, and a newly built component shares none of the
 * objects an earlier one made. A caller gets it from the generated builder, which needs an
 * ApplicationComponent instance, and then calls the overload that names its own type.
 */
package velrato.android.virtuagym.data.injection.component

import dagger.Component
import velrato.android.common.injection.component.ApplicationComponent
import velrato.android.common.injection.module.app.AppFragmentModule
import velrato.android.common.presentation.widget.bottomsheet.monthcalendar._page.view.CalendarPageFragment
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionFragment
import velrato.android.common.presentation.widget.fragment.carousel.CarouselFragment
import velrato.android.features.habits.presentation.bottomsheet.HabitCompletedBottomSheetFragment
import velrato.android.features.habits.presentation.bottomsheet.HabitCompletedBottomSheetPageFragment
import velrato.android.features.heartrate.presentation.widget.fitzone.promotion.FitzonePromotionBottomSheetFragment
import velrato.android.features.progress.presentation.screen.overview.metrics.view.ProgressMetricsFragment
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view.FilterMuscleGroupBottomSheetFragment
import velrato.android.ui.activity.presentation.screen.workout.detail.view.header.TouchWorkoutDetailHeaderDetailFragment
import velrato.android.ui.activity.presentation.widget.bottomsheet.AiCoachPromotionBottomSheetFragment
import velrato.android.ui.activity.presentation.widget.bottomsheet.CommunityRedesignPromotionFragment
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutPause
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarBottomSheetFragment
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.view.ActivityCalendarPageFragment
import velrato.android.virtuagym.data.injection.module.FitnessLibraryNavigationModule
import velrato.android.virtuagym.presentation.screen.activity.player.view.ActivityPlayerPageFragment
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.information.ChallengeInformationFragment
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardFragment
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.view.ChallengeUpdatesFragment
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show._page.view.CheckInBarcodeFragment
import velrato.android.virtuagym.presentation.screen.club.finder.view.list.ClubFinderList
import velrato.android.virtuagym.presentation.screen.club.finder.view.searchDialog.ClubFinderSearchDialog
import velrato.android.virtuagym.presentation.screen.coach.client.account.view.CoachClientAccountFragment
import velrato.android.virtuagym.presentation.screen.coach.client.activate.WebViewAuthFragment
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.basicinfo.ClientBasicInfoFragment
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.CoachClientCoachingFragment
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.view.NoteOverviewFragment
import velrato.android.virtuagym.presentation.screen.coach.client.performance.view.CoachClientPerformanceFragment
import velrato.android.virtuagym.presentation.screen.coach.client.plan.view.CoachClientPlanFragment
import velrato.android.virtuagym.presentation.screen.coach.home.account.view.CoachHomeAccountFragment
import velrato.android.virtuagym.presentation.screen.coach.home.clients.view.CoachHomeClientListFragment
import velrato.android.virtuagym.presentation.screen.coach.home.feed.view.CoachHomeFeedFragment
import velrato.android.virtuagym.presentation.screen.coach.home.library.view.CoachHomeLibraryFragment
import velrato.android.virtuagym.presentation.screen.coach.membership.view.CoachMembershipConfirmationFragment
import velrato.android.virtuagym.presentation.screen.coach.register.basicinfo.view.RegisterCoachBasicInfoFragment
import velrato.android.virtuagym.presentation.screen.coach.register.survey.view.RegisterCoachSurveyFragment
import velrato.android.virtuagym.presentation.screen.groupsearch.view.SearchGroupsFragment
import velrato.android.virtuagym.presentation.screen.home.community.view.HomeCommunityFragment
import velrato.android.virtuagym.presentation.screen.home.custom.view.ClubBannerItemFragment
import velrato.android.virtuagym.presentation.screen.home.custom.view.CustomHomeScreenFragment
import velrato.android.virtuagym.presentation.screen.home.explore.view.HomeExploreFragment
import velrato.android.virtuagym.presentation.screen.home.me.view.HomeMeFragment
import velrato.android.virtuagym.presentation.screen.home.myplan.view.HomeMyPlanFragment
import velrato.android.virtuagym.presentation.screen.onboarding.birthday.view.BirthdayIntakeFragment
import velrato.android.virtuagym.presentation.screen.onboarding.coach.view.MyCoachBreadCrumbFragment
import velrato.android.virtuagym.presentation.screen.onboarding.gender.view.GenderIntakeFragment
import velrato.android.virtuagym.presentation.screen.onboarding.goal.GoalIntakeFragment
import velrato.android.virtuagym.presentation.screen.onboarding.healthconnect.view.HealthConnectIntakeFragment
import velrato.android.virtuagym.presentation.screen.onboarding.height.view.HeightIntakeFragment
import velrato.android.virtuagym.presentation.screen.onboarding.level.view.LevelIntakeFragment
import velrato.android.virtuagym.presentation.screen.onboarding.name.NameIntakeFragment
import velrato.android.virtuagym.presentation.screen.onboarding.weight.view.WeightIntakeFragment
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.BodyCompositionFragment
import velrato.android.virtuagym.presentation.screen.schedule.overview.view.daymode.view.ScheduleDayFragment
import velrato.android.virtuagym.presentation.screen.schedule.webview.ClubFlexibleSchedule
import velrato.android.virtuagym.presentation.screen.schedule.webview.ClubWebSchedule
import velrato.android.virtuagym.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderDetailFragment
import velrato.android.virtuagym.presentation.widget.calendar.view.daypager.view.CalendarDayPageFragment
import velrato.android.virtuagym.presentation.widget.calendar.view.filter.CalendarActionsBottomSheetFragment
import velrato.android.virtuagym.presentation.widget.splashscreen.view.AccessFragment

/**
 * Fragment graph of the app screens, built per fragment from the application component, the
 * fragment module and the library navigation module.
 */
@Component(dependencies = [ApplicationComponent::class], modules = [AppFragmentModule::class, FitnessLibraryNavigationModule::class])
interface FitnessFragmentComponent {

    fun inject(fragment: CoachMembershipConfirmationFragment)
    fun injectNoMembers() {}
    fun inject(fragment: HeightIntakeFragment)
    /**
     * The parameter name plays no part: list, pause, schedule and dialog mark the same kind of
     * members injection as fragment does elsewhere.
     */
    fun inject(list: ClubFinderList)
    fun injectNoFields() {}
    fun inject(fragment: CoachHomeFeedFragment)
    /**
     * BottomSheetFilterOptionFragment comes from the common package but is injected through this
     * component, so its dependencies resolve against these two modules and the app graph.
     */
    fun inject(fragment: BottomSheetFilterOptionFragment)
    fun inject(fragment: NameIntakeFragment)
    fun inject(fragment: HomeMyPlanFragment)
    /**
     * TouchWorkoutDetailHeaderDetailFragment and WorkoutDetailHeaderDetailFragment are distinct
     * types with distinct overloads. Each call injects only the members reachable from the type it
     * names.
     */
    fun inject(fragment: TouchWorkoutDetailHeaderDetailFragment)
    /**
     * WorkoutPause is listed beside the fragments; members injection works the same for any class
     * type, whatever its base class.
     */
    fun inject(pause: WorkoutPause)
    fun inject(fragment: AiCoachPromotionBottomSheetFragment)
    fun inject(fragment: WeightIntakeFragment)
    fun inject(fragment: RegisterCoachBasicInfoFragment)
    fun inject(fragment: HomeCommunityFragment)
    fun inject(fragment: CheckInBarcodeFragment)
    fun inject(fragment: ProgressMetricsFragment)
    fun inject(schedule: ClubWebSchedule)
    fun inject(fragment: ClientBasicInfoFragment)
    fun inject(fragment: CoachClientPlanFragment)
    fun inject(fragment: BirthdayIntakeFragment)
    fun inject(fragment: AccessFragment)
    fun inject(fragment: HomeMeFragment)
    /**
     * CalendarPageFragment, from the common package, and ActivityCalendarPageFragment each have
     * their own overload, so each is injected with the members its own declared type exposes.
     */
    fun inject(fragment: CalendarPageFragment)
    fun inject(fragment: ScheduleDayFragment)
    fun inject(fragment: CoachHomeAccountFragment)
    fun injectNoBindings() {}
    fun inject(fragment: ChallengeInformationFragment)
    fun injectNoDependencies() {}
    fun inject(fragment: CalendarDayPageFragment)
    fun injectNoProviders() {}
    /**
     * ClubFinderSearchDialog is injected here, while ClubFinderSearchServiceItem from the same
     * package goes through the application component, so the two draw on different graphs.
     */
    fun inject(dialog: ClubFinderSearchDialog)
    fun injectNothing() {}
    fun inject(fragment: ActivityCalendarPageFragment)
    fun injectNoState() {}
    fun inject(fragment: CommunityRedesignPromotionFragment)
    fun injectNoFragmentState() {}
    fun inject(fragment: CarouselFragment)
    fun inject(fragment: CoachClientCoachingFragment)
    fun inject(fragment: BodyCompositionFragment)
    fun inject(fragment: MyCoachBreadCrumbFragment)
    fun inject(fragment: FilterMuscleGroupBottomSheetFragment)
    fun inject(fragment: CoachHomeClientListFragment)
    /**
     * ClubWebSchedule and ClubFlexibleSchedule have separate overloads, so each one needs its own
     * call and its own members bound.
     */
    fun inject(schedule: ClubFlexibleSchedule)
    fun inject(fragment: ChallengeLeaderboardFragment)
    fun inject(fragment: ClubBannerItemFragment)
    fun inject(fragment: HealthConnectIntakeFragment)
    fun inject(fragment: CoachHomeLibraryFragment)
    fun inject(fragment: LevelIntakeFragment)
    fun inject(fragment: SearchGroupsFragment)
    fun inject(fragment: WorkoutDetailHeaderDetailFragment)
    fun inject(fragment: CoachClientPerformanceFragment)
    fun inject(fragment: NoteOverviewFragment)
    fun inject(fragment: GoalIntakeFragment)
    /**
     * WebViewAuthFragment gets only what these modules and ApplicationComponent provide; nothing
     * is passed in per call beyond the instance itself.
     */
    fun inject(fragment: WebViewAuthFragment)
    fun inject(fragment: FitzonePromotionBottomSheetFragment)
    fun inject(fragment: MonthCalendarBottomSheetFragment)
    fun inject(fragment: HabitCompletedBottomSheetFragment)
    fun inject(fragment: RegisterCoachSurveyFragment)
    fun inject(fragment: CustomHomeScreenFragment)
    fun inject(fragment: CalendarActionsBottomSheetFragment)
    fun inject(fragment: CoachClientAccountFragment)
    fun inject(fragment: ChallengeUpdatesFragment)
    fun inject(fragment: HomeExploreFragment)
    fun inject(fragment: HabitCompletedBottomSheetPageFragment)
    fun inject(fragment: GenderIntakeFragment)
    fun inject(fragment: ActivityPlayerPageFragment)
}
