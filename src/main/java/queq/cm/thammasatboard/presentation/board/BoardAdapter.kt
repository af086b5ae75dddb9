/*
 * Shows the board as a list in which each row is a list of nullable rooms spread over nine room
 * views. The ListAdapter diffs each submitted list of rows with BoardAdapterDiffUtil.
 * onCreateViewHolder inflates item_board for a row, and onBindViewHolder passes the row at that
 * position to the holder, which gives each entry to its matching view.
 */
package queq.cm.thammasatboard.presentation.board

import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.ListAdapter

import kotlinx.android.synthetic.main.item_board.view.*

import queq.cm.thammasatboard.R
import queq.cm.thammasatboard.core.base.viewholder.BaseViewHolder
import queq.cm.thammasatboard.core.view.customview.RoomInformationView
import queq.cm.thammasatboard.domain.board.RoomEntity

class BoardAdapter :
    ListAdapter<List<RoomEntity?>, BoardAdapter.ViewHolder>(BoardAdapterDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder =
        ViewHolder(parent, R.layout.item_board)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(getItem(position))
    }

    class ViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int) :
        BaseViewHolder<List<RoomEntity?>>(parent, layoutId) {

        /**
         * The views are gathered once per holder in the order room1 to room9, so entry i of a row
         * goes to view room(i+1).
         */
        private val roomView = mutableListOf<RoomInformationView>().apply {
            add(itemView.room1)
            add(itemView.room2)
            add(itemView.room3)
            add(itemView.room4)
            add(itemView.room5)
            add(itemView.room6)
            add(itemView.room7)
            add(itemView.room8)
            add(itemView.room9)
        }

        override fun bindView(item: List<RoomEntity?>) {
            // A row must hold at least nine entries, or item[i] throws IndexOutOfBoundsException.
            // Entries past the ninth are never shown, and null entries reach setView unchanged.
            roomView.forEachIndexed { i, roomInformationView ->
                roomInformationView.setView(item[i])
            }
        }
    }
}
