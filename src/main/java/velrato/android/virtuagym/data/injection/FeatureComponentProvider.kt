/*
 * Answers each feature module's request for a component by looking up the requested type in a
 * fixed map and calling that entry's builder on the owner object. Habit and heart-rate components
 * come from their feature graphs keyed on the owner. The video workout activity component comes
 * from a graph built on the activity, and two entries route back to the app's own Injector. A type
 * that is not in the map fails with IllegalArgumentException rather than returning null.
 */
package velrato.android.virtuagym.data.injection

import velrato.android.common.injection.ComponentProvider
import velrato.android.features.habits.injection.HabitGraph
import velrato.android.features.habits.injection.component.HabitActivityComponent
import velrato.android.features.habits.injection.component.HabitFragmentComponent
import velrato.android.features.habits.injection.component.HabitViewComponent
import velrato.android.features.heartrate.injection.HeartRateFragmentComponent
import velrato.android.features.heartrate.injection.HeartRateGraph
import velrato.android.features.heartrate.injection.HeartRateViewComponent
import velrato.android.features.vod.injection.VideoWorkoutGraph
import velrato.android.features.vod.injection.component.VideoWorkoutActivityComponent
import android.app.Activity
import android.view.View
import velrato.android.features.devices.injection.component.ExternalDevicesViewComponent
import androidx.fragment.app.Fragment
import velrato.android.virtuagym.data.injection.component.FitnessFragmentComponent
import kotlin.reflect.KClass

/**
 * Gives the feature modules their components, which the app registers at start; each feature
 * names the component type it asks for and the screen, fragment or view it is for.
 */
class FeatureComponentProvider : ComponentProvider {

    /**
     * Owners are typed Any, so the casts in the video workout, fitness fragment and device view
     * entries throw ClassCastException when the owner has another type. For example, asking for
     * FitnessFragmentComponent with a View fails in the cast.
     */
    private val components: Map<KClass<*>, (Any) -> Any> = mapOf(
        HabitActivityComponent::class to { owner -> HabitGraph.of(owner).activityComponent },
        HabitFragmentComponent::class to { owner -> HabitGraph.of(owner).fragmentComponent },
        HabitViewComponent::class to { owner -> HabitGraph.of(owner).viewComponent },
        HeartRateFragmentComponent::class to { owner -> HeartRateGraph.of(owner).fragmentComponent },
        HeartRateViewComponent::class to { owner -> HeartRateGraph.of(owner).viewComponent },
        VideoWorkoutActivityComponent::class to { owner -> VideoWorkoutGraph(owner as Activity).activityComponent },
        FitnessFragmentComponent::class to { owner -> Injector.fragmentComponent(owner as Fragment) },
        ExternalDevicesViewComponent::class to { owner -> Injector.viewComponent(owner as View) },
    )

    /**
     * Lookup is by exact KClass key: asking with a supertype or a subtype of a listed component
     * finds no entry and throws.
     */
    override fun component(type: KClass<*>, owner: Any): Any =
        components[type]?.invoke(owner) ?: throw IllegalArgumentException("No component of type $type is known")
}
