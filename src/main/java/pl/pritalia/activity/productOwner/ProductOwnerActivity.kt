/*
 * Shows another user's profile with a paginated list of their product offers, driven by
 * ProductOwnerViewModel. onCreate first sets up the views. It then subscribes to the view model's
 * state and event flows, and only then hands over the user id and asks for the user data. Each
 * state rebinds the list, the refresh spinner and the profile fields. A product-click event opens
 * either the buyer or the owner offer screen. Favoriting needs a logged-in state, pull-to-refresh
 * calls reset, and scrolling the list calls onRequestMore.
 */
package pl.pritalia.activity.productOwner

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode
import pl.pritalia.R
import pl.pritalia.activity.main.MainActivity
import pl.pritalia.activity.productOffer.details.ProductOfferDetailsActivity
import pl.pritalia.activity.productOffer.owner.ProductOfferDetailsOwnerActivity
import pl.pritalia.activity.systemRequest.SystemRequestActivity
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.databinding.ActivityProductOwnerBinding
import pl.pritalia.util.extension.PaginationRecyclerViewScrollListener
import pl.pritalia.util.extension.collectOnViewLifecycle
import pl.pritalia.util.extension.load
import pl.pritalia.util.extension.setSafeOnClickListener
import pl.pritalia.util.extension.showRegisterDialog

@AndroidEntryPoint
class ProductOwnerActivity : Hilt_ProductOwnerActivity() {

    /**
     * NONE skips locking, which holds only while the binding is touched from the main thread, as
     * every use in this class is.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityProductOwnerBinding.inflate(layoutInflater)
    }

    private val viewModel: ProductOwnerViewModel by viewModels()

    /**
     * Assigned in initViews, which must run before the state collector calls onNewState.
     */
    private lateinit var adapter: ProductOwnerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        collectOnViewLifecycle(viewModel.state) { onNewState(it) }
        collectOnViewLifecycle(viewModel.event) { onNewEvent(it) }
        // A missing USER_ID extra gives 0, which is still passed on to the view model.
        val userId = intent.getLongExtra("USER_ID", 0)
        viewModel.receiveUserId(userId)
        viewModel.fetchUserData()
    }

    private fun initViews() = with(binding) {
        adapter = ProductOwnerAdapter(
            onItemClick = viewModel::onProductClicked,
            onFavoriteClick = {
                if (viewModel.state.value.isUserLogged) {
                    viewModel.onFavoriteClicked(it)
                    true
                } else {
                    this@ProductOwnerActivity.showRegisterDialog()
                    false
                }
            }
        )
        productsRecyclerView.adapter = adapter
        aboutTextView.movementMethod = ScrollingMovementMethod()
        profileButton.setSafeOnClickListener {
            val intent = Intent(this@ProductOwnerActivity, MainActivity::class.java)
            // NEW_TASK with CLEAR_TASK drops the current task so MainActivity starts a fresh one,
            // carrying NAVIGATE_PROFILE set to true.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("NAVIGATE_PROFILE", true)
            startActivity(intent)
        }
        appIconImageView.setSafeOnClickListener {
            navigateHomeScreen()
        }
        PaginationRecyclerViewScrollListener.paginate(productsRecyclerView) {
            viewModel.onRequestMore()
        }
        reportOfferButton.setSafeOnClickListener {
            openSystemRequestActivity()
        }
        refreshLayout.setProgressBackgroundColorSchemeColor(
            ContextCompat.getColor(
                this@ProductOwnerActivity,
                R.color.colorPrimaryHighlight
            )
        )
        refreshLayout.setColorSchemeColors(Color.WHITE)
        refreshLayout.setOnRefreshListener {
            viewModel.reset()
        }
    }

    private fun onNewState(state: ProductOwnerState) = with(binding) {
        adapter.submitList(state.items)
        // The spinner stays on while either flag is set; for example, isLoading false with
        // paginationInProgress true still shows it.
        refreshLayout.isRefreshing = state.isLoading || state.paginationInProgress
        // With a null user the profile views keep whatever they showed before; a null avatarPath
        // likewise leaves the old image.
        state.user?.let { user ->
            user.avatarPath?.let { profileImageView.load(it) }
            usernameTextView.text = user.username
            soldTextView.text = getString(R.string.product_owner_sold, user.soldCount)
            likeTextView.text = getString(R.string.product_owner_liked, user.recommendationsCount)
            aboutTextView.text = user.about
            // Hides the about text when it is null, empty or only whitespace.
            aboutTextView.isVisible = !user.about.isNullOrBlank()
        }
    }

    private fun onNewEvent(event: ProductOwnerEvent) {
        when (event) {
            is ProductOwnerEvent.ProductClicked -> openProductDetails(event.product)
        }
    }

    private fun navigateHomeScreen() {
        val intent = Intent(this@ProductOwnerActivity, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    private fun openProductDetails(product: ProductOffer) {
        val bundle = Bundle().apply {
            putSerializable(Extras.ID, product.id)
            putSerializable(Extras.PRODUCT, product)
            putBoolean(Extras.BUY_CLICKED, false)
        }
        // The offer's isOwner flag picks the owner screen instead of the buyer screen.
        val targetClass = if (product.isOwner) {
            ProductOfferDetailsOwnerActivity::class.java
        } else {
            ProductOfferDetailsActivity::class.java
        }
        val intent = Intent(this@ProductOwnerActivity, targetClass).apply {
            putExtras(bundle)
        }
        // Started for a result under RequestCode.PRODUCT_OFFER.
        startActivityForResult(intent, RequestCode.PRODUCT_OFFER)
    }

    private fun openSystemRequestActivity() {
        val intent = Intent(this@ProductOwnerActivity, SystemRequestActivity::class.java).apply {
            // The REPORT extra is set to true for the system request screen.
            putExtra("REPORT", true)
        }
        startActivity(intent)
    }

}
