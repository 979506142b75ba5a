/*
 * A system-request form where the user picks a topic from a dropdown, types a message and sends
 * it. onCreate builds the view model through a factory that receives the launching intent, and
 * registers it as a lifecycle observer. It then routes taps, topic picks and typed text into
 * view-model calls. It also observes the view model's LiveData streams to drive field errors,
 * enabled state, the progress dialog, the message dialog, snackbars, navigation and finishing.
 * Form state lives in the view model, and the screen only mirrors it; toolbar back and system back
 * both go to the view model.
 */
package pl.pritalia.activity.systemRequest

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseActivity
import pl.pritalia.data.adapter.SystemRequestTopicArrayAdapter
import pl.pritalia.data.model.SystemRequestTopic
import pl.pritalia.databinding.ActivitySystemRequestBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.awesomeDialog.AwesomeDialogButtonType
import pl.pritalia.util.extension.allowEditTextToScrollInsideScrollView
import pl.pritalia.util.extension.disallowEditTextToScrollInsideScrollView
import pl.pritalia.util.view.SnackBarMessage

class SystemRequestActivity : BaseActivity() {

    companion object {
        val TAG: String = "SystemRequestActivity"
    }

    private lateinit var binding: ActivitySystemRequestBinding
    private lateinit var viewModel: SystemRequestViewModel
    private var topicAdapter: SystemRequestTopicArrayAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_system_request)

        val app = App.applicationContext() as App
        val factory = SystemRequestViewModelFactory(app, intent)
        // The factory is handed the intent, so the view model can read the launch extras itself.
        viewModel = ViewModelProvider(this, factory)[SystemRequestViewModel::class.java]
        lifecycle.addObserver(viewModel)

        binding.toolbar.toolbarBack.setOnClickListener { viewModel.onBackPressed() }

        // This flag is read once and only affects the topic preselection in the topic-list
        // observer below.
        val report = intent.getBooleanExtra("REPORT", false)

        binding.tieMessage?.allowEditTextToScrollInsideScrollView()

        topicAdapter = SystemRequestTopicArrayAdapter(this).also { adapter ->
            adapter.setDropdownItemClickListener(object : SystemRequestTopicArrayAdapter.onDrodownItemClickListener {
                override fun onClick(position: Int, item: SystemRequestTopic) {
                    // The keyboard is hidden and the dropdown closed before the pick is forwarded.
                    // The field's text is then written by the selectedTopic observer, not by this
                    // listener.
                    Base.Keyboard.forceHide(this@SystemRequestActivity)
                    binding.actTopic?.dismissDropDown()
                    viewModel.onTopicSelected(item)
                }
            })
            binding.actTopic?.setAdapter(adapter)
        }

        viewModel.selectedTopic?.observe(this) { topic ->
            binding.actTopic?.setText(topic?.title)
        }

        viewModel.topicList?.observe(this) { topics ->
            topicAdapter?.submitList(topics)

            // When opened as a report, preselect the topic with id 4
            if (report) {
                // This runs on every topic-list emission, so a new list selects the topic again.
                // If no topic matches, find yields null and nothing is selected.
                topics.find { it.id == (4L) }?.also {
                    viewModel.onTopicSelected(it)
                }
            }
        }

        binding.tieMessage.addTextChangedListener(messageTextWatcher)

        viewModel.title.observe(this) { title ->
            binding.toolbar.toolbarTitle.setText(title)
        }

        // Each error state is a pair: the first value switches the error on, and the second is the
        // text shown.
        viewModel.getMesageTextfieldErrorState().observe(this) {
            binding.tilMessage.isErrorEnabled = it.first
            binding.tilMessage.error = it.second
        }

        viewModel.getTopicErrorState().observe(this) {
            binding.tilTopic.isErrorEnabled = it.first
            binding.tilTopic.error = it.second
        }

        // A single flag toggles every input, the send button and toolbar back together.
        viewModel.isUserInteractionEnabled.observe(this) {
            binding.btSend.isEnabled = it
            binding.tilMessage.isEnabled = it
            binding.tieMessage.isEnabled = it
            binding.tilTopic.isEnabled = it
            binding.actTopic.isEnabled = it
            binding.toolbar.toolbarBack.isEnabled = it
        }

        viewModel.isLoading.observe(this) {
            // Progress is shown only when the flag is true and text is present. Dismissing first
            // keeps repeated emissions from stacking dialogs.
            if (it.first && !Base.isNull(it.second)) {
                progressDialog.dismiss()
                progressDialog.setProgressStyle(true, true).show(it.second!!)
            } else {
                progressDialog.dismiss()
            }
        }

        viewModel.message.observe(this) { message ->
            if (!message.isNullOrBlank()) {
                messageDialog.dismiss()
                // OK calls the overridden onBackPressed, so leaving the screen still goes through
                // the view model.
                messageDialog.show(message, true, null, false, null, false, null) {
                    if (it == AwesomeDialogButtonType.OK) {
                        onBackPressed()
                    }
                }
            }
        }

        viewModel.snackbarMessage.observe(this) {
            // Null or blank text hides any snackbar already shown.
            if (!it.second.isNullOrBlank()) {
                SnackBarMessage.show(
                    binding.root,
                    null,
                    it.first,
                    it.second!!,
                    SnackBarMessage.DisplayDuration.CUSTOM_LONG,
                    SnackBarMessage.TextSize.BIG
                )
            } else {
                SnackBarMessage.hide()
            }
        }

        viewModel.activityToStart.observe(this) { details ->
            startActivityWithExtras(this, details, false)
        }

        viewModel.finishRequested.observe(this) { finishWithResult(it) }

        binding.tilTopic.setEndIconOnClickListener {
            binding.actTopic.showDropDown()
        }

        binding.btSend.setOnClickListener {
            viewModel.onSendClicked()
        }
    }

    /**
     * The initializer runs at construction, but binding is only touched inside the callbacks,
     * which fire after onCreate has assigned it.
     */
    private val messageTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            // The watcher is detached while forwarding. If the field changes in response, this
            // stops afterTextChanged from re-entering itself.
            binding.tieMessage.removeTextChangedListener(this)
            viewModel.onMessageInput(s.toString())
            binding.tieMessage.addTextChangedListener(this)
        }
    }

    /**
     * Default finishing is skipped, and the view model decides what back does, for example through
     * finishRequested.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This undoes the scroll helper attached in onCreate and removes the watcher added there.
        binding.tieMessage?.disallowEditTextToScrollInsideScrollView()
        binding.tieMessage.removeTextChangedListener(messageTextWatcher)
        topicAdapter = null
    }

}
