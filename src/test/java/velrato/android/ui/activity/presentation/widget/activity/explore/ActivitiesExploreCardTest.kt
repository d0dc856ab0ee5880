/*
 * Robolectric test of the explore activities card. The TablesDatabase rule gives it a database
 * holding only the definition and activity tables, seeded with three definitions and one logged
 * activity. The card is placed in a bare FragmentActivity, updateContent loads its items, and the
 * test polls the presenter until they arrive. The list is then laid out by hand so a row can be
 * clicked, and the test reads the intent that row started.
 */
package velrato.android.ui.activity.presentation.widget.activity.explore

import android.content.ContentValues
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.ui.activity.presentation.widget.activity.explore.view.ActivitiesExploreCard
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.TablesDatabase
import velrato.android.virtuagym.start.insertActivity
import java.time.Duration

/**
 * The activities card of explore lists the stored activities the user has none of yet, and an
 * activity opens its detail.
 */
@RunWith(RobolectricTestRunner::class)
class ActivitiesExploreCardTest {

    @get:Rule
    val helper = TablesDatabase(ActivityDefinitionTable(), ActivityTable())

    @Test
    fun theCardListsNewActivitiesAndOpensOne() {
        // The activity calendar setting is turned on before the card is created.
        ActivityDefinitionUtils.setBooleanSetting(VelratoAppBase, "feature.enable_activity_calendar", true)
        listOf(1L to "Plank", 2L to "Rowing", 3L to "Squat").forEach { (id, name) ->
            helper.writableDatabase.insert(ActivityDefinitionTable.tableName, null, ContentValues().apply {
                put(ActivityDefinitionTable.ID, id)
                put(ActivityDefinitionTable.NAME, name)
                put(ActivityDefinitionTable.TYPE, 1)
            })
        }
        // An activity for definition 2 means the user already has Rowing, which leaves Plank and
        // Squat as the expected items.
        helper.writableDatabase.insertActivity {
            put(ActivityTable.activityDefinitionLocalIdColumn, 2)
            put(ActivityTable.dirtyColumn, 0)
            put(ActivityTable.timestampColumn, 1000)
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = ActivitiesExploreCard(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(card)

        card.updateContent()
        val end = System.currentTimeMillis() + 10_000
        // Polls until the presenter's items are no longer null, moving the looper clock 50 ms each
        // round. The loop gives up after 10 s of real time.
        while (card.cardPresenter.items == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertEquals(listOf("Plank", "Squat"), card.cardPresenter.items?.map { it.title })

        val list = card.findViewById<RecyclerView>(R.id.list)!!
        // Unspecified measure specs and a fixed 1000×1000 layout make the RecyclerView bind rows.
        // Without a layout, findViewHolderForAdapterPosition would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        // Position 1 is Squat, whose id is 3.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(3L, opened.getLongExtra("extra_activity_definition_remote_id", 0))
    }
}
