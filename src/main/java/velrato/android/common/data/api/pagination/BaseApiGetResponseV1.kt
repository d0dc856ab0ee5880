package velrato.android.common.data.api.pagination

/** A v1 list response: a page of results and where the next page starts. */
interface BaseApiGetResponseV1<T> {
    var status: PaginationStatusJsonModel
    var result: List<T>?
}
