/*
 * Shows the details screen for one announcement, with its images, text, owner profile, the owner's
 * other announcements and banner ads. The application and the launching intent are handed to a
 * factory that builds the view model. onCreate then sets up two paths. Clicks and long-clicks call
 * view model methods. The view model's LiveData streams push text, images, loading and message
 * states, navigation requests and a finish result back into the binding and the adapters. The
 * image pager adapter and the list adapter are created in onCreate and detached and released in
 * onDestroy.
 */
package pl.pritalia.activity.announcement.details

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.ViewModelProvider
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseActivity
import pl.pritalia.data.adapter.AnnouncementRecyclerAdapter
import pl.pritalia.data.adapter.ImagePageAdapter
import pl.pritalia.data.adapter.interfaces.OnPlatformBannerAdActionListener
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.PlatformBannerAd
import pl.pritalia.databinding.ActivityAnnouncementDetailsBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.awesomeDialog.AwesomeDialogButtonType
import pl.pritalia.util.view.SnackBarMessage

class AnnouncementDetailsActivity : BaseActivity() {

    companion object {
        val TAG = "AnnouncementDetailsActivity"
    }

    /**
     * Assigned by DataBindingUtil at the start of onCreate, before any listener or observer that
     * reads it is registered; onDestroy also reads it.
     */
    private lateinit var binding: ActivityAnnouncementDetailsBinding

    /**
     * Both adapters are nullable so onDestroy can drop them after detaching them from their views.
     */
    private var imageAdapter: ImagePageAdapter? = null
    private var announcementAdapter: AnnouncementRecyclerAdapter? = null

