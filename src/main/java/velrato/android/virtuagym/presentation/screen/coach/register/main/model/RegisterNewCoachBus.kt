package velrato.android.virtuagym.presentation.screen.coach.register.main.model

import rx.subjects.PublishSubject
import javax.inject.Inject

/** Tells the coach onboarding screens that the new coach's sign-up has finished. */
class RegisterNewCoachBus @Inject constructor() {

    companion object {
        /** Emits once the new coach's portal is made and switched to. */
        @JvmField
        val signUpFinished: PublishSubject<Unit?> = PublishSubject.create()

        /** Emits when the basic info step (name, business name, phone) is filled in validly. */
        @JvmField
        val basicInfoCompletedSubject: PublishSubject<Unit?> = PublishSubject.create()

        /** Emits when the survey step is answered and the coach asks to register. */
        @JvmField
        val surveyCompletedSubject: PublishSubject<Unit?> = PublishSubject.create()
    }
}
