/*
 * Parses a JSON activity definition with the generated object mapper through a Jackson parser,
 * then serializes the model back into a string. It checks that the reps and rest_sets arrays keep
 * their null middle entry.
 */
package velrato.android.activity_core.domain.api.activitydefinition.jsonmodel

import com.fasterxml.jackson.core.JsonFactory
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.StringWriter

/** An activity definition read from the server's JSON is written back with its sets in place. */
class ActivityDefinitionJsonModelMapperTest {

    @Test
    fun `a null rep is written back in its place`() {
        val mapper = `ActivityDefinitionJsonModel$$JsonObjectMapper`()
        val model = mapper.parse(JsonFactory().createParser("""{"id":5,"reps":[10,null,8],"rest_sets":[60,null,30]}"""))!!
        val out = StringWriter()
        // Closing the generator with use flushes it into the writer before the assertions read it.
        JsonFactory().createGenerator(out).use { mapper.serialize(model, it, true) }
        // The output doubles as the assertion message, so a failure shows the whole JSON.
        assertTrue(out.toString(), out.toString().contains(""""reps":[10,null,8]"""))
        assertTrue(out.toString(), out.toString().contains(""""rest_sets":[60,null,30]"""))
    }
}
