/*
 * Runs the coach's account tab. A tap on the picture opens the image picker only when a network is
 * present. As an ImagePickerController.ActivityStarter, the presenter forwards activity starts to
 * the view, so their results reach the fragment's onActivityResult, which hands them back here. A
 * retrieved image is resized, shown, published to the profile picker stream and uploaded. The
 * upload's subscription is kept in subscriptions so the view can clear it.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.account.presenter

import android.content.Intent
import android.graphics.Bitmap
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.image.BitmapResizer
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.extensions.subscribeWithoutCallbacks
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.home.me.view.profile.ProfilePickerBus
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileImageInteractor
import velrato.android.virtuagym.presentation.widget.imagepicker.ImagePickerController
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * The coach's account tab: a new profile picture is taken or picked, shown at once (also in the
 * profile header, through the [ProfilePickerBus]) and uploaded as the coach's avatar.
 */
class CoachHomeAccountPresenter @Inject constructor() : ScreenPresenter(), ImagePickerController.ActivityStarter {

    interface View {
        fun showImagePicker()
        fun setImage(bitmap: Bitmap)
        fun showNoNetwork()
        /**
         * Lets the presenter start an activity from the fragment, so the result comes back to that
         * fragment.
         */
        fun startActivityForResult(intent: Intent, requestCode: Int)
    }

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var imagePickerController: ImagePickerController
    @Inject lateinit var bitmapResizer: BitmapResizer
    @Inject lateinit var userProfileImageInteractor: UserProfileImageInteractor
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var profilePickerBus: ProfilePickerBus

    lateinit var view: View

    /**
     * Holds the upload subscriptions; the fragment clears them when its view is destroyed.
     */
    val subscriptions = CompositeSubscription()

    fun onTabShown() = analyticsInteractor.trackScreen(AnalyticsScreen.COACH_HOME_ACCOUNT)

    fun onPictureClicked() {
        // Without a connection the picker never opens, since a picked image is uploaded right
        // away.
        if (networkDetector.isConnected()) view.showImagePicker() else view.showNoNetwork()
    }

    fun onSettingsClicked() = navigator.openProfileOptions()

    override fun startActivityForResult(intent: Intent, requestCode: Int) = view.startActivityForResult(intent, requestCode)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every activity result is passed to the controller with its request code; a cancelled
        // pick leaves the picture as it is.
        imagePickerController.onActivityResult(requestCode, resultCode, data, object : ImagePickerController.Listener {
            // The bitmap is resized first, so the view, the bus and the upload all get the same
            // resized image.
            override fun onImageRetrieved(bitmap: Bitmap) = uploadPicture(bitmapResizer.resize(bitmap))
            override fun onCancelled() {}
        })
    }

    private fun uploadPicture(bitmap: Bitmap) {
        view.setImage(bitmap)
        // Published before the upload starts, so listeners get the new picture at once, just as
        // this view does on the line above.
        ProfilePickerBus.sNewProfileImagePickedObservable.onNext(bitmap)
        // The upload runs without callbacks, so neither its success nor its failure reaches the
        // view.
        subscriptions.add(userProfileImageInteractor.uploadProfileImageAndSync(bitmap).subscribeWithoutCallbacks())
    }
}
