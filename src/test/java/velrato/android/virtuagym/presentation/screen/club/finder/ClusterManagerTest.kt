/*
 * Hands three club markers to ClusterManager on a GoogleMapStandIn whose screen maps one degree to
 * 1000 px. It then compares the markers the map shows, by title and position, after each cluster()
 * call. Markers a few pixels apart merge into one marker titled with their count, placed at their
 * mean position. A lone marker keeps its own position, and its title reads null.
 */
package velrato.android.virtuagym.presentation.screen.club.finder

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.domain.api.club.jsonmodel.ClubLocationJsonModel
import velrato.android.common.domain.api.club.jsonmodel.ClubV1JsonModel
import velrato.android.virtuagym.presentation.screen.club.finder.view.clustering.ClusterManager
import velrato.android.virtuagym.presentation.screen.club.finder.view.map.ClubMarker
import velrato.android.virtuagym.start.AppStart

/** The club finder's markers: clubs close together on screen share one marker. */
@RunWith(RobolectricTestRunner::class)
class ClusterManagerTest {

    private fun club(id: Long, lat: String, lng: String) = ClubMarker(ClubV1JsonModel().apply {
        club_id = id
        gps_location = ClubLocationJsonModel().apply { this.lat = lat; this.lng = lng }
    })

    private fun shown(standIn: GoogleMapStandIn) = standIn.shownMarkers.map {
        // Locale.ROOT keeps the decimal point a dot whatever the default locale is. Four decimals
        // are enough to tell 0.5005 from 0.5000.
        String.format(java.util.Locale.ROOT, "%s at %.4f,%.4f", it.title, it.position.latitude, it.position.longitude)
    }

    @Test
    fun clubsCloseOnScreenShareAMarkerAtTheirCentre() {
        // One degree is 1000 px on the stand-in's screen, so the first two clubs lie 1 px apart.
        val standIn = GoogleMapStandIn(LatLngBounds(LatLng(0.0, 0.0), LatLng(1.0, 1.0)))
        val manager = ClusterManager<ClubMarker>(AppStart.application(), standIn.map)
        manager.addItems(listOf(club(1, "0.5", "0.5"), club(2, "0.501", "0.501"), club(3, "0.1", "0.9")))

        manager.cluster()
        // Clubs 1 and 2 lie 1 px apart and merge. Their title is the count "2", and their position
        // is the mean: (0.5 + 0.501) / 2 = 0.5005 on each axis. Club 3 at 0.1,0.9 is hundreds of
        // pixels away and stays alone.
        assertEquals(listOf("2 at 0.5005,0.5005", "null at 0.1000,0.9000"), shown(standIn))

        manager.removeItem(1)
        manager.cluster()
        // The pair's remaining marker sits at 0.5,0.5, club 1's position. So removeItem(1) takes
        // out club 2 here, and a single club is shown untitled.
        assertEquals(listOf("null at 0.5000,0.5000", "null at 0.1000,0.9000"), shown(standIn))
    }
}
