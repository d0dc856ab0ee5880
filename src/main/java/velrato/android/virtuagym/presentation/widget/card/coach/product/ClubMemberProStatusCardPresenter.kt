/*
 * Decides what the pro status card shows and tells the card through View. refreshStatus first sets
 * whether the pro account is clickable from the EDIT_MEMBER permission. It then loads the selected
 * coach client in presenterScope, keeps it in coachClient for the card's click handler and picks
 * one status callback from the client's pro flag and dates.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.product

import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.memberpermission.MemberPermissionsOption
import velrato.android.common.presentation.base.Presenter

import javax.inject.Inject

import kotlinx.coroutines.launch

class ClubMemberProStatusCardPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var memberPermissionsRepository: MemberPermissionsRepository

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    private lateinit var view: View
    /**
     * Stays null until a refresh finds a selected client, and keeps its last value if a later
     * lookup returns null.
     */
    var coachClient: CoachClient? = null

    fun setView(view: View) {
        this.view = view
    }

    fun refreshStatus() {
        // Calling this before setView does nothing, with no permission check and no load.
        if (::view.isInitialized) {
            // The permission is applied right away, before the asynchronous client lookup
            // finishes.
            if (memberPermissionsRepository.hasPermission(MemberPermissionsOption.EDIT_MEMBER)) {
                view.enableProAccount()
            } else {
                view.disableProAccount()
            }

            presenterScope.launch {
                coachClientRepository.findSelectedCoachClient()?.let { client ->
                    coachClient = client
                    // Active with an end date shows until, and active without one shows active.
                    // Inactive with a future start date shows from, and inactive otherwise shows
                    // inactive. For example, an inactive client whose start is tomorrow gets
                    // showActiveFrom.
                    if (client.isProActive) {
                        client.proEndDate?.let {
                            view.showActiveUntil(it)
                        } ?: view.showActiveStatus()
                    } else {
                        client.proStartDate?.let { since ->
                            if (since.isInFuture()) {
                                view.showActiveFrom(since)
                            } else {
                                view.showInactiveStatus()
                            }
                        } ?: view.showInactiveStatus()
                    }
                }
            }
        }
    }

    /**
     * Implemented by the card. Every method here is called on the presenter's view except
     * openMemberDetail, which the card calls itself.
     */
    interface View {
        fun enableProAccount()
        fun disableProAccount()
        fun showInactiveStatus()
        fun showActiveFrom(from: Timestamp)
        fun showActiveStatus()
        fun showActiveUntil(until: Timestamp)
        fun openMemberDetail(localMemberId: Long)
    }
}
