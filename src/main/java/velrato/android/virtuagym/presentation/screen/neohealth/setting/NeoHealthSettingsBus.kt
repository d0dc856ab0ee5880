/*
 * Holds four PublishSubjects, one for each settings dialog's OK. They live in the companion, so
 * every bus instance shares them. As publish subjects, they pass a subscriber only the values
 * emitted after it subscribed.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.setting

import rx.subjects.PublishSubject
import velrato.android.common.data.RxBus
import javax.inject.Inject

/** Carries the values picked in the NeoHealth settings dialogs to the screen's presenter. */
class NeoHealthSettingsBus @Inject constructor() : RxBus() {

    companion object {
        @JvmField
        val onEditGenderOkClickedObservable: PublishSubject<Any> = PublishSubject.create()

        @JvmField
        val onEditHeightOkClickedObservable: PublishSubject<Any> = PublishSubject.create()

        @JvmField
        val onEditBirthdayOkClickedObservable: PublishSubject<Any> = PublishSubject.create()

        @JvmField
        val onEditActivityLevelOkClickedObservable: PublishSubject<Any> = PublishSubject.create()
    }
}
