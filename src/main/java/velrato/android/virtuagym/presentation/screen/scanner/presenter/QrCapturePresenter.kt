package velrato.android.virtuagym.presentation.screen.scanner.presenter

import android.app.Activity
import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import velrato.android.common.presentation.base.ScreenPresenter
import javax.inject.Inject

/**
 * The QR scan screen: once camera permission is held it gets the camera for the view, and hands
 * the first code read back to the screen's caller.
 */
class QrCapturePresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun returnResult(resultCode: Int, content: String?)
        fun showMessage(messageId: Int)
        fun onCameraProviderFound(cameraProvider: ProcessCameraProvider)
        fun performHapticFeedback()
        fun createCameraExecutor()
        fun getApplicationContext(): Context
    }

    lateinit var view: View

    fun attachView(view: View) {
        this.view = view
        view.createCameraExecutor()
        val context = view.getApplicationContext()
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // get() throws if the camera could not be had.
        cameraProviderFuture.addListener(
            {
                val cameraProvider = try {
                    cameraProviderFuture.get()
                } catch (e: Exception) {
                    view.returnResult(Activity.RESULT_CANCELED, null)
                    return@addListener
                }
                view.onCameraProviderFound(cameraProvider)
            },
            ContextCompat.getMainExecutor(context)
        )
    }

    fun onCodeScanned(content: String) {
        view.performHapticFeedback()
        view.returnResult(Activity.RESULT_OK, content)
    }
}
