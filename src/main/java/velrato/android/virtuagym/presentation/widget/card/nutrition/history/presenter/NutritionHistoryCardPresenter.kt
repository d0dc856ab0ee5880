/*
 * Loads the nutrition history through the retrieve interactor and reports the outcome to an
 * attached View. loadItems subscribes to the interactor. A result goes to success, which hides the
 * no-internet message, shows the items without animation and toggles the data-error message. Any
 * error goes to error, which shows the no-internet message. The view property is lateinit, so it
 * must be assigned before a load emits, or the callbacks throw
 * UninitializedPropertyAccessException.
 */
package velrato.android.virtuagym.presentation.widget.card.nutrition.history.presenter

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.navigation.FoodAppNavigator
import velrato.android.virtuagym.presentation.widget.card.nutrition.history.model.NutritionHistoryItemJsonModel
import velrato.android.virtuagym.presentation.widget.card.nutrition.history.model.NutritionHistoryRetrieveInteractor
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class NutritionHistoryCardPresenter @Inject constructor() : Presenter() {

    interface View {
        fun showItems(items: List<NutritionHistoryItemJsonModel>, shouldAnimate: Boolean)
        fun showNoInternet()
        fun showDataError()
        fun hideNoInternet()
        fun hideDataError()
        fun onReset()
    }

    lateinit var view: View

    @Inject
    lateinit var navigator: FoodAppNavigator

    @Inject
    lateinit var retrieveInteractor: NutritionHistoryRetrieveInteractor

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var dateFormatter: DateFormatter

    val subscriptions = CompositeSubscription()

    fun loadItems() {
        // Show data for the last 7 days
        subscriptions.clear()
        val subscription = retrieveInteractor.getHistoryIntake().subscribe(
            { items -> success(items) },
            { throwable: Throwable -> error(throwable) })
        // Subscriptions are collected here; a previous pending load is unsubscribed when loading again.
        subscriptions.add(subscription)
    }

    /**
     * Every failure is reported as missing internet, whatever its type, because the throwable is
     * never inspected.
     */
    private fun error(error: Throwable) {
        view.showNoInternet()
    }

    /**
     * The items are shown even when they hold no data. In that case the data-error message appears
     * below them instead of replacing them.
     */
    private fun success(items: List<NutritionHistoryItemJsonModel>) {
        view.hideNoInternet()
        view.showItems(items, false)
        if (items.hasAtLeastOneTrackedItem()) {
            view.hideDataError()
        } else {
            view.showDataError()
        }
    }

    private fun List<NutritionHistoryItemJsonModel>.hasAtLeastOneTrackedItem(): Boolean {
        // True when at least one item has a nonzero value in any of its four fields. For example,
        // [{0,0,0,0},{0,5,0,0}] gives true, while an empty list gives false, which shows the data
        // error.
        return any { it.kcal != 0 || it.carbs != 0 || it.fats != 0 || it.protein != 0 }
    }
}
