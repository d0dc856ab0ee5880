/*
 * Drives the month-calendar bottom sheet, whose content is classic Android views inside a Compose
 * host. The test sets the sheet on a real activity and runs the main looper so the views exist. It
 * then finds the day cells and the action button by walking the view tree. Tapping a day only
 * marks it; the pick callback fires only when the action button is pressed.
 */
package velrato.android.compose

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.widget.bottomsheet.monthcalendar.MonthCalendarBottomSheetContent
import velrato.android.compose.bottomsheet.MonthCalendarBottomSheet
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MonthCalendarBottomSheetTest {

    /**
     * clear() wipes the current time fields first, so every call for the same day gives the same
     * millis, which the final assertion compares.
     */
    private fun day(dayOfMonth: Int) = Timestamp.fromCalendar(Calendar.getInstance().apply { clear(); set(2026, Calendar.MARCH, dayOfMonth) })

    @Test
    fun skippedDaysCannotBePickedAndTheActionButtonReturnsThePickedDay() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var picked: Timestamp? = null
        // Day 10 starts selected and day 2 is passed as timestamp, the date the skipped days are
        // counted from.
        activity.setContent { MonthCalendarBottomSheet(activity, selectedDate = day(10), timestamp = day(2)) { picked = it } }
        // Runs pending main-looper work so the composition and the sheet's view inflation are done
        // before the tree is searched.
        ShadowLooper.idleMainLooper()
        val sheet = find<MonthCalendarBottomSheetContent>(activity.window.decorView).single()

        // Four days after the earliest date are skipped.
        assertFalse(dayCell(sheet, "5").isEnabled)
        dayCell(sheet, "6").performClick()
        // Tapping a cell leaves the callback silent.
        assertNull(picked)

        find<Button>(sheet).single().performClick()
        assertEquals(day(6).toMillis(), picked?.toMillis())
    }

    /**
     * Buttons are TextViews too, so they are excluded; the first remaining cell whose text equals
     * the day number wins.
     */
    private fun dayCell(sheet: View, text: String) = find<TextView>(sheet).first { it !is Button && it.text == text }

    private inline fun <reified T : View> find(view: View): List<T> = descendants(view).filterIsInstance<T>()

    /**
     * Depth-first and pre-order: the view itself comes before its children, and leaves that are
     * not ViewGroups contribute only themselves.
     */
    private fun descendants(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { descendants(group.getChildAt(it)) } } ?: emptyList())
}
