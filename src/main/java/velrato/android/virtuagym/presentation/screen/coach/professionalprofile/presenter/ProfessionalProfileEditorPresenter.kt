/*
 * Edits the coach's professional profile, keeping a working CoachProfile that the screen's fields
 * are copied into only when the coach saves. subscribe builds or receives that profile and fills
 * the view. The birthday, picture, skills and products change the profile directly as the coach
 * edits them. save checks the fields, copies the text fields in, sends the profile through
 * coachProfileRemoteInteractor and returns the server's version to the caller as JSON. subscribe
 * must run first, since view and coachProfile are lateinit.
 */
package velrato.android.virtuagym.presentation.screen.coach.professionalprofile.presenter

import android.content.Intent
import android.graphics.Bitmap
import android.util.Patterns
import com.google.gson.Gson
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import velrato.android.coaching.domain.model.coachprofile.CoachProfile
import velrato.android.coaching.domain.model.coachprofile.CoachProfileProduct
import velrato.android.coaching.domain.model.coachprofile.CoachSkill
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.screen.coach.professionalprofile.model.CoachProfileRemoteInteractor
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileImageInteractor
import velrato.android.virtuagym.presentation.widget.imagepicker.ImagePickerController
import velrato.android.virtuagym.pro.gymnasium.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * The coach's professional profile: names, birthday, profession, bio, contact details, skills and
 * products. Saving checks the mandatory fields and sends the profile; the screen then returns it.
 */
class ProfessionalProfileEditorPresenter @Inject constructor() : Presenter(), ImagePickerController.ActivityStarter {

    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var imagePickerController: ImagePickerController
    @Inject lateinit var userProfileImageInteractor: UserProfileImageInteractor
    @Inject lateinit var coachProfileRemoteInteractor: CoachProfileRemoteInteractor
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View

    lateinit var coachProfile: CoachProfile

    /**
     * A copy of the profile's skills; it is written back into the profile only in save.
     */
    var selectedSkills: MutableList<CoachSkill> = ArrayList()

    /** True while the product dialog adds a new product, false while it edits a listed one. */
    var isEditMode = false

    private val subscriptions = CompositeSubscription()

    fun subscribe(view: View) {
        this.view = view
        // A profile passed in by the screen is edited as it is. Otherwise a new one is built from
        // the logged-in user's ids, names, e-mail and picture.
        coachProfile = view.getCoachProfile() ?: CoachProfile(
            id = userDetails.getMemberId(), userId = userDetails.getUserId().toLong(), clubId = userDetails.getClubId(),
            firstName = userDetails.getFirstName(), lastName = userDetails.getLastName(), email = userDetails.getEmail(),
            pictureUrl = userDetails.getProfilePictureUrl()
        )
        with(coachProfile) {
            view.setFirstName(firstName.orEmpty())
            view.setLastName(lastName.orEmpty())
            // The birthday is stored as "yyyy-MM-dd" and shown in the view's own format. An
            // unparsable value leaves the field empty.
            birthday?.let { parseBirthday(it) }?.let { view.setBirthday(view.getDateFormat().format(it.time)) }
            view.setProfession(profession.orEmpty())
            view.setBio(bio)
            view.setEmail(email)
            view.setPhoneNumber(phone)
            view.setLink(website)
            view.setProfileImage(pictureUrl)
            products.forEach { view.addProductView(it) }
        }
        // Copied, so that editing the selection leaves coachProfile.skills unchanged until save.
        selectedSkills = ArrayList(coachProfile.skills)
        if (selectedSkills.isEmpty()) {
            view.clearSkills()
        } else {
            // Skills are shown by their localized names, resolved through resourceRetriever.
            view.setSkills(selectedSkills.map { resourceRetriever.getString(it.nameResId) }.toMutableList())
        }
    }

    fun unsubscribe() {
        // Cancels a picture upload that is still running, so its callbacks no longer reach the
        // view.
        subscriptions.clear()
    }

    fun trackScreen() {
        analyticsInteractor.trackScreen(SCREEN_NAME)
    }

