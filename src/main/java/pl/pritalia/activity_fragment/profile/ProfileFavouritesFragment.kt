/*
 * Shows the user's favourite products and announcements in a single RecyclerView, swapping its
 * adapter, grid layout manager and spacing decoration whenever MainViewModel's
 * profileFavouritesListType changes. Tab selection, item and heart clicks, swipe refresh and
 * scrolling to the bottom are all forwarded to the view model, which is scoped to the host
 * activity. LiveData observers on that view model feed the lists, tab badges, refresh spinner,
 * empty-state panel and interaction lock. onCreateView must obtain the view model before
 * onViewCreated registers anything, and onDestroyView drops the view-bound references.
 */
package pl.pritalia.activity_fragment.profile

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout

import pl.pritalia.App
import pl.pritalia.App.Companion.Defaults.Colors
import pl.pritalia.R
import pl.pritalia.activity.main.MainViewModel
import pl.pritalia.activity_fragment.BaseFragment
import pl.pritalia.data.adapter.AnnouncementRecyclerAdapter
import pl.pritalia.data.adapter.ProductOfferRecyclerAdapter
import pl.pritalia.data.constants.ListType
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.databinding.FragmentProfileFavouritesBinding
import pl.pritalia.util.BadgeIndicatorHandler
import pl.pritalia.util.Base.Benchmark
import pl.pritalia.util.RecyclerViewUtil
import pl.pritalia.util.listDivider.ProductItemDividerSeparator

class ProfileFavouritesFragment: BaseFragment() {

    /**
     * Used only as the log tag for the product count debug line.
     */
    val TAG = "ProfileFavouritesFragment"

    private var binding: FragmentProfileFavouritesBinding? = null
    private var viewModel: MainViewModel? = null

    private var announcementAdapter: AnnouncementRecyclerAdapter? = null
    private var productAdapter: ProductOfferRecyclerAdapter? = null

    /**
     * Resolved on first use from the application context, so these values are not tied to the view
     * and are kept after onDestroyView.
     */
    private val noProductsText by lazy { App.applicationContext().getString(R.string.no_favourite_products) }
    private val noAnnouncementsText by lazy { App.applicationContext().getString(R.string.no_favourite_announcements) }
    private val heartDrawable by lazy { ContextCompat.getDrawable(App.applicationContext(), R.drawable.ic_heart_second) }

    /**
     * requireContext throws when the fragment is detached; the first read happens inside the list
     * type observer, while the fragment is attached.
     */
    private val isTablet: Boolean by lazy { Benchmark.Display.isTablet(requireContext()) }
    /**
     * A single shared instance, so removeItemDecoration can find and detach exactly the copy that
     * was added earlier.
     */
    private val productListDecoration by lazy {
        ProductItemDividerSeparator(
            isTablet,
            false,
            App.applicationContext().resources.getDimension(R.dimen.dp5).toInt(),
            App.applicationContext().resources.getDimension(R.dimen.dp10).toInt()
        )
    }

    /**
     * Both grids use 4 columns on tablets and 2 otherwise, with one instance per list type.
     */
    private val offerLayoutManager by lazy { GridLayoutManager(activity, if (isTablet) 4 else 2) }
    private val productLayoutManager by lazy { GridLayoutManager(activity, if (isTablet) 4 else 2) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_favourites, container, false)
        activity?.apply {
            // Scoping the provider to the activity returns the activity's MainViewModel instance
            // rather than one owned by this fragment.
            viewModel = ViewModelProvider(this)[MainViewModel::class.java]
            // The view model is registered against the fragment's own lifecycle, not the view
            // lifecycle, so it receives this fragment's lifecycle events.
            this@ProfileFavouritesFragment.lifecycle.addObserver(viewModel as MainViewModel)
        } ?: throw Exception("Invalid Activity")

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Product wording is the initial empty-state text; the list type observer replaces it when
        // announcements are shown.
        binding?.emptyList?.ivIcon?.setImageDrawable(heartDrawable)
        binding?.emptyList?.tvSubTitle?.text = noProductsText

        announcementAdapter = AnnouncementRecyclerAdapter(App.applicationContext())
        announcementAdapter?.setOnItemClickListener(object : AnnouncementRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, announcement: AnnouncementItem) {
                viewModel?.onAnnouncementClicked(announcement)
            }

