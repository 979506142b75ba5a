/*
 * Shows the details screen for one product offer and turns user actions into view model calls or
 * new screens. onCreate builds the binding, and the view model sends data back two ways: a state
 * flow handled by onNewState and one-shot events handled by onNewEvent, plus many LiveData fields
 * whose observers write text, visibility and enabled flags into views. Most buttons first check
 * viewModel.isUserLogged and show the register dialog instead when no one is logged in. The basket
 * button runs whatever lambda onBasketButtonClick holds, and onNewState and the
 * ProductAddedToBasket event both reassign it. The buy button's visibility is decided jointly by
 * the state and by buyButtonDetailsWithVisibility, and each side reads the other's latest value.
 * onDestroy detaches the adapters and clears that lambda.
 */
package pl.pritalia.activity.productOffer.details

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import javax.inject.Inject
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.basket.BasketActivity
import pl.pritalia.activity.payment.summary.OrderSummaryActivity
import pl.pritalia.activity.productOwner.ProductOwnerActivity
import pl.pritalia.data.adapter.ImagePageAdapter
import pl.pritalia.data.adapter.ProductAttributeDisplayRecyclerAdapter
import pl.pritalia.data.adapter.ProductOfferRecyclerAdapter
import pl.pritalia.data.constants.SettingsType
import pl.pritalia.data.model.DialogMessage
import pl.pritalia.data.model.PrefixedText
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.data.model.deliveryMethods.DeliveryName
import pl.pritalia.databinding.ActivityProductOfferDetailsBinding
import pl.pritalia.ui.product.price.AskForPriceActivity
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.Benchmark
import pl.pritalia.util.extension.SnackbarType
import pl.pritalia.util.extension.collectOnViewLifecycle
import pl.pritalia.util.extension.setSafeOnClickListener
import pl.pritalia.util.extension.showRegisterDialog
import pl.pritalia.util.extension.showSnackbar
import pl.pritalia.util.listDivider.ProductItemHorizontalDividerSeparator
import pl.pritalia.util.view.SnackBarMessage

@AndroidEntryPoint
class ProductOfferDetailsActivity : Hilt_ProductOfferDetailsActivity() {

    companion object {
        val TAG = "ProductOfferDetailsActivity"
    }

    @Inject lateinit var productOfferDetailsFactory: ProductOfferDetailsFactory

    /**
     * Lazy, so the factory is first read at lifecycle.addObserver, after super.onCreate has let
     * Hilt fill the injected productOfferDetailsFactory. Touching viewModel before that would read
     * an uninitialized lateinit field. The factory also receives the launching intent.
     */
    internal val viewModel: ProductOfferDetailsViewModel by viewModels {
        ProductOfferDetailsViewModel.providesFactory(
            productOfferDetailsFactory,
            application,
            intent,
        )
    }