    fun onProfilePictureClicked() {
        view.showImagePicker()
    }

    /**
     * Lets the image picker start its activity through the view, so that the result comes back to
     * onActivityResult.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        view.startActivityForResult(intent, requestCode)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The picker handles the result. A cancelled pick leaves the picture as it was.
        imagePickerController.onActivityResult(requestCode, resultCode, data, object : ImagePickerController.Listener {
            override fun onImageRetrieved(bitmap: Bitmap) = uploadProfilePicture(bitmap)
            override fun onCancelled() {}
        })
    }

    private fun uploadProfilePicture(bitmap: Bitmap) {
        view.showProfilePictureLoading()
        // On success the new address is read back from userDetails after the upload and sync. On
        // failure the previous picture is shown again, with the network error.
        subscriptions.add(userProfileImageInteractor.uploadProfileImageAndSync(bitmap).subscribe({
            coachProfile.pictureUrl = userDetails.getProfilePictureUrl()
            view.setProfileImage(coachProfile.pictureUrl)
        }, {
            view.setProfileImage(coachProfile.pictureUrl)
            view.showMessage(resourceRetriever.getString(R.string.error_no_network_connection))
        }))
    }

    /**
     * Focusing the birthday field opens the same picker as clicking it.
     */
    fun onFieldFocused() = onBirthdayClicked()

    fun onBirthdayClicked() {
        view.hideKeyboard()
        // With no birthday, or one that cannot be parsed, the picker opens 30 years before today.
        // Now is passed as the maximum date.
        val birthday = coachProfile.birthday?.let { parseBirthday(it) }
            ?: Calendar.getInstance().apply { add(Calendar.YEAR, -DEFAULT_AGE) }
        view.showBirthdayPicker(birthday, Timestamp.now())
    }

    fun onBirthdayChanged(date: Timestamp) {
        // Stored in the fixed "yyyy-MM-dd" form for the server, while the field shows the view's
        // local format.
        coachProfile.birthday = birthdayFormat().format(date.toCalendar().time)
        view.setBirthday(view.getDateFormat().format(date.toCalendar().time))
    }

    fun onAddProductClicked() {
        // Marks the dialog as adding, so saveProduct appends the product it returns.
        isEditMode = true
        // The new product starts with an empty name and takes the first listed product's currency,
        // or EUR when there are no products.
        view.showAddProductDialog(CoachProfileProduct("", null, coachProfile.products.firstOrNull()?.currency ?: DEFAULT_CURRENCY))
    }

    /** A new product is added to the list; an edited one is already in it and is shown again. */
    fun saveProduct(product: CoachProfileProduct) {
        // In edit mode the product is already in the list, changed in place by the dialog, so only
        // the views are redrawn.
        if (isEditMode) {
            coachProfile.products.add(product)
            view.addProductView(product)
        } else {
            view.refreshProductViews()
        }
    }

    fun removeProduct(product: CoachProfileProduct) {
        // Found by equality. An unknown product is ignored, and the same index is used for the
        // list and the view, so they stay in step.
        val index = coachProfile.products.indexOf(product)
        if (index < 0) return
        coachProfile.products.removeAt(index)
        view.removeProductView(index)
    }

    fun save() {
        // Validation and the network check both come before anything is copied, so a refused save
        // leaves the profile unchanged.
        if (!isValid()) return
        if (!networkDetector.isConnected()) {
            view.showMessage(resourceRetriever.getString(R.string.error_no_network_connection))
            return
        }
        with(coachProfile) {
            firstName = view.getFirstName().trim()
            lastName = view.getLastName().trim()
            profession = view.getProfession().trim()
            bio = view.getBio().trim()
            email = view.getEmail().trim()
            phone = view.getPhoneNumber().trim()
            website = view.getLink().trim()
            // Copied again, so later changes to the selection do not alter the profile being sent.
            skills = ArrayList(selectedSkills)
        }
        view.hideKeyboard()
        view.showLoading(resourceRetriever.getString(R.string.saving))
        // Runs in presenterScope. Any exception from the save leads to the network error message,
        // whatever its cause.
        presenterScope.launch {
            runCatching { coachProfileRemoteInteractor.saveCoachProfile(coachProfile) }.onSuccess {
                // The server's returned profile replaces the local one and is sent back to the
                // caller as JSON under EXTRA_COACH_PROFILE.
                coachProfile = it
                view.hideLoading()
                view.setResultIntent(Intent().putExtra(EXTRA_COACH_PROFILE, Gson().toJson(it)))
                view.finish()
            }.onFailure {
                view.hideLoading()
                view.showMessage(resourceRetriever.getString(R.string.error_no_network_connection))
            }
        }
    }

