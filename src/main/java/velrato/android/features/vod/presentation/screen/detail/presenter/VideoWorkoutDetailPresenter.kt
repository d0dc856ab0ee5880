/*
 * Loads one stored video by id on the io scheduler and hands it to the view on the main thread.
 * The item is kept in [video] for onPlayClicked, and the subscription is kept so detachView can
 * cancel it.
 */
package velrato.android.features.vod.presentation.screen.detail.presenter

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutListItem
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutRetrieveInteractor

/** Shows one stored video and plays it. */
class VideoWorkoutDetailPresenter {

    interface View {
        fun showVideo(item: VideoWorkoutListItem)
        fun showVideoNotFound()
        fun playVideo(url: String)
    }

    lateinit var view: View
    lateinit var videoWorkoutRetrieveInteractor: VideoWorkoutRetrieveInteractor
    var video: VideoWorkoutListItem? = null
    private var subscription: Subscription? = null

    fun attachView(view: View, videoId: Long) {
        this.view = view
        // Cancelling first keeps an earlier load from delivering its video after this one.
        subscription?.unsubscribe()
        subscription = videoWorkoutRetrieveInteractor.getVideo(videoId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ item ->
                video = item
                // A missing row and a query error both end in showVideoNotFound.
                if (item == null) view.showVideoNotFound() else view.showVideo(item)
            }, { view.showVideoNotFound() })
    }

    fun detachView() {
        subscription?.unsubscribe()
        subscription = null
    }

    fun onPlayClicked() {
        // Nothing happens before the video loads or when it has no URL.
        video?.videoUrl?.let { view.playVideo(it) }
    }
}
