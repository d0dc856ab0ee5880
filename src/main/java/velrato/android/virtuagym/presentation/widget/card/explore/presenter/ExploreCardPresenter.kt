package velrato.android.virtuagym.presentation.widget.card.explore.presenter

import androidx.lifecycle.Lifecycle
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.presentation.base.Presenter
import rx.Single
import rx.subscriptions.CompositeSubscription

/**
 * The presenter of a card of the explore tab: it loads the card's items once and shows them again
 * from [cachedItems] until they are cleared or a forced refresh loads them anew.
 */
abstract class ExploreCardPresenter<T> : Presenter() {

    interface View<T> {
        fun showItems(items: List<T>)
        fun showProgress(visible: Boolean)
    }

    lateinit var view: View<T>

    /** The lifecycle of the screen that shows the card; null until the card was shown there. */
    var lifecycleStatus: Lifecycle? = null

    /** The items last loaded; null when they must be loaded again. */
    var cachedItems: List<T>? = null

    /** Set when the screen shows its own loading indicator for the card. */
    var hideProgress = false

    val subscriptions = CompositeSubscription()

    protected abstract fun loadItems(): Single<List<T>>

    fun refresh() = refresh(false)

    /** Shows the cached items, or loads them when there are none or [force] is set. */
    fun refresh(force: Boolean) {
        val cached = cachedItems
        if (cached != null && !force) {
            view.showItems(cached)
            return
        }
        if (!hideProgress) view.showProgress(true)
        subscriptions.add(loadItems().applySchedulers().subscribe({ items ->
            cachedItems = items
            view.showProgress(false)
            view.showItems(items)
        }, {
            // A failed load leaves the items shown before.
            view.showProgress(false)
        }))
    }

    /** Stops the loads under way; the next refresh starts them again. */
    fun onPause() {
        subscriptions.clear()
    }
}
