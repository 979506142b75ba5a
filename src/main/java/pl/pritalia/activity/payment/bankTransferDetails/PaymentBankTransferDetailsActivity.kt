/*
 * Shows the bank-transfer payment details screen: it inflates a data-bound layout, builds a view
 * model from the application and the launching Intent, and registers that model as a lifecycle
 * observer. Screen content flows one way, from the view model's LiveData into views, dialogs,
 * activity launches and finishing. Clicks and the back press flow the other way, as calls into the
 * view model. The view model therefore decides when the screen closes.
 */
package pl.pritalia.activity.payment.bankTransferDetails

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseActivity
import pl.pritalia.data.constants.PaymentBankTransferDetailsDisplayMode
import pl.pritalia.databinding.ActivityPaymentBankTransferDetailsBinding
import pl.pritalia.util.Base.Base

class PaymentBankTransferDetailsActivity : BaseActivity() {

    private val TAG: String = PaymentBankTransferDetailsActivity::class.java.simpleName

    private lateinit var binding: ActivityPaymentBankTransferDetailsBinding
    private lateinit var viewModel: PaymentBankTransferDetailsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialiseActivity()
    }

    /**
     * Order matters: the binding must exist before setObservers, because every observer writes
     * into its views, and the view model must exist before observers or listeners use it.
     */
    private fun initialiseActivity() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_bank_transfer_details)
        val viewModelFactory =
            PaymentBankTransferDetailsViewModelFactory(App.applicationContext() as App, intent)
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(PaymentBankTransferDetailsViewModel::class.java)
        lifecycle.addObserver(viewModel)

        setObservers()
        setListeners()
    }

    private fun setObservers() {
        // The toolbar arrow goes through the overridden onBackPressed, so it reaches the view
        // model the same way as the system back key and the go-back button.
        binding.toolbar.toolbarBack.setOnClickListener { onBackPressed() }
        viewModel.title.observe(this) { binding.toolbar.toolbarTitle.text = it }
        viewModel.bankTransferDetails.observe(this) { binding.tvBankTransferInformationDetailsContent.text = it }
        viewModel.deliveryDetails.observe(this) { binding.tvRecipientAddressContent.text = it }
        viewModel.safetyInformation.observe(this) { safetyInformation ->
            val stringToCheck = safetyInformation
            // Null or blank safety text opens no dialog; otherwise the dialog is dismissed and
            // reopened with the new text.
            if (!stringToCheck.isNullOrBlank()) {
                messageDialog.dismiss()
                messageDialog.show(stringToCheck)
            }
        }
        viewModel.bankTransferInformationDetailsTitle.observe(this) { title ->
            binding.tvBankTransferInformationDetailsTitle.text = title
        }

        // OWNER hides the thanks, transfer details and reminder sections and uses seller wording
        // for the recipient title; BUYER shows them with buyer wording; any other value shows them
        // and hides the recipient address title and container. Neither OWNER nor BUYER sets the
        // recipient views' visibility, so they keep whatever the layout or an earlier emission
        // left.
        viewModel.displayMode.observe(this) { displayMode ->
            if (displayMode == PaymentBankTransferDetailsDisplayMode.OWNER) {
                binding.tvProvisionPaymentThanks.visibility = View.GONE
                binding.tvBankTransferInformationDetailsTitle.visibility = View.GONE
                binding.flSavePurchaseIconContainer.visibility = View.GONE
                binding.spacePriceAndPriceDetailsSection.visibility = View.GONE
                binding.mcvBankTransferDetailsContainer.visibility = View.GONE
                binding.space2.visibility = View.GONE
                binding.greySeparator.visibility = View.GONE
                binding.tvLikeReminderText.visibility = View.GONE
                binding.tvRecipientAddressTitle.text = getString(R.string.recipient_address_information_for_seller)
            } else if (displayMode == PaymentBankTransferDetailsDisplayMode.BUYER) {
                binding.tvProvisionPaymentThanks.visibility = View.VISIBLE
                binding.tvBankTransferInformationDetailsTitle.visibility = View.VISIBLE
                binding.flSavePurchaseIconContainer.visibility = View.VISIBLE
                binding.spacePriceAndPriceDetailsSection.visibility = View.VISIBLE
                binding.mcvBankTransferDetailsContainer.visibility = View.VISIBLE
                binding.space2.visibility = View.VISIBLE
                binding.greySeparator.visibility = View.VISIBLE
                binding.tvLikeReminderText.visibility = View.VISIBLE
                binding.tvRecipientAddressTitle.text = getString(R.string.recipient_address_information)
            } else {
                binding.tvRecipientAddressTitle.visibility = View.GONE
                binding.mcvRecipientAddressContainer.visibility = View.GONE

                binding.tvProvisionPaymentThanks.visibility = View.VISIBLE
                binding.tvBankTransferInformationDetailsTitle.visibility = View.VISIBLE
                binding.flSavePurchaseIconContainer.visibility = View.VISIBLE
                binding.spacePriceAndPriceDetailsSection.visibility = View.VISIBLE
                binding.mcvBankTransferDetailsContainer.visibility = View.VISIBLE
                binding.space2.visibility = View.VISIBLE
                binding.greySeparator.visibility = View.VISIBLE
                binding.tvLikeReminderText.visibility = View.VISIBLE
            }
        }

        viewModel.error.observe(this) { error ->
            val errorMessageToCheck = error?.message
            // Only an error with a non-blank message is shown; a null error or message does
            // nothing.
            if (!errorMessageToCheck.isNullOrBlank()) {
                messageDialog.dismiss()
                messageDialog.show(errorMessageToCheck)
            }
        }

        viewModel.isLoading.observe(this) { loadingState ->
            if (loadingState.first && !Base.isNull(loadingState.second)) {
                progressDialog.dismiss()
                progressDialog.setProgressStyle(true, true)
                    .show(loadingState.second!!)
            } else {
                progressDialog.dismiss()
            }
        }

        viewModel.activityToStart.observe(this) { activityDetails ->
            startActivityWithExtras(
                this,
                activityDetails,
                false
            )
        }
        // A finish request from the view model closes the screen through finishWithResult with the
        // emitted value.
        viewModel.finishRequested.observe(this) { finish -> finishWithResult(finish) }
    }

    private fun setListeners() {
        binding.flSavePurchaseIconContainer.setOnClickListener {
            viewModel.onSafetyInformationClicked()
        }
        binding.btGoBack.setOnClickListener {
            viewModel.onBackPressed()
        }
    }

    /**
     * super is not called, so the activity does not close by itself; closing depends on what the
     * view model emits.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
