/*
 * Unit tests of RawToRoomEntityMapper on raw building data made by the slot, room and map helpers.
 * They cover slot types and names, the trimming of passed slots, an ended day, room sorting and
 * the fallback values for nulls. The mapper also stores the building's two names in a
 * SharedPreferencesManager over the test's preferences. Expected results assume the current time
 * is 12:30.
 */
package queq.cm.thammasatboard

import org.junit.Assert.assertEquals
import org.junit.Test

import queq.cm.thammasatboard.core.utility.SharedPreferencesManager
import queq.cm.thammasatboard.data.board.RawToRoomEntityMapper
import queq.cm.thammasatboard.domain.board.RawBookingEntity
import queq.cm.thammasatboard.domain.board.RawBuildingEntity
import queq.cm.thammasatboard.domain.board.RawCapacityTypeEntity
import queq.cm.thammasatboard.domain.board.RawRoomEntity
import queq.cm.thammasatboard.domain.board.RawSlotTimeEntity
import queq.cm.thammasatboard.domain.board.RoomEntity

/** The mapper's rules, at 12:30 local time. */
class RawToRoomEntityMapperTest : AppTest() {
    private val manager by lazy { SharedPreferencesManager(preferences) }
    /**
     * The preferences manager is assigned before any apply, because the mapper saves the building
     * names through it.
     */
    private val mapper by lazy { RawToRoomEntityMapper().also { it.preferences = manager } }

    /**
     * Builds the slot from hour `from` to `from + 1`, end first: slot(13) gives end 14:00 and
     * start 13:00.
     */
    private fun slot(from: Int, active: Boolean = true, booking: RawBookingEntity? = null) =
        RawSlotTimeEntity("2026-01-01T%02d:00:00Z".format(from + 1), "2026-01-01T%02d:00:00Z".format(from), active, booking)

    private fun room(vararg slots: RawSlotTimeEntity, order: Int? = 1, name: String? = "ห้อง", name2: String? = "Room") =
        RawRoomEntity(order, order, name, name2, slots.toList())

    private fun map(vararg rooms: RawRoomEntity, capacity: Int? = 4, name2: String? = "Building") =
        mapper.apply(RawBuildingEntity("อาคาร", name2, listOf(RawCapacityTypeEntity(capacity, rooms.toList()))))

    private fun RoomEntity.slots() = timeSlot.map { "${it.time} ${it.name} ${it.type}" }

    @Test
    fun slotTypesAndNamesFollowActiveAndBooking() {
        // The types are 0 for inactive and booked, 2 for inactive and unbooked, and 1 for active.
        // The booking's second field comes first in the name, trimmed. An active slot that has a
        // booking still shows as free.
        val room = map(room(
            slot(13, active = false, booking = RawBookingEntity(" Jaidee ", " Somchai ")),
            slot(14, active = false),
            slot(15),
            slot(16, booking = RawBookingEntity("Rakdee", "Suda"))
        )).second.single()
        assertEquals(
            listOf("13:00 – 14:00 Somchai Jaidee 0", "14:00 – 15:00 - 2", "15:00 – 16:00 ว่าง 1", "16:00 – 17:00 ว่าง 1"),
            room.slots())
    }

    @Test
    fun slotsBeforeTheCurrentOneArePassedAndAllButOneTrimmed() {
        // Hours 8 to 16: at 12:30, 8, 9 and 10 are dropped, 11 is kept as passed (type 2), and 12
        // through 16 remain, six slots in all.
        val day = (8..16).map { slot(it) }.toTypedArray()
        assertEquals(
            listOf("11:00 – 12:00 ว่าง 2", "12:00 – 13:00 ว่าง 1", "13:00 – 14:00 ว่าง 1"),
            map(room(*day)).second.single().slots().take(3))
        assertEquals(6, map(room(*day)).second.single().timeSlot.size)

        assertEquals(listOf(2, 1, 1), map(room(slot(11), slot(12), slot(13))).second.single().timeSlot.map { it.type })
        // When no slot precedes the current one, none is marked passed.
        assertEquals(listOf(1, 1), map(room(slot(13), slot(14))).second.single().timeSlot.map { it.type })
    }

    @Test
    fun aDayThatHasEndedShowsItsLastFiveSlotsAsPassed() {
        // Hours 4 to 10 all end by 11:00, before 12:30, so only the last five (6 to 10) are kept,
        // all as passed.
        val ended = map(room(*(4..10).map { slot(it) }.toTypedArray())).second.single()
        assertEquals(listOf("06:00 – 07:00", "07:00 – 08:00", "08:00 – 09:00", "09:00 – 10:00", "10:00 – 11:00"), ended.timeSlot.map { it.time })
        assertEquals(List(5) { 2 }, ended.timeSlot.map { it.type })
        assertEquals(List(3) { 2 }, map(room(slot(8), slot(9), slot(10))).second.single().timeSlot.map { it.type })
    }

    @Test
    fun roomsAreSortedByOrderAndMissingValuesFallBack() {
        // A null order becomes -1 and sorts first, and a null name becomes "". A null English room
        // name falls back to the Thai name, a null capacity gives -1 for every room, and a null
        // English building name saves the Thai name for both languages.
        val (name, rooms) = map(
            room(order = 3, name = "ห้อง 3"),
            room(order = null, name = null, name2 = null),
            room(order = 1, name = "ห้อง 1", name2 = null),
            capacity = null, name2 = null)
        assertEquals("อาคาร", name)
        assertEquals("อาคาร", manager.getBuildingName())
        assertEquals("อาคาร", manager.getBuildingNameEN())
        assertEquals(listOf(-1, 1, 3), rooms.map { it.order })
        assertEquals(listOf("", "ห้อง 1", "ห้อง 3"), rooms.map { it.name })
        assertEquals(listOf("ห้อง 1", "Room"), rooms.drop(1).map { it.name2 })
        assertEquals(listOf(-1, -1, -1), rooms.map { it.capacity })
    }
}
