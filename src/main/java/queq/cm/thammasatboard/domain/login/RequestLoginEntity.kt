/*
 * Login name and password passed to LoginRepository.requestLogin.
 */
package queq.cm.thammasatboard.domain.login

data class RequestLoginEntity(
    val login_name: String,
    val password: String
)
