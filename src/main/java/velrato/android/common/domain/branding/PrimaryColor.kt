/*
 * Brand colour read from the primary club's primary_color preference, falling back to the app's
 * primary colour resource. The int constructor pins a fixed colour instead.
 */
package velrato.android.common.domain.branding

import android.content.Context
import androidx.annotation.ColorInt
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** The primary club's main brand colour. */
class PrimaryColor : BrandColor {

    @Inject
    constructor(context: Context) : super(context, "primary_club.primary_color", R.color.primary)

    constructor(@ColorInt color: Int) : super(color)
}
