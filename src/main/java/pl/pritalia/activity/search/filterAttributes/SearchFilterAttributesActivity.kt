/*
 * An Android screen lets the user edit search filters: category, voivodeship and city location, a
 * price range and product attribute checkboxes. Clicks and text edits are forwarded to
 * SearchFilterAttributesViewModel, and LiveData observers render its state back into the views.
 * Navigation, results and finishing are driven by view model events. Text fields are kept in step
 * in both directions. Each watcher detaches itself while reporting input, and each text observer
 * detaches the field's watcher before writing, so text written by the program is not reported back
 * as typing. onDestroy removes the watchers it added, releases the managed end icons and detaches
 * the attribute adapter.
 */
package pl.pritalia.activity.search.filterAttributes

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseActivity
import pl.pritalia.data.adapter.LocationPartsTextArrayAdapter
import pl.pritalia.data.adapter.ProductAttributeRecyclerAdapter
import pl.pritalia.data.model.LocationCity
import pl.pritalia.data.model.LocationPostcode
import pl.pritalia.data.model.LocationProvince
import pl.pritalia.data.model.ProductTemplateAttribute
import pl.pritalia.data.model.ProductTemplateAttributeValue
import pl.pritalia.databinding.ActivitySearchFilterAttributesBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SnackbarUtil
import pl.pritalia.util.extension.setOnManagedEndIconClickListener
import pl.pritalia.util.extension.setTextAndPutCursorAtTheEnd
import pl.pritalia.util.extension.startManagingEndIconVisibilityForDropDown
import pl.pritalia.util.extension.stopManagingEndIconVisibility
import pl.pritalia.util.listDivider.SimpleDividerItemDecoration
import pl.pritalia.util.view.SnackBarMessage

/**
 * The activity holds no filter state of its own beyond adapters and watchers. Every value it shows
 * comes from a view model LiveData, and most user actions go straight back to a view model method.
 */
class SearchFilterAttributesActivity : BaseActivity() {

