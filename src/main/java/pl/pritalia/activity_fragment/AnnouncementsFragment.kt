/*
 * Shows a horizontal category strip above a grid of announcements and full-width ad rows, driven
 * by a MainViewModel shared at activity scope. onCreateView inflates the binding and gets the view
 * model. onViewCreated builds both adapters and sends clicks, scroll-to-bottom, pull-to-refresh
 * and FAB taps to the view model. It also observes the view model's LiveData, which pushes lists,
 * selection, refresh, enabled and empty states back into the views. onDestroyView detaches the
 * adapters and drops the binding, so every view access goes through the nullable binding, and
 * fabShown is shared by the scroll listener and the FAB helpers.
 */
package pl.pritalia.activity_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.App
import pl.pritalia.App.Companion.Defaults.Colors
import pl.pritalia.R
import pl.pritalia.activity.main.MainViewModel
import pl.pritalia.data.adapter.AnnouncementRecyclerAdapter
import pl.pritalia.data.adapter.CategoryRecyclerAdapter
import pl.pritalia.data.adapter.interfaces.OnPlatformBannerAdActionListener
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.data.model.PlatformBannerAd
import pl.pritalia.databinding.FragmentAnnouncementsBinding
import pl.pritalia.util.Base.Benchmark
import pl.pritalia.util.Base.IntentUtil
import pl.pritalia.util.RecyclerViewUtil
import pl.pritalia.util.listDivider.ProductItemDividerSeparator

class AnnouncementsFragment : BaseFragment() {

    val TAG: String = "AnnouncementsFragment"

    /**
     * Set in onCreateView and cleared in onDestroyView; every use is a safe call, so a callback
     * that arrives after the view is gone does nothing.
     */
    private var binding: FragmentAnnouncementsBinding? = null
    /**
     * Assigned in onCreateView, which runs before onViewCreated, where every listener and observer
     * reads it.
     */
    private lateinit var viewModel: MainViewModel

    /**
     * Rebuilt on each onViewCreated and released in onDestroyView, so they live only as long as
     * one view.
     */
    private var categoryAdapter: CategoryRecyclerAdapter? = null
    private var announcementAdapter: AnnouncementRecyclerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<FragmentAnnouncementsBinding>(inflater, R.layout.fragment_announcements, container, false)

