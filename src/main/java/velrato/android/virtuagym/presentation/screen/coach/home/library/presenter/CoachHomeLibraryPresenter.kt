/*
 * Decides what the coach library tab shows. Freemium coaches whose client count exceeds their
 * membership limit get a max-clients warning in place of the library content; everyone else gets
 * the library content and, until dismissed, a tab tip. It also turns an activity-browser result
 * into an "activities assigned" message. The work runs in coroutines launched in presenterScope.
 * Every View call needs `view` to be assigned first, which the fragment does in onViewCreated.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.library.presenter

import android.content.Intent
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.ui.activity.presentation.screen.activity.browser.ActivityBrowserResultSimpleHelper
import velrato.android.virtuagym.domain.prefs.TabTipPrefsInteractor
import velrato.android.virtuagym.presentation.screen.coach.home.clients.model.CoachClientListModel
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachMembershipInteractor
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class CoachHomeLibraryPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var coachMembershipInteractor: CoachMembershipInteractor

    @Inject
    lateinit var tabTipPrefsInteractor: TabTipPrefsInteractor

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var activityBrowserResultSimpleHelper: ActivityBrowserResultSimpleHelper

    private val subscriptions = CompositeSubscription()

    /**
     * Set by the fragment to itself; using it before that assignment throws, because it is
     * lateinit.
     */
    lateinit var view: View

    @Inject
    lateinit var model: CoachClientListModel

    @Inject
    lateinit var coachClientDataMapper: CoachClientDataMapper

    @Inject
    lateinit var clubFeatures: ClubFeatures

    /**
     * Only `data` and the current time go to the helper; nothing is shown unless the helper
     * returns a report.
     */
    fun onActivityBrowserResult(requestCode: Int, data: Intent) {
        presenterScope.launch {
            // Handle the result of the activity browser when activities are assigned
            val result = activityBrowserResultSimpleHelper.handleResult(-1, data, Timestamp.Factory.now())
            result?.let { report ->
                view.showAssignedActivities(R.plurals.activities_assigned_successfully, report.count)
            }
        }
    }

    /**
     * Called from the fragment's onResume and onTabReselected, so the check runs again each time
     * the tab comes back.
     */
    fun setScreenVisuals() {
        // Freemium coaches with more clients than their membership allows cannot see the library
        if (clubFeatures.isFreemiumCoaching()) {
            presenterScope.launch {
                val clientCount = model.coachClientRepository.countClients(model.userDetails.getUserId())
                // The test is strictly greater: with maxClients 5, six clients show the warning
                // and exactly five still show the library.
                if (clientCount > coachMembershipInteractor.getMembership().maxClients) {
                    view.hideScrollView()
                    view.showMaxClientsWarning(coachMembershipInteractor.getMembership().maxClients)
                } else {
                    updateScreenState()
                }
            }
        } else {
            updateScreenState()
        }
    }

    /**
     * Shows the scroll view and hides the warning text, which reverses a warning shown by an
     * earlier check. The tip appears while the setting is true, and an unset setting counts as
     * true.
     */
    fun updateScreenState() {
        view.showScrollView()
        view.hidePortalLockedText()
        if (ActivityDefinitionUtils.getBooleanSetting(VelratoAppBase.Companion, "coach.tab_tip_coach_library_enabled", true)) {
            view.showTabTip()
        }
    }

    // /////////////////////////////////////
    // VIEW INTERFACE
    // /////////////////////////////////////
    interface View {
        fun showScrollView()
        fun hideScrollView()
        fun hidePortalLockedText()
        fun showMaxClientsWarning(maxClients: Int)
        fun isActive(): Boolean
        fun showTabTip()
        fun showAssignedActivities(stringRes: Int, activityCountJustAssigned: Int)
    }
}
