/*
 * A Moshi adapter that reads and writes PaginationStatusJsonModel by JSON field name. fromJson
 * records in a bit mask which defaulted fields appeared. When all of them did, it calls the
 * primary constructor directly. Otherwise it calls the Kotlin synthetic defaults constructor,
 * which is found by reflection on first use and cached. toJson writes both fields in a fixed
 * order.
 */
package velrato.android.common.data.api.pagination

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaginationStatusJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<PaginationStatusJsonModel>() {
    /**
     * The index order must match the when branches in fromJson: 0 is next_page and 1 is
     * results_remaining.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("next_page", "results_remaining")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "next_page")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "results_remaining")

    @Volatile
    private var constructorRef: Constructor<PaginationStatusJsonModel>? = null

    override fun fromJson(reader: JsonReader): PaginationStatusJsonModel {
        reader.beginObject()
        var next_page: String? = null
        var results_remaining: Int? = null
        // All bits start set. Bit 0x2 stands for results_remaining, the only parameter with a
        // default, and it is cleared once that key is read. next_page has no bit, so a missing
        // next_page simply stays null.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> next_page = stringAdapter.fromJson(reader)
                1 -> {
                    results_remaining = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // JSON do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // every optional field was read, so no defaults are needed
        if (mask0 == -3) {
            return PaginationStatusJsonModel(next_page, results_remaining)
        }
        val localConstructorRef = constructorRef
        // The defaults constructor takes the two fields, the mask and a marker; a set bit makes it
        // use the default, so results_remaining becomes null. The constructor is cached in a
        // volatile field, so the lookup runs once. Concurrent first calls may each look it up, and
        // they find the same constructor.
        return if (localConstructorRef == null) {
            val localConstructor: Constructor<PaginationStatusJsonModel> =
                PaginationStatusJsonModel::class.java.getDeclaredConstructor(String::class.java, java.lang.Integer::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            localConstructor.newInstance(next_page, results_remaining, mask0, null)
        } else {
            localConstructorRef.newInstance(next_page, results_remaining, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PaginationStatusJsonModel?) {
        // A null model is rejected here; writing a nullable model needs the adapter wrapped with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are always written. Whether a null value shows up in the output depends on
        // the writer's serializeNulls setting.
        writer.name("next_page")
        stringAdapter.toJson(writer, value.next_page)
        writer.name("results_remaining")
        nullableIntAdapter.toJson(writer, value.results_remaining)
        writer.endObject()
    }

    override fun toString(): String {
        // 47 is only the builder's initial capacity.
        return buildString(47) {
            append("GeneratedJsonAdapter(")
            append("PaginationStatusJsonModel")
            append(')')
        }
    }
}
