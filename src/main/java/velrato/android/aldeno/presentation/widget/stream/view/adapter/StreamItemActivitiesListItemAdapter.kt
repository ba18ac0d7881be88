/*
 * Renders one row per logged activity from a cursor, showing its name, a thumbnail and a subtitle.
 * Column positions are looked up whenever a cursor is swapped or changed and are then used by
 * bindView for every row. newView stores a ViewCache in each row's tag, and bindView reads it
 * back, so rows must come from newView. The image loader, user details and duration formatter are
 * injected in init and must be set before any row is bound.
 */
package velrato.android.aldeno.presentation.widget.stream.view.adapter

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.mobeta.android.dslv.DragSortCursorAdapter

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.avatartype.AvatarType
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.logging.Logger
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.pro.teamwave.R

import java.util.HashSet
import java.util.concurrent.TimeUnit

import javax.inject.Inject

@Suppress("SpellCheckingInspection")
class StreamItemActivitiesListItemAdapter(context: Context) : DragSortCursorAdapter(context, null, 0) {

    /**
     * Shared across rows and cleared at the start of each subtitle.
     */
    private val subtitleBuilder = StringBuilder()

    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var durationFormatter: DurationFormatter

    /**
     * Object for caching view elements.
     */
    inner class ViewCache(view: View) {
        /**
         * Looked up once per row view so binding avoids repeated view searches.
         */
        val thumbnail: ImageView = view.findViewById<View>(R.id.thumbnail) as ImageView
        val nameView: TextView = view.findViewById<View>(R.id.activity_name) as TextView
        val subtitleView: TextView = view.findViewById<View>(R.id.subtitle) as TextView
    }

    /**
     * These stay 0 until a non-null cursor is given to initColumnIndices.
     */
    internal var actInstIdColumn: Int = 0
    internal var nameColumn: Int = 0
    internal var thumbnailColumn: Int = 0
    internal var femaleThumbnailColumn: Int = 0
    internal var activityTypeColumn: Int = 0
    internal var setsColumn: Int = 0
    internal var durationColumn: Int = 0

    private var inflater: LayoutInflater

    init {
        val uniqueValues = HashSet<Any>(4)

        // Injection fills the lateinit fields; without it bindView would throw on first use.
        Injector.obtain().inject(this)
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    fun initColumnIndices(cursor: Cursor?) {
        // A null cursor leaves the previous indices unchanged.
        if (cursor != null) {
            // A missing "_id" or "actinstid" column gives -1 here instead of throwing, unlike the
            // other lookups.
            cursor.getColumnIndex("_id")
            actInstIdColumn = cursor.getColumnIndex("actinstid")
            // Any other missing column throws IllegalArgumentException from getColumnIndexOrThrow.
            nameColumn = cursor.getColumnIndexOrThrow("name")
            thumbnailColumn = cursor.getColumnIndexOrThrow("thumbnail")
            femaleThumbnailColumn = cursor.getColumnIndexOrThrow("thumbnail_female")
            activityTypeColumn = cursor.getColumnIndexOrThrow("activitytype")
            setsColumn = cursor.getColumnIndexOrThrow(ActivityTable.REPS)
            cursor.getColumnIndexOrThrow(ActivityTable.STEPS)
            durationColumn = cursor.getColumnIndexOrThrow(ActivityTable.DURATION)
        }
    }

    override fun bindView(view: View, context: Context, cursor: Cursor) {
        Logger.d("bindView: instanceId=" + cursor.getInt(actInstIdColumn))
        val viewCache = view.tag as ViewCache

        viewCache.nameView.text = cursor.getString(nameColumn)
        // A null thumbnail becomes an empty name passed to the loader, which then shows the
        // placeholder.
        var imageName = cursor.getString(thumbnailColumn)

        if (imageName == null) {
            imageName = ""
        }

        // For female avatars the female thumbnail is used only when present and non-empty;
        // otherwise the default thumbnail stays.
        if (userDetails.avatarType === AvatarType.FEMALE) {
            val checkImageName = cursor.getString(femaleThumbnailColumn)
            if (checkImageName != null && !checkImageName.isEmpty()) {
                imageName = checkImageName
            }
        }

        val activityType = cursor.getInt(activityTypeColumn)
        imageLoader.loadThumbnail(imageName, ImageQualityPath.ACTIVITY_THUMB_180_180).placeholder(R.drawable.ic_activity_default).into(viewCache.thumbnail)
        subtitleBuilder.setLength(0)

        // Type 1 rows show a plural sets count; any other type shows a formatted duration.
        if (activityType == 1) {
            // Strength
            val sets = cursor.getInt(setsColumn)
            val repsText = context.resources.getQuantityString(R.plurals.sets, sets, sets)
            subtitleBuilder.append(repsText)
        } else {
            // Cardio
            val durationInSeconds = Duration(cursor.getLong(durationColumn), TimeUnit.SECONDS)
            subtitleBuilder.append(durationFormatter.format(durationInSeconds, DurationFormatter.DurationFormat.VERY_SHORT))
        }

        viewCache.subtitleView.text = subtitleBuilder.toString()
    }

    override fun changeCursor(cursor: Cursor?) {
        // Here the indices are read after the base class takes the cursor, the reverse of
        // swapCursor.
        super.changeCursor(cursor)
        initColumnIndices(cursor)
    }

    override fun newView(context: Context, cursor: Cursor, viewGroup: ViewGroup): View {
        val view = inflater.inflate(R.layout.view_holder_activity_list_item_stream, viewGroup, false)
        // The ViewCache stored in the tag is what bindView casts back.
        view.tag = ViewCache(view)
        return view
    }

    override fun swapCursor(cursor: Cursor?): Cursor? {
        // Indices are set before the base swap so any bind the swap triggers uses the new cursor's
        // columns.
        initColumnIndices(cursor)
        return super.swapCursor(cursor)
    }

    override fun hasStableIds(): Boolean {
        return true
    }
}
