/*
 * Shows a club's opening hours in a card that is always displayed. The content layout is inflated
 * and bound in onCardShown, and setData later passes the item's opening periods and notes to the
 * bound opening-hours view. setData depends on onCardShown having run first.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view.openinghours

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderClubOpeningHoursItemBinding

class ClubOpeninghoursCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs) {

    /**
     * Assigned only in onCardShown, so a setData call that comes before it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewHolderClubOpeningHoursItemBinding

    override fun shouldDisplay() = true

    override fun setupViews() {
        // Injects this card's dependencies through the view component resolved for this view.
        Injector.viewComponent(this).inject(this)
    }

    override fun updateContent() {}

    override fun onCardShown() {
        // Inflated with no parent and never attached, so setContentView places it; each call
        // replaces the binding with a fresh layout.
        val view = LayoutInflater.from(context).inflate(R.layout.view_holder_club_opening_hours_item, null, false)
        binding = ViewHolderClubOpeningHoursItemBinding.bind(view)
        setContentView(binding.root)
        setTitle(resources.getString(R.string.clubinfo_opening_hours))
    }

    fun setData(item: ClubOpeninghoursItem) {
        setOpeningHours(item)
    }

    private fun setOpeningHours(item: ClubOpeninghoursItem) {
        binding.clubOpeningHours.setOpeningHours(item.openingPeriods, item.notes)
    }
}
