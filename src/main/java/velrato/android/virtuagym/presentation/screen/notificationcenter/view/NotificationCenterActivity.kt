/*
 * Hosts the notification list screen. onCreate inflates the layout, injects dependencies, wires up
 * the toolbar, swipe-to-refresh and the list, then registers itself as the presenter's view and
 * starts the first load. It also marks all notifications as viewed on every create. That work and
 * the loads share the presenter's subscriptions, which are cleared on pause. Presenter callbacks
 * update the adapter, the list position, the refresh spinner and the empty-state view.
 */
package velrato.android.virtuagym.presentation.screen.notificationcenter.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.extensions.linkWithToolbar
import velrato.android.common.extensions.setupInsets
import velrato.android.common.extensions.setupList
import velrato.android.common.extensions.subscribeWithoutCallbacks
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.db.notification.operation.MarkAllNotificationsViewed
import velrato.android.virtuagym.domain.model.notification.Notification
import velrato.android.virtuagym.presentation.screen.notificationcenter.presenter.NotificationCenterPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityNotificationCenterBinding
import kotlin.LazyThreadSafetyMode
import javax.inject.Inject

class NotificationCenterActivity : BaseActivity(), NotificationCenterPresenter.View {

    @Inject
    lateinit var presenter: NotificationCenterPresenter

    @Inject
    lateinit var adapter: NotificationCenterAdapter

    companion object {}

    /**
     * This is built on first access without synchronization. setContentView in onCreate touches it
     * first.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityNotificationCenterBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Injection runs before any use of presenter or adapter, because both are lateinit.
        Injector.activityComponent(this).injectNotificationCenterActivity(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.notification_center_title)
        displayBackArrow(binding.toolbar)
        binding.toolbar.setupInsets()
        binding.list.linkWithToolbar(binding.toolbar)
        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        binding.swipeRefresh.setOnRefreshListener { presenter.syncNotifications() }
        binding.list.layoutManager = LinearLayoutManager(this)
        // From here the field refers to this new instance. The same instance is attached to the
        // list and updated by showNotifications.
        adapter = NotificationCenterAdapter()
        binding.list.adapter = adapter
        binding.list.setupList()
        // This must be set before loadNotifications, because the presenter's callbacks and
        // onResume go through presenter.view.
        presenter.view = this
        presenter.loadNotifications()
        // Adding this to the presenter's subscriptions lets onPause unsubscribe it if it has not
        // finished.
        presenter.subscriptions.add(MarkAllNotificationsViewed().executeAsync().applySchedulers().subscribeWithoutCallbacks())
    }

    override fun onPause() {
        super.onPause()
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // presenter.view is this activity, and isTrackingEnabled returns true, so the screen is
        // tracked on every resume.
        if (presenter.view.isTrackingEnabled()) {
            presenter.analyticsInteractor.trackScreen(AnalyticsScreen.NOTIFICATION_CENTER)
        }
    }

    override fun showNotifications(notifications: List<Notification>) {
        adapter.notifications = notifications
        // The whole list is replaced, so a full data-set change is signalled.
        adapter.notifyDataSetChanged()
    }

    override fun isTrackingEnabled() = true

    override fun scrollToTop() {
        binding.list.scrollToPosition(0)
    }

    override fun stopRefreshing() {
        binding.swipeRefresh.isRefreshing = false
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun setEmptyStateVisible(isEmpty: Boolean) {
        // GONE removes the empty-state view from layout rather than just hiding it.
        binding.noContent.visibility = if (isEmpty) View.VISIBLE else View.GONE
        // The icon and text are set on every call, even when the view is hidden.
        binding.noContent.setContent(
            R.drawable.ic_no_notifications, R.string.no_notifications_yet
        )
    }
}
