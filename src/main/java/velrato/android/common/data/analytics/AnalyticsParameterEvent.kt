package velrato.android.common.data.analytics

/** The parameter keys an analytics event or screen view can carry. */
enum class AnalyticsParameterEvent(val key: String) {
    CONTENT_ID("content_id"),
    CONTENT_NAME("content_name"),
    CONTENT_TYPE("content_type"),
    DURATION("duration"),
    FILTER("filter"),
    METHOD("method"),
    SCREEN_NAME("screen_name"),
    SEARCH_QUERY("search_query"),
    SOURCE("source"),
    TARGET_LINK("target_link"),
    VIEW_MODE("view_mode");
}
