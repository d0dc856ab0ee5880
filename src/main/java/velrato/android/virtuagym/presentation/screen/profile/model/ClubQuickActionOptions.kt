/*
 * Pairs each of six club quick actions with a drawable resource for its icon and a string resource
 * for its title, exposed as public vals. Declaration order sets values() order.
 */
package velrato.android.virtuagym.presentation.screen.profile.model

import velrato.android.virtuagym.pro.gymnasium.R

enum class ClubQuickActionOptions(val optionImageResId: Int, val optionTitleResId: Int) {
    CHAT(R.drawable.ic_chat, R.string.contact),
    SCHEDULE(R.drawable.ic_clock, R.string.schedule),
    VISITS(R.drawable.ic_visits, R.string.visits),
    PURCHASES(R.drawable.ic_shopping_cart, R.string.club_quick_action_purchases),
    MEMBERSHIPS(R.drawable.ic_document, R.string.club_quick_action_memberships),
    INVOICES(R.drawable.ic_wallet, R.string.club_quick_action_invoices)
}
