/*
 * Offers a LinearLayout implementation of the presenter's MuscleGroupView. It holds a
 * caller-supplied click listener and routes highlight drawables to the front and back images of
 * its binding.
 */
package velrato.android.ui.activity.presentation.widget.musclegroup.view

import android.graphics.drawable.Drawable
import android.widget.LinearLayout

import androidx.compose.runtime.internal.StabilityInferred

import velrato.android.features.ui.activity.databinding.WidgetSelectSideBySideMusclegroupsBinding
import velrato.android.ui.activity.presentation.widget.musclegroup.presenter.SelectMuscleGroupPresenter

import javax.inject.Inject

@StabilityInferred(parameters = 0)
class SideBySideSelectMuscleGroupView protected constructor() : LinearLayout(null), SelectMuscleGroupPresenter.MuscleGroupView {
    @Inject
    lateinit var presenter: SelectMuscleGroupPresenter

    /**
     * Lateinit: getMuscleGroupClickedListener throws until setMuscleGroupClickedListener has run.
     */
    lateinit var muscleClickedListener: SelectMuscleGroupPresenter.MuscleGroupClickedListener

    private val binding: WidgetSelectSideBySideMusclegroupsBinding
        get() {
            return null!!
        }

    override fun showBack() {
    }

    override fun showFront() {
    }

    override fun disableFirstViewAnimation() {
    }

    fun setMuscleGroupClickedListener(muscleGroupClickedListener: SelectMuscleGroupPresenter.MuscleGroupClickedListener) {
        muscleClickedListener = muscleGroupClickedListener
    }

    override fun getMuscleGroupClickedListener(): SelectMuscleGroupPresenter.MuscleGroupClickedListener {
        return muscleClickedListener
    }

    /**
     * Passing null clears the front highlight, which the presenter does when nothing is selected
     * or only a back group is selected.
     */
    override fun setFrontHighlightDrawable(drawable: Drawable?) {
        binding.highlightFront.setImageDrawable(drawable)
    }

    override fun setBackHighlightDrawable(drawable: Drawable?) {
        binding.highlightBack.setImageDrawable(drawable)
    }
}
