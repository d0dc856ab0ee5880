/*
 * Checks how CoachSingleCallback turns what it is called with into an outcome for a
 * SingleSubscriber. An HttpError reaches onError as the very same object. A call with Unit, on a
 * callback built with 3 as its first argument, ends in onSuccess.
 */
package velrato.android.virtuagym.domain.coach

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import rx.SingleSubscriber
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.http.HttpResponse

class CoachSingleCallbackTest {

    /**
     * Records each callback in order: the string "success" for onSuccess and the error object
     * itself for onError, so single() also proves exactly one call happened.
     */
    private class Recorder : SingleSubscriber<Any?>() {
        val events = mutableListOf<Any?>()
        override fun onSuccess(value: Any?) {
            events.add("success")
        }
        override fun onError(error: Throwable?) {
            events.add(error)
        }
    }

    @Test
    fun anHttpErrorFailsTheSwitchAndTheFinishedKindCompletesIt() {
        val failed = Recorder()
        val error = HttpError(HttpResponse(500, "Server Error", "{}", "POST", "/coach/switch_club"))
        CoachSingleCallback(0, failed).call(error)
        assertSame(error, failed.events.single())

        val finished = Recorder()
        CoachSingleCallback(3, finished).call(Unit)
        assertEquals(listOf<Any?>("success"), finished.events)
    }
}
