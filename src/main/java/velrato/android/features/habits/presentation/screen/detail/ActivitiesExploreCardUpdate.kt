/*
 * Refreshes an existing ActivitiesExploreCard through updateContent. AndroidView runs it after
 * creation and again on recomposition.
 */
package velrato.android.features.habits.presentation.screen.detail

import velrato.android.ui.activity.presentation.widget.activity.explore.view.ActivitiesExploreCard

internal object ActivitiesExploreCardUpdate : (ActivitiesExploreCard) -> Unit {
    override fun invoke(widget: ActivitiesExploreCard) {
        widget.updateContent()
    }
}
