/*
 * Turns a bus event into a list rebuild, ignoring the event and calling refreshItems on the
 * presenter for every index value.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.base.presenter

import rx.functions.Action1

class ConnectionOverviewRefreshAction(
    private val presenter: ConnectionOverviewPresenter,
    private val index: Int
) : Action1<Any> {
    override fun call(event: Any?) {
        when (index) {
            0 -> presenter.refreshItems()
            else -> presenter.refreshItems()
        }
    }
}
