/*
 * Checks how ApiResponse reads the timestamp field and how HttpError picks its message. A URL
 * under /api/v0/ means the timestamp is in seconds, so 1600000000 becomes 1600000000000 ms; under
 * /api/v1/ the same number is taken as milliseconds unchanged. A body without a timestamp yields
 * the current time. An error uses the body's statusmessage when there is one, else the HTTP reason
 * phrase.
 */
package velrato.android.common.data.api.response

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.data.api.errorhandling.HttpError

@RunWith(RobolectricTestRunner::class)
class ApiResponseTest {

    @Test
    fun v0ResponsesGiveTheirTimestampInSecondsOthersInMilliseconds() {
        val body = "{\"timestamp\": 1600000000}"
        assertEquals(1_600_000_000_000L, ApiResponse(200, "OK", body, "GET", "https://api.fitnessapp.example/api/v0/user").parseTimestamp().getMillis())
        assertEquals(1_600_000_000L, ApiResponse(200, "OK", body, "GET", "https://api.fitnessapp.example/api/v1/user").parseTimestamp().getMillis())
    }

    @Test
    fun aBodyWithoutTimestampGivesTheCurrentTime() {
        val before = System.currentTimeMillis()
        val timestamp = ApiResponse(200, "OK", "{}", "GET", "https://api.fitnessapp.example/api/v0/user").parseTimestamp()
        assertTrue(timestamp.getMillis() >= before)
    }

    @Test
    fun anErrorCarriesTheServersStatusMessageElseTheHttpOne() {
        val withMessage = ApiResponse(403, "Forbidden", "{\"statusmessage\": \"Not your club\"}", "PUT", "api.fitnessapp.example")
        assertEquals("Not your club", HttpError(withMessage).message)
        val plain = ApiResponse(502, "Bad Gateway", "<html/>", "GET", "api.fitnessapp.example")
        assertEquals("Bad Gateway", HttpError(plain).errorMessage)
    }
}
