package velrato.android.virtuagym.presentation.screen.onboarding.pro.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** The price banner of the pro offer: the price of the whole period and what it comes to a month. */
class ProBannerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val totalPriceView = TextView(context).also { addView(it) }
    private val pricePerMonthView = TextView(context).also { addView(it) }

    init {
        orientation = VERTICAL
    }

    var totalPrice: String
        get() = totalPriceView.text.toString()
        set(value) { totalPriceView.text = value }

    var pricePerMonth: String
        get() = pricePerMonthView.text.toString()
        set(value) { pricePerMonthView.text = value }
}