    /** Names, birthday, profession and bio are mandatory; an e-mail address, when given, must be valid. */
    private fun isValid(): Boolean {
        // Every check runs, so all invalid fields show their errors at once instead of stopping at
        // the first one.
        var valid = true
        if (view.getFirstName().isBlank()) { view.showFirstNameError(); valid = false }
        if (view.getLastName().isBlank()) { view.showLastNameError(); valid = false }
        // The birthday is checked on the profile rather than the view, because it is set only
        // through the picker.
        if (coachProfile.birthday.isNullOrBlank()) { view.showBirthdayError(); valid = false }
        if (view.getProfession().isBlank()) { view.showProfessionError(); valid = false }
        if (view.getBio().isBlank()) { view.showBioError(); valid = false }
        val email = view.getEmail().trim()
        // Checked after trimming. An empty address passes; anything else must match the platform's
        // e-mail pattern.
        if (email.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) { view.showEmailError(); valid = false }
        return valid
    }

    /**
     * Locale.US keeps the digits and the form the same on every device locale.
     */
    private fun birthdayFormat() = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /**
     * A parse exception and a null result both give null, so callers treat a bad string like no
     * birthday.
     */
    private fun parseBirthday(birthday: String): Calendar? =
        runCatching { Calendar.getInstance().apply { time = birthdayFormat().parse(birthday)!! } }.getOrNull()

    interface View {
        // Null means no profile was passed to the screen, and subscribe then builds one from the
        // user's details.
        fun getCoachProfile(): CoachProfile?
        fun getFirstName(): String
        fun getLastName(): String
        fun getProfession(): String
        fun getBio(): String
        fun getEmail(): String
        fun getPhoneNumber(): String
        fun getLink(): String
        fun getDateFormat(): DateFormat
        fun setFirstName(firstName: String)
        fun setLastName(lastName: String)
        fun setBirthday(birthday: String)
        fun setProfession(jobTitle: String)
        fun setBio(bio: String?)
        fun setEmail(s: String?)
        fun setPhoneNumber(phoneNumber: String?)
        fun setLink(link: String?)
        fun setProfileImage(imageUrl: String?)
        fun setSkills(selectedSkills: MutableList<String>)
        fun clearSkills()
        fun addProductView(product: CoachProfileProduct)
        fun removeProductView(index: Int)
        fun refreshProductViews()
        fun showProfilePictureLoading()
        fun showImagePicker()
        fun showBirthdayPicker(birthday: Calendar, maxDate: Timestamp)
        fun showAddProductDialog(product: CoachProfileProduct)
        fun showFirstNameError()
        fun showLastNameError()
        fun showBirthdayError()
        fun showProfessionError()
        fun showBioError()
        fun showEmailError()
        fun showLoading(message: String)
        fun hideLoading()
        fun showMessage(message: String)
        fun focusProfession()
        fun hideKeyboard()
        fun setResultIntent(intent: Intent)
        fun startActivityForResult(intent: Intent, requestCode: Int)
        fun finish()
    }

    companion object {
        /**
         * Key of the JSON profile in the result intent that save sets.
         */
        const val EXTRA_COACH_PROFILE = "extra_coach_profile"
        private const val SCREEN_NAME = "coach_professional_profile"
        /**
         * Years before today at which the birthday picker opens when no birthday is set.
         */
        private const val DEFAULT_AGE = 30
        private const val DEFAULT_CURRENCY = "EUR"
    }
}