        // Uses the activity as the ViewModelStoreOwner, so the same instance is shared with
        // anything else scoped to that activity; throws when the fragment is not attached.
        viewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity")).get(MainViewModel::class.java)
        // Observes the fragment's lifecycle, not the view lifecycle used by the LiveData observers
        // below.
        lifecycle.addObserver(viewModel)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.emptyList?.ivIcon?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_list))
        binding?.emptyList?.tvSubTitle?.setText(getString(R.string.no_announcements))

        //Category List
        categoryAdapter = CategoryRecyclerAdapter(App.applicationContext(), false).apply {
            // The view model gets both the position and the item; it reports the selection back
            // through announcementCategorySelected, which drives the highlight.
            setOnItemClickListener(object: CategoryRecyclerAdapter.OnItemClickListener{
                override fun onItemClick(position: Int, category: CategoryItem) {
                    viewModel.onAnnouncementCategorySelected(position, category)
                }
            })
        }

        binding?.rvCategoryList?.apply {
            // Horizontal strip that prefetches five items ahead of the visible area.
            setLayoutManager(LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false).apply {
                initialPrefetchItemCount = 5
            })
            setAdapter(categoryAdapter)
            categoryAdapter?.notifyDataSetChanged()
            recycledViewPool.clear()
            scrollBy(0, 0)
        }


        // Announcement List
        announcementAdapter = AnnouncementRecyclerAdapter(App.applicationContext()).apply {
            setOnItemClickListener(object : AnnouncementRecyclerAdapter.OnItemClickListener{
                override fun onItemClick(position: Int, announcement: AnnouncementItem) {
                    viewModel.onAnnouncementClicked(announcement)
                }

                override fun onFavouriteClick(position: Int, announcement: AnnouncementItem) {
                    viewModel.onAnnouncementFavouriteClicked(announcement)
                }
            })
            setOnPlatformBannerAdActionListener(object : OnPlatformBannerAdActionListener{
                // Records the banner click in the view model first, then opens ad.clickUrl through
                // IntentUtil using the application context.
                override fun onClick(position: Int, ad: PlatformBannerAd) {
                    viewModel.onPlatformBannerClicked(ad)
                    IntentUtil.openWebPage(App.applicationContext(), ad.clickUrl, null)
                }
            })
        }


        binding?.rvList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Asks for the next page on each scroll event where bottomReached is true for this
                // dy; any deduplication of repeated calls is left to the view model.
                if (!RecyclerViewUtil.bottomReached(recyclerView, dy)) return

                viewModel.onMainLoadMoreItems()
            }
        })

        val isTablet = Benchmark.Display.isTablet(requireContext())

        // The grid has 4 columns on tablets and 2 on phones; the span lookup below must use the
        // same numbers.
        val columnCount: Int = if (isTablet) 4 else 2
        binding?.rvList?.layoutManager = GridLayoutManager(activity, columnCount).apply {
            initialPrefetchItemCount = 5
            // Announcement cells take one span, both ad types fill the whole row, and any other
            // view type falls back to one span. For example, on a phone an AD at position 4 gets
            // span 2 and sits on its own row.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (
                        announcementAdapter?.getItemViewType(position) == AnnouncementRecyclerAdapter.Companion.Type.ANNOUNCEMENT.ordinal
                    ) 1
                    else if (announcementAdapter?.getItemViewType(position) == AnnouncementRecyclerAdapter.Companion.Type.PLATFORM_BANNER_AD.ordinal ||
                        announcementAdapter?.getItemViewType(position) == AnnouncementRecyclerAdapter.Companion.Type.AD.ordinal
                    ) {
                        if (isTablet) 4 else 2
                    } else 1
                }
            }
        }
        binding?.rvList?.setHasFixedSize(true)
        // The item divider gets the tablet flag and spacings from the dp5 and dp10 dimensions,
        // falling back to 0 if resources are null.
        binding?.rvList?.addItemDecoration(
            ProductItemDividerSeparator(
                isTablet,
                false,
                App.applicationContext().resources?.getDimension(R.dimen.dp5)?.toInt() ?: 0,
                App.applicationContext().resources?.getDimension(R.dimen.dp10)?.toInt() ?: 0
            )
        )
        binding?.rvList?.adapter = announcementAdapter

        announcementAdapter?.notifyDataSetChanged()

        binding?.rvList?.apply {
            recycledViewPool.clear()
            scrollBy(0, 0)
        }

        /**
         * Hide FAB on scrolling
         * */
        binding?.rvList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Any vertical movement hides the FAB once; fabShown stops hide() from being
                // called again on every scroll event.
                if (dy != 0 && fabShown) {
                    binding?.fabAdd?.hide()
                    fabShown = false
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // The FAB comes back only when scrolling settles to idle, and only if it was
                // hidden.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !fabShown) {
                    binding?.fabAdd?.show()
                    fabShown = true
                }
            }
        })


        /**
         * Observables
         * */
        binding?.srlSwipeRefresh?.setProgressBackgroundColorSchemeColor(Colors.swipeRefreshProgressBackgroundIndicatorColor)
        binding?.srlSwipeRefresh?.setColorSchemeColors(*Colors.swipeRefreshColorArgs)
        // Pull-to-refresh only notifies the view model; the spinner is turned off by the
        // isAnnouncementListRefreshing observer.
        binding?.srlSwipeRefresh?.setOnRefreshListener {
            viewModel.onAnnouncementListRefreshRequested()
        }


        // All observers are tied to viewLifecycleOwner, so they stop at onDestroyView and are
        // added again with the next view.
        viewModel.announcementCategoryList.observe(viewLifecycleOwner, Observer {
            categoryAdapter?.submitList(it)
        })

        viewModel.announcementCategorySelected.observe(viewLifecycleOwner, Observer {
            // Both halves of the pair must be present, but only the first, the position, is passed
            // to the adapter.
            if (it.first != null && it.second != null)
                categoryAdapter?.onCategoryItemSelected(it.first ?: 0)
        })


        viewModel.announcementList.observe(viewLifecycleOwner, Observer {
            announcementAdapter?.submitList(it)
        })

        viewModel.isAnnouncementListRefreshing.observe(viewLifecycleOwner, Observer {
            binding?.srlSwipeRefresh?.isRefreshing = it
        })

        // One flag enables or disables both lists and the FAB together.
        viewModel.isAnnouncementLisUserInteractionEnabled.observe(viewLifecycleOwner, Observer {
            categoryAdapter?.setUserInteractionState(it)
            announcementAdapter?.setUserInteractionState(it)
            binding?.fabAdd?.isEnabled = it
        })

        // The empty placeholder and the list are always shown as opposites.
        viewModel.isAnnouncementListEmpty.observe(viewLifecycleOwner, Observer {
            binding?.emptyList?.root?.visibility = if(it) View.VISIBLE else View.GONE
            binding?.rvList?.visibility = if(it) View.GONE else View.VISIBLE
        })




        /**
         * OnClick
         * */
        binding?.fabAdd?.setOnClickListener {
            // Passes null to onAnnouncementCreateEditClicked; no announcement item is tied to the
            // button.
            viewModel.onAnnouncementCreateEditClicked(null)
        }


    }



    override fun onDestroyView() {
        super.onDestroyView()

        binding?.fabAdd?.clearAnimation()

        // Adapters are detached from the RecyclerViews before the references are dropped, and the
        // binding is nulled last because the earlier steps go through it.
        binding?.rvCategoryList?.adapter = null
        binding?.rvList?.adapter = null
        announcementAdapter = null
        categoryAdapter = null
        binding = null
    }



    /**
     * Starts true to match a visible FAB. It is read and written by the scroll listener and by
     * hideFAB and showFAB.
     */
    private var fabShown = true

    /**
     * Slides the FAB down by its own height over 600 ms with an accelerating curve, then marks it
     * hidden.
     */
    private fun hideFAB() {
        val bottomMargin = (binding?.fabAdd?.layoutParams as? ConstraintLayout.LayoutParams)?.bottomMargin ?: 0
        binding?.fabAdd?.apply {
            animate().translationY((height ?: bottomMargin + 0 ).toFloat()).setInterpolator(AccelerateInterpolator(2f)).setDuration(600).start()
        }
        fabShown = false
    }

    /**
     * Returns the FAB to its resting position over 600 ms with a decelerating curve and marks it
     * shown.
     */
    private fun showFAB() {
        binding?.fabAdd?.apply {
            animate().translationY(0f).setInterpolator(DecelerateInterpolator(2f)).setDuration(600).start()
        }
        fabShown = true
    }

}
