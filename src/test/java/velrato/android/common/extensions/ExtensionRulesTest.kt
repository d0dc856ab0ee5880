/*
 * Checks small extension helpers: number rounding and formatting, colour parsing with a fallback,
 * zipping a list of Singles, and a WorkInfo observer. The observer test pushes states into a
 * MutableLiveData by hand. It then checks which outcome is reported and that the observer removes
 * itself.
 */
package velrato.android.common.extensions

import androidx.lifecycle.MutableLiveData
import androidx.work.Data
import androidx.work.WorkInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rx.Single
import velrato.android.common.VelratoAppBase
import velrato.android.virtuagym.start.AppStart
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ExtensionRulesTest {

    @Test
    fun weightsAreRoundedHalfUpAndShownWithoutTrailingZeros() {
        AppStart.application()
        // The language is set to "en", so the decimal separator is a point.
        VelratoAppBase.prefs.setString("profile.language", "en")
        // 82.46 rounds half up to 82.5 at one decimal. 79.96f becomes 80.0, which is shown as "80"
        // without the trailing zero.
        assertEquals("82.5", 82.46.roundToFormattedString(1))
        assertEquals("80", 79.96f.roundToFormattedString(1))
        // toStringWithDecimals keeps trailing zeros, so 1.5 with two decimals is "1.50".
        assertEquals("1.50", 1.5.toStringWithDecimals(2))
    }

    @Test
    fun aMalformedColourFallsBackToTheDefault() {
        // 0xFFFF0000 is opaque red as an Int. "#nocolor" does not parse, so the default 0 comes
        // back.
        assertEquals(0xFFFF0000.toInt(), parseColorOrDefault(0, "#ff0000"))
        assertEquals(0, parseColorOrDefault(0, "#nocolor"))
    }

    @Test
    fun zippedSinglesKeepListOrderAndFailOnAnyError() {
        assertEquals(listOf(1, 2), listOf(Single.just(1), Single.just(2)).zipAll().toBlocking().value())
        // An empty list zips to an empty list, rather than failing or never emitting.
        assertEquals(emptyList<Int>(), emptyList<Single<Int>>().zipAll().toBlocking().value())
        val failure = IllegalStateException("update failed")
        var error: Throwable? = null
        // The error reaches the error callback as the same instance that was passed in.
        listOf(Single.just(1), Single.error<Int>(failure)).zipAll().subscribe({ }, { error = it })
        assertEquals(failure, error)
    }

    @Test
    fun workObserverReportsOnlyTheFinishedOutcomeOnce() {
        val infos = MutableLiveData<List<WorkInfo>>()
        val outcomes = mutableListOf<String>()
        infos.observeWorkStateOptional(onSuccess = { outcomes.add("success") }, onFailed = { outcomes.add("failed") })

        // RUNNING reports nothing. The first finished state, FAILED, reports "failed" once and the
        // observer detaches, so the later SUCCEEDED adds nothing.
        infos.value = listOf(workInfo(WorkInfo.State.RUNNING))
        infos.value = listOf(workInfo(WorkInfo.State.FAILED))
        infos.value = listOf(workInfo(WorkInfo.State.SUCCEEDED))

        assertEquals(listOf("failed"), outcomes)
        assertTrue(!infos.hasObservers())
    }

    /**
     * A WorkInfo with a random id, the given state, no tags, empty output and progress, and both
     * counts at 0.
     */
    private fun workInfo(state: WorkInfo.State) =
            WorkInfo(UUID.randomUUID(), state, emptySet(), Data.EMPTY, Data.EMPTY, 0, 0)
}
