package velrato.android.virtuagym.presentation.screen.diary.detail.view.menu

import android.view.Menu
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.selection.Selectable
import velrato.android.ui.activity.domain.model.activity.SelectionLinkableValidator
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * The bottom menu of the training day's select mode: how many activities are selected, linking the
 * selected rows into one superset (when [linkableValidator] allows it) and unlinking a selected superset.
 */
class TrainingDetailBottomMenuPresenter @Inject constructor() {

    @Inject
    lateinit var linkableValidator: SelectionLinkableValidator

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /** "N selected", counting each activity of a selected superset. */
    fun title(items: List<ListItem>): String {
        val count = items.filter { it is Selectable && it.isSelected() }
            .sumOf { if (it is LinkedActivitiesListItem<*>) it.linkedActivities.size else 1 }
        return resourceRetriever.getQuantityString(R.plurals.training_details_selected, count, count)
    }

    fun fillMenu(menu: Menu, items: List<ListItem>) {
        menu.clear()
        menu.add(Menu.NONE, MENU_LINK, Menu.NONE, resourceRetriever.getString(R.string.training_details_link)).isEnabled =
            linkableValidator.isLinkable(items)
        menu.add(Menu.NONE, MENU_UNLINK, Menu.NONE, resourceRetriever.getString(R.string.training_details_unlink)).isVisible =
            items.any { it is LinkedActivitiesListItem<*> && it is Selectable && it.isSelected() }
    }

    companion object {
        const val MENU_LINK = 1
        const val MENU_UNLINK = 2
    }
}
