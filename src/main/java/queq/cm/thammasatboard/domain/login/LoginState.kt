/*
 * Sealed login outcomes, so when-expressions over them can be exhaustive without an else branch.
 */
package queq.cm.thammasatboard.domain.login

sealed class LoginState {
    data class Failed(val message: String) : LoginState()
    object Success : LoginState()
    data class HasSaveLoginData(val entity: RequestLoginEntity) : LoginState()
}
