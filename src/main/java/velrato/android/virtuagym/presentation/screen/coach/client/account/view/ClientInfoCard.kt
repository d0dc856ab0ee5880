/*
 * Renders the client info rows that the presenter supplies. At construction the card injects
 * itself and becomes the presenter's view. Each showCards call rebuilds every row as a TextView
 * with an icon and text. A row's click looks up its type in EDITORS and starts that activity by
 * class name.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.account.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.client.account.presenter.ClientInfoCardPresenter
import velrato.android.virtuagym.presentation.widget.card.accountnavigation.model.NavigationCardItem
import javax.inject.Inject

/**
 * The selected client's details on the account tab, one row per part (general info, address, bank
 * details, visits, advanced); tapping a row opens the screen that edits that part.
 */
class ClientInfoCard(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), ClientInfoCardPresenter.View {

    @Inject
    lateinit var presenter: ClientInfoCardPresenter

    init {
        orientation = VERTICAL
        Injector.viewComponent(this).inject(this)
        // The view is attached in init, so the presenter can push cards as soon as the card
        // exists. Loading is started by the hosting fragment through
        // presenter.loadSelectedCoachClient.
        presenter.view = this
    }

    override fun showCards(cards: List<NavigationCardItem>) {
        // Clearing first keeps repeated loads from stacking duplicate rows.
        removeAllViews()
        cards.forEach { item ->
            val row = TextView(context).apply {
                // Title and value go on separate lines. A null value leaves only the title, so a
                // title "Address" with value null shows just "Address".
                text = listOfNotNull(context.getString(item.titleResId), item.value).joinToString("\n")
                setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconResId, 0, 0, 0)
                compoundDrawablePadding = PADDING
                gravity = Gravity.CENTER_VERTICAL
                // setPadding takes pixels, so PADDING is 24 raw pixels, not scaled by density.
                setPadding(PADDING, PADDING, PADDING, PADDING)
                // The tag holds the row's type, so a row can be found by its part.
                tag = item.type
                setOnClickListener { openEditor(item.type) }
            }
            addView(row)
        }
    }

    /** The edit screen of a row's part; a part without one (visits) opens nothing. */
    private fun openEditor(type: String) {
        // Types missing from EDITORS fall through without starting anything.
        val screen = EDITORS[type] ?: return
        // The class is resolved by name only when tapped, so EDIT_PACKAGE plus the map entry must
        // form the edit screen's full class name.
        context.startActivity(Intent().setClassName(context, "$EDIT_PACKAGE.$screen"))
    }

    companion object {
        private const val PADDING = 24
        private const val EDIT_PACKAGE = "velrato.android.virtuagym.presentation.screen.coach.client.edit.view"
        private val EDITORS = mapOf(
            "general_info_type" to "EditClientBasicInfoActivity",
            "address_info_type" to "EditClientAddressActivity",
            "bank_details_type" to "EditClientBankActivity",
            "advanced_info_type" to "EditClientAdvancedActivity"
        )
    }
}
