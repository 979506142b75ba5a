/*
 * Shows one conversation's messages together with a price-proposal panel, and leaves every
 * decision to ConversationMessageListViewModel, which is built from the application and the
 * launching intent. onCreate binds the layout, turns clicks into view-model calls and observes the
 * view model's LiveData to set texts, visibility and enabled states. The message field works both
 * ways: a TextWatcher sends typed text to the view model, and an observer writes back only values
 * that did not come from typing, with the watcher detached so they are not echoed. onDestroy
 * undoes the field setup and releases the adapter.
 */
package pl.pritalia.activity.conversationMessageList

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseActivity
import pl.pritalia.data.adapter.ConversationMessageRecyclerAdapter
import pl.pritalia.databinding.ActivityConversationMessageListBinding
import pl.pritalia.ui.product.price.AskForPriceActivity
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Picasso.PicassoLoader
import pl.pritalia.util.awesomeDialog.AwesomeDialogButtonType
import pl.pritalia.util.extension.allowEditTextToScrollInsideScrollView
import pl.pritalia.util.extension.disallowEditTextToScrollInsideScrollView
import pl.pritalia.util.extension.setTextAndPutCursorAtTheEnd
import pl.pritalia.util.view.SnackBarMessage

class ConversationMessageListActivity : BaseActivity() {

    companion object {
        val TAG = "ConversationMessageListActivity"
    }

