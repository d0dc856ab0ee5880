/*
 * Loads the user's outside-app connections from the server for the connection list, and ends a
 * connection on request. Each request runs on the IO dispatcher inside the presenter's scope, and
 * the result is handled back in the scope's context. A successful load replaces connections; a
 * failed one flags every app in errorApps. Both paths then ask the view to refresh. view must be
 * set before loadConnections or disconnect runs, because both end in view.refreshItems.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import velrato.android.common.domain.url.AutologinUrlGenerator
import velrato.android.common.presentation.base.Presenter
import velrato.android.features.connections.domain.api.ExternalConnectionApiClient
import velrato.android.features.connections.domain.model.userconnection.UserConnection
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.presenter.ConnectionOverviewPresenter
import velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.model.UserConnectionListItem
import javax.inject.Inject

/**
 * The rows of the outside apps the server connects the user to: their state comes from the
 * connections loaded from the server; apps whose load failed show an error.
 */
class UserConnectionOverviewPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var externalConnectionApiClient: ExternalConnectionApiClient

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var autologinUrlGenerator: AutologinUrlGenerator

    lateinit var view: ConnectionOverviewPresenter.View

    /**
     * Replaced only by a successful load, so after a failed load the list from the previous
     * success is kept.
     */
    var connections: List<UserConnection> = emptyList()
        private set

    /**
     * Cleared at the start of each load's result handling. When the whole request fails, it is
     * filled with every App value, so one failure marks all apps at once.
     */
    val errorApps = HashSet<UserConnection.App>()

    fun loadConnections() {
        scope.launch {
            val loaded = withContext(Dispatchers.IO) {
                // Any exception, including a null body hitting !! or malformed JSON, turns the
                // whole result into null rather than a partial list.
                runCatching {
                    val response = externalConnectionApiClient.userConnectionApi.getConnections().execute()
                    // Expects a top-level object whose "result" array holds one object per
                    // connection.
                    val list = JSONObject(response.body()!!.string()).getJSONArray("result")
                    (0 until list.length()).mapNotNull { parse(list.getJSONObject(it)) }
                }.getOrNull()
            }
            errorApps.clear()
            if (loaded != null) {
                connections = loaded
            } else {
                errorApps.addAll(UserConnection.App.values())
            }
            view.refreshItems()
        }
    }

    /** Ends the connection on the server, then loads the connections again. */
    fun disconnect(item: UserConnectionListItem) {
        item.state = UserConnectionListItem.ConnectionState.LOADING
        scope.launch {
            withContext(Dispatchers.IO) {
                // A failed disconnect call is swallowed; the reload that follows shows whatever
                // state the server reports.
                runCatching { externalConnectionApiClient.userConnectionApi.disconnect(item.app.technicalName).execute() }
            }
            // loadConnections launches its own coroutine, so this one ends without waiting for the
            // reload.
            loadConnections()
        }
    }

    private fun parse(json: JSONObject): UserConnection? {
        // An entry whose "app" value matches no App technicalName yields null and is dropped by
        // mapNotNull.
        val app = UserConnection.App.values().firstOrNull { it.technicalName == json.optString("app") } ?: return null
        // optBoolean returns false when "is_active" is missing.
        return UserConnection(app, json.optBoolean("is_active"), json.optString("activation_redirect_uri"))
    }
}
