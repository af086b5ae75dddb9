/*
 * A use case that builds its Single by passing the RequestLoginEntity straight to
 * LoginRepository.requestLogin, with no validation or mapping of its own.
 */
package queq.cm.thammasatboard.domain.login

import io.reactivex.Single
import javax.inject.Inject
import queq.cm.thammasatboard.core.base.usecase.RequestUseCase

class RequestLoginUseCase @Inject constructor(private val repository: LoginRepository) : RequestUseCase<RequestLoginEntity, LoginState>() {
    override fun buildRequestUseCase(param: RequestLoginEntity): Single<out LoginState> {
        return repository.requestLogin(param)
    }
}
