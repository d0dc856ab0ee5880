package velrato.android.activity_core.domain.model.activitydefinition

import java.io.Serializable

/** A category of activities and videos (for example "Yoga"), by its id and shown name. */
class ActivityCategory(
    val id: Long,
    val name: String
) : Serializable
