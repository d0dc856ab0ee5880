/*
 * Walks one group post through three repositories that share one Retrofit client.
 * MessageApiRepository posts, reads and deletes the post, SocialUpdateApiRepository likes it, and
 * CommentRepository adds a comment and likes it. The account is created with a user request, and
 * its email is verified on the server before login. Every later step uses the messageId from the
 * first read, so the calls must run in this order. The counters on the re-read post reflect the
 * like and the comment made before that read.
 */
package velrato.android.common.domain.api.message

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.api.comment.CommentRepository
import velrato.android.common.domain.api.comment.requestbody.CommentLikeRequestBody
import velrato.android.common.domain.api.comment.requestbody.CommentRequestBody
import velrato.android.common.domain.api.message.requestbody.MessagePutRequestBody
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository
import velrato.android.common.domain.api.user.request.UserApiRequestPut
import velrato.android.common.domain.api.user.requestbody.UserJsonRequestBody
import velrato.android.common.domain.model.comment.CommentMapper
import velrato.android.common.domain.model.message.MessageMapper
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper
import velrato.android.virtuagym.start.AppStart

/** A group post made, liked, commented on and deleted through the message, social update and comment repositories against the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MessageApiRepositoryTest {

    @Test
    fun postInAGroupIsLikedCommentedAndDeleted() = runBlocking {
        AppStart.application()
        val client = AppStart.retrofitApiClient()
        val messages = MessageApiRepository().apply { retrofitApiClient = client; messageMapper = MessageMapper() }
        val updates = SocialUpdateApiRepository().apply { retrofitApiClient = client; socialUpdateMapper = SocialUpdateMapper() }
        val comments = CommentRepository().apply { retrofitApiClient = client; commentMapper = CommentMapper() }
        val email = "user${System.nanoTime()}@example.com"
        ApiRequester().apply {
            apiClient = AppStart.apiClient()
        }.executeApiRequest(UserApiRequestPut(UserJsonRequestBody(email, "secret123", "127.0.0.1"))).toBlocking().value()
        AppStart.server.verifyEmail(email)
        AppStart.logIn(email)
        val userId = AppStart.server.userId(email).toInt()
        // The group id is 900 plus nanoTime % 1000, which gives 900 to 1899, so runs seldom share
        // a group. No group is created for it on the server first.
        val groupId = (900 + System.nanoTime() % 1000).toInt()

        assertTrue(messages.postMessageToGroup(MessagePutRequestBody("Sunday run at nine", emptyList()), groupId, userId) is ApiResult.Success)
        // single() requires this group to hold just the one post.
        val posted = (messages.getGroupMessages(groupId, userId, 10, 1) as ApiResult.Success).data.single()
        assertEquals("Sunday run at nine", posted.message)

        // The second argument is 1, as it is for the comment like below.
        assertTrue(updates.likeMessage(posted.messageId, 1) is ApiResult.Success)
        // sendMessageComment answers with a list, and its single entry supplies the comment id to
        // like.
        val sent = (comments.sendMessageComment(posted.messageId, CommentRequestBody("I'm in")) as ApiResult.Success).data
        assertTrue(comments.likeComment(sent.single().id, CommentLikeRequestBody(1)) is ApiResult.Success)

        val read = (messages.getMessage(posted.messageId) as ApiResult.Success).data.single()
        assertEquals(1, read.nrLikes)
        assertTrue(read.userLiked)
        assertEquals(1, read.nrComments)
        val comment = (comments.getCommentsFromMessage(posted.messageId, 200) as ApiResult.Success).data.single()
        assertEquals("I'm in", comment.message)
        assertEquals(1, comment.likeCount)
        assertTrue(comment.isLiked)

        // The message id is converted with toLong for the delete. After the delete, the group's
        // first page must be empty.
        assertTrue(messages.deleteMessage(posted.messageId.toLong()) is ApiResult.Success)
        assertTrue((messages.getGroupMessages(groupId, userId, 10, 1) as ApiResult.Success).data.isEmpty())
    }
}
