package velrato.android.virtuagym

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.ApplicationComponent
import velrato.android.common.injection.component.DaggerApplicationComponent
import velrato.android.common.injection.module.ViewModule
import velrato.android.common.injection.module.app.AppActivityModule
import velrato.android.common.injection.module.app.AppFragmentModule
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.virtuagym.data.injection.FeatureComponentProvider
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.data.injection.component.DaggerFitnessApplicationComponent
import velrato.android.virtuagym.data.injection.component.DaggerFitnessFragmentComponent
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.data.injection.component.FitnessActivityComponent
import velrato.android.virtuagym.data.injection.component.FitnessApplicationComponent
import velrato.android.virtuagym.data.injection.component.FitnessFragmentComponent
import velrato.android.virtuagym.data.injection.component.FitnessViewComponent
import velrato.android.virtuagym.domain.cleaner.FitnessCleaner
import velrato.android.virtuagym.domain.db.FitnessDatabase

/** The fitness app's Application, named in the manifest. */
class Virtuagym : VelratoAppBase() {

    override fun onCreate() {
        super.onCreate()
        // The database operations of every part run on the app's database.
        AsyncDatabaseOperation.databaseHelper = FitnessDatabase(this)
        // The workout screens and views, and the feature modules, find their components through the
        // app's component lookup.
        CommonInjector.registeredComponentProvider = InjectorActivityUI.componentProvider(FeatureComponentProvider())
        // The app-wide graph, and the components of the app's own screens, views, services and
        // workers, which the injector builds on it.
        val cleaner = FitnessCleaner()
        val applicationComponent = DaggerApplicationComponent.builder().application(this).cleaner(cleaner).build()
        CommonInjector.registeredApplicationComponent = applicationComponent
        Injector.factory = Components(applicationComponent)
        Injector.factory.applicationComponent.injectFitnessCleaner(cleaner)
    }

    private class Components(private val appGraph: ApplicationComponent) : Injector.Factory {

        override val applicationComponent: FitnessApplicationComponent =
            DaggerFitnessApplicationComponent.Builder().also { it.applicationComponent = appGraph }.build()

        override fun activityComponent(activity: Activity): FitnessActivityComponent =
            DaggerFitnessActivityComponent.Builder().also {
                it.activityModule = AppActivityModule(activity as AppCompatActivity)
                it.applicationComponent = appGraph
            }.build()

        override fun fragmentComponent(fragment: Fragment): FitnessFragmentComponent =
            DaggerFitnessFragmentComponent.Builder().also {
                it.appFragmentModule = AppFragmentModule(fragment)
                it.applicationComponent = appGraph
            }.build()

        override fun viewComponent(view: View): FitnessViewComponent =
            DaggerFitnessViewComponent.Builder().also {
                it.viewModule = ViewModule(view)
                it.applicationComponent = appGraph
            }.build()
    }
}
