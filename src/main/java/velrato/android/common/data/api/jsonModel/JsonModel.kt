package velrato.android.common.data.api.jsonModel

/** Marks a class as the parsed form of a server json object. */
interface JsonModel
