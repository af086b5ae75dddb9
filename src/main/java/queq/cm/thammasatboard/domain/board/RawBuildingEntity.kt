/*
 * Holds two building names and capacity groups, each possibly null.
 */
package queq.cm.thammasatboard.domain.board

data class RawBuildingEntity(
    val building_name: String?,
    val building_name2: String?,
    val capacity_types: List<RawCapacityTypeEntity>?
)