    private lateinit var binding: ActivityConversationMessageListBinding
    private lateinit var viewModel: ConversationMessageListViewModel
    private var adapter: ConversationMessageRecyclerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_conversation_message_list)
        val app = App.applicationContext() as App
        val intent = this.intent

        // The factory receives the launch intent, so the view model reads the conversation's
        // parameters from it; ViewModelProvider keeps the same instance across configuration
        // changes.
        viewModel =
            ViewModelProvider(
                this, ConversationMessageListViewModelFactory(
                    app, intent
                )
            ).get(
                ConversationMessageListViewModel::class.java
            )

        // Registered as a lifecycle observer so the view model receives this activity's lifecycle
        // events without explicit calls from here.
        lifecycle.addObserver(viewModel)

        binding.toolbar.toolbarBack.setOnClickListener {
            // isTaskRoot tells the view model whether this activity is the only one left in its
            // task.
            viewModel.onBackPressed(isTaskRoot)
        }

        adapter = ConversationMessageRecyclerAdapter(App.applicationContext())

        // Paired with disallowEditTextToScrollInsideScrollView in onDestroy.
        binding.tieMessageInput.allowEditTextToScrollInsideScrollView()

        binding.rvList?.layoutManager = LinearLayoutManager(this)
        binding.rvList?.adapter = adapter
        adapter?.notifyDataSetChanged()
        binding.rvList?.recycledViewPool?.clear()
        binding.rvList?.scrollBy(0, 0)

        binding.srlSwipeRefresh?.setProgressBackgroundColorSchemeColor(
            App.Companion.Defaults.Colors.swipeRefreshProgressBackgroundIndicatorColor
        )

        binding.srlSwipeRefresh?.setColorSchemeColors(
            *App.Companion.Defaults.Colors.swipeRefreshColorArgs
        )

        binding.srlSwipeRefresh?.setOnRefreshListener {
            viewModel.onListRefreshRequested()
        }

        // BuyNow and Price proposal related UI stuff

        binding.priceProposal.btBuy.setOnClickListener {
            viewModel.onBuyNowClicked()
        }

        binding.priceProposal.btProposePrice.setOnClickListener {
            // The product id comes from the loaded conversation first, then from productOfferId,
            // then 0; for example, with no conversation loaded and productOfferId 15,
            // AskForPriceActivity is opened for 15.
            startActivity(
                AskForPriceActivity.createIntent(
                    this,
                    viewModel.conversationItem?.product?.id?.toInt()
                        ?: viewModel.productOfferId?.toInt() ?: 0
                )
            )
        }

        binding.priceProposal.btPriceAccept.setOnClickListener {
            viewModel.onPriceProposeDecision(true)
        }

        binding.priceProposal.btPriceReject.setOnClickListener {
            viewModel.onPriceProposeDecision(false)
        }

        viewModel.getUserMessageInput().observe(this) {
            // Values coming from the user's own typing are already in the field
            if (it.first!!) {
                return@observe
            }
            // Without detaching, setting the text would fire afterTextChanged and report
            // programmatic text back as user input.
            binding.tieMessageInput?.removeTextChangedListener(messageTextWatcher)
            binding.tieMessageInput?.setTextAndPutCursorAtTheEnd(it.second)
            binding.tieMessageInput?.addTextChangedListener(messageTextWatcher)
        }

        viewModel.getMessageList().observe(this) {
            // toMutableList hands the adapter a new list rather than the LiveData's own value.
            adapter?.submitList(it.toMutableList(), true, false)
        }

        viewModel.getPriceProposalSectionVisibility().observe(this) {
            binding.priceProposal.root.isEnabled = it
            binding.priceProposal.root.visibility = if (it) View.VISIBLE else View.GONE
        }

        // A true value shows the accept/reject container and hides the propose button, so only one
        // of the two is offered at a time.
        viewModel.getPriceProposalDecisionSectionVisibility().observe(this) {
            Log.d("managePPSVisibility", "[getPriceProposalDecisionSectionVisibility] isVisible -> $it")
            binding.priceProposal.btProposePrice.isEnabled = !it
            binding.priceProposal.btProposePrice.visibility = if (!it) View.VISIBLE else View.GONE

            binding.priceProposal.llDecisionContainer.isEnabled = it
            binding.priceProposal.llDecisionContainer.visibility =
                if (!it) View.GONE else View.VISIBLE
        }

        viewModel.getPriceProposalBuyNowSectionVisibility().observe(this) {
            binding.priceProposal.btBuy.isEnabled = it
            binding.priceProposal.btBuy.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.getProductInfo().observe(this) {
            Log.d("ConvMsgListViewModel", "[getProductInfo] info.url -> ${it.first}")
            Log.d("ConvMsgListViewModel", "[getProductInfo] info.text -> ${it.second}")
            // The top row is hidden when there is no text, but the image is still loaded into it.
            binding.priceProposal.llTop.visibility = if (it.second == null) View.GONE else View.VISIBLE
            PicassoLoader.getInstance().loadListItem(it.first, binding.priceProposal.ivImage)
            binding.priceProposal.tvText.text = it.second
        }

        viewModel.getPriceProposeButtonText().observe(this) {
            binding.priceProposal.btProposePrice.text = it
        }

        viewModel.isRefreshing.observe(this) {
            binding.srlSwipeRefresh?.isRefreshing = it
        }

        // While sending, the progress indicator replaces the send button; INVISIBLE rather than
        // GONE keeps its space in the layout. The input and button enabled states are also set by
        // later observers, so the most recent emission decides.
        viewModel.isSendButtonRefreshing().observe(this) {
            if (it) {
                binding.cpiSendProgress?.show()
            } else {
                binding.cpiSendProgress?.hide()
            }
            binding.fabSendMessage?.visibility = if (it) View.INVISIBLE else View.VISIBLE
            binding.tieMessageInput.isEnabled = !it
            binding.tilMessageInput.isEnabled = !it
            binding.fabSendMessage.isEnabled = !it
        }

        viewModel.isListEmpty.observe(this) {
            binding.emptyList?.root?.visibility = if (it) View.VISIBLE else View.GONE
            binding.rvList?.visibility = if (it) View.GONE else View.VISIBLE
        }

        // btProposePrice's enabled state is also set by the decision-section observer; whichever
        // emits last wins.
        viewModel.isUserInteractionEnabled.observe(this) {
            binding.srlSwipeRefresh?.isEnabled = it
            binding.priceProposal.btProposePrice.isEnabled = it
            binding.priceProposal.btPriceReject.isEnabled = it
            binding.priceProposal.btPriceAccept.isEnabled = it

            adapter?.setUserInteraction(it)
        }

        viewModel.isMessageContentInputEnabled().observe(this) {
            binding.tieMessageInput.isEnabled = it
            binding.tilMessageInput.isEnabled = it
        }

        binding.fabSendMessage.setOnClickListener {
            Base.Keyboard.forceHide(this)
            viewModel.onSendClicked()
        }

        binding.tieMessageInput.addTextChangedListener(messageTextWatcher)

        viewModel.title.observe(this) {
            binding.toolbar.toolbarTitle.text = it
        }

        viewModel.getMessageTextfieldErrorState().observe(this) {
            // first switches the error display on or off and second is the error text.
            binding.tilMessageInput.isErrorEnabled = it.first!!
            binding.tilMessageInput.error = it.second
        }

        viewModel.isSendButtonEnabled().observe(this) {
            binding.fabSendMessage.isEnabled = it
        }

        viewModel.isLoading.observe(this) {
            // The pair is (show, text); the dialog appears only when show is true and text is not
            // null, and it is dismissed first so that a new call never stacks a second dialog.
            if (it.first!! && !Base.isNull(it.second)) {
                progressDialog.dismiss()
                progressDialog.setProgressStyle(
                    true,
                    true
                ).show(it.second!!)
            } else {
                progressDialog.dismiss()
            }
        }

        viewModel.isRefreshing.observe(this) {
            binding.srlSwipeRefresh?.isRefreshing = it
        }

        // Setting up messages and dialogs callbacks
        viewModel.message.observe(this) {
            // Only non-blank messages open the dialog; pressing OK runs this activity's
            // onBackPressed, which hides the keyboard and passes the back action to the view
            // model.
            if (!it.isNullOrEmpty() && it.isNotBlank()) {
                messageDialog.dismiss()
                messageDialog.show(it, true, null, false, null, false, null) { awesomeDialogButtonType ->
                    if (awesomeDialogButtonType == AwesomeDialogButtonType.OK) {
                        onBackPressed()
                    }
                }
            }
        }

        viewModel.snackbarMessage.observe(this) {
            // An empty or blank text hides any current snackbar instead of showing an empty one.
            if (it.second.isNullOrEmpty() || it.second.isNullOrBlank()) {
                SnackBarMessage.hide()
            } else {
                SnackBarMessage.show(
                    binding.cordMain,
                    binding.rlMessageInput,
                    it.first!!,
                    it.second!!,
                    SnackBarMessage.DisplayDuration.LONG,
                    SnackBarMessage.TextSize.BIG
                )
            }
        }

        // Start new activity
        viewModel.activityToStart.observe(this) {
            startActivityWithExtras(this, it, false)
        }

        viewModel.finishRequested.observe(this) {
            // The emitted value is handed to finishWithResult, so the view model chooses the
            // result this activity returns.
            finishWithResult(it)
        }
    }

    /**
     * Created as a property initializer, so it already exists when onCreate attaches it and when
     * the input observer detaches it.
     */
    private val messageTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            // Detaching while the view model is notified keeps any text change made during that
            // call from re-entering this callback.
            binding.tieMessageInput.removeTextChangedListener(this)
            viewModel.onMessageInput(userInput = true, text = s.toString())
            binding.tieMessageInput.addTextChangedListener(this)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        Base.Keyboard.forceHide(this)
        viewModel.onBackPressed(isTaskRoot)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The view model receives the result before the base class handles it.
        viewModel.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the scroll setup from onCreate and detaches the watcher so no further text events
        // reach the view model.
        binding.tieMessageInput.disallowEditTextToScrollInsideScrollView()
        binding.tieMessageInput.removeTextChangedListener(messageTextWatcher)
        // Clearing the RecyclerView's adapter and this field drops the activity's references to
        // the adapter.
        binding.rvList?.adapter = null
        adapter = null
    }
}
