/*
 * Runs the screen for creating or editing a product offer: title, description, price, photos,
 * category, location, delivery and product attributes. Every user edit is sent to
 * ProductOfferCreateUpdateViewModel, and the screen redraws from the view model's state flow.
 * onCreate hands any ProductDetails extra to the view model before the views are built, then
 * collects state and one-off events. Each state emission drives adapters, error texts and delivery
 * controls, while the PopulateViewState event copies stored values into the input fields. Photos
 * come through a bottom sheet that launches a document picker or a camera contract, and categories
 * come back from PickCategoryActivity under CATEGORY_REQUEST.
 */
package pl.pritalia.activity.productOffer.create

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import pl.pritalia.R
import pl.pritalia.activity.imagePick.PickImageBottomSheet
import pl.pritalia.activity.main.MainActivity
import pl.pritalia.activity.offerPromoting.OfferPromotingActivity
import pl.pritalia.activity.pickCategory.PickCategoryActivity
import pl.pritalia.activity.productOffer.recycler.ImageAdapter
import pl.pritalia.activity.productOffer.recycler.ProductAttributesAdapter
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.databinding.ActivityProductOfferCreateUpdateBinding
import pl.pritalia.domain.model.product.BoxMachineChoice
import pl.pritalia.domain.model.product.DeliveryType
import pl.pritalia.domain.model.product.PackageSize
import pl.pritalia.domain.model.product.ProductDetails
import pl.pritalia.domain.validator.InputValidationResult
import pl.pritalia.util.contracts.TakePictureContract
import pl.pritalia.util.extension.SnackbarType
import pl.pritalia.util.extension.addSafeTextChangeListener
import pl.pritalia.util.extension.collectOnViewLifecycle
import pl.pritalia.util.extension.getLoadingDialog
import pl.pritalia.util.extension.hideSoftInput
import pl.pritalia.util.extension.printLog
import pl.pritalia.util.extension.setSafeOnClickListener
import pl.pritalia.util.extension.showMessageDialog
import pl.pritalia.util.extension.showSnackbar

/**
 * The annotation makes this activity a Hilt entry point, so Hilt supplies its dependencies,
 * including the factory that `by viewModels()` uses to build the view model.
 */
@AndroidEntryPoint
class ProductOfferCreateUpdateActivity : Hilt_ProductOfferCreateUpdateActivity() {

    /**
     * The view model is scoped to the activity, so it outlives configuration changes and keeps the
     * form while the views are rebuilt; initLocationSection relies on this when it seeds adapters
     * from state.value.
     */
    internal val viewModel: ProductOfferCreateUpdateViewModel by viewModels()

    /**
     * Set in onCreate before initViews runs; any access before that throws because the property is
     * lateinit.
     */
    private lateinit var binding: ActivityProductOfferCreateUpdateBinding

    /**
     * Created once in initViews; onNewState shows it while state.isLoading is true and dismisses
     * it otherwise, and onDestroy dismisses it again.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * The adapters are nullable so onDestroy can drop them; callers use ?. so an update that
     * arrives after that does nothing.
     */
    private var imageAdapter: ImageAdapter? = null
    private var attributesAdapter: ProductAttributesAdapter? = null
    private var provinceAdapter: ProvinceAdapter? = null
    private var cityAdapter: CityAdapter? = null
    /**
     * Built in initViews with both launchers; openImagePicker does nothing while this is still
     * null.
     */
    private var imagePicker: PickImageBottomSheet? = null