    /**
     * Assigned in onCreate; onBackPressed and every listener forward to it, so none of them may
     * run before onCreate.
     */
    private lateinit var viewModel: AnnouncementDetailsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_announcement_details
        )

        val application: Application = App.applicationContext() as App
        val intent: Intent = this.intent
        // The factory receives the launching intent, so the view model is built from the data the
        // screen was opened with.
        val viewModelFactory = AnnouncementDetailsViewModelFactory(application, intent)
        viewModel = ViewModelProvider(this, viewModelFactory).get(AnnouncementDetailsViewModel::class.java)
        // addObserver takes a LifecycleObserver, so the view model receives this activity's
        // lifecycle events from here on.
        lifecycle.addObserver(viewModel)
        // Stored in a property inherited from BaseActivity. onDisplayed only calls the interface's
        // default, and a click hands the ad to the view model.
        platformBannerAdActionListener = (object : OnPlatformBannerAdActionListener {
            override fun onDisplayed() {
                super.onDisplayed()
            }

            override fun onClick(position: Int, ad: PlatformBannerAd) {
                viewModel.onPlatformBannerClicked(ad)
            }
        })

        binding.category?.tvTitle?.text = getString(R.string.category_title)
        binding.location?.tvTitle?.text = getString(R.string.location_title)

        // Set colors
        binding.profileInformation.clMain.setBackgroundColor(App.Companion.Defaults.Colors.white)

        // FAB choose
        binding.profileInformation.fabChooseImage.visibility = View.INVISIBLE
        binding.profileInformation.fabChooseImage.isEnabled = false

        // Announcement user list
        announcementAdapter = AnnouncementRecyclerAdapter(App.applicationContext()).apply {
            setSingleItemWidthForHorizontalMode(
                Base.Screen.getWidth(App.applicationContext()), 2
            )
        }
        announcementAdapter?.setOnItemClickListener(object : AnnouncementRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, announcement: AnnouncementItem) {
                viewModel.onAnnouncementClicked(announcement)
            }

            override fun onFavouriteClick(position: Int, announcement: AnnouncementItem) {
                viewModel.onListFavouriteClicked(position, announcement)
            }
        })
        // A horizontal list, with a fixed-size hint because item width is set up front by the
        // adapter.
        binding.rvList?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvList?.setHasFixedSize(true)
        binding.rvList?.adapter = announcementAdapter

        announcementAdapter?.notifyDataSetChanged()
        binding.rvList?.recycledViewPool?.clear()
        binding.rvList?.scrollBy(0, 0)

        // Click listeners
        binding.toolbar.toolbarBack.setOnClickListener { viewModel.onBackPressed() }
        binding.btLike?.setOnClickListener {
            // Hides the soft keyboard before toggling the favourite state.
            Base.Keyboard.forceHide(this)
            viewModel.onLikeClicked()
        }
        binding.btAskQuestion?.setOnClickListener { viewModel.onAskQuestionClicked() }

        // Image adapter
        val tablet: Boolean = isTablet
        imageAdapter = ImagePageAdapter(this, tablet)
        binding.vpPager?.adapter = imageAdapter
        // The pager keeps up to 10 pages on each side of the current one alive instead of
        // recreating them on swipe.
        binding.vpPager?.offscreenPageLimit = 10
        imageAdapter?.notifyDataSetChanged()
        // The dots follow the pager, and autoRefresh set to true makes them rebuild when the
        // adapter's content changes.
        binding.tlBannerDots?.setupWithViewPager(binding.vpPager, true)
        imageAdapter?.setOnImageClickListener(object : ImagePageAdapter.OnImageClickListener {
            override fun onClick(position: Int, url: String) {
                viewModel.onImageClicked(url)
            }
        })

        // Copy data listeners
        binding.basicDetails.tvPrice.visibility = View.GONE
        binding.basicDetails.tvId.visibility = View.GONE
        binding.basicDetails.tvDate.visibility = View.GONE
        // Returning true consumes the long click so no other handler runs for it.
        binding.basicDetails.tvId.setOnLongClickListener {
            viewModel.onCopyIdToClipboard()
            return@setOnLongClickListener true
        }

        // LiveData
        // Announcement data
        viewModel.id?.observe(this, { value ->
            binding.bottomDetails.tvItemId.text = value
            // The view is collapsed rather than left blank whenever Base.isNull(value) holds.
            binding.bottomDetails.tvItemId.visibility = if (Base.isNull(value)) View.GONE else View.VISIBLE
        })
        viewModel.date?.observe(this, { value ->
            binding.bottomDetails.tvDate.text = value
            binding.bottomDetails.tvDate.visibility = if (Base.isNull(value)) View.GONE else View.VISIBLE
        })
        viewModel.titleText?.observe(this, { value ->
            binding.basicDetails.tvTtile.text = value
        })
        viewModel.descriptionText?.observe(this, { value ->
            binding.tvDescriptionContent?.text = value
        })
        viewModel.categoryText?.observe(this, { value ->
            binding.category?.tvContent?.text = value
        })
        viewModel.locationText?.observe(this, { value ->
            binding.location?.tvContent?.text = value
        })
        viewModel.title.observe(this, { value ->
            binding.toolbar.toolbarTitle.text = value
        })
        // User data
        viewModel.userProfileSoldText?.observe(this, { prefixedNumber ->
            binding.profileInformation?.tvSoldCount?.text = prefixedNumber.display
        })
        viewModel.userProfileRecommendationsText?.observe(this, { prefixedNumber ->
            binding.profileInformation?.tvLikeCount?.text = prefixedNumber.display
        })
        viewModel.favouriteState?.observe(this, { value ->
            binding.btLike?.isSelected = value
        })
        viewModel.userProfileAvatar?.observe(this, { value ->
            Log.d("userProfileAvatar", "[getUserProfileAvatar] value -> " + value)
            // Cleared first so a null or failing avatar leaves the view empty instead of showing
            // the previously loaded image.
            binding.profileInformation?.ivAvatar?.setImageDrawable(null)
            // Any exception from loading is logged and swallowed; the cleared avatar stays empty.
            try {
                if (!Base.isNull(value)) {
                    with(picasso) {
                        load(value, binding.profileInformation?.ivAvatar, true)
                    }
                }
            } catch (e: Exception) {
                Log.d("userProfileAvatar", "[getUserProfileAvatar] Exception -> " + e.message)
            }
        })
        viewModel.userProfileUsername?.observe(this, { value ->
            binding.profileInformation?.tvUserNameAndSurname?.text = value
        })
        // One flag enables or disables every interactive view and the image adapter together, so
        // they cannot drift out of sync.
        viewModel.isUserInteractionEnabled.observe(this, { interaction ->
            binding.btAskQuestion.isEnabled = interaction
            binding.btLike.isEnabled = interaction
            binding.location.tvContent.isEnabled = interaction
            binding.category.tvContent.isEnabled = interaction
            binding.basicDetails.tvId.isEnabled = interaction
            binding.tvDescriptionContent.isEnabled = interaction
            binding.basicDetails.tvTtile.isEnabled = interaction
            binding.vpPager.isEnabled = interaction
            binding.nsvScroll.isEnabled = interaction
            imageAdapter?.setUserInteraction(interaction)
        })
        viewModel.isLoading.observe(this, { loading ->
            if (loading.first && !Base.isNull(loading.second)) {
                progressDialog.dismiss()
                progressDialog.setProgressStyle(true, true).show(loading.second!!)
            } else progressDialog.dismiss()
        })
        viewModel.message.observe(this, { message ->
            if (!message.isNullOrBlank()) {
                messageDialog.dismiss()
                messageDialog.show(message, true, null, false, null, false, null) { buttonType ->
                    if (buttonType == AwesomeDialogButtonType.OK) {
                        onBackPressed()
                    }
                }
            }
        })
        viewModel.snackbarMessage.observe(this, { message ->
            val messageText: String? = message.second
            // A null or blank text hides any snackbar currently shown, while message.first is
            // passed through unchanged.
            if (!messageText.isNullOrBlank()) {
                SnackBarMessage.show(
                    binding.root,
                    null,
                    message.first,
                    messageText,
                    SnackBarMessage.DisplayDuration.CUSTOM_VERY_LONG,
                    SnackBarMessage.TextSize.BIG
                )
            } else SnackBarMessage.hide()
        })
        viewModel.activityToStart.observe(this, { extra ->
            startActivityWithExtras(this, extra, false)
        })
        viewModel.finishRequested.observe(this, { result ->
            finishWithResult(result)
        })
        viewModel.imageList.observe(this, { list ->
            binding.tlBannerDots.visibility = if (list.isNullOrEmpty() || list.size <= 1) View.GONE else View.VISIBLE
            imageAdapter?.submitList(list.toMutableList())
        })
        // Ad rendering is delegated to the base class with both the ad container and the platform
        // banner container, plus the separator that sits next to them.
        viewModel.bannerAds.observe(this, { ads ->
            handleDetailsBannerAdDisplay(
                ads = ads,
                containerLayout = binding.flBannerContainer,
                greySeparator = binding.bannerGreySeparator,
                platformBannerAdContainerLayout = binding.platformBannerContainer
            )
        })
        viewModel.announcementUserList.observe(this, { value ->
            announcementAdapter?.submitList(value)
        })
        // The section title and the list are shown or hidden together, so an empty list leaves no
        // orphan heading.
        viewModel.isAnnouncementUserListEmpty.observe(this, { value ->
            binding.tvOtherUserProductOfferTitle.visibility = if (value) View.GONE else View.VISIBLE
            binding.rvList.visibility = if (value) View.GONE else View.VISIBLE
        })
    }

    override fun onResume() {
        super.onResume()
        // Forwards the resume to the banner ad held by the base class; it is null-safe when no ad
        // exists.
        bannerAd?.resume()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the banner ad while the screen is not in the foreground.
        bannerAd?.pause()
    }

    /**
     * super is not called; the view model decides, and it closes the screen by emitting on
     * finishRequested, which reaches finishWithResult.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Destroy banner ads
        handleOnDestroyDetailsBannerAds(containerLayout = binding.flBannerContainer, greySeparator = binding.bannerGreySeparator)

        // Each adapter is detached from its view before the field is nulled, so neither the pager
        // nor the list keeps a reference to it.
        binding.vpPager?.adapter = null
        imageAdapter = null

        binding.rvList?.adapter = null
        announcementAdapter = null
    }
}
