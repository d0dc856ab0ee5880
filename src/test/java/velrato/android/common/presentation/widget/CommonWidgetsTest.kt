package velrato.android.common.presentation.widget

import android.app.Activity
import android.graphics.Color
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
import velrato.android.common.presentation.widget.dialog.gender.GenderDialog
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.android.virtuagym.pro.gymnasium.R

@RunWith(RobolectricTestRunner::class)
class CommonWidgetsTest {

    private val activity: Activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** A card shown only while [display] holds; it counts how often the base card calls it. */
    class CountingCard(activity: Activity) : BaseCardView(activity) {
        var display = false
        var shown = 0
        var updates = 0
        override fun setupViews() = setContentView(TextView(context).apply { text = "Steps" })
        override fun shouldDisplay() = display
        override fun updateContent() { updates++ }
        override fun onCardShown() { shown++ }
    }

    @Test
    fun baseCardStaysHiddenUntilItsConditionHoldsAndAnnouncesItselfOnce() {
        val card = CountingCard(activity)
        assertTrue(card.visibility != View.VISIBLE)

        card.display = true
        card.updateVisibility()
        card.updateVisibility()

        assertEquals(View.VISIBLE, card.visibility)
        assertEquals(1, card.shown)
        assertEquals(2, card.updates)
        assertEquals("Steps", (card.findViewById<FrameLayout>(R.id.content)!!.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun brandAwareTextTakesThePrimaryClubColour() {
        VelratoAppBase.prefs.putString("primary_club.primary_color", "#112233")
        val text = BrandAwareTextView(activity)
        assertEquals(Color.parseColor("#112233"), text.currentTextColor)
    }

    @Test
    fun genderDialogMarksTheCurrentGenderAndReportsThePickedOne() {
        var picked: Gender? = null
        val dialog = GenderDialog(activity, Gender.MALE, arrayListOf(Gender.MALE, Gender.FEMALE), object : GenderDialog.GenderSelectedListener {
            override fun onGenderSelected(gender: Gender) { picked = gender }
        })
        dialog.show()
        val group = dialog.findViewById<RelativeLayout>(R.id.dialog_content).getChildAt(0) as RadioGroup

        assertTrue((group.getChildAt(0) as RadioButton).isChecked)
        assertEquals("Female", (group.getChildAt(1) as RadioButton).text.toString())
        group.getChildAt(1).performClick()

        assertEquals(Gender.FEMALE, picked)
    }
}
