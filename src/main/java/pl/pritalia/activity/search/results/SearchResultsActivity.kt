/*
 * Shows search results as a grid of product offers or announcements, with a search field, a
 * horizontal row of filter chips, sort and filter buttons and a floating accept button. The
 * activity keeps little state of its own: view events become SearchResultsViewModel calls, and
 * observers of the model's LiveData update views, swap adapters and layout managers, show messages
 * and start or finish activities. Search text flows both ways. A text watcher forwards edits,
 * while the searchText observer writes text back with the watcher detached so the two don't loop.
 * Reaching the list bottom requests more items, and the scroll direction slides the accept button
 * in or out, tracked in fabShown.
 */
package pl.pritalia.activity.search.results

import android.animation.Animator
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.data.adapter.AnnouncementRecyclerAdapter
import pl.pritalia.data.adapter.ProductOfferRecyclerAdapter
import pl.pritalia.data.adapter.SearchFilterChipRecyclerAdapter
import pl.pritalia.data.adapter.SearchSuggestionTextArrayAdapter
import pl.pritalia.data.adapter.holder.BannerListener
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.OrderBy
import pl.pritalia.data.constants.OrderDirection
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.data.model.LocationCity
import pl.pritalia.data.model.LocationProvince
import pl.pritalia.data.model.PlatformBannerAd
import pl.pritalia.data.model.PriceRangeFromItem
import pl.pritalia.data.model.PriceRangeToItem
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.data.model.ProductTemplateAttributeValue
import pl.pritalia.data.model.SearchPhrase
import pl.pritalia.databinding.ActivitySearchResultsBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.Benchmark
import pl.pritalia.util.RecyclerViewUtil
import pl.pritalia.util.SnackbarUtil
import pl.pritalia.util.extension.setTextAndPutCursorAtTheEnd
import pl.pritalia.util.extension.showRegisterDialog
import pl.pritalia.util.view.SnackBarMessage

/**
 * Hilt generates the Hilt_SearchResultsActivity base class, and its onCreate performs field
 * injection, so factory is set by the time super.onCreate returns.
 */
@AndroidEntryPoint
class SearchResultsActivity : Hilt_SearchResultsActivity(), BannerListener {
    @Inject
    lateinit var factory: SearchResultFactory

    /**
     * The delegate builds the view model lazily on first access, after injection has run; the
     * factory is also given the application and the launching intent.
     */
    private val viewModel: SearchResultsViewModel by viewModels {
        SearchResultsViewModel.providesFactory(factory, this.application, this.intent)
    }
    private val TAG = "SearchResultsActivity"
    private lateinit var binding: ActivitySearchResultsBinding

