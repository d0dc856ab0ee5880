/*
 * Converts UserJsonModel to and from JSON with a streaming Jackson parser and generator. parse
 * checks that the input starts an object. For each key it moves onto the value and hands both to
 * parseField, which matches the key against a fixed, alphabetical chain of names and stores the
 * converted value on the model. serialize writes the same keys back in the same alphabetical
 * order: numbers and booleans every time, and strings and lists only when non-null. The nested
 * member list is handed in both directions to a shared mapper for UserClubMemberJsonModel.
 */
package velrato.android.common.domain.api.user.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import java.util.ArrayList

class `UserJsonModel$$JsonObjectMapper` : JsonMapper<UserJsonModel>() {

    companion object {
        /**
         * Looked up once through LoganSquare and shared by every instance of this mapper; used for
         * each element of member_ids when parsing and serializing.
         */
        private val userClubMemberMapper: JsonMapper<UserClubMemberJsonModel> = LoganSquare.mapperFor(UserClubMemberJsonModel::class.java)
    }

    override fun parse(parser: JsonParser): UserJsonModel? {
        val obj: UserJsonModel = UserJsonModel()

        // A fresh parser has no current token yet, so it is advanced once. A parser already
        // positioned on a value, as when called from an enclosing mapper, is left where it is.
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }

