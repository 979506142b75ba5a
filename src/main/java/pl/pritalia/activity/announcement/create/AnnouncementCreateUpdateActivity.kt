/*
 * Runs the screen for creating or editing an announcement, with most state kept in
 * AnnouncementCreateUpdateViewModel: the activity forwards typing, clicks, permission results and
 * activity results to it, and renders what its LiveData streams emit. Text fields form a loop:
 * each watcher reports typed text to the view model, and each text observer writes text back with
 * that field's watcher detached, so programmatic text is not reported as new input. Picking an
 * image goes from a permission check to the view model, then back through isPickFileRequested to a
 * ScopedStorageHandler. The chosen file returns in onActivityResult. onCreate must set the binding
 * and view model before any listener or observer is attached.
 */
package pl.pritalia.activity.announcement.create

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseActivity
import pl.pritalia.data.adapter.ImageRecyclerAdapter
import pl.pritalia.data.adapter.LocationPartsTextArrayAdapter
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.data.model.ItemImage
import pl.pritalia.data.model.LocationCity
import pl.pritalia.data.model.LocationPostcode
import pl.pritalia.data.model.LocationProvince
import pl.pritalia.databinding.ActivityAnnouncementCreateUpdateBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.PermissionHandler
import pl.pritalia.util.Base.ScopedStorageHandler
import pl.pritalia.util.extension.allowEditTextToScrollInsideScrollView
import pl.pritalia.util.extension.setOnManagedEndIconClickListener
import pl.pritalia.util.extension.setTextAndPutCursorAtTheEnd
import pl.pritalia.util.extension.startManagingEndIconVisibilityForDropDown
import pl.pritalia.util.extension.stopManagingEndIconVisibility
import pl.pritalia.util.view.SnackBarMessage

class AnnouncementCreateUpdateActivity : BaseActivity() {

    companion object {
        val TAG = "AnnouncementCreateActivity"
    }

    private lateinit var binding: ActivityAnnouncementCreateUpdateBinding

    /**
     * Below API 33 (TIRAMISU) the picker needs READ_EXTERNAL_STORAGE, so on API 30 the list has
     * one entry. On API 33 and above it is empty and no storage permission is requested. The lazy
     * delegate computes the list once, on first use in handlePickImageFile.
     */
    private val neededPermissionsList: List<String> by lazy {
        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> {
                listOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
            else -> emptyList()
        }
    }

    lateinit var viewModel: AnnouncementCreateUpdateViewModel
    /**
     * The three adapters are nullable so onDestroy can drop them after detaching them from their
     * views.
     */
    private var imageAdapter: ImageRecyclerAdapter? = null
    private var locationVoivodeshipTextArrayAdapter: LocationPartsTextArrayAdapter? = null
    private var locationCityTextArrayAdapter: LocationPartsTextArrayAdapter? = null

    //region TEXTWATCHERS
    private val locationVoivodeshipTextWatcher = object : TextWatcher {
        // The watcher detaches itself while the view model handles the input. Any change to this
        // same field during that call then does not re-enter afterTextChanged.
        override fun afterTextChanged(p0: Editable) {
            binding.location.actVoivodeship.removeTextChangedListener(this)
            viewModel.onLocationVoivodeshipInput(p0.toString())
            binding.location.actVoivodeship.addTextChangedListener(this)
        }
        override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
    }

    private val locationCityTextWatcher = object : TextWatcher {
        override fun afterTextChanged(p0: Editable) {
            binding.location.actCity.removeTextChangedListener(this)
            viewModel.onLocationCityInput(p0.toString())
            binding.location.actCity.addTextChangedListener(this)
        }
        override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
    }

    private val titleTextWatcher = object : TextWatcher {
        override fun afterTextChanged(p0: Editable) {
            binding.tieTitle?.removeTextChangedListener(this)
            viewModel.onTitleInput(p0.toString())
            binding.tieTitle?.addTextChangedListener(this)
        }
        override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
    }

    private val descriptionTextWatcher = object : TextWatcher {
        override fun afterTextChanged(p0: Editable) {
            binding.tieDescription.removeTextChangedListener(this)
            viewModel.onDescriptionInput(p0.toString())
            binding.tieDescription.addTextChangedListener(this)
        }
        override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
    }

