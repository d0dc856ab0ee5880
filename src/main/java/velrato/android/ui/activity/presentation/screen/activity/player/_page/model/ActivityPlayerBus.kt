package velrato.android.ui.activity.presentation.screen.activity.player._page.model

import rx.subjects.PublishSubject
import velrato.android.common.data.RxBus
import javax.inject.Inject

/**
 * Carries the activity player's events to its pages and their videos. Each injection makes a new
 * bus, so the streams live in the companion and every instance shares them.
 */
class ActivityPlayerBus @Inject constructor() : RxBus() {

    companion object {
        /** One item of the player's playlist ended. */
        @JvmField
        val sEndOfPlaylistItemObservable: PublishSubject<Any?> = PublishSubject.create()

        /** The player's whole playlist ended. */
        @JvmField
        val sEndOfPlaylistObservable: PublishSubject<Any?> = PublishSubject.create()
    }
}
