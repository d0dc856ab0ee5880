package velrato.android.features.progress.domain.api.bodymetric.requester

import velrato.android.activity_core.domain.api.UserItemRequester
import velrato.android.common.domain.db.bodymetric.BodyMetricTable
import javax.inject.Inject

/** The user's body metric values on the server ("bodymetric"); the app only downloads them. */
class BodyMetricRequester @Inject constructor() : UserItemRequester("bodymetric", BodyMetricTable.tableName, "_id", "id")
