/*
 * Fragment that shows one check-in barcode page: the name and id labels, a barcode bitmap sized to
 * the screen width, and the screen brightness raised to full. onCreate injects the presenter.
 * onViewCreated fills the labels from the arguments, sets itself as the presenter's view, works
 * out the image size, encodes the value with ZXing's BarcodeEncoder and shows the result. If
 * encoding fails, it shows null instead. The arguments must hold the id, type and name under the
 * companion keys.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.show._page.view

import android.graphics.Bitmap
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import velrato.android.common.data.barcode.BarcodeType
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show._page.presenter.CheckInBarcodePresenter
import velrato.virtuagym.client.android.databinding.FragmentCheckinBarcodeBinding
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt

class CheckInBarcodeFragment : Fragment(), CheckInBarcodePresenter.View {
    @Inject
    lateinit var presenter: CheckInBarcodePresenter

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentCheckinBarcodeBinding.inflate(layoutInflater)
    }

    /**
     * Returns 0 when the fragment is not attached to an activity.
     */
    override fun getScreenWidth(): Int {
        if (activity != null) {
            val metrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
            return metrics.widthPixels
        }
        return 0
    }

    override fun showBarcode(barcodeImage: Bitmap?) {
        binding.barcodeImage.setImageBitmap(barcodeImage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.fragmentComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.barcodeName.text = arguments?.getString(EXTRA_BARCODE_NAME)
        binding.barcodeId.text = arguments?.getString(EXTRA_BARCODE_ID)

        presenter.view = this
        val barcode = getBarcode()
        // Leaves a 64dp margin. For example, if the screen is 1080 px wide and dpToPx(64f) gives
        // 192, the width is 888 and the height is round(888 * 0.6666667) = 592.
        val width = presenter.view.getScreenWidth() - presenter.dimensionConverter.dpToPx(64f)
        val height = (width * 0.6666667f).roundToInt()
        // Fails early when the barcode image generator is not injected
        presenter.barcodeImageGenerator
        val barcodeImage = try {
            val barcodeEncoder = BarcodeEncoder()
            // Only CODE_39 is encoded. Any other type throws into the catch below, which logs the
            // error and yields a null image.
            when (barcode.type) {
                BarcodeType.CODE_39 -> barcodeEncoder.encodeBitmap(barcode.value, BarcodeFormat.CODE_39, width, height)
                else -> throw IllegalArgumentException("Unsupported barcode type")
            }
        } catch (e: Exception) {
            Logger.log(e)
            null
        }
        // A null bitmap leaves the image view empty.
        presenter.view.showBarcode(barcodeImage)
        setMaxBrightness()
    }

    private fun getBarcode(): CheckInBarcode {
        // A missing id becomes "", and encoding "" may then fail and end up as a null image.
        val value = arguments?.getString(EXTRA_BARCODE_ID) ?: ""
        // Precondition: EXTRA_BARCODE_TYPE must hold a BarcodeType, or this cast throws and
        // onViewCreated fails.
        val type = arguments?.getSerializable(EXTRA_BARCODE_TYPE) as BarcodeType
        val name = arguments?.getString(EXTRA_BARCODE_NAME)
        return CheckInBarcode(value, type, name)
    }

    private fun setMaxBrightness() {
        activity?.apply {
            val lp = window.attributes
            // Sets full brightness for this activity's window only, not the system setting.
            lp.screenBrightness = 1f
            window.attributes = lp
        }
    }

    companion object {
        /**
         * Argument keys that callers must use when they build the fragment's arguments.
         */
        const val EXTRA_BARCODE_ID = "extra_barcode_id"
        const val EXTRA_BARCODE_TYPE = "extra_barcode_type"
        const val EXTRA_BARCODE_NAME = "extra_barcode_name"
    }
}
