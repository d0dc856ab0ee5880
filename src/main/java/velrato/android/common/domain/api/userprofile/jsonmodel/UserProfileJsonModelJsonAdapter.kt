/*
 * Converts user profile JSON objects to and from UserProfileJsonModel with Moshi. Reading matches
 * each key against a fixed option table and decodes its value with one of four shared adapters. It
 * also records which keys were seen in a bit mask. If all 19 keys were present, the primary
 * constructor is called; otherwise a reflectively looked-up defaults constructor is called, and it
 * is cached in constructorRef after first use. Writing emits all 19 keys in the same fixed order.
 */
package velrato.android.common.domain.api.userprofile.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Takes one Moshi instance and builds its four value adapters once, so each fromJson or toJson
 * call reuses them.
 */
public class UserProfileJsonModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserProfileJsonModel>() {
  /**
   * The position of each name here is the index that selectName returns, and that index also picks
   * the mask bit (1 shl index). Reordering or inserting a name would therefore shift both the when
   * branches and the mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "is_online",
      "user_displayname", "user_avatar", "cover_photo", "pro", "gender", "nr_likes",
      "privacy_contact", "country", "city", "total_kcal", "total_min", "total_km",
      "fitness_points", "user_liked", "user_following", "nr_following", "nr_followers")

  /**
   * One primitive Int adapter is shared by all five Int properties; it yields a null only for a
   * JSON null, which the callers reject.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "userId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "online")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userDisplayName")

  /**
   * Boxed Long adapter, so a JSON null comes back as null and is stored as is; this is why the
   * four totals are the only properties that accept null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "totalKcal")

  @Volatile
  private var constructorRef: Constructor<UserProfileJsonModel>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UserProfileJsonModel").append(')') }

  override fun fromJson(reader: JsonReader): UserProfileJsonModel {
    // These starting values are placeholders only: a missing property keeps its mask bit set, so
    // the defaults constructor uses the model's default instead of this value.
    var userId: Int? = 0
    // Starts with every bit set; each key that is read clears its own bit, so after the loop a set
    // bit in the low 19 means that property was absent.
    var mask0 = -1
    var online: Boolean? = false
    var userDisplayName: String? = null
    var userAvatar: String? = null
    var coverPhoto: String? = null
    var pro: Int? = 0
    var gender: String? = null
    var nrLikes: Int? = 0
    var privacyContact: Boolean? = false
    var country: String? = null
    var city: String? = null
    var totalKcal: Long? = null
    var totalMin: Long? = null
    var totalKm: Long? = null
    var fitnessPoints: Long? = null
    var userLiked: Boolean? = false
    var userFollowing: Boolean? = false
    var nrFollowing: Int? = 0
    var nrFollowers: Int? = 0
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a known name in options, or -1 for a name not in the
      // table.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are consumed and dropped, so extra fields from the
          // server do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-null property throws with both the Kotlin and JSON names; a key
          // that repeats simply overwrites the earlier value.
          userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
              reader)
          // 0x00000001.inv() has every bit set except bit 0, so the AND clears only the user_id
          // bit and leaves the others as they were.
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          online = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("online", "is_online",
              reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          userDisplayName = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("userDisplayName", "user_displayname", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          userAvatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userAvatar",
              "user_avatar", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          coverPhoto = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverPhoto",
              "cover_photo", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          pro = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pro", "pro", reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          gender = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender",
              reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          nrLikes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nrLikes", "nr_likes",
              reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          privacyContact = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("privacyContact", "privacy_contact", reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country", "country",
              reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city", reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          // Null is a valid result here, yet the bit is still cleared, so an explicit null
          // overrides the model's default rather than falling back to it.
          totalKcal = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
          totalMin = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x00001000.inv()
        }
        13 -> {
          totalKm = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x00002000.inv()
        }
        14 -> {
          fitnessPoints = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x00004000.inv()
        }
        15 -> {
          userLiked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userLiked",
              "user_liked", reader)
          mask0 = mask0 and 0x00008000.inv()
        }
        16 -> {
          userFollowing = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("userFollowing", "user_following", reader)
          mask0 = mask0 and 0x00010000.inv()
        }
        17 -> {
          nrFollowing = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nrFollowing",
              "nr_following", reader)
          mask0 = mask0 and 0x00020000.inv()
        }
        18 -> {
          nrFollowers = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nrFollowers",
              "nr_followers", reader)
          mask0 = mask0 and 0x00040000.inv()
        }
      }
    }
    reader.endObject()
    // The low 19 bits (0x7ffff) are all cleared only when every key was read. Example: if just
    // "country" (index 9) is missing, mask0 equals 0x0007ffff.inv() or 0x200, so the comparison
    // fails and the defaults path runs.
    if (mask0 == 0x0007ffff.inv()) {
      // Every property was present, so the primary constructor can be called directly.
      return UserProfileJsonModel(
        userId = userId as Int,
        online = online as Boolean,
        userDisplayName = userDisplayName as String,
        userAvatar = userAvatar as String,
        coverPhoto = coverPhoto as String,
        pro = pro as Int,
        gender = gender as String,
        nrLikes = nrLikes as Int,
        privacyContact = privacyContact as Boolean,
        country = country as String,
        city = city as String,
        totalKcal = totalKcal,
        totalMin = totalMin,
        totalKm = totalKm,
        fitnessPoints = fitnessPoints,
        userLiked = userLiked as Boolean,
        userFollowing = userFollowing as Boolean,
        nrFollowing = nrFollowing as Int,
        nrFollowers = nrFollowers as Int
      )
    } else {
      // Otherwise go through the synthetic defaults constructor, which fills in the
      // properties that were missing according to the mask.
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      // The lookup is done only when no constructor is cached; two threads racing here may both
      // look it up, and the last write wins.
      if (localConstructor == null) {
        // The parameter types are the 19 property types in declaration order, then an Int for the
        // mask and the default-constructor marker type, and they must match the model's
        // constructor exactly or the lookup throws.
        localConstructor = UserProfileJsonModel::class.java.getDeclaredConstructor(
            Integer.TYPE,
            java.lang.Boolean.TYPE,
            String::class.java,
            String::class.java,
            String::class.java,
            Integer.TYPE,
            String::class.java,
            Integer.TYPE,
            java.lang.Boolean.TYPE,
            String::class.java,
            String::class.java,
            java.lang.Long::class.java,
            java.lang.Long::class.java,
            java.lang.Long::class.java,
            java.lang.Long::class.java,
            java.lang.Boolean.TYPE,
            java.lang.Boolean.TYPE,
            Integer.TYPE,
            Integer.TYPE,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        this.constructorRef = localConstructor
      }
      // The arguments mirror the parameter list: the 19 values, then mask0 so set bits select
      // defaults, then null for the marker; any boxed placeholder is accepted because the
      // constructor ignores it where a bit is set.
      return localConstructor.newInstance(
          userId,
          online,
          userDisplayName,
          userAvatar,
          coverPhoto,
          pro,
          gender,
          nrLikes,
          privacyContact,
          country,
          city,
          totalKcal,
          totalMin,
          totalKm,
          fitnessPoints,
          userLiked,
          userFollowing,
          nrFollowing,
          nrFollowers,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserProfileJsonModel?) {
    // This adapter does not handle a null top-level value itself; callers that need it must wrap
    // the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, including ones that match a default, so a read after a write
    // always takes the primary-constructor path.
    writer.beginObject()
    writer.name("user_id")
    intAdapter.toJson(writer, value_.userId)
    writer.name("is_online")
    booleanAdapter.toJson(writer, value_.online)
    writer.name("user_displayname")
    stringAdapter.toJson(writer, value_.userDisplayName)
    writer.name("user_avatar")
    stringAdapter.toJson(writer, value_.userAvatar)
    writer.name("cover_photo")
    stringAdapter.toJson(writer, value_.coverPhoto)
    writer.name("pro")
    intAdapter.toJson(writer, value_.pro)
    writer.name("gender")
    stringAdapter.toJson(writer, value_.gender)
    writer.name("nr_likes")
    intAdapter.toJson(writer, value_.nrLikes)
    writer.name("privacy_contact")
    booleanAdapter.toJson(writer, value_.privacyContact)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("total_kcal")
    // A null total is passed through to the writer as a JSON null instead of being replaced with a
    // number.
    nullableLongAdapter.toJson(writer, value_.totalKcal)
    writer.name("total_min")
    nullableLongAdapter.toJson(writer, value_.totalMin)
    writer.name("total_km")
    nullableLongAdapter.toJson(writer, value_.totalKm)
    writer.name("fitness_points")
    nullableLongAdapter.toJson(writer, value_.fitnessPoints)
    writer.name("user_liked")
    booleanAdapter.toJson(writer, value_.userLiked)
    writer.name("user_following")
    booleanAdapter.toJson(writer, value_.userFollowing)
    writer.name("nr_following")
    intAdapter.toJson(writer, value_.nrFollowing)
    writer.name("nr_followers")
    intAdapter.toJson(writer, value_.nrFollowers)
    writer.endObject()
  }
}
