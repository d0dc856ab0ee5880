/*
 * Backs the account settings screen: it decides which profile rows the view shows and runs the
 * sync chain that follows a unit change. queueUnitChangedSync enqueues a background sync and then
 * a full sync, whose result handlers read and clear the two pending-unit flags and call back into
 * the view. When the full sync fails, each pending unit is flipped back to its other value and an
 * error is shown. updateViewState picks row visibility from login state, club features and a dev
 * setting, plus the current network state. The view must be assigned before any of these run.
 */
package velrato.android.virtuagym.presentation.screen.settings.profile.presenter

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.observeWorkStateOptional
import velrato.android.common.extensions.observeWorkStateWithFailure
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.navigation.Navigator
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class AccountSettingsPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun hideUsernameAndEmail()
        fun updateHeight()
        fun hideWheelchairUse()
        fun hideWeight()
        fun hideHeight()
        fun hideGenderDivider()
        fun updateWeight()
        fun hideName()
        fun hideUnitSettings()
        fun hideUnitChangeProgress()
        fun updateSubtitles()
        fun showError(message: String)
        fun showBirthday(birthday: String)
        fun showUnitChangeProgress()
        fun showOnlineState()
        fun showOfflineState()
        fun getNoNetworkMessage(): String
        fun hideGender()
    }

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var syncWorkerManager: SyncWorkerManager
    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Set by the screen; updateViewState and every sync callback use it, so reaching them first
     * throws UninitializedPropertyAccessException.
     */
    lateinit var view: View
    val subscriptions = CompositeSubscription()

    /**
     * The pending flags mark a unit that was switched locally but not yet confirmed by a sync;
     * only the full-sync failure handler reads and clears them, and this class never sets them to
     * true.
     */
    var pendingWeightUnitChange: Boolean = false
    var pendingDistanceUnitChange: Boolean = false

    /**
     * Entry point after a unit change; the view's progress indicator is hidden only from the
     * full-sync handlers.
     */
    fun queueUnitChangedSync() {
        // A full sync follows the background sync, whether it succeeded or failed
        syncWorkerManager.enqueueWorker(FitnessSyncWorkerType.TO_BACKGROUND_SYNC.type).observeWorkStateOptional(
            onSuccess = { queueFullSync() },
            onFailed = { queueFullSync() }
        )
    }

    private fun queueFullSync() {
        // On success the progress is hidden and subtitles and row visibility are refreshed from
        // the current stored units.
        syncWorkerManager.enqueueWorker(FitnessSyncWorkerType.FULL_SYNC.type).observeWorkStateWithFailure(
            onSuccess = {
                view.hideUnitChangeProgress()
                view.updateSubtitles()
                updateViewState()
            },
            onFailed = { failure ->
                var message = failure.message.orEmpty()
                if (failure.type == SyncWorker.SyncFailure.Type.NO_NETWORK) {
                    // A no-network failure gets the view's own text; other failures keep the
                    // failure's message.
                    message = view.getNoNetworkMessage()
                }
                if (pendingDistanceUnitChange || pendingWeightUnitChange) {
                    // A failure with neither flag set changes nothing on screen, so the view only
                    // hears about failures tied to a unit change.
                    view.hideUnitChangeProgress()
                    // Revert the unit changes that could not be synced
                    if (pendingWeightUnitChange) {
                        // Each unit has two values, so reverting is a toggle: if the user switched
                        // KG to LBS and the sync failed, the stored unit reads LBS and is set back
                        // to KG.
                        if (userDetails.getWeightUnit() == WeightUnit.KG) {
                            userDetails.setWeightUnit(WeightUnit.LBS)
                        } else {
                            userDetails.setWeightUnit(WeightUnit.KG)
                        }
                        // Cleared so that a later failure does not flip the unit a second time.
                        pendingWeightUnitChange = false
                    }
                    if (pendingDistanceUnitChange) {
                        if (userDetails.getDistanceUnit() == DistanceUnit.KM) {
                            userDetails.setDistanceUnit(DistanceUnit.MILES)
                        } else {
                            userDetails.setDistanceUnit(DistanceUnit.KM)
                        }
                        pendingDistanceUnitChange = false
                    }
                    // The error is shown after both reverts, so the refreshed subtitles show the
                    // restored units.
                    view.showError(message)
                    view.updateSubtitles()
                    updateViewState()
                }
            }
        )
    }

    fun updateViewState() {
        val isExplicitLoggedInUser = userDetails.isLoggedIn()

        // Only one branch of this chain runs, and login is checked first: a logged-in user at a
        // non-fitness club loses only height and weight.
        if (isExplicitLoggedInUser) {
            view.hideHeight()
            view.hideWeight()
        } else if (clubFeatures.isNonFitnessPrimaryClub()) {
            view.hideHeight()
            view.hideWeight()
            view.hideWheelchairUse()
            view.hideUnitSettings()
            view.hideGenderDivider()
        } else if (ActivityDefinitionUtils.getBooleanSetting(VelratoAppBase.Companion, "dev.act_as_user", false)) {
            view.hideUsernameAndEmail()
            view.hideName()
        } else {
            view.updateHeight()
            view.updateWeight()
        }

        // Network state is read once per call, not observed, so it is only current as of the last
        // updateViewState.
        if (networkDetector.isConnected()) {
            view.showOnlineState()
        } else {
            view.showOfflineState()
        }

        // The gender row depends on isGenderOptionsHidden. Nothing here ever shows it
        // again once hidden.
        when (clubFeatures.isGenderOptionsHidden()) {
            true -> view.hideGender()
            else -> { /* noop */ }
        }
    }
}
