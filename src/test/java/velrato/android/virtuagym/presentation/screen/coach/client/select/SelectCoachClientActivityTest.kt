/*
 * Exercises the client picker: setUp stores two clients for a logged-in coach user id, the
 * activity lists them, and the continue button returns the picked clients. The test checks that
 * continue does nothing with no selection and that, once one row is picked, the result intent
 * carries a serialized list of UserWeight holding the picked client's id and weight.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.select

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.virtuagym.presentation.screen.coach.client.select.view.SelectCoachClientActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.settle

/** The client picker: the coach's clients are listed, and the picked ones go back with their weight. */
@RunWith(RobolectricTestRunner::class)
class SelectCoachClientActivityTest {

    @Before
    fun setUp() {
        AppStart.application()
        // The value comes first and the key second; this sets the coach's own user id before
        // clients are stored.
        VelratoAppBase.prefs.setInt(4100, "profile.userid")
        val dataMapper = CoachClientDataMapper().apply { coachClientMapper = CoachClientMapper() }
        // The pairs give Anna user id 501 and Bram 502, the ids the result is checked against.
        listOf("Anna" to 501L, "Bram" to 502L).forEach { (name, userId) ->
            dataMapper.save(
                CoachClient(
                    null, 90L + userId, userId, 7L, 170f, 61.5f, null, name, null, "${name.lowercase()}@example.com", null,
                    "Jansen", null, "en", null, null, null, null, "NL", Gender.FEMALE,
                    null, null, null, null, false, null, null, null, true, false, Timestamp.now(), null, null
                )
            )
        }
    }

    @Test
    fun picksAClientAndReturnsItsWeight() {
        val activity = AppStart.launch(SelectCoachClientActivity::class.java.name) as SelectCoachClientActivity
        val list = activity.requireViewById<RecyclerView>(R.id.client_list)
        // The list fills asynchronously; the test waits until both full names are on screen.
        settle { AppStart.screenText(activity).containsAll(listOf("Anna Jansen", "Bram Jansen")) }
        assertTrue(AppStart.screenText(activity).containsAll(listOf("Anna Jansen", "Bram Jansen")))

        // Nothing picked yet: confirming keeps the screen open.
        activity.requireViewById<View>(R.id.fab_continue).performClick()
        assertFalse(activity.isFinishing)

        // Position 1 is expected to be Bram, the second client stored, whose id 502 is asserted
        // below.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The click updates the presenter's selection asynchronously, so continue is pressed only
        // once it is non-empty.
        settle { activity.presenter.state.selectedClients.isNotEmpty() }
        activity.requireViewById<View>(R.id.fab_continue).performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        @Suppress("UNCHECKED_CAST")
        val weights = shadowOf(activity).resultIntent.getSerializableExtra("extra_selected_users") as List<UserWeight>
        assertEquals(listOf(502L), weights.map { it.id })
        // Compared with a tolerance of 0.01, since the weight is a float.
        assertEquals(61.5f, weights.single().getAmount(), 0.01f)
    }
}
