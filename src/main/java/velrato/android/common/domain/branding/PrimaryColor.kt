package velrato.android.common.domain.branding

import android.content.Context
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** The primary club's main brand colour. */
class PrimaryColor @Inject constructor(context: Context) :
        BrandColor(context, "primary_club.primary_color", R.color.primary)
