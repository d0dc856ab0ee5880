/*
 * Takes a list of activity infos that arrives as an untyped value and stores it on the presenter.
 * It builds the presenter's playlist on the first call and updates the existing one on later
 * calls. It then stops the player, gives it that playlist, loads the current item and redraws the
 * view's timeline.
 */
package velrato.android.virtuagym.presentation.screen.activity.player.presenter

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlaylistFactory
import rx.functions.Action1

/**
 * Updates the presenter's activity infos and playlist based on new activities to play
 */
class ActivityInfosSubscriber(val presenter: ActivityPlayerControlsPresenter, val startPosition: Int) : Action1<Any> {

    override fun call(`object`: Any) {
        // The cast is unchecked, so any value that is not a List fails here, while wrong element
        // types only fail later when an element is read.
        @Suppress("UNCHECKED_CAST")
        val activityInfos = `object` as List<ActivityInfo>

        // Update infos list
        presenter.activityInfos = activityInfos

        // Create the playlist, or update the existing one
        if (presenter.playlist == null) {
            // startPosition is used only when the playlist is first created; on later calls
            // updatePlaylist works from the existing playlist instead.
            presenter.playlist = presenter.activityPlaylistFactory.createPlaylist(activityInfos, startPosition, true, ActivityPlaylistFactory.PlayListItemFactory())
        } else {
            presenter.playlist = presenter.activityPlaylistFactory.updatePlaylist(activityInfos, presenter.playlist!!)
        }
        val player = presenter.playerController
        val playlist = presenter.playlist!!
        // The player is marked as not playing and stopped before the playlist is swapped, so the
        // new current item is loaded into a stopped player.
        player.shouldPlayerBePlaying = false
        player.stop()
        player.playlist = playlist
        player.loadItem(playlist.currentItem())

        presenter.view.setupTimeline(presenter.activityInfos, presenter.playlist!!.currentItem())
    }
}
