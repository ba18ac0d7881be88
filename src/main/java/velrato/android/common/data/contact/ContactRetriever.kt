/*
 * Provides helpers for reading contacts from the Android contacts provider: a serialisable
 * ContactDetails holder, a column reader that turns a null value into an empty string, and a
 * builder for a selection clause on one contact id.
 */
package velrato.android.common.data.contact

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import java.io.Serializable
import java.util.Date
import javax.inject.Inject

class ContactRetriever @Inject constructor() {

    @Inject lateinit var context: Context

    var contentResolver: ContentResolver? = null

    data class ContactDetails(
        var id: String? = null,
        var firstName: String = "",
        var lastName: String = "",
        var email: String? = null,
        var phoneMobile: String? = null,
        var birthday: Date? = null,
        var streetName: String? = null,
        var zipCode: String? = null,
        var city: String? = null
    ) : Serializable

    @SuppressLint("Range")
    fun getColumnString(cursor: Cursor, columnName: String): String {
        // The Range lint check is suppressed for the index lookup; only a null value is mapped to
        // "".
        return cursor.getString(cursor.getColumnIndex(columnName)) ?: ""
    }

    fun buildContactIdSelection(contactId: String): String {
        // contactId goes into the selection text unquoted and with no selection args, so callers
        // pass a numeric id; "42" gives CONTACT_ID = 42.
        return "${ContactsContract.Data.CONTACT_ID} = $contactId"
    }
}
