/*
 * Shows a body-composition measurement received from a scale and lets the user save it. The
 * measurement arrives as a JSON string in the launching intent. onCreate sets up the layout,
 * injection, toolbar and save button, then attaches the activity to the presenter as its View.
 * Through that View interface the presenter can read the measurement with getMeasurement and fill
 * in the scale name, image, BMI, weight and result list. Pausing cancels the presenter's
 * subscription handler, and resuming logs a screen view.
 */
package velrato.android.virtuagym.presentation.screen.measurement.result.view

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Weight
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.attachScrollElevationTo
import velrato.android.common.extensions.formatTrimmed
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.invisible
import velrato.android.common.extensions.setOnClickCallback
import velrato.android.common.extensions.show
import velrato.android.common.extensions.showElevation
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.features.devices.domain.model.onyx.response.NeoHealthOnyxMeasurement
import velrato.android.features.progress.domain.bmi.BmiInteractor
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.measurement.result.presenter.NeoHealthOnyxMeasurementPresenter
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItem
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.list.BodyCompositionListAdapter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityDeviceMeasurementListBinding
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class NeoHealthOnyxMeasurementActivity : BaseActivity(), NeoHealthOnyxMeasurementPresenter.View {
    @Inject
    lateinit var presenter: NeoHealthOnyxMeasurementPresenter

    @Inject
    lateinit var userDetails: UserDetails

    private lateinit var adapter: BodyCompositionListAdapter

    /**
     * The binding is first read by setContentView in onCreate. LazyThreadSafetyMode.NONE skips
     * locking, so this relies on the binding being touched from a single thread.
     */
    private val binding: ActivityDeviceMeasurementListBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDeviceMeasurementListBinding.inflate(layoutInflater)
    }

    override fun setName(scaleName: String) {
        binding.scaleName.text =  scaleName
    }

    override fun getMeasurement(): NeoHealthOnyxMeasurement {
        // Each call parses the intent extra again with a new Gson instance, so every call returns
        // a separate measurement object.
        val measurementJson = intent.getStringExtra("extra_measurement")
        return Gson().fromJson(measurementJson, NeoHealthOnyxMeasurement::class.java)
    }

    override fun updateMeasurementListItems(listItems: List<BodyCompositionListItem>) {
        // Every update replaces the adapter and layout manager instead of changing the existing
        // list, so the item listener is also recreated each time.
        adapter = BodyCompositionListAdapter(listItems, BodyCompositionItemListener())
        binding.deviceMeasurementList.layoutManager = LinearLayoutManager(this)
        binding.deviceMeasurementList.adapter = adapter
    }

    override fun setScaleImage(imageResId: Int) {
        binding.scaleImage.setImageResource(imageResId)
    }

    /**
     * A null BMI clears the field with invisible(). Otherwise the text is the value formatted to
     * one decimal plus the BMI label, coloured by the level's colour resource.
     */
    override fun showBmi(bmiInfo: BmiInteractor.BmiInfo?) {
        if (bmiInfo == null) {
            binding.bmiValue.invisible()
        } else {
            val bmiValueString =
                formatTrimmed(
                    bmiInfo.value, 1,
                ) + " " + resources.getString(R.string.bmi)
            val color = ContextCompat.getColor(this, bmiInfo.level.colorResId)
            binding.bmiValue.text = bmiValueString
            binding.bmiValue.setTextColor(color)
            binding.bmiValue.show()
        }
    }

    override fun showWeight(weight: Weight?) {
        // With no weight the number shows "-" and the unit below is left empty.
        val weightNumber = weight?.formatValue() ?: "-"
        binding.weightValue.text = weightNumber

        val weightUnit = if (weight != null) resources.getString(weight.unit.nameResId) else ""
        binding.weightUnit.text = weightUnit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Injection must finish before presenter and userDetails are read below, because reading a
        // lateinit property earlier throws.
        Injector.get(this).inject(this)

        setSupportActionBar(binding.toolbar)
        // The !! holds because the support action bar was set on the line above.
        supportActionBar!!.setTitle(R.string.new_data_received)
        displayCancel(binding.toolbar)

        binding.toolbar.showElevation()
        binding.scrollView attachScrollElevationTo binding.toolbar

        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        binding.deviceMeasurementSave.setOnClickCallback { presenter.onSaveClicked() }

        // The click callback is still registered, but users who cannot save never see the button.
        if (!userDetails.canSaveMeasurements()) {
            binding.deviceMeasurementSave.hide()
        }

        // Attaching last means any View calls the presenter makes find the toolbar and save button
        // already configured.
        presenter.attach(this)
    }

    override fun onPause() {
        super.onPause()
        // onResume does not re-attach the presenter, so anything cancelled here is not restarted
        // by this activity.
        presenter.subscriptionHandler.cancel()
    }

    override fun onResume() {
        super.onResume()
        presenter.analyticsInteractor.logScreenView(
            AnalyticsScreen.NEO_HEALTH_ONYX_MEASUREMENT,
        )
    }

    companion object
}
