/*
 * Exercises the training-day screen's select mode on three strength exercises that setUp logs on
 * AppStart.server at noon today, in orders 1 to 3, and brings in through the sync that
 * user.logIn() runs. open launches TrainingDetailsActivity for that day, waits until the adapter
 * holds four items, and laidOut gives the RecyclerView a 1080x1920 layout so view holders exist.
 * Rows are pressed through their bound views, and the bottom menu is read by its title and clicked
 * by item label. The second test links rows 0 and 2 into a superset, fires the swipe-refresh
 * listener to run the activity sync, checks what the server received, then unlinks.
 */
package velrato.android.virtuagym.presentation.screen.diary

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.WorkInfo
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.data.unit.Timestamp
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesDiaryDayListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.TrainingDetailsLinkedActivitiesItemViewHolder
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.domain.sync.worker.SyncWorkerRun
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity
import velrato.android.virtuagym.presentation.screen.diary.detail.view.menu.TrainingDetailBottomMenuPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.NewUser
import velrato.android.virtuagym.start.awaitUntil

/**
 * The training day's select mode, on three exercises logged on the web that the login sync brought
 * in: a long press on an activity starts it, and its bottom menu links the selection into a superset.
 */
@RunWith(RobolectricTestRunner::class)
class TrainingDaySelectModeTest {

    /**
     * Noon today is shared: the logged timestamps and the screen's selected date both come from
     * it.
     */
    private val day = Timestamp.now().withTime(12, 0, 0)
    private lateinit var user: NewUser

    @Before
    fun setUp() {
        AppStart.application()
        user = NewUser()
        // Each name gets a new definition id; index + 1 gives orders 1, 2, 3, so Bench press, Push
        // up and Plank in that order.
        listOf("Bench press", "Push up", "Plank").forEachIndexed { index, name ->
            val definition = AppStart.server.addActivityDefinition(JSONObject().put("name", name).put("type", 1))
            AppStart.server.logActivity(user.email, JSONObject().put("act_id", definition).put("timestamp", day.toSeconds())
                .put("done", false).put("kcal", 0).put("duration", 0).put("reps", JSONArray(listOf(10, 10))).put("order", index + 1))
        }
        // The exercises must be in the local store before any screen opens, so a failed sync run
        // stops the test here.
        assertEquals(WorkInfo.State.SUCCEEDED, user.logIn().state)
    }

    private fun open(): TrainingDetailsActivity {
        val screen = AppStart.launch(TrainingDetailsActivity::class.java.name,
            Intent().putExtra(Navigator.EXTRA_SELECTED_DATE, day.toMillis())) as TrainingDetailsActivity
        // Rows 0 and 2 of these four items are the ones the tests press, Bench press and Plank.
        awaitUntil { screen.adapter.itemCount == 4 }
        return laidOut(screen)
    }

    private fun laidOut(screen: TrainingDetailsActivity) = screen.apply {
        // The explicit layout bounds make the list bind its visible rows, so
        // findViewHolderForAdapterPosition returns holders instead of null.
        binding.list.measure(0, 0)
        binding.list.layout(0, 0, 1080, 1920)
        // Idles the main looper so work posted during layout and binding runs before rows are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun row(screen: TrainingDetailsActivity, position: Int) =
        screen.binding.list.findViewHolderForAdapterPosition(position) as TrainingDetailsActivityItemViewHolder

    private fun menuTitle(screen: TrainingDetailsActivity) = screen.binding.bottomMenu.findViewById<TextView>(R.id.menu_title)!!.text.toString()

    private fun clickMenuItem(screen: TrainingDetailsActivity, label: String) {
        // single fails unless exactly one menu item carries the label; the click goes to its
        // item_clickable child.
        val items = screen.binding.bottomMenu.findViewById<ViewGroup>(R.id.menu_item_container)!!
        (0 until items.childCount).map { items.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.label)!!.text.toString() == label }
            .findViewById<View>(R.id.item_clickable)!!.performClick()
    }

    @Test
    fun aLongPressOnAnActivityStartsTheSelectModeWhereATapSelectsAnother() {
        val screen = open()

        // The long press selects row 0 and puts every row into SELECT mode, which is checked on
        // row 2.
        row(screen, 0).binding.container.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(row(screen, 0).item.isSelected())
        assertEquals(ActivityDiaryDayItem.ActionMode.SELECT, row(screen, 2).item.actionMode)
        assertEquals(View.VISIBLE, screen.binding.bottomMenu.visibility)
        assertEquals("1 selected", menuTitle(screen))
        // Linking stays disabled with one selection and is enabled once two are selected.
        assertFalse(screen.binding.bottomMenu.menu.findItem(TrainingDetailBottomMenuPresenter.MENU_LINK).isEnabled)

        row(screen, 2).binding.container.performClick()

        // In select mode a tap only toggles selection: no other activity is started.
        assertEquals(null, shadowOf(screen).peekNextStartedActivity())
        assertTrue(row(screen, 2).item.isSelected())
        assertEquals("2 selected", menuTitle(screen))
        assertTrue(screen.binding.bottomMenu.menu.findItem(TrainingDetailBottomMenuPresenter.MENU_LINK).isEnabled)
    }

    @Test
    fun linkedActivitiesBecomeASupersetThatTheSyncSendsAndUnlinkingSplitsIt() {
        val screen = open()
        row(screen, 0).binding.container.performLongClick()
        row(screen, 2).binding.container.performClick()

        clickMenuItem(screen, "Link as superset")
        // Linking finishes asynchronously; the superset replaces the first rows at the head of the
        // list.
        awaitUntil { screen.adapter.items.first() is LinkedActivitiesDiaryDayListItem }

        val superset = screen.adapter.items.first() as LinkedActivitiesDiaryDayListItem
        // The superset keeps list order, Bench press before Plank, with Push up left out.
        assertEquals(listOf("Bench press", "Plank"), superset.linkedActivities.map { it.title })
        assertEquals(View.GONE, screen.binding.bottomMenu.visibility)
        // The private mListener field is read by reflection and its onRefresh called, as a pull
        // gesture would.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(screen.binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Waits on the activity-sync worker run; it must succeed before the server's instances are
        // read.
        assertEquals(WorkInfo.State.SUCCEEDED, SyncWorkerRun.waitFor(FitnessSyncWorkerType.ACTIVITY_SYNC.type).state)
        val sent = AppStart.server.userItems(user.email, "activity/instance").sortedBy { it.getInt("order") }
        // Sorted by order, only the first instance has superset_with_next_act true, tying order 1
        // to order 2, and the orders stay 1, 2, 3.
        assertEquals(listOf(true, false, false), sent.map { it.getBoolean("superset_with_next_act") })
        assertEquals(listOf(1, 2, 3), sent.map { it.getInt("order") })

        // Lays the list out again so the superset row at position 0 has a holder before its header
        // is long-pressed.
        laidOut(screen)
        (screen.binding.list.findViewHolderForAdapterPosition(0) as TrainingDetailsLinkedActivitiesItemViewHolder).binding.header.performLongClick()
        clickMenuItem(screen, "Unlink superset")
        awaitUntil { screen.adapter.items.none { it is LinkedActivitiesDiaryDayListItem } }

        // After unlinking, the two stay ahead of Push up: Bench press, Plank, Push up.
        assertEquals(listOf("Bench press", "Plank", "Push up"), screen.adapter.items.filterIsInstance<ActivityDiaryDayItem>().map { it.title })
    }
}
