package velrato.android.common.domain.db.clubsubscribedcontent

import velrato.android.common.data.Mapper
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper
import velrato.android.common.domain.model.clubsubscribedcontent.SubscribedContent
import javax.inject.Inject

/** Writes a club's subscribed content as rows of [ClubSubscribedContentTable]. */
class ClubSubscribedContentDataMapper @Inject constructor() :
        Mapper.ContentValuesMapper<SubscribedContent> by ClubSubscribedContentMapper()
