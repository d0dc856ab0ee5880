/*
 * Stateless factory that returns a new HistoryCard for every context it is given.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import android.content.Context

import velrato.android.virtuagym.presentation.widget.card.history.view.HistoryCard

object PerformanceTabHistoryFactory : (Context) -> HistoryCard {
    override fun invoke(context: Context) = HistoryCard(context)
}
