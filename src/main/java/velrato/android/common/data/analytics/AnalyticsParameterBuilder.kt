package velrato.android.common.data.analytics

import android.os.Bundle

/** Collects the parameters of one analytics event or screen view; empty values are left out. */
class AnalyticsParameterBuilder @JvmOverloads constructor(initial: Bundle? = null) {

    private val parameters = if (initial != null) Bundle(initial) else Bundle()

    fun addParameter(key: AnalyticsParameterEvent, value: String?): AnalyticsParameterBuilder {
        if (!value.isNullOrEmpty()) {
            parameters.putString(key.key, value)
        }
        return this
    }

    fun add(key: AnalyticsParameterEvent, value: String?): AnalyticsParameterBuilder = addParameter(key, value)

    operator fun set(key: AnalyticsParameterEvent, value: String?) {
        addParameter(key, value)
    }

    fun build(): Bundle = Bundle(parameters)
}
