/*
 * Floating action menu whose main button uses the injected accent color for both its normal and
 * pressed states, with a translucent white ripple. Injection runs first in init because the color
 * lookup right after depends on it, and the colors are set only once.
 */
package velrato.android.common.presentation.widget.fab

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import com.github.clans.fab.FloatingActionMenu

import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.color.ColorConverter

import javax.inject.Inject

class BrandAwareFabMenu(context: Context?, attrs: AttributeSet?) : FloatingActionMenu(context, attrs) {

    @Inject
    lateinit var accentColor: AccentColor

    init {
        CommonInjector.getViewComponent(this).inject(this)

        val accentColor = accentColor.getColor()
        setMenuButtonColorNormal(accentColor)
        setMenuButtonColorPressed(accentColor)
        setMenuButtonColorRipple(ColorConverter.adjustAlpha(Color.WHITE, 25))

        setAnimationDelayPerItem(20)
        setClosedOnTouchOutside(true)
    }

}
