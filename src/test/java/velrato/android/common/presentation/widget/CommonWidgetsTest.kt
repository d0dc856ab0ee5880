/*
 * Builds shared widgets directly on a plain AppCompatActivity and checks their state or the
 * listener calls they make. The widgets covered are a base card, brand-coloured views, the gender
 * and height dialogs, the duration picker, hardware Enter handling and the search bar. Tests that
 * depend on stored values write the preferences before constructing the widget.
 */
package velrato.android.common.presentation.widget

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.presentation.widget.dialog.gender.GenderDialog
import velrato.android.common.presentation.widget.dialog.height.UserHeightDialog
import velrato.android.common.presentation.widget.edittext.InputTypedEditText
import velrato.android.common.presentation.widget.picker.duration.DurationPicker
import velrato.android.common.presentation.widget.search.SearchBar
import android.widget.EditText
import android.widget.ImageView
import org.robolectric.shadows.ShadowLooper
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.android.common.presentation.widget.filterbutton.BrandAwareFilterButton
import velrato.android.virtuagym.pro.gymnasium.R

@RunWith(RobolectricTestRunner::class)
class CommonWidgetsTest {

    /**
     * JUnit creates a new test instance for each test method, so every test gets its own activity.
     */
    private val activity: Activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** A card shown only while [display] holds; it counts how often the base card calls it. */
    class CountingCard(activity: Activity) : BaseCardView(activity) {
        var display = false
        var shown = 0
        var updates = 0
        // The text is put into the card's content frame, where the test finds it under
        // R.id.content.
        override fun setupViews() = setContentView(TextView(context).apply { text = "Steps" })
        override fun shouldDisplay() = display
        override fun updateContent() { updates++ }
        override fun onCardShown() { shown++ }
    }

