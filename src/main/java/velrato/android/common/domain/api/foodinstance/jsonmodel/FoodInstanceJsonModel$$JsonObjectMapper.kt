/*
 * Reads a FoodInstanceJsonModel from a Jackson token stream and writes one back, field by field.
 * parse starts from a model with every default set and moves onto the object's opening brace. For
 * each field it steps onto the value and hands it to parseField, which sets the matching property.
 * serialize writes the fields in a fixed order and adds the braces only when writeStartAndEnd asks
 * for them, so a caller can also write the fields into an object it has opened itself.
 */
package velrato.android.common.domain.api.foodinstance.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/** Reads and writes a FoodInstanceJsonModel; a value that is no JSON object reads as null. */
class `FoodInstanceJsonModel$$JsonObjectMapper` : JsonMapper<FoodInstanceJsonModel>() {
    override fun parse(parser: JsonParser): FoodInstanceJsonModel? {
        val instance = FoodInstanceJsonModel()
        // A parser that has read nothing yet has no current token, so one step brings it to the
        // first token; a parser already on the object is left where it is.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            // A value that is not an object gives null; if it is an array, its contents are
            // skipped so the parser ends past it.
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // A nested object or array that parseField did not consume is skipped whole, so the
            // next token is again a field name or the closing brace.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: FoodInstanceJsonModel, fieldName: String?, parser: JsonParser) {
        // Names not listed are ignored. client_id is the one field that keeps a JSON null; weight
        // and amount are read as doubles and narrowed to Float.
        when (fieldName) {
            "id" -> instance.id = parser.valueAsLong
            "food_id" -> instance.food_id = parser.valueAsLong
            "date" -> instance.date = parser.valueAsLong
            "eattime" -> instance.eattime = parser.valueAsInt
            "eaten" -> instance.eaten = parser.valueAsBoolean
            "portion_id" -> instance.portion_id = parser.valueAsLong
            "weight" -> instance.weight = parser.valueAsDouble.toFloat()
            "amount" -> instance.amount = parser.valueAsDouble.toFloat()
            "client_id" -> instance.client_id = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.valueAsLong
            "timestamp_edit" -> instance.timestamp_edit = parser.valueAsLong
            "deleted" -> instance.deleted = parser.valueAsInt
        }
    }

    override fun serialize(instance: FoodInstanceJsonModel, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        generator.writeNumberField("id", instance.id)
        generator.writeNumberField("food_id", instance.food_id)
        generator.writeNumberField("date", instance.date)
        generator.writeNumberField("eattime", instance.eattime)
        generator.writeBooleanField("eaten", instance.eaten)
        generator.writeNumberField("portion_id", instance.portion_id)
        generator.writeNumberField("weight", instance.weight)
        generator.writeNumberField("amount", instance.amount)
        // A null client_id is left out, and parse then keeps the model's default of null, so a
        // null value survives a round trip.
        instance.client_id?.let { generator.writeNumberField("client_id", it) }
        generator.writeNumberField("timestamp_edit", instance.timestamp_edit)
        generator.writeNumberField("deleted", instance.deleted)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
