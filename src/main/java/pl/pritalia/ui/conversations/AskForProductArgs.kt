/*
 * Parcelable product display data and the conversation id, passed through the intent to the
 * ask-for-product screen.
 */
package pl.pritalia.ui.conversations

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AskForProductArgs(
    val productId: Int,
    val name: String,
    val price: String,
    val imageUrl: String,
    val conversationId: Int,
) : Parcelable
