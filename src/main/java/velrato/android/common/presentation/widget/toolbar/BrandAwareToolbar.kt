/*
 * A toolbar that keeps a white background and tints its menu with the injected accent color.
 * Injection and styling run in init, and only outside the layout editor. inflateMenu() recolors
 * each item after the normal inflation. Icons get an SRC_IN color filter. Text-only items get
 * either a recolored TextView or a colored span over the title.
 */
package velrato.android.common.presentation.widget.toolbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.MenuRes
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class BrandAwareToolbar(context: Context, attrs: AttributeSet?) : Toolbar(context, attrs) {

    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var accentColor: AccentColor

    init {
        if (!isInEditMode) {
            CommonInjector.getComponent(this).inject(this)

            // Clears any title given in the layout attributes.
            title = ""
            setBackgroundColor(Color.WHITE)
        }
    }

    override fun inflateMenu(@MenuRes menuRes: Int) {
        super.inflateMenu(menuRes)
        val menu = menu

        for (index in 0 until menu.size()) {
            val item = menu.getItem(index)

            val icon = item.icon
            if (icon != null) {
                // Mutating first keeps the filter from changing the same drawable wherever else it
                // is used.
                icon.mutate()
                icon.colorFilter = PorterDuffColorFilter(accentColor.getColor(), PorterDuff.Mode.SRC_IN)
                item.icon = icon
            }

            // Only items with no icon and a non-blank title reach the text coloring.
            if (icon == null && !item.title.isNullOrBlank()) {
                // Looks up a view inside the toolbar whose id matches the item. If none is found
                // the result is null, fails the TextView check and falls through to the span.
                val actionView = findViewById<View>(item.itemId)
                if (actionView is TextView) {
                    val textView = actionView
                    textView.setTextColor(accentColor.getColor())
                } else {
                    // Otherwise color the title through a span.
                    val spannableString = SpannableString(item.title)
                    spannableString.setSpan(
                        ForegroundColorSpan(accentColor.getColor()),
                        0,
                        spannableString.length,
                        0
                    )
                    item.title = spannableString
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Reapplies white after every draw, so any background set later from outside is replaced
        // the next time the toolbar draws.
        setBackgroundColor(Color.WHITE)
    }
}
