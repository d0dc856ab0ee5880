package velrato.android.common.domain.model.clubsubscribedcontent

/** Content (such as a plan) of another club that a club has subscribed to. */
data class SubscribedContent(val clubId: Long, val contentClubId: Long, val contentType: String)
