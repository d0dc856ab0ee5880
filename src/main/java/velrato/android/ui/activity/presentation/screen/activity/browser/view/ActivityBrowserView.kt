/*
 * Contract between the activity browser screen and the code that drives it. The getters expose the
 * settings the screen was opened with, such as type restrictions, club id, definition ids and
 * search query. The show and hide calls let the driver switch between loader, list, empty state,
 * action buttons and filter sheets. Output leaves the screen through returnResult or by opening a
 * preview for a definition id.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.view

import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.common.presentation.screen.equipmentfilter.presenter.EquipmentFilterSetup
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem

interface ActivityBrowserView {
    /**
     * Array form matches the Serializable Array<Int> that ActivityBrowserIntentBuilder stores
     * under the definition ids extra.
     */
    val activityDefinitionIds: Array<Int>
    fun getClubId(): Long
    fun isMultiSelectEnabled(): Boolean
    fun isGpsTrackableOnly(): Boolean
    fun isAdlOnly(): Boolean
    fun isAdlExcluded(): Boolean
    fun isCardioOnly(): Boolean
    val flowConfig: ActivityFlowConfig
    fun isCardioWithDistanceOnly(): Boolean
    fun isPreviewEnabled(): Boolean
    fun isStrengthWithWeightsOnly(): Boolean
    fun getSearchQuery(): String?

    fun showMuscleGroupFilter(currentMuscleGroupId: String?)
    fun setSearchBarText(text: String)
    fun showActionButtonLabel(selectedCount: Int)
    fun showListItems(listItems: List<ListItem>)
    fun showActivityItems(activityItems: List<ListItem>)
    fun showSelectedMuscleGroup(muscleName: String?, selected: Boolean)
    fun showSelectedEquipment(displayName: String, selected: Boolean)
    fun showEquipmentFilter(equipmentFilterSetup: EquipmentFilterSetup)
    fun hideEmptyState()
    fun hideList()
    fun refreshList()
    fun showList()
    fun openClientSelection()
    fun hideActionButtons()
    fun showLoader()
    fun showEmptyState()
    fun scrollToTop()
    fun showActionButtons()
    fun enableList()
    fun showDatePicker()
    fun showFilterOptions(sections: MutableList<BottomSheetFilterOptionItem>)
    fun setDifficulties(difficulties: List<Difficulty>)

    fun openActivityPreview(activityDefinitionId: Long)
    /**
     * Whoever later calls getType on this result gets an exception unless it carries editableData
     * or a selection.
     */
    fun returnResult(result: ActivityBrowserResult)

    fun hideLoader()
}
