package velrato.android.ui.activity.presentation.screen.activity.player._page.model

import rx.subjects.PublishSubject
import velrato.android.common.data.RxBus
import javax.inject.Inject

/**
 * Carries the activity player's events to its pages and their videos. Each injection makes a new
 * bus, so the streams live in the companion and every instance shares them.
 */
class ActivityPlayerBus @Inject constructor() : RxBus() {

    /** The player moved on to a rest item of its playlist. */
    val restItemSubject: PublishSubject<ActivityRestPlaylistItem> get() = sRestItemSubject

    /** The player moved on to a cardio item of its playlist. */
    val cardioItemSubject: PublishSubject<CardioActivityPlaylistItem> get() = sCardioItemSubject

    /** The player moved on to a set of a strength item of its playlist. */
    val strengthItemSubject: PublishSubject<StrengthActivityPlaylistItem> get() = sStrengthItemSubject

    companion object {
        /** One item of the player's playlist ended. */
        @JvmField
        val sEndOfPlaylistItemObservable: PublishSubject<Any?> = PublishSubject.create()

        /** The player's whole playlist ended. */
        @JvmField
        val sEndOfPlaylistObservable: PublishSubject<Any?> = PublishSubject.create()

        private val sRestItemSubject: PublishSubject<ActivityRestPlaylistItem> = PublishSubject.create()
        private val sCardioItemSubject: PublishSubject<CardioActivityPlaylistItem> = PublishSubject.create()
        private val sStrengthItemSubject: PublishSubject<StrengthActivityPlaylistItem> = PublishSubject.create()
    }
}
