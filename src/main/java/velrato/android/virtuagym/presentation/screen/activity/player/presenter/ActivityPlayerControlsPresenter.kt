package velrato.android.virtuagym.presentation.screen.activity.player.presenter

import android.util.Pair
import rx.Observable
import rx.subscriptions.CompositeSubscription
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoInteractor
import velrato.android.common.data.unit.Speed
import velrato.android.common.data.unit.SpeedUnit
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.data.RxBus
import velrato.android.common.presentation.base.Presenter
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlayerBus
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlaylist
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlaylistFactory
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlaylistItem
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityRestPlaylistItem
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.CardioActivityPlaylistItem
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.StrengthActivityPlaylistItem
import velrato.android.virtuagym.presentation.screen.activity.player.model.ActivityPlayerController
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The player's controls: steps through the playlist as the user taps done (or an item's progress
 * completes), marks each activity done once its last item is, and finishes the player after the
 * last item.
 */
class ActivityPlayerControlsPresenter @Inject constructor() : Presenter(), ActivityPlayerController.Listener {

    @Inject
    lateinit var controller: ActivityPlayerController

    @Inject
    lateinit var playlistFactory: ActivityPlaylistFactory

    @Inject
    lateinit var activityInfoInteractor: ActivityInfoInteractor

    lateinit var view: ActivityPlayerPresenter.View

    var activityInfos: List<ActivityInfo> = emptyList()

    var playlist: ActivityPlaylist? = null

    fun currentItem(): ActivityPlaylistItem? = playlist?.currentItem()

    /** The index of the current item's activity among the player's activities (its page). */
    fun currentActivityIndex(): Int = currentItem()?.let { indexOfActivity(it) } ?: -1

    @Inject
    lateinit var playerBus: ActivityPlayerBus

    /** The player's bus subscriptions; released by [release]. */
    val subscriptionHandler = CompositeSubscription()

    val playerController: ActivityPlayerController get() = controller

    val activityPlaylistFactory: ActivityPlaylistFactory get() = playlistFactory

    fun start(activityInfos: List<ActivityInfo>, startPosition: Int) {
        controller.listener = this
        subscribeToPlaylistEvents()
        ActivityInfosSubscriber(this, startPosition).call(activityInfos)
        val current = playlist!!.currentItem()
        view.setTitle(current.activityInfo.definition.name)
        showItem(current)
    }

    /** The playlist's events on the player's bus reach this presenter through [PlaylistEventSubscriber]. */
    private fun subscribeToPlaylistEvents() {
        subscriptionHandler.clear()
        @Suppress("UNCHECKED_CAST")
        subscriptionHandler.add(RxBus.subscribe(ActivityPlayerBus.sEndOfPlaylistItemObservable as Observable<Any>, PlaylistEventSubscriber(this, 4)))
        @Suppress("UNCHECKED_CAST")
        subscriptionHandler.add(RxBus.subscribe(ActivityPlayerBus.sEndOfPlaylistObservable as Observable<Any>, PlaylistEventSubscriber(this, 3)))
        subscriptionHandler.add(RxBus.subscribe(playerBus.restItemSubject, PlaylistEventSubscriber(this, 0)))
        subscriptionHandler.add(RxBus.subscribe(playerBus.cardioItemSubject, PlaylistEventSubscriber(this, 2)))
        subscriptionHandler.add(RxBus.subscribe(playerBus.strengthItemSubject, PlaylistEventSubscriber(this, 5)))
    }

    fun release() {
        subscriptionHandler.clear()
    }

    /** The done button: the current item is complete and the player moves on. */
    fun onDoneClicked() {
        val playlist = playlist ?: return
        val item = playlist.currentItem()
        view.showItemCompleted(item)
        val next = playlist.next()
        if (next == null) {
            ActivityPlayerBus.sEndOfPlaylistObservable.onNext(null)
        } else {
            ActivityPlayerBus.sEndOfPlaylistItemObservable.onNext(Pair(item, next))
        }
    }

    /**
     * Marks the activity of [lastItem] done when the player has left it (its last item ended);
     * emits the rows saved, 0 when nothing was saved.
     */
    fun getCompletionData(lastItem: ActivityPlaylistItem): Observable<Int> {
        val info = lastItem.activityInfo
        val activityFinished = playlist?.currentItem()?.activityInfo?.activity?.localId != info.activity?.localId
        return if (activityFinished && info.activity?.isDone == false) {
            activityInfoInteractor.markDone(info).toObservable()
        } else {
            Observable.just(0)
        }
    }

