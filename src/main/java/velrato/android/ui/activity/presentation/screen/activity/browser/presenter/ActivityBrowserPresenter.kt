/*
 * Runs a paged, filtered list of stored activity definitions in which several can be picked.
 * `initialize` must run after `view` is set, because `view` is `lateinit`. It copies any prefilled
 * search into the model and builds the level options and the equipment filter. `reload` and
 * `loadNextPage` read pages through the model's item repository, using the model's filters and the
 * view's cardio-only flag. `select` and `deselect` keep `selectedItems` keyed by id and update the
 * action buttons. `onContinue` hands the picked definition ids back with the view's flow config.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.presenter

import rx.subscriptions.CompositeSubscription
import velrato.android.activity_core.domain.db.activitydefinition.ActivityQueryBuilder
import velrato.android.activity_core.domain.model.activitydefinition.ActivityFilterEquipmentItemRepository
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.extensions.subscribeWith
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.screen.equipmentfilter.presenter.EquipmentFilterSetup
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserModel
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserView
import javax.inject.Inject

/**
 * The activity browser: the stored activity definitions that pass the filters, a page at a time,
 * and the activities picked in multi-select mode, handed back when the user continues.
 */
class ActivityBrowserPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var equipmentItemRepository: ActivityFilterEquipmentItemRepository

    lateinit var view: ActivityBrowserView

    @Inject
    lateinit var model: ActivityBrowserModel

    /**
     * Every page load's subscription is added here, so all running loads can be unsubscribed
     * together.
     */
    val subscriptions = CompositeSubscription()

    /**
     * Picked items survive reloads and paging. They are matched by id rather than by identity, so
     * a reloaded copy of an item still counts as picked.
     */
    val selectedItems = mutableListOf<ActivityBrowserItem>()

    /**
     * Holds one option per `Difficulty`, built in `initialize`. Each option is checked if its
     * level was in `model.difficulties` at that moment.
     */
    var difficultyItems: MutableList<BottomSheetFilterOptionItem> = mutableListOf()

    lateinit var equipmentFilterSetup: EquipmentFilterSetup

    /** Takes the launch options: the prefilled search, the level options and the equipment in use. */
    fun initialize() {
        view.getSearchQuery()?.let {
            model.searchQuery = it
            view.setSearchBarText(it)
        }
        // The option id is the difficulty's id widened to `Long`, and the title is resolved from
        // the difficulty's string resource.
        difficultyItems = Difficulty.values().map {
            BottomSheetFilterOptionItem(0, it.id.toLong(), resourceRetriever.getString(it.titleResId), it in model.difficulties)
        }.toMutableList()
        val equipmentQuery = ActivityQueryBuilder(ActivityQueryBuilder.ResultType.EQUIPMENT_LIST_ACTIVITY_DEFINITION)
        // The equipment options are read once, here, with a query of the equipment-list result
        // type, and more than one piece may be chosen.
        equipmentFilterSetup = EquipmentFilterSetup(
            EquipmentFilterSetup.SelectionType.MULTIPLE,
            equipmentItemRepository.getEquipmentItems(equipmentQuery),
        )
        // The label starts from the current count of picked items, which is 0 on a fresh screen.
        view.showActionButtonLabel(selectedItems.size)
    }

    /** Loads the first page again for the current filters. */
    fun reload() {
        // Always asks for page 0 with the current filters. Rows whose id is in `selectedItems` are
        // marked selected again, so an item with id 5 picked before a filter change shows as
        // checked afterwards. The list is replaced and scrolled to the top.
        subscriptions.add(
            model.itemRepository.getItems(model, view.isCardioOnly(), 0, PAGE_SIZE).applySchedulers().subscribeWith({ items ->
                items.forEach { item -> item.isSelected = selectedItems.any { it.id == item.id } }
                if (items.isEmpty()) view.showEmptyState() else view.hideEmptyState()
                view.showActivityItems(items)
                view.scrollToTop()
            }),
        )
    }

    /** Appends page [nextPageNumber] (the first page is 0). */
    fun loadNextPage(nextPageNumber: Int) {
        // Asks for page `nextPageNumber` of `PAGE_SIZE` rows. An empty result, as past the last
        // page, leaves the list unchanged.
        subscriptions.add(
            model.itemRepository.getItems(model, view.isCardioOnly(), nextPageNumber, PAGE_SIZE).applySchedulers().subscribeWith({ items ->
                if (items.isNotEmpty()) view.showListItems(items)
            }),
        )
    }

    /**
     * Picking an item twice adds it only once, because the check is by id. The action buttons are
     * shown on every pick.
     */
    fun select(item: ActivityBrowserItem) {
        item.isSelected = true
        if (selectedItems.none { it.id == item.id }) selectedItems.add(item)
        view.showActionButtonLabel(selectedItems.size)
        view.showActionButtons()
    }

    /**
     * Removes every entry with this id. The action buttons are hidden only once nothing is left
     * picked.
     */
    fun deselect(item: ActivityBrowserItem) {
        item.isSelected = false
        selectedItems.removeAll { it.id == item.id }
        view.showActionButtonLabel(selectedItems.size)
        if (selectedItems.isEmpty()) view.hideActionButtons()
    }

    /** Hands the picked activities back in the flow the screen was opened with. */
    fun onContinue() {
        // The definition ids come in the order the items were picked, and the selection is paired
        // with the flow config the screen was opened with.
        val selection = ActivityBrowserResult.Selection(view.flowConfig, selectedItems.map { it.activityDefinitionId })
        view.returnResult(ActivityBrowserResult(selection = selection))
    }

    /**
     * Shows the shared equipment filter setup and reports the tap under the filter name
     * "equipment".
     */
    fun onEquipmentFilterClicked() {
        view.showEquipmentFilter(equipmentFilterSetup)
        trackFilter("equipment", AnalyticsEvent.ACTION_FILTER_TAP)
    }

    /**
     * Shows the level options and reports the tap under the filter name "level".
     */
    fun onLevelFilterClicked() {
        view.showFilterOptions(difficultyItems)
        trackFilter("level", AnalyticsEvent.ACTION_FILTER_TAP)
    }

    /**
     * Sends `event` with a single FILTER parameter holding `filterName`.
     */
    fun trackFilter(filterName: String, event: AnalyticsEvent) {
        val parameters = AnalyticsParameterBuilder(null)
        parameters.add(AnalyticsParameterEvent.FILTER, filterName)
        analyticsInteractor.trackEvent(event, parameters)
    }

    companion object {
        /**
         * Both the first page and every later page request this many rows.
         */
        const val PAGE_SIZE = 30
    }
}
