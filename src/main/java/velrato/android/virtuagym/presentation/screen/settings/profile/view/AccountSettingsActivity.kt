/*
 * Shows the user's account profile as rows of title and subtitle and lets each row be edited in a
 * dialog or, for weight, on a separate screen. onCreate inflates the binding, injects
 * dependencies, fills the subtitles and wires a click handler per row. Only then does it attach
 * the Smart Lock presenter and hand itself to AccountSettingsPresenter as its view. The View
 * overrides let the presenter hide rows, enable or disable the unit rows, and show progress and
 * errors. The listener classes in this package reach the screen through presenter.view and change
 * data through presenter.userDetails or the shared prefs before the rows are refreshed from stored
 * data.
 */
package velrato.android.virtuagym.presentation.screen.settings.profile.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.credentials.Credential
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Weight
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.conversion.HeightFormatter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.gender.GenderRepository
import velrato.android.common.domain.model.physicalcondition.PhysicalCondition
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.domain.sync.permissions.SyncPermissionInteractor
import velrato.android.common.extensions.applyMaterialScrollingBehaviour
import velrato.android.common.extensions.applySideAndBottomSystemWindowInsets
import velrato.android.common.extensions.applyTopPadding
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.onClick
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.google.smartlock.presenter.GoogleSmartLockPresenter
import velrato.android.common.presentation.google.smartlock.view.GoogleSmartLockView
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.gender.GenderDialog
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.common.presentation.widget.userProfile.EditNameDialog
import velrato.android.common.presentation.widget.userProfile.EditUserEmailDialog
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.settings.profile.presenter.AccountSettingsPresenter
import velrato.android.virtuagym.presentation.widget.dialog.userprofile.FitnessEditNameDialog
import velrato.android.virtuagym.presentation.widget.dialog.userprofile.FitnessEditUserEmailDialog
import velrato.android.virtuagym.presentation.widget.dialog.userprofile.FitnessEditUsernameDialog
import velrato.virtuagym.client.android.databinding.ActivityAccountSettingsBinding
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * Account settings screen. Each row opens a dialog or screen, and the listeners write the change
 * and then call updateSubtitles() to refresh every subtitle from stored profile data.
 */
class AccountSettingsActivity : BaseActivity(), AccountSettingsPresenter.View, GoogleSmartLockView {

    /**
     * Listener classes in this package read this field, so it must be injected before any row can
     * be clicked; its view is assigned at the end of onCreate.
     */
    @Inject lateinit var presenter: AccountSettingsPresenter
    @Inject lateinit var editUserEmailDialog: FitnessEditUserEmailDialog
    @Inject lateinit var editNameDialog: FitnessEditNameDialog
    @Inject lateinit var editUsernameDialog: FitnessEditUsernameDialog
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var accentColor: AccentColor
    @Inject lateinit var syncPermissionInteractor: SyncPermissionInteractor
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var dateFormatter: DateFormatter
    @Inject lateinit var clubFeatures: ClubFeatures
    /**
     * Attached in onCreate and detached in onPause; here it is used only to save credentials after
     * an email change.
     */
    @Inject lateinit var googleSmartLock: GoogleSmartLockPresenter
    @Inject lateinit var userDetails: UserDetails

    /**
     * Reassigned on each showUnitChangeProgress() call, so only the most recent dialog can be
     * dismissed through it.
     */
    lateinit var changeUnitLoadingDialog: LoadingDialog

    /**
     * Inflated on first access, which is the setContentView call in onCreate;
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be touched on the main
     * thread.
     */
    val binding: ActivityAccountSettingsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAccountSettingsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Injection has to happen before updateSubtitles() and the listeners below, which read
        // injected fields such as userDetails, dateFormatter and navigator; reading a lateinit
        // field earlier throws UninitializedPropertyAccessException.
        Injector.getActivityComponent(this).inject(this)

        binding.toolbar.setTitle(R.string.account)

        setSupportActionBar(binding.toolbar)
        displayBackArrow(binding.toolbar)
        binding.toolbar.applyTopPadding()
        binding.scrollView.applyMaterialScrollingBehaviour(binding.toolbar)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        // Fills every row except weight and height, which are set only through updateWeight() and
        // updateHeight().
        updateSubtitles()

        binding.scrollView.applySideAndBottomSystemWindowInsets()

