/*
 * Builds Diet objects from a JSON object stored as a raw app resource and keyed by diet id.
 * getDietById reads the whole resource into text, picks the entry for the requested id and hands
 * it to parseDiet. parseDiet reads the required keys and maps the type string to a DietType. JSON
 * errors are logged and give null instead of a Diet.
 */
package velrato.android.common.domain.model.foodplan

import velrato.android.common.VelratoAppBase
import velrato.android.logging.Logger
import velrato.android.aldeno.pro.teamwave.R
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import org.json.JSONException
import org.json.JSONObject

class Diet(val dietId: String, name: String, description: String, val type: DietType?, select: String) {

    companion object {
        /**
         * All seven keys, carb, protein, fat, name, description, type and select, must be present;
         * a missing or mistyped key throws JSONException, which is logged and gives null.
         */
        fun parseDiet(jsonDiet: JSONObject, dietId: String): Diet? {
            try {
                val carbs = jsonDiet.getLong("carb")
                val protein = jsonDiet.getLong("protein")
                val fat = jsonDiet.getLong("fat")
                val name = jsonDiet.getString("name")
                val description = jsonDiet.getString("description")
                val type = jsonDiet.getString("type")
                // A type string that matches no DietType key is not an error: the diet is built
                // with a null type.
                var dietType: DietType? = null
                for (currentType in DietType.values()) {
                    if (currentType.key == type) {
                        dietType = currentType
                        break
                    }
                }
                val select = jsonDiet.getString("select")
                return Diet(dietId, name, description, dietType, select)
            } catch (e: JSONException) {
                Logger.recordException(e)
            }

            return null
        }

        fun getDietById(id: String): Diet? {
            val context = VelratoAppBase.instance.applicationContext
            val stream = context.resources.openRawResource(R.raw.diets)
            var diets: String? = null
            val result = StringBuffer()
            try {
                // A newline is appended after each line, so the text keeps its line breaks; the
                // finally block closes the stream even when reading fails.
                val br = BufferedReader(InputStreamReader(stream))
                var line: String? = br.readLine()
                while (line != null) {
                    result.append(line)
                    result.append('\n')
                    line = br.readLine()
                }
                diets = result.toString()
            } catch (e: IOException) {
                Logger.recordException(e)
            } finally {
                try {
                    stream.close()
                } catch (e: IOException) {
                    Logger.recordException(e)
                }

            }
            try {
                // The id must exist in the resource: optJSONObject returns null for an absent key,
                // and json!! then throws NullPointerException, which this catch does not handle.
                val json = JSONObject(diets!!).optJSONObject(id)
                return parseDiet(json!!, id)
            } catch (e: JSONException) {
                Logger.recordException(e)
            }

            return null
        }
    }
}
