/*
 * Declares one Unit-returning method per screen activity, each taking that activity as its only
 * argument, so an injector can set up the activity's dependencies. Many methods share the
 * overloaded name inject, and Kotlin picks among them at compile time from the argument's declared
 * type. The others have a per-screen name and must be called by that name. The interface carries
 * no annotation and holds no state, so which members get set, and from where, depends wholly on
 * the implementation; whatever it writes into an activity only exists once the call has returned.
 */
package velrato.android.virtuagym.data.injection.component

import velrato.android.virtuagym.presentation.screen.settings.main.view.SettingsActivity

import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderActivity
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity
import velrato.android.virtuagym.presentation.screen.ant.view.CoachAntSessionActivity
import velrato.android.virtuagym.presentation.screen.access.virtuagym.view.AccessActivity
import velrato.android.virtuagym.presentation.screen.workout.browser.main.view.WorkoutOverviewActivity
import velrato.android.virtuagym.presentation.screen.challenge.overview.view.ChallengeOverviewActivity
import velrato.android.virtuagym.presentation.screen.group.detail.view.GroupDetailActivity
import velrato.android.virtuagym.presentation.screen.cma.customaccess.login.view.CmaCustomLoginActivity
import velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.view.CmaCustomRegistrationActivity
import velrato.android.virtuagym.presentation.screen.group.membersearch.view.GroupMembersActivity

import velrato.android.virtuagym.presentation.screen.coach.client.add.view.AddClientActivity

import velrato.android.virtuagym.presentation.screen.settings.training.view.TrainingSettingsActivity

import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorActivity
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientAdvancedActivity
import velrato.android.virtuagym.presentation.screen.coach.client.select.view.SelectCoachClientActivity
import velrato.android.virtuagym.presentation.screen.workout.history.view.WorkoutHistoryActivity
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity
import velrato.android.virtuagym.presentation.screen.club.detail.view.ClubDetailActivity
import velrato.android.virtuagym.presentation.screen.club.switcher.view.ClubSwitcherActivity
import velrato.android.features.ai_workout_generator.screen.chat.AiWorkoutChatActivity
import velrato.android.virtuagym.presentation.screen.diary.overview.view.DiaryActivity
import velrato.android.virtuagym.presentation.screen.progress.overview.view.ProgressOverviewActivity
import velrato.android.virtuagym.presentation.screen.scanner.QrCaptureActivity
import velrato.android.virtuagym.presentation.screen.workout.schedule.view.ScheduleWorkoutActivity
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientAddressActivity
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientBankActivity
import velrato.android.virtuagym.presentation.screen.coach.client.note.compose.view.ComposeNoteActivity
import velrato.android.virtuagym.presentation.screen.coach.membership.view.CoachMembershipActivity
import velrato.android.visit_history.screen.visits.VisitDetailActivity
import velrato.android.credit_history.screen.credits.CreditDetailActivity
import velrato.android.features.habits.presentation.screen.library.HabitLibraryActivity
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity
import velrato.android.features.habits.presentation.screen.settings.overview.view.HabitSettingsActivity
import velrato.android.features.notifications.presentation.NotificationPermissionActivity
import velrato.android.virtuagym.presentation.screen.onboarding.loading.view.LoadingIntakeActivity
import velrato.android.virtuagym.presentation.screen.onboarding.view.FitnessOnboardingActivity
import velrato.android.virtuagym.presentation.screen.onboarding.view.OnboardingActivity
import velrato.android.virtuagym.presentation.screen.onboarding.pro.view.ProIntakeActivity
import velrato.android.virtuagym.presentation.widget.headerimageview.HeaderImageViewActivity
import velrato.android.virtuagym.presentation.screen.checkinbarcode.create.view.CheckInCheckInBarcodeCreateActivity
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.view.CheckInBarcodesActivity
import velrato.android.virtuagym.presentation.screen.schedule.detail.view.CovidConfirmationActivity
import velrato.android.virtuagym.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.view.EditIntakeActivity
import velrato.android.virtuagym.presentation.screen.coach.client.pro.view.ClubMemberProDetailActivity
import velrato.android.virtuagym.presentation.screen.schedule.webview.FlexibleScheduleWebviewActivity
import velrato.android.virtuagym.presentation.screen.schedule.webview.ScheduleWebviewActivity

