/*
 * Checks the body composition list adapter under Robolectric. Two items are built, one open and
 * one with isEnabled false. The adapter creates and binds a holder for each position inside a
 * themed parent. The first test reads the bound text views, the chevron's visibility and which
 * rows report a click to the listener. The second test checks the color mapper's result for a type
 * it has no color for.
 */
package velrato.android.virtuagym.presentation.screen.progress

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItem
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionMapper
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.list.BodyCompositionListAdapter
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.list.BodyCompositionListViewHolder
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class BodyCompositionListTest {

    private val app = AppStart.application()
    /**
     * The mapper is given the application as its context before any getColorForType call below,
     * including the ones that build the items.
     */
    private val colors = BodyCompositionMapper().apply { context = app }

    @Test
    fun loggedMetricsAreListedAndOnlyOpenRowsReportATap() {
        val fat = BodyCompositionListItem("fat", "Body fat", "21.5 %", colors.getColorForType("fat"))
        val visceral = BodyCompositionListItem("visceral", "Visceral fat", "-", colors.getColorForType("visceral"), isEnabled = false)
        val tapped = mutableListOf<String>()
        val adapter = BodyCompositionListAdapter(listOf(fat, visceral), object : BodyCompositionListViewHolder.Listener {
            override fun onItemClick(item: BodyCompositionListItem) { tapped.add(item.bodyMetricType) }
        })
        // The parent wraps the application in the app's activity theme, so the row layouts inflate
        // against that theme rather than the bare application context; viewType 0 is passed for
        // every row.
        val parent = FrameLayout(ContextThemeWrapper(app, R.style.Base_Theme_Virtuagym_Activity))
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, position) }
        }

        assertEquals("Body fat", rows[0].itemView.findViewById<TextView>(R.id.description)!!.text.toString())
        assertEquals("21.5 %", rows[0].itemView.findViewById<TextView>(R.id.value)!!.text.toString())
        assertEquals(View.GONE, rows[1].itemView.findViewById<View>(R.id.chevron)!!.visibility)

        // Both rows are clicked, but only the enabled fat row reaches the listener, so the tapped
        // list holds exactly one type.
        rows.forEach { it.itemView.performClick() }
        assertEquals(listOf("fat"), tapped)
    }

    @Test
    fun anUnknownMetricTypeIsDrawnInBlack() {
        assertEquals(app.getColor(R.color.black), colors.getColorForType("waist"))
    }
}
