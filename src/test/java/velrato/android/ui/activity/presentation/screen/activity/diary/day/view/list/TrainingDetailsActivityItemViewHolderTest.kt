/*
 * Binds training day rows, one strength and one cardio, through the item view holder and its
 * builder, then reads the texts of the generated set and field views. A listener on the builder
 * records each tap as text in order, so the tests can check which callback a tapped view reaches
 * and with which set index.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Pair
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.features.ui.activity.databinding.ViewHolderTrainingDetailsActivityListItemBinding
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** The rows of a training day with the data of their activity: strength sets or cardio fields. */
@RunWith(RobolectricTestRunner::class)
class TrainingDetailsActivityItemViewHolderTest {

    /**
     * Each listener call appends a label in call order, and every test compares against the whole
     * list.
     */
    private val taps = mutableListOf<String>()

    /**
     * Only the set, add-set and cardio duration callbacks are asserted here. The rest still record
     * a label, so any stray tap would show up in the list.
     */
    private val builder = TrainingDetailsActivityItemViewHolderBuilder().apply {
        onAdvanceStateClickedListener = object : TrainingDetailsActivityItemViewHolderBuilder.OnAdvanceStateClickedListener {
            override fun onAddSetClicked(item: ActivityDiaryDayItem) { taps += "add set" }
            override fun onSetClicked(item: ActivityDiaryDayItem, setIndex: Int) { taps += "set $setIndex of ${item.title}" }
            override fun onSetRestClicked(item: ActivityDiaryDayItem, setIndex: Int) { taps += "rest $setIndex" }
            override fun onCardioDurationClicked(item: ActivityDiaryDayItem) { taps += "duration of ${item.title}" }
            override fun onCardioDistanceClicked(item: ActivityDiaryDayItem) { taps += "distance" }
            override fun onCardioSpeedClicked(item: ActivityDiaryDayItem) { taps += "speed" }
            override fun onCardioRestClicked(item: ActivityDiaryDayItem) { taps += "rest" }
        }
    }

    /**
     * Each call uses a new host screen. The activity carries the data's duration and the current
     * time, and the item's seventh argument is 1 for strength definitions and 0 otherwise.
     */
    private fun row(title: String, data: ActivityEditableData): ViewHolderTrainingDetailsActivityListItemBinding {
        AppStart.application()
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val binding = ViewHolderTrainingDetailsActivityListItemBinding.inflate(LayoutInflater.from(screen))
        screen.setContentView(binding.root)
        val activity = Activity(1, duration = data.duration).apply { timestamp = Timestamp.now() }
        val item = ActivityDiaryDayItem(activity, title, null, R.drawable.placeholder_activity, null, data,
            if (data.definition.isStrength()) 1 else 0, null, Pair(0L, 0L), false, false, true, 1)
        // The item is set to advanced density before binding, so bind builds the per-set and
        // per-field views read below.
        item.displayDensity = DisplayDensity.ADVANCED
        TrainingDetailsActivityItemViewHolder(binding, builder).bind(item)
        // Idling the main looper lets any posted view work finish before the views are read.
        shadowOf(Looper.getMainLooper()).idle()
        return binding
    }

    /** The text of the view [id] in each of the first [count] children. */
    private fun ViewGroup.texts(id: Int = R.id.amount, count: Int = childCount): List<String> =
        (0 until count).map { getChildAt(it).findViewById<TextView>(id)!!.text.toString() }

    @Test
    fun aStrengthRowShowsEachSetWithItsWeightAndReportsATappedSet() {
        val data = ActivityEditableData(ActivityDefinition(Type.STRENGTH, 5f, true), 0, 3, 10, 60)
        // The third set has 0 kg and a 90-second rest.
        data.sets = mutableListOf(
            StrengthSet(12, Weight(20f, WeightUnit.KG), SetType.REPS, 0, 60),
            StrengthSet(10, Weight(22.5f, WeightUnit.KG), SetType.REPS, 0, 60),
            StrengthSet(8, Weight(0f, WeightUnit.KG), SetType.REPS, 0, 90),
        )

        val binding = row("Squat", data)

        // The first child holds a sets row and, under it, a rests row.
        val rows = binding.strengthDataCollection.getChildAt(0) as ViewGroup
        val sets = rows.getChildAt(0) as ViewGroup
        // Three sets and the add-set button.
        assertEquals(4, sets.childCount)
        assertEquals(listOf("12x", "10x", "8x"), sets.texts(count = 3))
        // A zero weight is shown as "- kg".
        assertEquals(listOf("20 kg", "22.5 kg", "- kg"), sets.texts(R.id.label, 3))
        assertEquals(listOf("60s", "60s", "90s"), (rows.getChildAt(1) as ViewGroup).texts(count = 3))

        // Child 1 is the second set, reported with index 1 because set indices start at 0. Child 3
        // is the add-set button.
        sets.getChildAt(1).performClick()
        sets.getChildAt(3).performClick()
        assertEquals(listOf("set 1 of Squat", "add set"), taps)
    }

    @Test
    fun aCardioRowShowsItsDurationAndATapOnItOpensTheDuration() {
        // A cardio definition with duration 1500 and no sets.
        val data = ActivityEditableData(ActivityDefinition(Type.CARDIO, 8f, false), 1500, 0, 0, 120)

        val binding = row("Rowing", data)

        val fields = binding.cardioDataCollection.getChildAt(0) as ViewGroup
        assertEquals(1, fields.childCount)
        // 1500 seconds is 25 minutes, shown as 25 followed by the short minutes label. The text is
        // trimmed before it is compared.
        assertEquals(listOf("25" + binding.root.context.getString(R.string.duration_minutes_veryshort)), fields.texts().map { it.trim() })
        fields.getChildAt(0).performClick()
        // A tap on the only field reports the row's duration.
        assertEquals(listOf("duration of Rowing"), taps)
    }
}
