/*
 * Converts ClubMemberJsonRequestBody to and from a JSON object with Moshi, mapping each of its 23
 * properties to a JSON key. fromJson matches keys against the options table and stores each value
 * in its own local variable. It also clears one bit of mask0 for each key it sees, and the final
 * mask decides whether the plain constructor or the Kotlin defaults constructor builds the result.
 * The defaults constructor is found once by reflection and cached in constructorRef. toJson writes
 * the same keys in the same order through the three shared value adapters.
 */
package velrato.android.common.domain.api.clubmember.requestbody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ClubMemberJsonRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClubMemberJsonRequestBody>() {
    /**
     * The order of these names is the contract for fromJson: selectName returns the position of
     * the matched key, so key n goes to when-branch n and clears bit n of mask0. Reordering or
     * inserting a name means renumbering those branches, their masks and the all-present constant
     * 0xFF800000 together. Note that ownMemberId is stored under club_member_id, a key not derived
     * from the property name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstname", "lastname",
            "timestamp_edit", "email", "gender", "birthday", "phone", "mobile", "zip", "street",
            "street_extra", "place", "country", "ba_owner", "ba_number", "ba_place", "ba_bic_code",
            "lang", "picture", "is_pro", "pro_start", "pro_end", "club_member_id")

    /**
     * One adapter instance serves every String property. The third argument is a name Moshi uses
     * for diagnostics, not a JSON key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "firstName")

    /**
     * A boxed Long is requested through javaObjectType so that JSON null maps to Kotlin null. This
     * adapter is shared by timestampEdit, proStart and proEnd.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "timestampEdit")

    /**
     * A boxed Boolean adapter, used only for the nullable isPro flag.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isPro")

    /**
     * Filled lazily by the first fromJson call that needs the defaults constructor. Volatile makes
     * a stored reference visible to other threads, and two racing first calls may each do the
     * lookup and both store an equivalent Constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ClubMemberJsonRequestBody>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ClubMemberJsonRequestBody").append(')')
    }

    /**
     * Unknown keys are skipped, and a repeated key keeps its last value. An explicit JSON null
     * still counts as present, so it replaces the constructor default with null. Example:
     * {"firstname":"A","is_pro":true} clears bits 0 and 19, leaving mask0 = 0xFFF7FFFE. That is
     * not 0xFF800000, so the defaults constructor runs and the other 21 properties take their
     * declared defaults.
     */
    override fun fromJson(reader: JsonReader): ClubMemberJsonRequestBody {
        var firstName: String? = null
        var lastName: String? = null
        var timestampEdit: Long? = null
        var email: String? = null
        var gender: String? = null
        var birthday: String? = null
        var phone: String? = null
        var mobile: String? = null
        var zip: String? = null
        var street: String? = null
        var streetExtra: String? = null
        var place: String? = null
        var country: String? = null
        var baOwner: String? = null
        var baNumber: String? = null
        var baPlace: String? = null
        var baBicCode: String? = null
        var lang: String? = null
        var picture: String? = null
        var isPro: Boolean? = null
        var proStart: Long? = null
        var proEnd: Long? = null
        var ownMemberId: String? = null
        // Starts with all bits set. A set bit among the low 23 means that property was absent and
        // should take its default. Bits 23 to 31 never change.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1, so the name is still pending. Both the name and its
                    // value must be consumed so the reader ends up at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    // Each branch clears only its own bit, here bit 0; branch n uses the mask with
                    // bit n cleared.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    timestampEdit = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    birthday = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    mobile = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    zip = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    street = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    streetExtra = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    place = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    baOwner = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    baNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                15 -> {
                    baPlace = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }
                16 -> {
                    baBicCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }
                17 -> {
                    lang = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }
                18 -> {
                    picture = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }
                19 -> {
                    isPro = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFF7FFFF.toInt()
                }
                20 -> {
                    proStart = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFEFFFFF.toInt()
                }
                21 -> {
                    proEnd = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFDFFFFF.toInt()
                }
                22 -> {
                    ownMemberId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFBFFFFF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFF800000 is mask0 with all 23 low bits cleared, which means every key appeared. In
        // that case the ordinary constructor can be called without reflection.
        return if (mask0 == 0xFF800000.toInt()) {
            // All parameters of the primary constructor are provided
            ClubMemberJsonRequestBody(
                firstName = firstName,
                lastName = lastName,
                timestampEdit = timestampEdit,
                email = email,
                gender = gender,
                birthday = birthday,
                phone = phone,
                mobile = mobile,
                zip = zip,
                street = street,
                streetExtra = streetExtra,
                place = place,
                country = country,
                baOwner = baOwner,
                baNumber = baNumber,
                baPlace = baPlace,
                baBicCode = baBicCode,
                lang = lang,
                picture = picture,
                isPro = isPro,
                proStart = proStart,
                proEnd = proEnd,
                ownMemberId = ownMemberId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (missing parameters use their defaults)
            var localConstructor: Constructor<ClubMemberJsonRequestBody>? = this.constructorRef
            // Only the first call that reaches this path pays for the reflective lookup; later
            // calls reuse the cached constructor.
            if (localConstructor == null) {
                // This parameter list must match the class's defaults constructor exactly: the 23
                // property types in declaration order, then the Int mask and the
                // DefaultConstructorMarker. If it stops matching, getDeclaredConstructor throws
                // NoSuchMethodException. Any change to the class's constructor parameters must be
                // mirrored both here and in newInstance.
                localConstructor = ClubMemberJsonRequestBody::class.java.getDeclaredConstructor(
                        String::class.java, // firstName
                        String::class.java, // lastName
                        Long::class.javaObjectType, // timestampEdit
                        String::class.java, // email
                        String::class.java, // gender
                        String::class.java, // birthday
                        String::class.java, // phone
                        String::class.java, // mobile
                        String::class.java, // zip
                        String::class.java, // street
                        String::class.java, // streetExtra
                        String::class.java, // place
                        String::class.java, // country
                        String::class.java, // baOwner
                        String::class.java, // baNumber
                        String::class.java, // baPlace
                        String::class.java, // baBicCode
                        String::class.java, // lang
                        String::class.java, // picture
                        Boolean::class.javaObjectType, // isPro
                        Long::class.javaObjectType, // proStart
                        Long::class.javaObjectType, // proEnd
                        String::class.java, // ownMemberId
                        Int::class.javaPrimitiveType, // mask0
                        DefaultConstructorMarker::class.java)
                this.constructorRef = localConstructor
            }
            // Arguments are positional and must follow the same order as the lookup. mask0 tells
            // the constructor which passed values to ignore in favour of defaults, and the marker
            // argument is always null.
            localConstructor.newInstance(
                firstName,// 0
                lastName,// 1
                timestampEdit,// 2
                email,// 3
                gender,// 4
                birthday,// 5
                phone,// 6
                mobile,// 7
                zip,// 8
                street,// 9
                streetExtra,// 10
                place,// 11
                country,// 12
                baOwner,// 13
                baNumber,// 14
                baPlace,// 15
                baBicCode,// 16
                lang,// 17
                picture,// 18
                isPro,// 19
                proStart,// 20
                proEnd,// 21
                ownMemberId,// 22
                mask0,         // mask 0
                null           // DefaultConstructorMarker
            )
        }
    }

    /**
     * Null input fails fast; wrapping this adapter with nullSafe() writes JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: ClubMemberJsonRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // A key is written for every property, including null ones. Whether a null value appears
        // as JSON null or its key is dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("firstname")
        nullableStringAdapter.toJson(writer, value_.firstName)

        writer.name("lastname")
        nullableStringAdapter.toJson(writer, value_.lastName)

        writer.name("timestamp_edit")
        nullableLongAdapter.toJson(writer, value_.timestampEdit)

        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)

        writer.name("gender")
        nullableStringAdapter.toJson(writer, value_.gender)

        writer.name("birthday")
        nullableStringAdapter.toJson(writer, value_.birthday)

        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)

        writer.name("mobile")
        nullableStringAdapter.toJson(writer, value_.mobile)

        writer.name("zip")
        nullableStringAdapter.toJson(writer, value_.zip)

        writer.name("street")
        nullableStringAdapter.toJson(writer, value_.street)

        writer.name("street_extra")
        nullableStringAdapter.toJson(writer, value_.streetExtra)

        writer.name("place")
        nullableStringAdapter.toJson(writer, value_.place)

        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)

        writer.name("ba_owner")
        nullableStringAdapter.toJson(writer, value_.baOwner)

        writer.name("ba_number")
        nullableStringAdapter.toJson(writer, value_.baNumber)

        writer.name("ba_place")
        nullableStringAdapter.toJson(writer, value_.baPlace)

        writer.name("ba_bic_code")
        nullableStringAdapter.toJson(writer, value_.baBicCode)

        writer.name("lang")
        nullableStringAdapter.toJson(writer, value_.lang)

        writer.name("picture")
        nullableStringAdapter.toJson(writer, value_.picture)

        writer.name("is_pro")
        nullableBooleanAdapter.toJson(writer, value_.isPro)

        writer.name("pro_start")
        nullableLongAdapter.toJson(writer, value_.proStart)

        writer.name("pro_end")
        nullableLongAdapter.toJson(writer, value_.proEnd)

        // The property ownMemberId is written under club_member_id, the same key fromJson reads it
        // from.
        writer.name("club_member_id")
        nullableStringAdapter.toJson(writer, value_.ownMemberId)

        writer.endObject()
    }
}
