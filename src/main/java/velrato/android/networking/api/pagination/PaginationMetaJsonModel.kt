package velrato.android.networking.api.pagination

/**
 * The "meta" block of a paged response. No field of it is read in this project.
 */
class PaginationMetaJsonModel
