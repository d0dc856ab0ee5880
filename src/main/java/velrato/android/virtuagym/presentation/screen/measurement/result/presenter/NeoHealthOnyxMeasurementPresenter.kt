/*
 * Drives the result screen of one scale reading. attach fills in the name, image, weight and BMI
 * at once, then loads the composition rows in a coroutine. Saving writes the metrics on the IO
 * dispatcher and then closes the screen. Both coroutines run as children of subscriptionHandler,
 * so cancelling it stops a pending load or save. attach must run before onSaveClicked, which reads
 * view.
 */
package velrato.android.virtuagym.presentation.screen.measurement.result.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyx
import velrato.android.features.devices.domain.model.onyx.response.NeoHealthOnyxMeasurement
import velrato.android.features.progress.domain.bmi.BmiInteractor
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.measurement.result.model.NeoHealthOnyxMeasurementModel
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItem
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * A weighing of the Onyx scale: its weight (in the user's unit), BMI (the scale's, else from the
 * user's height) and body composition; saving stores its values and closes the screen.
 */
class NeoHealthOnyxMeasurementPresenter @Inject constructor() : ScreenPresenter() {

    /**
     * The screen implements this. getMeasurement is called again on save rather than cached, so
     * the save stores whatever reading the view holds at that moment.
     */
    interface View {
        fun setName(scaleName: String)
        fun getMeasurement(): NeoHealthOnyxMeasurement
        fun updateMeasurementListItems(listItems: List<BodyCompositionListItem>)
        fun setScaleImage(imageResId: Int)
        fun showBmi(bmiInfo: BmiInteractor.BmiInfo?)
        fun showWeight(weight: Weight?)
    }

    @Inject lateinit var model: NeoHealthOnyxMeasurementModel
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var bmiInteractor: BmiInteractor
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var resourceRetriever: ResourceRetriever

    /** The screen's pending work; cancelled when the screen leaves the foreground. */
    val subscriptionHandler = Job()

    private lateinit var view: View

    fun attach(view: View) {
        this.view = view
        val measurement = view.getMeasurement()
        view.setName(resourceRetriever.getString(NeoHealthOnyx().nameResId))
        view.setScaleImage(R.drawable.neo_health_wearable_scale_promo)
        // A weight of 0 or less is shown as no weight, which leaves only the scale's own BMI to
        // show.
        val weight = measurement.weight.takeIf { it > 0F }?.let { Weight(it, WeightUnit.KG) }
        view.showWeight(weight?.let { inUserUnit(it) })
        val height = userDetails.getHeight()
        // The scale's BMI wins. Otherwise the BMI is computed only when there is a weight and the
        // profile height is positive; if not, null is shown.
        view.showBmi(measurement.bmi?.let { BmiInteractor.BmiInfo(it) }
            ?: weight?.takeIf { height.value > 0 }?.let { BmiInteractor.calculateBmi(it, height) })
        presenterScope().launch(subscriptionHandler) {
            view.updateMeasurementListItems(model.getListItems(measurement))
        }
    }

    fun onSaveClicked() {
        presenterScope().launch(subscriptionHandler) {
            // The store runs on the IO dispatcher, and finish is called only after it returns, so
            // the screen never closes before the save is done.
            withContext(Dispatchers.IO) { model.save(view.getMeasurement()) }
            navigator.finish()
        }
    }

    /**
     * Readings are in kg. For a user on pounds the amount is divided by 0.45359237, so 80 kg
     * becomes about 176.4 lb.
     */
    private fun inUserUnit(weight: Weight): Weight =
        if (userDetails.getWeightUnit() == WeightUnit.LBS) Weight(weight.amount / KG_PER_LB, WeightUnit.LBS) else weight

    companion object {
        private const val KG_PER_LB = 0.45359237F
    }
}
