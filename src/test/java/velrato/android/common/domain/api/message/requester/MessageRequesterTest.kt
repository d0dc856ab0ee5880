/*
 * Checks paging in MessageRequester.getFromGroups. Three posts go to AppStart.server, two in one
 * group and one in the next group id, and the group's pages must list only its own posts, newest
 * first. Page 1 of size 10 returns both posts. Page 2 of size 1 returns only the older post, since
 * the newer one fills page 1.
 */
package velrato.android.common.domain.api.message.requester

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.message.MessageMapper
import velrato.android.virtuagym.start.AppStart

/** The messages of one group, a page at a time, through the message requester and the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MessageRequesterTest {

    @Test
    fun messagesOfTheGroupComeBackNewestFirstByPage() = runBlocking {
        AppStart.application()
        val requester = MessageRequester().apply {
            apiClient = AppStart.apiClient()
            messageMapper = MessageMapper()
            userDetails = UserDetails()
            retrofitApiClient = AppStart.retrofitApiClient()
        }
        val email = "user${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        // The group id runs from 700 to 1699 based on nanoTime. The post in groupId + 1 must not
        // show up in this group's pages.
        val groupId = 700L + System.nanoTime() % 1000
        AppStart.server.postGroupMessage(email, groupId, "Who joins the run on Sunday?")
        AppStart.server.postGroupMessage(email, groupId + 1, "Other group")
        AppStart.server.postGroupMessage(email, groupId, "Meet at the gate at 9")

        val firstPage = requester.getFromGroups(groupId.toInt(), 1, 10)
        val secondPageOfOne = requester.getFromGroups(groupId.toInt(), 2, 1)

        assertEquals(listOf("Meet at the gate at 9", "Who joins the run on Sunday?"), firstPage.map { it.message })
        // The poster's display name is expected to be the part of the email before '@'.
        assertEquals(email.substringBefore('@'), firstPage[0].userDisplayName)
        assertEquals(listOf("Who joins the run on Sunday?"), secondPageOfOne.map { it.message })
    }
}
