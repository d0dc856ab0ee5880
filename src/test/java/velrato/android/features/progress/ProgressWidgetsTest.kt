/*
 * Checks two progress widgets without a full screen. The BMI composable is rendered from a profile
 * stored in imperial units in prefs. The body metrics selector adapter is driven by hand: it
 * creates and binds each row without a RecyclerView. The test then checks the drag handle and the
 * pro label and reports a checkbox change.
 */
package velrato.android.features.progress

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.features.progress.domain.bmi.BmiInteractor
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.features.progress.presentation.screen.selector.model.BodyMetricsListItem
import velrato.android.features.progress.presentation.screen.selector.view.BodyMetricsAdapter
import velrato.android.features.progress.presentation.widget.bmi.BmiWidget
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class ProgressWidgetsTest {

    @get:Rule
    val rule = createComposeRule()

    private val app = AppStart.application()

    @Test
    fun theBmiWidgetShowsTheBmiOfTheProfileWeightAndHeightInImperialUnits() {
        // 160 lbs is 72.57 kg, 70 in is 1.778 m: 72.57 / 1.778² = 22.96
        UserDetails().setWeightUnit(WeightUnit.LBS)
        // Weight is stored as a string and height as an int, with its unit in a separate string.
        VelratoAppBase.prefs.setString("profile.weight", "160")
        VelratoAppBase.prefs.setInt(70, "profile.length")
        VelratoAppBase.prefs.setString("profile.length_unit", "in")

        rule.setContent { BmiWidget(Modifier, UserDetails(), BmiInteractor()) }

        // The widget shows the 22.96 BMI rounded to "23".
        rule.onNodeWithText("23").assertExists()
    }

    @Test
    fun onlyActiveMetricsOfTheSelectorShowADragHandleAndUncheckingOneReportsIt() {
        val reported = mutableListOf<Pair<String, Boolean>>()
        // The listener records each metric's identifier with its new active state.
        val adapter = BodyMetricsAdapter(object : BodyMetricsAdapter.Listener {
            override fun onActiveChanged(bodyMetric: BodyMetricsListItem, isActive: Boolean) {
                reported.add(bodyMetric.bodyMetric.identifier to isActive)
            }
        })
        // Weight is active with its definition's flag false; body fat is inactive with the flag
        // true.
        adapter.items = mutableListOf(
            BodyMetricsListItem(BodyMetricDefinition("weight", "Weight", false), true),
            BodyMetricsListItem(BodyMetricDefinition("fat", "Body fat", true), false)
        )
        // The themed context lets the row layouts resolve the app theme's attributes.
        val parent = FrameLayout(ContextThemeWrapper(app, R.style.Base_Theme_Virtuagym_Activity))
        // Each row is created and bound for its position directly through the adapter.
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(parent, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
        }

        assertEquals(View.VISIBLE, rows[0].itemView.findViewById<View>(R.id.drag_icon)!!.visibility)
        assertEquals(View.GONE, rows[1].itemView.findViewById<View>(R.id.drag_icon)!!.visibility)
        // The inactive body fat row, whose flag is true, shows the pro label.
        assertEquals(View.VISIBLE, rows[1].itemView.findViewById<View>(R.id.pro_label)!!.visibility)
        rows[0].itemView.findViewById<android.widget.CheckBox>(R.id.checkbox)!!.performClick()
        // Tapping the active weight row's checkbox reports it as no longer active.
        assertEquals(listOf("weight" to false), reported)
    }
}
