package velrato.android.common.data.api.jsonModel

/** Thrown by a mapper when a json model lacks what its entity needs. */
class InvalidJsonModelException(message: String? = null) : Exception(message)
