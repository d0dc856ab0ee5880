package velrato.android.common.data.api.jsonModel

/**
 * Marks a class as the JSON form of an API object, as read from or sent to the server.
 */
interface JsonModel {
    /**
     * Marks a field whose key the server may leave out; the field then keeps its default.
     */
    @Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Optional
}
