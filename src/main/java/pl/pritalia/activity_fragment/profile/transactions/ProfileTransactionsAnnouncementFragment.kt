/*
 * Shows the transaction announcements from an activity-scoped MainViewModel as a paged grid, with
 * a status dropdown above it and an empty-state placeholder shown instead of the grid when the
 * list is empty. onCreateView inflates the data-binding layout and obtains the view model. This
 * must happen before onViewCreated, because the null-safe calls there would otherwise do nothing.
 * onViewCreated wires both adapters and forwards dropdown choices, item clicks and bottom-of-list
 * scrolls to the view model. It observes the view model's LiveData with the view lifecycle owner,
 * so updates stop when the view is destroyed. onDestroyView releases the adapters and the binding.
 */
package pl.pritalia.activity_fragment.profile.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.main.MainViewModel
import pl.pritalia.activity_fragment.BaseFragment
import pl.pritalia.data.adapter.AnnouncementRecyclerAdapter
import pl.pritalia.data.adapter.SimpleTextArrayAdapter
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.databinding.FragmentTransactionsAnnouncementBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.Benchmark
import pl.pritalia.util.RecyclerViewUtil

class ProfileTransactionsAnnouncementFragment : BaseFragment() {
    val TAG = "ProfileTransactionsAnnouncementFragment"
    /**
     * Resolved from the application context on first use, in onViewCreated.
     */
    private val listDrawable by lazy {
        ContextCompat.getDrawable(App.applicationContext(), R.drawable.ic_list_bulleted)
    }
    private val noTransactionsAnnouncementsText by lazy {
        App.applicationContext().getString(R.string.no_transactions_announcements)
    }
    private var viewModel: MainViewModel? = null
    /**
     * Set only between onCreateView and onDestroyView, and every use goes through ?., so calls
     * made while no view exists do nothing.
     */
    private var binding: FragmentTransactionsAnnouncementBinding? = null
    private var statusAdapter: SimpleTextArrayAdapter? = null
    private var announcementAdapter: AnnouncementRecyclerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_transactions_announcement,
            container,
            false
        )

        // The provider is keyed on the host activity, so the view model is shared with it and with
        // any fragment that asks the same way. With no activity attached, the exception stops the
        // view from being built.
        activity?.let {
            viewModel = ViewModelProvider(it).get(MainViewModel::class.java)
            // The view model is registered with this fragment's lifecycle rather than the view's,
            // so it keeps receiving events while the view is recreated.
            lifecycle.addObserver(viewModel!!)
        } ?: throw Exception("Invalid Activity")

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        statusAdapter = SimpleTextArrayAdapter(requireContext()).apply {
            setDropdownItemClickListener(object :
                SimpleTextArrayAdapter.onDrodownItemClickListener {
                override fun onClick(position: Int, item: String) {
                    // Hides the keyboard and closes the dropdown before passing the chosen text
                    // on.
                    Base.Keyboard.forceHide(requireActivity())
                    binding?.actStatus?.dismissDropDown()
                    viewModel?.onTransactionAnnouncementIsPublishedStatusSelected(item)
                }
            })
        }

        binding?.actStatus?.setAdapter(statusAdapter)

        viewModel?.transactionAnnouncementIsPublished?.observe(viewLifecycleOwner) {
            // Only the first element of the emitted pair is shown.
            binding?.actStatus?.setText(it.first)
        }

        viewModel?.transactionAnnouncementDropdownSalesStatusList?.observe(viewLifecycleOwner) {
            statusAdapter?.submitList(it)
        }

        binding?.emptyList?.ivIcon?.setImageDrawable(listDrawable)
        binding?.emptyList?.tvSubTitle?.text = noTransactionsAnnouncementsText

        announcementAdapter = AnnouncementRecyclerAdapter(App.applicationContext()).apply {
            setOnItemClickListener(object : AnnouncementRecyclerAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, announcement: AnnouncementItem) {
                    viewModel?.onAnnouncementClicked(announcement)
                }

                override fun onFavouriteClick(position: Int, announcement: AnnouncementItem) {
                }
            })
        }

        // Load the next page once the list is scrolled to the bottom
        binding?.rvList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (RecyclerViewUtil.bottomReached(recyclerView, dy)) {
                    viewModel?.onMainLoadMoreItems()
                }
            }
        })

        // Tablets get four columns; other devices get two.
        val spanCount = if (Benchmark.Display.isTablet(requireContext())) 4 else 2
        val manager = GridLayoutManager(activity, spanCount)
        manager.initialPrefetchItemCount = 5
        binding?.rvList?.layoutManager = manager
        binding?.rvList?.adapter = announcementAdapter

        viewModel?.isTransactionsListUserInteractionEnabled?.observe(viewLifecycleOwner) {
            announcementAdapter?.setUserInteractionState(it)
        }
        
        viewModel?.transactionAnnouncementList?.observe(viewLifecycleOwner) {
            announcementAdapter?.submitList(it)
        }
        
        viewModel?.isTransactionsAnnouncementListEmpty?.observe(viewLifecycleOwner) {
            // The placeholder and the grid are never visible together: true shows the placeholder,
            // and false shows the grid.
            binding?.emptyList?.root?.visibility = if (it) View.VISIBLE else View.GONE
            binding?.rvList?.visibility = if (it) View.GONE else View.VISIBLE
        }
    }
    
    override fun onDestroyView() {
        super.onDestroyView()

        // The view can be destroyed while the fragment lives on. Dropping the adapters and binding
        // here releases the old views, and onCreateView and onViewCreated rebuild them.
        binding?.actStatus?.setAdapter(null)
        binding?.rvList?.adapter = null
        announcementAdapter = null
        statusAdapter = null
        binding = null
    }
}
