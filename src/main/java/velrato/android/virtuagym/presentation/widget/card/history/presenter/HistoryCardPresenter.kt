package velrato.android.virtuagym.presentation.widget.card.history.presenter

import velrato.android.common.presentation.base.Presenter
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/** Presents the history card; its subscriptions are dropped by the screen that holds the card. */
class HistoryCardPresenter @Inject constructor() : Presenter() {
    val subscriptions = CompositeSubscription()
}
