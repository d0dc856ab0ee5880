/*
 * Hosts the edit form for a coach's professional profile and serves as the passive view for
 * ProfessionalProfileEditorPresenter. onCreate inflates the layout and injects dependencies. It
 * then sets length and character filters, fills the skills spinner in CoachSkill order and wires
 * clicks to the presenter before calling presenter.subscribe. The presenter pushes values in
 * through the setters and reads the edited text back through the getters when save is chosen from
 * the menu. Product rows sit in myProductsContainer ahead of a trailing add-product holder. The
 * index arithmetic in the add, remove and refresh methods depends on that holder staying last.
 */
package velrato.android.virtuagym.presentation.screen.coach.professionalprofile.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.transition.TransitionManager
import com.google.gson.Gson
import com.squareup.picasso.Callback
import velrato.android.coaching.domain.model.coachprofile.CoachProfile
import velrato.android.coaching.domain.model.coachprofile.CoachProfileProduct
import velrato.android.coaching.domain.model.coachprofile.CoachSkill
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.keepInputFieldsVisibleWhenKeyboardVisible
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.date.DatePickerDialog
import velrato.android.common.presentation.widget.dialog.feedback.OptionClickListener
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.common.presentation.widget.dialog.message.MessageDialog
import velrato.android.common.presentation.widget.edittext.CustomInputFilter
import velrato.android.common.presentation.widget.edittext.InputFilterType
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.activity.editor.view.FocusChangeListener
import velrato.android.virtuagym.presentation.screen.coach.professionalprofile.presenter.ProfessionalProfileEditorPresenter
import velrato.android.virtuagym.presentation.widget.coachproduct.CoachProductItemView
import velrato.android.virtuagym.presentation.widget.dialog.coachfinder.AddEditProductDialog
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityProfessionalProfileEditorBinding
import java.text.DateFormat
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject

class ProfessionalProfileEditorActivity  : BaseActivity(), ProfessionalProfileEditorPresenter.View {

    companion object

    @Inject
    lateinit var presenter: ProfessionalProfileEditorPresenter
    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var dialogFactory: DialogFactory
    @Inject
    lateinit var accentColor: AccentColor
    @Inject
    lateinit var keyboardHelper: AdjustResizeKeyboardHelper

