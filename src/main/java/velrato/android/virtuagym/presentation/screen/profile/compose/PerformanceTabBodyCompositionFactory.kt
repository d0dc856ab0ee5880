/*
 * Stateless factory: each call creates a new BodyCompositionCard bound to the given context and
 * keeps no reference to it.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import android.content.Context

import velrato.android.virtuagym.presentation.widget.card.bodycomposition.view.BodyCompositionCard

object PerformanceTabBodyCompositionFactory : (Context) -> BodyCompositionCard {
    override fun invoke(context: Context) = BodyCompositionCard(context)
}
