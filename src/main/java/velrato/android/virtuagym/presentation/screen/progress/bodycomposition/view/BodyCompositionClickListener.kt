package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view

import android.view.View
import velrato.android.virtuagym.presentation.widget.card.coachfinder.products.view.CoachProductsCard

/**
 * The click listener of the cards' top actions, one branch per caller ([kind]) on its [target];
 * a kind without a branch does nothing.
 */
class BodyCompositionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            16 -> {
                // The coach products card's "show more" / "show less" toggles the list.
                (target as CoachProductsCard).presenter.toggleExpanded()
            }
        }
    }
}
