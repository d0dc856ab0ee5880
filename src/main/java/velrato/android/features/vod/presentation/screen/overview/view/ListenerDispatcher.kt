/*
 * ListenerDispatcher routes callbacks from scroll views, swipe-to-refresh layouts, map cameras,
 * OAuth token requests, Play Billing and OkHttp to one stored target object. For scroll, refresh
 * and token callbacks, callbackId picks which concrete type the target is cast to and which screen
 * or presenter method runs. The map camera, purchase and OkHttp factory callbacks ignore
 * callbackId and cast the target directly. Each instance must be created with a target whose
 * runtime type matches its id, or the cast throws ClassCastException when the callback fires.
 */
package velrato.android.features.vod.presentation.screen.overview.view

import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.maps.GoogleMap

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.vg_oauth.domain.prefs.VgOauthStatePrefsInteractor
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.screen.access.cma.presenter.CmaAccessPresenter
import velrato.android.virtuagym.presentation.screen.challenge.detail.view.ChallengeDetailActivity
import velrato.android.virtuagym.presentation.screen.challenge.overview.view.ChallengeOverviewActivity
import velrato.android.virtuagym.presentation.screen.coach.client.account.view.CoachClientAccountFragment
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.CoachClientCoachingFragment
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.view.NoteOverviewFragment
import velrato.android.virtuagym.presentation.screen.coach.client.performance.view.CoachClientPerformanceFragment
import velrato.android.virtuagym.presentation.screen.coach.client.plan.view.CoachClientPlanFragment
import velrato.android.virtuagym.presentation.screen.coach.home.clients.view.CoachHomeClientListFragment
import velrato.android.virtuagym.presentation.screen.coach.membership.presenter.CoachMembershipPresenter
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity
import velrato.android.virtuagym.presentation.screen.group.overview.view.GroupOverviewActivity
import velrato.android.virtuagym.presentation.screen.home.explore.view.HomeExploreFragment
import velrato.android.virtuagym.presentation.screen.home.myplan.view.HomeMyPlanFragment
import velrato.android.virtuagym.presentation.screen.notificationcenter.view.NotificationCenterActivity
import velrato.android.virtuagym.presentation.screen.workout.browser.main.view.WorkoutOverviewActivity
import velrato.android.virtuagym.presentation.widget.splashscreen.presenter.AccessFragmentPresenter

import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenResponse

import okhttp3.Call
import okhttp3.EventListener

/**
 * Shared listener implementation; [callbackId] selects which callback is run on [target].
 */
