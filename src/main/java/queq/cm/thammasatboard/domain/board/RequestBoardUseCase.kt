/*
 * Exposes the board fetch as a use case that takes Unit and passes the repository's Single through
 * without mapping.
 */
package queq.cm.thammasatboard.domain.board

import io.reactivex.Single
import javax.inject.Inject
import queq.cm.thammasatboard.core.base.usecase.RequestUseCase

class RequestBoardUseCase @Inject constructor(private val repository: BoardRepository) :
    RequestUseCase<Unit, Pair<String, List<RoomEntity>>>() {
    /**
     * Each call asks the repository again, and nothing is cached in this class.
     */
    override fun buildRequestUseCase(param: Unit): Single<Pair<String, List<RoomEntity>>> =
        repository.requestBoard()
}
