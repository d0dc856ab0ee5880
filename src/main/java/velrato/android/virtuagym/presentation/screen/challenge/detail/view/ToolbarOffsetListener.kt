/*
 * Fades the challenge or training details header as the app bar collapses, driven by the vertical
 * offset the app bar reports. The mode chosen at construction decides which activity the stored
 * BaseActivity is cast to, so the two must match.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.view

import com.google.android.material.appbar.AppBarLayout
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

public class ToolbarOffsetListener : AppBarLayout.OnOffsetChangedListener {

    private val mode: Int
    private val activity: BaseActivity

    public constructor(
        activity: BaseActivity,
        mode: Int
    ) {
        this.mode = mode
        this.activity = activity
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Mode 0 drives the challenge detail header, any other mode the training details header
        when (mode) {
            0 -> {
                // A mismatched activity fails here with a ClassCastException on the first offset
                // change.
                val challengeDetailActivity = activity as ChallengeDetailActivity
                // Collapse fraction, e.g. offset -150 with a 300 px header gives 0.5, so both
                // headers sit at half opacity; past the header height the fraction exceeds 1 and
                // the clamps below hold it in range.
                val percentage = abs(verticalOffset).toFloat() / challengeDetailActivity.binding.expandedHeader.height
                challengeDetailActivity.binding.collapsedHeader.alpha = min(1.0f, percentage)
                challengeDetailActivity.binding.expandedHeader.alpha = max(0.0f, 1.0f - percentage)
            }
            else -> {
                val trainingDetailsActivity = activity as TrainingDetailsActivity
                val offset = abs(verticalOffset)
                val alpha = max(0.0f, 1.0f - offset.toFloat() / trainingDetailsActivity.binding.expandedHeader.height)
                trainingDetailsActivity.binding.expandedHeader.alpha = alpha

                // The dimming overlay appears only when the bar is fully collapsed, meaning the
                // offset equals the total scroll range.
                trainingDetailsActivity.binding.collapsedOverlay.alpha =
                    if (offset == trainingDetailsActivity.binding.appbar.totalScrollRange) 0.5f else 0.0f

                // Scaling is applied only while the activity's isFirstTimeScrolled flag is set.
                if (trainingDetailsActivity.isFirstTimeScrolled) {
                    val scale = trainingDetailsActivity.getViewScale(offset)
                    trainingDetailsActivity.binding.scaledView.scaleX = scale
                    trainingDetailsActivity.binding.scaledView.scaleY = scale
                }
                // The latest absolute offset is stored on the view's tag even when no scaling ran.
                trainingDetailsActivity.binding.scaledView.tag = offset
            }
        }
    }
}
