/*
 * Shows one message thread about a basket's delivery, where the seller picks a delivery type and
 * package size and confirms shipping, and both sides exchange messages. The thread id from the
 * launching intent reaches DeliveryConfirmationViewModel first. Views are then wired so that each
 * click, radio change and text edit goes to the view model. Rendering flows back the other way:
 * state is collected into onNewState, which redraws the screen including the delivery section, and
 * one-off events are collected into onNewEvent for snackbars, navigation, clearing input and
 * scrolling.
 */
package pl.pritalia.activity.deliveryConfirmation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.pritalia.R
import pl.pritalia.activity.basket.BasketActivity
import pl.pritalia.activity.deliveryConfirmation.recyclers.DeliveryConfirmationAdapter
import pl.pritalia.activity.deliveryConfirmation.recyclers.MessageAdapter
import pl.pritalia.activity.main.MainActivity
import pl.pritalia.activity.productOffer.details.ProductOfferDetailsActivity
import pl.pritalia.activity.productOffer.owner.ProductOfferDetailsOwnerActivity
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.databinding.ActivityDeliveryConfirmationBinding
import pl.pritalia.domain.model.product.BoxMachineChoice
import pl.pritalia.domain.model.product.DeliveryType
import pl.pritalia.domain.model.product.PackageSize
import pl.pritalia.domain.validator.InputValidationResult
import pl.pritalia.util.extension.SnackbarType
import pl.pritalia.util.extension.addSafeTextChangeListener
import pl.pritalia.util.extension.collectOnViewLifecycle
import pl.pritalia.util.extension.getLoadingDialog
import pl.pritalia.util.extension.printLog
import pl.pritalia.util.extension.setSafeOnClickListener
import pl.pritalia.util.extension.showSnackbar

@AndroidEntryPoint
class DeliveryConfirmationActivity : Hilt_DeliveryConfirmationActivity() {

    companion object {
        const val THREAD_ID_EXTRA = "THREAD_ID_EXTRA"

        /**
         * Builds the launch intent; the thread id stored under THREAD_ID_EXTRA is the only input
         * onCreate reads from it.
         */
        fun createIntent(context: Context, threadId: Long) =
            Intent(context, DeliveryConfirmationActivity::class.java).apply {
                this.putExtra(THREAD_ID_EXTRA, threadId)
            }
    }

