package velrato.android.common.presentation.navigation.flowconfig

import java.io.Serializable

/**
 * How the activity player is opened: the activities it plays (one page each), the one it starts
 * on, the plan thumbnail, and the guid of the training session it logs to (null before one
 * exists). Passed to the player as an intent extra and returned with its result.
 */
class ActivityPlayerFlowConfig(
    val playerItems: List<ActivityPlayerItem>,
    val startIndex: Int = 0,
    val planThumbId: String? = null,
    val sessionGuid: String? = null,
) : Serializable

/** One page of the player: the activity's local id and its definition's remote id. */
class ActivityPlayerItem(
    val activityLocalId: Long,
    val activityDefinitionRemoteId: Long,
) : Serializable
