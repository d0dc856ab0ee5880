package velrato.android.activity_core.domain.model.activityinstruction

import java.io.Serializable

/**
 * One line of the how-to of an exercise definition.
 */
class ActivityInstruction(val text: String) : Serializable
