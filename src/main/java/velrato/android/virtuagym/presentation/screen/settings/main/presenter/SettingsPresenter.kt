/*
 * Drives the settings screen's logout and sync controls through the View interface. Logout runs in
 * the presenter's coroutine scope and ends the session. It then opens an external logout URL on
 * the live environment or opens the login screen otherwise, and finishes the view. A manual sync
 * starts a full sync worker; on success or error it rechecks the sync controls and refreshes the
 * last-sync text. The isManualSync flag and the lastSyncTextTimer subscription are shared by these
 * methods, so the per-second label refresh pauses while a manual sync is running.
 */
package velrato.android.virtuagym.presentation.screen.settings.main.presenter

import android.text.format.DateUtils
import androidx.work.WorkInfo
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.session.SessionHandler
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.worker.SyncType
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.extensions.observeWork
import velrato.android.common.extensions.subscribeOnNext
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.launch
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SettingsPresenter @Inject constructor() : ScreenPresenter() {

    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject lateinit var syncWorkerManager: SyncWorkerManager

    @Inject lateinit var externalActionhandler: ExternalActionHandler

    @Inject lateinit var resourceRetriever: ResourceRetriever

    interface View {
        fun showLogoutProgress()
        fun hideLogoutProgress()
        fun showSyncSettings()
        fun showRetryPrompt()
        fun showLogoutConfirmation()
        fun showSyncProgress()
        fun disableSyncSettings()
        fun setLastSyncText(lastSyncText: CharSequence)
        fun finish()
        fun showApiError(message: String)
    }

    lateinit var view: View

    /**
     * Set to true when the manual full sync's worker reports RUNNING, and reset on success or
     * error. While true, timer ticks skip updating the label.
     */
    private var isManualSync = false

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var sessionHandler: SessionHandler

    val subscriptions = CompositeSubscription()
    /**
     * Per-second label refresh. It is cancelled when a manual sync starts and is also held in
     * subscriptions.
     */
    private var lastSyncTextTimer: Subscription? = null

    fun logout() {
        view.showLogoutProgress()

        presenterScope.launch {
            // The environment decides, once the session has ended, whether logout goes to the
            // external logout URL or to the in-app login screen.
            val isLive = VelratoPrefs.LIVE_ENVIRONMENT == VelratoAppBase.component.getEnvironment()

            sessionHandler.logout()

            view.hideLogoutProgress()

            if (isLive) {
                VelratoAppBase.component

                // Open the OAuth logout endpoint of the live environment
                val logoutLoginScreenRedirectUrl = resourceRetriever.getString(R.string.vg_oauth_logout_endpoint_live)
                externalActionhandler.openUrl(logoutLoginScreenRedirectUrl)
            } else {
                val appEntryPoint = null
                val launchFromHome = false
                navigator.openLogin(appEntryPoint, launchFromHome)
            }

            // Runs after either branch, only once sessionHandler.logout has returned inside the
            // coroutine.
            view.finish()
        }
    }

    fun onSyncSettingsClicked() {
        view.showSyncProgress()
        // Stops a running label timer so it cannot overwrite the text during the sync. A null or
        // already-unsubscribed timer is left alone.
        with(lastSyncTextTimer) {
            if (this != null && !isUnsubscribed) {
                unsubscribe()
            }
        }
        with(view) {
            disableSyncSettings()
        }
        // Success and error are handled the same way: the flag is reset, the controls are
        // rechecked and the label timer is rescheduled.
        syncWorkerManager.startSync(FitnessSyncWorkerType.FULL_SYNC.type).observeWork(
            successBlock = {
                isManualSync = false
                setSyncVisibility()
                scheduleSyncTextRefresh()
            },
            errorBlock = {
                isManualSync = false
                setSyncVisibility()
                scheduleSyncTextRefresh()
            },
            stateChangeBlock = { workInfo ->
                if (workInfo.state == WorkInfo.State.RUNNING) {
                    isManualSync = true
                    analyticsInteractor.trackSync("manual_settings")
                }
            }
        )
    }

    fun scheduleSyncTextRefresh() {
        val options = CommonSyncTimestampTracker.Options.SYNC
        val lastSyncTime = CommonSyncTimestampTracker.getTimestamp(options).toMillis()
        val timeSinceSync = System.currentTimeMillis() - lastSyncTime
        updateLastSyncTime()
        // The label is refreshed every second only while the last sync is under a minute old. The
        // timer always runs a full 60 ticks, so a sync 20 s ago keeps ticking until about 80 s.
        if (timeSinceSync < DateUtils.MINUTE_IN_MILLIS) {
            lastSyncTextTimer = Observable.interval(
                1L,
                1L,
                TimeUnit.SECONDS,
                Schedulers.io()
            ).take(60).applySchedulers().subscribeOnNext(
                action = {
                    if (!isManualSync) {
                        updateLastSyncTime()
                    }
                }
            )
            subscriptions.add(lastSyncTextTimer)
        }
    }

    fun setSyncVisibility() {
        val syncType = SyncType.DEFAULT
        // While default sync work is active, the controls stay disabled with progress shown.
        // Completion re-enters this method, so it repeats until no work is active.
        if (syncWorkerManager.hasActiveWork(syncType)) {
            with(view) {
                disableSyncSettings()
                showSyncProgress()
            }
            syncWorkerManager.getWorkInfos(syncType).observeWork(
                successBlock = {
                    isManualSync = false
                    setSyncVisibility()
                    scheduleSyncTextRefresh()
                },
                errorBlock = {
                    isManualSync = false
                    setSyncVisibility()
                    scheduleSyncTextRefresh()
                }
            )
        } else {
            // With no active work, sync can only be started when a network connection is reported.
            if (networkDetector.isConnected()) {
                view.showSyncSettings()
            } else {
                view.disableSyncSettings()
            }
        }
    }

    fun updateLastSyncTime() {
        val latestError = ActivityDefinitionUtils.getStringSetting(VelratoAppBase, "latest_api_error", "")
        // A stored API error takes priority over the timestamp unless the app component hides API
        // errors; an empty setting means there is no error.
        if (latestError.isNotEmpty() && !VelratoAppBase.component.shouldHideApiErrors()) {
            view.showApiError(latestError)
        } else {
            val options = CommonSyncTimestampTracker.Options.SYNC
            var lastSyncTextString: CharSequence = "-"
            val lastSyncTime = CommonSyncTimestampTracker.getTimestamp(options).toMillis()
            // A timestamp of zero or less keeps "-". Otherwise the text is relative to now in
            // abbreviated form, e.g. a sync 90 000 ms ago reads as about one minute ago.
            if (lastSyncTime > 0) {
                lastSyncTextString = DateUtils.getRelativeTimeSpanString(
                    lastSyncTime,
                    System.currentTimeMillis(),
                    0L,
                    DateUtils.FORMAT_ABBREV_ALL
                )
            }
            view.setLastSyncText(lastSyncTextString)
        }
    }
}
