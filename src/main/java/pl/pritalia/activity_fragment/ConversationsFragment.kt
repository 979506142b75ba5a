/*
 * Shows the conversation list held by the activity-scoped MainViewModel, with swipe-to-refresh and
 * an empty-state view. The view model's LiveData for the list, the refreshing flag and the empty
 * flag drive the adapter, the refresh spinner and which view is visible. Row clicks, swipe
 * refreshes and activity results are passed back to the view model. Navigation requests return
 * through its event stream and become startActivity calls in onNewEvent. The binding and adapter
 * exist only between onCreateView and onDestroyView.
 */
package pl.pritalia.activity_fragment

import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import pl.pritalia.App
import pl.pritalia.App.Companion.Defaults
import pl.pritalia.R
import pl.pritalia.activity.deliveryConfirmation.DeliveryConfirmationActivity
import pl.pritalia.activity.main.MainActivity
import pl.pritalia.activity.main.MainViewEvent
import pl.pritalia.activity.main.MainViewModel
import pl.pritalia.activity.productOffer.create.ProductOfferCreateUpdateActivity
import pl.pritalia.data.adapter.ConversationRecyclerAdapter
import pl.pritalia.data.model.ConversationItem
import pl.pritalia.databinding.FragmentConversationsBinding
import pl.pritalia.util.extension.collectOnViewLifecycle

class ConversationsFragment : BaseFragment() {

    private lateinit var viewModel: MainViewModel
    /**
     * Nullable because onDestroyView clears it while the fragment itself may live on, so every use
     * goes through a safe call.
     */
    private var binding: FragmentConversationsBinding? = null
    private var adapter: ConversationRecyclerAdapter? = null
    val TAG = "ConversationsFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_conversations,
            container,
            false,
        )

        // Scoped to the activity, so other fragments of the same activity get the same instance.
        // The call throws if the fragment is not attached.
        viewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity")).get(MainViewModel::class.java).also {
            lifecycle.addObserver(it)
        }

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Events are handled only while the view exists, since onNewEvent needs a context to start
        // activities.
        collectOnViewLifecycle(viewModel.event) { onNewEvent(it) }

        // Built with the application context rather than the fragment's, so the adapter holds no
        // reference to the activity; the app's theme is laid over it for the rows' Material views.
        adapter = ConversationRecyclerAdapter(ContextThemeWrapper(App.applicationContext(), R.style.AppTheme)).apply {
            setOnItemClickListener(object : ConversationRecyclerAdapter.OnItemClickListener {
                override fun onClick(
                    position: Int,
                    item: ConversationItem,
                ) {
                    // The fragment does no navigation here. The view model decides, and any
                    // resulting screen change comes back as an event.
                    viewModel.onConversationItemClicked(item)
                }

                override fun onDelete(
                    position: Int,
                    item: ConversationItem,
                ) {

                }
            })
        }

        val manager = LinearLayoutManager(requireContext()).apply {
            // This prefetch count only takes effect when the list is nested inside another
            // RecyclerView.
            initialPrefetchItemCount = 5

        }

        binding?.rvList?.apply {
            layoutManager = manager
            adapter = this@ConversationsFragment.adapter
            adapter?.notifyDataSetChanged()
            recycledViewPool.clear()
            scrollBy(0, 0)
        }

        binding?.srlSwipeRefresh?.let { srl ->
            srl.setProgressBackgroundColorSchemeColor(Defaults.Colors.swipeRefreshProgressBackgroundIndicatorColor)
            srl.setColorSchemeColors(*Defaults.Colors.swipeRefreshColorArgs)
            // The listener only requests a refresh. The spinner is switched on and off by the
            // isConversationListRefreshing observer below.
            srl.setOnRefreshListener {
                viewModel.onConversationListRefreshRequested()
            }
        }

        viewModel.conversationList.observe(viewLifecycleOwner) {
            // A new list instance is passed each time, so the adapter never receives the same
            // object it already holds.
            adapter?.submitList(it.toMutableList())
        }

        viewModel.isConversationListRefreshing.observe(viewLifecycleOwner) {
            binding?.srlSwipeRefresh?.isRefreshing = it
        }

        viewModel.isConversationListEmpty.observe(viewLifecycleOwner) {
            // Exactly one of the empty placeholder and the list is visible at a time.
            binding?.emptyList?.root?.isVisible = it
            binding?.rvList?.isVisible = !it
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request codes are interpreted by the view model, not by the fragment.
        viewModel.onActivityResult(
            requestCode,
            resultCode,
            data,
        )

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached from the RecyclerView before the references are dropped, so the
        // view tree and adapter can be released together.
        binding?.rvList?.adapter = null
        adapter = null
        binding = null
    }

    /**
     * Only the three listed events are acted on here. Any other event falls to the empty branch
     * and is ignored by this fragment.
     */
    private fun onNewEvent(event: MainViewEvent) {
        when (event) {
            is MainViewEvent.OpenDeliveryConfirmationActivity -> {
                startActivity(DeliveryConfirmationActivity.createIntent(requireContext(), event.threadId))
            }

            is MainViewEvent.OpenCreateOfferActivity -> {
                startActivity(
                    ProductOfferCreateUpdateActivity.createIntent(
                        requireContext(),
                        null
                    )
                )
            }

            is MainViewEvent.LaunchAppReview -> {
                startActivity(
                    MainActivity.createIntent(
                        requireContext(),
                        false
                    )
                )
            }
            else -> {}
        }
    }

}
