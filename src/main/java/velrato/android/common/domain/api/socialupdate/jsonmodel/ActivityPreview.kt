package velrato.android.common.domain.api.socialupdate.jsonmodel

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * One exercise shown under a social update: its [name], its [type] ("cardio" or a strength type),
 * the comma-separated [reps] of its sets and, for cardio, its [duration] in seconds; its picture
 * ([thumb], or [thumb_female] for the female figure).
 */
@JsonClass(generateAdapter = true)
data class ActivityPreview(
    val name: String? = null,
    val type: String = "",
    val reps: String = "",
    val duration: Long = 0,
    val thumb: String? = null,
    val thumb_female: String? = null,
    /** The exercise's definition id, and the steps a steps activity counted. */
    val actId: Long = 0,
    val steps: Long = 0,
) : Serializable
