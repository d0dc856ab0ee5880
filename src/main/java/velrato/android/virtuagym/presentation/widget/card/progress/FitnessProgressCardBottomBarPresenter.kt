package velrato.android.virtuagym.presentation.widget.card.progress

import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.feedback.OptionClickListener
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.features.progress.presentation.widget.card.presenter.ProgressCardBottomBarPresenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * The app's progress card bottom bar: "log value" offers a choice between logging a value for the
 * card's body metric (the card's default action) and opening the progress overview.
 */
class FitnessProgressCardBottomBarPresenter @Inject constructor() : ProgressCardBottomBarPresenter() {

    @Inject lateinit var navigator: Navigator

    @Inject lateinit var dialogFactory: DialogFactory

    lateinit var bodyMetricDefinition: BodyMetricDefinition

    lateinit var defaultAction: (BodyMetricDefinition) -> Unit

    override fun onLogValueClicked(definition: BodyMetricDefinition, openLog: () -> Unit) {
        bodyMetricDefinition = definition
        defaultAction = { openLog() }
        val options = listOf(dialogFactory.activity.getString(R.string.card_progress_log_value), dialogFactory.activity.getString(R.string.progress))
        // Any target id past the listed screens reaches the bottom bar branch of the listener.
        dialogFactory.createOptionsDialog(options, OptionClickListener(this, TARGET_ID), null).show()
    }

    companion object {
        const val TARGET_ID = 11
    }
}
