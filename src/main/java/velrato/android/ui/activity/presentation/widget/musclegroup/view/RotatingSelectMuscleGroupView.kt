/*
 * Hosts the muscle-group picker as a RelativeLayout whose inflated layout holds a front/back
 * animator, a touch image, two highlight images and a rotate button. On construction it injects
 * the presenter, wires input dispatchers and registers itself as the presenter's view. When the
 * presenter has no highlight arrays yet, it also fills the presenter's key, colour and name tables
 * from resources. The presenter then drives highlights and rotation back through the
 * MuscleGroupView methods.
 */
package velrato.android.ui.activity.presentation.widget.musclegroup.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.compose.runtime.internal.StabilityInferred

import app.ui.click.ClickDispatcher
import velrato.android.common.presentation.widget.confirmation.view.DispatchingTouchListener
import velrato.android.features.ui.activity.databinding.WidgetSelectMusclegroupsBinding
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.widget.musclegroup.presenter.SelectMuscleGroupPresenter
import velrato.android.ui.activity.presentation.widget.musclegroup.presenter.SelectMuscleGroupPresenter.MuscleGroupClickedListener
import velrato.android.virtuagym.pro.gymnasium.R

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

@StabilityInferred(parameters = 0)
class RotatingSelectMuscleGroupView(
    context: Context, attrs: AttributeSet
) : RelativeLayout(context, attrs), SelectMuscleGroupPresenter.MuscleGroupView {
    @Inject
    lateinit var presenter: SelectMuscleGroupPresenter

    lateinit var muscleClickedListener: MuscleGroupClickedListener

    /**
     * Child position of the back figure in the animator; the front figure sits at
     * FRONT_CHILD_INDEX, 0.
     */
    private val backChildIndex = 1

    override fun showBack() {
        // The presenter's flag is updated here so selectMuscleGroup compares against the side
        // actually displayed.
        presenter.isFrontShown = false
        binding.animator.displayedChild = backChildIndex
        // The touch image is swapped to match whichever figure is displayed.
        binding.touch.setImageResource(R.drawable.man_back_touch)
    }

    override fun showFront() {
        presenter.isFrontShown = true
        binding.animator.displayedChild = FRONT_CHILD_INDEX
        binding.touch.setImageResource(R.drawable.man_front_touch)
    }

    /**
     * The presenter calls this just before showBack or showFront, so the animator does not animate
     * the view it first displays.
     */
    override fun disableFirstViewAnimation() {
        binding.animator.setAnimateFirstView(false)
    }

    fun setMuscleGroupClickedListener(muscleGroupClickedListener: MuscleGroupClickedListener) {
        muscleClickedListener = muscleGroupClickedListener
    }

    /**
     * Returns a lateinit field, so setMuscleGroupClickedListener must run first or this access
     * throws UninitializedPropertyAccessException.
     */
    override fun getMuscleGroupClickedListener(): MuscleGroupClickedListener {
        return muscleClickedListener
    }

    companion object {
        private const val FRONT_CHILD_INDEX = 0
    }

    /**
     * Declared above the init block so the lazy delegate exists when init first touches binding;
     * that first access inflates the layout and attaches it to this view.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        val itemBinding = WidgetSelectMusclegroupsBinding.inflate(LayoutInflater.from(context), this, true)
        itemBinding
    }

    init {
        // Runs first because presenter and its resourceRetriever are lateinit and are read in the
        // rest of this block.
        InjectorActivityUI.getActivityComposition(this@RotatingSelectMuscleGroupView)
            .injectRotatingSelectMuscleGroupView(this@RotatingSelectMuscleGroupView)

        binding.touch.setOnTouchListener(DispatchingTouchListener(this@RotatingSelectMuscleGroupView, 4))
        binding.buttonRotate.setOnClickListener(ClickDispatcher(this@RotatingSelectMuscleGroupView, 4))
        // The presenter's view is lateinit, so this must be set before any selectMuscleGroup call.
        presenter.view = this@RotatingSelectMuscleGroupView

        // Check if data has been cached for the muscle groups
        if (presenter.frontHighlightImages == null || presenter.backHighlightImages == null) {
            // Each array entry is split on commas into colour then key, so an entry with fewer
            // than two parts throws.
            presenter.loadColours(R.array.musclegroup_colours_front, presenter.frontKeys, presenter.frontKeysByColour)
            presenter.loadColours(R.array.musclegroup_colours_back, presenter.backKeys, presenter.backKeysByColour)
            val names = presenter.names
            val keys = presenter.resourceRetriever.getStringArray(R.array.musclegroup_keys)
            val values = presenter.resourceRetriever.getStringArray(R.array.musclegroup_names)
            // True when the lengths differ; 10 keys with 9 names throws here before any name is
            // stored.
            val arrayAndSizeMustMatch = keys.size != values.size
            if (arrayAndSizeMustMatch) throw IllegalArgumentException("Arrays must be same size (keys: ${keys.size}, values:${values.size})")
            // Pairs by position: keys[3] maps to values[3].
            for (i in keys.indices) {
                names[keys[i]] = values[i]
            }
            // Assigned after the tables are filled; these are the fields the cache check tests, so
            // a presenter that already holds them skips reloading and its key lists are not
            // appended to again.
            presenter.frontHighlightImages = presenter.resourceRetriever.getTypedArray(R.array.musclegroup_images_front)
            presenter.backHighlightImages = presenter.resourceRetriever.getTypedArray(R.array.musclegroups_images_back)
        }
    }

    override fun setFrontHighlightDrawable(drawable: Drawable?) {
        binding.highlightFront.setImageDrawable(drawable)
    }

    override fun setBackHighlightDrawable(drawable: Drawable?) {
        binding.highlightBack.setImageDrawable(drawable)
    }
}
