package velrato.android.common.domain.api.report.requestbody

import com.squareup.moshi.JsonClass

/**
 * Report item that is sent as Json to the server with data for the item the user wants to report.
 */
@JsonClass(generateAdapter = true)
data class ReportRequestBody(
        val report_type: String,
        val reported_subject_id: String,
        val report_reason: String
)
