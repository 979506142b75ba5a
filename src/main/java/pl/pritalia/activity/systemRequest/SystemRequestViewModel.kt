/*
 * Backs a screen where the user picks a request topic and writes a message to customer service. On
 * creation it loads the topic list on an IO coroutine. The input callbacks post the chosen topic
 * and the text into LiveData, and onSendClicked checks both before it launches the send coroutine.
 * The two jobs coordinate through their nullable references: a topic fetch waits until sendJob is
 * null, and each job sets its own reference back to null when it finishes. While a request runs,
 * loading, interaction and snackbar state are set through base-class setters, and they are
 * restored afterward.
 */
package pl.pritalia.activity.systemRequest

import kotlinx.coroutines.cancel
import android.app.Application
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.data.model.SystemRequestTopic
import pl.pritalia.util.Base.Base
import pl.pritalia.util.api.ApiResult
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.view.SnackBarMessage

class SystemRequestViewModel(application: Application, data: Intent?) : BaseViewModel(application, data) {

	companion object {
		const val TAG = "SystemRequestViewModel"
	}

	/**
	 * Non-null only while the matching coroutine runs, because each job nulls its own reference at
	 * its end; onStart and fetchOrGetTopics both read these references.
	 */
	private var topicListJob: Job? = null
	private var sendJob: Job? = null

	internal val topicList = MutableLiveData<List<SystemRequestTopic>>(listOf())
	internal val selectedTopic = MutableLiveData<SystemRequestTopic?>(null)
	/**
	 * Each pair holds a flag and a text. For the error states the flag says whether an error is
	 * shown and the text is its message; for the message text the flag is set to true once input
	 * arrives.
	 */
	private val _messageText = MutableLiveData<Pair<Boolean, String?>>(Pair(false, null))
	private val _mesageTextfieldErrorState = MutableLiveData<Pair<Boolean, String?>>(Pair(false, null))
	private val _topicErrorState = MutableLiveData<Pair<Boolean, String?>>(Pair(false, null))

	init {
		setTitle(false, contactWithCustomerServiceText)
		fetchOrGetTopics()
	}

	override fun onStart() {
		super.onStart()
		// Refetches only when no fetch job reference is held (a job clears it at its own
		// end) and the list is still empty.
		if (topicListJob == null && getTopicList().value?.isEmpty() == true) fetchOrGetTopics()
	}

	/**
	 * Back press requests finish with code 0, while a successful send uses -1.
	 */
	fun onBackPressed() {
		setFinishRequested(false, Triple(0, null, false))
	}

	override fun onCleared() {
		super.onCleared()

		topicListJob?.cancel(jobNewRequestMessage)
		topicListJob = null
		sendJob?.cancel(jobNewRequestMessage)
		sendJob = null
	}

	/**
	 * Each setter takes async, so callers on the IO dispatcher use postValue while main-thread
	 * callers set value directly.
	 */
	private fun setMessageText(async: Boolean, info: Pair<Boolean, String?>) {
		if (async) _messageText.postValue(info) else _messageText.value = info
	}

	private fun setMesageTextfieldErrorState(async: Boolean, state: Pair<Boolean, String?>) {
		if (async) _mesageTextfieldErrorState.postValue(state) else _mesageTextfieldErrorState.value = state
	}

	private fun setTopicErrorState(async: Boolean, state: Pair<Boolean, String?>) {
		if (async) _topicErrorState.postValue(state) else _topicErrorState.value = state
	}

	protected fun setSelectedTopic(async: Boolean, info: SystemRequestTopic?) {
		if (async) selectedTopic.postValue(info) else selectedTopic.value = info
	}

	fun getSelectedTopic(): LiveData<SystemRequestTopic?> = selectedTopic

	protected fun setTopicList(async: Boolean, info: List<SystemRequestTopic>) {
		if (async) topicList.postValue(info) else topicList.value = info
	}

	fun getTopicList(): LiveData<List<SystemRequestTopic>> = topicList

