/*
 * Shows the start screen: a horizontal category strip above a paginated grid where products sit in
 * single cells and ads span whole rows, all driven by StartViewModel. onViewCreated builds the
 * adapters and layout first, then collects the view model's state and one-off events. Each state
 * replaces both adapter lists and sets the empty placeholder and refresh spinner, while events
 * scroll, show errors, or open a web page or product details. User actions (category, product,
 * favourite and ad clicks, swipe refresh, scrolling for more) go back to the view model as calls.
 * The adapter fields are set in initViews and cleared in onDestroyView, and notification
 * permission is requested during setup.
 */
package pl.pritalia.activity_fragment.product

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import pl.pritalia.App
import pl.pritalia.activity.productOffer.details.ProductOfferDetailsActivity
import pl.pritalia.activity.productOffer.owner.ProductOfferDetailsOwnerActivity
import pl.pritalia.activity_fragment.product.recycler.CategoryAdapter
import pl.pritalia.activity_fragment.product.recycler.CombinedProductAdapter
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.databinding.FragmentStartBinding
import pl.pritalia.util.Base.Benchmark
import pl.pritalia.util.awesomeDialog.AwesomeProgressDialog
import pl.pritalia.util.delegates.viewBinding
import pl.pritalia.util.extension.collectOnViewLifecycle
import pl.pritalia.util.extension.openApplicationSettings
import pl.pritalia.util.extension.PaginationRecyclerViewScrollListener
import pl.pritalia.util.extension.showMessageDialog
import pl.pritalia.util.extension.showRegisterDialog
import pl.pritalia.util.extension.showSnackbar

@AndroidEntryPoint
class StartFragment : Hilt_StartFragment(pl.pritalia.R.layout.fragment_start) {

    val TAG: String = "StartFragment"

