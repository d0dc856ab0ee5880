/*
 * Lets the user scan a QR code with the camera and sends its content back to the screen that
 * opened this one. onCreate checks the camera permission and only attaches to the presenter once
 * the permission is granted. The presenter's View callbacks then drive the rest.
 * createCameraExecutor has to run before onCameraProviderFound, because the scanner runs on that
 * executor. Each decoded code goes to presenter.onCodeScanned, and returnResult ends the screen.
 * onDestroy shuts the executor down.
 */
package velrato.android.virtuagym.presentation.screen.scanner

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.hapticfeedback.HapticFeedbackManager
import velrato.android.common.presentation.scanner.CodeScanner
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.base.FitnessBaseActivity
import velrato.android.virtuagym.presentation.screen.scanner.presenter.QrCapturePresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityQrCaptureBinding
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject

class QrCaptureActivity : FitnessBaseActivity(), QrCapturePresenter.View {

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var presenter: QrCapturePresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var codeScanner: CodeScanner

    private lateinit var cameraExecutor: ExecutorService

    /**
     * Uses an unsynchronized lazy, so it must only be accessed on the main thread. The first
     * access happens in onCreate's setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityQrCaptureBinding.inflate(layoutInflater)
    }

    /**
     * Reuses the launching intent, so the caller gets its own extras back plus the content under
     * "extra_qr_content". The content may be null.
     */
    override fun returnResult(resultCode: Int, content: String?) {
        val myIntent = intent
        myIntent.putExtra("extra_qr_content", content)
        setResult(resultCode, myIntent)
        finish()
    }

    override fun showMessage(messageId: Int) {
        try {
            Snackbar.make(binding.previewView, messageId, Snackbar.LENGTH_SHORT)
                .show()
        } catch (e: Exception) {
        }
    }

    /**
     * Reads the lateinit cameraExecutor, which throws if createCameraExecutor has not run yet.
     * Every decoded code is handed to presenter.onCodeScanned.
     */
    override fun onCameraProviderFound(cameraProvider: ProcessCameraProvider) {
        codeScanner.scan(
            this,
            binding.previewView,
            cameraExecutor,
            cameraProvider
        ) { presenter.onCodeScanned(it) }
    }

    override fun performHapticFeedback() {
        HapticFeedbackManager.performHapticFeedback(this)
    }

    /**
     * A single-thread executor runs submitted scanner tasks one after another, never in parallel.
     */
    override fun createCameraExecutor() {
        cameraExecutor = Executors.newSingleThreadExecutor()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The injected lateinit fields are filled here, before attachView or the dialog factory
        // can touch them.
        inject()

        // If the permission is already granted, the presenter is attached right away. Otherwise
        // attachment waits for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(baseContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            presenter.attachView(this)
        } else {
            Logger.log("Camera permission is not granted. Requesting permission")
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), PERMISSION_CAMERA_REQUEST)
        }

        // setting the status bar to black
        window.statusBarColor = ContextCompat.getColor(this, R.color.black)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard is needed because the executor may never have been created, for example when
        // the permission was denied.
        if (::cameraExecutor.isInitialized) {
            cameraExecutor.shutdown()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == PERMISSION_CAMERA_REQUEST) {
            // Checks the real permission state instead of reading grantResults. On denial a
            // message dialog is shown and the presenter is never attached.
            if (ContextCompat.checkSelfPermission(baseContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                presenter.attachView(this)
            } else {
                Logger.logMessage("no camera permission")
                dialogFactory.createMessageDialog(R.string.no_camera_permission).show()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        analyticsInteractor.trackScreen(AnalyticsScreen.QR_SCANNER)
    }

    private fun inject() {
        Injector.obtain(this).injectQrCaptureActivity(this)
    }

    companion object {
        /**
         * onRequestPermissionsResult only acts on results carrying this request code.
         */
        private const val PERMISSION_CAMERA_REQUEST = 2
    }
}
