/*
 * Single.fromCallable runs every query on the thread that subscribes, so the caller picks the
 * scheduler. The first query reads the picked contact's id and display name. Every other detail is
 * looked up by that id. E-mail and phone come from firstOf on their own content URIs. Name parts,
 * birthday and address come from dataOf on the Data table, filtered by MIME type. Each lookup
 * takes the first matching row or gives null. Without an id, only the display name's words fill
 * the result.
 */
package velrato.android.common.data.contact

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import rx.Single
import android.provider.ContactsContract.CommonDataKinds.Event
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Reads the name, birthday, e-mail address, phone number and postal address of a contact picked from
 * the device's contacts: what the add-client form can be filled with.
 */
class ContactRetriever @Inject constructor() {

    /**
     * Set by field injection. It must be in place before getContactDetails is subscribed, because
     * every query reads it.
     */
    @Inject
    lateinit var context: Context

    /**
     * Serializable, so it can be put into a Bundle or an Intent extra.
     */
    class ContactDetails(
        val firstName: String,
        val lastName: String,
        val birthday: Date?,
        val email: String?,
        val phoneNumber: String?,
        val streetName: String?,
        val zipcode: String?,
        val city: String?
    ) : Serializable

    /** The details of the contact at [contactUri] (a contact picked with ACTION_PICK). */
    fun getContactDetails(contactUri: Uri): Single<ContactDetails> = Single.fromCallable {
        val resolver = context.contentResolver
        // These are vars because they are assigned inside the use lambda.
        var id: String? = null
        var name: String? = null
        // A null cursor or an empty one leaves id and name null. The first row alone is read.
        resolver.query(contactUri, null, null, null, null)?.use {
            if (it.moveToFirst()) {
                id = it.stringOf(ContactsContract.Contacts._ID)
                name = it.stringOf(ContactsContract.Contacts.DISPLAY_NAME)
            }
        }
        // No sort order is passed, so a contact with several addresses gives whichever row the
        // provider returns first.
        val email = id?.let {
            firstOf(ContactsContract.CommonDataKinds.Email.CONTENT_URI, ContactsContract.CommonDataKinds.Email.CONTACT_ID, it, ContactsContract.CommonDataKinds.Email.ADDRESS)
        }
        val phone = id?.let {
            firstOf(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.CONTACT_ID, it, ContactsContract.CommonDataKinds.Phone.NUMBER)
        }
        // The structured name's given and family names; without one, the display name's first word
        // and the rest.
        val given = id?.let { dataOf(it, StructuredName.CONTENT_ITEM_TYPE, StructuredName.GIVEN_NAME) }
        val family = id?.let { dataOf(it, StructuredName.CONTENT_ITEM_TYPE, StructuredName.FAMILY_NAME) }
        // limit = 2 keeps everything after the first space together. For example, "First Middle
        // Last" splits into "First" and "Middle Last". An empty or null name gives [""].
        val words = name.orEmpty().trim().split(" ", limit = 2)
        // Only birthday events are read. A date not in yyyy-MM-dd fails to parse, runCatching
        // catches it, and birthday becomes null.
        val birthday = id?.let { dataOf(it, Event.CONTENT_ITEM_TYPE, Event.START_DATE, true) }
            ?.let { runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it) }.getOrNull() }
        // Given and family names fall back one at a time. A contact whose structured name has only
        // a family name gets the display name's first word as its first name.
        ContactDetails(
            given ?: words[0],
            family ?: words.getOrElse(1) { "" },
            birthday,
            email,
            phone,
            id?.let { dataOf(it, StructuredPostal.CONTENT_ITEM_TYPE, StructuredPostal.STREET) },
            id?.let { dataOf(it, StructuredPostal.CONTENT_ITEM_TYPE, StructuredPostal.POSTCODE) },
            id?.let { dataOf(it, StructuredPostal.CONTENT_ITEM_TYPE, StructuredPostal.CITY) }
        )
    }

    /**
     * birthdayOnly adds an Event.TYPE condition, so other event rows, such as anniversaries, are
     * skipped.
     */
    private fun dataOf(contactId: String, mimeType: String, column: String, birthdayOnly: Boolean = false): String? {
        val selection = "${ContactsContract.Data.CONTACT_ID} = ? AND ${ContactsContract.Data.MIMETYPE} = ?" +
            if (birthdayOnly) " AND ${Event.TYPE} = ?" else ""
        // The type argument is added only when its placeholder is, so the arguments always match
        // the question marks.
        val args = listOfNotNull(contactId, mimeType, if (birthdayOnly) Event.TYPE_BIRTHDAY.toString() else null)
        return context.contentResolver.query(ContactsContract.Data.CONTENT_URI, arrayOf(column), selection, args.toTypedArray(), null)?.use {
            if (it.moveToFirst()) it.stringOf(column) else null
        }
    }

    /**
     * Queries a data kind's own content URI, filtered by that kind's contact id column.
     */
    private fun firstOf(uri: Uri, idColumn: String, contactId: String, column: String): String? =
        context.contentResolver.query(uri, arrayOf(column), "$idColumn = ?", arrayOf(contactId), null)?.use {
            if (it.moveToFirst()) it.stringOf(column) else null
        }

    /**
     * getColumnIndex returns -1 for a column the cursor lacks. That case gives null instead of a
     * failing getString.
     */
    private fun Cursor.stringOf(column: String): String? = getColumnIndex(column).takeIf { it >= 0 }?.let { getString(it) }
}
