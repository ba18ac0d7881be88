/*
 * Converts FoodPlanJsonModel to and from JSON by key position. fromJson starts from a default
 * model and sets one property for each key it recognises. toJson always writes all eighteen keys
 * in the order of options. The index numbers in fromJson's when must match the order of names in
 * options, so adding or moving a key means changing both.
 */
package velrato.android.common.domain.api.foodplan.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [FoodPlanJsonModel]; found by Moshi through @JsonClass(generateAdapter).
 * Absent keys keep the model's defaults, unknown keys are skipped.
 */
class FoodPlanJsonModelJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<FoodPlanJsonModel>() {

    /**
     * selectName returns a name's position in this list, or -1 for a name not listed; the list is
     * built once per adapter instance.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "diet_id", "user_id",
        "pref_weight", "calories", "protein", "fats", "carbs", "daily_need", "start_date",
        "end_date", "workhours", "workdays", "sleeptime", "active_type", "work_type",
        "timestamp_created", "timestamp_edit")

    override fun fromJson(reader: JsonReader): FoodPlanJsonModel {
        val model = FoodPlanJsonModel()
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            // A JSON null for a known key is skipped, so the property keeps its default: null for
            // protein, fats and carbs, an empty string for diet_id, and 0 for the rest.
            if (index != -1 && reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
                continue
            }
            when (index) {
                0 -> model.id = reader.nextLong()
                1 -> model.diet_id = reader.nextString()
                2 -> model.user_id = reader.nextInt()
                // The number is read as a double and narrowed to Float, so digits beyond Float
                // precision are dropped.
                3 -> model.pref_weight = reader.nextDouble().toFloat()
                4 -> model.calories = reader.nextInt()
                5 -> model.protein = reader.nextInt()
                6 -> model.fats = reader.nextInt()
                7 -> model.carbs = reader.nextInt()
                8 -> model.daily_need = reader.nextInt()
                9 -> model.start_date = reader.nextLong()
                10 -> model.end_date = reader.nextLong()
                11 -> model.workhours = reader.nextInt()
                12 -> model.workdays = reader.nextInt()
                13 -> model.sleeptime = reader.nextInt()
                14 -> model.active_type = reader.nextInt()
                15 -> model.work_type = reader.nextInt()
                16 -> model.timestamp_created = reader.nextLong()
                17 -> model.timestamp_edit = reader.nextLong()
                else -> {
                    // A -1 from selectName leaves the unknown name unconsumed, so the name is
                    // skipped first and then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return model
    }

    override fun toJson(writer: JsonWriter, value: FoodPlanJsonModel?) {
        if (value == null) {
            // A null model is refused here rather than written as JSON null.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id").value(value.id)
        writer.name("diet_id").value(value.diet_id)
        // Int properties are widened to Long to use the writer's numeric value call.
        writer.name("user_id").value(value.user_id.toLong())
        writer.name("pref_weight").value(value.pref_weight.toDouble())
        writer.name("calories").value(value.calories.toLong())
        // A null protein, fats or carbs is written as JSON null instead of being left out, so the
        // key is always present.
        writer.name("protein").value(value.protein)
        writer.name("fats").value(value.fats)
        writer.name("carbs").value(value.carbs)
        writer.name("daily_need").value(value.daily_need.toLong())
        writer.name("start_date").value(value.start_date)
        writer.name("end_date").value(value.end_date)
        writer.name("workhours").value(value.workhours.toLong())
        writer.name("workdays").value(value.workdays.toLong())
        writer.name("sleeptime").value(value.sleeptime.toLong())
        writer.name("active_type").value(value.active_type.toLong())
        writer.name("work_type").value(value.work_type.toLong())
        writer.name("timestamp_created").value(value.timestamp_created)
        writer.name("timestamp_edit").value(value.timestamp_edit)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FoodPlanJsonModel)"
}
