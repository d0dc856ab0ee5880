package velrato.android.features.progress.presentation.widget.card.presenter

import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import javax.inject.Inject

/** Handles the card's "log value" action; by default it opens the log screen at once. */
open class ProgressCardBottomBarPresenter @Inject constructor() {

    open fun onLogValueClicked(definition: BodyMetricDefinition, openLog: () -> Unit) {
        openLog()
    }
}
