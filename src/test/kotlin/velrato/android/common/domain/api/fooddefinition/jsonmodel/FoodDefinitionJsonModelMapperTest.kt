/*
 * Parses food JSON whose meal_products map holds a null value, using the generated object mapper.
 * It then serializes the model back and checks that the null entry survives as a JSON null.
 */
package velrato.android.common.domain.api.fooddefinition.jsonmodel

import com.fasterxml.jackson.core.JsonFactory
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.StringWriter

/** A food definition read from the server's JSON is written back as valid JSON. */
class FoodDefinitionJsonModelMapperTest {

    @Test
    fun `a null meal product is written back as null`() {
        val mapper = `FoodDefinitionJsonModel$$JsonObjectMapper`()
        val model = mapper.parse(JsonFactory().createParser("""{"id":"a1","name":"Soup","barcodes":[],"meal_products":{"7":null}}"""))!!
        val out = StringWriter()
        // use closes the generator, which flushes its output into out before the assertion reads
        // it.
        JsonFactory().createGenerator(out).use { mapper.serialize(model, it, true) }
        assertTrue(out.toString(), out.toString().contains(""""meal_products":{"7":null}"""))
    }
}
