/*
 * Fetches the board for the configured building and place, and returns it as a Single of a String
 * paired with a list of RoomEntity. The building and place ids and the endpoint URL are read from
 * SharedPreferencesManager when the request is built. Retrofit's asynchronous callback is bridged
 * into the Single. A successful body is turned into the pair by RawToRoomEntityMapper, while a
 * transport failure or an empty body becomes an error.
 */
package queq.cm.thammasatboard.data.board

import android.util.Log

import io.reactivex.Single
import io.reactivex.SingleEmitter

import javax.inject.Inject
import javax.inject.Singleton

import queq.cm.thammasatboard.core.service.ApiService
import queq.cm.thammasatboard.core.utility.ENDPOINT_BOARD_PATH_URL
import queq.cm.thammasatboard.core.utility.ERROR_EMPTY_SERVER_RESPONSE
import queq.cm.thammasatboard.core.utility.SharedPreferencesManager
import queq.cm.thammasatboard.domain.board.BoardRepository
import queq.cm.thammasatboard.domain.board.RequestBoardEntity
import queq.cm.thammasatboard.domain.board.ResponseBoardEntity
import queq.cm.thammasatboard.domain.board.RoomEntity

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Singleton
class BoardRepositoryImpl @Inject constructor(

    private val service: ApiService,
    private val mapper: RawToRoomEntityMapper,
    private val preferences: SharedPreferencesManager

) : BoardRepository {

    override fun requestBoard(): Single<Pair<String, List<RoomEntity>>> {

        // Single.create is deferred, so each subscription sends its own request and reads the
        // preferences again at that moment.
        return Single.create { emitter : SingleEmitter<Pair<String, List<RoomEntity>>> ->
            val requestBoardEntity = RequestBoardEntity(building_id = preferences.getBuildingId(), place_id = preferences.getPlaceId())
            service.requestBoard(url = preferences.getEndPoint(ENDPOINT_BOARD_PATH_URL), body = requestBoardEntity).enqueue(object: Callback<ResponseBoardEntity> {
                override fun onResponse(call: Call<ResponseBoardEntity>, response: Response<ResponseBoardEntity>) {

                    // Logs every response body, including a null one, at error level.
                    Log.e(BoardRepositoryImpl::class.java.simpleName, "${response.body()}")
                    // A response with no body, including error statuses, ends in an error, so the
                    // Single always completes.
                    response.body()?.let {
                        // The mapper receives only data.building from the response body.
                        emitter.onSuccess(mapper.apply(it.data.building))
                    } ?: emitter.onError(Throwable(ERROR_EMPTY_SERVER_RESPONSE))

                }

                override fun onFailure(call: Call<ResponseBoardEntity>, throwable: Throwable) {
                    // Network and conversion failures are passed unchanged to the subscriber.
                    emitter.onError(throwable)
                }
            })
        }

    }

}
