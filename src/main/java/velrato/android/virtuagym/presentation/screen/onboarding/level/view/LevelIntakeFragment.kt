/*
 * Onboarding screen where the user picks a training difficulty on a slider whose position indexes
 * Difficulty.values(). It starts from the user's stored difficulty, or BEGINNER if none. User
 * drags reach updateLevelPreview through LevelSliderListener. onSetupContent saves the chosen id
 * to preferences and tells the listener to cancel.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.level.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.FragmentIntakeLevelBinding
import javax.inject.Inject

class LevelIntakeFragment : BreadCrumbFragment() {

    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    private lateinit var binding: FragmentIntakeLevelBinding

    override fun getAnalyticsScreen() = AnalyticsScreen.INTAKE_LEVEL

    override fun onSetupContent() {
        // Reads the slider back as an index into values(). This round-trips only while each
        // difficulty's id equals its position, because onViewCreated sets the slider from the id.
        val selectedDifficulty = Difficulty.values()[binding.levelSlider.value.toInt()]
        VelratoAppBase.prefs().setInt(selectedDifficulty.id, "intake_selected_level")
        listener?.onCancelClicked()
    }

    override fun onTeardownContent() {
    }

    override fun onResume() {
        super.onResume()
        analyticsInteractor.trackScreen(AnalyticsScreen.INTAKE_LEVEL)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must happen first, because the lateinit userDetails is read below and
        // analyticsInteractor is used in onResume.
        Injector.fragmentComponent(this).inject(this)
        setTitle(R.string.intake_level_title)

        binding = FragmentIntakeLevelBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        val difficulty = userDetails.getDifficulty() ?: Difficulty.BEGINNER
        binding.levelSlider.value = difficulty.id.toFloat()
        // The initial preview is drawn here directly, since the listener added next reacts only to
        // user drags.
        updateLevelPreview(difficulty.id)

        binding.levelSlider.addOnChangeListener(LevelSliderListener(this))
    }

    fun updateLevelPreview(position: Int) {
        val difficulty = Difficulty.values()[position]
        // the pointer is placed through the weights of the spaces on both sides
        val pointerRight = 5 - (position + 1)
        val pointerLeft = (position + 1) - 1
        binding.pointerSpaceRight.layoutParams =
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, pointerRight.toFloat())
        binding.pointerSpaceLeft.layoutParams =
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, pointerLeft.toFloat())
        binding.levelTitle.setText(difficulty.titleResId)
        binding.levelDescription.setText(difficulty.descriptionResId)
    }

    companion object
}
