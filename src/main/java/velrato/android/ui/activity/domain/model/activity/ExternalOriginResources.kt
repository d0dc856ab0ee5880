package velrato.android.ui.activity.domain.model.activity

import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.virtuagym.pro.gymnasium.R

/** The art that shows where an external activity came from. */
object ExternalOriginResources {

    fun getImageResource(origin: ExternalOrigin): Int = when (origin) {
        ExternalOrigin.HEALTH_CONNECT -> R.drawable.ic_health_connect
    }

    fun getIconResource(origin: ExternalOrigin): Int = getImageResource(origin)

    fun iconResId(origin: ExternalOrigin): Int = getIconResource(origin)

    /** The name of the app the activity came from. */
    fun nameResId(origin: ExternalOrigin): Int = when (origin) {
        ExternalOrigin.HEALTH_CONNECT -> R.string.external_origin_health_connect
    }
}