    /**
     * Created on first access without synchronisation, which relies on the binding only being
     * touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityDeliveryConfirmationBinding.inflate(layoutInflater) }
    private val viewModel: DeliveryConfirmationViewModel by viewModels()
    private var loadingDialog: AlertDialog? = null
    /**
     * Both adapters are nullable so onDestroy can drop them; every use goes through a safe call.
     */
    private var adapter: DeliveryConfirmationAdapter? = null
    private var messagesAdapter: MessageAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A missing extra yields 0L, which is passed on to the view model unchanged.
        val threadId = intent.getLongExtra(THREAD_ID_EXTRA, 0L)
        // The id is handed over before state collection starts, so the first rendered state
        // already belongs to this thread.
        viewModel.onThreadIdReceived(threadId)
        initViews()
        collectOnViewLifecycle(viewModel.state, ::onNewState)
        collectOnViewLifecycle(viewModel.event, ::onNewEvent)
    }

    /**
     * References to the adapters and dialog are released here, and the dialog is dismissed, so they
     * do not outlive the destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        adapter = null
        messagesAdapter = null
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun initViews() = with(binding) {
        initDeliverySection()
        initMessaging()
        // Created here, before collection starts in onCreate, so the show and dismiss calls in
        // onNewState always find a dialog.
        loadingDialog = getLoadingDialog()
        toolbar.toolbarTitle.text = "Potwierdzenie dostawy"
        toolbar.toolbarBack.setSafeOnClickListener {
            // When this activity is the only one in its task, the main screen is opened in a fresh
            // task instead of finishing into nothing.
            if (isTaskRoot) openMainActivity() else finish()
        }
        adapter = DeliveryConfirmationAdapter { product -> viewModel.onProductDetailsClicked(product) }
        itemsRecyclerView.adapter = adapter
        messagesAdapter = MessageAdapter()
        messagesRecyclerView.adapter = messagesAdapter
        openBasketButton.setSafeOnClickListener { startActivity(BasketActivity.createIntent(this@DeliveryConfirmationActivity)) }
        answerButton.setSafeOnClickListener { viewModel.onConfirmShippingClicked() }
    }

    private fun ActivityDeliveryConfirmationBinding.initDeliverySection() {
        // The defaults are checked before any listener is attached, so this initial selection is
        // not reported to the view model.
        boxMachineRadioButton.isChecked = true
        smallSizeRadioButton.isChecked = true
        // Choosing the box machine option reports the small size, matching the small radio button
        // checked above.
        boxMachineRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.onDeliverySelected(DeliveryType.BoxMachine(PackageSize.SMALL))
            }
        }
        smallSizeRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.onDeliverySelected(DeliveryType.BoxMachine(PackageSize.SMALL))
            }
        }
        mediumSizeRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.onDeliverySelected(DeliveryType.BoxMachine(PackageSize.MEDIUM))
            }
        }
        largeSizeRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.onDeliverySelected(DeliveryType.BoxMachine(PackageSize.LARGE))
            }
        }
        otherDeliveryRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Reports the other delivery with an empty name and a cost of 0. The two text
                // watchers below then send the typed name and cost separately.
                viewModel.onDeliverySelected(DeliveryType.Other("", 0))
            }
        }
        personalOnlyRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.onDeliverySelected(DeliveryType.PersonalOnly)
            }
        }
        otherDeliveryName.addSafeTextChangeListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.onOtherDeliveryNameChanged(s?.toString().orEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        otherDeliveryCost.addSafeTextChangeListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.onOtherDeliveryCostChanged(s?.toString().orEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        offerExpiredRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Both expiry radios only notify the view model; what they change is decided
                // there.
                viewModel.onOfferExpiredRadioButton()
            }
        }
        offerPartiallyExpiredRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.onOfferPartiallyExpiredRadioButton()
            }
        }
    }

    private fun ActivityDeliveryConfirmationBinding.initMessaging() {
        tieMessageInput.addSafeTextChangeListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit, including the clear triggered by ClearMessageInput, is forwarded so
                // the view model can validate the message and toggle the send button.
                viewModel.onMessageInputChange(s?.toString().orEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        fabSendMessage.setSafeOnClickListener { viewModel.onSendMessageClicked() }
    }

    private fun onNewState(state: DeliveryConfirmationViewState) = with(binding) {
        // The single dialog is shown or dismissed on every state, so its visibility follows
        // isLoading exactly.
        if (state.isLoading) loadingDialog?.show() else loadingDialog?.dismiss()
        sendProgressIndicator.isVisible = state.isMessageSending
        fabSendMessage.isEnabled = state.sendMessageEnabled
        // Thread-dependent views are left untouched while no details have arrived.
        state.threadDetails?.let { details ->
            toolbar.toolbarTitle.text = details.messageBasketShipping.title
            separator.isVisible = !details.messageThread.isClosed
            itemsRecyclerView.isVisible = !details.messageThread.isClosed
            messagesAdapter?.currentList?.size?.let { it.printLog("CONFIRMATION_MESSAGES_VIEW") }
            // The basket button needs all three: shipping sent, thread closed and at least one
            // item. A closed thread with an empty item list keeps it hidden.
            openBasketButton.isVisible = details.messageBasketShipping.isSent &&
                    state.isThreadClosed &&
                    details.messageBasketShipping.items.isNotEmpty()
            // The delivery picker, its radio group and the answer button share one rule. For
            // example, with isSent false, the seller section visible and the thread open, all
            // three are shown; any one of the conditions turning true hides them.
            pickDeliveryTextView.isGone = details.messageBasketShipping.isSent ||
                    !state.isSellerSectionVisible ||
                    details.messageThread.isClosed
            rgDeliveryPersonalCollection.isGone = details.messageBasketShipping.isSent ||
                    !state.isSellerSectionVisible ||
                    details.messageThread.isClosed
            answerButton.isGone = details.messageBasketShipping.isSent ||
                    !state.isSellerSectionVisible ||
                    details.messageThread.isClosed
            adapter?.submitList(details.messageBasketShipping.items)
            messagesAdapter?.submitList(details.messages)
        }
        // Only the empty and forbidden-words results show an error; any other result clears it.
        tilMessageInput.error = when (state.messageError) {
            InputValidationResult.Empty -> getString(R.string.error_input_empty)
            InputValidationResult.ContainsForbiddenWords -> getString(R.string.error_empty_forbidden_words)
            else -> null
        }
        // The delivery section is redrawn on every state, whether or not thread details are
        // present.
        onNewDeliveryState(state)
    }

    /**
     * Mirrors the view model's selected delivery into the widgets. Setting isChecked here can fire
     * the listeners registered in initDeliverySection, which then report the same selection back.
     */
    private fun ActivityDeliveryConfirmationBinding.onNewDeliveryState(state: DeliveryConfirmationViewState) {
        boxMachineRadioGroup.isVisible = state.selectedDelivery is DeliveryType.BoxMachine
        otherDeliveryInputSection.isVisible = state.selectedDelivery is DeliveryType.Other
        // Sizes are compared by equality, so a state holding BoxMachine(PackageSize.MEDIUM) checks
        // only the medium button and unchecks small and large.
        smallSizeRadioButton.isChecked = state.selectedDelivery == DeliveryType.BoxMachine(PackageSize.SMALL)
        mediumSizeRadioButton.isChecked = state.selectedDelivery == DeliveryType.BoxMachine(PackageSize.MEDIUM)
        largeSizeRadioButton.isChecked = state.selectedDelivery == DeliveryType.BoxMachine(PackageSize.LARGE)

        // Each size row takes its label, price and details from the choice of the matching
        // subtype; the label is formatted into the size string resource.
        state.boxMachineChoices.find { it is BoxMachineChoice.Small }.let { boxMachine ->
            smallSizeRadioButton.text = getString(R.string.activity_create_offer_box_machine_small, boxMachine?.label)
            smallDeliveryPriceTextView.text = "${boxMachine?.price}"
            smallDeliveryDescription.text = boxMachine?.details
        }

        state.boxMachineChoices.find { it is BoxMachineChoice.Medium }.let { boxMachine ->
            mediumSizeRadioButton.text = getString(R.string.activity_create_offer_box_machine_medium, boxMachine?.label)
            mediumDeliveryPriceTextView.text = "${boxMachine?.price}"
            mediumDeliveryDescription.text = boxMachine?.details
        }

        state.boxMachineChoices.find { it is BoxMachineChoice.Large }.let { boxMachine ->
            largeSizeRadioButton.text = getString(R.string.activity_create_offer_box_machine_large, boxMachine?.label)
            largeDeliveryPriceTextView.text = "${boxMachine?.price}"
            largeDeliveryDescription.text = boxMachine?.details
        }
    }

    private fun onNewEvent(event: DeliveryConfirmationViewEvent) {
        when (event) {
            is DeliveryConfirmationViewEvent.ShowGenericError -> showSnackbar(
                view = binding.root,
                type = SnackbarType.Negative,
                genericMessage = event.message
            )
            is DeliveryConfirmationViewEvent.ShowNetworkError -> showSnackbar(
                view = binding.root,
                type = SnackbarType.Negative,
                message = event.message
            )
            DeliveryConfirmationViewEvent.NavigateBack -> if (isTaskRoot) openMainActivity() else finish()
            is DeliveryConfirmationViewEvent.NavigateProductDetails -> openProductDetails(event.product)
            DeliveryConfirmationViewEvent.ClearMessageInput -> binding.tieMessageInput.setText("")
            // Runs in lifecycleScope, so the scroll is cancelled if the activity is destroyed
            // during the 200 ms wait.
            DeliveryConfirmationViewEvent.ScrollToEnd -> lifecycleScope.launch {
                delay(200)
                binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }
        }
    }

    /**
     * Owners get the owner variant of the details screen. Both variants receive the id, the whole
     * offer and BUY_CLICKED set to false, and are started for a result under
     * RequestCode.PRODUCT_OFFER.
     */
    private fun openProductDetails(product: ProductOffer) {
        val args = Bundle().apply {
            putSerializable(Extras.ID, product.id)
            putSerializable(Extras.PRODUCT, product)
            putBoolean(Extras.BUY_CLICKED, false)
        }
        val intent = Intent(
            this,
            if (product.isOwner) ProductOfferDetailsOwnerActivity::class.java else ProductOfferDetailsActivity::class.java
        )
        intent.putExtras(args)
        startActivityForResult(intent, RequestCode.PRODUCT_OFFER)
    }

    private fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        // Together these flags clear the existing task, so the main activity starts as the only
        // screen in a new task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }
}
