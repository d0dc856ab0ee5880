package velrato.android.common.domain.branding

import android.content.Context
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** The primary club's accent colour, used for buttons and highlights. */
class AccentColor @Inject constructor(context: Context) :
        BrandColor(context, "primary_club.accent_color", R.color.accent) {

    fun getAccentColor(): Int = getColor()
}
