package velrato.android.ui.activity.presentation.screen.activity.browser.view

import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.common.presentation.screen.equipmentfilter.presenter.EquipmentFilterSetup
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem

/**
 * Screen contract for the activity browser; the getters expose the launch options the screen was
 * opened with.
 */
interface ActivityBrowserView {
    val activityDefinitionIds: Array<Int>
    fun getClubId(): Long
    fun isFilterActive(): Boolean
    fun isCardioOnly(): Boolean
    fun isAdlOnly(): Boolean
    fun isGpsTrackableOnly(): Boolean
    fun isManualOnly(): Boolean
    val flowConfig: ActivityFlowConfig
    fun isDarkModeEnabled(): Boolean
    fun isSearchBarVisible(): Boolean
    /**
     * Selection enabled means multi-select, which leads to a MULTI_SELECT result rather than a
     * single activity.
     */
    fun isSelectionEnabled(): Boolean
    fun getSearchQuery(): String?

    fun setSearchQuery(query: String?)
    fun setSearchBarText(text: String)
    fun setDefaultTab(position: Int)
    fun showListItems(listItems: List<ListItem>)
    fun showActivityItems(activityItems: List<ListItem>)
    fun showSuggestion(suggestion: String?, selected: Boolean)
    fun showSearchResult(query: String, visible: Boolean)
    fun showEquipmentFilter(equipmentFilterSetup: EquipmentFilterSetup)
    fun showEmptyState()
    fun showErrorState()
    fun showProgress()
    fun refreshList()
    fun hideEmptyView()
    fun hideKeyboard()
    fun showNoResults()
    fun clearSelection()
    fun scrollToTop()
    fun openFilters()
    fun dismissFilters()
    fun clearFilters()
    fun showFilterOptions(sections: MutableList<BottomSheetFilterOptionItem>)
    fun setDifficulties(difficulties: List<Difficulty>)

    /**
     * Takes a Long id although getActivityDefinitionIds returns Int values.
     */
    fun selectActivityDefinition(activityDefinitionId: Long)
    /**
     * Hands the result back to the caller; it must hold editableData or selection, or getType
     * throws.
     */
    fun returnResult(result: ActivityBrowserResult)

    fun closeScreen()
}
