/*
 * Declares the one repository call, which emits a single result: a string paired with a list of
 * RoomEntity.
 */
package queq.cm.thammasatboard.domain.board

import io.reactivex.Single

interface BoardRepository {
    fun requestBoard(): Single<Pair<String, List<RoomEntity>>>
}