    private val _viewModel by viewModels<StartViewModel>()
    private val binding by viewBinding(FragmentStartBinding::bind)
    private var _categoryAdapter: CategoryAdapter? = null
    private var _productAdapter: CombinedProductAdapter? = null
    private var progressDialog: AwesomeProgressDialog? = null
    /**
     * The Activity Result API requires registration before the fragment starts, so the launcher is
     * created with the fragment; a denial leads to a dialog that points to app settings.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) showPermissionsDialog()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews runs before collection starts so the adapters exist when the first state
        // arrives; onNewState uses safe calls, so a list submitted while an adapter is null would
        // simply be dropped.
        initViews()

        // State redraws the lists and can be applied repeatedly, while events trigger one-time
        // actions such as navigation, so the two streams are handled by separate callbacks.
        collectOnViewLifecycle(_viewModel.state) { onNewState(it) }
        collectOnViewLifecycle(_viewModel.event) { onNewEvent(it) }



        with(binding) {

            emptyList.ivIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    pl.pritalia.R.drawable.ic_shopping_bag
                )
            )
            emptyList.tvSubTitle.text = getString(pl.pritalia.R.string.no_products)

            rvCategoryList.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            rvList.setHasFixedSize(false)

            srlSwipeRefresh.setOnRefreshListener {
                _viewModel.onRefresh()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaching the adapters and nulling the fields releases references tied to the destroyed
        // view; afterwards the span lookup sees a null adapter and returns 1.
        binding.rvCategoryList.adapter = null
        binding.rvList.adapter = null
        _productAdapter = null
        _categoryAdapter = null
        // The view model is notified each time the view is torn down, including on configuration
        // changes, not only when the fragment finishes.
        _viewModel.onDataStoreClear()
    }

    @Suppress("KotlinConstantConditions")
    private fun initViews() {

        with(binding) {
            // Runs on every view creation, so the permission request repeats each time the view is
            // rebuilt while the permission is still denied.
            checkPermissions()

            val context = requireActivity()
            progressDialog = AwesomeProgressDialog(context)

            srlSwipeRefresh.setProgressBackgroundColorSchemeColor(App.Defaults.Colors.swipeRefreshProgressBackgroundIndicatorColor)
            srlSwipeRefresh.setColorSchemeColors(*App.Defaults.Colors.swipeRefreshColorArgs)

            val isTablet = Benchmark.Display.isTablet(requireContext())
            // A tablet gets a 4-column grid and a phone a 2-column grid; the span lookup below
            // uses the same flag so ads fill exactly one row.
            val spanCount = if (isTablet) 4 else 2

            val layoutManager = GridLayoutManager(context, spanCount)

            layoutManager.initialPrefetchItemCount = 5

            // Products fill one cell; both ad types span the whole row (2 on phones, 4 on tablets).
            // Any other type, or a null adapter after the view is destroyed, falls back to one
            // cell.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when {

                        (_productAdapter?.getItemViewType(position) == CombinedProductAdapter.PRODUCT_TYPE) -> 1

                        (_productAdapter?.getItemViewType(position) == CombinedProductAdapter.PLATFORM_AD_TYPE) -> if (!isTablet) 2 else 4

                        (_productAdapter?.getItemViewType(position) == CombinedProductAdapter.ADMOB_AD_TYPE) -> if (!isTablet) 2 else 4
                        else -> 1
                    }
                }
            }

            rvList.layoutManager = layoutManager

            _categoryAdapter = CategoryAdapter { index ->
                _viewModel.onCategoryClicked(index)
            }

            // isFavoriteClickEnabled is read once from the current state when the adapter is
            // built, so onFavoriteClick checks isUserLogged again at click time and offers
            // registration to a guest.
            _productAdapter = CombinedProductAdapter(
                isFavoriteClickEnabled = _viewModel.state.value.isUserLogged,
                onItemClick = { index ->
                    _viewModel.onProductClicked(index)
                },
                onFavoriteClick = { index ->
                    if (_viewModel.state.value.isUserLogged) {
                        _viewModel.onFavoriteClicked(index)
                    } else {
                        showRegisterDialog()
                    }
                },
                onAdClick = { index ->
                    _viewModel.onAdClicked(index)
                }
            )

            rvCategoryList.adapter = _categoryAdapter
            rvList.adapter = _productAdapter

            // When the list is scrolled toward its end, the listener asks the view model for the
            // next page; the new items reach the adapter through the next state.
            PaginationRecyclerViewScrollListener.paginate(rvList) {
                _viewModel.onRequestMore()
            }
        }
    }

    private fun onNewState(state: StartViewState) {
        with(binding) {

            _categoryAdapter?.submitList(state.categories)
            _productAdapter?.submitList(state.listItems)
            // While loading, clicks on both lists are disabled, and the swipe spinner follows the
            // same flag.
            rvList.isClickable = !state.isLoading
            rvCategoryList.isClickable = !state.isLoading
            // The placeholder appears only when the list is empty and nothing is loading; during a
            // first load with no items, neither the placeholder nor the grid shows, only the
            // spinner.
            emptyList.root.isVisible = state.listItems.isEmpty() && !state.isLoading
            rvList.isVisible = state.listItems.isNotEmpty()
            srlSwipeRefresh.isRefreshing = state.isLoading
        }
    }

    private fun onNewEvent(event: StartViewEvent) {
        when (event) {
            StartViewEvent.RefreshFinished -> {
                // After a refresh the grid scrolls back to the top so the freshly loaded first
                // items are in view.
                binding.rvList.smoothScrollToPosition(0)
            }
            is StartViewEvent.ShowError -> {
                showSnackbar(event.message)
            }
            is StartViewEvent.OpenWebPage -> {
                openWebPage(event.url)
            }
            is StartViewEvent.OpenProductDetails -> {
                openProductDetails(event.product)
            }
        }
    }

    private fun openWebPage(url: String) {
        val webpage = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        // FLAG_ACTIVITY_NEW_TASK lets the page open in a separate task from this app's activities.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun openProductDetails(product: ProductOffer) {

        // The id and the whole offer are passed together, and BUY_CLICKED is false because the
        // screen is opened from a plain tap rather than a buy action.
        val bundle = Bundle().apply {
            putSerializable(Extras.ID, product.id)
            putSerializable(Extras.PRODUCT, product)
            putBoolean(Extras.BUY_CLICKED, false)
        }
        // Offers owned by the current user open the owner's details screen; every other offer
        // opens the regular one.
        val cls =
            if (product.isOwner) ProductOfferDetailsOwnerActivity::class.java
            else ProductOfferDetailsActivity::class.java

        val intent = Intent(requireContext(), cls)
        intent.putExtras(bundle)
        // Launched through the activity, so the RequestCode.PRODUCT_OFFER result goes to the host
        // activity's onActivityResult rather than to this fragment.
        requireActivity().startActivityForResult(intent, RequestCode.PRODUCT_OFFER)
    }

    private fun checkPermissions() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_DENIED
        ) {
            notificationPermissionLauncher.launch(
                Manifest.permission.POST_NOTIFICATIONS
            )
        }
    }

    private fun showPermissionsDialog() {
        // The positive button opens this app's settings, where the user can grant notifications
        // manually; the negative button only dismisses the dialog.
        showMessageDialog(
            title = getString(pl.pritalia.R.string.permission_permission_title),
            message = getString(pl.pritalia.R.string.permission_permission_denied),
            onPositiveClick = { openApplicationSettings() },
            onNegativeClick = { it.dismiss() },
            positiveText = getString(pl.pritalia.R.string.permission_denied_open_app_settings),
            negativeText = getString(pl.pritalia.R.string.cancel)
        )
    }
}
