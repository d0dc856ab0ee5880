package velrato.android.common.domain.branding

import androidx.annotation.ColorInt

/**
 * The club's brand colour that screens tint their loaders, buttons and icons with.
 */
class PrimaryColor(@ColorInt private val color: Int) {
    @ColorInt
    fun getColor(): Int = color
}
