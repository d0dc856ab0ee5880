/*
 * Keeps the workout image items and their selection state. selectImage sets the flag on items
 * equal to the given one and clears it on all others.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.model

import velrato.android.common.presentation.resource.ResourceRetriever
import javax.inject.Inject

class WorkoutEditorWorkoutImagesInteractor @Inject constructor() {
    val images: ArrayList<WorkoutEditorImageItem> = ArrayList()
    var selectedIndex: Int = 0

    @Inject lateinit var resourceRetriever: ResourceRetriever

    fun selectImage(planImage: WorkoutEditorImageItem) {
        images.forEach {
            it.selected = it == planImage
        }
    }
}
