/*
 * Fills, by hand, the progress card's injected fields from the activity that hosts a given view.
 * The activity is resolved once, at construction, and its application context is kept next to it.
 * Every private function builds new instances on each call; presenter() nests the card model, two
 * formatters, two navigators and the bottom bar presenter. inject(card) is the only public entry
 * and assigns five fields of the card.
 */
package velrato.android.features.progress.injection

import android.app.Activity
import android.content.Context
import android.view.View
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.injection.module.ViewModule
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.common.presentation.widget.graph.ChartYAxisDurationFormatter
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository
import velrato.android.features.progress.presentation.screen.detail.model.BodyMetricValueUnitFormatter
import velrato.android.features.progress.presentation.screen.detail.model.graph.DeltaValueFormatter
import velrato.android.features.progress.presentation.widget.card.model.ProgressCardModel
import velrato.android.features.progress.presentation.widget.card.presenter.ProgressCardPresenter
import velrato.android.features.progress.presentation.widget.card.view.ProgressCard
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.widget.card.progress.FitnessProgressCardBottomBarPresenter

/**
 * The view graph of the progress card, written by hand in the pattern of the generated view
 * components: it builds the card's members from the activity hosting [view].
 */
class ProgressViewGraph(view: View) {

    /**
     * Resolved once when the graph is built. Navigators and dialog factories use this activity;
     * every other object gets the application context.
     */
    private val activity: Activity = ViewModule(view).providesActivity()

    private val context: Context = activity.applicationContext

    private fun resourceRetriever() = ResourceRetriever(context)

    private fun userDetails() = UserDetails().also {
        it.context = context
        it.resourceRetriever = resourceRetriever()
    }

    /**
     * Each call makes a new formatter, so the delta and value-unit formatters in presenter() do
     * not share one.
     */
    private fun durationFormatter() = DurationFormatter().also { it.resourceRetriever = resourceRetriever() }

    private fun navigator() = Navigator().also {
        it.activity = activity
        it.userDetails = userDetails()
    }

    /**
     * The model's repository gets its own UserDetails, separate from the model's. The progress and
     * PRO navigator fields are also two distinct Navigator objects.
     */
    private fun presenter() = ProgressCardPresenter().also {
        it.deltaValueFormatter = DeltaValueFormatter().also { formatter -> formatter.durationFormatter = durationFormatter() }
        it.valueUnitFormatter = BodyMetricValueUnitFormatter().also { formatter -> formatter.durationFormatter = durationFormatter() }
        it.progressNavigator = navigator()
        it.proNavigator = navigator()
        it.accentColor = AccentColor(context)
        it.primaryColor = PrimaryColor(context)
        it.model = ProgressCardModel().also { model ->
            model.userDetails = userDetails()
            model.bodyMetricRepository = BodyMetricRepository().also { repository -> repository.userDetails = userDetails() }
            model.bodyMetricDefinitionRepository = BodyMetricDefinitionRepository()
            model.resourceRetriever = resourceRetriever()
        }
        it.bottomBarPresenter = FitnessProgressCardBottomBarPresenter().also { bottomBar ->
            bottomBar.navigator = navigator()
            bottomBar.dialogFactory = dialogFactory()
        }
    }

    /**
     * Called by presenter() for the bottom bar and by inject() for the become-pro controller; each
     * call yields a different DialogFactory.
     */
    private fun dialogFactory() = DialogFactory().also { factory ->
        factory.activity = activity
        factory.accentColor = AccentColor(context)
        factory.resourceRetriever = resourceRetriever()
    }

    /**
     * The card's presenter, become-pro controller, user details and club features are all built
     * fresh here, so calling inject again replaces every one of them.
     */
    fun inject(card: ProgressCard) {
        card.presenter = presenter()
        card.becomeProController = BecomeProController().also {
            it.resourceRetriever = resourceRetriever()
            it.dialogFactory = dialogFactory()
            it.userDetails = userDetails()
        }
        card.userDetails = userDetails()
        card.clubFeatures = ClubFeatures().also {
            it.context = context
            it.userDetails = userDetails()
        }
        card.chartYAxisDurationFormatter = ChartYAxisDurationFormatter()
    }
}
