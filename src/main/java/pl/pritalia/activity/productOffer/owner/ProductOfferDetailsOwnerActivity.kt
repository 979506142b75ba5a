/*
 * Shows a seller's own product offer and lets them edit, promote, republish, withdraw or remove
 * it, or open bank transfer details. The activity only renders and forwards input: onCreate sets
 * up the adapters and click handlers, then wires two sources from
 * ProductOfferDetailsOwnerViewModel. The state and event flows go to onNewState and onNewEvent,
 * and many LiveData fields each drive one view or group of views. Destructive actions pass through
 * a yes/no messageDialog before the view model is called. Adapters are created once in onCreate
 * and detached and nulled in onDestroy, so each use goes through a safe call.
 */
package pl.pritalia.activity.productOffer.owner

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.offerPromoting.OfferPromotingActivity
import pl.pritalia.activity.productOffer.create.ProductOfferCreateUpdateActivity
import pl.pritalia.data.adapter.ImagePageAdapter
import pl.pritalia.data.adapter.ItemServiceFlagRecyclerAdapter
import pl.pritalia.data.adapter.ProductAttributeDisplayRecyclerAdapter
import pl.pritalia.data.adapter.ProductOfferRecyclerAdapter
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.data.model.deliveryMethods.DeliveryName
import pl.pritalia.databinding.ActivityProductOfferDetailsOwnerBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.Benchmark
import pl.pritalia.util.awesomeDialog.AwesomeDialogButtonType
import pl.pritalia.util.extension.collectOnViewLifecycle
import pl.pritalia.util.extension.printLog
import pl.pritalia.util.listDivider.ProductItemHorizontalDividerSeparator
import pl.pritalia.util.view.SnackBarMessage

@AndroidEntryPoint
class ProductOfferDetailsOwnerActivity : Hilt_ProductOfferDetailsOwnerActivity() {

    companion object {
        val TAG = "ProductOfferDetailsOwnerActivity"
    }

    val viewModel by viewModels<ProductOfferDetailsOwnerViewModel> {
        ProductOfferDetailsOwnerViewModel.providesFactory(productOfferOwnerFactory, application, intent)
    }

    private lateinit var binding: ActivityProductOfferDetailsOwnerBinding