class ListenerDispatcher(@JvmField val target: Any, @JvmField val callbackId: Int) :
    NestedScrollView.OnScrollChangeListener,
    GoogleMap.OnCameraMoveStartedListener,
    AuthorizationService.TokenResponseCallback,
    SwipeRefreshLayout.OnRefreshListener,
    PurchasesUpdatedListener,
    EventListener.Factory {

    /**
     * Id 0 treats the target as VideoWorkoutOverviewActivity, and every other id treats it as
     * WorkoutOverviewActivity. Both branches offset the toolbar and filter bar by scrollY. Only
     * the order differs: id 0 tracks the screen view before the offsets, and the other branch
     * tracks it after them.
     */
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (callbackId) {
            0 -> {
                val activity = target as VideoWorkoutOverviewActivity
                activity.presenter.view.trackScreenView()

                val context = activity.binding.container.context
                // If the container's context is null, the offsets are skipped but the screen view
                // is still tracked.
                context?.let {
                    // Both bars get the same scrollY. For example, a scroll to 120 passes 120 for
                    // the toolbar and 120 for the filter bar.
                    UIExtensionsUtils.setToolbarOffset(it, activity.binding.toolbar, scrollY)
                    UIExtensionsUtils.setToolbarOffset(it, activity.binding.filterBar, scrollY)
                }
            }

            else -> {
                val activity = target as WorkoutOverviewActivity
                val context = activity.binding.container.context
                context?.let {
                    UIExtensionsUtils.setToolbarOffset(it, activity.binding.toolbar, scrollY)
                    UIExtensionsUtils.setToolbarOffset(it, activity.binding.filterBar, scrollY)
                }
                activity.presenter.workoutShowcaseView.trackScreenView()
            }
        }
    }

    /**
     * Ids 3 to 10 and 12 to 15 have their own branches. Any other id, including 11, runs the
     * notification-center sync.
     */
    override fun onRefresh() {
        when (callbackId) {
            3 -> {
                (target as ChallengeDetailActivity).getSyncWorkerManager().startSync(FitnessSyncWorkerType.CHALLENGE_UPDATE_SYNC.type)
            }

            4 -> {
                val activity: ChallengeOverviewActivity = target as ChallengeOverviewActivity
                with(activity.presenter) {
                    view.showRefreshAuthenticateDialog()
                    // The refresh dialog is shown in both cases. A non-empty eventsUrl reloads
                    // through refresh(1, eventsUrl), and an empty one falls back to loadItems().
                    if (eventsUrl.isNotEmpty()) {
                        refresh(1, eventsUrl)
                    } else {
                        loadItems()
                    }
                }
            }

            5 -> {
                (target as CoachClientAccountFragment).apply {
                    // Ids 5, 7, 8 and 9 start the selected-client sync through the presenter's
                    // syncWorkerManager, while id 6 uses the fragment's own. Each then clears the
                    // refresh indicator as soon as startSync returns.
                    presenter.syncWorkerManager.startSync(FitnessSyncWorkerType.COACH_SELECTED_CLIENT_SYNC.type)
                    binding.coachClientScaffold.setRefreshing(false)
                }
            }

            6 -> {
                (target as CoachClientCoachingFragment).apply {
                    syncWorkerManager.startSync(FitnessSyncWorkerType.COACH_SELECTED_CLIENT_SYNC.type)
                    binding.coachClientScaffold.setRefreshing(false)
                }
            }

            7 -> {
                (target as NoteOverviewFragment).apply {
                    presenter.syncWorkerManager.startSync(FitnessSyncWorkerType.COACH_SELECTED_CLIENT_SYNC.type)
                    binding.coachClientScaffold.setRefreshing(false)
                }
            }

            8 -> {
                (target as CoachClientPerformanceFragment).apply {
                    presenter.syncWorkerManager.startSync(FitnessSyncWorkerType.COACH_SELECTED_CLIENT_SYNC.type)
                    binding.coachClientScaffold.setRefreshing(false)
                }
            }

            9 -> {
                (target as CoachClientPlanFragment).apply {
                    presenter.syncWorkerManager.startSync(FitnessSyncWorkerType.COACH_SELECTED_CLIENT_SYNC.type)
                    binding.coachClientScaffold.setRefreshing(false)
                }
            }

            // Id 10 only reloads presenter data and does not clear the refresh indicator here.
            10 -> (target as CoachHomeClientListFragment).apply {
                presenter.loadData()
            }

            12 -> {
                val activity = target as TrainingDetailsActivity
                activity.tdPresenter.forceSync()
            }

            13 -> {
                val activity: GroupOverviewActivity = target as GroupOverviewActivity
                // updateUI() runs before fetchGroups(), so the screen is updated before the group
                // request is made.
                with(activity.presenter) {
                    updateUI()
                    fetchGroups()
                }
            }

            14 -> {
                (target as HomeExploreFragment).presenter.fetchData()
            }

            15 -> {
                (target as HomeMyPlanFragment).apply {
                    workoutPresenter.forceWorkoutSync()
                }
            }

            else -> {
                (target as NotificationCenterActivity).presenter.syncNotifications()
            }
        }
    }

    /**
     * The target must be a () -> Unit. It runs only when the move starts from a user gesture, and
     * camera moves from any other reason are ignored.
     */
    override fun onCameraMoveStarted(reason: Int) {
        val onCameraAnimated = (target as () -> Unit)
        when (reason) {
            GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE -> onCameraAnimated()
            else -> Unit
        }
    }

    /**
     * Id 2 handles the result for CmaAccessPresenter, and any other id handles it for
     * AccessFragmentPresenter. On a non-null response, both read the stored auth state, update it
     * with the response and exception, write it back, and record the auth type.
     */
    override fun onTokenRequestCompleted(tokenResponse: TokenResponse?, authException: AuthorizationException?) {
        when (callbackId) {
            2 -> {
                val presenter = target as CmaAccessPresenter
                if (tokenResponse != null) {
                    val vgOauthStatePrefsInteractor = presenter.vgOauthStatePrefsInteractor
                    val authState = vgOauthStatePrefsInteractor.readAuthState()
                    authState.update(tokenResponse, authException)
                    vgOauthStatePrefsInteractor.writeAuthState(authState)

                    // The auth type preference is set only after the updated auth state has been
                    // written.
                    VelratoAppBase.prefs.putValue("profile.authtype", VelratoPrefs.AUTH_TYPE_VIRTUAGYM)

                    // After the state is saved, the linked-apps lookup is started and onAuthorized
                    // is called with null.
                    presenter.connectToVgOauthInteractor.apply {
                        view.startGetLinkedAppsInteractor()
                        onAuthorized(null)
                    }
                } else {
                    // A null response relies on authException being non-null. Its message becomes
                    // part of the error text passed to the view.
                    presenter.view.authError("authorization failed: ${authException!!.message}")
                }
            }

            else -> {
                val presenter = target as AccessFragmentPresenter
                if (tokenResponse != null) {
                    // This branch gets the prefs interactor from the presenter's context through
                    // getInstance, not from a presenter field.
                    val vgOauthStatePrefsInteractor = VgOauthStatePrefsInteractor.getInstance(presenter.context)
                    val authState = vgOauthStatePrefsInteractor.readAuthState()
                    authState.update(tokenResponse, authException)
                    vgOauthStatePrefsInteractor.writeAuthState(authState)

                    VelratoAppBase.prefs.putValue("profile.authtype", VelratoPrefs.AUTH_TYPE_VIRTUAGYM)

                    // Success here only tracks the already-logged-in event and does not start any
                    // further flow.
                    presenter.view.trackUserAlreadyLoggedInEvent()
                } else {
                    presenter.view.trackVgAuthLoginFailEvent("authorization failed: ${authException!!.message}")
                }
            }
        }
    }

    /**
     * callbackId and the BillingResult are not consulted. billingClient is dereferenced with !!
     * before the list is checked, so it must be non-null even when no purchases arrive. A null
     * list redeems nothing. Otherwise each purchase is redeemed in list order with the same client
     * and presenter.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        val presenter = target as CoachMembershipPresenter
        val coachIabInteractor = presenter.coachIabInteractor
        val billingClient = presenter.billingClient!!
        purchases?.let {
            for (purchase in purchases) {
                coachIabInteractor.redeemCoachMembership(purchase, billingClient, presenter)
            }
        }
    }

    /**
     * Every Call gets the same target instance, so all calls share one EventListener and whatever
     * state it keeps.
     */
    override fun create(call: Call): EventListener = target as EventListener
}