    /**
     * Assigned only in showLoading. hideLoading checks isInitialized, so it does nothing if no
     * loading dialog was ever shown.
     */
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Built on first access from layoutInflater. NONE skips synchronization, so the binding must
     * only be touched on the main thread. setContentView in onCreate is its first use.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityProfessionalProfileEditorBinding.inflate(layoutInflater)
    }
    /**
     * Localized labels in CoachSkill.values() order. SkillsSpinnerListener maps the selected
     * indices back to CoachSkill by that same order, so both must stay aligned.
     */
    private val skillNames = ArrayList<String>()

    override fun getProfession(): String {
        return binding.profession.text.toString()
    }

    override fun getLink(): String {
        return binding.link.text.toString()
    }

    override fun setSkills(selectedSkills: MutableList<String>) {
        binding.skillsSpinner.setSelection(selectedSkills)
    }

    override fun getLastName(): String {
        return binding.lastName.text.toString()
    }

    /**
     * Clears the current image and shows the loader. setProfileImage hides the loader again after
     * the load succeeds or fails.
     */
    override fun showProfilePictureLoading() {
        binding.profilePicture.setImageDrawable(null)
        binding.pictureLoader.visibility = View.VISIBLE
    }

    override fun removeProductView(index: Int) {
        // beginDelayedTransition must run before the removal so it captures the old layout and
        // animates the change. index counts from the first product row.
        TransitionManager.beginDelayedTransition(binding.productHolder)
        binding.myProductsContainer.removeViewAt(index)
    }

    override fun showLoading(message: String) {
        loadingDialog = LoadingDialog(this, message).apply {
            progressColor = accentColor.invoke()
            // Not cancellable, so back cannot close it; it stays up until hideLoading dismisses
            // it.
            setCancelable(false)
            show()
        }
    }

    override fun setFirstName(firstName: String) {
        binding.firstName.setText(firstName)
    }

    override fun getDateFormat(): DateFormat {
        // Returns the short date format for the device's locale and the user's date settings.
        return android.text.format.DateFormat.getDateFormat(applicationContext)
    }

    override fun getFirstName(): String {
        return binding.firstName.text.toString()
    }

    override fun getPhoneNumber(): String {
        return binding.phoneNumber.text.toString()
    }

    override fun setResultIntent(intent: Intent) {
        // Only records the result; the screen stays open until finish is called.
        setResult(RESULT_OK, intent)
    }

    override fun refreshProductViews() {
        // The last child of the container is the add-product holder, not a product.
        val productCount = binding.myProductsContainer.childCount - 1
        // With three products plus the holder, childCount is 4 and productCount is 3, so children
        // 0 to 2 are rebound. The cast requires that only CoachProductItemView rows sit before the
        // holder.
        for (i in 0 until productCount) {
            val productView = binding.myProductsContainer.getChildAt(i) as CoachProductItemView
            productView.bindProduct()
        }
    }

    override fun setLink(link: String?) {
        binding.link.setText(link)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions are set up in onCreate and end when the screen is destroyed.
        presenter.unsubscribe()
    }

    override fun getBio(): String {
        return binding.bio.text.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must run before any @Inject field is read, including keyboardHelper on the next line.
        Injector.getComponent(this).inject(this)
        keyboardHelper.adaptUI(this)
        setSupportActionBar(binding.toolbar)
        displayCancel(binding.toolbar)
        supportActionBar?.title = getString(R.string.professional_profile)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        binding.coachProfileContentHolder.keepInputFieldsVisibleWhenKeyboardVisible()
        val noEmoji = InputFilterType.NO_EMOJI
        // Assigning filters replaces the whole array, so any filters set in the layout are
        // dropped. LengthFilter caps both typed and pasted text, for example at 50 characters for
        // names and 3000 for the bio.
        binding.firstName.filters = arrayOf(CustomInputFilter(noEmoji), (InputFilter.LengthFilter(50)))
        binding.lastName.filters = arrayOf(CustomInputFilter(noEmoji), (InputFilter.LengthFilter(50)))
        binding.profession.filters = arrayOf(CustomInputFilter(noEmoji), (InputFilter.LengthFilter(40)))
        binding.bio.filters = arrayOf(CustomInputFilter(noEmoji), (InputFilter.LengthFilter(3000)))
        binding.email.filters = arrayOf(CustomInputFilter(InputFilterType.EMAIL), (InputFilter.LengthFilter(60)))
        // Phone number gets only a length cap, with no character filter.
        binding.phoneNumber.filters = arrayOf(InputFilter.LengthFilter(42))
        binding.link.filters = arrayOf(CustomInputFilter(noEmoji), (InputFilter.LengthFilter(100)))
        for (skill in CoachSkill.values()) {
            skillNames.add(resources.getString(skill.nameResId))
        }
        binding.skillsSpinner.setItems(skillNames)
        binding.skillsSpinner.setListener(SkillsSpinnerListener(this))
        binding.skillsSpinner.emptyText = resources.getString(R.string.none)
        binding.profilePicture.setOnClickListener {
            presenter.onProfilePictureClicked()
        }
        // The soft keyboard is suppressed, so this field acts only as a trigger for the
        // presenter's birthday handling.
        binding.birthday.setShowSoftInputOnFocus(false)
        binding.birthday.setOnClickListener {
            presenter.onBirthdayClicked()
        }
        binding.birthday.onFocusChangeListener = FocusChangeListener(this, 4)
        binding.addProductHolder.setOnClickListener {
            presenter.onAddProductClicked()
        }
        // Called last so that every listener and the spinner items exist before the presenter
        // starts pushing data into the view.
        presenter.subscribe(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_save -> {
                // Returning true marks the item as handled, so super never sees the save action.
                presenter.save()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setLastName(lastName: String) {
        binding.lastName.setText(lastName)
    }

    override fun clearSkills() {
        binding.skillsSpinner.setSelection(ArrayList())
    }

    override fun addProductView(product: CoachProfileProduct) {
        // A tap on a row sets isEditMode to false and reopens that product in the product dialog
        // through the view interface. A removal is handed to presenter.removeProduct.
        val childView = CoachProductItemView(this, product, object: CoachProductItemView.Listener {
            override fun onProductSelected(product: CoachProfileProduct) {
                presenter.isEditMode = false
                presenter.view.showAddProductDialog(product)
            }

            override fun onProductRemoved(product: CoachProfileProduct) {
                presenter.removeProduct(product)
            }
        })
        // Insert before the add-product holder, which stays the last child.
        val productCount = (binding.myProductsContainer.childCount) - 1
        // With no products childCount is 1, so the first product is inserted at index 0, ahead of
        // the holder.
        binding.myProductsContainer.addView(childView, productCount)
    }

    override fun getEmail(): String {
        return binding.email.text.toString()
    }

    override fun showBirthdayPicker(birthday: Calendar, maxDate: Timestamp) {
        dialogFactory.newDateDialog().let { dialog ->
            dialog.setListener(object : OkCancelDialog.Listener {
                override fun onOkClicked(okDialog: Dialog?) {
                    val dateDialog = okDialog as DatePickerDialog
                    val date = dateDialog.chosenDateTs
                    presenter.onBirthdayChanged(date)
                    // After a date is picked, focus moves on to profession, away from the
                    // keyboard-less birthday field.
                    presenter.view.focusProfession()
                    dateDialog.dismiss()
                }

                override fun onCancelClicked(cancelDialog: Dialog?) {
                    cancelDialog?.cancel()
                }
            })
            dialog.setChosenDate(birthday)
            dialog.maxDate = maxDate
            dialog.setIsBirthdayDialog(true)
            dialog.setAccentColor(accentColor.invoke())
            dialog.show()
        }
    }

    override fun getCoachProfile(): CoachProfile? {
        val intent = getIntent()
        // A missing extra returns null. Otherwise the JSON is parsed into a new CoachProfile on
        // every call, so repeated calls return separate objects.
        val coachProfileJson = intent.getStringExtra("extra_coach_profile")
        if (coachProfileJson != null) {
            return Gson().fromJson(coachProfileJson, CoachProfile::class.java)
        } else {
            return null
        }
    }

    override fun setEmail(s: String?) {
        binding.email.setText(s)
    }

    override fun showLastNameError() {
        binding.lastName.error = getString(R.string.field_mandatory)
    }

    override fun showBirthdayError() {
        binding.birthday.error = getString(R.string.field_mandatory)
    }

    override fun setBirthday(birthday: String) {
        binding.birthday.setText(birthday)
    }

    override fun showBioError() {
        binding.bio.error = getString(R.string.field_mandatory)
    }

    override fun showEmailError() {
        binding.email.error = getString(R.string.email_invalid)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflates the save item into the toolbar. setSupportActionBar in onCreate made the
        // toolbar the action bar, so its clicks reach onOptionsItemSelected.
        binding.toolbar.inflateMenu(R.menu.menu_save)
        return super.onCreateOptionsMenu(menu)
    }

    override fun setProfileImage(imageUrl: String?) {
        // A null URL leaves the image and loader untouched, so after showProfilePictureLoading the
        // loader stays visible. Otherwise the 220x220 thumbnail is center-cropped, with a
        // gender-neutral drawable shown on failure, and both callbacks hide the loader.
        imageUrl?.let {
            val requestCreator = imageLoader.invoke(it, ImageQualityPath.PROFILE_PICTURE_THUMB_220_220)
            requestCreator.centerCrop()
            requestCreator.error(R.drawable.ic_gender_neutral)
            requestCreator.into(binding.profilePicture, object : Callback {
                override fun onSuccess() {
                    binding.pictureLoader.visibility = View.GONE
                }

                override fun onError(e: Exception) {
                    binding.pictureLoader.visibility = View.GONE
                }
            })
        }
    }

    override fun hideLoading() {
        if (::loadingDialog.isInitialized) {
            loadingDialog.dismiss()
        }
    }

    override fun setPhoneNumber(phoneNumber: String?) {
        binding.phoneNumber.setText(phoneNumber)
    }

    override fun setBio(bio: String?) {
        binding.bio.setText(bio)
    }

    override fun finish() {
        super.finish()
        // Every exit through finish uses the slide-down animation. overridePendingTransition has
        // to come right after super.finish to apply to this exit.
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
    }

    override fun setProfession(jobTitle: String) {
        binding.profession.setText(jobTitle)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All results are forwarded with their raw codes, and the presenter decides which request
        // codes it handles.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun showProfessionError() {
        binding.profession.error = getString(R.string.field_mandatory)
    }

    override fun showImagePicker() {
        // Labels come from the image_pick_options array and are copied into an ArrayList for the
        // dialog. Option clicks go to an OptionClickListener bound to this activity.
        with(ArrayList<String>(resources.getStringArray(R.array.image_pick_options).toList())) {
            dialogFactory.newOptionsDialog(this, OptionClickListener(this@ProfessionalProfileEditorActivity, 4), null).show()
        }
    }

    override fun focusProfession() {
        binding.profession.requestFocus()
    }

    override fun showFirstNameError() {
        binding.firstName.error = getString(R.string.field_mandatory)
    }

    override fun hideKeyboard() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The window token comes from the focused view, so with nothing focused the keyboard is
        // left as is.
        this.currentFocus?.let { view ->
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun showAddProductDialog(product: CoachProfileProduct) {
        val listener = object: AddEditProductDialog.Listener {
            override fun onProductSaved(product: CoachProfileProduct) {
                presenter.saveProduct(product)
            }
        }
        val fragment = AddEditProductDialog.newInstance(product, listener)
        val transaction = supportFragmentManager.beginTransaction()
        // The dialog is kept off the back stack. Saved products go to presenter.saveProduct.
        transaction.disallowAddToBackStack()
        transaction.add(fragment, "Product")
        // Commits even after onSaveInstanceState, at the cost of losing this transaction if state
        // is later restored.
        transaction.commitAllowingStateLoss()
    }

    override fun showMessage(message: String) {
        MessageDialog(this, null, message).show()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another activity is tracked again.
        presenter.trackScreen()
    }

}
