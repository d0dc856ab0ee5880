/*
 * Function object that forwards a click to the post detail activity's onBackPressed, used as the
 * top bar's click handler.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.PostDetailActivity

class NavigateBackAction(
    private val activity: PostDetailActivity
) : () -> Unit {

    override fun invoke() = activity.onBackPressed()
}