    /**
     * Registered in a field initializer because a result launcher must be registered before the
     * activity is started. A grant opens the picker. A denial the system still explains leads to
     * showRationale, which asks again. Any other denial leads to a dialog that opens this app's
     * settings page.
     */
    internal val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            when {
                isGranted -> openImagePicker()

                // shouldShowRequestPermissionRationale is true after a denial for which Android
                // still allows an explanation, so asking again can still show the system prompt.
                shouldShowRequestPermissionRationale(STORAGE_PERMISSION) -> showRationale()

                // This is the remaining denied case; the request is not repeated, and the user is
                // offered the app's settings page to grant the permission by hand.
                !isGranted -> showPermissionDeniedDialog {
                    // ACTION_APPLICATION_DETAILS_SETTINGS with a "package:" URI for this app's
                    // package name opens this app's details page in system settings.
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", packageName, null)
                        )
                    )
                }
            }
        }

    /**
     * OpenMultipleDocuments returns the chosen URIs, or an empty list on cancel. Nulls are removed
     * before the list is handed on, inside lifecycleScope, so the work is cancelled if the
     * activity is destroyed.
     */
    private val imageLauncher = registerForActivityResult(
        ActivityResultContracts.OpenMultipleDocuments()
    ) { uriList: List<Uri?> ->
        lifecycleScope.launch {
            handleImagesResult(uriList.filterNotNull())
        }
    }

    /**
     * The contract is given savedStateRegistry, and its result is a pair whose two parts go to
     * handleCameraResult, again inside lifecycleScope.
     */
    private val cameraLauncher = registerForActivityResult(TakePictureContract(savedStateRegistry)) {
        lifecycleScope.launch {
            handleCameraResult(it.first, it.second)
        }
    }

    /**
     * Order matters here. The extra goes to the view model before initViews, because
     * initLocationSection reads state.value to seed the province and city adapters and the city
     * text. Collection starts last, so the first state reaches views that already exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_product_offer_create_update
        )

        // The cast is to a nullable type, so a missing extra, or the null stored by
        // createIntent(context, null), yields null and the view model is not told about any
        // product.
        val productDetails = intent.getSerializableExtra(PRODUCT_EXTRAS) as ProductDetails?

        if (productDetails != null) {
            viewModel.onExtrasReceived(productDetails)
        }

        initViews()

        // State is also read directly as state.value in several click handlers, so those handlers
        // see the value current at click time rather than the last one drawn.
        collectOnViewLifecycle(viewModel.state) { onNewState(state = it) }
        collectOnViewLifecycle(viewModel.event) { onNewEvent(event = it) }
    }

    /**
     * Wires every view once, after binding exists. Input fields push each change to the view
     * model, which answers through state, and the adapters created here are the ones that
     * onNewState later feeds with submitList.
     */
    private fun initViews() = with(binding) {
        lifecycleScope.launch { }

        // The sheet holds both launchers, and their results return to this activity's callbacks,
        // not to the sheet.
        imagePicker = PickImageBottomSheet(
            cameraLauncher,
            imageLauncher,
        )
        toolbar.toolbarTitle.text = "Wystaw przedmiot"
        // A single dialog instance is created here and reused for every loading phase.
        progressDialog = this@ProductOfferCreateUpdateActivity.getLoadingDialog()

        initLocationSection()
        initDeliverySection()
        // Deleting reports the row position to the view model. The trailing lambda opens the same
        // picker as btAddPhotos, so more photos can be added from the list itself.
        imageAdapter = ImageAdapter(
            onDeleteClickListener = { viewModel.onPhotoRemove(position = it) },
        ) { this@ProductOfferCreateUpdateActivity.openImagePicker() }

        // The callback gives a row index and a value index, which are resolved against the
        // adapter's current list. For example, row 1 and value 2 send the id and type of
        // currentList[1] with the id of its values[2]. If the attribute has no values list,
        // nothing is sent.
        attributesAdapter = ProductAttributesAdapter(
            rvAttributeList
        ) { positionAttribute, positionValue ->
            attributesAdapter?.currentList?.get(positionAttribute)?.let { attribute ->
                attribute.values?.get(positionValue)?.let { value ->
                    viewModel.onAttributeSelected(
                        parentId = attribute.id,
                        childId = value.id,
                        type = attribute.type,
                    )
                }
            }
        }
        rvPhotosList.adapter = imageAdapter
        // The photos scroll horizontally in one row, while attributes use a vertical list below.
        rvPhotosList.layoutManager = LinearLayoutManager(this@ProductOfferCreateUpdateActivity, RecyclerView.HORIZONTAL, false)
        rvAttributeList.layoutManager = LinearLayoutManager(this@ProductOfferCreateUpdateActivity)
        rvAttributeList.adapter = attributesAdapter

        toolbar.toolbarBack.setSafeOnClickListener { this@ProductOfferCreateUpdateActivity.finish() }
        btAddPhotos.setSafeOnClickListener { this@ProductOfferCreateUpdateActivity.openImagePicker() }
        btCancel.setOnClickListener { finish() }
        // A null Editable is mapped to an empty string, so the view model always receives a
        // String; the description and price watchers follow the same rule.
        tieTitle.addSafeTextChangeListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.onTitleChanged(s?.toString() ?: "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        tieDescription.addSafeTextChangeListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.onDescriptionChanged(s?.toString() ?: "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        tiePrice.addSafeTextChangeListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.onPriceChanged(s?.toString() ?: "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        // otherDeliveryCost uses the same filter, so both price fields accept input in the same
        // form.
        tiePrice.filters = arrayOf(DecimalDigitsInputFilter(5, 2))
        // Focus is cleared so the field does not stay focused behind the picker. The chosen
        // category comes back through onActivityResult under CATEGORY_REQUEST.
        tieCategory.setOnClickListener {
            binding.tieCategory.clearFocus()
            val intent = Intent(this@ProductOfferCreateUpdateActivity, PickCategoryActivity::class.java)
            startActivityForResult(intent, CATEGORY_REQUEST)
        }
        // Validation and saving are left to the view model; results reach the screen as error
        // fields in state or as events handled in onNewEvent.
        btSave.setSafeOnClickListener { viewModel.onSaveClicked() }
    }

    /**
     * Builds the province and city drop-downs. Their adapters are seeded from the current state
     * and later refreshed by onNewLocationState. The text of both fields is written here and in
     * the event handler, not from every state emission.
     */
    private fun initLocationSection() = with(binding) {
        val voivodeshipListPopup = ListPopupWindow(this@ProductOfferCreateUpdateActivity, null, R.attr.listPopupWindowStyle)
        val cityListPopup = ListPopupWindow(this@ProductOfferCreateUpdateActivity, null, R.attr.listPopupWindowStyle)
        provinceAdapter = ProvinceAdapter(
            this@ProductOfferCreateUpdateActivity,
            R.layout.menu_item_location,
            viewModel.state.value.provinces.toMutableList()
        )
        cityAdapter = CityAdapter(
            this@ProductOfferCreateUpdateActivity,
            R.layout.menu_item_location,
            viewModel.state.value.filteredCities
        )
        voivodeshipListPopup.setAdapter(provinceAdapter)
        voivodeshipListPopup.anchorView = location.tilVoivodeship
        // The click position is passed as an index, so the adapter's order must match
        // state.provinces, which it gets from onNewLocationState.
        voivodeshipListPopup.setOnItemClickListener { _, _, position, _ ->
            viewModel.onProvinceSelected(position)
            // The province's cities differ, so the city picked before is cleared with it.
            location.actCity.text = null
            voivodeshipListPopup.dismiss()
        }
        cityListPopup.setAdapter(cityAdapter)
        cityListPopup.anchorView = location.tilCity
        cityListPopup.setDropDownGravity(Gravity.TOP)
        // The city name is read from state.value right after onCitySelected, so the text is
        // correct only if the view model has already updated selectedCity when that call returns.
        cityListPopup.setOnItemClickListener { _, _, position, _ ->
            viewModel.onCitySelected(position)
            location.actCity.setText(viewModel.state.value.selectedCity?.name)
            cityListPopup.dismiss()
            binding.root.hideSoftInput()
        }

        location.actVoivodeship.setOnClickListener { voivodeshipListPopup.show() }
        // The end icon both opens and clears the field; onNewLocationState swaps it to a clear
        // icon once a province is chosen. Clearing the province also clears the city, because the
        // city list depends on the province.
        location.tilVoivodeship.setEndIconOnClickListener {
            if (viewModel.state.value.selectedProvince == null) {
                voivodeshipListPopup.show()
            } else {
                location.actVoivodeship.text = null
                viewModel.onProvinceCleared()
                location.actVoivodeship.clearFocus()
                location.actCity.text = null
                viewModel.onCityCleared()
                location.actCity.clearFocus()
            }
        }
        location.actCity.setSafeOnClickListener { cityListPopup.show() }
        // This works like the province icon but clears only the city, which leaves the chosen
        // province and its city list in place.
        location.tilCity.setEndIconOnClickListener {
            if (viewModel.state.value.selectedCity == null) {
                cityListPopup.show()
            } else {
                location.actCity.text = null
                viewModel.onCityCleared()
                location.actCity.clearFocus()
            }
        }
        // Every text change reaches onCityChanged, including the setText calls in this file.
        // Picking a city sends its name, and clearing the field sends an empty string.
        location.actCity.addTextChangedListener(
            afterTextChanged = {
                viewModel.onCityChanged(it.toString())
            }
        )
        location.actCity.setOnFocusChangeListener { _, hasFocus ->
            viewModel.onCityFocusChanged(hasFocus = hasFocus)
        }
        // This restores the city text from state when the views are rebuilt, for example after
        // rotation, because the view model outlived the old views.
        location.actCity.setText(viewModel.state.value.selectedCity?.name)
    }

    /**
     * The default checks are set before any listener is attached, so they send no
     * onDeliverySelected. The view model's selectedDelivery, drawn by onNewDeliveryState and the
     * PopulateViewState event, then decides which radios end up checked.
     */
    private fun initDeliverySection() = with(binding) {
        boxMachineRadioButton.isChecked = true
        smallSizeRadioButton.isChecked = true

        personalDeliveryPossible.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onPersonalPossibleClicked(isChecked)
        }
        // Both the box-machine option and the small size send BoxMachine(SMALL), so choosing box
        // machine starts at the small size.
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
                // This sends an Other value with a blank name and zero cost; the real name and
                // cost follow from the two watchers below.
                viewModel.onDeliverySelected(DeliveryType.Other("", 0))
            }
        }
        personalOnlyRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.onDeliverySelected(DeliveryType.PersonalOnly)
                // Personal-only excludes the separate personal-pickup option. Unchecking it fires
                // its listener above with false if it was checked, and onNewDeliveryState also
                // disables it.
                personalDeliveryPossible.isChecked = false
            }
        }

        otherDeliveryName.addSafeTextChangeListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.onOtherDeliveryNameChanged(s?.toString() ?: "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        otherDeliveryCost.addSafeTextChangeListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.onOtherDeliveryCostChanged(s?.toString() ?: "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        otherDeliveryCost.filters = arrayOf(DecimalDigitsInputFilter(5, 2))
    }

    /**
     * The dialog is dismissed before super, because a dialog still showing when its activity is
     * destroyed leaks its window. The adapters are then dropped, so later callbacks reach nothing.
     */
    override fun onDestroy() {
        progressDialog?.dismiss()
        super.onDestroy()
        imageAdapter = null
        provinceAdapter = null
        cityAdapter = null
    }

    /**
     * Only RESULT_OK for CATEGORY_REQUEST is handled, so a cancelled pick keeps the previous
     * category. The result must carry a CategoryItem under Extras.OBJECT.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode ==  CATEGORY_REQUEST) {
            val categoryItem = data?.getSerializableExtra(Extras.OBJECT) as CategoryItem
            viewModel.onCategorySelected(categoryItem)
        }
    }

    /**
     * Runs on every state emission and redraws location, delivery and errors first, then the
     * loading dialog, lists, button title and category. The category text is written only when one
     * is selected, so a null category leaves the field as it is.
     */
    private fun onNewState(state: CreateProductOfferViewState) = with(binding) {
        onNewLocationState(state)
        onNewDeliveryState(state)
        onNewErrorState(state)
        state.buttonTitle?.let { btSave.text = it }

        // Logs the selected attributes under the PRODUCT_ATTRS tag on every emission.
        state.selectedAttributes.printLog("PRODUCT_ATTRS")

        if (state.isLoading) {
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
        imageAdapter?.submitList(state.photos)
        attributesAdapter?.submitList(state.productAttributes?.attributes)
        // The add button shows only while there are no photos; with at least one photo, more are
        // added from the photo list's own callback.
        btAddPhotos.isVisible = state.photos.isEmpty()
        state.selectedCategory?.let {
            binding.tieCategory.setText(it.name)
        }
    }

    /**
     * The city field is enabled only when a province is chosen and cities are not loading. For
     * example, right after picking a province with isCityLoading true, the field is disabled and
     * the spinner shows, and both flip once loading ends. The end icons change to the clear icon
     * whenever a value is selected, which is the same check the icon listeners make.
     */
    private fun onNewLocationState(state: CreateProductOfferViewState) = with(binding) {
        provinceAdapter?.submitList(state.provinces)
        cityAdapter?.submitList(state.filteredCities)

        location.pbProgress.isVisible = state.isCityLoading
        location.tilCity.isEnabled = !state.isCityLoading && state.selectedProvince != null
        location.tilVoivodeship.endIconDrawable = if (state.selectedProvince != null) ContextCompat.getDrawable(
            this@ProductOfferCreateUpdateActivity,
            R.drawable.ic_baseline_clear
        ) else {
            ContextCompat.getDrawable(
                this@ProductOfferCreateUpdateActivity,
                R.drawable.down_up_icon_state_selector
            )
        }
        location.tilCity.endIconDrawable = if (state.selectedCity != null) ContextCompat.getDrawable(
            this@ProductOfferCreateUpdateActivity,
            R.drawable.ic_baseline_clear
        ) else {
            ContextCompat.getDrawable(
                this@ProductOfferCreateUpdateActivity,
                R.drawable.down_up_icon_state_selector
            )
        }
        // The province text is only set, never emptied, here; clearing is done by the end-icon
        // listener, which empties the field itself.
        state.selectedProvince?.let {
            binding.location.actVoivodeship.setText(it.name)
        }
    }

    /**
     * Shows the size group only for BoxMachine and the name and cost inputs only for Other, and
     * disables the personal-pickup option for PersonalOnly.
     */
    private fun onNewDeliveryState(state: CreateProductOfferViewState) = with(binding) {
        boxMachineRadioGroup.isVisible = state.selectedDelivery is DeliveryType.BoxMachine
        otherDeliveryInputSection.isVisible = state.selectedDelivery is DeliveryType.Other

        personalDeliveryPossible.isEnabled = state.selectedDelivery !is DeliveryType.PersonalOnly

        // The size radios are chosen by equality, so BoxMachine(MEDIUM) checks only the medium
        // radio. A radio switched on here fires its listener from initDeliverySection, which sends
        // the same delivery back to the view model.
        smallSizeRadioButton.isChecked = state.selectedDelivery == DeliveryType.BoxMachine(PackageSize.SMALL)
        mediumSizeRadioButton.isChecked = state.selectedDelivery == DeliveryType.BoxMachine(PackageSize.MEDIUM)
        largeSizeRadioButton.isChecked = state.selectedDelivery == DeliveryType.BoxMachine(PackageSize.LARGE)

        // Each size's label, price and details come from boxMachineChoices, matched by subtype;
        // the first match of each subtype is used.
        val small = state.boxMachineChoices.find { it is BoxMachineChoice.Small }
        smallSizeRadioButton.text =
            getString(R.string.activity_create_offer_box_machine_small, small?.label)
        smallDeliveryPriceTextView.text = buildString {
            append(small?.price)
        }
        smallDeliveryDescription.text = small?.details
        val medium = state.boxMachineChoices.find { it is BoxMachineChoice.Medium }
        mediumSizeRadioButton.text =
            getString(R.string.activity_create_offer_box_machine_medium, medium?.label)
        mediumDeliveryPriceTextView.text = buildString {
            append(medium?.price)
        }
        mediumDeliveryDescription.text = medium?.details

        val large = state.boxMachineChoices.find { it is BoxMachineChoice.Large }
        largeSizeRadioButton.text =
            getString(R.string.activity_create_offer_box_machine_large, large?.label)
        largeDeliveryPriceTextView.text = buildString {
            append(large?.price)
        }
        largeDeliveryDescription.text = large?.details
    }

    /**
     * Maps each validation result to an error text on its field, and any other result to null,
     * which removes the error. The title and description use the same too-short message with
     * different format arguments.
     */
    private fun onNewErrorState(state: CreateProductOfferViewState) = with(binding) {
        tvMaxPhotosCountInformationError.isVisible = state.photosError
        tvMaxPhotosCountInformationError.text = getString(R.string.error_empty_photo_list)

        tilTitle.error = when (state.titleError) {
            InputValidationResult.Empty -> getString(R.string.error_input_empty)
            InputValidationResult.TooShort -> getString(R.string.error_input_length_too_short, 10)
            InputValidationResult.ContainsForbiddenWords -> getString(R.string.error_empty_forbidden_words)
            else -> null
        }

        tilDescription.error = when (state.descriptionError) {
            InputValidationResult.Empty -> getString(R.string.error_input_empty)
            InputValidationResult.TooShort -> getString(R.string.error_input_length_too_short, 50)
            InputValidationResult.ContainsForbiddenWords -> getString(R.string.error_empty_forbidden_words)
            else -> null
        }

        tilPrice.error = when (state.priceError) {
            InputValidationResult.Empty -> getString(R.string.error_input_empty)
            InputValidationResult.PriceTooLow -> getString(R.string.error_price_too_low)
            InputValidationResult.PriceTooHigh -> "Cena zbyt wysoka"
            else -> null
        }

        // A single space counts as an error, so the province field shows its error state with no
        // visible message.
        location.tilVoivodeship.error = if (state.provinceError) EMPTY_STRING else null
        tilCategory.error = if (state.categoryError) getString(R.string.error_input_empty) else null
        otherDeliveryName.error = if (state.otherDeliveryNameError) getString(R.string.error_input_empty) else null
        otherDeliveryCost.error = when (state.otherDeliveryPriceError) {
            InputValidationResult.Empty -> getString(R.string.error_input_empty)
            InputValidationResult.PriceTooLow -> getString(R.string.error_price_too_low)
            InputValidationResult.PriceTooHigh -> "Cena zbyt wysoka"
            else -> null
        }
        // attributesError holds attribute ids, so every row is updated and rows not listed
        // have their error cleared.
        state.productAttributes?.attributes?.forEachIndexed { index, attribute ->
            attributesAdapter?.updateErrorAtPosition(
                position = index,
                hasError = state.attributesError.contains(attribute.id)
            )
        }
    }

    /**
     * Handles one-off events. The four error cases show a negative snackbar; the network error
     * passes its text as message, while the others pass it as genericMessage.
     */
    private fun onNewEvent(event: CreateProductOfferViewEvent) {
        when (event) {
            is CreateProductOfferViewEvent.NavigatePromotingScreen -> {
                val intent = OfferPromotingActivity.createIntent(
                    context = this,
                    productId = event.productId,
                    isPublishedExtra = false
                )
                startActivity(intent)
            }
            is CreateProductOfferViewEvent.ShowGenericError -> {
                showSnackbar(
                    binding.root,
                    SnackbarType.Negative,
                    genericMessage = event.message
                )
            }
            is CreateProductOfferViewEvent.ShowValidationError -> {
                showSnackbar(
                    binding.root,
                    SnackbarType.Negative,
                    genericMessage = event.message
                )
            }
            is CreateProductOfferViewEvent.ShowNetworkError -> {
                showSnackbar(
                    binding.root,
                    SnackbarType.Negative,
                    message = event.message
                )
            }
            is CreateProductOfferViewEvent.PopulateViewState -> {
                // Reads the current state rather than data carried by the event. The text watchers
                // are only added once the fields are attached, so a setText below may not be
                // reported back: the state already holds the same values.
                val state = viewModel.state.value

                binding.tieTitle.setText(state.title)
                binding.tieDescription.setText(state.description)
                if (state.price != 0) {
                    // Price is kept in hundredths and shown with its two decimals: a stored 1999
                    // is shown as 19.99. A price of 0 leaves the field empty so the hint stays
                    // visible.
                    binding.tiePrice.setText(state.price.toBigDecimal().movePointLeft(2).toPlainString())
                }
                // The radio matching the stored delivery is switched on, and each listener in
                // initDeliverySection fires only when its radio actually changes state.
                binding.boxMachineRadioButton.isChecked =
                    state.selectedDelivery is DeliveryType.BoxMachine
                when (val delivery = state.selectedDelivery) {
                    is DeliveryType.BoxMachine -> binding.boxMachineRadioButton.isChecked = true
                    is DeliveryType.PersonalOnly -> binding.personalOnlyRadioButton.isChecked =
                        true
                    is DeliveryType.Other -> {
                        with(binding) {
                            otherDeliveryRadioButton.isChecked = true
                            otherDeliveryName.setText(delivery.deliveryName)
                            // Shown in units with two decimals like the main price: 550 is shown
                            // as 5.50.
                            otherDeliveryCost.setText(delivery.price.toBigDecimal().movePointLeft(2).toPlainString())
                        }
                    }
                    is DeliveryType.UnavailableAllProducts -> {
                    }
                    is DeliveryType.UnavailableSomeProduct -> {
                    }
                    // A null delivery leaves the radios in their defaults from
                    // initDeliverySection.
                    null -> Unit
                }
                binding.personalDeliveryPossible.isChecked = state.personalAvailable
                binding.location.actVoivodeship.setText(state.selectedProvince?.name)
                binding.location.actCity.setText(state.selectedCity?.name)
                // This restores the chosen value in each attribute row from the state's
                // selectedAttributes.
                attributesAdapter?.updateSelected(viewModel.state.value.selectedAttributes)
            }
            CreateProductOfferViewEvent.NavigateMainActivity -> {
                openMainActivity()
            }
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh task with every earlier
     * activity removed, so Back cannot return to this form.
     */
    private fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    /**
     * The sheet is shown under the "TAG" fragment tag; before initViews has run, imagePicker is
     * null and nothing happens.
     */
    internal fun openImagePicker() {
        imagePicker?.show(
            supportFragmentManager,
            "TAG"
        )
    }

    /**
     * The positive button launches the permission request again, and its answer returns to the
     * permissionLauncher callback above.
     */
    private fun showRationale() = with(this@ProductOfferCreateUpdateActivity) {
        this.showMessageDialog(
            title = getString(R.string.permission_storage_title),
            message = getString(R.string.permission_storage_rationale),
            positiveText = getString(R.string.ok),
            onPositiveClick = {
                this.permissionLauncher.launch(STORAGE_PERMISSION)
            }
        )
    }

    /**
     * The positive button runs the given callback, which here opens app settings; the negative
     * button only closes the dialog.
     */
    private fun showPermissionDeniedDialog(onPositiveClick: () -> Unit) {
        val description = getString(R.string.permission_storage_denied)
        val title = getString(R.string.permission_storage_title)
        val openAppSettings = getString(R.string.permission_denied_open_app_settings)
        val cancel = getString(R.string.cancel)

        showMessageDialog(
            title = title,
            message = description,
            positiveText = openAppSettings,
            onPositiveClick = { onPositiveClick() },
            negativeText = cancel,
            onNegativeClick = { it.dismiss() }
        )
    }

    companion object {

        /**
         * The extra key is shared by createIntent and onCreate, so both must use this same key.
         */
        private const val PRODUCT_EXTRAS = "PRODUCT_EXTRAS"
        private const val EMPTY_STRING = " "
        private const val MAX_PRICE = "30000"
        private const val FILE_PREFIX = "temp_img_"
        private const val FILE_EXTENSION = ".png"
        /**
         * This request code is matched in onActivityResult to recognise the category picker's
         * result.
         */
        private const val CATEGORY_REQUEST = 2

        /**
         * From Android 13 (TIRAMISU), image access uses READ_MEDIA_IMAGES; older versions use
         * READ_EXTERNAL_STORAGE.
         */
        val STORAGE_PERMISSION =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }

        /**
         * Pass null to create a new offer or a ProductDetails to edit one; onCreate reads it back
         * with getSerializableExtra.
         */
        fun createIntent(
            context: Context,
            product: ProductDetails?
        ): Intent {
            val intent = Intent(context, ProductOfferCreateUpdateActivity::class.java)
            intent.putExtra(PRODUCT_EXTRAS, product)
            return intent
        }
    }
}
