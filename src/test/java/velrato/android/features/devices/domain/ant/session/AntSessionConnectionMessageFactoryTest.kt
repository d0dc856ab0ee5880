/*
 * Checks the ANT session open-connection message: it carries the user id from the preferences via
 * UserDetails, an empty name, the type "ant_session" and a positive timestamp. A participant built
 * around that message with a null second argument counts as unassigned and starts ACTIVE.
 */
package velrato.android.features.devices.domain.ant.session

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class AntSessionConnectionMessageFactoryTest {

    @Test
    fun aDeviceJoinsTheAntSessionAsTheLoggedInUserAndStaysUnassigned() {
        AppStart.application()
        // The id the message must carry.
        VelratoAppBase.prefs.setInt(42, "profile.userid")
        val factory = AntSessionConnectionMessageFactory().apply { userDetails = UserDetails() }

        val message = factory.createOpenConnectionMessage(120, "HRM", "ant-7")
        // The null second argument is what leaves this participant unassigned.
        val participant = AntSessionDeviceParticipant("ant-7", null, message)

        assertEquals(42, message.userId)
        assertEquals("", message.userName)
        assertEquals("ant_session", message.type)
        assertTrue(message.timestamp > 0)
        assertTrue(participant.isUnassigned)
        assertEquals(AntSessionDeviceParticipant.Status.ACTIVE, participant.deviceStatus)
    }
}