        // Anything other than an object, for example a bare number or an array, is skipped as a
        // whole and the caller gets null instead of a model. skipChildren passes over an array's
        // contents and does nothing for a scalar.
        if (parser.getCurrentToken() !== JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Each pass reads one key. nextToken lands on the field name and the second nextToken
        // moves onto its value, so parseField always starts positioned on the value.
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName: String? = parser.getCurrentName()
            parser.nextToken()

            parseField(obj, fieldName, parser)
            // A key with no matching branch leaves the parser on the start of its value; if that
            // value is an object or array, skipChildren jumps to its end so the next nextToken
            // reads the following key. Handled array fields already stand on END_ARRAY, where this
            // call does nothing.
            parser.skipChildren()
        }
        return obj
    }

    /**
     * Keys are compared exactly and case-sensitively, and an unknown key changes nothing. Scalar
     * fields use Jackson's getValueAs* conversions, so a JSON null becomes 0, 0.0, false or null
     * instead of leaving the previous value.
     */
    override fun parseField(obj: UserJsonModel, fieldName: String?, parser: JsonParser) {
        if ("activated".equals(fieldName)) {
            obj.activated = parser.getValueAsInt()
        } else if ("admin_club_ids".equals(fieldName)) {
            // Only a real array is read; any other token, including JSON null, sets the list to an
            // empty one. Inside the array a JSON null is kept as a null entry, so [4, null, 7]
            // becomes a three-element list. club_ids, coach_club_ids and employee_club_ids follow
            // the same steps.
            if (parser.getCurrentToken() === JsonToken.START_ARRAY) {
                val list: MutableList<Int?> = ArrayList<Int?>()
                while (parser.nextToken() !== JsonToken.END_ARRAY) {
                    var item: Int? = null
                    if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) {
                        item = parser.getValueAsInt()
                    }
                    list.add(item)
                }
                obj.admin_club_ids = list
            } else {
                obj.admin_club_ids = emptyList()
            }
        } else if ("birthday".equals(fieldName)) {
            obj.birthday = parser.getValueAsString(null)
        } else if ("city".equals(fieldName)) {
            obj.city = parser.getValueAsString(null)
        } else if ("club_ids".equals(fieldName)) {
            if (parser.getCurrentToken() === JsonToken.START_ARRAY) {
                val list: MutableList<Int?> = ArrayList<Int?>()
                while (parser.nextToken() !== JsonToken.END_ARRAY) {
                    var item: Int? = null
                    if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) {
                        item = parser.getValueAsInt()
                    }
                    list.add(item)
                }
                obj.club_ids = list
            } else {
                obj.club_ids = emptyList()
            }
        } else if ("coach_club_ids".equals(fieldName)) {
            if (parser.getCurrentToken() === JsonToken.START_ARRAY) {
                val list: MutableList<Int?> = ArrayList<Int?>()
                while (parser.nextToken() !== JsonToken.END_ARRAY) {
                    var item: Int? = null
                    if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) {
                        item = parser.getValueAsInt()
                    }
                    list.add(item)
                }
                obj.coach_club_ids = list
            } else {
                obj.coach_club_ids = emptyList()
            }
        } else if ("content_language".equals(fieldName)) {
            obj.content_language = parser.getValueAsString(null)
        } else if ("country".equals(fieldName)) {
            obj.country = parser.getValueAsString(null)
        } else if ("cover_photo".equals(fieldName)) {
            obj.cover_photo = parser.getValueAsString(null)
        } else if ("email".equals(fieldName)) {
            obj.email = parser.getValueAsString(null)
        } else if ("employee_club_ids".equals(fieldName)) {
            if (parser.getCurrentToken() === JsonToken.START_ARRAY) {
                val list: MutableList<Int?> = ArrayList<Int?>()
                while (parser.nextToken() !== JsonToken.END_ARRAY) {
                    var item: Int? = null
                    if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) {
                        item = parser.getValueAsInt()
                    }
                    list.add(item)
                }
                obj.employee_club_ids = list
            } else {
                obj.employee_club_ids = emptyList()
            }
        } else if ("firstname".equals(fieldName)) {
            obj.firstname = parser.getValueAsString(null)
        } else if ("fitness_points".equals(fieldName)) {
            obj.fitness_points = parser.getValueAsLong()
        } else if ("gender".equals(fieldName)) {
            obj.gender = parser.getValueAsString(null)
        } else if ("has_coach".equals(fieldName)) {
            obj.has_coach = parser.getValueAsBoolean()
        } else if ("id".equals(fieldName)) {
            obj.id = parser.getValueAsLong()
        } else if ("language".equals(fieldName)) {
            obj.language = parser.getValueAsString(null)
        } else if ("lastname".equals(fieldName)) {
            obj.lastname = parser.getValueAsString(null)
        } else if ("length".equals(fieldName)) {
            // The value is read as a double and narrowed to Float, so digits beyond about seven
            // significant places are lost; 180.123456789 is stored as roughly 180.12346.
            obj.length = parser.getValueAsDouble().toFloat()
        } else if ("length_unit".equals(fieldName)) {
            obj.length_unit = parser.getValueAsString(null)
        } else if ("member_ids".equals(fieldName)) {
            if (parser.getCurrentToken() === JsonToken.START_ARRAY) {
                val list: MutableList<UserClubMemberJsonModel?> = ArrayList<UserClubMemberJsonModel?>()
                while (parser.nextToken() !== JsonToken.END_ARRAY) {
                    // Each element is parsed by the shared member mapper starting on that
                    // element's own token. Whatever it returns is added unchecked, so the list has
                    // one entry per array element.
                    list.add(userClubMemberMapper.parse(parser))
                }
                obj.member_ids = list
            } else {
                obj.member_ids = emptyList()
            }
        } else if ("nr_followers".equals(fieldName)) {
            obj.nr_followers = parser.getValueAsInt()
        } else if ("nr_following".equals(fieldName)) {
            obj.nr_following = parser.getValueAsInt()
        } else if ("nr_likes".equals(fieldName)) {
            obj.nr_likes = parser.getValueAsInt()
        } else if ("originates_from_virtuagym".equals(fieldName)) {
            obj.originates_from_virtuagym = parser.getValueAsBoolean()
        } else if ("pro".equals(fieldName)) {
            obj.pro = parser.getValueAsInt()
        } else if ("selected_bodymetrics".equals(fieldName)) {
            if (parser.getCurrentToken() === JsonToken.START_ARRAY) {
                val list: MutableList<String?> = ArrayList<String?>()
                while (parser.nextToken() !== JsonToken.END_ARRAY) {
                    // No explicit null check is needed here: getValueAsString(null) already yields
                    // null for a JSON null, and numbers or booleans come back as their text, e.g.
                    // 5 becomes "5".
                    val item: String? = parser.getValueAsString(null)
                    list.add(item)
                }
                obj.selected_bodymetrics = list
            } else {
                obj.selected_bodymetrics = emptyList()
            }
        } else if ("timestamp_edit".equals(fieldName)) {
            obj.timestamp_edit = parser.getValueAsLong()
        } else if ("timezone".equals(fieldName)) {
            obj.timezone = parser.getValueAsString(null)
        } else if ("total_kcal".equals(fieldName)) {
            obj.total_kcal = parser.getValueAsLong()
        } else if ("total_km".equals(fieldName)) {
            obj.total_km = parser.getValueAsLong()
        } else if ("total_min".equals(fieldName)) {
            obj.total_min = parser.getValueAsLong()
        } else if ("user_avatar".equals(fieldName)) {
            obj.user_avatar = parser.getValueAsString(null)
        } else if ("username".equals(fieldName)) {
            obj.username = parser.getValueAsString(null)
        } else if ("username_url".equals(fieldName)) {
            obj.username_url = parser.getValueAsString(null)
        } else if ("weight".equals(fieldName)) {
            obj.weight = parser.getValueAsDouble().toFloat()
        } else if ("weight_unit".equals(fieldName)) {
            obj.weight_unit = parser.getValueAsString(null)
        }
    }

    /**
     * obj is declared nullable but dereferenced with !!, so a null model throws
     * NullPointerException; if writeStartAndEnd is true, the opening brace has already been
     * written by then. With writeStartAndEnd false only the fields are emitted, so a caller can
     * place them inside an object it opened itself.
     */
    override fun serialize(obj: UserJsonModel?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // Numeric and boolean fields are always written. A model parsed from JSON that lacked them
        // therefore emits their defaults, e.g. "activated": 0.
        jsonGenerator.writeNumberField("activated", obj!!.activated)
        if (obj.admin_club_ids != null) {
            val list = obj.admin_club_ids
            // writeListField receives the key and the list, and the items it returns are written
            // one by one. The array is then closed here with writeEndArray, so the two calls must
            // stay paired. Null entries are dropped, so a list parsed from [4, null, 7] is written
            // as [4, 7].
            for (_item in ActivityDefinitionUtils.writeListField(jsonGenerator, "admin_club_ids", list)) {
                if (_item != null) {
                    jsonGenerator.writeNumber(_item)
                }
            }
            jsonGenerator.writeEndArray()
        }

        // String fields are left out entirely when null rather than written as JSON null, so
        // parsing the output leaves that field at its default.
        if (obj.birthday != null) {
            jsonGenerator.writeStringField("birthday", obj.birthday)
        }

        if (obj.city != null) {
            jsonGenerator.writeStringField("city", obj.city)
        }

        if (obj.club_ids != null) {
            val list = obj.club_ids
            for (_item in ActivityDefinitionUtils.writeListField(jsonGenerator, "club_ids", list)) {
                if (_item != null) {
                    jsonGenerator.writeNumber(_item)
                }
            }
            jsonGenerator.writeEndArray()
        }

        if (obj.coach_club_ids != null) {
            val list = obj.coach_club_ids
            for (_item in ActivityDefinitionUtils.writeListField(jsonGenerator, "coach_club_ids", list)) {
                if (_item != null) {
                    jsonGenerator.writeNumber(_item)
                }
            }
            jsonGenerator.writeEndArray()
        }

        if (obj.content_language != null) {
            jsonGenerator.writeStringField("content_language", obj.content_language)
        }

        if (obj.country != null) {
            jsonGenerator.writeStringField("country", obj.country)
        }

        if (obj.cover_photo != null) {
            jsonGenerator.writeStringField("cover_photo", obj.cover_photo)
        }

        if (obj.email != null) {
            jsonGenerator.writeStringField("email", obj.email)
        }

        if (obj.employee_club_ids != null) {
            val list = obj.employee_club_ids
            for (_item in ActivityDefinitionUtils.writeListField(jsonGenerator, "employee_club_ids", list)) {
                if (_item != null) {
                    jsonGenerator.writeNumber(_item)
                }
            }
            jsonGenerator.writeEndArray()
        }

        if (obj.firstname != null) {
            jsonGenerator.writeStringField("firstname", obj.firstname)
        }

        jsonGenerator.writeNumberField("fitness_points", obj.fitness_points)
        if (obj.gender != null) {
            jsonGenerator.writeStringField("gender", obj.gender)
        }

        jsonGenerator.writeBooleanField("has_coach", obj.has_coach)
        jsonGenerator.writeNumberField("id", obj.id)
        if (obj.language != null) {
            jsonGenerator.writeStringField("language", obj.language)
        }

        if (obj.lastname != null) {
            jsonGenerator.writeStringField("lastname", obj.lastname)
        }

        jsonGenerator.writeNumberField("length", obj.length)
        if (obj.length_unit != null) {
            jsonGenerator.writeStringField("length_unit", obj.length_unit)
        }

        if (obj.member_ids != null) {
            val list = obj.member_ids
            for (_item in ActivityDefinitionUtils.writeListField(jsonGenerator, "member_ids", list)) {
                if (_item != null) {
                    // Each member is written as a complete object, braces included, because true
                    // is passed to the nested mapper.
                    userClubMemberMapper.serialize(_item, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }

        jsonGenerator.writeNumberField("nr_followers", obj.nr_followers)
        jsonGenerator.writeNumberField("nr_following", obj.nr_following)
        jsonGenerator.writeNumberField("nr_likes", obj.nr_likes)
        jsonGenerator.writeBooleanField("originates_from_virtuagym", obj.originates_from_virtuagym)
        jsonGenerator.writeNumberField("pro", obj.pro)
        if (obj.selected_bodymetrics != null) {
            val list = obj.selected_bodymetrics
            for (_item in ActivityDefinitionUtils.writeListField(jsonGenerator, "selected_bodymetrics", list)) {
                if (_item != null) {
                    jsonGenerator.writeString(_item)
                }
            }
            jsonGenerator.writeEndArray()
        }

        jsonGenerator.writeNumberField("timestamp_edit", obj.timestamp_edit)
        if (obj.timezone != null) {
            jsonGenerator.writeStringField("timezone", obj.timezone)
        }

        jsonGenerator.writeNumberField("total_kcal", obj.total_kcal)
        jsonGenerator.writeNumberField("total_km", obj.total_km)
        jsonGenerator.writeNumberField("total_min", obj.total_min)
        if (obj.user_avatar != null) {
            jsonGenerator.writeStringField("user_avatar", obj.user_avatar)
        }

        if (obj.username != null) {
            jsonGenerator.writeStringField("username", obj.username)
        }

        if (obj.username_url != null) {
            jsonGenerator.writeStringField("username_url", obj.username_url)
        }

        jsonGenerator.writeNumberField("weight", obj.weight)
        if (obj.weight_unit != null) {
            jsonGenerator.writeStringField("weight_unit", obj.weight_unit)
        }

        // Closes the object only when this call opened it, matching the check at the start.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
