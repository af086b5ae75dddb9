/*
 * Wraps the staff record nested under data in ResponseLoginEntity.
 */
package queq.cm.thammasatboard.domain.login

data class RawDataEntity(
    val staff: RawStaffEntity
)
