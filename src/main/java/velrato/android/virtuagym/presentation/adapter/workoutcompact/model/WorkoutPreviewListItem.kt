package velrato.android.virtuagym.presentation.adapter.workoutcompact.model

import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.presentation.adapter.ListItem
import java.io.Serializable

/**
 * A workout in a compact list: its plan, name and description, and one line of details (length,
 * difficulty, goal). [isOwn] marks a workout the user made, [isPro] one of the pro library.
 */
class WorkoutPreviewListItem(
    val planDefinitionId: Long,
    val name: String?,
    val description: String?,
    val detailsText: String,
    val difficulty: Difficulty,
    val isOwn: Boolean,
    /** The plan's id on the server; null for a plan not yet synced. */
    val planId: Long? = null,
    val isPro: Boolean = false,
) : ListItem, Serializable {

    /** A pro workout is open only to users with pro. */
    val requiresPremium: Boolean
        get() = isPro

    override fun getViewType(): Int = VIEW_TYPE

    override fun getUniqueId(): Long = planDefinitionId

    companion object {
        const val VIEW_TYPE = 20
    }
}
