/*
 * Wraps presenter reactions as an RxJava Action1 that ignores its argument, with each caseIndex
 * running a different reaction: re-rendering state or recovering after a failed download or
 * YouTube lookup.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.presenter

import rx.functions.Action1

/**
 * Handles one of the presenter's video callbacks; [caseIndex] selects which one.
 */
class ActivityVideoViewPresenterAction(
    val presenter: ActivityVideoViewPresenter,
    val caseIndex: Int
) : Action1<Any?> {

    override fun call(arg: Any?) {
        with(presenter) {
            when (caseIndex) {
                0 -> {
                    tryRenderState(true)
                }
                1 -> {
                    // The flag is set before rendering, and case 3 later reads it to decide on its
                    // fallback.
                    mIsYouTubeVideo = true
                    tryRenderState(true)
                }
                2 -> {
                    showTempMessage("onVideoDownloadError")
                    restoreAfterDownloadFailure()
                    view.showDownloadError()
                }
                3 -> {
                    showTempMessage("onLocalVideoUriNotRetrieved")
                    // Without a local URI, an online YouTube video streams instead; otherwise the
                    // widget recovers as after a failed download.
                    if (mIsYouTubeVideo && isOnline()) {
                        playYouTubeVideo(mYouTubeVideoIdentifier)
                    } else {
                        restoreAfterDownloadFailure()
                    }
                }
                else -> {
                    // Any index other than 0 to 3 lands here.
                    showTempMessage("onYouTubeUriNotRetrieved")
                    restoreAfterDownloadFailure()
                    view.showYouTubeError()
                }
            }
        }
    }

}
