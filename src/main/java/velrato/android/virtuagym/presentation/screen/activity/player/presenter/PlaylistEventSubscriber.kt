/*
 * Rx action that routes one kind of playlist player event to the presenter, chosen by eventType
 * when the action is built. The events are the start of a rest, cardio or strength item, a change
 * of the current item's activity info, the end of the playlist, and the end of an item. The value
 * arrives untyped and is cast according to eventType, so each instance must subscribe to the
 * stream whose values match its type.
 */
package velrato.android.virtuagym.presentation.screen.activity.player.presenter

import android.util.Pair
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlaylistItem
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityRestPlaylistItem
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.CardioActivityPlaylistItem
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.StrengthActivityPlaylistItem
import kotlinx.coroutines.launch
import rx.functions.Action1

/**
 * Forwards playlist player events to the presenter; [eventType] selects which event is handled.
 */
class PlaylistEventSubscriber(val presenter: ActivityPlayerControlsPresenter, val eventType: Int) : Action1<Any> {

    override fun call(`object`: Any?) {
        // Any eventType outside 0–4 falls to the else branch and is treated as the start of a
        // strength item.
        when (eventType) {
            // Rest item started
            0 -> presenter.startRestItem(`object` as ActivityRestPlaylistItem)
            // Activity info of the current item changed
            1 -> {
                val activityInfo = `object` as ActivityInfo
                // Only the sampling interval of the incoming info is copied onto the current item;
                // its other fields are not applied.
                presenter.playlist!!.currentItem().activityInfo.samplingInterval = activityInfo.samplingInterval
                // The player is started only if it is not marked as playing and the definition is
                // GPS trackable.
                if (!presenter.playerController.shouldPlayerBePlaying && activityInfo.definition.isGpsTrackable) {
                    presenter.playerController.start()
                }
                return
            }
            // Cardio item started
            2 -> presenter.startCardioItem(`object` as CardioActivityPlaylistItem)
            // Playlist finished
            3 -> {
                // The event carries no data; the cast only checks that the value is null or a
                // Void.
                val aVoid = `object` as Void?
                presenter.coroutineScope.launch {
                    // The end of the playlist is handled in the presenter's coroutine scope, not
                    // on the calling thread.
                    handleEndOfPlaylist(presenter)
                }
            }
            // Playlist item finished, paired with the next item
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val pair = `object` as Pair<ActivityPlaylistItem, ActivityPlaylistItem>
                val lastActivity = pair.first
                val nextActivity = pair.second
                // Searches activityInfos for the entry whose activity localId equals the next
                // item's; for example, localIds 5, 7, 9 with a next item of 7 give 1. The value
                // stays -1 if nothing matches.
                var finishedActivityIndex = -1
                for (i in presenter.activityInfos.indices) {
                    if (presenter.activityInfos[i].activity!!.localId == nextActivity.activityInfo.activity!!.localId) {
                        finishedActivityIndex = i
                        break
                    }
                }
                // The finished item's completion data is loaded through applySchedulers. The
                // result goes to handleEndOfPlaylistItem, and the subscription is kept in the
                // presenter's subscription handler.
                val completionDataObservable = presenter.getCompletionData(lastActivity)
                val nextActivityInfoObservable = RxJavaExtensionsUtils.applySchedulers(completionDataObservable)
                val finishedSubscription = RxJavaExtensionsUtils.subscribe(nextActivityInfoObservable, handleEndOfPlaylistItem(presenter, lastActivity, nextActivity, finishedActivityIndex))
                presenter.subscriptionHandler.add(finishedSubscription)
                return
            }
            // Strength item started
            else -> presenter.startStrengthItem(`object` as StrengthActivityPlaylistItem)
        }
    }
}
