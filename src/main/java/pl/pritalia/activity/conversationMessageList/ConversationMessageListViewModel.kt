/*
 * Backs a conversation screen: it reads the conversation, product and ids from the launching
 * intent, loads and merges the conversation's messages, sends new messages and sends accept or
 * reject decisions on a price proposal. State reaches the view through LiveData fields, and each
 * setter takes an async flag that picks postValue for background coroutines or a direct value
 * write on the main thread. A local broadcast receiver refreshes the list when a push message
 * names the open conversation. Fetch, send and decision work runs in IO coroutines that take
 * jobMutex in turn. After each of them, managePriceProposalSectionsContentAndVisibility recomputes
 * the price proposal sections, the propose button text and the product summary from the updated
 * conversationItem.
 */
package pl.pritalia.activity.conversationMessageList

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.norvilin.library.flog.Flog
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import org.apache.commons.lang3.StringUtils
import pl.pritalia.App
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.activity.start.SplashStartActivity
import pl.pritalia.data.constants.ConversationTopicType
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.PriceProposalStatus
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.data.model.ConversationItem
import pl.pritalia.data.model.ConversationMessageItem
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.data.model.pushMessage.ConversationMessagePushMessage
import pl.pritalia.data.model.pushMessage.PriceProposalPushMessage
import pl.pritalia.data.receiver.PushMessageBroadcastReceiver
import pl.pritalia.util.Base.Base
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.validation.BankAccountValidator
import pl.pritalia.util.validation.EmailValidator
import pl.pritalia.util.validation.PhoneNumberValidator
import pl.pritalia.util.validation.UrlValidator
import pl.pritalia.util.view.SnackBarMessage

