/*
 * Sets up the process when the application starts. It first points the database operations at the
 * app's database and registers the component lookup used by the shared workout UI and the feature
 * modules. It then builds the app-wide graph and hands the Injector a factory that derives the
 * activity, fragment and view components from that graph. Finally it injects itself and registers
 * a process-lifecycle observer that queues a sync. The order inside onCreate matters: the two
 * injection calls and every later component lookup go through Injector.factory, so the factory
 * must be assigned before them.
 */
package velrato.android.virtuagym

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.sync.worker.SyncWorkerManager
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
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import javax.inject.Inject

/** The fitness app's Application, named in the manifest. */
class Virtuagym : VelratoAppBase() {

    /**
     * Filled by injectVirtuagym in onCreate. The foreground observer reads it only after it has
     * been added, which happens later in onCreate, so the field is already set whenever the
     * observer runs.
     */
    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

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
        // The same cleaner instance is handed to the graph as a binding here. Its own members are
        // filled only later, through injectFitnessCleaner. Until that call runs, the cleaner in
        // the graph has none of its injected fields set.
        val applicationComponent = DaggerApplicationComponent.builder().application(this).cleaner(cleaner).build()
        // Published for the shared code's injector before the fitness components are built on top
        // of the same graph, so both sides see one ApplicationComponent.
        CommonInjector.registeredApplicationComponent = applicationComponent
        // Every Injector lookup goes through this factory. Injector.factory is lateinit, so any
        // lookup made before this line throws instead of building a component.
        Injector.factory = Components(applicationComponent)
        // Components builds its applicationComponent once, in its constructor. This call and every
        // later application-level lookup therefore reach the same FitnessApplicationComponent, and
        // the cleaner's members are filled from it.
        Injector.factory.applicationComponent.injectFitnessCleaner(cleaner)
        // appComponent() resolves through the factory that was just set, so this injection fills
        // syncWorkerManager from the same component as the cleaner.
        Injector.appComponent().injectVirtuagym(this)
        // Added last, so syncWorkerManager is already injected even if addObserver delivers
        // onStart at once because the process is already started.
        ProcessLifecycleOwner.get().lifecycle.addObserver(ForegroundSync)
    }

    /** The process's one observer: when the app comes to the foreground, a signed-in user's data syncs (the sync itself waits out its interval). */
    private object ForegroundSync : DefaultLifecycleObserver {
        /**
         * ProcessLifecycleOwner calls onStart when the process as a whole moves to started, not
         * once per activity. Switching between activities inside the app does not call it again.
         */
        override fun onStart(owner: LifecycleOwner) {
            // Nothing is queued while no user is logged in. The sync manager is reached by casting
            // instance to this class, so that cast must keep matching the running application
            // class.
            if (prefs.isLoggedIn()) (instance as Virtuagym).syncWorkerManager.appendSync(owner, FitnessSyncWorkerType.FROM_BACKGROUND_SYNC.type)
        }
    }

    /**
     * Keeps the app-wide graph. The fitness application component is built once, when this object
     * is created, while each activity, fragment or view call builds a new component on the same
     * graph.
     */
    private class Components(private val appGraph: ApplicationComponent) : Injector.Factory {

        /**
         * Evaluated eagerly in the constructor, so assigning the factory in onCreate already
         * builds the application-level component.
         */
        override val applicationComponent: FitnessApplicationComponent =
            DaggerFitnessApplicationComponent.Builder().also { it.applicationComponent = appGraph }.build()

        /**
         * The cast throws ClassCastException for an activity that is not an AppCompatActivity.
         * Each call builds a separate component, even for the same activity.
         */
        override fun activityComponent(activity: Activity): FitnessActivityComponent =
            DaggerFitnessActivityComponent.Builder().also {
                it.activityModule = AppActivityModule(activity as AppCompatActivity)
                it.applicationComponent = appGraph
            }.build()

        /**
         * A new component per call: two calls for the same fragment give two separate components
         * and two separate sets of the objects they build.
         */
        override fun fragmentComponent(fragment: Fragment): FitnessFragmentComponent =
            DaggerFitnessFragmentComponent.Builder().also {
                it.appFragmentModule = AppFragmentModule(fragment)
                it.applicationComponent = appGraph
            }.build()

        /**
         * Like the fragment case, each view gets a component of its own; nothing is shared between
         * views except the app-wide graph.
         */
        override fun viewComponent(view: View): FitnessViewComponent =
            DaggerFitnessViewComponent.Builder().also {
                it.viewModule = ViewModule(view)
                it.applicationComponent = appGraph
            }.build()
    }
}
