/*
 * Turns a raw building response into the building name and a list of rooms sorted by order number,
 * and saves the building names to shared preferences on every call. Each room under each capacity
 * type becomes one entry. Its slots get a type, a time range and a label, and slots already past
 * the current time are then marked or trimmed. The preferences field is injected, so it must be
 * set before apply runs.
 */
package queq.cm.thammasatboard.data.board

import io.reactivex.functions.Function

import javax.inject.Inject

import queq.cm.thammasatboard.core.utility.SLOT_TIME_BOOKING_SLOT
import queq.cm.thammasatboard.core.utility.SLOT_TIME_EMPTY_SLOT
import queq.cm.thammasatboard.core.utility.SLOT_TIME_PASSING_SLOT
import queq.cm.thammasatboard.core.utility.SharedPreferencesManager
import queq.cm.thammasatboard.core.utility.combineName
import queq.cm.thammasatboard.core.utility.convertJsonTime
import queq.cm.thammasatboard.core.utility.isCurrentTimeSlot
import queq.cm.thammasatboard.core.utility.isLessThanCurrentTime
import queq.cm.thammasatboard.domain.board.RawBookingEntity
import queq.cm.thammasatboard.domain.board.RawBuildingEntity
import queq.cm.thammasatboard.domain.board.RawSlotTimeEntity
import queq.cm.thammasatboard.domain.board.RoomEntity
import queq.cm.thammasatboard.domain.board.TimeSlotEntity

class RawToRoomEntityMapper @Inject constructor() : Function<RawBuildingEntity, Pair<String, MutableList<RoomEntity>>> {

    @Inject lateinit var preferences: SharedPreferencesManager

    override fun apply(raw: RawBuildingEntity): Pair<String, MutableList<RoomEntity>> {

        val result = mutableListOf<RoomEntity>()

        preferences.setBuildingName(raw.building_name ?: "")
        preferences.setBuildingNameEN(raw.building_name2 ?: raw.building_name)

        // A room's capacity is the minimum of its capacity type. A missing id or order number
        // becomes -1, so a room with no order number sorts ahead of all others.
        raw.capacity_types?.forEach { capacity ->
            capacity.rooms?.forEach { room ->

                val item = RoomEntity(
                    id = room.room_id ?: -1, order = room.order_no ?: -1,
                    name = room.room_name ?: "", name2 = room.room_name2 ?: room.room_name.toString(),
                    capacity = capacity.capacity_type_min ?: -1, timeSlot = getSlotTime(room.slot_times))
                result.add(item)
            }
        }

        return Pair(raw.building_name ?: "" ,result.sortedBy { it.order }.toMutableList())
    }

    private fun getSlotTime(raw: List<RawSlotTimeEntity>?): List<TimeSlotEntity> {

        val list = mutableListOf<TimeSlotEntity>()
        raw?.forEach {
            val item = TimeSlotEntity(
                    type = getTimeSlotType(it.is_active, it.booking),
                    time = getTime(it.time_from, it.time_to),
                    name = getName(it.is_active, it.booking)
            )
            list.add(item)
        }
        return filterPassingTimeSlot(list)
    }

    private fun filterPassingTimeSlot(list: List<TimeSlotEntity>): List<TimeSlotEntity> {

        val currentIndex = list.indexOfFirst { it.isCurrentTimeSlot() }

        // Slots before the first current slot are marked passing in place. If that index is 2 or
        // more, only one passed slot is kept before it: with the current slot at index 4 of 10,
        // subList(3, 10) keeps seven slots.
        return if (currentIndex != -1) {
            val mapped = list.mapIndexed { i, it ->
                if (i < currentIndex) it.type = SLOT_TIME_PASSING_SLOT
                return@mapIndexed it
            }
            if (currentIndex < 2) mapped.toMutableList()
            else mapped.subList(currentIndex - 1, list.size).toMutableList()
        } else  {
            // With no current slot, all slots are marked passing and at most the last five are
            // kept, but only when the last slot is already earlier than now. Otherwise the list is
            // returned unchanged.
            if (list.lastOrNull()?.isLessThanCurrentTime() == true) {
                val mapList = list.map {
                    it.type = SLOT_TIME_PASSING_SLOT
                    return@map it
                }
                // The entries were changed in place, so returning list still gives slots marked
                // passing.
                return if (mapList.size <= 5) list
                else mapList.takeLast(5).toMutableList()
            }
            list
        }
    }

    // 0: booked, 1: free, 2: inactive without booking
    private fun getTimeSlotType(isActive: Boolean, booking: RawBookingEntity?): Int {
        // An active slot counts as empty even if it carries a booking.
        return if (!isActive && booking != null) SLOT_TIME_BOOKING_SLOT
        else if (!isActive && booking == null) SLOT_TIME_PASSING_SLOT
        else SLOT_TIME_EMPTY_SLOT
    }

    private fun getName(isActive: Boolean, booking: RawBookingEntity?): String {
        // The labels follow getTimeSlotType: the booker's combined name, a dash, or a fixed free
        // label.
        return if (!isActive && booking != null) booking.combineName()
        else if (!isActive && booking == null) "-"
        else "ว่าง"
    }

    private fun getTime(from: String, to: String): String {
        return from.convertJsonTime() + " – " + to.convertJsonTime()
    }
}