class ConversationMessageListViewModel(application: Application, data: Intent?) :
    BaseViewModel(application, data) {

    /**
     * With receiveAsFlow, each event sent here reaches only one collector of getEvent, and events
     * sent before collection starts wait in the buffer.
     */
    private val mutableEvent = Channel<ConversationViewEvent>(Channel.BUFFERED)
    private val event = mutableEvent.receiveAsFlow()


    /**
     * Both message callbacks ignore pushes for other conversations by comparing against the
     * current conversationItem id. They hop to Main.immediate because
     * fetchOrGetConversationMessagesList checks and assigns messageListUserJob, and its callers
     * all do that on the main thread. Passing true keeps text input and interaction enabled while
     * the refresh runs.
     */
    private val firebasePushMessageReceiver = object : PushMessageBroadcastReceiver() {

        override fun onFCMTokenGenerated(token: String?) {
            super.onFCMTokenGenerated(token)
        }

        override fun onPriceProposalMessage(pushMessage: PriceProposalPushMessage) {
            super.onPriceProposalMessage(pushMessage)
            if (pushMessage.conversationId != conversationItem?.id) return
            viewModelScope.launch(Dispatchers.Main.immediate) {
                fetchOrGetConversationMessagesList(true)
            }
        }

        override fun onConversationMessage(pushMessage: ConversationMessagePushMessage) {
            super.onConversationMessage(pushMessage)
            if (pushMessage.conversationId != conversationItem?.id) return
            viewModelScope.launch(Dispatchers.Main.immediate) {
                fetchOrGetConversationMessagesList(true)
            }
        }

    }
    /**
     * Defaults to -1 when nothing is stored; it is only compared with the price proposal owner in
     * managePriceProposalSectionsContentAndVisibility.
     */
    private val loggedInUserId: Long = securePrefs.getLong("alias_user_id", -1L)

    /**
     * The safe casts turn a missing extra or one of the wrong type into null rather than throwing.
     */
    private var productItem: ProductOffer? = data?.getSerializableExtra(Extras.PRODUCT) as? ProductOffer
    var conversationItem: ConversationItem? = data?.getSerializableExtra(Extras.CONVERSATION) as? ConversationItem
    private var itemTitle: String? = data?.getStringExtra(Extras.TITLE)

    /**
     * With a null intent these ids are null; with an intent but no extra they are -1. Every check
     * below therefore treats both null and negative values as absent.
     */
    private var conversationId: Long? = data?.getLongExtra(Extras.CONVERSATION_ID, -1L)
    private var recipientId: Long? = data?.getLongExtra(Extras.RECIPIENT_ID, -1L)
    private var announcementId: Long? = data?.getLongExtra(Extras.ANNOUNCEMENT_ID, -1L)
    /**
     * Public and reassigned after a successful send, when it takes the product id of the returned
     * conversation, which may be null.
     */
    var productOfferId: Long? = data?.getLongExtra(Extras.PRODUCT_OFFER_ID, -1L)

    /**
     * When present, this text is shown as it is in both summary texts instead of the formatted
     * delivery price from the product.
     */
    private var deliveryPrice: String? = data?.getStringExtra("DELIVERY_PRICE")

    /**
     * Null before the first successful fetch. Each success stores the current time minus five
     * minutes: for example, a success at millis 1,000,000 stores 700,000. The stored value is
     * passed to the next fetch, and it only changes when a fetch succeeds.
     */
    private var lastMessageListRefreshMillis: Long? = null


    /**
     * The first element tells whether the text came from user input, as passed to onMessageInput;
     * the second is the raw text.
     */
    private val userMessageInput: MutableLiveData<Pair<Boolean, String?>> = MutableLiveData(Pair(false, null))
    /**
     * The first element is true when validation failed; the second holds the error text, or null.
     */
    private val messageTextfieldErrorState: MutableLiveData<Pair<Boolean, String?>> = MutableLiveData(Pair(false, null))
    private val priceProposeButtonText: MutableLiveData<String?> = MutableLiveData(priceProposeText)
    private val isSendButtonEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    private val isSendButtonRefreshing: MutableLiveData<Boolean> = MutableLiveData(false)

    private val priceProposalSectionVisibility: MutableLiveData<Boolean> = MutableLiveData(false)
    private val priceProposalDecisionSectionVisibility: MutableLiveData<Boolean> = MutableLiveData(false)
    private val priceProposalBuyNowSectionVisibility: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Property initializers run top to bottom, so getProductInfoDetails can read deliveryPrice and
     * conversationItem here only because they are declared above this line.
     */
    private val productInfo: MutableLiveData<Pair<String?, Spannable?>> = MutableLiveData(getProductInfoDetails(false, conversationItem))

    /**
     * Starts empty. updateMessageOnList replaces it with a fresh copy on each change.
     */
    private val messageList: MutableLiveData<List<ConversationMessageItem>> = MutableLiveData(listOf())


    private val messageContentInputEnabled = MutableLiveData(true)

    /**
     * Each job field is non-null only while that job runs, and each job clears its own field as
     * its last step. Each of these jobs holds jobMutex while it works, so list, send and decision
     * jobs do not overlap.
     */
    @Volatile private var messageListUserJob: Job? = null
    @Volatile private var sendMessageJob: Job? = null
    @Volatile private var pushMessageJob: Job? = null
    @Volatile private var priceProposalDecisionJob: Job? = null
    /**
     * A kotlinx Mutex is not reentrant, so a job that already holds it must not lock it again
     * before unlocking.
     */
    private val jobMutex = Mutex()


    /**
     * The setters here use direct value writes, so the view model must be built on the main
     * thread. The receiver is registered first, so pushes are handled from the start.
     */
    init {
        LocalBroadcastManager.getInstance(App.applicationContext()).registerReceiver(firebasePushMessageReceiver, firebasePushMessageReceiver.pushMessageIntentFilter)

        setSendButtonEnabled(false, false)
        setPriceProposalSectionVisibility(false, false)
        setPriceProposalDecisionSectionVisibility(false, false)
        setPriceProposalBuyNowSectionVisibility(false, false)

        // With no text entered yet, this disables the send button. The sections are then computed
        // only from the intent extras, before any fetch.
        manageSendButtonState(false)
        managePriceProposalSectionsContentAndVisibility(false)

        // The title from the extra is shown first; the branches below may replace it with the
        // conversation's own listTitle.
        setTitle(false, itemTitle)

        // A negative conversationId or recipientId means the extra was missing.
        // fetchOrGetConversationMessagesList returns early when there is no conversationItem and
        // the id is negative.
        if ((conversationItem != null) || (conversationId != null && conversationId!! >= 0L)) {
            setTitle(false, conversationItem?.listTitle ?: itemTitle)
            fetchOrGetConversationMessagesList(false)
        } else if ((recipientId != null && recipientId!! >= 0L) || (conversationItem?.announcement?.id != null) || (conversationItem?.product?.id != null)) {
            setTitle(false, conversationItem?.listTitle ?: itemTitle)
        } else {
            // Runs on Default, so every setter here posts. The error snackbar is shown, and after
            // a third of snackBarDelayMillis the screen is asked to finish with RESULT_CANCELED.
            viewModelScope.launch(Dispatchers.Default) {
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorBaseText))
                delay(snackBarDelayMillis / 3)
                setFinishRequested(true, Triple(Activity.RESULT_CANCELED, null, false))
            }
        }
    }


    ////////
    ////////  G E T T E R S  &  S E T T E R S
    ////////

    internal fun getEvent(): Flow<ConversationViewEvent> {
        return event
    }

    /**
     * All setters below follow this pattern: async true uses postValue, which works from any
     * thread; false writes value and must run on the main thread. Several postValue calls made
     * before the main thread runs deliver only the last value.
     */
    protected fun setMessageContentInputEnabled(async: Boolean, value: Boolean) {
        if (async)
            messageContentInputEnabled.postValue(value)
        else
            messageContentInputEnabled.value = value
    }

    fun isMessageContentInputEnabled(): LiveData<Boolean> {
        return messageContentInputEnabled
    }


    protected fun setMessageList(async: Boolean, value: List<ConversationMessageItem>) {
        if (async)
            messageList.postValue(value)
        else
            messageList.value = value
    }

    fun getMessageList(): LiveData<List<ConversationMessageItem>> {
        return messageList
    }


    private fun setProductInfo(async: Boolean, value: Pair<String?, Spannable?>) {
        if (async)
            productInfo.postValue(value)
        else
            productInfo.value = value
    }

    fun getProductInfo(): LiveData<Pair<String?, Spannable?>> {
        return productInfo
    }


    private fun setPriceProposalBuyNowSectionVisibility(async: Boolean, value: Boolean) {
        if (async)
            priceProposalBuyNowSectionVisibility.postValue(value)
        else
            priceProposalBuyNowSectionVisibility.value = value
    }

    fun getPriceProposalBuyNowSectionVisibility(): LiveData<Boolean> {
        return priceProposalBuyNowSectionVisibility
    }


    private fun setPriceProposalDecisionSectionVisibility(async: Boolean, value: Boolean) {
        if (async)
            priceProposalDecisionSectionVisibility.postValue(value)
        else
            priceProposalDecisionSectionVisibility.value = value
    }

    fun getPriceProposalDecisionSectionVisibility(): LiveData<Boolean> {
        return priceProposalDecisionSectionVisibility
    }


    private fun setPriceProposalSectionVisibility(async: Boolean, value: Boolean) {
        if (async)
            priceProposalSectionVisibility.postValue(value)
        else
            priceProposalSectionVisibility.value = value
    }

    fun getPriceProposalSectionVisibility(): LiveData<Boolean> {
        return priceProposalSectionVisibility
    }


    private fun setSendButtonRefreshing(async: Boolean, value: Boolean) {
        if (async)
            isSendButtonRefreshing.postValue(value)
        else
            isSendButtonRefreshing.value = value
    }

    fun isSendButtonRefreshing(): LiveData<Boolean> {
        return isSendButtonRefreshing
    }


    private fun setPriceProposeButtonText(async: Boolean, value: String?) {
        if (async)
            priceProposeButtonText.postValue(value)
        else
            priceProposeButtonText.value = value
    }

    fun getPriceProposeButtonText(): LiveData<String?> {
        return priceProposeButtonText
    }


    private fun setSendButtonEnabled(async: Boolean, value: Boolean) {
        if (async)
            isSendButtonEnabled.postValue(value)
        else
            isSendButtonEnabled.value = value
    }

    fun isSendButtonEnabled(): LiveData<Boolean> {
        return isSendButtonEnabled
    }


    private fun setUserMessageInput(async: Boolean, value: Pair<Boolean, String?>) {
        if (async)
            userMessageInput.postValue(value)
        else
            userMessageInput.value = value
    }

    fun getUserMessageInput(): LiveData<Pair<Boolean, String?>> {
        return userMessageInput
    }


    private fun setMessageTextfieldErrorState(async: Boolean, state: Pair<Boolean, String?>) {
        if (async)
            messageTextfieldErrorState.postValue(state)
        else
            messageTextfieldErrorState.value = state
    }

    fun getMessageTextfieldErrorState(): LiveData<Pair<Boolean, String?>> {
        return messageTextfieldErrorState
    }


    ////////
    ////////  L I F E C Y C L E
    ////////

    override fun onStart() {
        super.onStart()
        // The conversation id falls back to the extra, which may be -1 when it was not supplied.
        cancelNotification(conversationItem?.id ?: conversationId)
        cancelNotification(conversationItem?.priceProposal?.id)
    }

    /**
     * Unregistering stops the local broadcast manager from delivering pushes to this cleared view
     * model. Each job is cancelled and its field set to null.
     */
    override fun onCleared() {
        super.onCleared()

        LocalBroadcastManager.getInstance(App.applicationContext()).unregisterReceiver(firebasePushMessageReceiver)

        pushMessageJob?.cancel(jobCancelMessage)
        pushMessageJob = null

        messageListUserJob?.cancel("new request for job")
        messageListUserJob = null

        sendMessageJob?.cancel("new request for job")
        sendMessageJob = null

        priceProposalDecisionJob?.cancel("new request for job")
        priceProposalDecisionJob = null

        // Later code reaches the notification manager only through a safe call, so list jobs skip
        // cancelling notifications once this is null.
        notificationManager = null
    }

    /**
     * When another screen started this one, the result carries the conversation id and object back
     * to it. As task root, the screen finishes and SplashStartActivity is started instead.
     */
    fun onBackPressed(isTaskRoot: Boolean) {
        if (!isTaskRoot) {
            setFinishRequested(false, Triple(Activity.RESULT_OK, Intent().apply {
                putExtra(Extras.ID, conversationItem?.id)
                putExtra(Extras.CONVERSATION, conversationItem)
            }, false))
        } else {
            setFinishRequested(false, Triple(Activity.RESULT_OK, null, true))
            setActivityToStart(false, Triple(SplashStartActivity::class.java, null, null))
        }
    }


    /**
     * Every request code, known or not, leads to the same non-push refresh.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            RequestCode.PRODUCT_OFFER_PRICE_PROPOSAL -> {
                fetchOrGetConversationMessagesList(false)
            }
            RequestCode.PRODUCT_OFFER -> {
                fetchOrGetConversationMessagesList(false)
            }
            else -> {
                fetchOrGetConversationMessagesList(false)
            }
        }
    }


    ////////
    ////////  U S E R - I N I T I A T E D   A C T I O N S
    ////////

    private fun isInputDataCorrect(): Boolean {
        // messageContentInput
        var error: String? = null

        // The error state is cleared first, so an earlier error never stays after valid input. The
        // checks below run in order, and the first that matches sets the single error shown.
        setMessageTextfieldErrorState(false, Pair(false, null))


        if (((productOfferId != null) && (productOfferId!! >= 0L)) ||
            (conversationItem?.product != null) ||
            (conversationItem?.priceProposal != null)) {
        }


        // Trimming means surrounding spaces do not count toward the minimum length. For example, "
        // abcd  " trims to four characters and gets the too-short error with " 5" appended.
        val userMessageInputText = userMessageInput.value?.second?.trim()
        if (Base.isNull(userMessageInputText)) {
            error = errorFieldEmptyText
        } else if (StringUtils.isBlank(userMessageInputText)) {
            error = errorFieldWhitespaceOrBlankText
        } else if (userMessageInputText!!.length < 5) {
            error = errorFieldLengthTooShortWithProvidedValueText + " 5"
        } else if (accountRepository.textContainsForbiddenWords(userMessageInputText, true) ||
            EmailValidator.contains(userMessageInputText) ||
            PhoneNumberValidator.contains("PL", userMessageInputText) ||
            BankAccountValidator.containsPolishNumber(userMessageInputText) ||
            UrlValidator.contains(userMessageInputText)) {
            error = errorFieldForbiddenContentFoundContactInformationText
        }

        // Any non-null error counts as a failure. The same pair is written to the text field
        // state, and the method returns the opposite of hasErrors.
        val hasErrors = !Base.isNull(error)
        setMessageTextfieldErrorState(false, Pair(hasErrors, error))

        return !hasErrors
    }

    /**
     * On failed validation the error is shown through getMessageTextfieldErrorState and nothing is
     * sent.
     */
    fun onSendClicked() {
        // validate all data correct
        if (!isInputDataCorrect()) return

        Flog.a(TAG, "onSendClicked -> ok !")
        sendMessage()
    }


    ////////
    ////////  C O M M O N   F U N C T I O N S
    ////////

    private fun fetchOrGetConversationMessagesList(pushMessage: Boolean) {
        // A conversationItem or a non-negative conversationId is required. Otherwise the refresh
        // indicator is reset and nothing loads.
        if (conversationItem == null && (conversationId == null || conversationId!! < 0L)) {
            setIsRefreshing(true, false)
            return
        }

        // A request that arrives while a list job runs is dropped, and only the refresh indicator
        // is reset. Callers run on the main thread, so this check and the assignment below do not
        // race each other.
        if ((messageListUserJob != null)) {
            setIsRefreshing(true, false)
            return
        }

        messageListUserJob?.cancel("new request")
        messageListUserJob = viewModelScope.launch(Dispatchers.IO) {
            val newList = ArrayList<ConversationMessageItem>()

            try {
                setSendButtonEnabled(true, false)

                // Passing pushMessage as the enabled value keeps typing possible during push
                // refreshes, while a user refresh disables input until the list is merged.
                setMessageContentInputEnabled(true, pushMessage)
                setUserInteractionEnabled(true, pushMessage)
                setIsRefreshing(true, true)

                // wait until no other job is running
                jobMutex.lock()
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))

                val newest = messageList.value?.maxByOrNull { it.id }


                // Falls back to the id from the extra when no conversation object is loaded yet.
                val result = accountRepository.fetchConversationMessagesList(
                    conversationItem?.id ?: conversationId,
                    lastMessageListRefreshMillis)

                if (!result.success) {
                    val error = (result.result as? ErrorCode)?.message ?: errorBaseText
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, error))
                } else {
                    lastMessageListRefreshMillis = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(5L)

                    // The cast checks only that the result is a Pair; its element types are not
                    // checked at runtime.
                    val pair = (result.result as? Pair<ConversationItem?, List<ConversationMessageItem>>)
                    if (pair != null) {
                        // The stored conversation is replaced only when the response contains one,
                        // so a null first element keeps the previous object and its price proposal
                        // state.
                        if (pair.first != null) this@ConversationMessageListViewModel.conversationItem = pair.first

                        setTitle(true, conversationItem?.listTitle ?: itemTitle)

                        newList.addAll(pair.second)
                    }
                }
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText))
            }

            // Messages whose text Base.isNull treats as null are never added to the list.
            newList.removeIf { Base.isNull(it.message) }

            // Merging on the main thread lets getMessagePosition read the current list and
            // updateMessageOnList write with value. Matches by id are replaced in place and others
            // are appended, with no sorting. For example, a list with ids [1, 2] and a fetch of
            // [2, 3] gives [1, 2 (new), 3].
            withContext(Dispatchers.Main.immediate) {
                newList.forEach {
                    updateMessageOnList(false, getMessagePosition(it), it)
                }
            }

            // Runs on the IO thread, so the sections are recomputed with async true after the
            // merge.
            managePriceProposalSectionsContentAndVisibility(true)
            setMessageContentInputEnabled(true, true)
            setUserInteractionEnabled(true, true)
            setIsRefreshing(true, false)

            // The notification id is the message id converted with toInt, which keeps only the low
            // 32 bits of the Long.
            newList.forEach {
                notificationManager?.cancel(it.id.toInt())
            }

            // Releasing jobMutex frees the jobs waiting for it, and clearing the field lets the next
            // refresh start.
            jobMutex.unlock()
            messageListUserJob = null
        }
    }


    /**
     * A click while a send is pending is ignored, and the click's text is not queued.
     */
    private fun sendMessage() {
        if (sendMessageJob != null) return


        sendMessageJob?.cancel("new request")
        sendMessageJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // wait until no other job is running
                jobMutex.lock()

                setUserInteractionEnabled(true, false)

                setSendButtonRefreshing(true, true)
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))

                // Sends the raw input, not the trimmed text that isInputDataCorrect checked.
                val userMessageInputValue = userMessageInput.value?.second ?: ""
                val result = accountRepository.sendMessage(
                    messageContent = userMessageInputValue,
                    recipientId = recipientId,
                    conversationId = conversationItem?.id,
                    productOffer = conversationItem?.product?.id ?: productOfferId,
                    announcementId = conversationItem?.announcement?.id ?: announcementId
                )

                if (!result.success) {
                    val error = (result.result as? ErrorCode)?.message ?: errorBaseText
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, error))
                } else {
                    val pair = (result.result as? Pair<ConversationItem?, ConversationMessageItem?>)
                    pair?.first?.let {
                        conversationItem = it
                    }

                    // After a send these ids follow the conversation returned by the server, so
                    // later fetches can load it by id. If no conversation is known, all three
                    // become null.
                    conversationId = conversationItem?.id
                    productOfferId = conversationItem?.product?.id
                    announcementId = conversationItem?.announcement?.id
                    // Unlike the fetch path, the title here prefers the extra's title over the
                    // conversation's listTitle.
                    setTitle(true, itemTitle ?: conversationItem?.listTitle)

                    // position of the sent message on the current list, -1 when it is not there yet
                    val sentMessage = pair?.second
                    val sentMessagePosition: Int? = if (sentMessage != null) {
                        (messageList.value ?: listOf()).indexOfFirst {
                            it.id == sentMessage.id && it.conversationId == sentMessage.conversationId
                        }
                    } else null


                    withContext(Dispatchers.Main.immediate) {
                        // A null sent message is skipped by updateMessageOnList. A position of -1
                        // appends the message, and a found position replaces it.
                        updateMessageOnList(false, sentMessagePosition, sentMessage)
                    }
                }
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText))
            }


            // These steps run after both success and a missing connection. The send button state
            // is recomputed from the input text, which is not cleared here.
            setSendButtonRefreshing(true, false)

            manageSendButtonState(true)
            managePriceProposalSectionsContentAndVisibility(true)


            setUserInteractionEnabled(true, true)

            jobMutex.unlock()
            sendMessageJob = null
        }
    }


    /**
     * A second decision request is ignored while one is pending. The loading overlay and disabled
     * interaction are set before waiting for jobMutex, so they show even while another job holds
     * it.
     */
    private fun sendPriceProposalDecision(accept: Boolean) {
        if (priceProposalDecisionJob != null) return


        priceProposalDecisionJob?.cancel("new request")
        priceProposalDecisionJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                setLoading(true, Pair(true, pleaseWaitText))
                setUserInteractionEnabled(true, false)
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))

                // wait until no other job is running
                jobMutex.lock()

                // Needs the conversation's price proposal id.
                val result = productOfferRepository.productPriceProposalDecision(conversationItem?.priceProposal?.id!!, accept)

                if (!result.success) {
                    val error = (result.result as? ErrorCode)?.message ?: errorBaseText
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, error))
                } else {
                    // The new status is written into the local conversationItem, so the section
                    // recompute below shows it before any refetch. For example, ACCEPTED hides the
                    // owner's sections, because they need CREATED.
                    val status = (result.result as? PriceProposalStatus)
                    if (status != null) {
                        conversationItem?.priceProposal?.status = status
                        Log.d("productPriceProposalDecisionTAG", "status -> $status")
                    }

                    // On success, interaction stays disabled and loading is cleared here; both are
                    // reset again after the branch.
                    setUserInteractionEnabled(true, false)
                    setLoading(true, Pair(false, null))
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.POSITIVE, priceProposalDecisionSentText))
                }
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText))
            }


            setSendButtonRefreshing(true, false)

            manageSendButtonState(true)
            managePriceProposalSectionsContentAndVisibility(true)


            setUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))

            // This is called while jobMutex is still held, so the new fetch waits for it until the
            // lines below release it. If a list job is already running, the
            // request is dropped.
            withContext(Dispatchers.Main.immediate) {
                fetchOrGetConversationMessagesList(false)
            }


            jobMutex.unlock()
            priceProposalDecisionJob = null
        }
    }

    /**
     * The button only needs non-null text; length and content are checked on click. For example,
     * "ab" enables the button, and clicking it shows the too-short error.
     */
    private fun manageSendButtonState(async: Boolean) {
        val text = userMessageInput.value?.second

        val enabled = !Base.isNull(text)

        Log.d(TAG, "[manageSendButtonState] enabled -> $enabled / text -> $text")

        setSendButtonEnabled(async, enabled)
    }

    /**
     * Works out three flags in order: the price proposal section, the accept or reject decision
     * section and the buy-now section, plus the propose button text and the product summary. It
     * reads only conversationItem, the product extra, productOfferId and loggedInUserId, so it can
     * be called again after any of them changes.
     */
    private fun managePriceProposalSectionsContentAndVisibility(async: Boolean) {
        Log.d(TAG, "[managePPSVisibility] ---------------------------------------------------------------------------------")

        Log.d(TAG, "[managePPSVisibility] conversationItem?.topicType -> ${conversationItem?.topicType}")

        Log.d(TAG, "[managePPSVisibility] conversationItem?.product?.id -> ${conversationItem?.product?.id}")

        Log.d(TAG, "[managePPSVisibility] productOfferId != null -> ${productOfferId != null}")
        Log.d(TAG, "[managePPSVisibility] productOfferId -> $productOfferId")

        Log.d(TAG, "[managePPSVisibility] conversationItem == null -> ${conversationItem == null}")

        Log.d(TAG, "[managePPSVisibility] conversationItem?.product == null -> ${conversationItem?.product == null}")

        Log.d(TAG, "[managePPSVisibility] product userId -> ${conversationItem?.product?.userId} / loggedInUserId -> $loggedInUserId")


        // Ownership and buyer flags prefer the conversation's product, then the product from the
        // extra, and default to false.
        val isOwnerOfProduct = conversationItem?.product?.isOwner ?: productItem?.isOwner ?: false
        val isBuyerOfProduct = conversationItem?.product?.isBuyer ?: productItem?.isBuyer ?: false


        // Any product question or price proposal topic counts, as does a known product id from the
        // conversation or the extra.
        val isTopicRelatedToPriceProposal = (conversationItem?.topicType == ConversationTopicType.PRODUCT_QUESTION) ||
                (conversationItem?.topicType == ConversationTopicType.PRICE_PROPOSAL) ||
                (conversationItem?.product?.id != null) || (productOfferId != null && productOfferId!! >= 0L)


        val hasPriceProposal = (conversationItem?.priceProposal != null)
        // True whenever the proposed price differs from the product price, whichever is larger.
        val hasHigherPriceProposal = hasPriceProposal && (conversationItem?.priceProposal?.price != conversationItem?.product?.price)

        val isPriceProposalStatusCreated = (conversationItem?.priceProposal?.status == PriceProposalStatus.CREATED)
        val isPriceProposalStatusAccepted = (conversationItem?.priceProposal?.status == PriceProposalStatus.ACCEPTED)
        val isPriceProposalStatusRejected = (conversationItem?.priceProposal?.status == PriceProposalStatus.REJECTED)

        // A product owner never counts as the owner of the proposal. Otherwise the proposal owner
        // must equal the logged-in user id.
        val isOwnerOfPriceProposal = if (isOwnerOfProduct) false else ((conversationItem?.priceProposal?.owner != null) && (conversationItem?.priceProposal?.owner == loggedInUserId))



        // For example, a non-owner, non-buyer whose own proposal was ACCEPTED gets (true, false,
        // true): proposal section shown, no decision section and buy-now shown. An owner with a
        // CREATED proposal gets (true, true, false).
        val _triple: Triple<Boolean, Boolean, Boolean> = if (isTopicRelatedToPriceProposal) {
            Log.d(TAG, "[managePPSVisibility] triple -> 1")

            if (isOwnerOfProduct) {
                Log.d(TAG, "[managePPSVisibility] triple -> 2")

                val sectionVisibility = (hasPriceProposal && isPriceProposalStatusCreated)
                val decisionSectionVisibility = sectionVisibility && !isPriceProposalStatusAccepted
                val buyNowVisibility = false

                Triple(sectionVisibility, decisionSectionVisibility, buyNowVisibility)
            } else {
                Log.d(TAG, "[managePPSVisibility] triple -> 3 / hasPriceProposal -> $hasPriceProposal / isOwnerOfPriceProposal -> $isOwnerOfPriceProposal")

                val sectionVisibility = (!isBuyerOfProduct)
                val decisionSectionVisibility = false
                val buyNowVisibility = hasPriceProposal && (isOwnerOfPriceProposal) && (isPriceProposalStatusAccepted)

                Triple(sectionVisibility, decisionSectionVisibility, buyNowVisibility)
            }
        } else {
            Log.d(TAG, "[managePPSVisibility] triple -> 4")

            val sectionVisibility = false
            val decisionSectionVisibility = false
            val buyNowVisibility = false

            Triple(sectionVisibility, decisionSectionVisibility, buyNowVisibility)
        }



        val _sectionVisibility: Boolean = _triple.first
        val _decisionSectionVisibility: Boolean = _triple.second
        val _buyNowVisibility: Boolean = _triple.third


        // Owners and conversations with no price proposal topic get null text. A non-owner gets
        // the change text only for their own proposal at a different price, and the propose text
        // otherwise.
        val _priceProposeSendButtonText: String? = if (isTopicRelatedToPriceProposal) {
            if (!isOwnerOfProduct) {
                if (isOwnerOfPriceProposal && hasHigherPriceProposal) priceProposeChangeText else priceProposeText
            } else null
        } else null


        Log.d(TAG, "[managePPSVisibility] buyNowVisibility -> $_buyNowVisibility / sectionVisibility -> $_sectionVisibility / decisionSectionVisibility -> $_decisionSectionVisibility / priceProposeSendButtonText -> $_priceProposeSendButtonText")
        Log.d(TAG, "[managePPSVisibility] isOwnerOfProduct -> $isOwnerOfProduct / isBuyerOfProduct -> $isBuyerOfProduct / isOwnerOfPriceProposal -> $isOwnerOfPriceProposal / isPriceProposalStatusRejected -> $isPriceProposalStatusRejected / isPriceProposalStatusCreated -> $isPriceProposalStatusCreated / isPriceProposalStatusAccepted -> $isPriceProposalStatusAccepted")


        // The product summary switches to the struck-through proposal text exactly when the
        // decision section is visible.
        setProductInfo(async, getProductInfoDetails(_decisionSectionVisibility, conversationItem))
        setPriceProposeButtonText(async, _priceProposeSendButtonText)
        setPriceProposalSectionVisibility(async, _sectionVisibility)
        setPriceProposalDecisionSectionVisibility(async, _decisionSectionVisibility)
        setPriceProposalBuyNowSectionVisibility(async, _buyNowVisibility)
    }


    /**
     * Uses direct writes, so it must be called on the main thread. The send button is updated on
     * every change of the text.
     */
    fun onMessageInput(userInput: Boolean, text: String?) {
        setUserMessageInput(false, Pair(userInput, text))
        manageSendButtonState(false)
    }

    fun onListRefreshRequested() {
        fetchOrGetConversationMessagesList(false)
    }

    fun onPriceProposeDecision(accepted: Boolean) {
        sendPriceProposalDecision(accepted)
    }

    /**
     * The product id falls back to the extra. The result comes back through onActivityResult,
     * which refreshes the list.
     */
    fun onPriceProposeClicked() {
        val conversationId = conversationItem?.id
        val productId = conversationItem?.product?.id ?: productOfferId
        val productPrice = conversationItem?.product?.displayPricePLN


        startPriceProposalActivity(false, conversationId, productId, productPrice, RequestCode.PRODUCT_OFFER_PRICE_PROPOSAL)
    }

    /**
     * The full product object is preferred over the id. When neither is known, nothing happens.
     */
    fun onBuyNowClicked() {
        Log.d(TAG, "onBuyNowClicked")

        if (conversationItem?.product != null) {
            Log.d(TAG, "onBuyNowClicked -> 1")
            startProductOfferDetailsActivity(false, conversationItem?.product!!, true, RequestCode.PRODUCT_OFFER)
        } else if (productOfferId != null && productOfferId!! >= 0L) {
            Log.d(TAG, "onBuyNowClicked -> 2")
            startProductOfferDetailsActivity(false, productOfferId!!, true, RequestCode.PRODUCT_OFFER)
        }
    }


    /**
     * Linear scan that matches by id only, unlike the send path, which also compares
     * conversationId. Returns null when the message or a match is missing.
     */
    private fun getMessagePosition(message: ConversationMessageItem?): Int? {
        if (message == null) return null

        val messageList = messageList.value ?: listOf()
        for (i in 0 until messageList.size) {
            if (messageList.getOrNull(i)?.id == message.id) return i
        }
        return null
    }

    /**
     * Copies the current list before changing it, so the LiveData receives a new list instance. A
     * non-null position must be a valid index of the current list, or the replacement throws.
     * Interaction is disabled while the list is updated.
     */
    private fun updateMessageOnList(async: Boolean, position: Int?, message: ConversationMessageItem?) {
        Log.d("MainViewModel", "[updateConversationOnList] position -> $position / conversation -> $message")
        if (message == null) return

        setUserInteractionEnabled(async, false)

        val messageList = messageList.value?.toMutableList() ?: mutableListOf()
        if (position != null && position >= 0) messageList[position] = message
        else messageList.add(message)
        setMessageList(async, messageList)

        setUserInteractionEnabled(async, true)
    }


    /**
     * The image is the URL of the first image of the conversation's product, or null. The text is
     * the proposal summary when the decision section is visible, and the plain product summary
     * otherwise.
     */
    private fun getProductInfoDetails(priceProposalDecisionVisible: Boolean, conversation: ConversationItem?): Pair<String?, Spannable?> {
        Log.d(TAG, "[managePriceProposalSectionsContentAndVisibility][getProductInfoDetails] priceProposalDecisionVisible -> $priceProposalDecisionVisible")

        val spannedText = if (priceProposalDecisionVisible) getPriceProposalSpannedText(conversationItem) else getProductInfoSpannedText(conversation?.product)

        Log.d(TAG, "[managePriceProposalSectionsContentAndVisibility][getProductInfoDetails] spannedText -> $spannedText / conversation?.product != null -> ${conversation?.product != null} / productUrl -> ${conversation?.product?.imagesList?.firstOrNull()?.url}")

        return Pair(conversation?.product?.imagesList?.firstOrNull()?.url, spannedText)
    }

    /**
     * Builds "name, newline, price, space, delivery part" and highlights everything after the name
     * and price. For example, if that first part is 14 characters, the span runs from index 14 to
     * the end, covering the joining space and the delivery part. Any exception is logged and null
     * is returned.
     */
    private fun getProductInfoSpannedText(productOffer: ProductOffer?): Spannable? {
        if (productOffer == null) return null


        var spannedText: Spannable? = null
        try {
            val text = productOffer.run {
                val produktCena = "$name\n${Base.Math.getValueWithDecimalPlacesForDisplay(displayPricePLN ?: 0f, 2, ",")} $plnText"

                val dostawa = if (deliveryPrice != null) {
                    "(+$priceProposalDeliveryTitle $deliveryPrice)"
                } else {
                    "(+$priceProposalDeliveryTitle ${Base.Math.getValueWithDecimalPlacesForDisplay(displayDeliveryPricePLN ?: 0f, 2, ",")} $plnText)"
                }

                "$produktCena $dostawa"
            }

            // Rebuilds the same name and price text only to measure its length, so it must stay
            // identical to produktCena above for the span to start at the right place.
            val HEADER_STOP_INDEX: Int = productOffer.let {
                val produktCena = "${it.name}\n${Base.Math.getValueWithDecimalPlacesForDisplay(it.displayPricePLN ?: 0f, 2, ",")} $plnText"
                produktCena.length
            }


            spannedText = SpannableString(text)
            spannedText.setSpan(ForegroundColorSpan(App.Companion.Defaults.Colors.primaryHighlight), HEADER_STOP_INDEX, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
            Log.d(TAG, "Exception -> ${e.message}")
        }

        return spannedText
    }

    /**
     * Builds "proposal line, space, offer price, space, delivery part". The offer price is struck
     * through and greyed, and the delivery part is highlighted. Returns null without both a
     * product and a proposal, and swallows any exception.
     */
    private fun getPriceProposalSpannedText(conversationItem: ConversationItem?): Spannable? {
        if (conversationItem?.product == null || conversationItem.priceProposal == null) return null


        var spannedText: Spannable? = null
        try {
            val product = conversationItem.product!!
            val cenaSugerowana = "${product.name}\n${Base.Math.getValueWithDecimalPlacesForDisplay(conversationItem.priceProposal?.pricePLN ?: 0f, 2, ",")} $plnText"
            val cenaOferty = "${Base.Math.getValueWithDecimalPlacesForDisplay(conversationItem.product?.displayPricePLN ?: 0f, 2, ",")} $plnText"
            // Without the extra, this falls back to deliveryPricePLN, while the plain product
            // summary uses displayDeliveryPricePLN.
            val dostawa = if (deliveryPrice != null) {
                "(+$priceProposalDeliveryTitle $deliveryPrice)"
            } else {
                "(+$priceProposalDeliveryTitle ${Base.Math.getValueWithDecimalPlacesForDisplay(conversationItem.product?.deliveryPricePLN ?: 0f, 2, ",")} $plnText)"
            }

            val text = "$cenaSugerowana $cenaOferty $dostawa"

            // The +1 skips the space after the proposal line. For example, with lengths 10, 8 and
            // 20 the text has 40 characters: the strike covers 11 to 19 and the highlight covers
            // 20 to 40.
            val CENA_OFERTY_START_INDEX = cenaSugerowana.length + 1
            val CENA_OFERTY_STOP_INDEX = cenaOferty.length + CENA_OFERTY_START_INDEX
            val COST_START_INDEX = text.length - dostawa.length
            val COST_STOP_INDEX = text.length


            spannedText = SpannableString(text)
            spannedText.setSpan(ForegroundColorSpan(App.Companion.Defaults.Colors.primaryHighlight), COST_START_INDEX, COST_STOP_INDEX, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannedText.setSpan(StrikethroughSpan(), CENA_OFERTY_START_INDEX, CENA_OFERTY_STOP_INDEX, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannedText.setSpan(ForegroundColorSpan(App.Companion.Defaults.Colors.darkerGrey), CENA_OFERTY_START_INDEX, CENA_OFERTY_STOP_INDEX, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
        }

        return spannedText
    }


    companion object {
        /**
         * Log tag used by most of this class's log calls.
         */
        const val TAG = "ConvMsgListViewModel"
    }
}
