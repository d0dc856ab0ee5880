package velrato.android.ui.activity.presentation.screen.settings.training.model

import androidx.core.util.Pair
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsAdapter
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * The display density of the training day list as the user set it, and a sample activity row to
 * preview the densities on.
 */
class TrainingSettingsDisplayDensityInteractor @Inject constructor() {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /** The stored density; [DisplayDensity.DEFAULT] until the user picks one. */
    fun getDensity(): DisplayDensity {
        val id = VelratoAppBase.prefs.getInt(KEY_DISPLAY_DENSITY, DisplayDensity.DEFAULT.id)
        return DisplayDensity.values().firstOrNull { it.id == id } ?: DisplayDensity.DEFAULT
    }

    fun setDensity(density: DisplayDensity) = VelratoAppBase.prefs.put(density.id, KEY_DISPLAY_DENSITY)

    /** A strength activity of three sets of ten reps, shown in the stored density. */
    fun getActivity(): ActivityDiaryDayItem {
        val activity = Activity(0, reps = listOf(10, 10, 10), restsAfterSets = listOf(60, 60, 60))
        val title = resourceRetriever.getString(R.string.training_detail_onboarding_sample_activity)
        val definition = ActivityDefinition(Type.STRENGTH, 0f, true).apply { name = title }
        val editableData = ActivityEditableData(definition, 0, activity.sets.size, 10, 60)
        return ActivityDiaryDayItem(activity, title, null, R.drawable.placeholder_activity, null, editableData, 1, null,
            Pair(0L, 0L), true, false, true, TrainingDetailsAdapter.VIEW_TYPE_ACTIVITY).apply { displayDensity = getDensity() }
    }

    companion object {
        const val KEY_DISPLAY_DENSITY = "usersettings.activity_list_item_display_density_option"
    }
}
