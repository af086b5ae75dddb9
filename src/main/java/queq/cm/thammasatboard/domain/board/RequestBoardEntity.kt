/*
 * Pairs a building id with a place id, both non-null integers.
 */
package queq.cm.thammasatboard.domain.board

data class RequestBoardEntity(
    val building_id: Int,
    val place_id: Int
)