	private fun fetchOrGetTopics() {
		// Cancels any fetch still running, so only the latest result reaches topicList.
		topicListJob?.cancel("new request")
		topicListJob = viewModelScope.launch(Dispatchers.IO) {
			val topicList: ArrayList<SystemRequestTopic> = ArrayList()
			// wait until a pending send request has finished
			while (sendJob != null) delay(1L)
			try {
				setLoading(true, Pair(true, pleaseWaitText))
				setUserInteractionEnabled(true, false)
				setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
				val res: ApiResult = accountRepository.systemRequestTopicList()
				securityLogOutIfNeeded(res)
				if (!res.success) {
					val err = res.result as? ErrorCode
					val errText = err?.message ?: errorBaseText
					setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errText))
				} else {
					(res.result as? MutableList<SystemRequestTopic>)?.let { topicList.addAll(it) }
				}
			} catch (e: NoInternetConnectionException) {
				e.printStackTrace()
				// A neutral empty message is posted before the negative one, the same order each
				// request uses at its start.
				setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
				setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText))
			}
			// The list is published even after a failure, so a failed fetch leaves an empty list
			// in topicList; loading and interaction are then restored.
			setTopicList(true, topicList.toList())
			setLoading(true, Pair(false, null))
			setUserInteractionEnabled(true, true)
			topicListJob = null
		}
	}

	private fun sendMessage() {
		sendJob?.cancel("new request")
		sendJob = viewModelScope.launch(Dispatchers.IO) {
			try {
				setLoading(true, Pair(true, pleaseWaitText))
				setUserInteractionEnabled(true, false)
				setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
				// A missing topic or text falls back to -1 and an empty string; onSendClicked
				// checks both fields before calling here.
				val res: ApiResult = accountRepository.systemRequestMessage(getSelectedTopic().value?.id ?: -1L, getMessageText().value?.second ?: "")
				securityLogOutIfNeeded(res)
				if (!res.success) {
					val err = res.result as? ErrorCode
					val errText = err?.message ?: errorBaseText
					setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errText))
				} else {
					setLoading(true, Pair(false, null))
					setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.POSITIVE, systemRequestMessageSentText))
					// On success the job waits snackBarDelayMillis so the positive message can
					// show before finish is requested, and the shared cleanup below still runs
					// afterward.
					delay(snackBarDelayMillis)
					setFinishRequested(true, Triple(-1, null, false))
				}
			} catch (e: NoInternetConnectionException) {
				e.printStackTrace()
				setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
				setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText))
			}
			setLoading(true, Pair(false, null))
			setUserInteractionEnabled(true, true)
			sendJob = null
		}
	}

	fun getMessageText(): LiveData<Pair<Boolean, String?>> = _messageText
	fun getMesageTextfieldErrorState(): LiveData<Pair<Boolean, String?>> = _mesageTextfieldErrorState
	fun getTopicErrorState(): LiveData<Pair<Boolean, String?>> = _topicErrorState

	/**
	 * This only clears the text-field error; errors are raised only by areFieldInputValuesOk, so
	 * typing never shows a new one.
	 */
	fun onMessageInput(value: String?) {
		setMessageText(true, Pair(true, value))

		if (!Base.isNull(value)) setMesageTextfieldErrorState(true, Pair(false, null))
	}

	fun onTopicSelected(topic: SystemRequestTopic?) {
		setSelectedTopic(true, topic)

		if (topic != null) setTopicErrorState(true, Pair(false, null))
	}

	/**
	 * Sets both error states with setValue, so it must run on the main thread. Example: a
	 * 12-character message with no topic gives messageTextError as the too-short text followed by
	 * 30, and selectedTopicError as errorFieldEmptyText. Both flags are true, firstOrNull finds
	 * true, and the method returns false.
	 */
	private fun areFieldInputValuesOk(): Boolean {
		val messageText = getMessageText().value?.second
		val selectedTopic = getSelectedTopic().value

		val messageTextError = when {
			Base.isNull(messageText) -> errorFieldEmptyText
			messageText!!.length < 30 -> "${errorFieldLengthTooShortWithProvidedValueText} 30"
			else -> null
		}
		val selectedTopicError = if (Base.isNull(selectedTopic)) errorFieldEmptyText else null

		val messageTextErrorState = !Base.isNull(messageTextError)
		val selectedLocationErrorState = !Base.isNull(selectedTopicError)

		setMesageTextfieldErrorState(false, Pair(messageTextErrorState, messageTextError))
		setTopicErrorState(false, Pair(selectedLocationErrorState, selectedTopicError))

		val errorList = booleanArrayOf(messageTextErrorState, selectedLocationErrorState)

		return !(errorList.firstOrNull { it } ?: false)
	}

	/**
	 * Invalid input shows a negative snackbar with errorFieldValuesText on top of the per-field
	 * errors; otherwise the send coroutine starts.
	 */
	fun onSendClicked() {
		if (!areFieldInputValuesOk()) {
			setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
			setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorFieldValuesText))
		} else sendMessage()
	}
}
