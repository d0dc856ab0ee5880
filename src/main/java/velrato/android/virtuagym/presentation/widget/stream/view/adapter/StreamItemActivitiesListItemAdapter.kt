/*
 * A drag-sortable cursor adapter that shows each activity row with its name, a thumbnail and a
 * subtitle. Column positions are looked up once per cursor, in changeCursor and swapCursor, and
 * bindView reads them by index. newView inflates a row and stores a ViewCache as its tag, and
 * bindView takes that cache back to fill the row. The init block injects imageLoader, userDetails
 * and durationFormatter and sets up the inflater before any row is built. One StringBuilder is
 * cleared and reused to assemble every subtitle.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.adapter

import android.content.Context
import android.database.Cursor
import android.provider.BaseColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.mobeta.android.dslv.DragSortCursorAdapter

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.avatartype.AvatarType
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.pro.gymnasium.R

import java.util.HashSet
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class StreamItemActivitiesListItemAdapter(context: Context) :
    DragSortCursorAdapter(context, null, 0) {

    /**
     * These indices stay 0 until a cursor passes through changeCursor or swapCursor, and bindView
     * trusts them as they are.
     */
    private var remoteIdColumn = 0
    private var thumbnailColumn = 0
    private var femaleThumbnailColumn = 0
    private var nameColumn = 0
    private var setsColumn = 0
    private var activityTypeColumn = 0
    private var durationColumn = 0
    /**
     * Reused by every bindView call to assemble the subtitle and cleared before each use, so no
     * new builder is made per row.
     */
    private val stringBuilder = StringBuilder()

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var durationFormatter: DurationFormatter
    lateinit var inflater: LayoutInflater

    /**
     * A null cursor leaves the previous indices untouched. The getColumnIndexOrThrow lookups throw
     * IllegalArgumentException if the column is absent, while the remote id lookup yields -1
     * instead.
     */
    private fun loadColumnIndices(cursor: Cursor?) {
        cursor?.let {
            it.getColumnIndex(BaseColumns._ID)
            remoteIdColumn = it.getColumnIndex(ActivityTable.remoteIdColumn)
            nameColumn = it.getColumnIndexOrThrow(ActivityDefinitionTable.nameColumn)
            thumbnailColumn = it.getColumnIndexOrThrow(ActivityDefinitionTable.thumbnailColumn)
            femaleThumbnailColumn = it.getColumnIndexOrThrow(ActivityDefinitionTable.thumbnailFemaleColumn)
            activityTypeColumn = it.getColumnIndexOrThrow(ActivityDefinitionTable.typeColumn)
            setsColumn = it.getColumnIndexOrThrow(ActivityTable.repsColumn)
            it.getColumnIndexOrThrow(ActivityTable.stepsColumn)
            durationColumn = it.getColumnIndexOrThrow(ActivityTable.durationColumn)
        }
    }

    override fun bindView(view: View, context: Context, cursor: Cursor) {
        Logger.log("bindView: instanceId=" + cursor.getInt(remoteIdColumn))

        val viewCache = view.getTag() as ViewCache

        val activityName = cursor.getString(nameColumn)
        viewCache.activityName.text = activityName

        // A null male path becomes "". With a FEMALE avatar, the female path replaces it only when
        // it is non-null and non-empty, so a female value of "" keeps the male path.
        var maleThumbnailURI = cursor.getString(thumbnailColumn) ?: ""
        if (userDetails.getAvatarType() === AvatarType.FEMALE) {
            val femaleCursorPath = cursor.getString(femaleThumbnailColumn)
            if (!femaleCursorPath.isNullOrEmpty()) {
                maleThumbnailURI = femaleCursorPath
            }
        }

        val activityType = cursor.getInt(activityTypeColumn)
        // The thumbnail is requested at ACTIVITY_THUMB_180_180, center-cropped, and falls back to
        // ic_activity_default if loading fails.
        val imageHandler = imageLoader.load(maleThumbnailURI, ImageQualityPath.ACTIVITY_THUMB_180_180)
        imageHandler.centerCrop()
        imageHandler.error(R.drawable.ic_activity_default)
        imageHandler.into(viewCache.thumbnail)

        //SUBTITLE: activity type 1 shows the number of sets, any other type its duration
        stringBuilder.setLength(0)
        if (activityType == 1) {
            // The count is passed twice: once to pick the plural form and once as the format
            // argument, so 3 selects the plural form with 3 filled in.
            val numberOfSets = cursor.getInt(setsColumn)
            stringBuilder.append(
                context.resources.getQuantityString(
                    R.plurals.sets,
                    numberOfSets,
                    numberOfSets
                )
            )
        } else {
            // The stored value is treated as seconds, so 90 becomes Duration(90, SECONDS) before
            // the VERY_SHORT formatting.
            val totalTimeInSecs = cursor.getLong(durationColumn)
            stringBuilder.append(
                durationFormatter.formatInSeconds(
                    Duration(totalTimeInSecs, TimeUnit.SECONDS),
                    DurationFormatter.DurationFormat.VERY_SHORT
                )
            )
        }
        viewCache.subtitle.text = stringBuilder.toString()
    }

    /**
     * The superclass installs the cursor first, and the indices are refreshed afterwards. Either
     * order works because both finish before the next bind.
     */
    override fun changeCursor(cursor: Cursor?) {
        super.changeCursor(cursor)
        loadColumnIndices(cursor)
    }

    /**
     * Stable ids let the drag-sort list keep track of rows across moves; a CursorAdapter takes
     * these ids from the cursor's _id column.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

    override fun newView(context: Context, cursor: Cursor, viewGroup: ViewGroup): View {
        // The final argument false keeps the row detached so the list can attach it itself.
        val view = inflater.inflate(
            R.layout.view_holder_activity_list_item_stream, viewGroup, false
        )
        view.setTag(ViewCache((view)))
        return view
    }

    override fun swapCursor(cursor: Cursor?): Cursor? {
        // Indices are loaded before super.swapCursor, which returns the old cursor without closing
        // it.
        loadColumnIndices(cursor)
        return super.swapCursor(cursor)
    }

    /**
     * Injection runs here so the lateinit fields are filled before the first newView or bindView.
     */
    init {
        HashSet<Any>(4)
        Injector.Companion.applicationComponent().inject(this)
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * The three child views are found once per inflated row, so later binds of a recycled row skip
     * findViewById.
     */
    internal inner class ViewCache(view: View) {
        val thumbnail: ImageView = view.findViewById<View>(R.id.thumbnail) as ImageView
        val activityName: TextView = view.findViewById<View>(R.id.activity_name) as TextView
        val subtitle: TextView = view.findViewById<View>(R.id.subtitle) as TextView
    }
}