        // Each row gets its own AccountSettingsClickListener, built from this activity and a
        // constant naming that row.
        binding.birthdayView.setOnClickListener(AccountSettingsClickListener(this, AccountSettingsClickListener.CHANGE_DOB))
        binding.weightUnitView.setOnClickListener(AccountSettingsClickListener(this, AccountSettingsClickListener.CHANGE_WEIGHT_UNIT))
        binding.distanceUnitView.setOnClickListener(AccountSettingsClickListener(this, AccountSettingsClickListener.CHANGE_DISTANCE_UNIT))
        binding.heightView.setOnClickListener(AccountSettingsClickListener(this, AccountSettingsClickListener.CHANGE_HEIGHT))
        binding.wheelchairUseView.setOnClickListener(AccountSettingsClickListener(this, AccountSettingsClickListener.CHANGE_PHYSICAL_CONDITION))
        // Weight is edited on another screen, and its result arrives in onActivityResult under
        // REQUEST_EDIT_WEIGHT.
        binding.weightView.setOnClickListener { navigator.navigateToWeightSettings(REQUEST_EDIT_WEIGHT) }
        binding.deleteAccountView.setOnClickListener(AccountSettingsClickListener(this, AccountSettingsClickListener.DELETE_ACCOUNT))

        binding.usernameView.setOnClickListener(AccountSettingsClickListener(this, AccountSettingsClickListener.EDIT_USERNAME))

        // The same injected dialog instance is shown on every click, and its listener is replaced
        // each time with one that refreshes the subtitles after a save.
        binding.nameView.onClick {
            editNameDialog.show(supportFragmentManager, "editName")
            editNameDialog.listener = object : EditNameDialog.Listener {
                override fun onNameSaved() {
                    updateSubtitles()
                }
            }
        }

        binding.emailView.onClick {
            editUserEmailDialog.show(supportFragmentManager, "editEmail")
            editUserEmailDialog.listener = object : EditUserEmailDialog.Listener {
                override fun onEmailUpdated() {
                    updateSubtitles()

                    // refresh login credentials
                    val email = userDetails.getEmail()
                    val password = userDetails.getPassword()
                    // Smart Lock receives the email just saved together with the stored password;
                    // if either value is null, nothing is saved.
                    if (email != null && password != null) {
                        googleSmartLock.saveCredential(email, password)
                    }
                }
            }
        }

        // The gender list is built once here with getGenders(false); each click passes the
        // currently stored gender to the dialog, and GenderDialogListener stores the choice.
        val genders = GenderRepository(clubFeatures, userDetails).getGenders(false)
        binding.genderView.setOnClickListener { GenderDialog(this, userDetails.getGender(), genders, GenderDialogListener(this)).show() }

        googleSmartLock.attachView(this)

