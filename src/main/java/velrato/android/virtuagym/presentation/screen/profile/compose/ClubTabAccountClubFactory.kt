/*
 * Builds a fresh AccountClubView for each context. setTitle(null) is applied to the view before it
 * is returned as a BaseCardView.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import android.content.Context

import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.presentation.screen.home.me.view.club.AccountClubView

object ClubTabAccountClubFactory : (Context) -> BaseCardView {
    override fun invoke(context: Context) = AccountClubView(context).apply {
        setTitle(null)
    }
}
