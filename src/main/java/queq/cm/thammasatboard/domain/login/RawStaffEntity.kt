/*
 * Staff record carrying the building_id and place_id integers from the login response data.
 */
package queq.cm.thammasatboard.domain.login

data class RawStaffEntity(
    val building_id: Int,
    val place_id: Int
)
