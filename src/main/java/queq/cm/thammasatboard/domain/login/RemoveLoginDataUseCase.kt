/*
 * A use case with Unit input that builds its Single by returning LoginRepository.removeLoginData
 * directly, adding no mapping of its own.
 */
package queq.cm.thammasatboard.domain.login

import io.reactivex.Single
import javax.inject.Inject
import queq.cm.thammasatboard.core.base.usecase.RequestUseCase

class RemoveLoginDataUseCase @Inject constructor(private val repository: LoginRepository) : RequestUseCase<Unit, LoginState>() {
    override fun buildRequestUseCase(param: Unit): Single<out LoginState> {
        return repository.removeLoginData()
    }
}
