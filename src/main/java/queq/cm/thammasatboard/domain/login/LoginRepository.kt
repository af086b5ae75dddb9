/*
 * Login operations, each returning an RxJava Single that emits one result or an error.
 */
package queq.cm.thammasatboard.domain.login

import io.reactivex.Single

interface LoginRepository {
    fun requestLogin(entity: RequestLoginEntity): Single<LoginState>
    fun retrieveLoginData(): Single<RequestLoginEntity>
    fun removeLoginData(): Single<LoginState>
}
