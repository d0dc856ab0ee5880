/*
 * Converts SocialUpdateJsonModel to and from JSON objects with Moshi, mapping 29 snake_case keys
 * to the model's properties. Reading walks the object once and sends each recognised key to the
 * adapter for its type. It rejects JSON null for every property except messageId and records in a
 * bitmask which properties were seen. When all 29 were seen, the primary constructor is called
 * directly. Otherwise the Kotlin default-arguments constructor is looked up once by reflection,
 * cached, and given the mask so absent properties take the model's default values. Writing emits
 * every property under the same keys in a fixed order.
 */
package velrato.android.common.domain.api.socialupdate.jsonmodel

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class SocialUpdateJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<SocialUpdateJsonModel>() {
    /**
     * The position of each name here is the case number selectName returns in fromJson. Reordering
     * or inserting a key without renumbering the when branches would feed values into the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("update_id", "user_avatar", "user_id",
            "user_displayname", "nr_comments", "nr_likes", "user_liked", "timestamp", "message",
            "message_id", "order", "comments_allowed", "image", "detail_title", "detail_subtitle",
            "detail_text", "detail_image", "app_link", "highlighted_msg_text",
            "highlighted_msg_app_link", "activity_previews", "comment", "comment_user_id",
            "comment_user_avatar", "comment_user_displayname", "comment_timestamp", "image_width",
            "image_height", "posted_by_employee")

    /**
     * Shared by every non-null Int property, not only updateId. The name argument is only the
     * label Moshi uses in lookup error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "updateId")

    /**
     * Shared by every non-null String property; the name argument is only a label for error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "userAvatar")

    /**
     * Uses the boxed Integer type, so a JSON null for message_id reads as null instead of failing.
     * Only messageId uses this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "messageId")

    /**
     * Shared by commentsAllowed and postedByEmployee.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "commentsAllowed")

    /**
     * Built from a parameterized List type, so Moshi resolves the element adapter for
     * ActivityPreview and reads or writes the whole JSON array.
     */
    private val listOfActivityPreviewAdapter: JsonAdapter<List<ActivityPreview>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ActivityPreview::class.java), emptySet(),
            "activityPreviews")

    @Volatile
    private var constructorRef: Constructor<SocialUpdateJsonModel>? = null

    /**
     * Reads one JSON object into a SocialUpdateJsonModel. Util.unexpectedNull supplies the
     * exception thrown when any property other than messageId holds JSON null. Keys not listed in
     * options are skipped.
     */
    override fun fromJson(reader: JsonReader): SocialUpdateJsonModel {
        // Each cleared bit marks a property present in the JSON; the synthetic constructor
        // fills in defaults for the bits that stay set.
        var mask0 = -1
        // Primitive-backed properties start at 0 or false rather than null. That way, when a key
        // is absent, they can still be unboxed into the default constructor's int and boolean
        // parameters, where the mask tells that constructor to replace them.
        var updateId: Int? = 0
        var userAvatar: String? = null
        var userId: Int? = 0
        var userDisplayname: String? = null
        var nrComments: Int? = 0
        var nrLikes: Int? = 0
        var userLiked: Int? = 0
        var timestamp: Int? = 0
        var message: String? = null
        // Nullable in the model, so it starts as null and a JSON null is kept as is.
        var messageId: Int? = null
        var order: Int? = 0
        var commentsAllowed: Boolean? = false
        var image: String? = null
        var detailTitle: String? = null
        var detailSubtitle: String? = null
        var detailText: String? = null
        var detailImage: String? = null
        var appLink: String? = null
        var highlightedMsgText: String? = null
        var highlightedMsgAppLink: String? = null
        // Starts null; if the key is absent, the null goes to the default constructor with bit 20
        // still set.
        var activityPreviews: List<ActivityPreview>? = null
        var comment: String? = null
        var commentUserId: Int? = 0
        var commentUserAvatar: String? = null
        var commentUserDisplayname: String? = null
        var commentTimestamp: Int? = 0
        var imageWidth: Int? = 0
        var imageHeight: Int? = 0
        var postedByEmployee: Boolean? = false
        // Fails if the next token is not an object. The loop must consume every name-value pair
        // before endObject can close it.
        reader.beginObject()
        while (reader.hasNext()) {
            // Matches the next name against options and returns its index, or -1 when the name is
            // not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, both the name and its value must be consumed to leave
                    // the reader on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    updateId = intAdapter.fromJson(reader)
                    if (updateId == null) {
                        throw Util.unexpectedNull("updateId", "update_id", reader)
                    }
                    // Clears bit 0. Case n clears bit n; for example, case 5 ANDs with 0xffffffdf,
                    // removing 1 shl 5. A repeated key overwrites the earlier value and clears the
                    // same bit again, so the last occurrence wins.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    userAvatar = stringAdapter.fromJson(reader)
                    if (userAvatar == null) {
                        throw Util.unexpectedNull("userAvatar", "user_avatar", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    userId = intAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "user_id", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    userDisplayname = stringAdapter.fromJson(reader)
                    if (userDisplayname == null) {
                        throw Util.unexpectedNull("userDisplayname", "user_displayname", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    nrComments = intAdapter.fromJson(reader)
                    if (nrComments == null) {
                        throw Util.unexpectedNull("nrComments", "nr_comments", reader)
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    nrLikes = intAdapter.fromJson(reader)
                    if (nrLikes == null) {
                        throw Util.unexpectedNull("nrLikes", "nr_likes", reader)
                    }
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    userLiked = intAdapter.fromJson(reader)
                    if (userLiked == null) {
                        throw Util.unexpectedNull("userLiked", "user_liked", reader)
                    }
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    timestamp = intAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    // No null check here: JSON null is a valid value and still counts as present,
                    // so the bit is cleared either way.
                    messageId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    order = intAdapter.fromJson(reader)
                    if (order == null) {
                        throw Util.unexpectedNull("order", "order", reader)
                    }
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    commentsAllowed = booleanAdapter.fromJson(reader)
                    if (commentsAllowed == null) {
                        throw Util.unexpectedNull("commentsAllowed", "comments_allowed", reader)
                    }
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    image = stringAdapter.fromJson(reader)
                    if (image == null) {
                        throw Util.unexpectedNull("image", "image", reader)
                    }
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    detailTitle = stringAdapter.fromJson(reader)
                    if (detailTitle == null) {
                        throw Util.unexpectedNull("detailTitle", "detail_title", reader)
                    }
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    detailSubtitle = stringAdapter.fromJson(reader)
                    if (detailSubtitle == null) {
                        throw Util.unexpectedNull("detailSubtitle", "detail_subtitle", reader)
                    }
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    detailText = stringAdapter.fromJson(reader)
                    if (detailText == null) {
                        throw Util.unexpectedNull("detailText", "detail_text", reader)
                    }
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    detailImage = stringAdapter.fromJson(reader)
                    if (detailImage == null) {
                        throw Util.unexpectedNull("detailImage", "detail_image", reader)
                    }
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    appLink = stringAdapter.fromJson(reader)
                    if (appLink == null) {
                        throw Util.unexpectedNull("appLink", "app_link", reader)
                    }
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    highlightedMsgText = stringAdapter.fromJson(reader)
                    if (highlightedMsgText == null) {
                        throw Util.unexpectedNull("highlightedMsgText", "highlighted_msg_text", reader)
                    }
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    highlightedMsgAppLink = stringAdapter.fromJson(reader)
                    if (highlightedMsgAppLink == null) {
                        throw Util.unexpectedNull("highlightedMsgAppLink", "highlighted_msg_app_link", reader)
                    }
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    // An empty JSON array yields an empty list, which passes the null check.
                    activityPreviews = listOfActivityPreviewAdapter.fromJson(reader)
                    if (activityPreviews == null) {
                        throw Util.unexpectedNull("activityPreviews", "activity_previews", reader)
                    }
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    comment = stringAdapter.fromJson(reader)
                    if (comment == null) {
                        throw Util.unexpectedNull("comment", "comment", reader)
                    }
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    commentUserId = intAdapter.fromJson(reader)
                    if (commentUserId == null) {
                        throw Util.unexpectedNull("commentUserId", "comment_user_id", reader)
                    }
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    commentUserAvatar = stringAdapter.fromJson(reader)
                    if (commentUserAvatar == null) {
                        throw Util.unexpectedNull("commentUserAvatar", "comment_user_avatar", reader)
                    }
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    commentUserDisplayname = stringAdapter.fromJson(reader)
                    if (commentUserDisplayname == null) {
                        throw Util.unexpectedNull("commentUserDisplayname", "comment_user_displayname", reader)
                    }
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    commentTimestamp = intAdapter.fromJson(reader)
                    if (commentTimestamp == null) {
                        throw Util.unexpectedNull("commentTimestamp", "comment_timestamp", reader)
                    }
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    imageWidth = intAdapter.fromJson(reader)
                    if (imageWidth == null) {
                        throw Util.unexpectedNull("imageWidth", "image_width", reader)
                    }
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    imageHeight = intAdapter.fromJson(reader)
                    if (imageHeight == null) {
                        throw Util.unexpectedNull("imageHeight", "image_height", reader)
                    }
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    postedByEmployee = booleanAdapter.fromJson(reader)
                    if (postedByEmployee == null) {
                        throw Util.unexpectedNull("postedByEmployee", "posted_by_employee", reader)
                    }
                    mask0 = mask0 and 0xefffffff.toInt()
                }
            }
        }
        // Consumes the closing brace so the reader is positioned after this object for whatever
        // the caller reads next.
        reader.endObject()
        // Bits 0 to 28 belong to the 29 keys, and bits 29 to 31 are never cleared, so seeing every
        // key leaves exactly 0xe0000000. For example, a body missing only image_height keeps bit
        // 27, giving 0xe8000000, and takes the reflective path below.
        if (mask0 == 0xe0000000.toInt()) {
            // Every non-null local was set and null-checked on this path, so the !! operators
            // cannot fail. activityPreviews is handed over as a new mutable list built from the
            // parsed one.
            return SocialUpdateJsonModel(
                    updateId = updateId!!,
                    userAvatar = userAvatar!!,
                    userId = userId!!,
                    userDisplayname = userDisplayname!!,
                    nrComments = nrComments!!,
                    nrLikes = nrLikes!!,
                    userLiked = userLiked!!,
                    timestamp = timestamp!!,
                    message = message!!,
                    messageId = messageId,
                    order = order!!,
                    commentsAllowed = commentsAllowed!!,
                    image = image!!,
                    detailTitle = detailTitle!!,
                    detailSubtitle = detailSubtitle!!,
                    detailText = detailText!!,
                    detailImage = detailImage!!,
                    appLink = appLink!!,
                    highlightedMsgText = highlightedMsgText!!,
                    highlightedMsgAppLink = highlightedMsgAppLink!!,
                    activityPreviews = activityPreviews!!.toMutableList(),
                    comment = comment!!,
                    commentUserId = commentUserId!!,
                    commentUserAvatar = commentUserAvatar!!,
                    commentUserDisplayname = commentUserDisplayname!!,
                    commentTimestamp = commentTimestamp!!,
                    imageWidth = imageWidth!!,
                    imageHeight = imageHeight!!,
                    postedByEmployee = postedByEmployee!!
            )
        } else {
            // Copied to a local so the volatile field is read only once per call.
            val localConstructor: Constructor<SocialUpdateJsonModel>? = this.constructorRef
            return if (localConstructor == null) {
                // The parameter list must match the model's default-arguments constructor. It has
                // the 29 property types in the same order as the arguments below, with
                // Integer.TYPE and Boolean.TYPE for non-null primitives and boxed Integer for
                // messageId, then one int bitmask and the marker type. Any change to the model's
                // properties needs the same change here and in both newInstance calls.
                val constructor = SocialUpdateJsonModel::class.java.getDeclaredConstructor(
                        java.lang.Integer.TYPE, String::class.java, java.lang.Integer.TYPE,
                        String::class.java, java.lang.Integer.TYPE, java.lang.Integer.TYPE,
                        java.lang.Integer.TYPE, java.lang.Integer.TYPE, String::class.java,
                        java.lang.Integer::class.java, java.lang.Integer.TYPE,
                        java.lang.Boolean.TYPE, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java,
                        List::class.java, String::class.java, java.lang.Integer.TYPE,
                        String::class.java, String::class.java, java.lang.Integer.TYPE,
                        java.lang.Integer.TYPE, java.lang.Integer.TYPE, java.lang.Boolean.TYPE,
                        java.lang.Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                // Stored before the call so later reads skip getDeclaredConstructor even if this
                // construction throws.
                this.constructorRef = constructor
                // mask0 fills the bitmask parameter and the trailing null fills the marker
                // parameter. Exceptions from newInstance, including those raised inside the
                // constructor, propagate to the caller.
                constructor.newInstance(updateId, userAvatar, userId, userDisplayname, nrComments,
                        nrLikes, userLiked, timestamp, message, messageId, order, commentsAllowed,
                        image, detailTitle, detailSubtitle, detailText, detailImage, appLink,
                        highlightedMsgText, highlightedMsgAppLink, activityPreviews, comment,
                        commentUserId, commentUserAvatar, commentUserDisplayname, commentTimestamp,
                        imageWidth, imageHeight, postedByEmployee, mask0, null)
            } else {
                // Same arguments as above, using the cached constructor without another lookup.
                localConstructor.newInstance(updateId, userAvatar, userId, userDisplayname,
                        nrComments, nrLikes, userLiked, timestamp, message, messageId, order,
                        commentsAllowed, image, detailTitle, detailSubtitle, detailText, detailImage,
                        appLink, highlightedMsgText, highlightedMsgAppLink, activityPreviews, comment,
                        commentUserId, commentUserAvatar, commentUserDisplayname, commentTimestamp,
                        imageWidth, imageHeight, postedByEmployee, mask0, null)
            }
        }
    }

    /**
     * Writes all 29 keys in the same order as options, each through the adapter matching its
     * property type.
     */
    override fun toJson(writer: JsonWriter, value_: SocialUpdateJsonModel?) {
        // A null model is refused rather than written as JSON null; nullSafe() handles null before
        // this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Opens the object that endObject closes once every property has been written.
        writer.beginObject()
        writer.name("update_id")
        intAdapter.toJson(writer, value_.updateId)

        writer.name("user_avatar")
        stringAdapter.toJson(writer, value_.userAvatar)

        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)

        writer.name("user_displayname")
        stringAdapter.toJson(writer, value_.userDisplayname)

        writer.name("nr_comments")
        intAdapter.toJson(writer, value_.nrComments)

        writer.name("nr_likes")
        intAdapter.toJson(writer, value_.nrLikes)

        writer.name("user_liked")
        intAdapter.toJson(writer, value_.userLiked)

        writer.name("timestamp")
        intAdapter.toJson(writer, value_.timestamp)

        writer.name("message")
        stringAdapter.toJson(writer, value_.message)

        writer.name("message_id")
        // The only property that may be null. The boxed Integer adapter passes a null to the
        // writer instead of throwing.
        nullableIntAdapter.toJson(writer, value_.messageId)

        writer.name("order")
        intAdapter.toJson(writer, value_.order)

        writer.name("comments_allowed")
        booleanAdapter.toJson(writer, value_.commentsAllowed)

        writer.name("image")
        stringAdapter.toJson(writer, value_.image)

        writer.name("detail_title")
        stringAdapter.toJson(writer, value_.detailTitle)

        writer.name("detail_subtitle")
        stringAdapter.toJson(writer, value_.detailSubtitle)

        writer.name("detail_text")
        stringAdapter.toJson(writer, value_.detailText)

        writer.name("detail_image")
        stringAdapter.toJson(writer, value_.detailImage)

        writer.name("app_link")
        stringAdapter.toJson(writer, value_.appLink)

        writer.name("highlighted_msg_text")
        stringAdapter.toJson(writer, value_.highlightedMsgText)

        writer.name("highlighted_msg_app_link")
        stringAdapter.toJson(writer, value_.highlightedMsgAppLink)

        writer.name("activity_previews")
        // Written as a JSON array, with each element going through the ActivityPreview adapter.
        listOfActivityPreviewAdapter.toJson(writer, value_.activityPreviews)

        writer.name("comment")
        stringAdapter.toJson(writer, value_.comment)

        writer.name("comment_user_id")
        intAdapter.toJson(writer, value_.commentUserId)

        writer.name("comment_user_avatar")
        stringAdapter.toJson(writer, value_.commentUserAvatar)

        writer.name("comment_user_displayname")
        stringAdapter.toJson(writer, value_.commentUserDisplayname)

        writer.name("comment_timestamp")
        intAdapter.toJson(writer, value_.commentTimestamp)

        writer.name("image_width")
        intAdapter.toJson(writer, value_.imageWidth)

        writer.name("image_height")
        intAdapter.toJson(writer, value_.imageHeight)

        writer.name("posted_by_employee")
        booleanAdapter.toJson(writer, value_.postedByEmployee)

        // Closes the object opened by beginObject; the calls must stay paired for the writer to
        // produce valid JSON.
        writer.endObject()
    }

    override fun toString(): String {
        // 43 is the exact length of the result: 21 characters for the prefix with its opening
        // parenthesis, 21 for the class name and 1 for the closing parenthesis.
        return buildString(43) {
            this.append("GeneratedJsonAdapter(").append("SocialUpdateJsonModel").append(')')
        }
    }
}
