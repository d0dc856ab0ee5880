package velrato.android.ui.activity.domain.model.activity

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.selection.Selectable
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkableActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem
import javax.inject.Inject

/**
 * Whether the selected rows of an activity list can be linked into one superset: at least two of
 * them, each an activity or a superset.
 */
class SelectionLinkableValidator @Inject constructor() {

    fun isLinkable(items: List<ListItem>): Boolean = items.count {
        it is Selectable && it.isSelected() && (it is LinkableActivityListItem || it is LinkedActivitiesListItem<*>)
    } > 1
}