import velrato.android.virtuagym.presentation.screen.composepost.view.ComposePostActivity
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.PostDetailActivity
import velrato.android.qr_code_check_in.presentation.screen.view.QrCodeGeneratorActivity
import velrato.android.virtuagym.presentation.screen.measurement.result.view.NeoHealthOnyxMeasurementActivity
import velrato.android.virtuagym.presentation.screen.neohealth.go.setting.view.NeoHealthGoSettingsActivity
import velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.view.NeoHealthOnyxSettingsActivity
import velrato.android.virtuagym.presentation.screen.followers.view.UserFollowersActivity
import velrato.android.virtuagym.presentation.screen.group.overview.view.GroupOverviewActivity
import velrato.android.virtuagym.presentation.screen.groupsearch.view.GroupSearchActivity
import velrato.android.virtuagym.presentation.screen.following.view.UserFollowingsActivity
import velrato.android.virtuagym.presentation.screen.imagezoom.ImageZoomActivity
import velrato.android.virtuagym.presentation.screen.likers.stream.view.StreamItemLikersActivity
import velrato.android.virtuagym.presentation.screen.likers.user.view.UserLikersActivity
import velrato.android.virtuagym.presentation.screen.imagedetail.ImageViewerActivity
import velrato.android.virtuagym.presentation.screen.notificationcenter.view.NotificationCenterActivity
import velrato.android.virtuagym.presentation.screen.privacypolicy.PrivacyPolicyActivity
import velrato.android.virtuagym.presentation.screen.settings.profile.view.FitnessDeleteAccountActivity
import velrato.android.virtuagym.presentation.screen.socialsearch._page.user.view.SearchUsersActivity
import velrato.android.virtuagym.presentation.screen.youtube.YoutubeVideoActivity
import velrato.android.virtuagym.presentation.screen.search.view.ExploreSearchActivity
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity
import velrato.android.virtuagym.presentation.screen.challenge.detail.view.ChallengeDetailActivity
import velrato.android.virtuagym.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity
import velrato.android.virtuagym.presentation.screen.training.summary.view.TrainingSummaryActivity
import velrato.android.virtuagym.presentation.screen.activity.editor.view.ActivityEditorActivity
import velrato.android.virtuagym.presentation.screen.settings.help.view.HelpSettingsActivity
import velrato.android.virtuagym.presentation.screen.settings.profile.view.AccountSettingsActivity
import velrato.android.virtuagym.presentation.screen.settings.privacy.view.UserPrivacySettingsActivity
import velrato.android.virtuagym.presentation.screen.settings.notification.view.NotificationSettingsActivity
import velrato.android.virtuagym.presentation.screen.workout.detail.view.WorkoutDetailActivity
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeActivity
import velrato.android.virtuagym.presentation.screen.activity.detail.view.ActivityDetailActivity
import velrato.android.virtuagym.presentation.screen.progress.graphdetail.view.FitnessProgressTrackerDetailActivity
import velrato.android.virtuagym.presentation.screen.progress.log.FitnessProgressLoggingActivity

/**
 * Activity graph of the app screens. Each inject method fills one activity's fields from the
 * application component, the activity module and the library navigation module.
 */
