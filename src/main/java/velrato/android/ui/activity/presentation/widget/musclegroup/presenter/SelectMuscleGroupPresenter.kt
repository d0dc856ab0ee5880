package velrato.android.ui.activity.presentation.widget.musclegroup.presenter

import android.content.res.TypedArray
import android.graphics.drawable.Drawable

import androidx.annotation.ArrayRes
import androidx.compose.runtime.internal.StabilityInferred

import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever

import javax.inject.Inject

@StabilityInferred(parameters = 0)
class SelectMuscleGroupPresenter @Inject constructor() : Presenter() {
    // [mapping] [muscle_group_key] > [name]
    val names: HashMap<String, String> = HashMap()

    // [colour] > [muscle_group_key] of the front figure
    val frontKeysByColour: HashMap<String, String> = HashMap()

    // Muscle group keys of the front figure, in the order of its colour array
    val frontKeys: ArrayList<String> = ArrayList()

    // [colour] > [muscle_group_key] of the back figure
    val backKeysByColour: HashMap<String, String> = HashMap()

    // Muscle group keys of the back figure, in the order of its colour array
    val backKeys: ArrayList<String> = ArrayList()

    // Highlight images of the front figure, indexed like `frontKeys`
    var frontHighlightImages: TypedArray? = null
    // Same as above for the back side
    var backHighlightImages: TypedArray? = null

    // Which muscle group is selected (otherwise known as "muscle_group_key")
    var selectedMuscleGroupKey: String? = null

    // Whether the front facing figure is currently shown
    var isFrontShown: Boolean = true

    lateinit var view: MuscleGroupView
    var muscleGroupName: String? = null

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /**
     * Each entry is split on commas: field 0 is the colour, field 1 the muscle group key, so every
     * entry needs at least two fields or indexing throws. A null keys list fills only the colour
     * map.
     */
    fun loadColours(@ArrayRes arrayId: Int, keys: ArrayList<String>?, colours: HashMap<String, String>) {
        for (item in resourceRetriever.getStringArray(arrayId)) {
            val subItems: Array<String> = item.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            keys?.add(subItems[1])
            colours[subItems[0]] = subItems[1]
        }
    }

    /**
     * Passing null clears both highlights. A key on only one side clears the other side's
     * highlight and turns the figure to the side that holds it.
     */
    fun selectMuscleGroup(muscleGroupKey: String?) {
        selectedMuscleGroupKey = muscleGroupKey
        if (selectedMuscleGroupKey == null) {
            view.setFrontHighlightDrawable(null)
            view.setBackHighlightDrawable(null)
        } else {
            // The key lists and the highlight arrays share one order, so a key's list index is
            // also its image index.
            val frontIndex = frontKeys.indexOf(selectedMuscleGroupKey)
            val backIndex = backKeys.indexOf(selectedMuscleGroupKey)
            if (frontIndex >= 0) {
                // The highlight arrays must be loaded before any selection with a matching key, or
                // the non-null assertion throws.
                val imageId = frontHighlightImages!!.getResourceId(frontIndex, -1)
                view.setFrontHighlightDrawable(resourceRetriever.getDrawable(imageId))
            } else {
                view.setFrontHighlightDrawable(null)
            }

            if (backIndex >= 0) {
                val imageId = backHighlightImages!!.getResourceId(backIndex, -1)
                view.setBackHighlightDrawable(resourceRetriever.getDrawable(imageId))
            } else {
                view.setBackHighlightDrawable(null)
            }

            // A key found on both sides, or on neither, never rotates the figure.
            val shouldSwitchToBack = frontIndex < 0 && backIndex >= 0
            val shouldSwitchToFront = backIndex < 0 && frontIndex >= 0
            if (shouldSwitchToBack && isFrontShown) {
                // Provided muscle group is on back of body, but front is active
                view.disableFirstViewAnimation()
                view.showBack()
            } else if (shouldSwitchToFront && !isFrontShown) {
                // Provided muscle group is on front of body, but back is active
                view.disableFirstViewAnimation()
                view.showFront()
            }
        }
    }

    interface MuscleGroupView {
        /**
         * May return null for views that have no listener set.
         */
        fun getMuscleGroupClickedListener(): MuscleGroupClickedListener?
        fun setFrontHighlightDrawable(drawable: Drawable?)
        fun setBackHighlightDrawable(drawable: Drawable?)
        fun showBack()
        fun showFront()
        fun disableFirstViewAnimation()
    }

    fun interface MuscleGroupClickedListener {
        fun onMuscleGroupClicked(muscleGroupKey: String?, muscleGroupName: String?)
    }
}
