/*
 * A use case with Unit input whose Single yields a RequestLoginEntity, the same type requestLogin
 * accepts, taken directly from LoginRepository.retrieveLoginData.
 */
package queq.cm.thammasatboard.domain.login

import io.reactivex.Single
import javax.inject.Inject
import queq.cm.thammasatboard.core.base.usecase.RequestUseCase

class RetrieveLoginDataUseCase @Inject constructor(private val repository: LoginRepository) : RequestUseCase<Unit, RequestLoginEntity>() {
    override fun buildRequestUseCase(param: Unit): Single<out RequestLoginEntity> {
        return repository.retrieveLoginData()
    }
}