            override fun onFavouriteClick(position: Int, announcement: AnnouncementItem) {
                viewModel?.onAnnouncementFavouriteClicked(announcement)
            }
        })

        productAdapter = ProductOfferRecyclerAdapter(App.applicationContext(), false)

        productAdapter?.setOnItemClickListener(object : ProductOfferRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, product: ProductOffer) {
                viewModel?.onProductClicked(product)
            }

            override fun onFavouriteClick(position: Int, product: ProductOffer) {
                viewModel?.onProductFavouriteClicked(product)
            }
        })
        binding?.rvList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Every scroll callback that bottomReached accepts calls onMainLoadMoreItems, so
                // repeated calls while resting at the bottom are not filtered here.
                if (!RecyclerViewUtil.bottomReached(recyclerView, dy)) return

                viewModel?.onMainLoadMoreItems()
            }
        })

        binding?.srlSwipeRefresh?.setProgressBackgroundColorSchemeColor(Colors.swipeRefreshProgressBackgroundIndicatorColor)
        binding?.srlSwipeRefresh?.setColorSchemeColors(*Colors.swipeRefreshColorArgs)
        binding?.srlSwipeRefresh?.setOnRefreshListener {
            // If no tab is selected, selectedTabPosition is -1 and getTabAt returns null, so the
            // view model receives a null label.
            val position = binding?.tlTopControls?.selectedTabPosition ?: 0

            viewModel?.onFavouriteListRefreshRequested(
                binding?.tlTopControls?.getTabAt(position)?.text?.toString()
            )
        }

        viewModel?.profileFavouritesListType?.observe(viewLifecycleOwner) { type ->
            when (type) {
                ListType.ANNOUNCEMENT -> {
                    // The announcement grid has no spacing decoration, so any copy left by the
                    // product list is removed.
                    binding?.rvList?.removeItemDecoration(productListDecoration)
                    binding?.rvList?.layoutManager = offerLayoutManager

                    binding?.emptyList?.tvSubTitle?.text = noAnnouncementsText
                    binding?.rvList?.adapter = announcementAdapter
                }
                ListType.PRODUCT -> {
                    binding?.emptyList?.tvSubTitle?.text = noProductsText
                    binding?.rvList?.layoutManager = productLayoutManager
                    binding?.rvList?.setHasFixedSize(false)
                    // Removing before adding keeps exactly one copy of the decoration even when
                    // PRODUCT is emitted several times in a row.
                    binding?.rvList?.removeItemDecoration(productListDecoration)
                    binding?.rvList?.addItemDecoration(productListDecoration)
                    binding?.rvList?.adapter = productAdapter
                }
                else -> {
                    // Any other value, including null, detaches the list so no stale items stay on
                    // screen.
                    binding?.rvList?.layoutManager = null
                    binding?.rvList?.removeItemDecoration(productListDecoration)
                    binding?.rvList?.adapter = null
                }
            }
        }

        viewModel?.isFavouritesListUserInteractionEnabled?.observe(viewLifecycleOwner) { enabled ->
            binding?.tlTopControls?.isEnabled = enabled
            // Disabling the TabLayout alone does not stop taps on its tabs, so the views of tab 0
            // (products) and tab 1 (announcements) are disabled too.
            binding?.tlTopControls?.getTabAt(0)?.view?.isEnabled = enabled
            binding?.tlTopControls?.getTabAt(1)?.view?.isEnabled = enabled

            announcementAdapter?.setUserInteractionState(enabled)
            productAdapter?.setUserInteractionState(enabled)
        }

        viewModel?.productOfferFavouriteList?.observe(viewLifecycleOwner) { productList ->
            productAdapter?.submitList(productList)
        }

        viewModel?.announcementFavouriteList?.observe(viewLifecycleOwner) { announcementList ->
            announcementAdapter?.submitList(announcementList)
        }

        // Keeps the spinner in sync with the view model, so a refresh the user started stops only
        // when the view model reports it has finished.
        viewModel?.isFavouritesListRefreshing?.observe(viewLifecycleOwner) { isRefreshing ->
            binding?.srlSwipeRefresh?.isRefreshing = isRefreshing
        }

        viewModel?.isFavouriteListEmpty?.observe(viewLifecycleOwner) { isEmpty ->
            binding?.emptyList?.root?.visibility = if (isEmpty) View.VISIBLE else View.GONE
            binding?.rvList?.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }

        viewModel?.productOfferFavouritesCount?.observe(viewLifecycleOwner) { count ->
            Log.d(TAG, "[fetchOrGetFavouritesList] getProductOfferFavouritesCount() -> ${count}")
            // The badge on tab 0 tracks the product favourites count; tab 1 below tracks
            // announcements.
            BadgeIndicatorHandler.configure(
                tab = binding?.tlTopControls?.getTabAt(0),
                counter = count,
                badgeBackgroundColor = Colors.accent,
                badgeTextColor = Colors.white
            )
        }

        viewModel?.announcementFavouritesCount?.observe(viewLifecycleOwner) { count ->
            BadgeIndicatorHandler.configure(
                tab = binding?.tlTopControls?.getTabAt(1),
                counter = count,
                badgeBackgroundColor = Colors.accent,
                badgeTextColor = Colors.white
            )
        }

        binding?.tlTopControls?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tab's label text, not its index, is what the view model uses to tell the
                // lists apart.
                viewModel?.onProfileFavouritesTabSelected(tab?.text?.toString())
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Reselecting the current tab sends the same request again, so tapping the active
                // tab reloads it.
                viewModel?.onProfileFavouritesTabSelected(tab?.text?.toString())
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the adapter and layout manager before the view goes away. The fragment can outlive its view, so
        // the references are dropped, and the next onViewCreated builds new adapters.
        binding?.rvList?.adapter = null
        binding?.rvList?.layoutManager = null
        productAdapter = null
        announcementAdapter = null
        // Cleared last so the lines above can still reach rvList; after this, every binding call
        // from a late callback does nothing.
        binding = null
    }
}