interface FitnessActivityComponent {
    /**
     * Overload resolution is static. A HabitSettingsDetailActivity held in a variable typed as a
     * plain Activity matches no overload and does not compile, so callers pass the concrete type,
     * for example inject(this) from inside the activity.
     */
    fun inject(activity: HabitSettingsDetailActivity)
    /**
     * If one listed activity ever subclasses another, a call resolves to the overload of the
     * variable's declared type, not of the runtime object.
     */
    fun inject(activity: WorkoutEditorActivity)
    fun inject(activity: WorkoutHistoryActivity)
    /**
     * HabitLibraryActivity comes from the habits feature package, so this interface, and any
     * module compiling it, depends on that feature's classes.
     */
    fun inject(activity: HabitLibraryActivity)
    fun inject(activity: FitnessProgressTrackerDetailActivity)
    /**
     * The logging screen has no inject overload, only this named method. A call
     * inject(loggingActivity) does not compile; the caller must use
     * injectFitnessProgressLoggingActivity.
     */
    fun injectFitnessProgressLoggingActivity(activity: FitnessProgressLoggingActivity)
    fun inject(activity: FitnessDeleteAccountActivity)
    fun inject(activity: NotificationPermissionActivity)
    /**
     * OnboardingActivity and FitnessOnboardingActivity are separate overloads, so each onboarding
     * screen gets only what the implementation of its own method sets.
     */
    fun inject(activity: OnboardingActivity)
    fun inject(activity: FitnessOnboardingActivity)
    fun inject(activity: LoadingIntakeActivity)
    fun inject(activity: ProIntakeActivity)
    /**
     * The habit settings overview uses a named method, while the habit settings detail screen uses
     * inject. The two screens are therefore set up through differently named calls.
     */
    fun injectHabitSettingsActivity(activity: HabitSettingsActivity)
    /**
     * Parameter names such as instance, obj and activity vary from method to method. They only
     * matter to callers that use named arguments; positional calls ignore them.
     */
    fun injectCovidConfirmation(instance: CovidConfirmationActivity)
    fun injectScheduleEventDetailActivity(activity: ScheduleEventDetailActivity)
    fun injectEditIntake(instance: EditIntakeActivity)
    /**
     * The type is written fully qualified instead of imported. It is the same class reference
     * either way and yields an ordinary inject overload for EditMedicalInfoActivity.
     */
    fun inject(obj: velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.view.EditMedicalInfoActivity)
    fun injectClubMemberProDetailActivity(activity: ClubMemberProDetailActivity)
    /**
     * ScheduleWebviewActivity and FlexibleScheduleWebviewActivity have separate named methods. An
     * instance of one can only be passed to the other's method if it is a subtype of that method's
     * parameter type.
     */
    fun injectScheduleWebview(instance: ScheduleWebviewActivity)
    fun inject(activity: GroupSearchActivity)
    fun inject(activity: CheckInCheckInBarcodeCreateActivity)
    fun injectFlexibleScheduleWebviewActivity(obj: FlexibleScheduleWebviewActivity)
    fun injectCheckInBarcodesActivity(activity: CheckInBarcodesActivity)
    fun injectEditClientAddressActivity(activity: EditClientAddressActivity)
    fun injectEditClientBankActivity(activity: EditClientBankActivity)
    fun injectCoachMembershipActivity(activity: CoachMembershipActivity)
    fun injectClubDetailActivity(clubDetailActivity: ClubDetailActivity)
    fun injectClubSwitcherActivity(activity: ClubSwitcherActivity)
    /**
     * The coach club switcher has its own method beside injectClubSwitcherActivity. Which of the
     * two a screen can call follows from its declared type, because Kotlin checks the argument
     * against the parameter at compile time.
     */
    fun injectCoachClubSwitcherActivity(coachClubSwitcherActivity: velrato.android.virtuagym.presentation.screen.coach.clubswitcher.view.CoachClubSwitcherActivity)

    /**
     * VisitDetailActivity and CreditDetailActivity come from the visit_history and credit_history
     * packages, so those modules' activities are also set up through this interface.
     */
    fun injectVisitDetailActivity(activity: VisitDetailActivity)
    fun injectCreditDetailActivity(activity: CreditDetailActivity)
    fun injectUserFollowingsActivity(activity: UserFollowingsActivity)
    fun injectImageZoomActivity(activity: ImageZoomActivity)
    fun injectImageViewerActivity(activity: ImageViewerActivity)
    fun injectPrivacyPolicyActivity(activity: PrivacyPolicyActivity)
    fun injectStreamItemLikersActivity(activity: StreamItemLikersActivity)
    fun injectUserFollowersActivity(userFollowersActivity: UserFollowersActivity)
    fun injectComposePostActivity(composePostActivity: ComposePostActivity)
    /**
     * UserProfileActivity and EditProfileActivity are inject overloads with fully qualified types.
     * Importing either would not change which overload a call resolves to.
     */
    fun inject(activity: velrato.android.virtuagym.presentation.screen.profile.UserProfileActivity)
    fun inject(activity: velrato.android.virtuagym.presentation.screen.profile.edit.EditProfileActivity)
    fun inject(activity: PostDetailActivity)
    fun inject(activity: QrCodeGeneratorActivity)
    /**
     * The three NeoHealth screens (Onyx measurement, Go settings and Onyx settings) are each a
     * separate inject overload, so each must be passed under its own type.
     */
    fun inject(activity: NeoHealthOnyxMeasurementActivity)

    fun inject(activity: NeoHealthGoSettingsActivity)

