/*
 * Drives the client picker. attach collects the paged client list from CoachClientListModel and
 * submits each new PagingData to the view, and updateQuery makes that list load again for a new
 * search text. The picked clients live in state, in pick order, unique by id and capped at
 * MAX_SELECTED_CLIENTS. Each pick or unpick updates the selected strip and asks the main list to
 * redraw that client's row. Confirming turns the picked clients into weights and finishes through
 * the navigator.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.select.presenter

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.adapter.clientlist.model.CoachClientListItem
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coach.home.clients.model.CoachClientListModel
import javax.inject.Inject

/**
 * Picks up to [MAX_SELECTED_CLIENTS] of the coach's clients from the paged, searchable client list;
 * confirming returns the picked clients (with their user id and weight) to the caller.
 */
class SelectCoachClientPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun getClients(): List<CoachClientListItem>
        fun submitClients(lifecycle: Lifecycle, data: PagingData<CoachClientListItem>)
        fun notifyClientChanged(index: Int)
        fun showNoSearchResults()
        fun showNoActiveClients()
        fun showMaxClientsError()
        fun showRequiresClientError()
        fun hideNoContent()
        fun setSelectedListVisible(isVisible: Boolean)
        fun returnSelectedClients(clients: ArrayList<CoachClientListItem>)
        fun showSelectedClients()
        fun hideSelectedClients()
        fun showClientList()
        fun hideClientList()
        fun resetFab()
        fun showFab()
        fun disableSearch()
        fun enableSearch()
        fun addSelectedClient(client: CoachClientListItem)
        fun removeSelectedClient(client: CoachClientListItem)
        fun scrollSelectedToEnd()
    }

    /** The search query and the picked clients, in the order they were picked. */
    class State {
        var query: String? = null
        val selectedClients = ArrayList<CoachClientListItem>()
    }

    @Inject
    lateinit var coachClientListModel: CoachClientListModel

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var screenNavigator: Navigator

    lateinit var view: View

    val state = State()

    fun getNavigator(): Navigator = screenNavigator

    fun attach(view: View) {
        this.view = view
        // cachedIn(scope) keeps the loaded pages in the presenter's scope. collectLatest cancels
        // the handling of an older PagingData when a newer one arrives.
        scope.launch {
            coachClientListModel.getClientsFlow()
                .cachedIn(scope)
                .collectLatest { view.submitClients(lifecycle, it) }
        }
    }

    fun trackAnalyticsScreen() = analyticsInteractor.trackScreen(AnalyticsScreen.COACH_SELECT_CLIENTS)

    /** The list loads again, narrowed to [query]. */
    fun updateQuery(query: String?) {
        state.query = query
        coachClientListModel.searchText = query
        // Invalidating makes the paging library ask for a new source, which reads the new
        // searchText, so the list restarts from its first page.
        coachClientListModel.pagingSource.invalidate()
    }

    fun toggleClientSelected(client: CoachClientListItem) {
        // Clients match by id, so tapping a picked client again unpicks it instead of adding it
        // twice.
        if (state.selectedClients.any { it.id == client.id }) {
            deselectClient(client)
            return
        }
        // With 10 already picked, an 11th pick shows the error and changes nothing.
        if (state.selectedClients.size >= MAX_SELECTED_CLIENTS) {
            view.showMaxClientsError()
            return
        }
        state.selectedClients.add(client)
        view.addSelectedClient(client)
        view.scrollSelectedToEnd()
        onSelectionChanged(client)
    }

    fun deselectClient(client: CoachClientListItem) {
        // removeAll by id also drops an equal client held as a different object.
        state.selectedClients.removeAll { it.id == client.id }
        view.removeSelectedClient(client)
        onSelectionChanged(client)
    }

    /** Nothing picked keeps the screen open with a hint; else the picked clients go back. */
    fun onSelectClientsConfirmed(activity: Activity) {
        if (state.selectedClients.isEmpty()) {
            view.showRequiresClientError()
            return
        }
        val weights = ArrayList<UserWeight>()
        // A client whose user has no user id adds no weight, so the result can hold fewer entries
        // than were picked.
        for (client in state.selectedClients) {
            val user = client.user
            user.userId?.let { weights.add(UserWeight(it, user.weight, userDetails.getWeightUnit())) }
        }
        getNavigator().finishWithWeights(weights)
    }

    private fun onSelectionChanged(client: CoachClientListItem) {
        view.setSelectedListVisible(state.selectedClients.isNotEmpty())
        // Finds the client's row among the items the list has loaded; a client not loaded there
        // gives index -1 and no redraw.
        val index = view.getClients().indexOfFirst { it.id == client.id }
        if (index >= 0) view.notifyClientChanged(index)
    }

    /**
     * These pass the call straight to the view and add nothing.
     */
    fun showNoSearchResults() = view.showNoSearchResults()
    fun showNoActiveClients() = view.showNoActiveClients()
    fun showSelectedClients() = view.showSelectedClients()
    fun hideSelectedClients() = view.hideSelectedClients()
    fun showClientList() = view.showClientList()
    fun hideClientList() = view.hideClientList()
    fun showFab() = view.showFab()
    fun resetFab() = view.resetFab()
    fun enableSearch() = view.enableSearch()
    fun disableSearch() = view.disableSearch()
    fun hideNoContent() = view.hideNoContent()

    companion object {
        /** The most clients picked at once; the max-clients message names the same number. */
        const val MAX_SELECTED_CLIENTS = 10
    }
}
