/*
 * Declares the Dagger graph that gives screen activities their dependencies. Dagger writes an
 * implementation of this interface at build time. It draws bindings from the provision methods of
 * ApplicationComponent and from the two listed modules. Each method takes one activity and returns
 * nothing, which Dagger treats as members injection: it sets that activity's @Inject fields and
 * calls its @Inject methods, including members declared in its supertypes. A caller first builds a
 * component instance with an ApplicationComponent supplied. It then calls the method for its own
 * activity type before reading any injected field. A missing binding fails the build, not the
 * running app.
 */
package velrato.android.virtuagym.data.injection.component

import dagger.Component
import velrato.android.common.injection.component.ApplicationComponent
import velrato.android.common.injection.module.app.AppActivityModule
import velrato.android.common.presentation.screen.adminsettings.AdminSettingsActivity
import velrato.android.common.presentation.screen.devsettings.view.DevSettingsActivity
import velrato.android.common.presentation.screen.grantaccess.view.GrantAccessSettingsActivity
import velrato.android.common.presentation.screen.pro.features.view.ProFeaturesActivity
import velrato.android.common.presentation.screen.pro.pricing.view.ProPricingActivity
import velrato.android.common.presentation.screen.webpage.view.WebPageActivity
import velrato.android.credit_history.screen.credits.CreditDetailActivity
import velrato.android.features.ai_workout_generator.screen.chat.AiWorkoutChatActivity
import velrato.android.features.habits.presentation.screen.detail.HabitDetailActivity
import velrato.android.features.habits.presentation.screen.library.HabitLibraryActivity
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity
import velrato.android.features.habits.presentation.screen.settings.overview.view.HabitSettingsActivity
import velrato.android.features.heartrate.presentation.widget.FitzoneWebPageActivity
import velrato.android.features.notifications.presentation.NotificationPermissionActivity
import velrato.android.features.progress.presentation.screen.detail.view.ProgressTrackerDetailActivity
import velrato.android.features.progress.presentation.screen.log.view.ProgressLoggingActivity
import velrato.android.features.progress.presentation.screen.selector.view.ProgressMetricsSelectorActivity
import velrato.android.features.vod.presentation.screen.detail.view.VideoWorkoutDetailActivity
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutOverviewActivity
import velrato.android.qr_code_check_in.presentation.screen.view.QrCodeGeneratorActivity
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserActivity
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryActivity
import velrato.android.ui.activity.presentation.screen.training.gpsmap.view.GpsMapActivity
import velrato.android.ui.activity.presentation.screen.training.gpstracking.view.GpsTrackerActivity
import velrato.android.virtuagym.data.injection.module.FitnessLibraryNavigationModule
import velrato.android.virtuagym.presentation.base.BaseFragmentActivity
import velrato.android.virtuagym.presentation.base.FitnessBaseActivity
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity
import velrato.android.virtuagym.presentation.screen.access.virtuagym.view.AccessActivity
import velrato.android.virtuagym.presentation.screen.activity.detail.view.ActivityDetailActivity
import velrato.android.virtuagym.presentation.screen.activity.editor.view.ActivityEditorActivity
import velrato.android.virtuagym.presentation.screen.activity.instructions.view.ActivityInstructionsActivity
import velrato.android.virtuagym.presentation.screen.activity.player.view.ActivityPlayerActivity
import velrato.android.virtuagym.presentation.screen.ant.view.CoachAntSessionActivity
import velrato.android.virtuagym.presentation.screen.challenge.detail.view.ChallengeDetailActivity
import velrato.android.virtuagym.presentation.screen.challenge.overview.view.ChallengeOverviewActivity
import velrato.android.virtuagym.presentation.screen.checkinbarcode.create.view.CheckInCheckInBarcodeCreateActivity
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.view.CheckInBarcodesActivity
import velrato.android.virtuagym.presentation.screen.club.detail.view.ClubDetailActivity
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderActivity
import velrato.android.virtuagym.presentation.screen.club.switcher.view.ClubSwitcherActivity
import velrato.android.virtuagym.presentation.screen.cma.customaccess.login.view.CmaCustomLoginActivity
import velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.view.CmaCustomRegistrationActivity
import velrato.android.virtuagym.presentation.screen.coach.access.view.CoachingAccessActivity
import velrato.android.virtuagym.presentation.screen.coach.client.activate.ActivateCoachClientWebViewActivity
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.AddClientActivity
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.view.EditIntakeActivity
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.view.EditMedicalInfoActivity
import velrato.android.virtuagym.presentation.screen.coach.client.detail.view.CoachClientDetailActivity
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientAddressActivity
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientAdvancedActivity
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientBankActivity
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientBasicInfoActivity
import velrato.android.virtuagym.presentation.screen.coach.client.note.compose.view.ComposeNoteActivity
import velrato.android.virtuagym.presentation.screen.coach.client.pro.view.ClubMemberProDetailActivity
import velrato.android.virtuagym.presentation.screen.coach.client.select.view.SelectCoachClientActivity
import velrato.android.virtuagym.presentation.screen.coach.clubswitcher.view.CoachClubSwitcherActivity
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeActivity
import velrato.android.virtuagym.presentation.screen.coach.membership.view.CoachMembershipActivity
import velrato.android.virtuagym.presentation.screen.coach.professionalprofile.view.ProfessionalProfileEditorActivity
import velrato.android.virtuagym.presentation.screen.coach.register.main.view.CoachOnboardingActivity
import velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.view.CoachDetailActivity
import velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.view.CoachOverviewActivity
import velrato.android.virtuagym.presentation.screen.composepost.view.ComposePostActivity
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity
import velrato.android.virtuagym.presentation.screen.diary.overview.view.DiaryActivity
import velrato.android.virtuagym.presentation.screen.followers.view.UserFollowersActivity
import velrato.android.virtuagym.presentation.screen.following.view.UserFollowingsActivity
import velrato.android.virtuagym.presentation.screen.group.detail.view.GroupDetailActivity
import velrato.android.virtuagym.presentation.screen.group.membersearch.view.GroupMembersActivity
import velrato.android.virtuagym.presentation.screen.group.overview.view.GroupOverviewActivity
import velrato.android.virtuagym.presentation.screen.groupsearch.view.GroupSearchActivity
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity
import velrato.android.virtuagym.presentation.screen.imagedetail.ImageViewerActivity
import velrato.android.virtuagym.presentation.screen.imagezoom.ImageZoomActivity
import velrato.android.virtuagym.presentation.screen.likers.stream.view.StreamItemLikersActivity
import velrato.android.virtuagym.presentation.screen.likers.user.view.UserLikersActivity
import velrato.android.virtuagym.presentation.screen.measurement.measure.view.NeoHealthOnyxMeasureActivity
import velrato.android.virtuagym.presentation.screen.measurement.result.view.NeoHealthOnyxMeasurementActivity
import velrato.android.virtuagym.presentation.screen.myplan.view.MyPlanActivity
import velrato.android.virtuagym.presentation.screen.neohealth.go.setting.view.NeoHealthGoSettingsActivity
import velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.view.NeoHealthOnyxSettingsActivity
import velrato.android.virtuagym.presentation.screen.neohealth.pulse.setting.view.OpenBluetoothDeviceSettingsActivity
import velrato.android.virtuagym.presentation.screen.notificationcenter.view.NotificationCenterActivity
import velrato.android.virtuagym.presentation.screen.onboarding.habit.view.HabitIntakeActivity
import velrato.android.virtuagym.presentation.screen.onboarding.loading.view.LoadingIntakeActivity
import velrato.android.virtuagym.presentation.screen.onboarding.pro.view.ProIntakeActivity
import velrato.android.virtuagym.presentation.screen.onboarding.view.FitnessOnboardingActivity
import velrato.android.virtuagym.presentation.screen.onboarding.view.OnboardingActivity
import velrato.android.virtuagym.presentation.screen.privacypolicy.PrivacyPolicyActivity
import velrato.android.virtuagym.presentation.screen.pro.club.BecomeProPlatformActivity
import velrato.android.virtuagym.presentation.screen.profile.UserProfileActivity
import velrato.android.virtuagym.presentation.screen.profile.edit.EditProfileActivity
import velrato.android.virtuagym.presentation.screen.progress.graphdetail.view.FitnessProgressTrackerDetailActivity
import velrato.android.virtuagym.presentation.screen.progress.log.FitnessProgressLoggingActivity
import velrato.android.virtuagym.presentation.screen.progress.overview.view.ProgressOverviewActivity
import velrato.android.virtuagym.presentation.screen.scanner.QrCaptureActivity
import velrato.android.virtuagym.presentation.screen.schedule.detail.view.CovidConfirmationActivity
import velrato.android.virtuagym.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity
import velrato.android.virtuagym.presentation.screen.schedule.overview.view.ScheduleActivity
import velrato.android.virtuagym.presentation.screen.schedule.webview.FlexibleScheduleWebviewActivity
import velrato.android.virtuagym.presentation.screen.schedule.webview.ScheduleWebviewActivity
import velrato.android.virtuagym.presentation.screen.search.view.ExploreSearchActivity
import velrato.android.virtuagym.presentation.screen.settings.help.view.HelpSettingsActivity
import velrato.android.virtuagym.presentation.screen.settings.main.view.SettingsActivity
import velrato.android.virtuagym.presentation.screen.settings.notification.view.NotificationSettingsActivity
import velrato.android.virtuagym.presentation.screen.settings.privacy.view.UserPrivacySettingsActivity
import velrato.android.virtuagym.presentation.screen.settings.profile.view.AccountSettingsActivity
import velrato.android.virtuagym.presentation.screen.settings.profile.view.FitnessDeleteAccountActivity
import velrato.android.virtuagym.presentation.screen.settings.training.view.TrainingSettingsActivity
import velrato.android.virtuagym.presentation.screen.socialsearch._page.user.view.SearchUsersActivity
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.PostDetailActivity
import velrato.android.virtuagym.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity
import velrato.android.virtuagym.presentation.screen.training.summary.view.TrainingSummaryActivity
import velrato.android.virtuagym.presentation.screen.workout.browser.main.view.WorkoutOverviewActivity
import velrato.android.virtuagym.presentation.screen.workout.detail.view.WorkoutDetailActivity
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorActivity
import velrato.android.virtuagym.presentation.screen.workout.history.view.WorkoutHistoryActivity
import velrato.android.virtuagym.presentation.screen.workout.schedule.view.ScheduleWorkoutActivity
import velrato.android.virtuagym.presentation.screen.youtube.YoutubeVideoActivity
import velrato.android.virtuagym.presentation.widget.headerimageview.HeaderImageViewActivity
import velrato.android.visit_history.screen.visits.VisitDetailActivity

