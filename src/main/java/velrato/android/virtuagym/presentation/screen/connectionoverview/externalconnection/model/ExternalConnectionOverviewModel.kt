/*
 * Builds the external connection rows anew on each call from injected connection models. Each
 * model's availability flag decides whether its row is shown.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.model

import velrato.android.features.connections.domain.model.fitbit.Fitbit
import velrato.android.features.connections.domain.model.googlefit.GoogleFit
import velrato.android.features.connections.domain.model.healthconnect.HealthConnect
import velrato.android.features.connections.domain.model.lifefitness.LifeFitness
import velrato.android.features.connections.domain.model.userconnection.UserConnection
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** The outside apps and services the user may connect, as rows of the connection overview. */
class ExternalConnectionOverviewModel @Inject constructor() {

    /**
     * These are field-injected and must be set before getItems or
     * ConnectionOverviewModel.isHealthConnectConnected reads them.
     */
    @Inject lateinit var googleFit: GoogleFit
    @Inject lateinit var fitbit: Fitbit
    @Inject lateinit var lifeFitness: LifeFitness
    @Inject lateinit var healthConnect: HealthConnect

    /** Health Connect always, then Google Fit and the server-side apps that are available. */
    fun getItems(): List<ConnectionListItem> = ArrayList<ConnectionListItem>().apply {
        // This row is added unconditionally, so the list always has at least one row.
        add(HealthConnectConnectionListItem(healthConnect))
        if (googleFit.isAvailable) add(GoogleFitConnectionListItem(googleFit))
        if (fitbit.isAvailable) {
            // Fitbit and Life Fitness become UserConnectionListItem rows, which
            // ConnectionOverviewModel.getConnectedServices counts as server-kept services rather
            // than phone apps.
            add(UserConnectionListItem(UserConnection.App.FITBIT, fitbit.resourceRetriever.getString(R.string.fitbit)))
        }
        if (lifeFitness.isAvailable) {
            add(UserConnectionListItem(UserConnection.App.LIFE_FITNESS, lifeFitness.resourceRetriever.getString(R.string.life_fitness)))
        }
    }
}
