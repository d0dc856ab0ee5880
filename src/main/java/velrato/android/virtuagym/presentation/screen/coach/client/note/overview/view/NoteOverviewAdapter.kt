/*
 * Shows the paged notes of the notes tab, one row per note, and reports a tap on a row to the
 * listener given at construction. Each row is a vertical LinearLayout built in code that holds two
 * TextViews, a header and the note text. Binding fills both from the item the paging data holds at
 * that position. The DIFF callback lets the paging adapter tell which rows stayed, moved or
 * changed when a new page list arrives.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.note.overview.view

import android.text.format.DateUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.model.NoteOverViewNoteItem

/** The pages of notes of the notes tab: each row shows the author, the date, the type and the note. */
class NoteOverviewAdapter(private val listener: OnNoteOverviewItemClickedListener) :
    PagingDataAdapter<NoteOverViewNoteItem, NoteOverviewAdapter.NoteViewHolder>(DIFF) {

    interface OnNoteOverviewItemClickedListener {
        fun onNoteItemClicked(item: NoteOverViewNoteItem)
    }

    /**
     * The header view is added before the note view, so the header always sits above the note
     * text.
     */
    class NoteViewHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row) {
        val header = TextView(row.context).also { row.addView(it) }
        val note = TextView(row.context).also { row.addView(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteViewHolder {
        val row = LinearLayout(parent.context)
        row.orientation = LinearLayout.VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return NoteViewHolder(row)
    }

    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        // A null item is a placeholder that is not loaded yet, and the row is left as it was.
        val item = getItem(position) ?: return
        val context = holder.row.context
        val date = DateUtils.formatDateTime(context, item.timestamp.getMillis(), DateUtils.FORMAT_SHOW_DATE)
        val type = item.type?.let { context.getString(it.nameResId) }
        // Missing parts drop out with their separators: with no creator name and an unknown type,
        // the header is the date alone.
        holder.header.text = listOfNotNull(item.creatorName, date, type).joinToString(" · ")
        holder.note.text = item.note
        holder.row.setOnClickListener { listener.onNoteItemClicked(item) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<NoteOverViewNoteItem>() {
            override fun areItemsTheSame(oldItem: NoteOverViewNoteItem, newItem: NoteOverViewNoteItem) = oldItem.itemId == newItem.itemId

            override fun areContentsTheSame(oldItem: NoteOverViewNoteItem, newItem: NoteOverViewNoteItem) = oldItem == newItem
        }
    }
}