    /**
     * Forwards nothing to the view model. The category text is written only by the getCategoryText
     * observer and cleared through the end icon, and this watcher only detaches and reattaches
     * itself.
     */
    private val categoryTextWatcher = object : TextWatcher {
        override fun afterTextChanged(p0: Editable) {
            binding.tieCategory.removeTextChangedListener(this)
            binding.tieCategory.addTextChangedListener(this)
        }
        override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
    }
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned first, because every watcher and observer below reads it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_announcement_create_update)
        // The factory receives the launching intent, so the view model can read its extras to
        // decide between create and update.
        val viewModelFactory = AnnouncementCreateUpdateViewModelFactory((App.applicationContext() as App), intent)
        viewModel = ViewModelProvider(this, viewModelFactory).get(AnnouncementCreateUpdateViewModel::class.java)
        // The view model is registered as a lifecycle observer, so it receives this activity's
        // lifecycle events directly.
        lifecycle.addObserver(viewModel)

        //region MAIN
        binding.toolbar.toolbarBack.setOnClickListener { viewModel.onBackPressed() }
        binding.tieDescription?.allowEditTextToScrollInsideScrollView()
        binding.location?.tilVoivodeship?.startManagingEndIconVisibilityForDropDown(
                R.drawable.ic_baseline_clear, R.drawable.down_up_icon_state_selector
        )
        binding.location?.tilCity?.startManagingEndIconVisibilityForDropDown(
                R.drawable.ic_baseline_clear, R.drawable.down_up_icon_state_selector
        )

        // The same adapter type serves both location fields. On this instance only the voivodeship
        // callback does work, and the city and postcode callbacks are empty.
        locationVoivodeshipTextArrayAdapter = LocationPartsTextArrayAdapter(this)
        binding.location.actVoivodeship.setAdapter(locationVoivodeshipTextArrayAdapter)
        locationVoivodeshipTextArrayAdapter?.setDropdownItemClickListener(object : LocationPartsTextArrayAdapter.onDrodownItemClickListener {
            override fun onLocationVoivodeshipClick(view: View?, position: Int, item: LocationProvince) {
                viewModel.onLocationVoivodeshipSelected(item)
                // Hiding the keyboard after a pick keeps the newly chosen value and the fields
                // below it visible.
                Base.Keyboard.forceHide(this@AnnouncementCreateUpdateActivity)
            }

            override fun onLocationCityClick(view: View?, position: Int, item: LocationCity) {}
            override fun onLocationPostcodeClick(view: View?, position: Int, item: LocationPostcode) {}
        })

        // Mirrors the voivodeship setup. Here only the city callback is active.
        locationCityTextArrayAdapter = LocationPartsTextArrayAdapter(this)
        binding.location.actCity.setAdapter(locationCityTextArrayAdapter)
        locationCityTextArrayAdapter?.setDropdownItemClickListener(object : LocationPartsTextArrayAdapter.onDrodownItemClickListener {
            override fun onLocationCityClick(view: View?, position: Int, item: LocationCity) {
                viewModel.onLocationCitySelected(item)
                Base.Keyboard.forceHide(this@AnnouncementCreateUpdateActivity)
            }

            override fun onLocationPostcodeClick(view: View?, position: Int, item: LocationPostcode) {}
            override fun onLocationVoivodeshipClick(view: View?, position: Int, item: LocationProvince) {}
        })

        // Each emission is a pair of a loading flag and a suggestion list. The list part and the
        // loading part are applied independently. For example, (true, empty list) clears the
        // suggestions and puts the adapter into its loading state. (false, three provinces)
        // submits the three items and ends the loading state.
        viewModel.locationVoivodeshipSuggestionList.observe(this) {
            val skipAdapter = it.first
            val suggestions = it.second

            if(suggestions.isNullOrEmpty()) {
                locationVoivodeshipTextArrayAdapter?.clearSuggestions()
            }
            else {
                locationVoivodeshipTextArrayAdapter?.submitList(suggestions)
            }

            if(skipAdapter) {
                locationVoivodeshipTextArrayAdapter?.setLoadingState()
            }
            else {
                locationVoivodeshipTextArrayAdapter?.setNotLoading()
            }
        }

        viewModel.locationCitySuggestionList.observe(this) {
            val skipAdapter = it.first
            val suggestions = it.second

            if(suggestions.isNullOrEmpty()) {
                locationCityTextArrayAdapter?.clearSuggestions()
            }
            else {
                locationCityTextArrayAdapter?.submitList(suggestions)
            }

            if(skipAdapter) {
                locationCityTextArrayAdapter?.setLoadingState()
            }
            else {
                locationCityTextArrayAdapter?.setNotLoading()
            }
        }

        // Tapping the field opens the dropdown only when the adapter holds at least one
        // suggestion. A count of zero, or a null adapter after onDestroy, does nothing.
        binding.location?.actVoivodeship?.setOnClickListener {
            if((locationVoivodeshipTextArrayAdapter?.count ?: 0) > 0) {
                binding.location.actVoivodeship.showDropDown()
            }
        }

        binding.location?.actCity?.setOnClickListener {
            if((locationCityTextArrayAdapter?.count ?: 0) > 0) {
                binding.location.actCity.showDropDown()
            }
        }

        // Only the city watcher is attached here. The voivodeship watcher is attached only inside
        // the locationVoivodeshipText observer below, the first time that observer runs past its
        // early return.
        binding.location?.actCity?.addTextChangedListener(locationCityTextWatcher)

        // A true first value means the text came from the user's own typing, so writing it back
        // would be redundant and would reset the cursor. Otherwise the watcher is detached while
        // the text is set, so the view model does not get its own value back as input. A null text
        // becomes an empty string.
        viewModel.locationCityText.observe(this) {
            if(it.first) return@observe

            binding.location.actCity?.removeTextChangedListener(locationCityTextWatcher)
            binding.location?.actCity?.setTextAndPutCursorAtTheEnd(it.second ?: "")
            binding.location.actCity?.addTextChangedListener(locationCityTextWatcher)
        }

        viewModel.locationVoivodeshipText.observe(this) {
            if(it.first) return@observe

            binding.location.actVoivodeship?.removeTextChangedListener(locationVoivodeshipTextWatcher)
            binding.location.actVoivodeship?.setTextAndPutCursorAtTheEnd(it.second ?: "")
            binding.location.actVoivodeship?.addTextChangedListener(locationVoivodeshipTextWatcher)
        }

        // Both the inner text view and its surrounding layout are toggled, so the end icon is
        // disabled together with the input.
        viewModel.locationCityEnabled.observe(this) {
            binding.location?.actCity?.isEnabled = it
            binding.location?.tilCity?.isEnabled = it
        }

        viewModel.locationVoivodeshipEnabled.observe(this) {
            binding.location?.actVoivodeship?.isEnabled = it
            binding.location?.tilVoivodeship?.isEnabled = it
        }

        viewModel.locationLoading.observe(this) {
            binding.location?.pbProgress?.visibility = if(it) View.VISIBLE else View.GONE
        }

        // The view model's return value decides the dropdown state: true opens it, false closes
        // it.
        binding.location?.tilVoivodeship?.setEndIconOnClickListener {
            if(viewModel.onLocationVoivodeshipEndIconClicked()) {
                binding.location?.actVoivodeship?.showDropDown()
            }
            else {
                binding.location?.actVoivodeship?.dismissDropDown()
            }
        }

        binding.location?.tilCity?.setEndIconOnClickListener {
            if(viewModel.onLocationCityEndIconClicked()) {
                binding.location?.actCity?.showDropDown()
            }
            else {
                binding.location?.actCity?.dismissDropDown()
            }
        }
        //endregion

        //region PERMISSION HANDLER
        permissionHandler.setOnRequestPermissionResultListener(object : PermissionHandler.OnRequestPermissionResultListener {
            // Only the all-granted and all-rejected outcomes are forwarded, each with the request
            // code from handlePickImageFile. The partial callbacks are left empty.
            override fun onAllGranted(requestCode: Int) {
                viewModel.onImageSourcePermissionResult(requestCode, true)
            }

            override fun onAllRejected(requestCode: Int) {
                viewModel.onImageSourcePermissionResult(requestCode, false)
            }

            override fun onGranted(requestCode: Int, grantedPermissions: List<String>) {}
            override fun onRejected(requestCode: Int, rejectedPermissions: List<String>) {}
        })
        //endregion

        //region RECYCLER
        imageAdapter = ImageRecyclerAdapter(this).apply {
            setOnItemClickListener(object : ImageRecyclerAdapter.OnItemClickListener {
                override fun onDeleteClicked(position: Int, img: ItemImage) {
                    viewModel.onImageRemoved(position, img)
                }

                override fun onAddClicked() {
                    handlePickImageFile()
                }
            })
        }

        with(binding.rvPhotosList) {
            // The horizontal list uses stackFromEnd, so items are laid out from the end of the
            // row.
            layoutManager = LinearLayoutManager(this@AnnouncementCreateUpdateActivity, RecyclerView.HORIZONTAL, false).apply { stackFromEnd = true }
            adapter = imageAdapter
            imageAdapter?.notifyDataSetChanged()
            recycledViewPool.clear()
            scrollBy(0,0)
        }

        viewModel.getAddUpdateButtonTitle().observe(this) {
            binding.btSave.text = it
        }

        // Follows the same skip-if-from-typing and detach-while-setting pattern as the location
        // text observers.
        viewModel.getTitleText().observe(this) {
            if(it.first) return@observe

            binding.tieTitle?.removeTextChangedListener(titleTextWatcher)
            binding.tieTitle?.setTextAndPutCursorAtTheEnd(it.second)
            binding.tieTitle?.addTextChangedListener(titleTextWatcher)
        }

        viewModel.getDescriptionText().observe(this) {
            if(it.first) return@observe

            binding.tieDescription?.removeTextChangedListener(descriptionTextWatcher)
            binding.tieDescription?.setTextAndPutCursorAtTheEnd(it.second)
            binding.tieDescription?.addTextChangedListener(descriptionTextWatcher)
        }

        // No guard is needed here, because the category watcher forwards nothing, so setting this
        // text cannot loop back.
        viewModel.getCategoryText().observe(this) {
            binding.tieCategory?.setText(it)
        }

        binding.tilCategory.setEndIconOnClickListener {
            viewModel.onCategoryCleared()
        }

        binding.tieTitle?.addTextChangedListener(titleTextWatcher)
        binding.tieDescription?.addTextChangedListener(descriptionTextWatcher)
        binding.tieCategory?.addTextChangedListener(categoryTextWatcher)

        viewModel.title.observe(this) {
            binding.toolbar.toolbarTitle.setText(it)
        }

        // Each error-state pair is (enabled, message). For example, (true, some text) shows that
        // text under the field, and (false, null) removes the error and its reserved space.
        viewModel.getTitleTextfieldErrorState().observe(this) {
            binding.tilTitle?.isErrorEnabled = it.first
            binding.tilTitle?.error = it.second
        }

        viewModel.getCategoryTextfieldErrorState().observe(this) {
            binding.tilCategory?.isErrorEnabled = it.first
            binding.tilCategory?.error = it.second
        }

        viewModel.getDescriptionTextfieldErrorState().observe(this) {
            binding.tilDescription?.isErrorEnabled = it.first
            binding.tilDescription?.error = it.second
        }

        viewModel.locationTextfieldErrorState.observe(this) {
            binding.location?.tilVoivodeship?.isErrorEnabled = it.first
            binding.location?.tilVoivodeship?.error = it.second
        }

        // The error line is visible and enabled only while the first value is true. Its text is
        // replaced on every emission.
        viewModel.getImagesListErrorState().observe(this) {
            binding.tvMaxPhotosCountInformationError?.visibility = if(it.first) View.VISIBLE else View.GONE
            binding.tvMaxPhotosCountInformationError?.isEnabled = it.first
            binding.tvMaxPhotosCountInformationError?.text = it.second
        }

        // A single flag locks or unlocks every input and button on the form, for example while a
        // save is in progress.
        viewModel.isUserInteractionEnabled.observe(this) {
            binding.btAddPhotos?.isEnabled = it
            binding.btCancel?.isEnabled = it
            binding.btSave?.isEnabled = it
            binding.tilCategory?.isEnabled = it
            binding.tilTitle?.isEnabled = it
            binding.tilDescription?.isEnabled = it
            binding.tieCategory?.isEnabled = it
            binding.tieTitle?.isEnabled = it
            binding.tieDescription?.isEnabled = it
            binding.nsvScroll?.isEnabled = it
        }

        // The progress dialog is shown only when the flag is true and a message is present. For
        // example, (true, null) just dismisses it. Dismissing before showing swaps the text on the
        // one dialog instead of stacking another dialog.
        viewModel.isLoading.observe(this) {
            if(it.first && !Base.isNull(it.second)) {
                progressDialog.dismiss()
                progressDialog.setProgressStyle(true, true).show(it.second!!)
            }
            else {
                progressDialog.dismiss()
            }
        }

        // Null or blank messages are ignored, so emitting an empty value does not close a dialog
        // that is already open.
        viewModel.message.observe(this) {
            if(!it.isNullOrBlank()) {
                messageDialog.dismiss()
                messageDialog.show(it, true, null, false,
                    null, false, null, {})
            }
        }

        // Confirming this dialog opens the user profile editor, where the missing details can be
        // filled in.
        viewModel.userProfileBuyNowRequiredInformationMissingDialogMessage.observe(this) {
            if(it != null && !it.message.isNullOrBlank()) {
                messageDialog.dismiss()
                messageDialog.show(it.message, true, yesText, true,
                    cancelText, false, null, {
                        startUserProfileEditActivity(this)
                    })
            }
        }

        // A non-blank second value shows a long snackbar, with the first value passed as the
        // snackbar's second-to-message argument. A null or blank second value hides any snackbar
        // currently shown.
        viewModel.snackbarMessage.observe(this) {
            if(!it.second.isNullOrBlank()) {
                SnackBarMessage.show(binding.root, null, it.first, it.second!!,
                    SnackBarMessage.DisplayDuration.CUSTOM_VERY_LONG, SnackBarMessage.TextSize.BIG)
            }
            else {
                SnackBarMessage.hide()
            }
        }

        viewModel.activityToStart.observe(this) { cmd ->
            startActivityWithExtras(this, cmd, false)
        }

        viewModel.finishRequested.observe(this) {
            finishWithResult(it)
        }

        // False releases any existing handler. True creates a fresh handler with the
        // PICK_IMAGE_FILE request code and starts the chooser, and onActivityResult matches that
        // request code later.
        viewModel.isPickFileRequested.observe(this) {
            if (!it) {
                scopedStorageHandler?.clear()
                scopedStorageHandler = null
                return@observe
            }
            scopedStorageHandler = ScopedStorageHandler(this, chooseSourceText, RequestCode.PICK_IMAGE_FILE)
            scopedStorageHandler?.chooseImage(true)
        }

        // An empty list shows the standalone add-photos button and hides the recycler. Any
        // non-empty list does the reverse, and the list is submitted to the adapter either way.
        viewModel.getImageList().observe(this) {
            binding.btAddPhotos?.visibility = if(it.isEmpty()) View.VISIBLE else View.GONE
            binding.rvPhotosList?.visibility = if(it.isEmpty()) View.GONE else View.VISIBLE
            imageAdapter?.submitList(it)
        }

        // Cancel always asks for confirmation. Only the yes action finishes the activity, without
        // a result.
        binding.btCancel?.setOnClickListener {
            Base.Keyboard.forceHide(this)
            messageDialog.dismiss()
            messageDialog.show(cancelQuestionText, true, yesText, true,
                noText, false, null, { finish() })
        }

        binding.tilCategory.setOnClickListener {
            viewModel.onCategoryChangeClicked()
        }

        binding.tieCategory.setOnClickListener {
            viewModel.onCategoryChangeClicked()
        }

        binding.btAddPhotos?.setOnClickListener {
            handlePickImageFile()
        }

        binding.btSave?.setOnClickListener {
            viewModel.onSaveClicked()
        }
        //endregion
    }

    /**
     * Back presses go to the view model instead of finishing directly. The view model ends the
     * screen through finishRequested or activityToStart.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    /**
     * Releases the pending file handler and detaches watchers, icon managers and adapters, so
     * views and listeners do not keep this activity referenced after it is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        scopedStorageHandler?.clear()
        scopedStorageHandler = null

        binding.location?.actCity?.removeTextChangedListener(locationCityTextWatcher)
        binding.tieTitle?.removeTextChangedListener(titleTextWatcher)
        binding.tieDescription?.removeTextChangedListener(descriptionTextWatcher)
        binding.tieCategory?.removeTextChangedListener(categoryTextWatcher)

        binding.location?.tilVoivodeship?.setOnManagedEndIconClickListener(null)
        binding.location?.tilCity?.setOnManagedEndIconClickListener(null)
        binding.location?.tilVoivodeship?.stopManagingEndIconVisibility()
        binding.location?.tilCity?.stopManagingEndIconVisibility()
        binding.rvPhotosList?.adapter = null
        imageAdapter = null
        locationCityTextArrayAdapter = null
        locationVoivodeshipTextArrayAdapter = null
    }

    /**
     * The result goes to the handler only while one exists and the request codes match. The
     * handler is cleared afterwards, so a later result with the same code falls through to the
     * view model's own onActivityResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(scopedStorageHandler != null && requestCode == scopedStorageHandler?.requestCode) {
            viewModel.onPickFileFromScopedStorageResult(resultCode, scopedStorageHandler?.onActivityResult(requestCode, resultCode, data))
            scopedStorageHandler?.clear()
            scopedStorageHandler = null
        }
        else {
            viewModel.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * When permissions are missing, the request uses the PICK_IMAGE_FILE code. The answer then
     * arrives through onAllGranted or onAllRejected, as onImageSourcePermissionResult, and not
     * through onPickImageRequested.
     */
    private fun handlePickImageFile() {
        if (!permissionHandler.hasNeededPermissions(neededPermissionsList)) {
            permissionHandler.askPermissions(RequestCode.PICK_IMAGE_FILE, neededPermissionsList)
            return
        }

        viewModel.onPickImageRequested()
    }
}
