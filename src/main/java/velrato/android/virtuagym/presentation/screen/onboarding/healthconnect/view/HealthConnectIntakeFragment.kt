/*
 * Hosts the onboarding step that connects the app to Health Connect and acts as the presenter's
 * view. onViewCreated injects dependencies and binds the card, and card clicks reach the presenter
 * through HealthConnectCardListener. The overridden View methods handle the install prompt,
 * permission requests and disconnecting. Enabling or revoking is always followed by
 * presenter.onHealthConnectStatusChanged. A persisted denial counter decides whether permissions
 * are requested in a dialog or through a settings screen.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.healthconnect.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.prompt.PromptDialog
import velrato.android.features.connections.domain.model.healthconnect.HealthConnect
import velrato.android.features.connections.domain.model.healthconnect.HealthConnectPermissionInteractor
import velrato.android.features.connections.domain.model.healthconnect.HealthConnectPermissionInteractor.Companion.HealthConnectPermissions
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.model.HealthConnectConnectionListItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.view.HealthConnectConnectionItemDelegateAdapter
import velrato.android.virtuagym.presentation.screen.onboarding.healthconnect.presenter.HealthConnectIntakePresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.FragmentIntakeHealthConnectBinding
import javax.inject.Inject

class HealthConnectIntakeFragment : BreadCrumbFragment(), HealthConnectIntakePresenter.View {

    lateinit var binding: FragmentIntakeHealthConnectBinding
    lateinit var viewHolder: HealthConnectConnectionItemDelegateAdapter.ViewHolder

    @Inject
    lateinit var presenter: HealthConnectIntakePresenter
    @Inject
    lateinit var healthConnectPermissionInteractor: HealthConnectPermissionInteractor
    @Inject
    lateinit var dialogFactory: DialogFactory
    @Inject
    lateinit var healthConnect: HealthConnect
    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Created as a property initializer so the contract is registered while the fragment is
     * constructed, because the Activity Result API requires registration before the fragment is
     * created. The callback receives the set of permissions the user granted.
     */
    val permissionLauncher: ActivityResultLauncher<Set<String>> = registerForActivityResult(PermissionController.createRequestPermissionResultContract()) { granted ->
        val permissions = HealthConnectPermissions.values().map { it.permission }
        // One granted permission from the requested set is enough to enable the connection. An
        // empty result, or one with none of these permissions, counts as a denial.
        if (granted.any { it in permissions }) {
            healthConnect.enable()
            presenter.onHealthConnectStatusChanged()
        } else {
            // Increments the stored denial count. For example, it becomes 1 after the first
            // refusal and 2 after the second, which switches askHealthConnectPermissionsIfNeeded
            // to opening settings.
            val timesDenied = ActivityDefinitionUtils.getIntSetting(VelratoAppBase, "health_connect.permission_denied_amount", 0)
            VelratoAppBase.prefs().setInt(timesDenied + 1, "health_connect.permission_denied_amount")
        }
    }

    override fun onSetupContent() {
        listener?.onCancelClicked()
    }

    override fun onTeardownContent() {}

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        analyticsInteractor.trackScreen(getAnalyticsScreen())
    }

    override fun getAnalyticsScreen(): AnalyticsScreen = AnalyticsScreen.INTAKE_HEALTH_CONNECTION

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection has to run before anything below it, because updateViewHolder reads the
        // injected healthConnect and an unset lateinit field would throw.
        Injector.fragmentComponent(this).inject(this)

        setTitle(R.string.intake_health_connect_title)
        setSubtitle(R.string.intake_health_connect_subtitle)

        binding = FragmentIntakeHealthConnectBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // The listener keeps a reference to this fragment and reads presenter and dialogFactory
        // only when a button is clicked, after injection has run.
        val onButtonClickListener = HealthConnectCardListener(this)
        viewHolder = HealthConnectConnectionItemDelegateAdapter.ViewHolder(binding.viewHolderConnectionsHealthConnectItem, onButtonClickListener)
        updateViewHolder()
        presenter.view = this
    }

    override fun updateViewHolder() {
        // Builds a new list item from the current healthConnect state on each call, so the card
        // reflects any enable or revoke done before it.
        viewHolder.bind(HealthConnectConnectionListItem(healthConnect))
    }

    override fun showInstallPrompt() {
        val promptDialog: PromptDialog = dialogFactory.createPromptDialog(null, R.string.health_connect_install_app_message, R.string.install_now, R.string.cancel)
        promptDialog.listener = InstallPromptListener(this)
        promptDialog.show()
    }

    override suspend fun askHealthConnectPermissionsIfNeeded() {
        // When every permission is already held, no dialog is shown and the connection is enabled
        // immediately.
        if (healthConnectPermissionInteractor.hasAllPermissions()) {
            healthConnect.enable()
            presenter.onHealthConnectStatusChanged()
        } else {
            val timesDenied = ActivityDefinitionUtils.getIntSetting(VelratoAppBase, "health_connect.permission_denied_amount", 0)

            val permissions = HealthConnectPermissions.values().map { it.permission }
            // With a count of 0 or 1, the system permission dialog is launched for all
            // permissions. From 2 on, the settings screen opens instead, because the count only
            // grows in the launcher's denial branch.
            if (timesDenied < 2) {
                permissionLauncher.launch(permissions.toSet())
            } else {
                // After two denials, open the Health Connect permission settings instead of requesting again
                val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // On Android 14 and later, the platform action opens permission management for
                    // this app's package. Older versions open Health Connect settings through the
                    // client library's constant.
                    Intent("android.health.connect.action.MANAGE_HEALTH_PERMISSIONS").putExtra(Intent.EXTRA_PACKAGE_NAME, "velrato.android.virtuagym.pro.gymnasium")
                } else {
                    Intent(HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS)
                }
                startActivity(intent)
            }
        }
    }

    override fun onHealthConnectConnected() {
        healthConnect.enable()
        presenter.onHealthConnectStatusChanged()
    }

    override suspend fun disableHealthConnect(explicitly: Boolean) {
        // The explicitly flag is passed through unchanged; the card listener always passes true.
        healthConnectPermissionInteractor.revokePermissions(explicitly)
        presenter.onHealthConnectStatusChanged()
    }
}
