/*
 * Wraps exactly one building record as the response payload.
 */
package queq.cm.thammasatboard.domain.board

data class RawDataEntity(
    val building: RawBuildingEntity
)
