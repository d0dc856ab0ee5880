package velrato.android.virtuagym.presentation.screen.home.me.view.profile

import android.graphics.Bitmap
import velrato.android.common.data.RxBus
import javax.inject.Inject
import rx.subjects.PublishSubject

/**
 * Carries a newly picked profile picture to the profile header, which shows it at once. The
 * stream lives in the companion object, so every injected bus shares it.
 */
class ProfilePickerBus @Inject constructor() : RxBus() {

    companion object {
        @JvmField
        val sNewProfileImagePickedObservable: PublishSubject<Bitmap> = PublishSubject.create()

        /** Asks for a new profile picture to be picked; the header sends it when its picture is tapped. */
        @JvmField
        val profilePickedSubject: PublishSubject<Any?> = PublishSubject.create()
    }
}
