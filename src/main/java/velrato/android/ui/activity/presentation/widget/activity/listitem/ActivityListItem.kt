package velrato.android.ui.activity.presentation.widget.activity.listitem

import androidx.annotation.DrawableRes
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.common.presentation.adapter.ListItem

/**
 * An activity row as [ActivityListItemViewHolder] shows it: thumbnail, title, subtitle, equipment,
 * pro badge, note marker and selection checkbox. Browser, workout and diary items extend it.
 */
abstract class ActivityListItem : ListItem {

    abstract val id: Long

    abstract val title: String

    abstract val thumbnailUrl: String?

    /** Shown when the thumbnail can't be loaded. */
    @get:DrawableRes
    abstract val placeholder: Int

    open val isPro: Boolean = false

    /** The planned or done activity, null for an item that only shows a definition. */
    open val activity: Activity? = null

    open val equipment: String? = null

    /** The definition the row stands for, when it shows one without an activity. */
    open val activityDefinition: ActivityDefinition? = null

    /** Whether the row's checkbox is checked. */
    abstract val checked: Boolean

    open fun getSubtitle(): String? = null

    override fun getUniqueId(): Long = id
}