        // Listeners call presenter.view.showBirthday() and presenter.view.updateSubtitles(), so
        // the view has to be assigned before updateViewState() runs and before any dialog returns.
        presenter.view = this
        presenter.updateViewState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code, including a cancel, refreshes the weight row from userDetails.
        if (requestCode == REQUEST_EDIT_WEIGHT) {
            updateWeight()
        }
    }

    override fun onPause() {
        super.onPause()
        googleSmartLock.detachView()
        // Subscriptions are cleared whenever the screen leaves the foreground, including when the
        // weight screen opens on top of it.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the weight screen or from the background tracks
        // the screen again.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.SETTINGS_ACCOUNT)
    }

    override fun onInAppOnly() {
    }

    /**
     * Refreshes every profile subtitle from prefs and userDetails.
     * Listeners call it after each edit.
     */
    override fun updateSubtitles() {
        // Only basic-auth logins fill the login information row; for other auth types it keeps
        // whatever the layout defines.
        if (VelratoPrefs.AUTH_TYPE_BASIC == VelratoAppBase.getPrefs().getAuthType()) {
            binding.accountLoginInformation.title = resources.getString(R.string.settings_logged_in_basicauth)
            // Throws if "profile.email" is not stored. The email row below shows an empty
            // subtitle in that case, regardless of auth type.
            binding.accountLoginInformation.subtitle = VelratoAppBase.getPrefs().getNullableString("profile.email")!!
        }

        binding.usernameView.subtitle = userDetails.getUsername()
        // Email falls back to an empty string, and the name defaults to empty when it is not
        // stored.
        binding.emailView.subtitle = VelratoAppBase.getPrefs().getNullableString("profile.email") ?: ""
        binding.nameView.subtitle = VelratoAppBase.getPrefs().getString("profile.fullname", "")

        val currentlyInRightFormat = dateFormatter.formatLocalized(userDetails.getBirthdate(), DateFormatter.DateFormat._01_01_1970_HYPHENATED, false)

        binding.birthdayView.subtitle = currentlyInRightFormat
        binding.genderView.subtitle = resources.getString(userDetails.getGender().nameResId)

        // Only WHEELCHAIR shows yes; every other condition shows no.
        val wheelchairStringResId = if (userDetails.getPhysicalCondition() == PhysicalCondition.WHEELCHAIR) {
            R.string.yes
        } else {
            R.string.no
        }
        binding.wheelchairUseView.subtitle = resources.getString(wheelchairStringResId)

        binding.weightUnitView.subtitle = resources.getString(userDetails.getWeightUnit().getNameResId())
        binding.distanceUnitView.subtitle = resources.getString(userDetails.getDistanceUnit().nameResId)
    }

    /**
     * Dismisses the unit-change loading dialog. It throws if
     * showUnitChangeProgress() has not run first, because the lateinit field is still unset.
     */
    override fun hideUnitChangeProgress() {
        changeUnitLoadingDialog.dismiss()
    }

    /**
     * Writes the birthday into the birthday row, which BirthdayDialogListener uses to show the new
     * date right away.
     */
    override fun showBirthday(birthday: String) {
        binding.birthdayView.subtitle = birthday
    }

    override fun updateWeight() {
        val weight: Weight = userDetails.getWeight()
        // The formatted amount and the unit's name are joined by one space, so an amount of 80
        // with unit name kg gives "80 kg".
        val subtitle: String = weight.getFormattedAmount() + " " + resources.getString(weight.unit.getNameResId())
        binding.weightView.subtitle = subtitle
    }

    override fun updateHeight() {
        binding.heightView.subtitle = HeightFormatter.format(userDetails.getHeight(), resourceRetriever)
    }

    override fun hideWeight() {
        binding.weightView.gone()
    }

    override fun showError(errorMessage: String) {
        dialogFactory.createMessageDialog(getString(R.string.error), errorMessage).show()
    }

    override fun hideHeight() {
        binding.heightView.gone()
    }

    override fun hideUsernameAndEmail() {
        binding.usernameView.gone()
        binding.emailView.gone()
    }

    override fun hideWheelchairUse() {
        // The explanation text is hidden along with the row so it never stands alone.
        binding.wheelchairUseView.gone()
        binding.wheelchairUseExplanation.gone()
    }

    override fun hideUnitSettings() {
        // The section header is hidden as well, so no empty units section is left behind.
        binding.settingsHeaderUnits.gone()
        binding.weightUnitView.gone()
        binding.distanceUnitView.gone()
    }

    /**
     * Creates and shows a non-cancelable syncing dialog and assigns
     * changeUnitLoadingDialog. hideUnitChangeProgress() is what closes it.
     */
    override fun showUnitChangeProgress() {
        // The progress indicator uses the branded accent color.
        changeUnitLoadingDialog = LoadingDialog(this, getString(R.string.sync_status_syncing)).apply {
            progressColor = accentColor.getColor()
            setCancelable(false)
            show()
        }
    }

    override fun hideGender() {
        binding.genderView.gone()
    }

    override fun finish() {
        // The caller always receives RESULT_OK with the launching intent, whether or not anything
        // was edited; the transition override follows super.finish() so that it applies to this
        // exit.
        setResult(Activity.RESULT_OK, intent)
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun getNoNetworkMessage(): String {
        return getString(R.string.error_action_requires_network)
    }

    override fun showOfflineState() {
        // Unit changes queue a sync, so the unit rows are disabled while offline and re-enabled by
        // showOnlineState().
        binding.weightUnitView.disable()
        binding.distanceUnitView.disable()
    }

    override fun showOnlineState() {
        binding.weightUnitView.enable()
        binding.distanceUnitView.enable()
    }

    override fun getFragmentActivity(): FragmentActivity {
        return this
    }

    override fun onCredentialRetrieved(credential: Credential) {

    }

    override fun hideGenderDivider() {
        // Looks up the divider inside the gender row; if the layout has no view with that id,
        // nothing happens.
        binding.genderView.findViewById<View>(R.id.divider)?.gone()
    }

    override fun hideName() {
        binding.nameView.gone()
    }

    companion object {
        /**
         * Request code passed to navigateToWeightSettings and matched in onActivityResult.
         */
        const val REQUEST_EDIT_WEIGHT = 21
    }
}
