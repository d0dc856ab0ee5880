/*
 * Routes a click in a StrengthSetCollectionView to its listener by the action code given at
 * construction; set and rest clicks pass the clicked view's Int tag as the set index.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.view

import android.view.View

internal class StrengthSetClickListener constructor(private val strengthView: StrengthSetCollectionView, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any code other than 0 or 1 calls onAddSetClicked, which reads no tag.
        when (action) {
            ACTION_CLICK_SET ->
                strengthView.listener?.onSetClicked(view.tag as Int)
            ACTION_CLICK_REST ->
                strengthView.listener?.onRestClicked(view.tag as Int)
            else ->
                strengthView.listener?.onAddSetClicked()
        }
    }

    companion object {
        const val ACTION_CLICK_SET = 0
        const val ACTION_CLICK_REST = 1
        const val ACTION_CLICK_ADD_BUTTON = 2
    }
}
