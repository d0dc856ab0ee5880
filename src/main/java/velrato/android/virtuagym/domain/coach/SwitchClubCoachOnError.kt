package velrato.android.virtuagym.domain.coach

import velrato.android.common.domain.UserDetails
import rx.Single
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousSingle

/**
 * Handles an error of a club coach switch by switching back to the previous coach when it was already switched.
 */
class SwitchClubCoachOnError(val mSwitchClubCoach: SwitchClubCoach, val mOldCoachUserId: Long, val mOldInstructorUserId: Long) : Func1<Throwable, Single<*>> {
    /**
     * Compares the signed-in user with the old coach to tell whether the switch already happened
     * before the error.
     */
    override fun call(throwable: Throwable): Single<*> {
        val currentUserId = UserDetails.getCurrentUserId()
        val callback: Single<*>

        if (currentUserId != mOldCoachUserId) {
            // Already switched, so switch back to the previous coach
            callback = mSwitchClubCoach.switchCoach((mOldCoachUserId)).map(Func1<Any?, Unit> { })
        } else {
            // Not switched yet, nothing to undo
            callback = ScalarSynchronousSingle.create((mOldInstructorUserId)).map(Func1<Any?, Unit> { })
        }

        // Both branches map their result to Unit, so the caller only learns that recovery
        // finished, never which coach is active.
        return callback
    }
}
