/*
 * Writes food definitions into food_definition with replace-on-conflict, then, for each row
 * written, rewrites its portions and adds its barcodes. init calls initDependencies, which builds
 * the mappers that countItem uses to turn definitions, portions and barcodes into ContentValues.
 * The single-definition constructor also sets forcedLocalId, which overrides the definition's
 * localId before the write. countItem returns the row id from the definition insert as an Int,
 * which is -1 when the insert failed.
 */
package velrato.android.common.domain.db.fooddefinition.operation

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.db.foodinstance.FoodInstanceDataMapper
import velrato.android.common.domain.db.foodportion.FoodPortionDataMapper
import velrato.android.common.domain.model.foodbarcode.FoodBarcode
import velrato.android.common.domain.model.foodbarcode.FoodBarcodeMapper
import velrato.android.common.domain.model.fooddefinition.FoodDefinition
import velrato.android.common.domain.model.fooddefinition.FoodDefinitionMapper
import velrato.android.common.domain.model.foodinstance.FoodInstanceMapper
import velrato.android.common.domain.model.foodportion.FoodPortionMapper
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerDatabaseComponent
import velrato.android.logging.Logger
import java.util.Arrays
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException

class InsertOrUpdateFoodDefinitions(foodDefinitions: List<*>) : AsyncDatabaseListTransaction<Any?>(foodDefinitions) {
    @Inject
    lateinit var foodDefinitionMapper: FoodDefinitionMapper
    @Inject
    lateinit var foodPortionMapper: FoodPortionMapper
    @Inject
    lateinit var foodBarcodeMapper: FoodBarcodeMapper
    /**
     * When non-null it is copied into the definition's localId before each write, so the replace
     * targets that row; only the secondary constructor sets it.
     */
    var forcedLocalId: Long? = null

    /**
     * Runs before any secondary constructor body, so the mappers exist before forcedLocalId is
     * assigned.
     */
    init {
        initDependencies()
    }

    // Builds the database component and wires up the mappers used by this transaction.
    fun initDependencies() {
        // Of this component, only createUserDetails is used below.
        val component = DaggerDatabaseComponent.builder()
                .applicationComponent(CommonInjector.getApplicationComponent())
                .build() as DaggerDatabaseComponent
        // The definition mapper gets its own FoodPortionMapper and the user details it needs to
        // build ContentValues.
        val definitionMapper = FoodDefinitionMapper()
        definitionMapper.foodPortionMapper = FoodPortionMapper()
        definitionMapper.userDetails = component.createUserDetails()
        foodDefinitionMapper = definitionMapper
        foodPortionMapper = FoodPortionMapper()
        foodBarcodeMapper = FoodBarcodeMapper()
        val portionDataMapper = FoodPortionDataMapper()
        val instanceDataMapper = FoodInstanceDataMapper()
        instanceDataMapper.foodInstanceMapper = FoodInstanceMapper()
        portionDataMapper.foodInstanceDataMapper = instanceDataMapper
    }

    /**
     * Wraps one definition in a one-element list; forcedLocalId is set after the primary
     * constructor and init have finished.
     */
    constructor(foodDefinition: FoodDefinition, forcedLocalId: Long?) : this(Arrays.asList(foodDefinition)) {
        this.forcedLocalId = forcedLocalId
    }

    override fun countItem(item: Any?): Int {
        val foodDefinition = item as FoodDefinition
        // Every write stamps the caller's object with the current time.
        foodDefinition.timestampEdit = Timestamp.factory.now()
        forcedLocalId?.let {
            foodDefinition.localId = it
        }
        // CONFLICT_REPLACE removes any row that clashes on a unique key and inserts the new one,
        // returning the new row id or -1 on failure.
        val insertResult = database.insertWithOnConflict(
                "food_definition", null,
                foodDefinitionMapper.toContentValues(foodDefinition), SQLiteDatabase.CONFLICT_REPLACE)

        // Portions and barcodes are only written when a row id above 0 came back; a failed insert
        // returns -1 and skips both.
        if (insertResult > 0L) {
            // Clear the stored portions of this definition, except portion 100, before inserting the new ones.
            if (foodDefinition.portions != null && foodDefinition.portions!!.isNotEmpty()) {
                val foodPortions = foodDefinition.portions
                // For example, stored portions 100, 3 and 7 with incoming 3 and 5: rows 3 and 7
                // are deleted, 100 stays, then 3 and 5 are inserted.
                database.delete(
                        "food_portion",
                        entityIdClause("local_food_id", insertResult) + " AND portion_id != 100",
                        longArgs(insertResult))

                for (foodPortion in foodPortions!!) {
                    // Each portion is pointed at the new row id before mapping, which changes the
                    // caller's portion objects.
                    foodPortion.localFoodId = insertResult

                    database.insertWithOnConflict(
                            "food_portion",
                            null,
                            foodPortionMapper.toContentValues(foodPortion),
                            SQLiteDatabase.CONFLICT_REPLACE)
                }
            }

            // barcodes holds a JSON array string; each element becomes a FoodBarcode tied to this
            // row id, with false as its third argument.
            if (foodDefinition.barcodes != null) {
                // An unparseable array string lands in the outer catch, so no barcodes are written
                // for this definition.
                try {
                    val barcodeStrings = JSONArray(foodDefinition.barcodes)
                    val barcodes = ArrayList<FoodBarcode>()
                    // A bad element stops the loop here, but barcodes parsed before it are still
                    // inserted below.
                    try {
                        for (i in 0 until barcodeStrings.length()) {
                            barcodes.add(FoodBarcode(barcodeStrings.get(i).toString(), insertResult, false))
                        }
                    } catch (e: JSONException) {
                        Logger.recordException(e)
                    }

                    for (barcode in barcodes) {
                        database.insert("food_barcode", null, foodBarcodeMapper.toContentValues(barcode))
                    }
                } catch (e: JSONException) {
                    Logger.recordException(e)
                }
            }
        }
        // Returns the row id for success and -1 for failure, not a count of rows.
        return insertResult.toInt()
    }
}
