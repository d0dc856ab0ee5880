package velrato.android.common.domain.api.comment.requester

import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.model.comment.CommentMapper
import javax.inject.Inject

/** The comment calls made through the app's request layer (ApiRequester's apiClient). */
class CommentRequester @Inject constructor() : ApiRequester() {

    @Inject
    lateinit var commentMapper: CommentMapper
}
