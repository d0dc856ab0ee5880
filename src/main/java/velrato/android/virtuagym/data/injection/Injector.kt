/*
 * Holds the single factory that builds the app's components and offers it under many static names,
 * so Kotlin and Java callers can each use the name they expect. Every name simply delegates. The
 * application-level names all read factory.applicationComponent. The activity, fragment and view
 * names call the matching factory method, so each of those calls builds a new component. Until the
 * application assigns factory, any of these calls throws UninitializedPropertyAccessException.
 */
package velrato.android.virtuagym.data.injection

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import velrato.android.virtuagym.data.injection.component.FitnessActivityComponent
import velrato.android.virtuagym.data.injection.component.FitnessApplicationComponent
import velrato.android.virtuagym.data.injection.component.FitnessFragmentComponent
import velrato.android.virtuagym.data.injection.component.FitnessViewComponent

/**
 * Hands out the app's components to the screens, views, services and workers, under each of the
 * names they ask for them by. The application sets [factory] once it has built its components.
 */
class Injector {

    /** Builds the application's component and one component per activity, fragment or view. */
    interface Factory {
        /**
         * Read on every Injector access. Whether repeated reads give one instance depends on the
         * factory; the application's Components keeps a single one.
         */
        val applicationComponent: FitnessApplicationComponent
        fun activityComponent(activity: Activity): FitnessActivityComponent
        fun fragmentComponent(fragment: Fragment): FitnessFragmentComponent
        fun viewComponent(view: View): FitnessViewComponent
    }

    companion object {
        @JvmStatic
        lateinit var factory: Factory

        @JvmStatic
        val applicationComponent: FitnessApplicationComponent
            /**
             * The rename to applicationComponentValue keeps this getter's JVM signature from
             * clashing with the getApplicationComponent() function declared below.
             */
            @JvmName("applicationComponentValue") get() = factory.applicationComponent

        /**
         * All four application-level names return the very same value as the property.
         */
        @JvmStatic fun applicationComponent(): FitnessApplicationComponent = applicationComponent
        @JvmStatic fun appComponent(): FitnessApplicationComponent = applicationComponent
        @JvmStatic fun component(): FitnessApplicationComponent = applicationComponent
        @JvmStatic fun getApplicationComponent(): FitnessApplicationComponent = applicationComponent

        @JvmStatic fun activityComponent(activity: Activity): FitnessActivityComponent = factory.activityComponent(activity)
        @JvmStatic fun getActivityComponent(activity: Activity): FitnessActivityComponent = activityComponent(activity)
        /**
         * Despite its name, this returns the activity component; Java and Kotlin choose it over
         * the no-argument version because of the Activity argument.
         */
        @JvmStatic fun getApplicationComponent(activity: Activity): FitnessActivityComponent = activityComponent(activity)
        /**
         * get, obtain, component and getComponent are overloaded on the owner type. The compiler
         * picks one from the argument's static type, so an owner held as Object or Any matches
         * none of them.
         */
        @JvmStatic fun get(activity: Activity): FitnessActivityComponent = activityComponent(activity)
        @JvmStatic fun obtain(activity: Activity): FitnessActivityComponent = activityComponent(activity)
        @JvmStatic fun getComponent(activity: Activity): FitnessActivityComponent = activityComponent(activity)
        @JvmStatic fun component(activity: Activity): FitnessActivityComponent = activityComponent(activity)
        @JvmStatic fun namedUserComponent(activity: Activity): FitnessActivityComponent = activityComponent(activity)

        /**
         * Every fragment name ends here and asks the factory for a fresh component.
         */
        @JvmStatic fun fragmentComponent(fragment: Fragment): FitnessFragmentComponent = factory.fragmentComponent(fragment)
        @JvmStatic fun getFragmentComponent(fragment: Fragment): FitnessFragmentComponent = fragmentComponent(fragment)
        @JvmStatic fun get(fragment: Fragment): FitnessFragmentComponent = fragmentComponent(fragment)
        @JvmStatic fun obtain(fragment: Fragment): FitnessFragmentComponent = fragmentComponent(fragment)

        /**
         * Every view name ends here. The application's factory answers it by building a new
         * DaggerFitnessViewComponent for the view.
         */
        @JvmStatic fun viewComponent(view: View): FitnessViewComponent = factory.viewComponent(view)
        @JvmStatic fun getViewComponent(view: View): FitnessViewComponent = viewComponent(view)
        @JvmStatic fun get(view: View): FitnessViewComponent = viewComponent(view)
        @JvmStatic fun getComponent(view: View): FitnessViewComponent = viewComponent(view)
        @JvmStatic fun component(view: View): FitnessViewComponent = viewComponent(view)
        @JvmStatic fun getInjector(view: View): FitnessViewComponent = viewComponent(view)
        @JvmStatic fun fromView(view: View): FitnessViewComponent = viewComponent(view)
        @JvmStatic fun from(view: View): FitnessViewComponent = viewComponent(view)
        @JvmStatic fun createComponent(view: View): FitnessViewComponent = viewComponent(view)
        @JvmStatic fun obtain(view: View): FitnessViewComponent = viewComponent(view)
    }
}
