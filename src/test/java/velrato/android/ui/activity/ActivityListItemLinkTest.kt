/*
 * Runs the superset link and order interactors against a Robolectric database that holds only the
 * activity table, wiring each interactor by hand with a repository and a data mapper. Each test
 * stores activity rows with their linked-to-next flag and builds the diary day items that point at
 * those rows by local id. It then calls link, unlink or updateOrder, blocks on the result and
 * reads the rows back as id, link flag, order and dirty flag. The link interactor is given its own
 * order interactor, so the rows show the links and the order it writes.
 */
package velrato.android.ui.activity

import androidx.core.util.Pair
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemLinkInteractor
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemOrderInteractor
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesDiaryDayListItem
import velrato.android.virtuagym.start.TablesDatabase
import velrato.android.virtuagym.start.insertActivity

/** Supersets of a training day: linking selected ones, unlinking a selected one and storing the day's order. */
@RunWith(RobolectricTestRunner::class)
class ActivityListItemLinkTest {

    /**
     * As a JUnit rule the database helper is applied around each test, and every other helper here
     * reads and writes through it.
     */
    @get:Rule
    val helper = TablesDatabase(ActivityTable())

    /**
     * Inserts one activity row and returns its local id. Dirty starts at 0, so a 1 in the
     * assertions shows the interactor marked that row as changed.
     */
    private fun stored(linkedToNext: Boolean): Long = helper.writableDatabase.insertActivity {
        put(ActivityTable.linkedToNextInOrderColumn, if (linkedToNext) 1 else 0)
        put(ActivityTable.dirtyColumn, 0)
        put(ActivityTable.timestampColumn, 1000)
    }

    /**
     * Only the local id and the flag in the "last" position vary. Everything else is the same
     * squat with three sets, so the outcome depends on ids and links alone.
     */
    private fun item(localId: Long, last: Boolean) = ActivityDiaryDayItem(
        Activity(localId), "Squat", null, 0, null, ActivityEditableData(ActivityDefinition(Type.STRENGTH, 5f, true), 0, 3, 10, 60),
        1, null, Pair(0L, 0L), false, false, last, 1
    )

    /**
     * Each row becomes "id|linked|ord|dirty", ordered by id, so expected lists follow insertion
     * order. For example, "5|1|2|1" is row 5, linked to the next, at order 2 and dirty.
     */
    private fun rows(): List<String> = helper.readableDatabase.rawQuery(
        "select _id, ${ActivityTable.linkedToNextInOrderColumn}, ${ActivityTable.ordColumn}, ${ActivityTable.dirtyColumn} from ${ActivityTable.tableName} order by _id", null
    ).use { c -> generateSequence { if (c.moveToNext()) "${c.getLong(0)}|${c.getInt(1)}|${c.getInt(2)}|${c.getInt(3)}" else null }.toList() }

    /**
     * The link tests pass this instance to the link interactor, and the order test uses it on its
     * own.
     */
    private fun orderInteractor() = ActivityListItemOrderInteractor().apply {
        activityRepository = ActivityRepository().apply { activityMapper = ActivityMapper() }
        activityDataMapper = ActivityDataMapper().apply { activityMapper = ActivityMapper() }
    }

    @Test
    fun unlinkingASelectedSupersetPutsItsActivitiesBackAndClearsTheStoredLinks() {
        // A stored chain first to second to third: the first two link onward and the third ends
        // it.
        val first = stored(linkedToNext = true)
        val second = stored(linkedToNext = true)
        val third = stored(linkedToNext = false)
        val superset = LinkedActivitiesDiaryDayListItem(arrayListOf(item(first, false), item(second, false), item(third, true)))
        // Unlink acts only on selected supersets, so without this call the list would stay
        // unchanged.
        superset.select()
        val items = mutableListOf<ListItem>(superset)
        val interactor = ActivityListItemLinkInteractor().apply {
            activityRepository = ActivityRepository().apply { activityMapper = ActivityMapper() }
            activityDataMapper = ActivityDataMapper().apply { activityMapper = ActivityMapper() }
            orderInteractor = orderInteractor()
        }

        // Blocking on the single makes the list and the rows final before the assertions run.
        interactor.unlink(items).toBlocking().value()

        // The superset item has been replaced in place by its three activities, in their chain
        // order.
        assertEquals(listOf(first, second, third), items.map { (it as ActivityDiaryDayItem).id })
        // The first two rows drop their link and turn dirty. The third was never linked, so it
        // stays clean, and the order column of all three stays 0.
        assertEquals(listOf("$first|0|0|1", "$second|0|0|1", "$third|0|0|0"), rows())
    }

    @Test
    fun linkingTwoSelectedSupersetsStoresOneChain() {
        // Two separate chains of two, each with its last row unlinked.
        val first = stored(linkedToNext = true)
        val second = stored(linkedToNext = false)
        val third = stored(linkedToNext = true)
        val fourth = stored(linkedToNext = false)
        val items = mutableListOf<ListItem>(
            LinkedActivitiesDiaryDayListItem(arrayListOf(item(first, false), item(second, true))).apply { select() },
            LinkedActivitiesDiaryDayListItem(arrayListOf(item(third, false), item(fourth, true))).apply { select() }
        )
        val interactor = ActivityListItemLinkInteractor().apply {
            activityRepository = ActivityRepository().apply { activityMapper = ActivityMapper() }
            activityDataMapper = ActivityDataMapper().apply { activityMapper = ActivityMapper() }
            orderInteractor = orderInteractor()
        }

        // The lambda turns the linked activities into one new superset item, which the interactor
        // uses for the merged group.
        interactor.link(items) { linked -> LinkedActivitiesDiaryDayListItem(ArrayList(linked.map { it as ActivityDiaryDayItem })) }.toBlocking().value()

        // One chain of four: every row but the last links onward. Orders run 1 to 4 in list order,
        // and all four rows are dirty.
        assertEquals(listOf("$first|1|1|1", "$second|1|2|1", "$third|1|3|1", "$fourth|0|4|1"), rows())
    }

    @Test
    fun theDayOrderIsStoredFromOneIncludingTheActivitiesOfASuperset() {
        val single = stored(linkedToNext = false)
        val linkedFirst = stored(linkedToNext = true)
        val linkedLast = stored(linkedToNext = false)
        // The superset comes first and the single activity second, the reverse of their insertion
        // order.
        val items = listOf<ListItem>(
            LinkedActivitiesDiaryDayListItem(arrayListOf(item(linkedFirst, false), item(linkedLast, true))),
            item(single, true)
        )

        orderInteractor().updateOrder(items).toBlocking().value()

        // The single activity was stored first but sits third in the list, so it gets order 3. The
        // superset's two activities take 1 and 2 and keep their link flags, and every row is
        // marked dirty.
        assertEquals(listOf("$single|0|3|1", "$linkedFirst|1|1|1", "$linkedLast|0|2|1"), rows())
    }
}
