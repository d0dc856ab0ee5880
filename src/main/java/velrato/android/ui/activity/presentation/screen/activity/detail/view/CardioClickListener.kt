/*
 * Routes a click on a cardio field to the matching callback on the CardioDataCollectionView's
 * listener, chosen by the action code fixed at construction; nothing is called while that listener
 * is null.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.view

import android.view.View

internal class CardioClickListener(
    private val cardioView: CardioDataCollectionView,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any code other than the three named ones, including ACTION_CLICK_REST (3), falls through
        // to onRestClicked.
        when (action) {
            ACTION_CLICK_DURATION ->
                cardioView.listener?.onDurationClicked()
            ACTION_CLICK_DISTANCE ->
                cardioView.listener?.onDistanceClicked()
            ACTION_CLICK_SPEED ->
                cardioView.listener?.onSpeedClicked()
            else ->
                cardioView.listener?.onRestClicked()
        }
    }

    companion object {
        const val ACTION_CLICK_DURATION = 2
        const val ACTION_CLICK_DISTANCE = 0
        const val ACTION_CLICK_SPEED = 1
        const val ACTION_CLICK_REST = 3
    }
}
