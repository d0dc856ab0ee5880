package velrato.android.common.data.barcode

/** The symbologies of the check-in barcodes a member can store; id is what the database keeps. */
enum class BarcodeType(val id: String) {
    CODE_39("code_39");

    companion object {
        /** The type stored under the id; an unknown id fails, as the row can't be shown. */
        @JvmStatic
        fun fromId(id: String): BarcodeType =
                values().firstOrNull { it.id == id } ?: throw IllegalArgumentException("Unknown barcode type $id")
    }
}
