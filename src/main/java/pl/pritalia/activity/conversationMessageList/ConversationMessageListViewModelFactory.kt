/*
 * Supplies ConversationMessageListViewModel to a ViewModelProvider with the application and
 * possibly null intent; the requested class is ignored and the cast is unchecked.
 */
package pl.pritalia.activity.conversationMessageList

import android.app.Application
import android.content.Intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class ConversationMessageListViewModelFactory(val application: Application, private val data: Intent?) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>) = ConversationMessageListViewModel(application, data) as T
}