/**
 * Activity graph of the app screens. Each inject method fills one activity's fields from the
 * application component, the activity module and the library navigation module.
 */
@Component(dependencies = [ApplicationComponent::class], modules = [AppActivityModule::class, FitnessLibraryNavigationModule::class])
interface FitnessActivityComponent {

    /**
     * Dagger matches these methods by signature alone: one parameter and a Unit return. The method
     * name and the parameter name play no part, which is why forms such as injectX, inject and
     * injectCmaAccess sit side by side below. Renaming a method affects only its callers. Changing
     * its parameter type changes which members get injected.
     */
    fun injectScheduleWorkoutActivity(activity: ScheduleWorkoutActivity)
    fun injectCoachDetailActivity(activity: CoachDetailActivity)
    fun injectBecomeProPlatformActivity(activity: BecomeProPlatformActivity)
    fun injectGpsTrackerActivity(activity: GpsTrackerActivity)
    fun injectUserFollowingsActivity(activity: UserFollowingsActivity)
    fun injectProIntakeActivity(activity: ProIntakeActivity)
    fun injectFitnessOnboardingActivity(activity: FitnessOnboardingActivity)
    fun injectAiWorkoutChatActivity(activity: AiWorkoutChatActivity)
    fun injectVisitDetailActivity(activity: VisitDetailActivity)
    fun injectSelectCoachClientActivity(activity: SelectCoachClientActivity)
    fun injectProgressMetricsSelectorActivity(activity: ProgressMetricsSelectorActivity)
    fun injectCoachingAccessActivity(activity: CoachingAccessActivity)
    fun injectImageZoomActivity(activity: ImageZoomActivity)
    fun injectEditClientAdvancedActivity(activity: EditClientAdvancedActivity)
    fun injectBaseFragmentActivity(activity: BaseFragmentActivity)
    fun injectImageViewerActivity(activity: ImageViewerActivity)
    fun injectDevSettingsActivity(activity: DevSettingsActivity)
    fun injectEditClientAddressActivity(activity: EditClientAddressActivity)
    fun injectActivityEditorActivity(activity: ActivityEditorActivity)
    fun injectPrivacyPolicyActivity(activity: PrivacyPolicyActivity)
    fun injectVideoWorkoutDetailActivity(activity: VideoWorkoutDetailActivity)
    fun injectChallengeDetailActivity(activity: ChallengeDetailActivity)
    fun injectClubSwitcherActivity(activity: ClubSwitcherActivity)
    fun injectGroupMembersActivity(activity: GroupMembersActivity)
    fun injectAdminSettingsActivity(activity: AdminSettingsActivity)
    fun injectActivityPlayerActivity(activity: ActivityPlayerActivity)
    fun injectNeoHealthOnyxMeasurementActivity(activity: NeoHealthOnyxMeasurementActivity)
    fun injectHelpSettingsActivity(activity: HelpSettingsActivity)
    fun injectFitzoneWebPageActivity(activity: FitzoneWebPageActivity)
    fun injectAddClientActivity(activity: AddClientActivity)
    fun injectScheduleActivity(activity: ScheduleActivity)
    fun injectGpsMapActivity(activity: GpsMapActivity)
    fun injectStreamItemLikersActivity(activity: StreamItemLikersActivity)
    fun injectWebPageActivity(activity: WebPageActivity)
    fun injectGrantAccessSettingsActivity(activity: GrantAccessSettingsActivity)
    fun injectScheduleEventDetailActivity(activity: ScheduleEventDetailActivity)
    fun injectCoachMembershipActivity(activity: CoachMembershipActivity)
    fun injectUserProfileActivity(activity: UserProfileActivity)
    /**
     * From here on, parameters are named instance, then later obj or after the screen. The
     * implementation overrides each method by its signature, so these names carry no meaning and
     * can differ without any effect.
     */
    fun injectProfessionalProfileEditor(instance: ProfessionalProfileEditorActivity)
    fun injectCmaAccess(instance: CmaAccessActivity)
    fun injectHabitIntake(instance: HabitIntakeActivity)
    fun injectVideoWorkoutOverview(instance: VideoWorkoutOverviewActivity)
    fun injectEditIntake(instance: EditIntakeActivity)
    fun injectCovidConfirmation(instance: CovidConfirmationActivity)
    fun injectAccess(instance: AccessActivity)
    fun injectScheduleWebview(instance: ScheduleWebviewActivity)
    fun inject(activity: FitnessProgressLoggingActivity)
    fun inject(activity: ProgressTrackerDetailActivity)
    fun inject(activity: NotificationPermissionActivity)
    fun inject(activity: TrainingSummaryActivity)
    fun inject(activity: NotificationSettingsActivity)
    fun inject(activity: ActivityInstructionsActivity)
    /**
     * This overload fills only what FitnessBaseActivity and its supertypes declare. A call made
     * with this from inside that base class has the static type FitnessBaseActivity, so it lands
     * here whatever the runtime screen is. A subclass that relies only on such a call gets no
     * injection of the fields it declares itself.
     */
    fun inject(activity: FitnessBaseActivity)
    fun inject(activity: ProgressOverviewActivity)
    fun inject(activity: ActivityBrowserActivity)
    fun inject(activity: ProFeaturesActivity)
    fun inject(activity: HabitSettingsDetailActivity)
    fun inject(activity: ActivityDetailActivity)
    fun inject(activity: NeoHealthOnyxSettingsActivity)
    /**
     * Each call sets the fields again and does not check whether they were set before. A second
     * call replaces the earlier values, and for unscoped bindings the new values are new
     * instances. Fields stay unset until the call returns, so the call must come before any code
     * that reads them.
     */
    fun injectNotificationCenterActivity(notificationCenterActivity: NotificationCenterActivity)
    fun injectTrainingSettingsActivity(trainingSettingsActivity: TrainingSettingsActivity)
    fun injectActivityHistoryActivity(activityHistoryActivity: ActivityHistoryActivity)
    fun injectWorkoutOverviewActivity(workoutOverviewActivity: WorkoutOverviewActivity)
    fun injectHabitDetailActivity(habitDetailActivity: HabitDetailActivity)
    fun injectProgressLoggingActivity(progressLoggingActivity: ProgressLoggingActivity)
    fun injectConnectionOverviewActivity(connectionOverviewActivity: ConnectionOverviewActivity)
    fun injectGroupOverviewActivity(groupOverviewActivity: GroupOverviewActivity)
    fun injectMyPlanActivity(myPlanActivity: MyPlanActivity)
    fun injectClubDetailActivity(clubDetailActivity: ClubDetailActivity)
    fun injectHeaderImageViewActivity(headerImageViewActivity: HeaderImageViewActivity)
    fun inject(activity: GroupSearchActivity)
    fun inject(activity: QrCodeGeneratorActivity)
    fun inject(activity: CheckInCheckInBarcodeCreateActivity)
    fun inject(activity: FitnessDeleteAccountActivity)
    fun inject(activity: HabitLibraryActivity)
    fun inject(activity: PostDetailActivity)
    fun inject(activity: CoachClientDetailActivity)
    fun inject(activity: GroupDetailActivity)
    fun inject(activity: ChallengeOverviewActivity)
    fun inject(activity: EditClientBasicInfoActivity)
    /**
     * Only the provision methods that ApplicationComponent itself declares count as bindings here.
     * Bindings that live in that component's own modules but are not exposed by one of its methods
     * are invisible to this graph. A type an activity needs from the application side must
     * therefore be exposed there first. A qualifier on the injected field must also match the
     * qualifier on the exposing method.
     */
    fun injectClubFinderActivity(obj: ClubFinderActivity)
    fun injectCoachAntSessionActivity(obj: CoachAntSessionActivity)
    fun injectCmaCustomRegistrationActivity(obj: CmaCustomRegistrationActivity)
    fun injectCoachOverviewActivity(obj: CoachOverviewActivity)
    fun injectEditMedicalInfoActivity(obj: EditMedicalInfoActivity)
    fun injectExploreSearchActivity(obj: ExploreSearchActivity)
    fun injectFitnessProgressTrackerDetailActivity(obj: FitnessProgressTrackerDetailActivity)
    fun injectFlexibleScheduleWebviewActivity(obj: FlexibleScheduleWebviewActivity)
    fun injectSettingsActivity(obj: SettingsActivity)
    fun injectTrainingDetailsActivity(obj: TrainingDetailsActivity)
    fun injectYoutubeVideoActivity(obj: YoutubeVideoActivity)
    /**
     * The interface carries no scope annotation. Unscoped bindings from AppActivityModule and
     * FitnessLibraryNavigationModule are created fresh on every request. Two activities injected
     * from one component instance therefore each get their own object for those bindings. Whatever
     * ApplicationComponent hands back is governed by that component, not by this one.
     */
    fun injectUserFollowersActivity(userFollowersActivity: UserFollowersActivity)
    fun injectCoachOnboardingActivity(coachOnboardingActivity: CoachOnboardingActivity)
    fun injectComposePostActivity(composePostActivity: ComposePostActivity)
    fun injectComposeNoteActivity(composeNoteActivity: ComposeNoteActivity)
    fun injectOnboardingActivity(onboardingActivity: OnboardingActivity)
    fun injectUserLikersActivity(userLikersActivity: UserLikersActivity)
    fun injectWorkoutDetailActivity(workoutDetailActivity: WorkoutDetailActivity)
    fun injectProPricingActivity(proPricingActivity: ProPricingActivity)
    fun injectDiaryActivity(diaryActivity: DiaryActivity)
    fun injectOpenBluetoothDeviceSettingsActivity(openBluetoothDeviceSettingsActivity: OpenBluetoothDeviceSettingsActivity)
    /**
     * The interface declares no provision methods, so no code can pull an object straight out of
     * this graph. The only way to use its bindings is to pass an activity into one of these
     * methods.
     */
    fun injectWorkoutEditorActivity(workoutEditorActivity: WorkoutEditorActivity)
    fun injectLoadingIntakeActivity(loadingIntakeActivity: LoadingIntakeActivity)
    fun injectCoachClubSwitcherActivity(coachClubSwitcherActivity: CoachClubSwitcherActivity)
    fun injectEditProfileActivity(editProfileActivity: EditProfileActivity)
    fun injectNeoHealthOnyxMeasureActivity(neoHealthOnyxMeasureActivity: NeoHealthOnyxMeasureActivity)
    fun injectTrainingDetailsOnboardingActivity(trainingDetailsOnboardingActivity: TrainingDetailsOnboardingActivity)
    /**
     * The component keeps no reference to an activity after injecting it. For unscoped module
     * bindings, one shared component and a fresh component per screen therefore yield the same
     * kind of result: new objects on each call.
     */
    fun injectAccountSettingsActivity(accountSettingsActivity: AccountSettingsActivity)
    fun injectCreditDetailActivity(creditDetailActivity: CreditDetailActivity)
    fun injectHomeActivity(homeActivity: HomeActivity)
    fun injectWorkoutHistoryActivity(workoutHistoryActivity: WorkoutHistoryActivity)
    fun injectHabitSettingsActivity(activity: HabitSettingsActivity)
    fun injectNeoHealthGoSettingsActivity(activity: NeoHealthGoSettingsActivity)
    fun injectActivateCoachClientWebViewActivity(activity: ActivateCoachClientWebViewActivity)
    fun injectCoachHomeActivity(activity: CoachHomeActivity)
    fun injectCheckInBarcodesActivity(activity: CheckInBarcodesActivity)
    fun injectEditClientBankActivity(activity: EditClientBankActivity)
    fun injectCmaCustomLoginActivity(activity: CmaCustomLoginActivity)
    fun injectUserPrivacySettingsActivity(activity: UserPrivacySettingsActivity)
    fun injectQrCaptureActivity(activity: QrCaptureActivity)
    fun injectSearchUsersActivity(activity: SearchUsersActivity)
    /**
     * Removing a method whose name is unique, such as this one, turns every call to it into a
     * build error. Removing one of the overloads named inject is quieter. If the screen extends a
     * class that still has an inject overload, callers resolve to that overload and still compile,
     * and the screen's own fields are left unset at runtime.
     */
    fun injectClubMemberProDetailActivity(activity: ClubMemberProDetailActivity)
}
