/*
 * Shows one announcement to its owner, with edit, remove, publish and extend actions. onCreate
 * builds the view model from the launching intent and sets up three adapters: service flags, the
 * image pager and a horizontal list of other announcements. It then observes the view model's
 * LiveData and copies each value onto the layout. Every click is passed to the view model, and
 * navigation, finishing, dialogs and snackbars come back as LiveData. The adapters are created
 * before any observer can submit lists to them, and onDestroy detaches and drops them.
 */
package pl.pritalia.activity.announcement.owner

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseActivity
import pl.pritalia.data.adapter.AnnouncementRecyclerAdapter
import pl.pritalia.data.adapter.ImagePageAdapter
import pl.pritalia.data.adapter.ItemServiceFlagRecyclerAdapter
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.databinding.ActivityAnnouncementDetailsOwnerBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.Benchmark
import pl.pritalia.util.awesomeDialog.AwesomeDialogButtonType
import pl.pritalia.util.listDivider.ProductItemHorizontalDividerSeparator
import pl.pritalia.util.view.SnackBarMessage

class AnnouncementDetailsOwnerActivity : BaseActivity() {

    companion object {
        val TAG: String = "AnnouncementDetailsOwnerActivity"
    }

    private lateinit var binding: ActivityAnnouncementDetailsOwnerBinding
    /**
     * Public and lateinit, so reading it before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AnnouncementDetailsOwnerViewModel

    /**
     * Nullable so onDestroy can drop each adapter after detaching it from its view; every use goes
     * through a safe call.
     */
    private var itemServiceFlagAdapter: ItemServiceFlagRecyclerAdapter? = null
    private var imageAdapter: ImagePageAdapter? = null
    private var announcementAdapter: AnnouncementRecyclerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_announcement_details_owner)

        // setup viewModel
        val application = App.applicationContext() as App
        // The factory receives the launching intent. ViewModelProvider keeps one view model per
        // activity across configuration changes, so the factory only builds a new one when none is
        // stored yet.
        val viewModelFactory = AnnouncementDetailsOwnerViewModelFactory(application = application, intent = intent)
        viewModel = ViewModelProvider(this, viewModelFactory)[AnnouncementDetailsOwnerViewModel::class.java]
        // Registering the view model as a lifecycle observer lets it receive this activity's
        // lifecycle events without further calls from here.
        lifecycle.addObserver(viewModel)

        binding.category?.tvTitle?.text = getString(R.string.category_title)
        binding.location?.tvTitle?.text = getString(R.string.location_title)

        // adapter
        itemServiceFlagAdapter = ItemServiceFlagRecyclerAdapter(App.applicationContext())

        // A vertical list with a fixed size; its visibility is set later by the serviceFlagList
        // observer.
        binding.rvItemServiceFlagList?.layoutManager = LinearLayoutManager(
            /* context = */ this,
            /* orientation = */ RecyclerView.VERTICAL,
            /* reverseLayout = */ false
        )
        binding.rvItemServiceFlagList?.setHasFixedSize(true)

        binding.rvItemServiceFlagList?.adapter = itemServiceFlagAdapter
        // The adapter has no data yet. Clearing the recycled pool drops cached item views, and
        // scrolling by zero in both directions leaves the position unchanged.
        itemServiceFlagAdapter?.notifyDataSetChanged()
        binding.rvItemServiceFlagList?.apply {
            recycledViewPool.clear()
            scrollBy(/* dx = */ 0, /* dy = */ 0)
        }

        // Passes the screen width with a count of 2, which the adapter uses to size each item of
        // the horizontal list.
        announcementAdapter = AnnouncementRecyclerAdapter(App.applicationContext()).apply {
            setSingleItemWidthForHorizontalMode(
                screenWidth = Base.Screen.getWidth(App.applicationContext()),
                itemsCount = 2
            )
        }
        // Only item clicks are routed to the view model; the favourite callback is left empty.
        announcementAdapter?.setOnItemClickListener(object : AnnouncementRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, announcement: AnnouncementItem) {
                viewModel.onAnnouncementClicked(announcement = announcement)
            }

            override fun onFavouriteClick(position: Int, announcement: AnnouncementItem) {
            }
        })


        val isTablet = Benchmark.Display.isTablet(this)
        binding.rvList?.layoutManager = LinearLayoutManager(
            /* context = */ this,
            /* orientation = */ RecyclerView.HORIZONTAL,
            /* reverseLayout = */ false
        )
        binding.rvList?.setHasFixedSize(true)

        // getDimension returns pixels as a Float, and toInt truncates it. The decoration also gets
        // the tablet flag computed above.
        binding.rvList?.addItemDecoration(
            ProductItemHorizontalDividerSeparator(
                isTablet,
                App.applicationContext().resources.getDimension(R.dimen.dp5).toInt(),
                App.applicationContext().resources.getDimension(R.dimen.dp10).toInt()
            )
        )

        binding.rvList?.adapter = announcementAdapter
        announcementAdapter?.notifyDataSetChanged()
        binding.rvList?.apply {
            recycledViewPool.clear()
            scrollBy(/* dx = */ 0, /* dy = */ 0)
        }

        //region buttons
        binding.toolbar?.toolbarBack?.setOnClickListener {
            viewModel.onBackPressed()
        }

        binding.btExtend?.setOnClickListener {
            Base.Keyboard.forceHide(this@AnnouncementDetailsOwnerActivity)
            viewModel.onExtendOptionsClicked()
        }

        binding.btPublish?.setOnClickListener {
            Base.Keyboard.forceHide(this@AnnouncementDetailsOwnerActivity)
            viewModel.onPublishOptionsClicked()
        }

        binding.btEdit?.setOnClickListener {
            Base.Keyboard.forceHide(this@AnnouncementDetailsOwnerActivity)
            viewModel.onEditClicked()
        }

        binding.btRemove?.setOnClickListener {
            Base.Keyboard.forceHide(this@AnnouncementDetailsOwnerActivity)
            // Dismissing first replaces any dialog that is already showing, so the confirmation
            // never stacks on top of another message.
            messageDialog.dismiss()
            messageDialog.show(
                removeQuestionText,
                true,
                yesText,
                true,
                noText,
                false,
                null,
                {
                    // Only OK triggers removal. CANCEL just closes the dialog, and any other
                    // button type leaves it open.
                    if (it == AwesomeDialogButtonType.OK) {
                        messageDialog.dismiss()
                        viewModel.onRemoveClicked()
                    } else if (it == AwesomeDialogButtonType.CANCEL) {
                        messageDialog.dismiss()
                    }
                }
            )

        }

        //endregion buttons

        //region imagesection
        imageAdapter = ImagePageAdapter(context = this, isTablet = isTablet)
        binding.vpPager?.adapter = imageAdapter
        // Keeps up to 10 pages on each side of the current one alive, so swiping through a gallery
        // of that size does not rebuild image pages.
        binding.vpPager?.offscreenPageLimit = 10
        imageAdapter?.notifyDataSetChanged()

        // With autoRefresh true, the dot indicator follows changes in the pager adapter's page
        // count.
        binding.tlBannerDots?.setupWithViewPager(binding.vpPager, /* autoRefresh = */ true)

        imageAdapter?.setOnImageClickListener(object : ImagePageAdapter.OnImageClickListener {
            override fun onClick(position: Int, imageUrl: String) {
                viewModel.onImageClicked(url = imageUrl)
            }
        })
        //endregion imagesection

        binding.basicDetails.tvPrice.visibility = View.GONE
        binding.basicDetails.tvId.visibility = View.GONE
        binding.basicDetails.tvDate.visibility = View.GONE

        // The listener is attached even though tvId starts GONE, so copying works once something
        // makes the view visible.
        binding.basicDetails.tvId.setOnClickListener {
            viewModel.onCopyIdToClipboard()
        }

        //region observe_livedata
        // whenever the results are returned, the view model sends the request to
        // the view through LiveData.

        /// general
        viewModel.id?.observe(this) { id ->
            binding.bottomDetails.tvItemId.text = id
            // The text is set before the check, so a null id also clears the old text; the view is
            // hidden whenever Base.isNull reports the value as null.
            if (Base.isNull(id)) {
                binding.bottomDetails.tvItemId.visibility = View.GONE
            } else {
                binding.bottomDetails.tvItemId.visibility = View.VISIBLE
            }
        }
        viewModel.date?.observe(this) { date ->
            binding.bottomDetails.tvDate.text = date
            // Same rule as the id: the text is always replaced and the view is hidden when
            // Base.isNull reports the date as null.
            if (Base.isNull(date)) {
                binding.bottomDetails.tvDate.visibility = View.GONE
            } else {
                binding.bottomDetails.tvDate.visibility = View.VISIBLE
            }
        }
        viewModel.titleText?.observe(this) { titleText ->
            binding.basicDetails.tvTtile.text = titleText
        }
        viewModel.descriptionText?.observe(this) { descriptionText ->
            binding.tvDescriptionContent?.text = descriptionText
        }
        viewModel.categoryText?.observe(this) { categoryText ->
            binding.category?.tvContent?.text = categoryText
        }
        viewModel.locationText?.observe(this) { locationText ->
            binding.location?.tvContent?.text = locationText
        }

        viewModel.title.observe(this) { title ->
            binding.toolbar?.toolbarTitle?.text = title
        }

        // The extend and publish buttons are toggled by separate LiveData, so either can be
        // visible without the other.
        viewModel.publishExtendButtonVisibility.observe(this) { visible ->
            binding.btExtend.visibility = if (visible) View.VISIBLE else View.GONE
        }

        viewModel.publishButtonVisibility.observe(this) { visible ->
            binding.btPublish.visibility = if (visible) View.VISIBLE else View.GONE
        }

        // One flag enables or disables every action button and content view, and is also passed to
        // the image adapter, so a running operation blocks all input together.
        viewModel.isUserInteractionEnabled.observe(this) { enabled ->
            binding.btPublish.isEnabled = enabled
            binding.btExtend.isEnabled = enabled
            binding.btRemove.isEnabled = enabled
            binding.btEdit.isEnabled = enabled
            binding.btShare.isEnabled = enabled

            binding.category?.tvContent?.isEnabled = enabled
            binding.location?.tvContent?.isEnabled = enabled
            binding.basicDetails.tvId.isEnabled = enabled
            binding.tvDescriptionContent.isEnabled = enabled

            binding.basicDetails.tvTtile.isEnabled = enabled
            binding.vpPager.isEnabled = enabled
            binding.nsvScroll.isEnabled = enabled

            imageAdapter?.setUserInteraction(enabled = enabled)
        }

        // The pair is (isLoading, message). The progress dialog shows only when the flag is true
        // and the message is not null; for example, (true, null) or (false, "x") just dismiss it.
        viewModel.isLoading.observe(this) { isLoading ->
            if (isLoading.first && !Base.isNull(isLoading.second)) {
                // Dismissing before showing replaces a dialog that may already be open with the
                // new message.
                progressDialog.dismiss()
                progressDialog
                    .setProgressStyle(
                        true,
                        true
                    )
                    .show(
                        message = isLoading.second!!
                    )
            } else {
                progressDialog.dismiss()
            }
        }

        // Null or blank messages are ignored and leave any open dialog alone. Pressing OK goes
        // through onBackPressed below, which hands the decision to the view model.
        viewModel.message.observe(this) { message ->
            if (!(message.isNullOrBlank())) {
                messageDialog.dismiss()
                var removeCancelButtonOnClick = false
                messageDialog.show(
                    message,
                    true,
                    null,
                    false,
                    null,
                    removeCancelButtonOnClick,
                    null,
                    { buttonType ->
                        if (buttonType == AwesomeDialogButtonType.OK) {
                            onBackPressed()
                        }
                    }
                )
            }
        }

        // The pair is (type, text). A null or blank text hides the current snackbar instead of
        // showing an empty one.
        viewModel.snackbarMessage.observe(this) { message ->
            if (!message.second.isNullOrBlank()) {
                SnackBarMessage.show(
                    root = binding.root,
                    anchorView = null,
                    type = message.first,
                    message = message.second!!,
                    duration = SnackBarMessage.DisplayDuration.CUSTOM_VERY_LONG,
                    textSize = SnackBarMessage.TextSize.BIG
                )
            } else {
                SnackBarMessage.hide()
            }
        }

        // Starts the requested activity without finishing this one, so the user returns here
        // afterwards. The result arrives through onActivityResult.
        viewModel.activityToStart.observe(this) { activityDetails ->
            startActivityWithExtras(callingActivity = this@AnnouncementDetailsOwnerActivity, dataPair = activityDetails, finishBeforeStarting = false)
        }

        // The finish request and its result code come from the view model; this activity never
        // finishes on its own elsewhere.
        viewModel.finishRequested.observe(this) { resultCode ->
            finishWithResult(info = resultCode)
        }

        // Dots appear only with two or more images: one image gives false, three give true. The
        // adapter receives a new list instance copied from the LiveData value.
        viewModel.imageList.observe(this) { list ->
            val visible = list.isNotEmpty() && list.size > 1
            binding.tlBannerDots.visibility = if (visible) View.VISIBLE else View.GONE
            imageAdapter?.submitList(list.toMutableList())
        }

        viewModel.bannerAds.observe(this) { ads ->
            handleDetailsBannerAdDisplay(
                ads,
                containerLayout = binding.flBannerContainer,
                greySeparator = binding.bannerGreySeparator,
                platformBannerAdContainerLayout = binding.platformBannerContainer
            )
        }

        viewModel.announcementUserList.observe(this) { list ->
            announcementAdapter?.submitList(list)
        }
        // The section title and the list are hidden or shown together, from the same emptiness
        // flag.
        viewModel.isAnnouncementUserListEmpty.observe(this) { empty ->
            binding.tvOtherUserProductOfferTitle.visibility = if (empty) View.GONE else View.VISIBLE
            binding.rvList.visibility = if (!empty) View.VISIBLE else View.GONE
        }

        //region service_list
        viewModel.serviceFlagList.observe(this) { serviceFlagList ->
            itemServiceFlagAdapter?.submitList(serviceFlagList)
            // The service flags title copies the list's visibility, so both disappear when the
            // flag list is empty.
            binding.rvItemServiceFlagList.visibility = if (serviceFlagList.isNotEmpty()) View.VISIBLE else View.GONE
            binding.tvItemServiceFlagsTitle.visibility = binding.rvItemServiceFlagList.visibility
        }
        //endregion service_list

        //endregion observe_livedata

    }

    override fun onResume() {
        super.onResume()
        // Keeps the banner, when there is one, in step with the activity: resumed here and paused
        // in onPause.
        bannerAd?.resume()
    }

    override fun onPause() {
        super.onPause()
        bannerAd?.pause()
    }

    override fun onBackPressed() {
        // System back, the toolbar arrow and OK in a message dialog all lead here. The view model
        // then decides, for example through finishRequested.
        viewModel.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The base class handles the result first, and then the view model gets the raw request
        // code, result code and data.
        viewModel.onActivityResult(
            requestCode = requestCode,
            resultCode = resultCode,
            dataContainer = data
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        // Banner cleanup runs before the adapters are released and uses the same container and
        // separator views that the bannerAds observer filled.
        handleOnDestroyDetailsBannerAds(
            containerLayout = binding.flBannerContainer,
            greySeparator = binding.bannerGreySeparator
        )

        // Each adapter is first detached from its view and then dropped, so the views and adapters
        // no longer reference each other after the activity ends.
        binding.rvItemServiceFlagList?.adapter = null
        itemServiceFlagAdapter = null

        binding.vpPager?.adapter = null
        imageAdapter = null

        binding.rvList?.adapter = null
        announcementAdapter = null
    }

}
