/*
 * Drives the coach's client detail screen. It fills the view with the selected client's status,
 * picture, name, age, gender, contact options and main goal, builds the floating navigation menu
 * from club features, uploads a new profile picture and reports the shown tab to analytics.
 * attachView has to run first, because it sets view and navigationItems, which most other methods
 * read. It also starts the selected client's sync, and a successful sync reloads the client and
 * goal through loadMainGoal. Rx results go into subscriptions, which onPause clears.
 * messageOptions is rebuilt on each client load and only gets its intents in sendMessage.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter

import android.content.Intent
import android.net.Uri
import android.content.pm.PackageManager
import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.image.BitmapResizer
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.domain.sync.worker.SyncType
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.ExtensionsUtils
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coach.client.detail.model.MemberPictureInteractor
import velrato.android.virtuagym.presentation.screen.coach.client.detail.model.MessageOption
import velrato.android.virtuagym.presentation.screen.coach.client.goal.CoachClientGoalInteractor
import velrato.android.virtuagym.presentation.screen.home.overview.model.NavigationFabInteractor
import velrato.android.virtuagym.presentation.screen.home.overview.model.NavigationItem
import velrato.android.virtuagym.presentation.widget.imagepicker.ImagePickerController
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.common.extensions.applySchedulers
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutContentType
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutOverviewActivity
import velrato.android.virtuagym.presentation.screen.workout.browser.main.view.WorkoutOverviewActivity
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

@StabilityInferred(parameters = 0)
class CoachClientDetailPresenter @Inject constructor() : ScreenPresenter(), ImagePickerController.ActivityStarter {
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var imagePickerController: ImagePickerController
    /**
     * Used as the lifecycle owner when observing sync work, and as the context for the overview
     * intents and the video title string.
     */
    @Inject lateinit var activity: AppCompatActivity
    @Inject lateinit var bitmapResizer: BitmapResizer
    @Inject lateinit var memberPictureInteractor: MemberPictureInteractor
    @Inject lateinit var memberPermissionsRepository: MemberPermissionsRepository
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var coachClientGoalInteractor: CoachClientGoalInteractor
    @Inject lateinit var coachClientRepository: CoachClientRepository
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var navigationFabInteractor: NavigationFabInteractor
    @Inject lateinit var syncWorkerManager: SyncWorkerManager

    /**
     * Assigned in attachView; because it is lateinit, any view call made before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: View

    /**
     * Stays null until a client load emits a non-null member; while it is null, sendMessage does
     * nothing.
     */
    var selectedClient: CoachClient? = null
    /**
     * A lateinit set in attachView, so toggling the menu before attachView throws.
     */
    lateinit var navigationItems: ArrayList<NavigationItem>
    var streamItems: List<StreamItem> = ArrayList()
    /**
     * Replaced by a new list on each client load, so options from an earlier load never carry
     * over; the order is always EMAIL, CALL, TEXT, WHATSAPP, with absent ones skipped.
     */
    var messageOptions = ArrayList<MessageOption>()
    /**
     * clear() in onPause unsubscribes everything held but keeps the composite usable, so onResume
     * can add new subscriptions.
     */
    val subscriptions = CompositeSubscription()
    /**
     * Read by trackSelectedTab, where any value outside 0 to 3 (for example 4 or -1) counts as the
     * account tab.
     */
    var selectedTabIndex: Int = 0
    var navigationMenuOpen: Boolean = false
    /**
     * The package looked up through PackageManager and set on the chat intent, so that intent
     * opens only that app.
     */
    val whatsAppPackageName = "com.whatsapp"

    @Inject
    lateinit var externalActionHandler: ExternalActionHandler

    @Inject lateinit var navigator: Navigator

    interface View {
        fun showNoMainGoal()
        fun setProfileImage(profileImage: String)
        fun setName(name: String)
        fun setAge(age: String)
        fun setGender(gender: Gender)
        fun showInactiveStatus()
        fun showActiveStatus()
        fun showMainGoal(goalName: String)
        fun hideFabButton()
        fun showFabButton()
        fun getPackageManager(): PackageManager
        fun showNavigationItems(navigationItems: ArrayList<NavigationItem>)
        fun showPremiumUpsell()
        fun showEmpty()
        fun hideNavigationMenu()
        fun shouldShowClientInvitation(): Boolean
        fun getSelectedDay(): Timestamp?
        fun showClientInvitation(firstname: String, email: String)
        fun showLoading()
        fun finishWithStreamItems()
        fun showImagePickOptions()
        fun hideSyncProgress()
        fun showSyncError()
        fun startActivityForResult(intent: Intent, requestCode: Int)
        fun showOptions(options: ArrayList<MessageOption>)
        fun showSyncStarted()
        fun showSyncSuccess()
        fun showNoMessageOptions()
        fun showInitialState()
        fun openEditClient()
        fun showNoNetworkError()
    }

    /**
     * Resizes the picked bitmap, uploads it and then reloads the client so the new picture URL
     * reaches the view; its subscription sits in the presenter's composite, so a pause drops the
     * reload callback.
     */
    class ImageListener(private val presenter: CoachClientDetailPresenter) : ImagePickerController.Listener {
        override fun onImageRetrieved(bitmap: Bitmap) {
            val resizedBitmap = presenter.bitmapResizer.resize(bitmap)
            val subscription = RxJavaExtensionsUtils.subscribeWith(presenter.memberPictureInteractor.uploadProfileImage(resizedBitmap)) {
                presenter.loadSelectedClientData()
            }
            presenter.subscriptions.add(subscription)
        }

        override fun onCancelled() {
            // Nothing to do here.
        }
    }

    fun closeNavigationMenu() {
        navigationMenuOpen = false
        view.hideNavigationMenu()
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        view.startActivityForResult(intent, requestCode)
    }

    /**
     * Reads the selected client once and pushes its details to the view; a null member is ignored,
     * so the screen keeps what it showed before.
     */
    fun loadSelectedClientData() {
        val subscription = RxJavaExtensionsUtils.subscribeWith(RxJavaExtensionsUtils.applySchedulers(coachClientRepository.getSelectedClient())) { member ->
            if (member != null) {
                selectedClient = member
                val hasEmail = !member.email.isNullOrEmpty()
                val hasPhone = !member.mobile.isNullOrEmpty()
                val hasAlternativePhone = !member.phone.isNullOrEmpty()
                // getPackageInfo throws NameNotFoundException when the package is not installed,
                // which makes the check false.
                val hasWhatsApp = try {
                    view.getPackageManager().getPackageInfo(whatsAppPackageName, PackageManager.GET_ACTIVITIES)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
                messageOptions = ArrayList()
                if (hasEmail) {
                    messageOptions.add(MessageOption.EMAIL)
                }

                // Calling works with either number, but texting and the chat option need the
                // mobile number; a member with only phone gets CALL alone, while one with a mobile
                // and the app installed gets CALL, TEXT and WHATSAPP.
                if (hasPhone || hasAlternativePhone) {
                    messageOptions.add(MessageOption.CALL)
                }

                if (hasPhone) {
                    messageOptions.add(MessageOption.TEXT)
                }

                if (hasPhone && hasWhatsApp) {
                    messageOptions.add(MessageOption.WHATSAPP)
                }

                if (member.isActive) {
                    view.showActiveStatus()
                } else {
                    view.showInactiveStatus()
                }
                // The picture is only set when a URL exists, so a missing URL leaves the current
                // image in place.
                member.getProfileImageUrl()?.let { view.setProfileImage(it) }
                view.setName(member.firstName + " " + member.lastName)
                val age = member.getAge()
                if (age != null) {
                    view.setAge(resourceRetriever.getString(R.string.coach_client_age, age.toString()))
                }

                // Gender is shown only when the club does not hide gender options and the member
                // has one.
                if (!clubFeatures.isGenderOptionsHidden()) {
                    val gender = member.gender
                    if (gender != null) {
                        view.setGender(gender)
                    }
                }

                if (messageOptions.isEmpty()) {
                    view.showNoMessageOptions()
                }

                if (view.shouldShowClientInvitation()) {
                    // The invitation needs an email, so it is skipped when the member has none.
                    member.email?.let { view.showClientInvitation(member.firstName, it) }
                }
            }
        }

        subscriptions.add(subscription)
    }

    fun toggleNavigationMenu() {
        if (navigationMenuOpen) {
            closeNavigationMenu()
        } else {
            navigationMenuOpen = true
            view.showNavigationItems(navigationItems)
        }
    }

    /**
     * Saves the view, builds the menu items in a fixed order from the enabled features, and then
     * starts and observes the client sync.
     */
    fun attachView(view: View) {
        this.view = view
        val interactor = navigationFabInteractor
        val items = ArrayList<NavigationItem>()
        if (interactor.clubFeatures.isAnyPlanFeatureEnabled) {
            items.add(NavigationItem.WORKOUTS)
        }
        // Video workouts are read from the ClubFeatures companion, not from the interactor's
        // clubFeatures instance.
        if (ClubFeatures.isVideoWorkoutsEnabled) {
            items.add(NavigationItem.VIDEO_WORKOUT)
        }
        if (interactor.clubFeatures.isActivityCalendarEnabled) {
            items.add(NavigationItem.ACTIVITIES)
        }
        if (interactor.clubFeatures.isProgressTrackerEnabled) {
            items.add(NavigationItem.PROGRESS)
        }
        if (interactor.clubFeatures.isChallengesEnabled) {
            items.add(NavigationItem.CHALLENGES)
        }
        this.navigationItems = items

        // Non-pro users see the empty state and the upsell, but the sync below still starts.
        if (!userDetails.isPro()) {
            this.view.showEmpty()
            this.view.showPremiumUpsell()
        }

        syncWorkerManager.startSync(FitnessSyncWorkerType.COACH_SELECTED_CLIENT_SYNC.type)
        val workInfoDataList = syncWorkerManager.getWorkInfos(SyncType.DEFAULT)
        // Work is observed against the activity's lifecycle: running shows the sync indicator,
        // success reloads the client and goal, and failure hides progress and shows an error.
        ExtensionsUtils.observeWorkState(workInfoDataList, activity, onRunning = {
            this.view.showSyncStarted()
        }, onSuccess = {
            this.view.showSyncSuccess()
            loadMainGoal()
        }, onFailure = {
            this.view.hideSyncProgress()
            this.view.showSyncError()
        })
    }

    /**
     * Reloads the client and then asks for the goal; the two requests run separately, so their
     * results can arrive in either order.
     */
    fun loadMainGoal() {
        loadSelectedClientData()
        val subscription = RxJavaExtensionsUtils.subscribeWith(coachClientGoalInteractor.retrieveClientGoal().applySchedulers()) { goal ->
            val mainGoal = goal?.goal
            if (mainGoal != null) {
                view.showMainGoal(mainGoal.name)
            } else {
                view.showNoMainGoal()
            }
        }
        subscriptions.add(subscription)
    }

    /** The activity's start: the view, the navigation items and the selected client's sync. */
    fun onCreate(view: View) = attachView(view)

    /** Shows the stored client and goal whenever the screen comes back, before any sync ends. */
    fun onResume() = loadMainGoal()

    /**
     * Drops pending results so none reach the view while paused; onResume subscribes again through
     * loadMainGoal.
     */
    fun onPause() = subscriptions.clear()

    fun trackCurrentTab() = trackSelectedTab()

    /**
     * Stores the position before tracking, so a later trackCurrentTab reports the same tab.
     */
    fun trackTab(position: Int) {
        selectedTabIndex = position
        trackSelectedTab()
    }

    fun showHideNavigationMenu() = toggleNavigationMenu()

    /** The picture opens the image options (camera or gallery). */
    fun clickClientPicture() = view.showImagePickOptions()

    /**
     * 0 opens the camera and every other value opens the gallery.
     */
    fun onImagePickOptionSelected(which: Int) {
        if (which == 0) imagePickerController.openCamera(this) else imagePickerController.openGallery(this)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        imagePickerController.onActivityResult(requestCode, resultCode, data, ImageListener(this))
    }

    /** The ways to reach the client that its details allow. */
    fun sendMessage() {
        // Intents are rebuilt from the current client on each call, so they follow the latest
        // loaded details.
        val client = selectedClient ?: return
        val mobile = client.mobile.orEmpty()
        messageOptions.forEach { option ->
            option.intent = when (option) {
                MessageOption.EMAIL -> Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${client.email}"))
                // Dials the mobile number and falls back to phone when mobile is empty.
                MessageOption.CALL -> Intent(Intent.ACTION_DIAL, Uri.parse("tel:${mobile.ifEmpty { client.phone.orEmpty() }}"))
                MessageOption.TEXT -> Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$mobile"))
                // Only digits stay in the link path, so a mobile of "+31 612-345" becomes
                // "31612345".
                MessageOption.WHATSAPP -> Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/${mobile.filter { it.isDigit() }}")).setPackage(whatsAppPackageName)
            }
        }
        // An empty list shows nothing here; loadSelectedClientData has already called
        // showNoMessageOptions for that case.
        if (messageOptions.isNotEmpty()) view.showOptions(messageOptions)
    }

    fun finishWithStreamItems() = view.finishWithStreamItems()

    /** Both overviews read their config under "extra_flow_data". */
    fun openWorkouts(day: Timestamp) = navigator.startActivity(Intent(activity, WorkoutOverviewActivity::class.java)
        .putExtra("extra_flow_data", WorkoutOverviewActivity.Config(day, null, null)))

    /**
     * Passes the VOD content type, the localized video workout title and the day.
     */
    fun openVideoWorkouts(day: Timestamp) = navigator.startActivity(Intent(activity, VideoWorkoutOverviewActivity::class.java)
        .putExtra("extra_flow_data", VideoWorkoutOverviewActivity.Config(VideoWorkoutContentType.VOD_VIDEO, activity.getString(R.string.video_workout), day)))

    fun openDiaryActivities(day: Timestamp) = navigator.openDay(day, null)

    fun openPerformance() = navigator.openProgressOverview()

    fun openChallenges() = navigator.openChallengeOverview(null)

    fun trackSelectedTab() {
        // Tab indexes map as 0 plan, 1 performance, 2 notes, 3 coaching; any other value maps to
        // account.
        val screen = when (selectedTabIndex) {
            0 -> AnalyticsScreen.COACH_CLIENT_DETAIL_PLAN
            1 -> AnalyticsScreen.COACH_CLIENT_DETAIL_PERFORMANCE
            2 -> AnalyticsScreen.COACH_CLIENT_DETAIL_NOTES
            3 -> AnalyticsScreen.COACH_CLIENT_DETAIL_COACHING
            else -> AnalyticsScreen.COACH_CLIENT_DETAIL_ACCOUNT
        }
        analyticsInteractor.trackScreen(screen)
    }
}
