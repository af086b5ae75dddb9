/*
 * Declares the Retrofit POST calls for login and board data. Each call takes its full target
 * address per request through @Url instead of a fixed path, and returns a Call that the caller
 * must execute or enqueue.
 */
package queq.cm.thammasatboard.core.service

import queq.cm.thammasatboard.domain.board.RequestBoardEntity
import queq.cm.thammasatboard.domain.board.ResponseBoardEntity
import queq.cm.thammasatboard.domain.login.RequestLoginEntity
import queq.cm.thammasatboard.domain.login.ResponseLoginEntity

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Interface class for call api service
 */
interface ApiService {
    @POST
    fun requestLogin(@Url url: String, @Body body: RequestLoginEntity): Call<ResponseLoginEntity>

    @POST
    fun requestBoard(@Url url: String, @Body body: RequestBoardEntity): Call<ResponseBoardEntity>
}
