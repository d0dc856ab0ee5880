/*
 * Declares methods an injector uses to set up fragments and other screen parts, from onboarding
 * intake steps and challenge tabs to coach client pages and home tabs. Every method that takes an
 * argument is an overload of inject, so Kotlin picks the target at compile time from the
 * argument's declared type. A fragment held as a plain Fragment has to be cast to its own class
 * before the call compiles. The interface holds no state; what each call sets depends on the
 * implementation and is only in place after the call returns.
 */
package velrato.android.virtuagym.data.injection.component

import velrato.android.virtuagym.presentation.screen.onboarding.healthconnect.view.HealthConnectIntakeFragment
import velrato.android.virtuagym.presentation.widget.splashscreen.view.AccessFragment

import velrato.android.virtuagym.presentation.screen.onboarding.coach.view.MyCoachBreadCrumbFragment

import velrato.android.virtuagym.presentation.screen.coach.register.basicinfo.view.RegisterCoachBasicInfoFragment
import velrato.android.virtuagym.presentation.screen.coach.register.survey.view.RegisterCoachSurveyFragment
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.basicinfo.ClientBasicInfoFragment
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.BodyCompositionFragment
import velrato.android.virtuagym.presentation.screen.home.custom.view.ClubBannerItemFragment
import velrato.android.virtuagym.presentation.screen.home.custom.view.CustomHomeScreenFragment
import velrato.android.features.progress.presentation.screen.overview.metrics.view.ProgressMetricsFragment
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.information.ChallengeInformationFragment
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardFragment
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.view.ChallengeUpdatesFragment
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show._page.view.CheckInBarcodeFragment
import velrato.android.virtuagym.presentation.screen.onboarding.gender.view.GenderIntakeFragment
import velrato.android.virtuagym.presentation.screen.onboarding.level.view.LevelIntakeFragment
import velrato.android.virtuagym.presentation.screen.onboarding.height.view.HeightIntakeFragment
import velrato.android.virtuagym.presentation.screen.groupsearch.view.SearchGroupsFragment
import velrato.android.virtuagym.presentation.screen.schedule.webview.ClubFlexibleSchedule
import velrato.android.virtuagym.presentation.screen.schedule.webview.ClubWebSchedule
import velrato.android.virtuagym.presentation.screen.coach.client.account.view.CoachClientAccountFragment
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.CoachClientCoachingFragment
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.view.NoteOverviewFragment
import velrato.android.virtuagym.presentation.screen.coach.client.plan.view.CoachClientPlanFragment
import velrato.android.virtuagym.presentation.screen.coach.client.performance.view.CoachClientPerformanceFragment
import velrato.android.virtuagym.presentation.screen.coach.membership.view.CoachMembershipConfirmationFragment
import velrato.android.virtuagym.presentation.screen.coach.home.clients.view.CoachHomeClientListFragment
import velrato.android.virtuagym.presentation.screen.coach.home.library.view.CoachHomeLibraryFragment
import velrato.android.virtuagym.presentation.screen.coach.home.account.view.CoachHomeAccountFragment
import velrato.android.virtuagym.presentation.screen.coach.home.feed.view.CoachHomeFeedFragment
import velrato.android.virtuagym.presentation.screen.home.myplan.view.HomeMyPlanFragment
import velrato.android.virtuagym.presentation.screen.home.explore.view.HomeExploreFragment

import velrato.android.virtuagym.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderDetailFragment
import velrato.android.virtuagym.presentation.widget.calendar.view.daypager.view.CalendarDayPageFragment
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.view.ActivityCalendarPageFragment
import velrato.android.virtuagym.presentation.screen.home.community.view.HomeCommunityFragment
import velrato.android.virtuagym.presentation.screen.activity.editor.view.ActivityRestSelectionBottomSheetFragment

/**
 * Fragment graph of the app screens, built per fragment from the application component, the
 * fragment module and the library navigation module.
 */
interface FitnessFragmentComponent {

