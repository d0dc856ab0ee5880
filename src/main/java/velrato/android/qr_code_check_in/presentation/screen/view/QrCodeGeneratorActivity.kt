package velrato.android.qr_code_check_in.presentation.screen.view

import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import features.qrcode.dialog.QrCodeCancelListener
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.qr.QrCodeGenerator
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.show
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.qr_code_check_in.presentation.screen.presenter.QrCodeGeneratorPresenter
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * The member's check-in QR code, shown at the club's entrance: the presenter makes the code (and
 * renews it while the screen is open); an error offers to try again, and cancelling it closes the
 * screen.
 */
class QrCodeGeneratorActivity : BaseActivity(), QrCodeGeneratorPresenter.View {

    @Inject lateinit var presenter: QrCodeGeneratorPresenter
    @Inject lateinit var qrCodeGenerator: QrCodeGenerator
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var dialogFactory: DialogFactory

    private lateinit var locationText: TextView
    private lateinit var loader: ProgressBar
    private lateinit var qrCodeImage: ImageView
    private lateinit var infoText: TextView

    /** The shown code as drawn, for as long as one is shown. */
    var qrCodeBitmap: Bitmap? = null
        private set

    /** The size the code is drawn at, in pixels; a provider may ask for its own. */
    private var qrSize = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.activityComponent(this).inject(this)
        setContentView(R.layout.activity_qr_code_generator)
        title = getString(R.string.qr_code_check_in)
        locationText = findViewById<TextView>(R.id.qr_location)!!
        loader = findViewById<ProgressBar>(R.id.qr_loader)!!
        qrCodeImage = findViewById<ImageView>(R.id.qr_code)!!
        infoText = findViewById<TextView>(R.id.qr_info)!!
        qrSize = resources.getDimensionPixelSize(R.dimen.qr_code_size)

        presenter.view = this
        presenter.loadData()
    }

    override fun onDestroy() {
        // The code's refresh timer ends with the screen.
        presenter.subscriptions.clear()
        super.onDestroy()
    }

    override fun showError(message: String) {
        hideLoader()
        dialogFactory.createPromptDialog(message).apply {
            confirmListener = { presenter.onErrorRetryClicked() }
            setOnCancelListener(QrCodeCancelListener(this, this@QrCodeGeneratorActivity))
        }.show()
    }

    override fun showLocation(location: String) {
        locationText.text = location
    }

    override fun showQrCode(qrCode: String) {
        qrCodeBitmap = qrCodeGenerator.generate(qrCode, qrSize)
        qrCodeImage.setImageBitmap(qrCodeBitmap)
        qrCodeImage.show()
    }

    override fun showQrSize(size: Int?) {
        // A provider's size is in modules of its code; the drawing keeps the screen's size.
        size?.let { qrSize = maxOf(qrSize, it) }
    }

    override fun showLoader() = loader.show()

    override fun hideLoader() = loader.hide()

    override fun showRestrictedInfo() {
        infoText.setText(R.string.qr_code_check_in_restricted)
    }

    override fun clearQrCode() {
        qrCodeBitmap = null
        qrCodeImage.setImageDrawable(null)
    }

    /** The code carries the club's own member number unless the club gave the member an outside one. */
    override fun usesClubMemberId(): Boolean =
        VelratoAppBase.prefs.getNullableString("member.external_member_id").isNullOrEmpty()
}
