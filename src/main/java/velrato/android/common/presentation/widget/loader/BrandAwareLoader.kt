/*
 * Indeterminate progress spinner that injects a PrimaryColor on construction and tints its
 * spinning drawable with that color; setColor can retint it later.
 */
package velrato.android.common.presentation.widget.loader

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

class BrandAwareLoader(context: Context?, attrs: AttributeSet?) : ProgressBar(context, attrs) {

    init {
        // Injection has to come first, because reading the lateinit primaryColor before it is set
        // throws.
        CommonInjector.getViewComponent(this).inject(this)
        isIndeterminate = true
        setColor(primaryColor.get())
    }

    @Inject
    lateinit var primaryColor: PrimaryColor

    fun setColor(color: Int) {
        // MODULATE multiplies the drawable's pixels by color.
        indeterminateDrawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.MODULATE)
    }
}
