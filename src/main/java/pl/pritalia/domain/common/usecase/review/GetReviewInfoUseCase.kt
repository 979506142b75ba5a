/*
 * Asks the Play review manager for a review flow and reports back through one of two callbacks.
 */
package pl.pritalia.domain.common.usecase.review

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import javax.inject.Inject

class GetReviewInfoUseCase @Inject constructor(
    private val reviewManager: ReviewManager
) {
    operator fun invoke(onSuccess: (ReviewInfo) -> Unit, onError: (String) -> Unit) {
        // The request is asynchronous, so invoke returns at once and one callback runs later, when
        // the task completes.
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                onSuccess(task.result)
            } else {
                // A failure without an exception message gets the fixed text, so onError never
                // receives null.
                onError(task.exception?.message ?: "Review flow request failed")
            }
        }
    }
}
