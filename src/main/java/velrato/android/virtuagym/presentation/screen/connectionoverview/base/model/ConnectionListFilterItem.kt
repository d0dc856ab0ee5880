/*
 * Pairs a connection filter with a mutable selected flag, and each filter carries the string
 * resource id used as its label.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.base.model

import velrato.android.virtuagym.pro.gymnasium.R

class ConnectionListFilterItem(
    val filter: ConnectionFilter
) {
    enum class ConnectionFilter(val displayResId: Int) {
        HEART_RATE_MONITORS(R.string.heart_rate_monitors),
        SCALES(R.string.scales),
        EXTERNAL_CONNECTIONS(R.string.connections)
    }

    var selected = false
}
