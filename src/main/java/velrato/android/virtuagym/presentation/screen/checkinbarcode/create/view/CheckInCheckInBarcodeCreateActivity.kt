/*
 * Form screen where the user enters a barcode id and name and saves them as a check-in barcode.
 * onCreate inflates the binding, injects the presenter and sets up the toolbar. It then wires the
 * button to build a CODE_39 barcode from the two fields and hand it to presenter.saveBarcode, and
 * registers itself as the presenter's view. onResume reports the screen to analytics, and onPause
 * clears the presenter's subscriptions.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.create.view

import android.os.Bundle
import android.view.WindowManager
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.barcode.BarcodeType
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.checkinbarcode.create.presenter.CheckInBarcodeCreatePresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityCheckInBarcodeCreateBinding
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class CheckInCheckInBarcodeCreateActivity : BaseActivity(), CheckInBarcodeCreateView {

    @Inject
    lateinit var presenter: CheckInBarcodeCreatePresenter

    /**
     * Created on first access in onCreate, on the main thread only, so no locking is used.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCheckInBarcodeCreateBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Must run before the presenter is used below and before any click can reach saveBarcode.
        Injector.activityComponent(this).inject(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.check_in_barcode_create_title)
        displayCancel(binding.toolbar)
        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        binding.button.setOnClickListener {
            // The type is always CODE_39, which is the only type the barcode page fragment can
            // draw.
            presenter.saveBarcode(CheckInBarcode(getBarcodeId(), BarcodeType.CODE_39, getBarcodeName()))
        }

        presenter.view = this

        setSoftInputAlwaysVisible()
    }

    override fun onPause() {
        super.onPause()
        // Drops the callbacks of pending saves, so a save that completes after pausing does not
        // finish the activity.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.CHECK_IN_BARCODE_CREATE)
    }

    override fun getBarcodeId(): String {
        // Null text becomes "", which saveBarcode treats as a missing id.
        return binding.barcodeId.text?.toString() ?: ""
    }

    override fun showIdError(error: String?) {
        binding.barcodeId.error = error
    }

    override fun getBarcodeName(): String {
        return binding.barcodeName.text?.toString() ?: ""
    }

    private fun setSoftInputAlwaysVisible() {
        // Asks for the keyboard to be shown whenever this window gets focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    companion object
}
