package velrato.android.activity_core.domain.model.activity

import java.io.Serializable

/** How hard an activity is, as the level a tracker reports it at. */
class ActivityIntensity(private val level: Int) : Serializable {

    fun level(): Int = level
}