    @Test
    fun baseCardStaysHiddenUntilItsConditionHoldsAndAnnouncesItselfOnce() {
        val card = CountingCard(activity)
        // A new card with display false is not visible before any update.
        assertTrue(card.visibility != View.VISIBLE)

        card.display = true
        // Two updates while the condition holds show the card: onCardShown runs once, on the
        // change to visible, and updateContent runs on both, giving 2.
        card.updateVisibility()
        card.updateVisibility()

        assertEquals(View.VISIBLE, card.visibility)
        assertEquals(1, card.shown)
        assertEquals(2, card.updates)
        assertEquals("Steps", (card.findViewById<FrameLayout>(R.id.content)!!.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun brandAwareTextTakesThePrimaryClubColour() {
        // The colour is stored before the view is built, and the assertion follows the constructor
        // with no other call.
        VelratoAppBase.prefs.putString("primary_club.primary_color", "#112233")
        val text = BrandAwareTextView(activity)
        assertEquals(Color.parseColor("#112233"), text.currentTextColor)
    }

    @Test
    fun aFilterButtonSelectedWhileHiddenShowsTheClubColourOnceShownAgain() {
        VelratoAppBase.prefs.putString("primary_club.primary_color", "#112233")
        val button = BrandAwareFilterButton(activity).apply { setText("Kettlebell") }
        activity.setContentView(button)
        // The button is selected while GONE and then shown again.
        button.visibility = View.GONE
        button.select()
        button.visibility = View.VISIBLE
        ShadowLooper.idleMainLooper()
        // Idling the looper and drawing the whole window into a 1080x1920 bitmap runs layout and
        // drawing before the title colour is read.
        activity.window.decorView.draw(Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)))

        assertEquals(Color.parseColor("#112233"), button.findViewById<TextView>(R.id.title)!!.currentTextColor)
    }

    @Test
    fun genderDialogMarksTheCurrentGenderAndReportsThePickedOne() {
        var picked: Gender? = null
        val dialog = GenderDialog(activity, Gender.MALE, arrayListOf(Gender.MALE, Gender.FEMALE), object : GenderDialog.GenderSelectedListener {
            override fun onGenderSelected(gender: Gender) { picked = gender }
        })
        dialog.show()
        // The radio buttons sit in a RadioGroup that is the first child of dialog_content.
        val group = dialog.findViewById<RelativeLayout>(R.id.dialog_content).getChildAt(0) as RadioGroup

        // Male, the current gender, is checked, and Female follows it in list order.
        assertTrue((group.getChildAt(0) as RadioButton).isChecked)
        assertEquals("Female", (group.getChildAt(1) as RadioButton).text.toString())
        // Clicking the Female row reports Gender.FEMALE to the listener.
        group.getChildAt(1).performClick()

        assertEquals(Gender.FEMALE, picked)
    }

    @Test
    fun genderDialogOffersAndMarksACurrentGenderThatTheListLacks() {
        val genders = arrayListOf(Gender.MALE, Gender.FEMALE)
        val dialog = GenderDialog(activity, Gender.OTHER, genders, object : GenderDialog.GenderSelectedListener {
            override fun onGenderSelected(gender: Gender) = Unit
        })
        dialog.show()
        val group = dialog.findViewById<RelativeLayout>(R.id.dialog_content).getChildAt(0) as RadioGroup

        // The current gender, OTHER, is missing from the list, so the dialog adds it as a third,
        // checked row.
        assertEquals(3, group.childCount)
        assertEquals("Other", (group.getChildAt(2) as RadioButton).text.toString())
        assertTrue((group.getChildAt(2) as RadioButton).isChecked)
        // The caller's list still holds 2 entries, so the added row doesn't go into it.
        assertEquals(2, genders.size)
    }

    @Test
    fun heightDialogShowsTheStoredHeightInBothUnitsAndReturnsTheEnteredCentimeters() {
        // putInt takes the value first and the key second. 180 is stored as centimetres.
        VelratoAppBase.prefs.putInt(180, "profile.length")
        VelratoAppBase.prefs.setString("profile.length_unit", "cm")
        val dialog = UserHeightDialog(activity)
        dialog.show()

        assertEquals("180", dialog.binding.heightCm.text.toString())
        assertEquals("5", dialog.binding.heightFeet.text.toString())
        // 180 cm is 70.87 in, which is 5 ft 10.87 in. The field shows 11, so the inches are
        // rounded, not cut off.
        assertEquals("11", dialog.binding.heightInch.text.toString())

        dialog.binding.heightCm.setText("175")
        // With the cm field edited to 175, getHeight returns that value in centimetres.
        assertEquals(Height(175, HeightUnit.CM), dialog.getHeight())
    }

    @Test
    fun durationPickerSpreadsSecondsOverItsPickersAndReadsThemBack() {
        val picker = DurationPicker(activity, Robolectric.buildAttributeSet().build())
        // 3723.45 s is 1 h (3600 s) plus 2 min (120 s) plus 3.45 s.
        picker.value = 3723.45f

        assertEquals(1, picker.duration.hours)
        assertEquals(2, picker.duration.minutes)
        // Reading the value back rebuilds the seconds, including the fraction, to within 0.001.
        assertEquals(3723.45f, picker.value, 0.001f)
    }

    @Test
    fun enterOnAHardwareKeyboardReportsDoneOnce() {
        val field = InputTypedEditText(activity)
        var done = 0
        field.setActionDoneListener { done++ }

        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))

        // The Enter key's down and up events together count once, so only one of the two triggers
        // done.
        assertEquals(1, done)
    }

    @Test
    fun searchBarReportsTheQueryAndCancellingClearsItAndClosesTheBar() {
        val bar = SearchBar(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(bar)
        val queries = mutableListOf<String?>()
        var closed = false
        bar.setOnQueryTextChangedListener(object : SearchBar.OnQueryTextChangedListener {
            override fun onQueryTextChanged(query: String?) { queries.add(query) }
        })
        bar.setSearchBarClosedListener(object : SearchBar.SearchBarClosedListener {
            override fun onSearchBarClosed() { closed = true }
        })

        // Typing into the search field reports "yoga" and makes getQuery return it.
        bar.findViewById<EditText>(R.id.search)!!.setText("yoga")
        assertEquals("yoga", bar.getQuery())
        bar.findViewById<ImageView>(R.id.cancel_search)!!.performClick()
        // Advances the main looper's clock by one second, so callbacks the cancel posted with a
        // delay also run.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)

        // Cancelling clears the text, which is reported as "" rather than null. The bar is then
        // GONE and the close listener has run.
        assertEquals(listOf<String?>("yoga", ""), queries)
        assertEquals(View.GONE, bar.visibility)
        assertTrue(closed)
    }
}
