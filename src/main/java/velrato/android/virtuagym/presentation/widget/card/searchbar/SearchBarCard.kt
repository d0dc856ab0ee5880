/*
 * A frame card that lazily inflates a search bar layout into itself and only lets callers set the
 * hint text of its search field.
 */
package velrato.android.virtuagym.presentation.widget.card.searchbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.WidgetSearchBarCardBinding

class SearchBarCard(
    context: Context,
    attrs: AttributeSet,
) : FrameLayout(context, attrs) {

    // Inflated on first access and attached to this card.
    private val binding: WidgetSearchBarCardBinding by lazy(LazyThreadSafetyMode.NONE) {
        // With attachToRoot false the call returns the layout root itself, which is then added and
        // bound; nothing inflates until setHint first runs.
        val inflatedView = LayoutInflater.from(context).inflate(R.layout.widget_search_bar_card, this, false)
        addView(inflatedView)
        WidgetSearchBarCardBinding.bind(inflatedView)
    }

    fun setHint(text: String) {
        binding.searchHint.hint = text
    }
}
