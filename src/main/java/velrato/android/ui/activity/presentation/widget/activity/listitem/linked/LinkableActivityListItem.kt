package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import velrato.android.common.presentation.adapter.ListItem

/**
 * Represents an [ActivityListItem] that can be linked with another [ActivityListItem].
 */
interface LinkableActivityListItem : ListItem {

    /**
     * Whether this activity is checked or not.
     *
     * Inner items of a [LinkedActivitiesListItem] are checked when the section checkbox is checked.
     */
    fun isChecked(): Boolean

    /** The id of the link this activity is part of. */
    fun getLinkId(): Long

    /**
     * Whether this activity is the last activity in a link.
     */
    fun isLast(): Boolean

    /**
     * Sets whether this list item is checked or not.
     *
     * Inner items of a [LinkedActivitiesListItem] are checked when the section checkbox is checked.
     *
     * @param checked True if this list item is checked, false otherwise.
     */
    fun setChecked(checked: Boolean)
}