    private lateinit var binding: ActivitySearchFilterAttributesBinding
    private lateinit var viewModel: SearchFilterAttributesViewModel
    private val TAG: String = "SearchFilterAttributesActivity"
    /**
     * The attribute adapter is nullable because onDestroy sets it to null. Every use goes through
     * a safe call.
     */
    private var filterAdapter: ProductAttributeRecyclerAdapter?=null
    /**
     * There are two separate instances of the same adapter type, one per location field. Each one
     * has only the click callback for its own item kind wired up.
     */
    private var locationVoivodeshipTextArrayAdapter: LocationPartsTextArrayAdapter? = null
    private var locationCityTextArrayAdapter: LocationPartsTextArrayAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_search_filter_attributes
        )

        // The factory receives both the application and the launching intent. The view model is
        // therefore created from whatever extras this activity was started with.
        val application = App.applicationContext() as App
        val factory = SearchFilterAttributesViewModelFactory(application, intent)
        viewModel = ViewModelProvider(this, factory).get(SearchFilterAttributesViewModel::class.java)
        // The view model is registered as a lifecycle observer, so it receives this activity's
        // lifecycle events in addition to the explicit calls below.
        lifecycle.addObserver(viewModel)

        // The managed end icon is given two drawables: a clear icon and a dropdown state selector.
        // onDestroy stops this management again.
        binding.location.tilVoivodeship.startManagingEndIconVisibilityForDropDown(
            R.drawable.ic_baseline_clear,
            R.drawable.down_up_icon_state_selector
        )

        binding.location.tilCity.startManagingEndIconVisibilityForDropDown(
            R.drawable.ic_baseline_clear,
            R.drawable.down_up_icon_state_selector
        )

        binding.category.tvTitle.text = getString(R.string.category_title)
        // The keyboard is hidden before handing the click to the view model. The same pattern is
        // repeated for clear, accept and attribute clicks.
        binding.category.llMain.setOnClickListener {
            Base.Keyboard.forceHide(this)
            viewModel.onCategorySelectClicked()
        }

        // The toolbar back arrow goes through the overridden onBackPressed, so it also lets the
        // view model decide what happens.
        binding.toolbar.toolbarBack.setOnClickListener {
            onBackPressed()
        }

        binding.toolbar.btClear.setOnClickListener {
            Base.Keyboard.forceHide(this)
            viewModel.onFiltersClearedClicked()
        }

        binding.btAccept.setOnClickListener {
            Base.Keyboard.forceHide(this)
            viewModel.onAcceptClicked()
        }

        locationVoivodeshipTextArrayAdapter = LocationPartsTextArrayAdapter(this)
        binding.location.actVoivodeship.setAdapter(locationVoivodeshipTextArrayAdapter)
        // Only the voivodeship callback does anything here. City and postcode clicks from this
        // adapter are ignored.
        locationVoivodeshipTextArrayAdapter?.setDropdownItemClickListener(object :
            LocationPartsTextArrayAdapter.onDrodownItemClickListener {
            override fun onLocationVoivodeshipClick(view: View?, position: Int, item: LocationProvince) {
                viewModel.onLocationVoivodeshipSelected(item)
            }

            override fun onLocationCityClick(view: View?, position: Int, item: LocationCity) { /*nothing*/
            }

            override fun onLocationPostcodeClick(view: View?, position: Int, item: LocationPostcode) { /*nothing*/
            }
        })

        locationCityTextArrayAdapter = LocationPartsTextArrayAdapter(this)
        binding.location.actCity.setAdapter(locationCityTextArrayAdapter)
        // This mirrors the voivodeship adapter: only city picks are forwarded to the view model.
        locationCityTextArrayAdapter?.setDropdownItemClickListener(object : LocationPartsTextArrayAdapter.onDrodownItemClickListener {
            override fun onLocationCityClick(view: View?, position: Int, item: LocationCity) {
                viewModel.onLocationCitySelected(item)
            }

            override fun onLocationVoivodeshipClick(view: View?, position: Int, item: LocationProvince) { /*nothing*/
            }

            override fun onLocationPostcodeClick(view: View?, position: Int, item: LocationPostcode) { /*nothing*/
            }
        })

        viewModel.locationVoivodeshipSuggestionList.observe(
            this@SearchFilterAttributesActivity,
            Observer {
                // The pair's first value is a nullable loading flag. When it is null, the whole
                // update is skipped, even if a list is present. Otherwise a null or empty list
                // clears the suggestions, and any other list replaces them. The loading indicator
                // is then set from the flag.
                it.first?.let { loading ->
                    if (it.second.isNullOrEmpty()) {
                        locationVoivodeshipTextArrayAdapter?.clearSuggestions()
                    } else {
                        // The cast widens the suggestion list to the element type that submitList
                        // takes.
                        locationVoivodeshipTextArrayAdapter?.submitList(it.second as List<Any?>)
                    }

                    if (loading) {
                        locationVoivodeshipTextArrayAdapter?.setLoadingState()
                    } else {
                        locationVoivodeshipTextArrayAdapter?.setNotLoading()
                    }
                }
            }
        )

        viewModel.locationCitySuggestionList.observe(
            this@SearchFilterAttributesActivity,
            {
                // This uses the same rules as the voivodeship suggestions. A null flag skips the
                // update, and a null or empty list clears the dropdown.
                it.first?.let { loading ->
                    if (it.second.isNullOrEmpty()) {
                        locationCityTextArrayAdapter?.clearSuggestions()
                    } else {
                        locationCityTextArrayAdapter?.submitList(it.second as List<Any?>)
                    }

                    if (loading) {
                        locationCityTextArrayAdapter?.setLoadingState()
                    } else {
                        locationCityTextArrayAdapter?.setNotLoading()
                    }
                }

            }
        )


        // Tapping the field only opens the dropdown when there is something to show. A missing
        // adapter counts as zero items.
        binding.location.actVoivodeship.setOnClickListener {
            //ignore if not initialised yet
            val count = locationVoivodeshipTextArrayAdapter?.count ?: 0
            if (count > 0) {
                binding.location.actVoivodeship.showDropDown()
            }
        }

        binding.location.actCity.setOnClickListener {
            //ignore if not initialised yet
            val count = locationCityTextArrayAdapter?.count ?: 0
            if (count > 0) {
                binding.location.actCity.showDropDown()
            }
        }

        binding.location.actCity.addTextChangedListener(locationCityTextWatcher)
        binding.priceRange.tiePriceFrom.addTextChangedListener(priceFromTextWatcher)
        binding.priceRange.tiePriceTo.addTextChangedListener(priceToTextWatcher)

        // Attribute checkbox toggles are reported to the view model together with the template
        // attribute and value. The adapter's check state is then replaced by whatever filterList
        // emits next.
        filterAdapter = ProductAttributeRecyclerAdapter(this)
        filterAdapter?.setOnItemClickListener(object : ProductAttributeRecyclerAdapter.OnItemClickListener {
            override fun onClick(position: Int, templateAttribute: ProductTemplateAttribute, attributeValue: ProductTemplateAttributeValue, checked: Boolean) {
                Base.Keyboard.forceHide(this@SearchFilterAttributesActivity)
                viewModel.onAttributeChecked(templateAttribute, attributeValue, checked)
            }

            override fun onList(list: MutableList<ProductTemplateAttribute>) {
                super.onList(list)
            }
        })

        filterAdapter?.setOnItemOpenedClickListener(object : ProductAttributeRecyclerAdapter.OnItemOpenedClickListener {
            override fun onOpened(position: Int, opened: Boolean) {/*nothing*/}
        })



        // The layout manager, adapter and divider are attached once here. Adding the decoration
        // again elsewhere would stack extra dividers.
        binding.rvList?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvList?.adapter = filterAdapter
        filterAdapter?.notifyDataSetChanged()
        binding.rvList?.recycledViewPool?.clear()
        binding.rvList?.scrollBy(0, 0)
        binding.rvList?.addItemDecoration(SimpleDividerItemDecoration(this))

        viewModel.title.observe(this, Observer { title  ->
            binding.toolbar.toolbarTitle.text = title
        })

        viewModel.message.observe(
            this,
            { message ->
                if (Base.isNull(message)) return@observe
                SnackbarUtil.showError(this@SearchFilterAttributesActivity, binding.root, message)
            }
        )

        viewModel.snackbarMessage.observe(
            this, Observer {
                // The snackbar is shown only when the text is non-null and not blank; the pair's
                // first value is passed through as the second argument. A null, empty or
                // whitespace-only text, for example " ", instead hides any snackbar that is
                // currently showing.
                if (it.second.isNullOrEmpty().not() && it.second.isNullOrBlank().not()) {
                    SnackBarMessage.show(
                        binding.root,
                        null,
                        it.first,
                        it.second!!,
                        SnackBarMessage.DisplayDuration.CUSTOM_VERY_LONG,
                        SnackBarMessage.TextSize.BIG
                    )
                } else {
                    SnackBarMessage.hide()
                }
            }
        )

        viewModel.categoryText.observe(this) {
            binding.category.tvContent.text = it
        }

        //set the text without notifying the field's own watcher
        viewModel.priceFromText?.observe(
            this,
            Observer {
                // A pair whose first flag is true is ignored, so only pairs flagged false
                // overwrite the field. The watcher is removed before writing and re-added
                // afterwards. The cursor is placed at the end.
                if (it.first) return@Observer
                binding.priceRange.tiePriceFrom.removeTextChangedListener(priceFromTextWatcher)
                binding.priceRange.tiePriceFrom.setTextAndPutCursorAtTheEnd(it.second?.toString())
                binding.priceRange.tiePriceFrom.addTextChangedListener(priceFromTextWatcher)
            }
        )

        //set the text without notifying the field's own watcher
        viewModel.priceToText?.observe(
            this,
            Observer {
                // This uses the same guarded write as the price-from field. A null value is passed
                // through as null, not turned into an empty string.
                if (it.first) return@Observer
                binding.priceRange.tiePriceTo.removeTextChangedListener(priceToTextWatcher)
                binding.priceRange.tiePriceTo.setTextAndPutCursorAtTheEnd(it.second?.toString())
                binding.priceRange.tiePriceTo.addTextChangedListener(priceToTextWatcher)
            }
        )

        //set the text without notifying the field's own watcher
        viewModel.locationCityText?.observe(
            this,
            Observer {
                // Null city text becomes an empty string before writing, which clears the field.
                if (it.first) return@Observer
                binding.location.actCity.removeTextChangedListener(locationCityTextWatcher)
                binding.location.actCity.setTextAndPutCursorAtTheEnd(it.second?.toString().orEmpty())
                binding.location.actCity.addTextChangedListener(locationCityTextWatcher)
            }
        )

        //set the text without notifying the field's own watcher
        viewModel.locationVoivodeshipText?.observe(
            this,
            Observer {
                if (it.first) return@Observer
                // The voivodeship watcher is re-added after every non-ignored write. From then on,
                // typing in this field reaches onLocationVoivodeshipInput.
                binding.location.actVoivodeship.removeTextChangedListener(locationVoivodeshipTextWatcher)
                binding.location.actVoivodeship.setTextAndPutCursorAtTheEnd(it.second?.toString().orEmpty())
                binding.location.actVoivodeship.addTextChangedListener(locationVoivodeshipTextWatcher)
            }
        )

        viewModel.priceSectionVisibility?.observe(
            this,
            Observer {
                // Visibility and enabled state move together, so a hidden price section is also
                // disabled.
                binding.priceRange.root.isVisible = it
                binding.priceRange.root.isEnabled = it
            }
        )

        viewModel.locationCityEnabled?.observe(
            this,
            {
                // Both the input and its layout are toggled, so the end icon follows the same
                // enabled state as the text field.
                binding.location.actCity.isEnabled = it
                binding.location.tilCity.isEnabled = it
            }
        )

        viewModel.locationVoivodeshipEnabled?.observe(
            this,
            {
                binding.location.actVoivodeship.isEnabled = it
                binding.location.tilVoivodeship.isEnabled = it
            }
        )

        viewModel.locationLoading?.observe(
            this,
            {
                // The progress bar is removed from the layout, not just made invisible, whenever
                // location loading is false.
                binding.location.pbProgress.isGone = it.not()
            }
        )

        viewModel.priceFromTextfieldErrorState.observe(
            this,
            Observer {
                // The first value switches the error slot on or off, and the second supplies the
                // text. For example, (false, null) removes both the message and the space reserved
                // for it.
                binding.priceRange.tilPriceFrom.isErrorEnabled = it.first
                binding.priceRange.tilPriceFrom.error = it.second
            }
        )

        viewModel.priceToTextfieldErrorState.observe(
            this,
            Observer {
                binding.priceRange.tilPriceTo.isErrorEnabled = it.first
                binding.priceRange.tilPriceTo.error = it.second
            }
        )

        binding.location.tilVoivodeship?.setEndIconOnClickListener {
            // The view model decides whether the end icon click should open the list. A false
            // answer closes any dropdown that is already showing.
            val showVoivodeshipDropDown = viewModel.onLocationVoivodeshipEndIconClicked()
            if (showVoivodeshipDropDown) {
                binding.location.actVoivodeship?.showDropDown()
            } else {
                binding.location.actVoivodeship?.dismissDropDown()
            }
        }

        binding.location.tilCity?.setEndIconOnClickListener {
            val showCityDropDown = viewModel.onLocationCityEndIconClicked()
            if (showCityDropDown) {
                binding.location.actCity?.showDropDown()
            } else {
                binding.location.actCity?.dismissDropDown()
            }
        }

        // Clearing a price only notifies the view model. The field text changes when priceFromText
        // emits a pair flagged false.
        binding.priceRange.tilPriceFrom?.setEndIconOnClickListener {
            viewModel.onPriceFromCleared()
        }

        binding.priceRange.tilPriceTo?.setEndIconOnClickListener {
            viewModel.onPriceToCleared()
        }

        viewModel.filterList.observe(
            this,
            Observer { list ->
                filterAdapter?.setAllowOpen(true)
                filterAdapter?.setAllOpened(false)
                filterAdapter?.submitList(list.toMutableList())
            }
        )

        viewModel.isUserInteractionEnabled.observe(
            this,
            {
                // A single flag disables attribute clicks, back, clear and accept together. This
                // stops those actions while the view model is busy.
                filterAdapter?.setUserInteractionState(it)
                binding.toolbar.toolbarBack.isEnabled = it
                binding.toolbar.btClear.isEnabled = it
                binding.btAccept.isEnabled = it
            }
        )

        viewModel.isLoading?.observe(
            this,
            {
                // The dialog is shown only when the flag is true and a message is present. It is
                // dismissed first so that a new message replaces the old dialog. Any other
                // combination, such as (true, null), just dismisses it.
                if (it.first && !Base.isNull(it.second)) {
                    progressDialog.dismiss()
                    progressDialog.setProgressStyle(true, true).show(it.second!!)
                } else {
                    progressDialog.dismiss()
                }
            }
        )

        viewModel.activityToStart.observe(
            this,
            {
                // The view model can request navigation in two forms: a target handed to
                // startActivityWithExtras with this context, or a ready-made Intent.
                startActivityWithExtras(this, it, false)
            }
        )

        viewModel.intentToStartActivity.observe(
            this,
            Observer {
                startActivityWithExtras(it, false)
            }
        )

        viewModel.finishRequested.observe(
            this,
            {
                // Finishing is requested by the view model. The emitted value is passed unchanged
                // to finishWithResult.
                finishWithResult(it)
            }
        )

    }

    /**
     * Every activity result is forwarded to the view model after the base class has handled it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * This cleanup is the reverse of onCreate: watchers are removed and end icon management is
     * stopped. The RecyclerView's adapter reference is cleared so that the adapter is no longer
     * held by the view.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.location.actCity?.removeTextChangedListener(locationCityTextWatcher)
        binding.priceRange.tiePriceFrom.removeTextChangedListener(priceFromTextWatcher)
        binding.priceRange.tiePriceTo.removeTextChangedListener(priceToTextWatcher)
        binding.location?.tilVoivodeship?.setOnManagedEndIconClickListener (null)
        binding.location?.tilCity?.setOnManagedEndIconClickListener (null)
        binding.location?.tilVoivodeship?.stopManagingEndIconVisibility()
        binding.location?.tilCity?.stopManagingEndIconVisibility()
        filterAdapter = null
        binding.rvList.adapter = null
    }

    /**
     * The watcher objects are built when the activity is constructed, before onCreate. They only
     * touch binding and viewModel inside callbacks, after those lateinit fields are set.
     */
    private val locationVoivodeshipTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // The watcher detaches itself while the view model handles the input. Any text change
            // made during that call then cannot re-enter afterTextChanged recursively.
            binding.location.actVoivodeship.removeTextChangedListener(this)
            viewModel.onLocationVoivodeshipInput(s.toString())

            binding.location.actVoivodeship.addTextChangedListener(this)
        }

        override fun beforeTextChanged(
            s: CharSequence, start: Int, count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence, start: Int, before: Int,
            count: Int
        ) {
        }
    }

    private val locationCityTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // The same self-detaching pattern is used for city input. The view model receives the
            // full current text after each edit.
            binding.location.actCity.removeTextChangedListener(this)
            viewModel.onLocationCityInput(s.toString())

            binding.location.actCity.addTextChangedListener(this)
        }

        override fun beforeTextChanged(
            s: CharSequence, start: Int, count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence, start: Int, before: Int,
            count: Int
        ) {
        }
    }

    private val priceFromTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // The raw text, including an empty string after deletion, is passed to the view model.
            // The view model reports problems through priceFromTextfieldErrorState.
            binding.priceRange.tiePriceFrom.removeTextChangedListener(this)
            viewModel.onPriceFromInput(s.toString())
            binding.priceRange.tiePriceFrom.addTextChangedListener(this)
        }

        override fun beforeTextChanged(
            s: CharSequence, start: Int, count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence, start: Int, before: Int,
            count: Int
        ) {
        }
    }

    private val priceToTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // This is the counterpart for the upper price bound. Its errors come back through
            // priceToTextfieldErrorState.
            binding.priceRange.tiePriceTo.removeTextChangedListener(this)
            viewModel.onPriceToInput(s.toString())
            binding.priceRange.tiePriceTo.addTextChangedListener(this)
        }

        override fun beforeTextChanged(
            s: CharSequence, start: Int, count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence, start: Int, before: Int,
            count: Int
        ) {
        }
    }

    /**
     * super is not called, so back never closes the screen directly. The view model decides, and
     * closing happens only through finishRequested or a navigation event.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }
}
