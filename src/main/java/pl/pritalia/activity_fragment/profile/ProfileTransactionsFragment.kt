/*
 * Shows the profile transactions screen: a tab strip, a view pager holding two child fragments,
 * and a swipe-to-refresh layout, all driven by the activity-scoped MainViewModel. onCreateView
 * inflates the binding and obtains the shared view model, and onViewCreated then wires the views
 * to it. LiveData observers push refresh state, the selected page, per-tab badge counts and
 * interaction locking into the views. Tab selections and pull-to-refresh go back to the view model
 * as events. onDestroyView releases the adapter and binding.
 */
package pl.pritalia.activity_fragment.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.main.MainViewModel
import pl.pritalia.activity_fragment.BaseFragment
import pl.pritalia.activity_fragment.profile.transactions.ProfileTransactionsAnnouncementFragment
import pl.pritalia.activity_fragment.profile.transactions.ProfileTransactionsProductOfferBoughtFragment
import pl.pritalia.data.adapter.MainSlidePagerAdapter
import pl.pritalia.databinding.FragmentProfileTransactionsBinding
import pl.pritalia.util.BadgeIndicatorHandler
import pl.pritalia.util.Base.Benchmark
import pl.pritalia.util.listDivider.ProductItemDividerSeparator
import pl.pritalia.util.view.pagertranformer.MainScalePageTransformer

class ProfileTransactionsFragment: BaseFragment() {

    // Tag
    val TAG = "ProfileTransactionsFragment"

    // VM
    private var viewModel: MainViewModel? = null

    // Binding
    private var binding: FragmentProfileTransactionsBinding? = null

    // Adapters
    private var tabPagerAdapter: MainSlidePagerAdapter? = null

    // Misc
    private val shoppingBagDrawable by lazy { ContextCompat.getDrawable(App.applicationContext(), R.drawable.ic_shopping_bag) }
    private val listDrawable by lazy { ContextCompat.getDrawable(App.applicationContext(), R.drawable.ic_list) }
    /**
     * Lazy, so requireContext runs on first access and throws if the fragment is not attached
     * then.
     */
    private val isTablet by lazy { Benchmark.Display.isTablet(requireContext()) }

    private val productListDecoration by lazy { ProductItemDividerSeparator(
        isTablet,
        false,
        App.applicationContext().resources.getDimension(R.dimen.dp5).toInt(),
        App.applicationContext().resources.getDimension(R.dimen.dp10).toInt()
    ) }
    private val offerLayoutManager by lazy { LinearLayoutManager(
        requireContext(),
        RecyclerView.VERTICAL,
        false
    ) }
    /**
     * Column count comes from isTablet: 4 columns on a tablet, 2 otherwise.
     */
    private val productLayoutManager by lazy { GridLayoutManager(
        activity,
        if (isTablet) {
            4
        } else {
            2
        }
    ) }
    private val noTransactionsBoughtText by lazy { App.applicationContext().getString(R.string.no_transactions_bought) }
    private val noTransactionsSellingText by lazy { App.applicationContext().getString(R.string.no_transactions_selling) }
    private val noTransactionsAnnouncementsText by lazy { App.applicationContext().getString(R.string.no_transactions_announcements) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_transactions, container, false)
        // Scoping the provider to the activity gives this fragment the same MainViewModel instance
        // as other components that use that activity as owner; a detached fragment throws instead.
        when(val context = activity) {
            null -> throw Exception("Invalid Activity")
            else -> {
                viewModel = ViewModelProvider(context).get(MainViewModel::class.java)
                // The view model receives this fragment's lifecycle events; LifecycleRegistry
                // ignores adding an observer that is already registered, so a recreated view does
                // not register it twice.
                lifecycle.addObserver(viewModel!!)
            }
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Create tab fragments
        val fragmentList = listOf<BaseFragment>(
            ProfileTransactionsProductOfferBoughtFragment(),
            ProfileTransactionsAnnouncementFragment()
        )
        tabPagerAdapter = MainSlidePagerAdapter(childFragmentManager, fragmentList)

        // Set up view pager
        binding?.vpPager?.apply {
            setScrollEnabled(false)
            setPageTransformer(true, MainScalePageTransformer())
            setScrollDuration(App.systemAnimationTimeShort.toInt())
            // Keeps every page alive off screen, so switching tabs does not recreate the child
            // fragments; falls back to 2 if the adapter is null.
            offscreenPageLimit = tabPagerAdapter?.count?: 2
            adapter = tabPagerAdapter
        }

        // Set up swipe refresh layout
        binding?.srlSwipeRefresh?.apply {
            setProgressBackgroundColorSchemeColor(App.Companion.Defaults.Colors.swipeRefreshProgressBackgroundIndicatorColor)
            setColorSchemeColors(*App.Companion.Defaults.Colors.swipeRefreshColorArgs)
            setOnRefreshListener {
                // Pull-to-refresh only sends the request; the spinner is stopped by the
                // isTransactionsListRefreshing observer below.
                viewModel?.onTransactionListRefreshRequested()
            }
        }

        // Set up live data listeners
        viewModel?.isTransactionsListRefreshing?.observe(viewLifecycleOwner, Observer {
            binding?.srlSwipeRefresh?.isRefreshing = it
        })
        viewModel?.transactionsListPosition?.observe(viewLifecycleOwner, Observer {
            // Page changes come from the view model, and the second argument animates the switch.
            binding?.vpPager?.setCurrentItem(it.position, true)
        })

        // Show badge indicators with count of whatever is inside list at position
        viewModel?.transactionsCount?.observe(viewLifecycleOwner, Observer {
            // The list index is used as the tab index, e.g. counts [3, 0] configure the badges of
            // tabs 0 and 1; an index with no tab passes null to configure.
            it.toList().forEachIndexed { index, count ->
                BadgeIndicatorHandler.configure(
                    binding?.tlTopControls?.getTabAt(index),
                    count,
                    App.Companion.Defaults.Colors.accent,
                    App.Companion.Defaults.Colors.white
                )
            }
        })

        // UI locking
        viewModel?.isTransactionsListUserInteractionEnabled?.observe(viewLifecycleOwner, Observer {
            binding?.tlTopControls?.isEnabled = it
            // getTabAt returns null for a missing index, and the safe call then leaves nothing to
            // disable.
            binding?.tlTopControls?.getTabAt(0)?.view?.isEnabled = it
            binding?.tlTopControls?.getTabAt(1)?.view?.isEnabled = it
            binding?.tlTopControls?.getTabAt(2)?.view?.isEnabled = it
        })

        // UI logic
        binding?.tlTopControls?.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Reselecting the current tab sends the same event as selecting it, so the view
                // model is notified on every tap; the tab text, or null, identifies the tab.
                viewModel?.onProfileTransactionsTabSelected(tab?.text?.toString())
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) { }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                viewModel?.onProfileTransactionsTabSelected(tab?.text?.toString())
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before the binding is dropped so the pager stops referencing the
        // child fragment adapter once the view is gone.
        binding?.vpPager?.adapter = null
        tabPagerAdapter = null
        binding = null
    }
}