    fun injectNoMembers()
    fun injectNoFields()
    /**
     * CheckInBarcodeFragment sits in a _page package under the barcode screen. Its host
     * CheckInBarcodesActivity has its own named method in the activity interface, so page and host
     * are set up by separate calls.
     */
    fun inject(fragment: CheckInBarcodeFragment)
    /**
     * ClubWebSchedule and ClubFlexibleSchedule are taken under a parameter named schedule. They
     * are distinct overloads, so each must be passed as its own type.
     */
    fun inject(schedule: ClubWebSchedule)
    /**
     * The level, Health Connect, gender and height intake steps each have their own overload. Code
     * that holds them under a shared base type must cast each one before calling.
     */
    fun inject(fragment: LevelIntakeFragment)
    fun inject(fragment: HealthConnectIntakeFragment)
    fun inject(fragment: GenderIntakeFragment)
    fun inject(fragment: HeightIntakeFragment)
    fun injectNoBindings()
    /**
     * The challenge detail tabs for information, leaderboard and updates are separate overloads.
     */
    fun inject(fragment: ChallengeInformationFragment)
    fun inject(fragment: ChallengeLeaderboardFragment)
    fun inject(fragment: ChallengeUpdatesFragment)
    fun injectNoDependencies()
    fun injectNoProviders()
    fun injectNothing()
    fun injectNoState()
    fun injectNoFragmentState()
    fun inject(schedule: ClubFlexibleSchedule)
    fun inject(fragment: SearchGroupsFragment)
    /**
     * CoachMembershipConfirmationFragment is set up here, while CoachMembershipActivity from the
     * same package has a named method in the activity interface.
     */
    fun inject(fragment: CoachMembershipConfirmationFragment)
    /**
     * The coach client pages for account, coaching, notes, plan and performance each have their
     * own overload.
     */
    fun inject(fragment: CoachClientAccountFragment)
    fun inject(fragment: CoachClientCoachingFragment)
    fun inject(fragment: NoteOverviewFragment)
    fun inject(fragment: CoachClientPlanFragment)
    fun inject(fragment: CoachClientPerformanceFragment)
    /**
     * The coach home tabs for the client list, library, account and feed are overloads of inject,
     * selected by each tab's class.
     */
    fun inject(fragment: CoachHomeClientListFragment)

    fun inject(fragment: CoachHomeLibraryFragment)

    fun inject(fragment: CoachHomeAccountFragment)

    fun inject(fragment: CoachHomeFeedFragment)
    /**
     * The member home tabs (my plan, explore, community and me) have overloads spread over this
     * list; HomeMeFragment is written fully qualified.
     */
    fun inject(fragment: HomeMyPlanFragment)
    fun inject(fragment: HomeExploreFragment)
    /**
     * ProgressMetricsFragment comes from the progress feature package and
     * ActivityCalendarPageFragment from the ui.activity package, so this interface depends on
     * those modules' fragment classes.
     */
    fun inject(fragment: ProgressMetricsFragment)
    fun inject(fragment: BodyCompositionFragment)
    fun inject(fragment: WorkoutDetailHeaderDetailFragment)
    fun inject(fragment: CalendarDayPageFragment)
    fun inject(fragment: ActivityCalendarPageFragment)
    /**
     * CustomHomeScreenFragment and ClubBannerItemFragment share the home.custom package, but each
     * has its own overload and needs its own call.
     */
    fun inject(fragment: CustomHomeScreenFragment)
    fun inject(fragment: ClubBannerItemFragment)
    fun inject(fragment: HomeCommunityFragment)
    fun inject(fragment: velrato.android.virtuagym.presentation.screen.home.me.view.HomeMeFragment)
    /**
     * The rest-selection bottom sheet of the activity editor is set up through its own overload,
     * like the other fragments.
     */
    fun inject(fragment: ActivityRestSelectionBottomSheetFragment)
    /**
     * ClientBasicInfoFragment is from the coach client add package, and the two RegisterCoach
     * fragments are from coach registration; each is a separate overload target.
     */
    fun inject(fragment: ClientBasicInfoFragment)
    fun inject(fragment: RegisterCoachBasicInfoFragment)
    fun inject(fragment: RegisterCoachSurveyFragment)
    fun inject(fragment: MyCoachBreadCrumbFragment)
    /**
     * AccessFragment is declared in the widget.splashscreen package rather than a screen package,
     * but it is set up the same way.
     */
    fun inject(fragment: AccessFragment)
    /**
     * NotifyBottomSheetFragment, WeekPagerFragment and ActivityPlayerPageFragment are written
     * fully qualified. Like the rest, each is selected by its declared type.
     */
    fun inject(fragment: velrato.android.virtuagym.presentation.widget.bottomsheet.NotifyBottomSheetFragment)
    fun inject(fragment: velrato.android.virtuagym.presentation.widget.weekpager.WeekPagerFragment)
    fun inject(fragment: velrato.android.virtuagym.presentation.screen.activity.player.view.ActivityPlayerPageFragment)
}
