/*
 * Base class for data mappers. Its nested interfaces declare conversions between entities and
 * Cursor rows, ContentValues and JSON models. Subclasses also get protected helpers that split a
 * comma-separated string into a list and join a list back into one. Both helpers map null and
 * empty input to null, so an empty list comes back as null, not as an empty list.
 */
package velrato.android.common.data

import android.content.ContentValues
import android.database.Cursor
import android.text.TextUtils
import velrato.android.common.data.api.jsonModel.InvalidJsonModelException
import velrato.android.common.data.api.jsonModel.JsonModel

abstract class Mapper {
    interface CursorMapper<Entity> {
        fun fromCursor(cursor: Cursor): Entity
    }

    interface ContentValuesMapper<Entity> {
        fun toContentValues(entity: Entity): ContentValues
    }

    interface JsonModelMapper<JsonModelType : JsonModel, Entity> {
        /**
         * Declared to throw InvalidJsonModelException when a model cannot be turned into an
         * entity.
         */
        @Throws(InvalidJsonModelException::class)
        fun fromJsonModel(jsonModel: JsonModelType): Entity

        fun fromJsonModels(jsonModels: List<JsonModelType>): List<Entity>
    }

    interface JsonRequestBodyMapper<JsonRequestBodyType, Entity>

    /**
     * Splits on every comma without trimming. For example, "a,,b" gives ["a", "", "b"] and "a,"
     * gives ["a", ""]. An element that contained a comma before joining comes back as two
     * elements.
     */
    protected fun splitCommaSeparated(commaSeparatedList: String?): List<String>? {
        return try {
            if (commaSeparatedList == null || commaSeparatedList.isEmpty()) {
                return null
            }

            val listElements = mutableListOf<String>()
            var listElementCharCounter = ""

            commaSeparatedList.forEach {
                if (it.toString() == ",") {
                    listElements.add(listElementCharCounter)
                    listElementCharCounter = ""
                    return@forEach
                }
                listElementCharCounter = listElementCharCounter.plus(it)
            }

            listElements.add(listElementCharCounter) // The last element is not added as it does not follow with ","

            listElements.toList()
        } catch (e: Exception) {
            null
        }
    }

    protected fun joinCommaSeparated(stringList: List<*>?): String? {
        return if (stringList.isNullOrEmpty()) {
            null
        } else {
            // TextUtils.join uses each element's toString(), so non-String elements are joined as
            // their text.
            TextUtils.join(",", stringList)
        }
    }
}
