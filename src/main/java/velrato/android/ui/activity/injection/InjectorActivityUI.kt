package velrato.android.ui.activity.injection

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.ComponentProvider
import velrato.android.common.injection.module.ViewModule
import velrato.android.ui.activity.injection.component.ActivityUIActivityComponent
import velrato.android.ui.activity.injection.component.ActivityUIFragmentComponent
import velrato.android.ui.activity.injection.component.ActivityUIViewComponent
import velrato.android.ui.activity.injection.component.DaggerActivityUIActivityComponent
import velrato.android.ui.activity.injection.component.DaggerActivityUIFragmentComponent
import velrato.android.ui.activity.injection.component.DaggerActivityUIViewComponent
import velrato.android.ui.activity.injection.component.DaggerDatabaseOperationComponent
import velrato.android.ui.activity.injection.component.DatabaseOperationComponent

/**
 * Hands out the workout-UI components: the activity graph for its screens, the fragment graph for
 * its fragments and sheets, and the view graph for its views and list view holders. The callers
 * use several names for the same lookup; each resolves by the type it is given.
 */
class InjectorActivityUI {

    companion object {

        @JvmStatic
        fun getViewComponent(view: View): ActivityUIViewComponent =
            DaggerActivityUIViewComponent.builder().viewModule(ViewModule(view)).build()

        @JvmStatic
        fun viewComponent(view: View): ActivityUIViewComponent = getViewComponent(view)

        @JvmStatic
        fun component(view: View): ActivityUIViewComponent = getViewComponent(view)

        @JvmStatic
        fun get(view: View): ActivityUIViewComponent = getViewComponent(view)

        @JvmStatic
        fun from(view: View): ActivityUIViewComponent = getViewComponent(view)

        @JvmStatic
        fun getInjector(view: View): ActivityUIViewComponent = getViewComponent(view)

        @JvmStatic
        fun getComponent(view: View): ActivityUIViewComponent = getViewComponent(view)

        @JvmStatic
        fun getActivityComposition(view: View): ActivityUIViewComponent = getViewComponent(view)

        @JvmStatic
        fun getComponent(activity: Activity): ActivityUIActivityComponent =
            DaggerActivityUIActivityComponent.builder().build()

        @JvmStatic
        fun getInjector(activity: Activity): ActivityUIActivityComponent = getComponent(activity)

        @JvmStatic
        fun fragmentComponent(fragment: Fragment): ActivityUIFragmentComponent =
            DaggerActivityUIFragmentComponent.builder().build()

        @JvmStatic
        fun from(fragment: Fragment): ActivityUIFragmentComponent = fragmentComponent(fragment)

        /**
         * The app's component lookup ([velrato.android.common.injection.CommonInjector]) with the
         * workout-UI graphs (and the graph of its database operations) added: their types are answered here, any other type by [next].
         */
        @JvmStatic
        fun componentProvider(next: ComponentProvider?): ComponentProvider = ComponentProvider { type, owner ->
            when (type) {
                ActivityUIViewComponent::class -> getViewComponent(owner as View)
                ActivityUIActivityComponent::class -> getComponent(owner as Activity)
                ActivityUIFragmentComponent::class -> fragmentComponent(owner as Fragment)
                DatabaseOperationComponent::class -> DaggerDatabaseOperationComponent.Builder()
                    .apply { applicationComponent = CommonInjector.getApplicationComponent() }.build()
                else -> next?.component(type, owner)
                    ?: throw IllegalArgumentException("No component of type $type is known")
            }
        }
    }
}
