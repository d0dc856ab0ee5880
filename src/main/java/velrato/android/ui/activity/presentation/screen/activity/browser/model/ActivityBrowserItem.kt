/*
 * Wraps an ActivityDefinition as a row of the browser list. The id and title come from the
 * definition, the view type is a fixed constant, and every row uses the default activity drawable
 * as its placeholder.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.model

import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * A stored activity definition as a row of the activity browser; [isSelected] marks it picked in
 * multi-select mode.
 */
class ActivityBrowserItem(
    override val activityDefinition: ActivityDefinition,
    override val thumbnailUrl: String?,
    override val equipment: String?,
) : ActivityListItem() {

    var isSelected = false

    val activityDefinitionId: Long get() = activityDefinition.id

    override val id: Long get() = activityDefinition.id
    override val title: String get() = activityDefinition.name
    override val placeholder: Int get() = R.drawable.ic_activity_default
    /**
     * Read from isSelected on each access, so changing isSelected is all a selection change needs.
     */
    override val checked: Boolean get() = isSelected
    override fun getViewType(): Int = VIEW_TYPE

    companion object {
        const val VIEW_TYPE = 0
    }
}
