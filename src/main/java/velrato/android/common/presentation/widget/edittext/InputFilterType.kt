package velrato.android.common.presentation.widget.edittext

/**
 * Which characters a [CustomInputFilter] lets through.
 */
enum class InputFilterType {
    /** Everything except emoji and other pictographs. */
    NO_EMOJI,
    /** Letters, digits and the symbols an e-mail address may hold; no spaces. */
    EMAIL,
    /** Printable ASCII only. */
    ASCII,
    /** Letters, digits and spaces, as in an account number or IBAN. */
    BANK_ACCOUNT,
    /** Letters, digits, spaces and the punctuation of a company name or address. */
    BUSINESS,
    /** Letters, spaces and the punctuation of a person's name. */
    BUSINESS_CLIENT_NAME;

    fun accepts(char: Char): Boolean = when (this) {
        NO_EMOJI -> !char.isSurrogate() && Character.getType(char) != Character.OTHER_SYMBOL.toInt()
        EMAIL -> char.isLetterOrDigit() || char in ".@_%+-"
        ASCII -> char.code in 0x20..0x7E
        BANK_ACCOUNT -> char.isLetterOrDigit() || char == ' '
        BUSINESS -> char.isLetterOrDigit() || char == ' ' || char in ".,&'-()/:#+"
        BUSINESS_CLIENT_NAME -> char.isLetter() || char == ' ' || char in "'-."
    }
}