    private lateinit var binding: ActivityProductOfferDetailsBinding
    /**
     * The three adapters are created in onCreate and set to null in onDestroy, so every use goes
     * through a safe call.
     */
    private var imageAdapter: ImagePageAdapter? = null
    private var attributeAdapter: ProductAttributeDisplayRecyclerAdapter? = null
    private var productAdapter: ProductOfferRecyclerAdapter? = null
    /**
     * The basket button's current action. The click listener reads this at click time, so the most
     * recent assignment wins: add to basket, or open BasketActivity.
     */
    var onBasketButtonClick: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_offer_details)
        // Registers the view model as a lifecycle observer, so it receives this activity's
        // lifecycle callbacks.
        lifecycle.addObserver(viewModel)
        // This default applies until the first state arrives. onNewState then sets it again from
        // buyNowVisible.
        onBasketButtonClick = { viewModel.onAddToBasketClicked(false) }
        collectOnViewLifecycle(viewModel.state, ::onNewState)
        collectOnViewLifecycle(viewModel.event, ::onNewEvent)
        binding.profileInformation.clMain.setBackgroundColor(App.Defaults.Colors.white)
        // INVISIBLE keeps the button's space in the layout. Disabling it as well stops clicks on
        // the hidden view.
        binding.profileInformation.fabChooseImage.visibility = View.INVISIBLE
        binding.profileInformation.fabChooseImage.isEnabled = false
        binding.category.tvTitle.text = getString(R.string.category_title)
        binding.location.tvTitle.text = getString(R.string.location_title)
        binding.delivery.tvTitle.text = getString(R.string.personal_collection_type)
        binding.deliveryType.tvTitle.text = getString(R.string.delivery_title)

        productAdapter = ProductOfferRecyclerAdapter(App.applicationContext(), false)
        productAdapter?.setSingleItemWidthForHorizontalMode(Base.Screen.getWidth(App.applicationContext()), 2)
        productAdapter?.setOnItemClickListener(object : ProductOfferRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, item: ProductOffer) {
                viewModel.onProductClicked(item)
            }

            // Favouriting an item in the other-offers list needs a logged-in user. The position is
            // passed along with the item.
            override fun onFavouriteClick(position: Int, item: ProductOffer) {
                if (viewModel.isUserLogged.value) {
                    viewModel.onListFavouriteClicked(position, item)
                } else {
                    showRegisterDialog()
                }
            }
        })


        // The same tablet flag configures both the horizontal list divider and the image pager
        // adapter.
        val isDeviceTablet = Benchmark.Display.isTablet(this)
        binding.rvList.layoutManager = LinearLayoutManager(this, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false)
        binding.rvList.setHasFixedSize(true)
        binding.rvList.addItemDecoration(
            ProductItemHorizontalDividerSeparator(
                isDeviceTablet,
                App.applicationContext().resources.getDimension(R.dimen.dp5).toInt(),
                App.applicationContext().resources.getDimension(R.dimen.dp10).toInt()
            )
        )
        binding.rvList.adapter = productAdapter
        productAdapter?.notifyDataSetChanged()
        binding.rvList.recycledViewPool.clear()
        binding.rvList.scrollBy(0, 0)

        binding.toolbar?.toolbarBack?.setOnClickListener {
            viewModel.onBackPressed()
        }
        binding.btBuyNow.setOnClickListener {
            Base.Keyboard.forceHide(this)
            if (viewModel.isUserLogged.value) {
                viewModel.onAddToBasketClicked(true)
            } else {
                showRegisterDialog()
            }
        }
        binding.btRate.setOnClickListener {
            Base.Keyboard.forceHide(this)
            viewModel.onRateClicked()
        }
        binding.btAskQuestion.setOnClickListener {
            Base.Keyboard.forceHide(this)
            if (viewModel.isUserLogged.value) {
                viewModel.onAskQuestionClicked()
            } else {
                showRegisterDialog()
            }
        }
        binding.btLike.setOnClickListener {
            Base.Keyboard.forceHide(this)
            if (viewModel.isUserLogged.value) {
                viewModel.onLikeClicked()
            } else {
                showRegisterDialog()
            }
        }
        binding.btPriceProposal.setOnClickListener {
            Base.Keyboard.forceHide(this)
            if (viewModel.isUserLogged.value) {
                // Opens the price proposal screen directly, not through the view model. The offer
                // id is converted with toInt.
                startActivity(AskForPriceActivity.createIntent(this, viewModel.productItem.id.toInt()))
            } else {
                showRegisterDialog()
            }
        }
        binding.btShowBankTransferDetails.setOnClickListener {
            Base.Keyboard.forceHide(this)
            viewModel.onShowBankTransferDetailsClicked()
        }
        // Runs onBasketButtonClick at click time, so whatever onNewState or an event last put
        // there is what runs.
        binding.basketButton.setSafeOnClickListener {
            onBasketButtonClick?.invoke()
        }
        binding.profileInformation.tvUserNameAndSurname.setOnClickListener {
            val intent = Intent(this, ProductOwnerActivity::class.java)
            val productDetails = viewModel.state.value?.productDetails
            val userId = productDetails?.owner?.id?.toLong()
            // The cast picks the Serializable overload of putExtra. A Long, as ProductOwnerActivity
            // reads it. If the details or owner are not loaded yet, USER_ID is put as null.
            intent.putExtra("USER_ID", userId as Serializable?)
            startActivity(intent)
        }
        // This button, the other-offers title and the avatar frame take the owner id from
        // viewModel.userProfile. The name text instead reads it from state.productDetails. Both
        // put it under USER_ID, or put null if nothing is loaded yet.
        binding.profileButton.setOnClickListener {
            val intent = Intent(this, ProductOwnerActivity::class.java)
            val userId = viewModel.userProfile?.id
            intent.putExtra("USER_ID", userId as Serializable?)
            startActivity(intent)
        }
        binding.tvOtherUserProductOfferTitle.setOnClickListener {
            val intent = Intent(this, ProductOwnerActivity::class.java)
            val userId = viewModel.userProfile?.id
            intent.putExtra("USER_ID", userId as Serializable?)
            startActivity(intent)
        }
        attributeAdapter = ProductAttributeDisplayRecyclerAdapter(this)
        binding.rvAttributeList.layoutManager =
            LinearLayoutManager(this, androidx.recyclerview.widget.RecyclerView.VERTICAL, false)
        binding.rvAttributeList.adapter = attributeAdapter
        attributeAdapter?.notifyDataSetChanged()
        binding.rvAttributeList.scrollBy(0, 0)
        imageAdapter = ImagePageAdapter(this, isDeviceTablet)
        binding.vpPager.let {
            it.adapter = imageAdapter
            it.offscreenPageLimit = 10
            it.adapter?.notifyDataSetChanged()
        }
        binding.tlBannerDots.setupWithViewPager(binding.vpPager, true)
        imageAdapter?.setOnImageClickListener(object : ImagePageAdapter.OnImageClickListener {
            override fun onClick(position: Int, url: String) {
                viewModel.onImageClicked(url)
            }
        })
        // Returning true consumes the long press, so no further long-click handling follows the
        // copy.
        binding.bottomDetails.tvItemId.setOnLongClickListener {
            viewModel.onCopyIdToClipboard()
            true
        }
        // The ids and dates in basicDetails stay hidden for good. The bottomDetails copies below
        // are the ones that show, each hidden when Base.isNull reports its value as null.
        binding.basicDetails.tvId.visibility = View.GONE
        binding.basicDetails.tvDate.visibility = View.GONE
        viewModel.id.observe(this) { id: String? ->
            binding.bottomDetails.tvItemId.text = id
            binding.bottomDetails.tvItemId.isGone = Base.isNull(id)
        }
        viewModel.date.observe(this) { date: String? ->
            binding.bottomDetails.tvDate.text = date
            binding.bottomDetails.tvDate.isGone = Base.isNull(date)
        }
        viewModel.titleText.observe(this) { title: String? -> binding.basicDetails.tvTtile.text = title }
        viewModel.descriptionText.observe(this) { description: String? ->
            binding.tvDescriptionContent.text = description
        }
        viewModel.locationText.observe(this) { location: String? ->
            binding.location.tvContent.text = location
        }
        viewModel.priceText.observe(this) { price: String? -> binding.basicDetails.tvPrice.text = price }
        viewModel.title.observe(this) { title: String? -> binding.toolbar?.toolbarTitle?.text = title }
        viewModel.userProfileSoldText.observe(this) { soldText: PrefixedText ->
            binding.profileInformation.tvSoldCount.text = soldText.display
        }
        viewModel.userProfileRecommendationsText.observe(this) { recommendationText: PrefixedText ->
            binding.profileInformation.tvLikeCount.text = recommendationText.display
        }
        viewModel.favouriteState.observe(this) { isFavorite: Boolean ->
            binding.btLike.isSelected = isFavorite
        }
        // The old drawable is cleared first, so a null avatar or a failed load leaves the view
        // empty rather than showing a previous image. Any exception from the load is only logged.
        viewModel.userProfileAvatar.observe(this) { avatar: String? ->
            Log.d("userProfileAvatar", "[getUserProfileAvatar] value -> $avatar")
            binding.profileInformation.ivAvatar.setImageDrawable(null)
            try {
                if (!Base.isNull(avatar)) {
                    picasso.load(avatar, binding.profileInformation.ivAvatar, true)
                }
            } catch (e: Exception) {
                Log.d("userProfileAvatar", "[getUserProfileAvatar] Exception -> " + e.message)
            }
        }
        viewModel.userProfileUsername.observe(this) { username: String? ->
            binding.profileInformation.tvUserNameAndSurname.text = username
        }
        // One flag switches all these controls and the image adapter together. btLike is also set
        // by likeButtonVisibility, so whichever observer runs last decides its enabled state.
        viewModel.isUserInteractionEnabled.observe(this) { enabled: Boolean ->
            Log.d("productBuyTAG", "isUserInteractionEnabled -> $enabled")
            binding.btRate.isEnabled = enabled
            binding.btShowBankTransferDetails.isEnabled = enabled
            binding.btBuyNow.isEnabled = enabled
            binding.btAskQuestion.isEnabled = enabled
            binding.btLike.isEnabled = enabled
            binding.location.tvContent.isEnabled = enabled
            binding.category.tvContent.isEnabled = enabled
            binding.basicDetails.tvId.isEnabled = enabled
            binding.tvDescriptionContent.isEnabled = enabled
            binding.basicDetails.tvTtile.isEnabled = enabled
            binding.vpPager.isEnabled = enabled
            binding.nsvScroll.isEnabled = enabled
            imageAdapter?.setUserInteraction(enabled)
        }
        // The first value asks for the dialog and the second is its text. The dialog shows only
        // when both are present. It is always dismissed first, so a new text replaces the old
        // dialog. For example, (true, null) or (false, "x") only dismiss.
        viewModel.isLoading.observe(this) { pair: Pair<Boolean, String?> ->
            if (pair.first && !Base.isNull(pair.second)) {
                progressDialog.dismiss()
                progressDialog.setProgressStyle(true, true).show(pair.second!!)
            } else {
                progressDialog.dismiss()
            }
        }
        // Null, empty and blank messages are ignored without touching an already open dialog. The
        // only callback passed dismisses the dialog.
        viewModel.message.observe(this) { message: String? ->
            if (!message.isNullOrEmpty() && !message.isBlank()) {
                messageDialog.dismiss()
                messageDialog.show(message, true, null, false, null, false, null) { messageDialog.dismiss() }
            }
        }
        // Same rule as above, but the dialog carries the yes and cancel texts from the base class.
        // The single callback passed here closes it.
        viewModel.userProfileBuyNowRequiredInformationMissingDialogMessage.observe(this) { message: DialogMessage? ->
            val msg = message?.message
            if (!msg.isNullOrEmpty() && !msg.isBlank()) {
                messageDialog.dismiss()
                messageDialog.show(
                    msg,
                    true,
                    yesText,
                    true,
                    cancelText,
                    false,
                    null
                ) { messageDialog.dismiss() }
            }
        }
        // Only a pair whose first value is true replaces the attribute list. With false the
        // adapter keeps what it had.
        viewModel.attributeList.observe(this) { response ->
            when (response.first) {
                true -> attributeAdapter?.submitList(response.second)
                false -> Unit
            }
        }
        // A message with any non-blank text shows a long custom-duration snackbar of the given
        // type. A null or blank text hides the current one.
        viewModel.snackbarMessage.observe(this) { messages: Pair<SnackBarMessage.TYPE, String?> ->
            if (!messages.second.isNullOrEmpty() && !messages.second.isNullOrBlank()) {
                SnackBarMessage.show(
                    binding.root,
                    null,
                    messages.first,
                    messages.second!!,
                    SnackBarMessage.DisplayDuration.CUSTOM_VERY_LONG,
                    SnackBarMessage.TextSize.BIG
                )
            } else {
                SnackBarMessage.hide()
            }
        }
        // Starting other screens and finishing are driven by the view model through these two
        // LiveData values.
        viewModel.activityToStart.observe(this) { details ->
            startActivityWithExtras(this, details, false)
        }
        viewModel.finishRequested.observe(this) { finish ->
            finishWithResult(finish)
        }
        // The dots show only for two or more images. For example, a list of size 1 gives GONE and
        // a list of size 3 gives VISIBLE. A null list is submitted as an empty mutable list, so
        // the pager empties.
        viewModel.imageList.observe(this) { list: List<String>? ->
            binding.tlBannerDots.visibility = if (list?.isNotEmpty() == true && list.size > 1) View.VISIBLE else View.GONE
            imageAdapter?.submitList(list?.toMutableList() ?: mutableListOf())
        }
        viewModel.bannerAds.observe(this) { data ->
            handleDetailsBannerAdDisplay(data, binding.flBannerContainer, binding.bannerGreySeparator, binding.platformBannerContainer)
        }
        viewModel.productUserList.observe(this) { data ->
            productAdapter?.submitList(data)
        }
        // An empty other-offers list hides both its title and the horizontal list.
        viewModel.isProductUserListEmpty.observe(this) { isEmpty: Boolean ->
            binding.tvOtherUserProductOfferTitle.isGone = isEmpty
            binding.rvList.isVisible = !isEmpty
        }
        // INVISIBLE rather than GONE keeps the like button's slot in the layout. A hidden button
        // is also disabled.
        viewModel.likeButtonVisibility.observe(this) { isVisible ->
            binding.btLike.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
            binding.btLike.isEnabled = isVisible
        }
        viewModel.buyButtonDetailsWithVisibility.observe(this) { details ->
            binding.btBuyNow.text = details.second
            // The buy button shows only when this flag and state.buyNowVisible are both true.
            // onNewState applies the same rule. This line also expects state to already hold a
            // value.
            binding.btBuyNow.isVisible = details.first && viewModel.state.value!!.buyNowVisible
            // Enabled follows only the flag. Visibility additionally needs state.buyNowVisible.
            binding.btBuyNow.isEnabled = details.first
        }
        viewModel.bankTransferDetailsButtonVisibility.observe(this) { isVisible: Boolean ->
            binding.btShowBankTransferDetails.isVisible = isVisible
        }
        // INVISIBLE keeps the layout space when the proposal button is hidden.
        viewModel.priceProposalButtonVisibility.observe(this) { isVisible: Boolean ->
            binding.btPriceProposal.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        }
        binding.profileInformation.flAvatar.setOnClickListener {
            val intent = Intent(this, ProductOwnerActivity::class.java)
            val userId = viewModel.userProfile?.id
            intent.putExtra("USER_ID", userId as Serializable?)
            startActivity(intent)
        }

        // Uses the first app setting of type CONSUMER_LAW_INFO. The seller info text is hidden
        // when no such setting exists or its stringValue is null.
        val consumerLinkItem = App.appSettingsList.firstOrNull { it.settingsType == SettingsType.CONSUMER_LAW_INFO }
        binding.sellerInfoTextView.isGone = consumerLinkItem?.stringValue == null
        binding.sellerInfoTextView.text = consumerLinkItem?.stringValue

        binding.reportOfferButton.setSafeOnClickListener { viewModel.onReportButtonClicked() }

        binding.platformBannerContainer.ivImage.setOnClickListener {
            viewModel.onAdClicked()
        }
    }

    /**
     * The basket is fetched again on every resume, not only on first launch.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchBasket()
        bannerAd?.resume()
    }

    override fun onPause() {
        super.onPause()
        bannerAd?.pause()
    }

    /**
     * super is not called, so back never finishes the activity here. Finishing happens only when
     * the view model emits finishRequested.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    /**
     * super runs first, then the view model gets the same request code, result code and data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Detaching the pager and list adapters and clearing the lambda drops references that point
     * back into this activity. The banner ads are cleaned up first.
     */
    override fun onDestroy() {
        super.onDestroy()
        handleOnDestroyDetailsBannerAds(binding.flBannerContainer, binding.bannerGreySeparator)
        onBasketButtonClick = null
        binding.vpPager.adapter = null
        imageAdapter = null
        binding.rvList.adapter = null
        productAdapter = null
    }

    /**
     * The buy button needs state.buyNowVisible, and must not be vetoed by
     * buyButtonDetailsWithVisibility. A null value there counts as allowed, because != false is
     * true for null. For example, with buyNowVisible true, null gives visible and (false, text)
     * gives hidden.
     */
    private fun onNewState(state: ProductOfferDetailsState) {
        binding.btBuyNow.isVisible = state.buyNowVisible &&
            viewModel.buyButtonDetailsWithVisibility.value?.first != false
        binding.basketButton.isVisible = state.addToBasketVisible
        binding.btRate.isVisible = state.showRateButtonVisible
        // The grey line of the delivery row is forced visible on every state.
        binding.delivery.llGreyLine.visibility = View.VISIBLE

        state.productDetails?.let {
            // Each delivery name builds its own label: a fixed locker prefix with description and
            // price, the shipping name with price, or the method label alone for personalOnly.
            binding.deliveryType.tvContent.text = when (it.shipping.methodName) {
                DeliveryName.inpost -> "InPost Paczkomat\n${it.shipping.methodDescription}\n${it.shipping.priceFormatted}"
                DeliveryName.other -> "${it.shipping.shippingName}\n${it.shipping.priceFormatted}"
                DeliveryName.personalOnly -> it.shipping.methodLabel
                DeliveryName.personalAvailable -> "${it.shipping.shippingName}\n${it.shipping.priceFormatted}"
            }
            // When personal collection is the only method, the separate personal collection row is
            // hidden, since the label above already says so.
            binding.delivery.root.isVisible = it.shipping.methodName != DeliveryName.personalOnly
            // personalAvailable is a nullable Boolean. Null clears the text, and true or false
            // pick one of the two fixed words.
            binding.delivery.tvContent.text = when (it.shipping.personalAvailable) {
                true -> "Tak"
                false -> "Nie"
                null -> null
            }
            // Joins the category path with a comma and newline after each non-blank entry except
            // the last. For example, ["A", " B ", "C"] gives "A,\nB,\nC". A blank entry in the
            // middle adds only its trimmed (empty) text, with no separator.
            binding.category.tvContent.text = buildString {
                it.categoryPath.forEachIndexed { index, category ->
                    if (index != it.categoryPath.lastIndex && category.isNotBlank()) {
                        appendLine("${category.trim()},")
                    } else {
                        append(category.trim())
                    }
                }
            }
        }

        // Label and action follow buyNowVisible. When true the button adds to the basket with
        // false for buy now. Otherwise it opens BasketActivity with the second label.
        binding.basketButton.text = if (state.buyNowVisible) "Dodaj do koszyka" else "Przejdź do koszyka"
        if (state.buyNowVisible) {
            onBasketButtonClick = { viewModel.onAddToBasketClicked(false) }
        } else {
            onBasketButtonClick = {
                val intent = Intent(this, BasketActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * Events run once per emission, unlike the replayable state.
     */
    private fun onNewEvent(event: ProductOfferDetailsEvent) {
        when (event) {
            is ProductOfferDetailsEvent.ShowSnackbar -> {
                // The event carries a string resource id, resolved here with getString.
                showSnackbar(
                    binding.root,
                    SnackbarType.Positive,
                    getString(event.message),
                    duration = Snackbar.LENGTH_SHORT,
                    isDismissAction = false
                )
            }
            // After an add, the button switches to opening the basket and the buy button hides. A
            // later state emission can set both again through onNewState.
            ProductOfferDetailsEvent.ProductAddedToBasket -> {
                binding.basketButton.text = "Przejdź do koszyka"
                binding.btBuyNow.isVisible = false
                onBasketButtonClick = {
                    val intent = Intent(this, BasketActivity::class.java)
                    startActivity(intent)
                }
            }
            is ProductOfferDetailsEvent.OpenOrderSummary -> {
                // The order summary gets the offer id and whether delivery is to a box machine.
                startActivity(OrderSummaryActivity.createIntent(this, event.productOfferId, event.isBoxMachineDelivery))
            }
            is ProductOfferDetailsEvent.OpenExternalBrowser -> {
                openWebPage(event.url)
            }
            ProductOfferDetailsEvent.OpenBasket -> {
                val intent = Intent(this, BasketActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * Opens the url in any app that handles ACTION_VIEW for it. FLAG_ACTIVITY_NEW_TASK starts that
     * app in its own task.
     */
    private fun openWebPage(url: String) {
        val webpage = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

}
