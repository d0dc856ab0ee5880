/*
 * Shows videos of the video library in a row of small tiles, with a "show all" action that opens
 * the library overview. setupViews injects the presenter. ExploreCard calls createAdapter when the
 * card is shown, and showItems receives the videos the presenter loaded. It uses the same tile
 * size and enabled flag as the club video card, but opens a video's detail instead of the activity
 * editor.
 */
package velrato.android.virtuagym.presentation.widget.card.explore.video.view

import android.content.Context
import android.util.AttributeSet
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutListItem
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutAdapter
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutViewHolder
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.widget.card.explore.video.presenter.VideoWorkoutsExploreCardPresenter
import velrato.android.virtuagym.presentation.widget.card.explore.view.ExploreCard
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** A row of the video library's videos on the explore tab; a video opens its detail, "show all" the library. */
class VideoWorkoutsExploreCard : ExploreCard<VideoWorkoutListItem> {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    @Inject
    lateinit var explorePresenter: VideoWorkoutsExploreCardPresenter

    private lateinit var adapter: VideoWorkoutAdapter

    override val cardPresenterOf get() = explorePresenter

    override fun setupViews() {
        Injector.getViewComponent(this).inject(this)
    }

    /**
     * Both video cards read this same flag, so they are enabled or disabled together.
     */
    override fun isContentEnabled(): Boolean = ClubFeatures.isVideoWorkoutsEnabled

    override fun createAdapter(): VideoWorkoutAdapter {
        adapter = VideoWorkoutAdapter(VideoWorkoutAdapter.Size.SMALL, object : VideoWorkoutViewHolder.Listener {
            override fun onWorkoutClicked(workout: VideoWorkoutListItem) {
                explorePresenter.navigatorVideoWorkout.openVideoWorkoutDetail(workout)
            }
        })
        setTitle(R.string.videos)
        // The top action and the tile clicks both go through the presenter's
        // navigatorVideoWorkout, so they need setupViews to have injected the presenter.
        setTopAction(R.string.show_all) { explorePresenter.navigatorVideoWorkout.openVideoWorkoutOverview() }
        return adapter
    }

    override fun showItems(items: List<VideoWorkoutListItem>) {
        showEmptyState(items.isEmpty())
        // Even an empty list is submitted, so videos shown earlier are replaced while the empty
        // state shows.
        adapter.submitList(items)
    }
}
