package velrato.android.virtuagym

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.injection.CommonInjector
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.virtuagym.data.injection.FeatureComponentProvider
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
    }
}
