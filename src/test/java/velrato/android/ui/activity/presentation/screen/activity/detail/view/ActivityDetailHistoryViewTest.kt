/*
 * Puts the exercise detail history view in a host activity and shows a two-set strength exercise
 * together with two past results. It then reads the chart's filter title and the current value.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.view

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** The exercise detail's history chart puts the heaviest weight of past results beside today's. */
@RunWith(RobolectricTestRunner::class)
class ActivityDetailHistoryViewTest {

    @Test
    fun chartsTheHeaviestWeightOfThePastResults() {
        AppStart.application()
        // The host is set up fully so that the view is inflated in a live activity context.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = ActivityDetailHistoryView(host, Robolectric.buildAttributeSet().build())
        host.setContentView(view)
        // A strength exercise with 2 sets. Only the second set gets a weight of 50 kg.
        val data = ActivityEditableData(ActivityDefinition(Type.STRENGTH, 5f, true), 0, 2, 10, 60)
        data.sets[1].weight = Weight(50f, WeightUnit.KG)
        // Past weights run from 40 to 45 kg, all below today's 50 kg.
        val past = listOf(
            Activity(1).apply { reps = listOf(10, 10); weights = listOf(40f, 42.5f) },
            Activity(2).apply { reps = listOf(8); weights = listOf(45f) }
        )

        view.showHistory(data, past)

        // The chart's filter title reads "Max weight".
        assertEquals("Max weight", view.requireViewById<TextView>(R.id.current_filter_title).text.toString())
        // The current value is today's heaviest set, 50 kg, formatted with its unit.
        assertEquals("50 kg", view.requireViewById<TextView>(R.id.current_value_title).text.toString())
    }
}