    @Inject
    lateinit var productOfferOwnerFactory: ProductOfferOwnerFactory
    @Inject
    lateinit var navigator: ProductOfferOwnerNavigator
    /**
     * These adapters stay nullable so onDestroy can drop them. Every later call uses ?. and
     * quietly does nothing after that.
     */
    private var imageAdapter: ImagePageAdapter? = null
    private var itemServiceFlagAdapter: ItemServiceFlagRecyclerAdapter? = null
    private var attributeAdapter: ProductAttributeDisplayRecyclerAdapter? = null
    private var productAdapter: ProductOfferRecyclerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_offer_details_owner)
        // Registers the view model as a lifecycle observer so it gets the activity's lifecycle
        // callbacks along with the flow collection below.
        lifecycle.addObserver(viewModel)
        collectOnViewLifecycle(viewModel.state, ::onNewState)
        collectOnViewLifecycle(viewModel.event, ::onNewEvent)

        // These rows reuse one included layout, so their titles are set in code rather than in
        // XML.
        binding.category.tvTitle.text = getString(R.string.category_title)
        binding.location.tvTitle.text = getString(R.string.location_title)
        binding.delivery.tvTitle.text = getString(R.string.personal_collection_type)
        binding.deliveryType.tvTitle.text = getString(R.string.delivery_title)

        itemServiceFlagAdapter = ItemServiceFlagRecyclerAdapter(App.applicationContext())
        binding.rvItemServiceFlagList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvItemServiceFlagList.setHasFixedSize(true)
        binding.rvItemServiceFlagList.adapter = itemServiceFlagAdapter
        itemServiceFlagAdapter?.notifyDataSetChanged()
        binding.rvItemServiceFlagList.recycledViewPool.clear()
        binding.rvItemServiceFlagList.scrollBy(0, 0)

        // The horizontal "other offers" list. Its item width is derived from the screen width, and
        // taps open the tapped product through the view model.
        productAdapter = ProductOfferRecyclerAdapter(App.applicationContext(), false)
        productAdapter!!.setSingleItemWidthForHorizontalMode(Base.Screen.getWidth(App.applicationContext()), 2)
        productAdapter?.setOnItemClickListener(object : ProductOfferRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, product: ProductOffer) {
                viewModel.onProductClicked(product)
            }

            // Favourite taps are ignored on the owner's screen.
            override fun onFavouriteClick(position: Int, product: ProductOffer) {
                return
            }
        })

        val context: Context = this
        // The tablet flag is computed once and shared by the divider decoration and the image
        // pager adapter.
        var tablet = Benchmark.Display.isTablet(context)
        binding.rvList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvList.setHasFixedSize(true)
        binding.rvList.addItemDecoration(ProductItemHorizontalDividerSeparator(tablet,
                App.applicationContext().resources.getDimension(R.dimen.dp5).toInt(), App.applicationContext().resources.getDimension(R.dimen.dp10).toInt()))
        binding.rvList.adapter = productAdapter
        productAdapter?.notifyDataSetChanged()
        binding.rvList.recycledViewPool.clear()
        binding.rvList.scrollBy(0, 0)

        binding.toolbar.toolbarBack.setOnClickListener { v -> viewModel.onBackPressed() }
        binding.btAskQuestion.setOnClickListener { v ->
            Base.Keyboard.forceHide(this)
            viewModel.onAskQuestionClicked()
        }
        binding.btPromote.setOnClickListener { v ->
            Base.Keyboard.forceHide(this)
            viewModel.onPromoOptionsClicked()
        }
        binding.btEdit.setOnClickListener { v ->
            Base.Keyboard.forceHide(this)
            // Builds the edit screen's intent from whatever productDetails the current state holds
            // at tap time. It is not taken from a cached copy.
            val intent = ProductOfferCreateUpdateActivity.createIntent(this, viewModel.state.value.productDetails)
            viewModel.state.value.productDetails?.printLog("PRODUCT_EXTRAS")
            startActivity(intent)
        }
        binding.btRePublish.setOnClickListener { view ->
            Base.Keyboard.forceHide(this)
            // Any open dialog is dismissed first, so only one confirmation is shown at a time. OK
            // dismisses and then calls the view model, CANCEL only dismisses, and any other button
            // type leaves the dialog as it is.
            messageDialog.dismiss()
            messageDialog.show(republishQuestionText, true, yesText, true, noText, false, null) { buttonClick ->
                if (buttonClick == AwesomeDialogButtonType.OK) {
                    messageDialog.dismiss()
                    viewModel.onRepublishClicked()
                } else if (buttonClick == AwesomeDialogButtonType.CANCEL) {
                    messageDialog.dismiss()
                }
            }
        }
        binding.btWithdraw.setOnClickListener { view ->
            Base.Keyboard.forceHide(this)
            // Uses the same confirm-then-act pattern as republish, with the withdraw question text
            // and onWithdrawFromSaleClicked.
            messageDialog.dismiss()
            messageDialog.show(withdrawQuestionText, true, yesText, true, noText, false, null) { buttonClick ->
                if (buttonClick == AwesomeDialogButtonType.OK) {
                    messageDialog.dismiss()
                    viewModel.onWithdrawFromSaleClicked()
                } else if (buttonClick == AwesomeDialogButtonType.CANCEL) {
                    messageDialog.dismiss()
                }
            }
        }
        binding.btShowBankTransferDetails.setOnClickListener { v ->
            Base.Keyboard.forceHide(this)
            viewModel.onShowBankTransferDetailsClicked()
        }
        binding.btRemove.setOnClickListener { view ->
            Base.Keyboard.forceHide(this)
            messageDialog.dismiss()
            // Uses the same confirm-then-act pattern for removal. The view model is only told
            // after the user presses OK.
            messageDialog.show(removeQuestionText, true, yesText, true, noText, false, null) { buttonClick ->
                if (buttonClick == AwesomeDialogButtonType.OK) {
                    messageDialog.dismiss()
                    viewModel.onRemoveClicked()
                } else if (buttonClick == AwesomeDialogButtonType.CANCEL) {
                    messageDialog.dismiss()
                }
            }
        }

        attributeAdapter = ProductAttributeDisplayRecyclerAdapter(context)
        binding.rvAttributeList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvAttributeList.adapter = attributeAdapter
        attributeAdapter?.notifyDataSetChanged()
        binding.rvAttributeList.recycledViewPool.clear()
        binding.rvAttributeList.scrollBy(0, 0)

        imageAdapter = ImagePageAdapter(context, tablet)
        binding.vpPager.adapter = imageAdapter
        // Up to 10 pages on each side are kept alive, so swiping through a typical gallery does
        // not rebuild pages.
        binding.vpPager.offscreenPageLimit = 10
        imageAdapter?.notifyDataSetChanged()
        // The dots indicator follows the pager. The imageList observer below controls whether the
        // dots are visible at all.
        binding.tlBannerDots.setupWithViewPager(binding.vpPager, true)
        imageAdapter?.setOnImageClickListener(object : ImagePageAdapter.OnImageClickListener {
            override fun onClick(position: Int, url: String) {
                viewModel.onImageClicked(url)
            }
        })

        // A long press on the item id copies it through the view model. Returning true consumes
        // the event, so no normal click follows.
        binding.bottomDetails.tvItemId.setOnLongClickListener { v ->
            viewModel.onCopyIdToClipboard()
            true
        }

        // The id and date in the basic section stay hidden because the observers below show them
        // in bottomDetails instead.
        binding.basicDetails.tvId.setVisibility(View.GONE)
        binding.basicDetails.tvDate.setVisibility(View.GONE)

        viewModel.id.observe(this, { id: String? ->
            binding.bottomDetails.tvItemId.text = id
            // The id row collapses whenever Base.isNull accepts the value, and date uses the same
            // rule.
            binding.bottomDetails.tvItemId.setVisibility(if (Base.isNull(id)) View.GONE else View.VISIBLE)
        })
        viewModel.date.observe(this, { date: String? ->
            binding.bottomDetails.tvDate.text = date
            binding.bottomDetails.tvDate.setVisibility(if (Base.isNull(date)) View.GONE else View.VISIBLE)
        })
        viewModel.titleText.observe(this, { title: String? ->
            binding.basicDetails.tvTtile.text = title
        })
        viewModel.descriptionText.observe(this, { description: String? -> binding.tvDescriptionContent.text = description })
        viewModel.categoryText.observe(this, { category: String? -> binding.category.tvContent.text = category })
        viewModel.locationText.observe(this, { location: String? -> binding.location.tvContent.text = location })
        viewModel.priceText.observe(this, { price: String? -> binding.basicDetails.tvPrice.text = price })
        viewModel.askQuestionButtonVisibility.observe(this, { visibility: Boolean ->
            binding.btAskQuestion.setVisibility(if (visibility) View.VISIBLE else View.GONE)
        })

        viewModel.title.observe(this, { title: String? ->
            binding.toolbar.toolbarTitle.text = title
        })
        // One flag enables or disables every action button and content view, plus clicks inside
        // the image pager. This lets the view model freeze the screen while an operation is in
        // progress.
        viewModel.isUserInteractionEnabled.observe(this, { enabled: Boolean ->
            binding.btShowBankTransferDetails.setEnabled(enabled)
            binding.btPromote.setEnabled(enabled)
            binding.btWithdraw.setEnabled(enabled)
            binding.btRePublish.setEnabled(enabled)
            binding.btRemove.setEnabled(enabled)
            binding.btEdit.setEnabled(enabled)
            binding.btAskQuestion.setEnabled(enabled)
            binding.location.tvContent.setEnabled(enabled)
            binding.category.tvContent.setEnabled(enabled)
            binding.basicDetails.tvId.setEnabled(enabled)
            binding.tvDescriptionContent.setEnabled(enabled)
            binding.basicDetails.tvTtile.setEnabled(enabled)
            binding.vpPager.setEnabled(enabled)
            binding.nsvScroll.setEnabled(enabled)
            imageAdapter?.setUserInteraction(enabled)
        })

        viewModel.withdrawButtonVisibility.observe(this, { visibility: Boolean ->
            binding.btWithdraw.setVisibility(if (visibility) View.VISIBLE else View.GONE)
        })
        viewModel.republishButtonVisibility.observe(this, { visibility: Boolean ->
            binding.btRePublish.setVisibility(if (visibility) View.VISIBLE else View.GONE)
        })
        viewModel.promoteButtonVisibility.observe(this, { visibility: Boolean ->
            binding.btPromote.setVisibility(if (visibility) View.VISIBLE else View.GONE)
        })
        viewModel.bankTransferDetailsButtonVisibility.observe(this, { visibility: Boolean ->
            binding.btShowBankTransferDetails.setVisibility(if (visibility) View.VISIBLE else View.GONE)
        })
        viewModel.editButtonDetailsWithVisibility.observe(this, { visibility: Boolean ->
            binding.btEdit.setVisibility(if (visibility) View.VISIBLE else View.GONE)
        })
        viewModel.removeButtonDetailsWithVisibility.observe(this, { visibility: Boolean ->
            binding.btRemove.setVisibility(if (visibility) View.VISIBLE else View.GONE)
        })
        // The progress dialog appears only when first is true and second holds text. For example
        // (true, "Saving") shows it, while (true, null) or (false, anything) only dismisses it.
        // The dialog is always dismissed before being shown again.
        viewModel.isLoading.observe(this, { loader: Pair<Boolean, String?> ->
            if (loader.first && !Base.isNull(loader.second)) {
                progressDialog.dismiss()
                progressDialog.setProgressStyle(true, true).show(loader.second!!)
            } else {
                progressDialog.dismiss()
            }
        })

        viewModel.message.observe(this, { message: String? ->
            if (message != null && message.isNotEmpty() && !message.isBlank()) {
                messageDialog.dismiss()
                messageDialog.show(message, true, null, false, null, false,  null) { buttonClick ->
                    if (buttonClick == AwesomeDialogButtonType.OK) {
                        onBackPressed()
                    }
                }
            }
        })

        viewModel.attributeList.observe(this, { attributeList ->
            if (!attributeList.first) {
                return@observe
            }
            attributeAdapter?.submitList(attributeList.second)
        })

        viewModel.serviceFlagList.observe(this, { itemServiceFlagList ->
            itemServiceFlagAdapter?.submitList(itemServiceFlagList)
            binding.rvItemServiceFlagList.setVisibility(if (itemServiceFlagList.isNotEmpty()) View.VISIBLE else View.GONE)
            // The section title copies the list's visibility, so an empty flag list hides both.
            binding.tvItemServiceFlagsTitle.setVisibility(binding.rvItemServiceFlagList.getVisibility())
        })

        viewModel.snackbarMessage.observe(this, { data: Pair<SnackBarMessage.TYPE, String?> ->
            if (data.second != null && data.second!!.isNotEmpty() && !data.second!!.isBlank()) {
                SnackBarMessage.show(binding.root, null, data.first,
                        data.second!!, SnackBarMessage.DisplayDuration.CUSTOM_VERY_LONG, SnackBarMessage.TextSize.BIG)
            } else {
                SnackBarMessage.hide()
            }
        })

        viewModel.activityToStart.observe(this, { activityDetails ->
            startActivityWithExtras(this, activityDetails, false)
        })

        viewModel.finishRequested.observe(this, { finish ->
            finishWithResult(finish)
        })

        viewModel.imageList.observe(this, { imagePathArray ->
            binding.tlBannerDots.setVisibility(if (!imagePathArray.isEmpty() && imagePathArray.size > 1) View.VISIBLE else View.GONE)
            imageAdapter?.submitList(imagePathArray.toMutableList())
        })

        viewModel.bannerAds.observe(this, { ads ->
            handleDetailsBannerAdDisplay(ads, binding.flBannerContainer, binding.bannerGreySeparator, binding.platformBannerContainer)
        })

        viewModel.productUserList.observe(this, { productOfferList ->
            productAdapter?.submitList(productOfferList)
        })

        // The flag means "empty", so true hides both the section title and the list.
        viewModel.isProductUserListEmpty.observe(this, { visibility ->
            binding.tvOtherUserProductOfferTitle.setVisibility(if (visibility) View.GONE else View.VISIBLE)
            binding.rvList.setVisibility(if (visibility) View.GONE else View.VISIBLE)
        })
    }

    override fun onResume() {
        super.onResume()
        // bannerAd may be null when no banner was loaded, so resume and pause are skipped in that
        // case.
        bannerAd?.resume()
    }

    override fun onPause() {
        super.onPause()
        bannerAd?.pause()
    }

    /**
     * Back is not handled here. The view model decides, and can answer through finishRequested or
     * another navigation LiveData.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from started screens, such as edit, go to the view model after the platform
        // handles them.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Banner cleanup uses the same containers as handleDetailsBannerAdDisplay. The adapters
        // are then detached from their views and nulled, so neither side holds the other after
        // destruction.
        handleOnDestroyDetailsBannerAds(binding.flBannerContainer, binding.bannerGreySeparator)
        binding.rvItemServiceFlagList.adapter = null
        itemServiceFlagAdapter = null
        binding.vpPager.setAdapter(null)
        imageAdapter = null
        binding.rvList.adapter = null
        productAdapter = null
    }

    /**
     * Runs only when productDetails is present, and a state without it leaves the delivery views
     * untouched. The delivery text depends on the shipping method. personalOnly shows methodLabel.
     * personalAvailable and other show name, a newline, then price. inpost shows a fixed label
     * line, an optional name line and the price, so with shippingName null the text is the label,
     * then the price.
     */
    private fun onNewState(state: ProductOfferOwnerViewState) = state.productDetails?.let { product ->
        binding.deliveryType.tvContent.text =
            when (product.shipping.methodName) {
                DeliveryName.personalOnly, DeliveryName.personalAvailable, DeliveryName.inpost, DeliveryName.other -> {
                    when (product.shipping.methodName) {
                        DeliveryName.personalOnly -> product.shipping.methodLabel
                        DeliveryName.personalAvailable -> product.shipping.shippingName + "\n" + product.shipping.priceFormatted
                        DeliveryName.inpost -> "Paczkomaty InPost\n" + (product.shipping.shippingName?.let { it + "\n" } ?: "") + product.shipping.priceFormatted
                        DeliveryName.other -> product.shipping.shippingName + "\n" + product.shipping.priceFormatted
                    }
                }
            }
        // The personal collection row and the separator above it are hidden only for personalOnly,
        // since that method already says it all.
        binding.delivery.root.visibility =
            when (product.shipping.methodName) {
                DeliveryName.personalOnly -> View.GONE
                else -> View.VISIBLE
            }
        binding.greySeparator5.visibility =
            when (product.shipping.methodName) {
                DeliveryName.personalOnly -> View.GONE
                else -> View.VISIBLE
            }
        // No text when personal collection availability is unknown
        binding.delivery.tvContent.text = product.shipping.personalAvailable?.let { if (it) "Tak" else "Nie" }
    }

    /**
     * Handles one-shot events from the view model's event flow. Promotion opens the promoting
     * screen for the event's product id with true passed as the flag. App review is left to the
     * injected navigator.
     */
    private fun onNewEvent(event: ProductOfferDetailsOwnerViewEvent) {
        when (event) {
            is ProductOfferDetailsOwnerViewEvent.NavigatePromotingScreen -> {
                startActivity(
                    OfferPromotingActivity.createIntent(this, event.productId, true)
                )
            }
            is ProductOfferDetailsOwnerViewEvent.LaunchAppReview -> {
                navigator.launchAppReview(this, event.info)
            }
        }
    }
}
