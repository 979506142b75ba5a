package pl.pritalia.domain.usecase.auth

import javax.inject.Inject
import pl.pritalia.datasource.util.SessionManager

class GetUserIdUseCase @Inject constructor(
    private val sessionManager: SessionManager
) {
    /**
     * The id held in the session, 0 until the logged user's profile has been read.
     */
    operator fun invoke(): Long = sessionManager.loggedUserId.value
}
