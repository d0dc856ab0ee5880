package velrato.android.common.data.api.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * The status fields every V0 API response carries. Subclasses add their "result" field and hand
 * it out through [getResults].
 */
@JsonObject
open class BaseApiResponse<T> {
    @JsonField var result_count: Long = 0
    @JsonField var statuscode: Int = 0
    @JsonField var statusmessage: String? = null
    @JsonField var timestamp: Long = 0

    /**
     * The models of this response; none unless a subclass reads a result.
     */
    open fun getResults(): List<T> = ArrayList()
}
