package velrato.android.qr_code_check_in.injection.component

import dagger.Component
import velrato.android.qr_code_check_in.presentation.screen.view.QrCodeGeneratorActivity

/**
 * Activity graph of the QR code check-in screen.
 */
@Component
interface QrCodeCheckInActivityComponent {

    fun injectQrCodeGeneratorActivity(qrCodeGeneratorActivity: QrCodeGeneratorActivity)
}