    private val chipClearIcon by lazy { ContextCompat.getDrawable(this, R.drawable.ic_baseline_clear) }
    private val productLayoutManager by lazy {
        GridLayoutManager(this, if (Benchmark.Display.isTablet(this)) 4 else 2)
    }
    /**
     * Adapters are nullable so onDestroy can drop them; every later use goes through ?. and does
     * nothing once they are null.
     */
    private var searchSuggestionTextArrayAdapter: SearchSuggestionTextArrayAdapter? = null
    private var productAdapter: ProductOfferRecyclerAdapter? = null
    private var announcementAdapter: AnnouncementRecyclerAdapter? = null
    private var filterChipAdapter: SearchFilterChipRecyclerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_results)

        // This is the first access to viewModel, so it is also where the view model is created.
        lifecycle.addObserver(viewModel)

        binding.emptyList.tvSubTitle.text = getString(R.string.empty_list_search)
        binding.srlSwipeRefresh?.setProgressBackgroundColorSchemeColor(App.Companion.Defaults.Colors.swipeRefreshProgressBackgroundIndicatorColor)
        binding.srlSwipeRefresh?.setColorSchemeColors(*App.Companion.Defaults.Colors.swipeRefreshColorArgs)
        // Pull-to-refresh and the accept button do the same thing: they take focus off the search
        // field, then ask for a reload with clearPage = true.
        binding.srlSwipeRefresh?.setOnRefreshListener {
            binding.actSearch?.clearFocus()
            viewModel.onRefreshRequested(clearPage = true)
        }
        binding.fabAccept.setOnClickListener {
            binding.actSearch?.clearFocus()
            viewModel.onRefreshRequested(clearPage = true)
        }
        binding.actSearch?.addTextChangedListener(searchTextWatcher)
        // Only the key-down of Enter is handled and consumed; every other key returns false, so
        // the field still processes it. On Enter the keyboard is hidden, the field's text (or null
        // if it has none) is committed as the search phrase, and the chip row scrolls back to its
        // first item.
        binding.actSearch?.setOnKeyListener { _, keyCode, event ->
            if ((event.action == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                Base.Keyboard.forceHide(this)
                binding.actSearch?.clearFocus()
                viewModel.onUpdateOrRemoveSearchPhrase(binding.actSearch.text?.toString())
                binding.rvFilterChipList.smoothScrollToPosition(0)
                return@setOnKeyListener true
            }
            false
        }
        binding.ivBackPressed.setOnClickListener { onBackPressed() }

        // Each chip type maps to its own view model handler; city and province chips both go to
        // onLocationClicked.
        filterChipAdapter = SearchFilterChipRecyclerAdapter(App.applicationContext()).apply {
            setOnItemClickListener(
                object : SearchFilterChipRecyclerAdapter.OnItemClickListener {
                    override fun onSearchPhraseClicked(
                        position: Int,
                        item: SearchPhrase
                    ) {
                        viewModel.onSearchPhraseClicked(item)
                    }

                    override fun onCategoryClicked(position: Int, item: CategoryItem) {
                        viewModel.onCategoryClicked(item)
                    }

                    override fun onSortByClicked(position: Int, item: OrderBy) {
                        viewModel.onSortByClicked(item)
                    }

                    override fun onSortDirectionClicked(
                        position: Int,
                        item: OrderDirection
                    ) {
                        viewModel.onSortDirectionClicked(item)
                    }

                    override fun onLocationCityClicked(
                        position: Int,
                        item: LocationCity
                    ) {
                        viewModel.onLocationClicked(item)
                    }

                    override fun onLocationProvinceClicked(
                        position: Int,
                        item: LocationProvince
                    ) {
                        viewModel.onLocationClicked(item)
                    }

                    override fun onPriceRangeToClicked(
                        position: Int,
                        item: PriceRangeToItem
                    ) {
                        viewModel.onPriceRangeToClicked(item)
                    }

                    override fun onPriceRangeFromClicked(
                        position: Int,
                        item: PriceRangeFromItem
                    ) {
                        viewModel.onPriceRangeFromClicked(item)
                    }

                    override fun onItemClick(position: Int, item: Any) {
                    }

                    override fun onProductTemplateAttributeValueClicked(
                        position: Int,
                        item: ProductTemplateAttributeValue
                    ) {
                        viewModel.onProductTemplateAttributeValueClicked(item)
                    }
                }
            )
        }
        binding.rvFilterChipList?.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.rvFilterChipList?.adapter = filterChipAdapter
        filterChipAdapter?.notifyDataSetChanged()
        binding.rvFilterChipList?.recycledViewPool?.clear()
        binding.rvFilterChipList?.scrollBy(0, 0)

        // The activity is passed as the third argument and implements BannerListener, whose
        // onClick below handles banner taps.
        productAdapter = ProductOfferRecyclerAdapter(
            App.applicationContext(),
            false,
            this
        ).apply {
            setOnItemClickListener(
                object : ProductOfferRecyclerAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int, product: ProductOffer) {
                        viewModel.onProductClicked(position, product)
                    }

                    override fun onFavouriteClick(position: Int, product: ProductOffer) {
                        // Favouriting needs a logged-in user; otherwise the register dialog opens
                        // and the view model is not called.
                        if (viewModel.isUserLogged.value)
                            viewModel.onProductFavouriteClicked(product)
                        else
                            this@SearchResultsActivity.showRegisterDialog()
                    }
                }
            )
        }

        binding.rvList.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // When RecyclerViewUtil.bottomReached reports the end for this scroll delta,
                    // the view model is asked for the next page.
                    if (RecyclerViewUtil.bottomReached(recyclerView, dy)) {
                        viewModel.onLoadMoreItems()
                    }
                }
            }
        )

        //product adapter layout manager
        val isTablet = Benchmark.Display.isTablet(this)
        // Phones get 2 columns and tablets get 4.
        val spanCount = if (isTablet) 4 else 2
        val productLayoutManager = GridLayoutManager(this, spanCount)
        productLayoutManager.initialPrefetchItemCount = 5
        // Offers take one column, while banners and ads fill the whole row, since "if (isTablet)
        // spanCount else 2" equals spanCount in both cases. On a phone that gives two offers per
        // row, with an ad alone on its row; on a tablet it gives four offers per row, with an ad
        // spanning all 4. Unknown view types fall back to one column.
        productLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when {
                    productAdapter?.getItemViewType(position) == ProductOfferRecyclerAdapter.Companion.Type.PRODUCT.ordinal -> 1
                    productAdapter?.getItemViewType(position) == ProductOfferRecyclerAdapter.Companion.Type.PLATFORM_BANNER_AD.ordinal -> if (isTablet) spanCount else 2
                    productAdapter?.getItemViewType(position) == ProductOfferRecyclerAdapter.Companion.Type.AD.ordinal -> if (isTablet) spanCount else 2
                    else -> 1
                }
            }
        }

        //announcement adapter layout manager
        val spanCountAnn = if (isTablet) 4 else 2
        val annLayoutManager = GridLayoutManager(this, spanCountAnn)
        annLayoutManager.initialPrefetchItemCount = 5
        // Announcements follow the same rule: one column per item, with banners and ads spanning
        // the full row.
        annLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when {
                    announcementAdapter?.getItemViewType(position) == AnnouncementRecyclerAdapter.Companion.Type.ANNOUNCEMENT.ordinal -> 1
                    announcementAdapter?.getItemViewType(position) == AnnouncementRecyclerAdapter.Companion.Type.PLATFORM_BANNER_AD.ordinal -> if (isTablet) spanCountAnn else 2
                    announcementAdapter?.getItemViewType(position) == AnnouncementRecyclerAdapter.Companion.Type.AD.ordinal -> if (isTablet) spanCountAnn else 2
                    else -> 1
                }
            }
        }

        //set default layout manager
        binding.rvList?.layoutManager = productLayoutManager
        // The RecyclerView's own size may change as its contents change, so the fixed-size
        // optimisation is turned off.
        binding.rvList?.setHasFixedSize(false)

        announcementAdapter = AnnouncementRecyclerAdapter(
            App.applicationContext()
        ).apply {
            setOnItemClickListener(
                object : AnnouncementRecyclerAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int, announcement: AnnouncementItem) {
                        viewModel.onAnnouncementClicked(announcement)
                    }

                    override fun onFavouriteClick(position: Int, announcement: AnnouncementItem) {
                        viewModel.onAnnouncementFavouriteClicked(announcement)
                    }
                }
            )
        }

        (viewModel.filtersTitle).observe(this) { titleText ->
            binding.btFilters.text = titleText
        }
        // Switching the list type swaps both the layout manager and the adapter. The adapter is
        // nulled first and the recycled pool is cleared because both adapters number their view
        // types by enum ordinal, so the same int can name different holders. Without the clear, a
        // pooled holder from the old adapter could be handed to the new one. Any other list type
        // shows no list at all.
        viewModel.listType.observe(this) {
            when (it) {
                CategoryType.PRODUCT -> {
                    binding.rvList?.layoutManager = productLayoutManager
                    binding.rvList.adapter = null
                    binding.rvList.adapter = productAdapter
                    binding.rvList?.recycledViewPool?.clear()
                }
                CategoryType.ANNOUNCEMENT -> {
                    binding.rvList?.layoutManager = annLayoutManager
                    binding.rvList.adapter = null
                    binding.rvList.adapter = announcementAdapter
                    binding.rvList?.recycledViewPool?.clear()
                }
                else -> binding.rvList.adapter = null
            }
        }
        binding.rvList.addOnScrollListener(RvListScrollListener())

        // Null messages are skipped; anything else is shown as an error snackbar.
        viewModel.message.observe(this) { message ->
            if (Base.isNull(message))
                return@observe

            SnackbarUtil.showError(this, binding.root, message)
        }
        (viewModel.snackbarMessage).observe(this) { result ->
            if (result.second.isNullOrEmpty().not() && result.second!!.isBlank().not()) {
                SnackBarMessage.show(
                    binding.root,
                    null,
                    result.first,
                    result.second
                        ?: "",
                    SnackBarMessage.DisplayDuration.CUSTOM_LONG,
                    SnackBarMessage.TextSize.BIG
                )
            } else {
                SnackBarMessage.hide()
            }
        }
        (viewModel.searchClearIconVisibility).observe(this) { searchClearIconVisibility ->
            binding.ivSearchClearIcon?.visibility =
                if (searchClearIconVisibility) View.VISIBLE else View.INVISIBLE
            binding.ivSearchClearIcon?.isEnabled = searchClearIconVisibility
            binding.flSearchClearIconContainer?.isEnabled = searchClearIconVisibility
        }
        // When the first value is true, the update is ignored. Otherwise the text is written with
        // the watcher removed, so setting it here doesn't echo back into onSearchTextInput, and
        // the cursor is placed at the end.
        viewModel.searchText?.observe(this) { searchText ->
            if (searchText.first == true)
                return@observe
            binding.actSearch?.removeTextChangedListener(searchTextWatcher)
            binding.actSearch?.setTextAndPutCursorAtTheEnd(searchText.second)
            binding.actSearch.addTextChangedListener(searchTextWatcher)

        }
        // The enabled state follows visibility, so a button that is hiding ignores taps.
        viewModel.showResultsFabVisibility.observe(this) { showResultsFabVisibility ->
            binding.fabAccept.isEnabled = showResultsFabVisibility
            // The button appears whenever results can be shown. Every other case hides it.
            if (showResultsFabVisibility)
                binding.fabAccept.show()
            else
                binding.fabAccept.hide()
        }
        viewModel.productOfferList.observe(this) { items ->
            productAdapter?.submitList(items)
            // The saved scroll position is restored only once there are items; an empty list has
            // no position to scroll to.
            if (items.isNotEmpty()) {
                val scrollPosition = viewModel.receiveScrollState()
                binding.rvList.scrollToPosition(scrollPosition)
            }
        }
        viewModel.announcementList.observe(this) { items ->
            announcementAdapter?.submitList(items)
        }
        viewModel.emptyListTextVisibility.observe(this) { visibility ->
            binding.emptyList.root.visibility = if (visibility) View.VISIBLE else View.GONE
        }
        viewModel.emptyListImage.observe(this) { image ->
            binding.emptyList.ivIcon.setImageDrawable(image)
        }
        // The container is hidden only for a non-null empty list. A null list leaves it visible,
        // because null?.isEmpty() == true is false.
        viewModel.filterAttributeValuesList.observe(this) { attributeValues ->
            filterChipAdapter?.submitList(attributeValues)
            binding.llFilterChipListContainer?.visibility =
                if (attributeValues?.isEmpty() == true)
                    View.GONE
                else
                    View.VISIBLE
        }
        // A null value counts as disabled for all three adapters.
        viewModel.isUserInteractionEnabled.observe(this) { enabled ->
            filterChipAdapter?.setUserInteractionState(enabled == true)
            productAdapter?.setUserInteractionState(enabled == true)
            announcementAdapter?.setUserInteractionState(enabled == true)
        }
        viewModel.isRefreshing.observe(this) { isRefreshing ->
            Log.d(TAG, "[isRefreshing] -> $isRefreshing")
            // A null value counts as not refreshing.
            binding.srlSwipeRefresh.isRefreshing = isRefreshing == true
        }
        // The dialog shows only when the first value is true and the second is non-null, and it is
        // dismissed first, so each show starts from a closed dialog. Any other value just
        // dismisses it.
        viewModel.isLoading.observe(this) { isLoading ->
            if (isLoading.first == true &&
                Base.isNull(isLoading.second).not()
            ) {
                progressDialog.dismiss()
                progressDialog.setProgressStyle(true, true).show(
                    isLoading.second ?: ""
                )
            } else
                progressDialog.dismiss()
        }

        // Navigation and finishing are decided by the view model and only carried out here.
        viewModel.activityToStart.observe(this) { activityToStart ->
            Log.d(TAG, "getActivityToStart -> $activityToStart")
            startActivityWithExtras(this, activityToStart, false)
        }
        viewModel.intentToStartActivity.observe(this) { resultContract ->
            startActivityWithExtras(resultContract, false)
        }
        viewModel.finishRequested.observe(this) { data ->
            finishWithResult(data)
        }
        binding.btSort.setOnClickListener {
            Base.Keyboard.forceHide(this)
            viewModel.onSortOrderClicked()
        }
        binding.btFilters?.setOnClickListener {
            Base.Keyboard.forceHide(this)
            viewModel.onFiltersClicked()
        }
        // Clearing first removes the phrase in the view model by passing null, then empties the
        // field. The empty text then also passes through the watcher into onSearchTextInput.
        binding.flSearchClearIconContainer?.setOnClickListener {
            viewModel.onUpdateOrRemoveSearchPhrase(null)
            binding.actSearch?.setText("")
        }
    }

    /**
     * Results are handed to the view model unchanged, and it interprets the request codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Cancels any pending image load into ivSearch, detaches the watcher, and drops all adapters,
     * detaching them from both RecyclerViews so no list keeps an adapter reference after the
     * activity ends.
     */
    override fun onDestroy() {
        super.onDestroy()
        picasso.cancel(binding.ivSearch)
        binding.actSearch?.removeTextChangedListener(searchTextWatcher)
        filterChipAdapter = null
        searchSuggestionTextArrayAdapter = null
        productAdapter = null
        announcementAdapter = null
        binding.rvList.adapter = null
        binding.rvFilterChipList.adapter = null
    }

    // Removes itself while forwarding the input so that the view model's update doesn't re-trigger it
    private val searchTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // The same watcher instance is added in onCreate, in the searchText observer and here, and
        // removed in onDestroy; removal only works because it is always this one object.
        override fun afterTextChanged(s: Editable?) {
            binding.actSearch?.removeTextChangedListener(this)
            viewModel.onSearchTextInput(s.toString())
            binding.actSearch?.addTextChangedListener(this)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Builds a chip with the given id and text, the shared lazily loaded clear icon, and the
     * primaryDark background.
     */
    private fun getChipItemView(attributeViewId: Int, text: String): Chip {
        return Chip(this).apply {
            this.text = text
            id = attributeViewId
            closeIcon = chipClearIcon
            chipBackgroundColor =
                ColorStateList.valueOf(App.Companion.Defaults.Colors.primaryDark)
        }
    }

    /**
     * Read by RvListScrollListener to decide between hiding and showing the accept button, and
     * updated by the animation listeners below.
     */
    private var fabShown = false
    private fun hideFAB() {
        binding.fabAccept?.clearAnimation()
        // The button slides down by its bottom margin plus its height, so it ends fully below its
        // resting place. For example, a 32 px margin and a 56 px height give a translationY of 88.
        // If the layout params aren't ConstraintLayout's, the margin defaults to 100. The slide
        // accelerates over 600 ms.
        val marginBottom = (binding.fabAccept?.layoutParams as? ConstraintLayout.LayoutParams)
            ?.bottomMargin ?: 100
        binding.fabAccept?.animate()
            ?.translationY(
                (marginBottom + (binding.fabAccept?.height ?: 0)).toFloat()
            )
            ?.setInterpolator(AccelerateInterpolator(2f))
            ?.setDuration(600)
            ?.setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    fabShown = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    fabShown = false
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            ?.start()
    }

    private fun showFAB() {
        // The button slides back to translation 0 on a decelerating curve over 600 ms; fabShown is
        // also set to true right after the animation starts.
        binding.fabAccept?.clearAnimation()
        binding.fabAccept?.animate()
            ?.translationY(0f)
            ?.setInterpolator(DecelerateInterpolator(2f))
            ?.setDuration(600)
            ?.setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    fabShown = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    fabShown = true
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            ?.start()
        fabShown = true
    }

    /**
     * The click is recorded with the banner id converted to Int before the link opens. With a null
     * clickUrl the click is still recorded, but nothing is opened.
     */
    override fun onClick(banner: PlatformBannerAd) {
        viewModel.onBannerClick(banner.id.toInt())
        openWebPage(banner.clickUrl ?: return)
    }

    /**
     * Opens the URL in whichever app handles ACTION_VIEW, started in a new task.
     */
    private fun openWebPage(url: String) {
        val uri: Uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Reaching the bottom requests more items. Otherwise, a downward scroll (dy > 0) hides the
     * button when results can be shown and it is marked as shown. An upward scroll or dy of 0
     * shows it again when it is marked as not shown.
     */
    private inner class RvListScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (RecyclerViewUtil.bottomReached(recyclerView, dy)) {
                viewModel.onLoadMoreItems()
            } else if (dy > 0) {
                //show/hide handling here:
                if (viewModel.showResultsFabVisibility.value == true &&
                    fabShown == true
                ) {
                    hideFAB()
                }
            } else if (fabShown == false) {
                showFAB()
            }
        }
    }
}
