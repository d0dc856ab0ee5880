package velrato.android.virtuagym.data.injection.component

import velrato.android.visit_history.screen.visits.VisitDetailActivity


/**
 * Activity graph of the app screens. Each inject method fills one activity's fields from the
 * application component, the activity module and the library navigation module.
 */
interface FitnessActivityComponent {

    fun injectVisitDetailActivity(activity: VisitDetailActivity)
}
