/*
 * Stateless factory that builds a new HomeMeProductsCard for each context passed to it.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import android.content.Context

import velrato.android.virtuagym.presentation.widget.card.productscard.view.HomeMeProductsCard

object ClubTabProductsCardFactory : (Context) -> HomeMeProductsCard {
    override fun invoke(context: Context) = HomeMeProductsCard(context)
}
