/*
 * Tells the ListAdapter when a board row can be kept and when it must be bound again. Two rows
 * count as the same item when their sizes match. Their contents match only if every room is equal
 * field by field, including its time slots in order.
 */
package queq.cm.thammasatboard.presentation.board

import androidx.recyclerview.widget.DiffUtil

import queq.cm.thammasatboard.domain.board.RoomEntity

class BoardAdapterDiffUtil : DiffUtil.ItemCallback<List<RoomEntity?>>() {
    /**
     * For example, two rows of nine rooms are always the same item, whatever rooms they hold.
     */
    override fun areItemsTheSame(old: List<RoomEntity?>, list: List<RoomEntity?>): Boolean =
        old.size == list.size

    override fun areContentsTheSame(old: List<RoomEntity?>, list: List<RoomEntity?>): Boolean {
        for (i in 0 until old.size) {
            // Both sides map a null room to the same placeholder, so a null compares equal to a
            // null.
            val itemOld = old[i] ?: RoomEntity(0, 0, "", "", 0, ArrayList())
            val itemNew = list[i] ?: RoomEntity(0, 0, "", "", 0, ArrayList())
            if (itemOld.currentLang != itemNew.currentLang) return false
            if (itemOld.id != itemNew.id) return false
            if (itemOld.name != itemNew.name) return false
            if (itemOld.capacity != itemNew.capacity) return false
            // The sizes are checked first so that timeSlot[j] on the new room stays in range
            // inside the loop.
            if (itemOld.timeSlot.size != itemNew.timeSlot.size) return false
            for (j in 0 until itemOld.timeSlot.size) {
                if (itemOld.timeSlot[j].name != itemNew.timeSlot[j].name) return false
                if (itemOld.timeSlot[j].time != itemNew.timeSlot[j].time) return false
                if (itemOld.timeSlot[j].type != itemNew.timeSlot[j].type) return false
            }
        }
        return true
    }

}
