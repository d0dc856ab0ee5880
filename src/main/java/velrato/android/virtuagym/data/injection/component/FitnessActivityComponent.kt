package velrato.android.virtuagym.data.injection.component

import velrato.android.virtuagym.presentation.widget.headerimageview.HeaderImageViewActivity


/**
 * Activity graph of the app screens. Each inject method fills one activity's fields from the
 * application component, the activity module and the library navigation module.
 */
interface FitnessActivityComponent {

    fun injectHeaderImageViewActivity(headerImageViewActivity: HeaderImageViewActivity)
}
