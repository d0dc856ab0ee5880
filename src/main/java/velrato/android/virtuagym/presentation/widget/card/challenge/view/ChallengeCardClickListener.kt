/*
 * Opens the challenge overview when a challenge card is clicked, with the route chosen by the mode
 * given at construction. Modes 0 and 1 use the navigator's own overview call. Any other mode
 * checks the user's details and, when challenge history is on, builds the overview intent itself
 * with history mode set.
 */
package velrato.android.virtuagym.presentation.widget.card.challenge.view

import android.content.Intent
import android.view.View
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.virtuagym.presentation.screen.challenge.overview.view.ChallengeOverviewActivity

public class ChallengeCardClickListener(public val card: ChallengeCard, public val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (this.mode) {
            0 -> {
                this.card.presenter.navigator.openChallengeOverview(null)
                return
            }
            1 -> {
                this.card.presenter.navigator.openChallengeOverview(null)
                return
            }
            else -> {
                // For other modes, such as 2, the history setting is read when the click happens,
                // not when the listener is built.
                val presenter = this.card.presenter

                if (presenter.userDetails.isChallengeHistoryEnabled()) {
                    val user: String? = null
                    val navigator = presenter.navigator
                    val intent = Intent(navigator.activity, ChallengeOverviewActivity::class.java)
                    // The prefilled query extra is put with a null value, so the overview receives
                    // the key with no query in it.
                    intent.putExtra("extra_prefilled_query", user)
                    intent.putExtra("ENABLE_HISTORY_MODE", true)
                    navigator.startActivity(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
                } else {
                    presenter.navigator.openChallengeOverview(null)
                }
                return
            }
        }
    }
}
