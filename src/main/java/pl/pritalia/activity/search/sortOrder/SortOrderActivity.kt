/*
 * Screen for choosing a result sort order. The view model, built by a factory from the application
 * and the launching intent, holds the state and decisions, while this activity only renders its
 * LiveData and forwards clicks. onCreate binds the layout, creates the view model and registers it
 * as a lifecycle observer, then wires listeners and observers. It finally checks the radio button
 * that matches the current sort order. Accept, back and radio clicks go to the view model, which
 * answers through message, navigation or finish LiveData.
 */
package pl.pritalia.activity.search.sortOrder

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseActivity
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.OrderBy
import pl.pritalia.data.constants.OrderDirection
import pl.pritalia.databinding.ActivitySortOrderBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SnackbarUtil
import pl.pritalia.util.view.SnackBarMessage

class SortOrderActivity : BaseActivity() {

    private lateinit var binding: ActivitySortOrderBinding
    private lateinit var viewModel: SortOrderViewModel

    private val TAG = "SortOrderActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before any listener or observer below touches its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sort_order)

        // Perform ViewModel Construction
        val application : Application = App.applicationContext() as App
        val viewModelFactory = SortOrderViewModelFactory(application, intent)
        viewModel = ViewModelProvider(this, viewModelFactory )[SortOrderViewModel::class.java]
        // Registering the view model as an observer lets it receive this activity's lifecycle
        // events.
        lifecycle.addObserver(viewModel)

        binding.toolbar.toolbarBack.setOnClickListener {
            onBackPressed()
        }

        binding.btAccept.setOnClickListener{
            Base.Keyboard.forceHide(this)
            viewModel.onAcceptClicked()
        }

        viewModel.title.observe(this) { title ->
            binding.toolbar.toolbarTitle.text = title
        }

        viewModel.getSortType().observe(this) { sortType ->
            val visibility = if (sortType == CategoryType.PRODUCT) View.VISIBLE else View.GONE
            // Price options are visible and enabled only for CategoryType.PRODUCT; any other type
            // hides and disables both, so they cannot be clicked.
            val state      = sortType == CategoryType.PRODUCT
            binding.rbPriceAscending.visibility = visibility
            binding.rbPriceDescending.visibility = visibility
            binding.rbPriceAscending.isEnabled = state
            binding.rbPriceDescending.isEnabled = state
        }

        viewModel.message.observe(this) { message ->
            if (Base.isNull(message)) return@observe
            // Null messages are skipped above; any other message appears as an error snackbar.
            SnackbarUtil.showError(this@SortOrderActivity, binding.root, message)
        }

        viewModel.snackbarMessage.observe(this){ snackbarMessage ->
            if (snackbarMessage.second != null && snackbarMessage.second!!.isNotBlank()) {
                // The first element of the pair picks the snackbar type; a null or blank text
                // hides any shown snackbar instead.
                SnackBarMessage.show(
                    root = binding.root,
                    anchorView = null,
                    type = snackbarMessage.first,
                    message = snackbarMessage.second!!,
                    duration = SnackBarMessage.DisplayDuration.CUSTOM_VERY_LONG,
                    textSize = SnackBarMessage.TextSize.BIG
                )
            } else {
                SnackBarMessage.hide()
            }
        }

        viewModel.isUserInteractionEnabled.observe(this) { enabled ->
            binding.toolbar.toolbarBack.isEnabled = enabled
            // One flag governs both the back arrow and accept, so disabling it blocks both at
            // once.
            binding.btAccept.isEnabled = enabled
        }

        // Navigation arrives in two forms, a details object or a prepared intent, and both start
        // without the false-flagged option.
        viewModel.activityToStart.observe(this) { activityDetails ->
            startActivityWithExtras(this, activityDetails, false)
        }

        viewModel.intentToStartActivity.observe(this) { activityIntent ->
            startActivityWithExtras(activityIntent, false)
        }

        // Finishing goes through the view model, which supplies the result returned to the caller.
        viewModel.finishRequested.observe(this) { result ->
            finishWithResult(result)
        }


        // Update UI elements according to current viewModel's SortOrder value
        viewModel.getSelectedSortOrder().value?.let { sortOrder ->
            when (sortOrder.by){
                // This runs once from the current value rather than as an observer. A null value,
                // or a by/direction pair outside these cases, leaves every radio unchecked.
                OrderBy.PRICE ->
                    when (sortOrder.direction){
                        OrderDirection.ASCENDING -> binding.rbPriceAscending.isChecked = true
                        OrderDirection.DESCENDING -> binding.rbPriceDescending.isChecked = true
                        else -> {}
                    }
                OrderBy.CREATED_AT ->
                    when (sortOrder.direction){
                        OrderDirection.ASCENDING -> binding.rbDateCreatedAscending.isChecked = true
                        OrderDirection.DESCENDING -> binding.rbDateCreatedDescending.isChecked = true
                        else -> {}
                    }
                else -> {}
            }
        }

        // Each radio reports its displayed label text, which may be null, so renaming a label
        // string changes what onSelected receives.
        binding.rbPriceAscending.setOnClickListener {
            viewModel.onSelected(binding.rbPriceAscending.text?.toString())
        }

        binding.rbPriceDescending.setOnClickListener {
            viewModel.onSelected(binding.rbPriceDescending.text?.toString())
        }

        binding.rbDateCreatedAscending.setOnClickListener {
            viewModel.onSelected(binding.rbDateCreatedAscending.text?.toString())
        }

        binding.rbDateCreatedDescending.setOnClickListener {
            viewModel.onSelected(binding.rbDateCreatedDescending.text?.toString())
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        // super is not called, so back closes the screen only when the view model later requests
        // it through finishRequested or navigation.
        viewModel.onBackPressed()
    }

}
