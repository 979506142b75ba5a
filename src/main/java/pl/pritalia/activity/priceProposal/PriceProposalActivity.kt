/*
 * Hosts a price-entry screen: it builds the view model from the application object and the
 * launching intent, registers it as a lifecycle observer, and mirrors its LiveData onto the views.
 * Typed text goes through the watcher to onPriceInput, and the view model's priceText writes back
 * into the same field. Both the binding and the view model must be assigned before the watcher is
 * attached, because the watcher uses both lateinit fields.
 */
package pl.pritalia.activity.priceProposal

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseActivity
import pl.pritalia.databinding.ActivityPriceProposalBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.extension.setTextAndPutCursorAtTheEnd
import pl.pritalia.util.view.SnackBarMessage

class PriceProposalActivity : BaseActivity() {

    companion object{
        val TAG = "PriceProposalActivity"
    }

    private lateinit var binding : ActivityPriceProposalBinding
    private lateinit var viewModel : PriceProposalViewModel
    /**
     * Created with the activity but only attached in onCreate after binding and viewModel are set,
     * so its callbacks never reach an uninitialised field.
     */
    private val priceTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            Log.d("PriceProposalViewModel", "[onPriceInput][afterTextChanged] s -> $s")
            // Detach while the view model reformats the input so the update does not re-trigger this watcher
            binding.tiePrice.removeTextChangedListener(this)
            viewModel.onPriceInput(s.toString())
            binding.tiePrice.addTextChangedListener(this)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            //not used
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            //not used
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_price_proposal)
        viewModel = ViewModelProvider(
            this,
            PriceProposalViewModelFactory(App.applicationContext() as App, intent)
        ).get(PriceProposalViewModel::class.java)
        lifecycle.addObserver(viewModel)
        binding.tiePrice.addTextChangedListener(priceTextWatcher)
        binding.toolbar.toolbarBack.setOnClickListener { viewModel.onBackPressed() }
        binding.btProposePrice.setOnClickListener {
            Base.Keyboard.forceHide(this)
            viewModel.onSendClicked()
        }
        // The observer is registered only if priceText is non-null. A pair whose first value is
        // true leaves the field untouched. Otherwise the text is replaced while the watcher is
        // detached, so the programmatic change does not call onPriceInput again, and the cursor is
        // moved to the end.
        viewModel.priceText?.observe(this){
            if(it.first) return@observe
            binding.tiePrice.removeTextChangedListener(priceTextWatcher)
            binding.tiePrice.setTextAndPutCursorAtTheEnd(it.second?.toString())
            binding.tiePrice.addTextChangedListener(priceTextWatcher)
        }
        viewModel.isUserInteractionEnabled.observe(this) {
            binding.btProposePrice.isEnabled = it
        }
        viewModel.title.observe(this){
            binding.toolbar.toolbarTitle.text = it
        }
        // The first value toggles the error display on the layout and the second value supplies
        // its message.
        viewModel.priceTextfieldErrorState.observe(this) {
            binding.tilPrice.isErrorEnabled = it.first
            binding.tilPrice.error = it.second
        }
        // The dialog is shown only when the first value is true and a message is present. It is
        // dismissed beforehand so a new message replaces any dialog already showing.
        viewModel.isLoading.observe(this) {
            if (it.first && !Base.isNull(it.second)) {
                progressDialog.dismiss()
                progressDialog.setProgressStyle(
                    true,
                    true
                ).show(it.second!!)
            } else {
                progressDialog.dismiss()
            }
        }
        viewModel.snackbarMessage.observe(this) {
            // A null, empty or whitespace-only message hides the current snackbar instead of
            // showing one.
            if (it.second.isNullOrEmpty() || it.second.isNullOrBlank()) {
                SnackBarMessage.hide()
            } else {
                SnackBarMessage.show(
                    binding.root,
                    null,
                    it.first,
                    it.second!!,
                    SnackBarMessage.DisplayDuration.CUSTOM_VERY_LONG,
                    SnackBarMessage.TextSize.BIG
                )
            }
        }
        viewModel.activityToStart.observe(this) { startActivityWithExtras(this, it, false) }
        viewModel.finishRequested.observe(this) { finishWithResult(it) }
    }

    /**
     * System back is routed to the view model, the same path as the toolbar button, rather than
     * closing the activity directly.
     */
    override fun onBackPressed() = viewModel.onBackPressed()

    override fun onDestroy() {
        super.onDestroy()
        binding.tiePrice.removeTextChangedListener(priceTextWatcher)
    }
}
