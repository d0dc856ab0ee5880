package velrato.android.common.data.contact

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import rx.Single
import java.io.Serializable
import javax.inject.Inject

/** Reads the name, e-mail address and phone number of a contact picked from the device's contacts. */
class ContactRetriever @Inject constructor() {

    @Inject
    lateinit var context: Context

    class ContactDetails(val name: String?, val email: String?, val phone: String?) : Serializable

    /** The details of the contact at [contactUri] (a contact picked with ACTION_PICK). */
    fun getContactDetails(contactUri: Uri): Single<ContactDetails> = Single.fromCallable {
        val resolver = context.contentResolver
        var id: String? = null
        var name: String? = null
        resolver.query(contactUri, null, null, null, null)?.use {
            if (it.moveToFirst()) {
                id = it.stringOf(ContactsContract.Contacts._ID)
                name = it.stringOf(ContactsContract.Contacts.DISPLAY_NAME)
            }
        }
        val email = id?.let {
            firstOf(ContactsContract.CommonDataKinds.Email.CONTENT_URI, ContactsContract.CommonDataKinds.Email.CONTACT_ID, it, ContactsContract.CommonDataKinds.Email.ADDRESS)
        }
        val phone = id?.let {
            firstOf(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.CONTACT_ID, it, ContactsContract.CommonDataKinds.Phone.NUMBER)
        }
        ContactDetails(name, email, phone)
    }

    private fun firstOf(uri: Uri, idColumn: String, contactId: String, column: String): String? =
        context.contentResolver.query(uri, arrayOf(column), "$idColumn = ?", arrayOf(contactId), null)?.use {
            if (it.moveToFirst()) it.stringOf(column) else null
        }

    private fun Cursor.stringOf(column: String): String? = getColumnIndex(column).takeIf { it >= 0 }?.let { getString(it) }
}
