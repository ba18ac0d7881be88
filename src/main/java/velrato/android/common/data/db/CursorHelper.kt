/*
 * Provides static helpers that read one column of the cursor's current row by name. They resolve
 * the index with getColumnIndexOrThrow, so a missing column raises IllegalArgumentException. The
 * nullable variants check isNull before reading. The list readers split a comma-separated text
 * value into ints or strings. The class cannot be instantiated; callers use the companion, where
 * several readers are JvmStatic for Java callers.
 */
package velrato.android.common.data.db

import android.database.Cursor
import java.util.Collections

class CursorHelper {

    init {
        // Any construction attempt reaches this throw, so the class serves only as a namespace for
        // its companion.
        throw AssertionError("No instances.")
    }

    companion object {

        @JvmStatic
        fun getString(cursor: Cursor, columnName: String): String? {
            return cursor.getString(cursor.getColumnIndexOrThrow(columnName))
        }

        @JvmStatic
        fun getInt(cursor: Cursor, columnName: String): Int {
            return cursor.getInt(cursor.getColumnIndexOrThrow(columnName))
        }

        fun getIntOrNull(cursor: Cursor, columnName: String): Int? {
            val columnIndex = cursor.getColumnIndexOrThrow(columnName)
            // getInt cannot return null, so without this check a NULL column would come back as a
            // number.
            return if (cursor.isNull(columnIndex)) {
                null
            } else {
                cursor.getInt(columnIndex)
            }
        }

        @JvmStatic
        fun getLong(cursor: Cursor, columnName: String): Long {
            return cursor.getLong(cursor.getColumnIndexOrThrow(columnName))
        }

        fun getLongOrNull(cursor: Cursor, columnName: String): Long? {
            val columnIndex = cursor.getColumnIndexOrThrow(columnName)
            return if (cursor.isNull(columnIndex)) {
                null
            } else {
                cursor.getLong(columnIndex)
            }
        }

        @JvmStatic
        fun getBoolean(cursor: Cursor, columnName: String): Boolean {
            // Only a stored 1 counts as true; 0, 2 or -1 all give false.
            return getInt(cursor, columnName) == 1
        }

        @JvmStatic
        fun getDouble(cursor: Cursor, columnName: String): Double {
            return cursor.getDouble(cursor.getColumnIndexOrThrow(columnName))
        }

        @JvmStatic
        fun getFloat(cursor: Cursor, columnName: String): Float {
            return cursor.getFloat(cursor.getColumnIndexOrThrow(columnName))
        }

        fun getBlob(cursor: Cursor, columnName: String): ByteArray? {
            return cursor.getBlob(cursor.getColumnIndexOrThrow(columnName))
        }

        fun getIntArray(cursor: Cursor, columnName: String): IntArray {
            val idsString = getString(cursor, columnName)
            // Null or empty text gives an empty array, not one holding a single empty entry.
            if (idsString == null || idsString.isEmpty()) {
                return IntArray(0)
            }
            val idsArray = idsString.split(",".toRegex()).toTypedArray()
            val ids = IntArray(idsArray.size)
            for (idx in idsArray.indices) {
                try {
                    // Parsing is all-or-nothing: "1,2,3" gives [1, 2, 3], but "1, 2" fails on " 2"
                    // because parseInt rejects the space, and the whole result becomes empty.
                    ids[idx] = Integer.parseInt(idsArray[idx])
                } catch (e: NumberFormatException) {
                    return IntArray(0)
                }

            }
            return ids
        }

        /**
         * Follows the same rules as getIntArray but returns a list; one bad element also discards
         * the ids already parsed.
         */
        fun getIntList(cursor: Cursor, column: String): List<Int> {
            val ids = ArrayList<Int>()
            val idsString = getString(cursor, column)
            if (idsString != null && !idsString.isEmpty()) {
                val idsArray = idsString.split(",".toRegex()).toTypedArray()
                for (id in idsArray) {
                    try {
                        ids.add(Integer.parseInt(id))
                    } catch (e: NumberFormatException) {
                        return ArrayList()
                    }

                }
            }
            return ids
        }

        fun getStringList(cursor: Cursor, column: String): List<String> {
            val strings = ArrayList<String>()
            val idsString = getString(cursor, column)
            if (idsString != null && !idsString.isEmpty()) {
                // Entries are kept as they are, with no trimming, and empty pieces stay: "a,,b"
                // yields "a", "", "b".
                val stringSet = idsString.split(",".toRegex()).toTypedArray()
                Collections.addAll(strings, *stringSet)
            }
            return strings
        }
    }
}
