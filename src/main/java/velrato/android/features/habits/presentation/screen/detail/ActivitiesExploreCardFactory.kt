/*
 * Builds an ActivitiesExploreCard view for AndroidView. It calls setAdlExploreCard(true) and then
 * init, both with the same context.
 */
package velrato.android.features.habits.presentation.screen.detail

import android.content.Context
import velrato.android.ui.activity.presentation.widget.activity.explore.view.ActivitiesExploreCard

internal object ActivitiesExploreCardFactory : (Context) -> ActivitiesExploreCard {

    override fun invoke(context: Context): ActivitiesExploreCard =
        ActivitiesExploreCard(context).apply {
            setAdlExploreCard(true)
            init(context)
        }
}