    fun startRestItem(item: ActivityRestPlaylistItem) {
        controller.loadItem(item)
    }

    fun startCardioItem(item: CardioActivityPlaylistItem) {
        controller.loadItem(item)
    }

    fun startStrengthItem(item: StrengthActivityPlaylistItem) {
        controller.loadItem(item)
    }

    override fun onItemProgressCompleted(item: ActivityPlaylistItem) {
        onDoneClicked()
    }

    fun onCountdownStopped() {
        controller.start()
        view.onCountdownFinished()
        view.onPlaybackStarted()
    }

    fun stopPlayback() {
        controller.stop()
        view.cancelCountdown()
        view.onPlaybackStopped()
    }

    fun pause() {
        controller.stop()
    }

    /** Moves the player to the first item of the activity with this local id. */
    fun showActivityPreview(activityLocalId: Long) {
        val index = activityInfos.indexOfFirst { it.activity?.localId == activityLocalId }
        if (index >= 0) {
            view.showPage(index)
        }
    }

    /** The page of activity [position] was selected: the player moves to its first item. */
    fun selectActivity(position: Int) {
        val playlist = playlist ?: return
        val info = activityInfos.getOrNull(position) ?: return
        val current = playlist.currentItem()
        if (current.activityInfo.activity?.localId == info.activity?.localId) return
        val index = playlist.indexOfFirstItem(info.activity?.localId ?: return)
        if (index < 0) return
        playlist.currentIndex = index
        val item = playlist.currentItem()
        controller.loadItem(item)
        view.setTitle(item.activityInfo.definition.name)
        view.showCurrentTimelineItem(item)
        showItem(item)
    }

    /** The sets of activity [activityLocalId] changed: the playlist is built again on the same item. */
    fun onActivityChanged(activityLocalId: Long) {
        val playlist = playlist ?: return
        if (activityInfos.none { it.activity?.localId == activityLocalId }) return
        val updated = playlistFactory.updatePlaylist(activityInfos, playlist)
        this.playlist = updated
        controller.playlist = updated
        controller.loadItem(updated.currentItem())
    }

    private fun indexOfActivity(item: ActivityPlaylistItem): Int =
        activityInfos.indexOfFirst { it.activity?.localId == item.activityInfo.activity?.localId }

    private fun showItem(item: ActivityPlaylistItem) {
        val activity = item.activityInfo.activity ?: return
        when (item) {
            is StrengthActivityPlaylistItem -> {
                val set = activity.getStrengthSet(item.setIndex) ?: return
                view.showStrengthSet(item.setIndex + 1, activity.reps.size, set, item.activityInfo.definition.usesWeights)
            }
            is CardioActivityPlaylistItem ->
                view.showCardioStats(Duration(activity.duration.toLong(), TimeUnit.SECONDS), Speed(0f, SpeedUnit.KPH), false)
            is ActivityRestPlaylistItem -> view.showRestItem(item)
        }
    }
}

/** The last item ended: its activity is marked done and the player returns its result. */
suspend fun handleEndOfPlaylist(presenter: ActivityPlayerControlsPresenter) {
    val item = presenter.playlist?.currentItem() ?: return
    if (item.activityInfo.activity?.isDone == false) {
        presenter.activityInfoInteractor.markDoneAsync(item.activityInfo)
    }
    presenter.playerController.stop()
    presenter.view.finishWithResult(presenter.view.playerFlowConfig.sessionGuid ?: UUID.randomUUID().toString(), presenter.activityInfos)
}

/** Once [lastItem]'s completion is saved, the player moves on to [nextItem] on page [nextActivityIndex]. */
fun handleEndOfPlaylistItem(
    presenter: ActivityPlayerControlsPresenter,
    lastItem: ActivityPlaylistItem,
    nextItem: ActivityPlaylistItem,
    nextActivityIndex: Int
): (Int) -> Unit = {
    presenter.playerController.loadItem(nextItem)
    if (lastItem.activityInfo.activity?.localId != nextItem.activityInfo.activity?.localId) {
        presenter.view.setTitle(nextItem.activityInfo.definition.name)
    }
    presenter.view.onItemChanged(lastItem, nextItem, nextActivityIndex)
    presenter.view.showCurrentTimelineItem(nextItem)
}
