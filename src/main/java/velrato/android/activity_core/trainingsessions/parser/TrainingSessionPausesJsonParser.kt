package velrato.android.activity_core.trainingsessions.parser

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import velrato.android.common.domain.api.trainingsession.jsonmodel.TrainingSessionPauseJsonModel

/** The pauses of a training session as JSON, in the form the server takes them. */
object TrainingSessionPausesJsonParser {

    private val adapter = Moshi.Builder().build().adapter<List<TrainingSessionPauseJsonModel>>(
        Types.newParameterizedType(List::class.java, TrainingSessionPauseJsonModel::class.java)
    )

    fun toJson(pauses: List<TrainingSessionPauseJsonModel>): String = adapter.toJson(pauses)

    fun fromJson(json: String?): List<TrainingSessionPauseJsonModel> =
        if (json.isNullOrEmpty()) emptyList() else adapter.fromJson(json).orEmpty()
}