    fun inject(activity: NeoHealthOnyxSettingsActivity)
    fun injectComposeNoteActivity(composeNoteActivity: ComposeNoteActivity)
    /**
     * The coach finder overview, coach detail and professional profile editor are reached through
     * fully qualified inject overloads.
     */
    fun inject(activity: velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.view.CoachOverviewActivity)
    fun inject(activity: velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.view.CoachDetailActivity)
    fun inject(activity: velrato.android.virtuagym.presentation.screen.coach.professionalprofile.view.ProfessionalProfileEditorActivity)
    fun injectUserLikersActivity(userLikersActivity: UserLikersActivity)
    fun injectGroupOverviewActivity(groupOverviewActivity: GroupOverviewActivity)
    fun injectHeaderImageViewActivity(headerImageViewActivity: HeaderImageViewActivity)
    fun injectSearchUsersActivity(activity: SearchUsersActivity)
    fun injectNotificationCenterActivity(notificationCenterActivity: NotificationCenterActivity)
    fun injectExploreSearchActivity(obj: ExploreSearchActivity)
    fun injectYoutubeVideoActivity(obj: YoutubeVideoActivity)
    fun injectTrainingDetailsActivity(obj: TrainingDetailsActivity)
    fun injectDiaryActivity(diaryActivity: DiaryActivity)
    fun injectChallengeDetailActivity(activity: ChallengeDetailActivity)
    fun injectTrainingDetailsOnboardingActivity(trainingDetailsOnboardingActivity: TrainingDetailsOnboardingActivity)
    /**
     * QrCaptureActivity is in the scanner package, while QrCodeGeneratorActivity comes from the
     * qr_code_check_in package. The two have separate methods, one named and one an inject
     * overload.
     */
    fun injectQrCaptureActivity(activity: QrCaptureActivity)
    /**
     * AiWorkoutChatActivity is the only type here from the ai_workout_generator feature package.
     */
    fun injectAiWorkoutChatActivity(activity: AiWorkoutChatActivity)
    fun injectProgressOverviewActivity(activity: ProgressOverviewActivity)
    fun inject(activity: ScheduleWorkoutActivity)
    fun inject(activity: WorkoutDetailActivity)
    fun inject(activity: ActivityDetailActivity)
    /**
     * HomeActivity and CoachHomeActivity have separate named methods. The coach home screen must
     * call injectCoachHomeActivity, since injectHomeActivity accepts only HomeActivity and its
     * subtypes.
     */
    fun injectHomeActivity(homeActivity: HomeActivity)

    fun injectCoachHomeActivity(activity: CoachHomeActivity)
    fun inject(activity: TrainingSummaryActivity)
    fun inject(activity: ActivityEditorActivity)
    /**
     * Among the screens in the activity packages, only the player uses a named method;
     * ActivityEditorActivity and ActivityDetailActivity use inject.
     */
    fun injectActivityPlayerActivity(activity: velrato.android.virtuagym.presentation.screen.activity.player.view.ActivityPlayerActivity)
    /**
     * The help, account, privacy and notification settings screens share the name inject, so the
     * compiler tells them apart only by their argument types.
     */
    fun inject(activity: HelpSettingsActivity)
    fun inject(activity: AccountSettingsActivity)
    fun inject(activity: UserPrivacySettingsActivity)
    fun inject(activity: NotificationSettingsActivity)
    fun inject(activity: SelectCoachClientActivity)
    fun inject(activity: EditClientAdvancedActivity)
    /**
     * Coach client detail and basic-info editing use fully qualified inject overloads, while the
     * client address and bank editors use named methods.
     */
    fun inject(activity: velrato.android.virtuagym.presentation.screen.coach.client.detail.view.CoachClientDetailActivity)
    fun inject(activity: velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientBasicInfoActivity)
    fun inject(activity: ConnectionOverviewActivity)
    fun inject(activity: TrainingSettingsActivity)
    fun inject(activity: AddClientActivity)
    /**
     * CmaAccessActivity and AccessActivity sit in different access packages and have separate
     * named methods, each taking a parameter called instance.
     */
    fun injectCmaAccess(instance: CmaAccessActivity)
    fun injectAccess(instance: AccessActivity)
    fun injectWorkoutOverviewActivity(workoutOverviewActivity: WorkoutOverviewActivity)
    fun inject(activity: ChallengeOverviewActivity)
    fun injectClubFinderActivity(obj: ClubFinderActivity)
    fun inject(activity: SettingsActivity)
    fun inject(activity: GroupDetailActivity)
    fun injectGroupMembersActivity(activity: GroupMembersActivity)
    /**
     * The custom login screen uses inject, while the registration screen from the same
     * cma.customaccess package uses injectCmaCustomRegistrationActivity. The calls for the two
     * screens therefore differ in name.
     */
    fun inject(activity: CmaCustomLoginActivity)
    fun injectCmaCustomRegistrationActivity(obj: CmaCustomRegistrationActivity)
    fun inject(activity: CoachAntSessionActivity)
    /**
     * CoachOnboardingActivity is written fully qualified. As an inject overload, it is chosen like
     * the rest by the argument's compile-time type.
     */
    fun inject(activity: velrato.android.virtuagym.presentation.screen.coach.register.main.view.CoachOnboardingActivity)
}
