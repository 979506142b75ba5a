/*
 * Hosts the app's main screen: a toolbar, a five-page pager of tab fragments, a bottom navigation
 * bar, a floating add button and the dialogs that go with them. Nearly every user action is passed
 * to MainViewModel, and the screen is redrawn from the LiveData, flows and one-off events that the
 * view model sends back. So control flows out through view-model calls and comes back through the
 * observers registered in onCreate. Activity results and permission results are routed to the view
 * model too, except image picks handled by a ScopedStorageHandler.
 */
package pl.pritalia.activity.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseActivity
import pl.pritalia.activity.basket.BasketActivity
import pl.pritalia.activity.deliveryConfirmation.DeliveryConfirmationActivity
import pl.pritalia.activity.productOffer.create.ProductOfferCreateUpdateActivity
import pl.pritalia.activity_fragment.ConversationsFragment
import pl.pritalia.activity_fragment.SearchVerticalCategoryFragment
import pl.pritalia.activity_fragment.profile.ProfileFragment
import pl.pritalia.data.adapter.MainSlidePagerAdapter
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.databinding.ActivityMainBinding
import pl.pritalia.navigation.TabsNavigationBridge
import pl.pritalia.ui.common.navigation.AppReviewNavigation
import pl.pritalia.ui.product.categories.CategoriesFragment
import pl.pritalia.ui.product.home.HomeFragment
import pl.pritalia.util.BadgeIndicatorHandler
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.PermissionHandler
import pl.pritalia.util.Base.ScopedStorageHandler
import pl.pritalia.util.awesomeDialog.AwesomeDialogButtonType
import pl.pritalia.util.extension.collectOnViewLifecycle
import pl.pritalia.util.extension.showRegisterDialog
import pl.pritalia.util.extension.uncheckAllItems
import pl.pritalia.util.view.SnackBarMessage
import pl.pritalia.util.view.pagertranformer.MainScalePageTransformer

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject lateinit var mainViewModelFactory: MainViewModelFactory

    @Inject lateinit var navigationBridge: TabsNavigationBridge

    @Inject lateinit var reviewNavigator: AppReviewNavigation

    lateinit var binding: ActivityMainBinding

    private var tabPagerAdapter: MainSlidePagerAdapter? = null
    /**
     * Built lazily on first access using the injected factory, so the first access must come after
     * injection in onCreate.
     */
    internal val viewModel: MainViewModel by viewModels { MainViewModel.providesFactory(mainViewModelFactory, this.application) }
    private val neededPermissionsList by lazy { arrayListOf<String>().apply { add(Manifest.permission.READ_EXTERNAL_STORAGE); add(Manifest.permission.WRITE_EXTERNAL_STORAGE) } }

    private val TAG = "MainActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registering the view model as a lifecycle observer lets it receive this activity's
        // lifecycle callbacks directly.
        lifecycle.addObserver(viewModel)

        // One-off events from the view model and navigation requests from the bridge are collected
        // separately from the LiveData observers below.
        collectOnViewLifecycle(viewModel.event) { onNewEvent(it) }
        collectOnViewLifecycle(navigationBridge.externalEvent) { onExternalNavEvent(it) }

        navigateProfile()

        // The flag is the extra written by createIntent and defaults to false when absent.
        if (intent.getBooleanExtra(REVIEW_REQUIRED, false))
            viewModel.launchAppReview()

        // Only the all-granted and all-rejected outcomes are forwarded, with their request code,
        // so the view model sees a single true or false answer per request.
        permissionHandler.setOnRequestPermissionResultListener(object : PermissionHandler.OnRequestPermissionResultListener {
            override fun onRejected(requestCode: Int, permissions: List<String>) {}
            override fun onAllRejected(requestCode: Int) {
                Log.d(TAG, "[onAllRejected] :(")
                viewModel.onImageSourcePermissionResult(requestCode, false)
            }
            override fun onAllGranted(requestCode: Int) {
                Log.d(TAG, "[onAllGranted] :)))))")
                viewModel.onImageSourcePermissionResult(requestCode, true)
            }
            override fun onGranted(requestCode: Int, permissions: List<String>) {
                for (permission in permissions) {
                }
            }
        })

        // Hiding the keyboard comes first so it closes whatever the outcome. Announcements,
        // conversations and sell require a logged-in user and otherwise show the register dialog.
        // Any other item goes straight to the view model.
        binding.bnNavigation.setOnNavigationItemSelectedListener { item ->
            Base.Keyboard.forceHide(this)
            when (item.itemId) {
                R.id.main_announcements -> {
                    when (viewModel.isUserLogged()) {
                        true -> viewModel.onBottomNavigationItemSelected(item.itemId)
                        else -> showRegisterDialog()
                    }
                }
                R.id.main_conversations -> {
                    when (viewModel.isUserLogged()) {
                        true -> viewModel.onBottomNavigationItemSelected(item.itemId)
                        else -> showRegisterDialog()
                    }
                }
                R.id.main_sell -> {
                    when (viewModel.isUserLogged()) {
                        true -> viewModel.onBottomNavigationItemSelected(item.itemId)
                        else -> showRegisterDialog()
                    }
                }
                else -> viewModel.onBottomNavigationItemSelected(item.itemId)
            }
            // Returning false leaves the tapped item unchecked, so the checked item changes only
            // when navigationSelectedId (observed below) selects it.
            false
        }
        // A reselected tab is forwarded like a new selection but without the login check.
        binding.bnNavigation.setOnNavigationItemReselectedListener { item ->
            Base.Keyboard.forceHide(this)
            Log.d("getNavigationSelectedId", "reSelected -> ${item.title}")
            viewModel.onBottomNavigationItemSelected(item.itemId)
        }

        // The basket click listener is attached once the button is in the window and cleared on detach
        val basketButton = binding.toolbar.basketButton
        // If the button is already attached, the listener is set now. Otherwise a one-shot attach
        // listener removes itself and sets the same listener once attachment happens.
        if (ViewCompat.isAttachedToWindow(basketButton)) {
            basketButton.setOnClickListener {
                when (viewModel.isUserLogged()) {
                    true -> startActivityForResult(Intent(this, BasketActivity::class.java), RequestCode.PRODUCT_OFFER)
                    else -> showRegisterDialog()
                }
            }
        } else {
            basketButton.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    basketButton.removeOnAttachStateChangeListener(this)
                    basketButton.setOnClickListener {
                        when (viewModel.isUserLogged()) {
                            true -> startActivityForResult(Intent(this@MainActivity, BasketActivity::class.java), RequestCode.PRODUCT_OFFER)
                            else -> this@MainActivity.showRegisterDialog()
                        }
                    }
                }
                override fun onViewDetachedFromWindow(v: View) {}
            })
        }

        // When attached, a one-shot detach listener clears the click listener. When not attached,
        // the listener is cleared straight away, while the deferred attach listener above still
        // sets it later.
        when (ViewCompat.isAttachedToWindow(basketButton)) {
            true -> basketButton.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    basketButton.removeOnAttachStateChangeListener(this)
                    basketButton.setOnClickListener(null)
                }
            })
            else -> basketButton.setOnClickListener(null)
        }

        // The list order fixes the pager positions that currentFragmentPosition refers to: 0 home,
        // 1 categories, 2 announcements, 3 conversations, 4 profile.
        val tabFragmentsList = listOf(
            HomeFragment(),
            CategoriesFragment(),
            SearchVerticalCategoryFragment.newInstance(CategoryType.ANNOUNCEMENT),
            ConversationsFragment(),
            ProfileFragment()
        )
        tabPagerAdapter = MainSlidePagerAdapter(supportFragmentManager, tabFragmentsList)
        binding.vpPager.apply {
            // With swiping disabled, pages change only through setCurrentItem calls driven by the
            // view model.
            setScrollEnabled(false)
            setPageTransformer(true, MainScalePageTransformer())
            setScrollDuration(App.systemAnimationTimeShort.toInt())
            // Setting the offscreen limit to the page count keeps all five fragments alive. The
            // fallback of 5 matches the list size if the adapter were null.
            setOffscreenPageLimit(tabPagerAdapter?.count ?: 5)
            adapter = tabPagerAdapter
        }

        viewModel.title.observe(this) {
            // The text is set in both branches, so a hidden title never keeps stale text.
            when (Base.isNull(it)) {
                false -> binding.toolbar.tvTitle.apply {
                    visibility = View.VISIBLE
                    text = it
                }
                true -> binding.toolbar.tvTitle.apply {
                    visibility = View.GONE
                    text = it
                }
            }
        }
        binding.fabAdd.setOnClickListener { viewModel.onAnnouncementCreateEditClicked(null) }
        binding.toolbar.ivAppIcon.setOnClickListener { viewModel.onAppIconClicked() }
        binding.toolbar.rlSearchFieldContainer.setOnClickListener { viewModel.onSearchTextFieldClicked() }
        binding.toolbar.btProfile.setOnClickListener {
            when (viewModel.isUserLogged()) {
                true -> viewModel.onProfileClicked()
                else -> showRegisterDialog()
            }
        }

        // Toggles enabled state on the toolbar and its search, centre and profile views together,
        // for example while work is in progress.
        viewModel.isUserInteractionEnabled.observe(this) { enabled ->
            binding.toolbar.root.isEnabled = enabled
            binding.toolbar.rlSearchContainer.isEnabled = enabled
            binding.toolbar.flCenterContainer.isEnabled = enabled
            binding.toolbar.btProfile.isEnabled = enabled
        }

        // Switches the page with animation and records the matching fragment as currentFragment,
        // the field cleared in onDestroy.
        viewModel.currentFragmentPosition.observe(this) { navigation ->
            binding.vpPager.setCurrentItem(navigation.position, true)
            this.currentFragment = tabPagerAdapter?.getItem(navigation.position)
        }
        // A null id clears every checked item. Otherwise only the item with that id is checked,
        // and the call does nothing if the menu lacks it.
        viewModel.navigationSelectedId.observe(this) { idRes ->
            if (idRes == null)
                binding.bnNavigation.uncheckAllItems()
            else
                binding.bnNavigation.menu?.findItem(idRes)?.apply {
                    isChecked = true
                }
        }
        viewModel.profileButtonState.observe(this) { binding.toolbar.btProfile.isSelected = it }

        // The safe call skips observing when the view model provides no LiveData. A null count is
        // drawn as 0.
        viewModel.conversationListUnreadCount?.observe(this) {
            Log.d("FCM_TAG", "[getConversationListUnreadCount] count -> $it")
            BadgeIndicatorHandler.configure(binding.bnNavigation, R.id.main_conversations, it ?: 0, App.Companion.Defaults.Colors.white, App.Companion.Defaults.Colors.accent)
        }

        // The pair holds the loading flag and the dialog text. Any open dialog is dismissed before
        // a new one is shown, so at most one is visible. Loading with a null text just dismisses.
        viewModel.isLoading.observe(this) { loading ->
            if (loading.first && !Base.isNull(loading.second)) {
                progressDialog.
                    dismiss()
                progressDialog.setProgressStyle(true, true).show(loading.second!!)
            }
            else
                progressDialog.dismiss()
        }
        viewModel.message.observe(this) { message ->
            if (!message.isNullOrBlank()) {
                messageDialog.dismiss()
                // Pressing OK on a plain message also leaves the screen through onBackPressed.
                messageDialog.show(message, true, null, false, null, false, null) { buttonClick -> if (buttonClick == AwesomeDialogButtonType.OK) onBackPressed() }
            }
        }
        viewModel.userProfileBuyNowRequiredInformationMissingDialogMessage.observe(this) { message ->
            if (message != null && !message.message.isNullOrBlank()) {
                messageDialog.dismiss()
                when (viewModel.isUserLogged()) {
                    // Any button other than OK is reported as declining the move to the user
                    // profile.
                    true -> messageDialog.show(message.message, true, yesText, true, cancelText, false, null) { buttonClick -> viewModel.onMoveToUserProfileDecision(buttonClick == AwesomeDialogButtonType.OK) }
                    else -> showRegisterDialog()
                }
            }
        }
        viewModel.snackbarMessage.observe(this) { msg ->
            if (msg.second.isNullOrBlank().not())
                // The snackbar is anchored above the add button when it is shown or animating in,
                // otherwise above the bottom navigation container. A blank text shows nothing.
                SnackBarMessage.show(binding.cordMain, if (binding.fabAdd.isOrWillBeShown) binding.fabAdd else binding.bottomNavContainer, msg.first, msg.second!!, SnackBarMessage.DisplayDuration.CUSTOM_LONG, SnackBarMessage.TextSize.BIG)
        }
        viewModel.activityToStart.observe(this) { startActivityWithExtras(this, it, false) }
        viewModel.finishRequested.observe(this) { finishWithResult(it) }
        viewModel.isPickFileRequested.observe(this) { pickFileRequested ->
            when (pickFileRequested) {
                true -> {
                    // A new handler is created for each request. Its request code is how
                    // onActivityResult recognises the returning pick.
                    scopedStorageHandler = ScopedStorageHandler(this@MainActivity, chooseSourceText, RequestCode.PICK_IMAGE_FILE)
                    scopedStorageHandler?.chooseImage(false)
                }
                else -> {
                    // A false value discards any pending handler so a later result is not taken
                    // for an image pick.
                    scopedStorageHandler?.clear()
                    scopedStorageHandler = null
                }
            }
        }
        viewModel.userRemoveDialogQuestionShow.observe(this) { showDialog ->
            if (showDialog) {
                messageDialog.dismiss()
                messageDialog.show(
                    removeProfileQuestion,
                    true,
                    yesText,
                    true,
                    noText,
                    false,
                    null
                ) { buttonClick ->
                    if (buttonClick == AwesomeDialogButtonType.OK)
                        // Only an OK press starts account removal. Dismissing the dialog any other
                        // way does nothing.
                        viewModel.onUserProfileAccountRemoveClicked(false)
                }
            }
        }

        viewModel.userLogOutDialogQuestionShow.observe(this) { showDialog ->
            if (showDialog) {
                messageDialog.dismiss()
                messageDialog.show(
                    logOutQuestion,
                    true,
                    yesText,
                    true,
                    noText,
                    false,
                    null
                ) { buttonClick ->
                    if (buttonClick == AwesomeDialogButtonType.OK)
                        // Same pattern as removal: only OK starts the logout call.
                        viewModel.onUserProfileLogOutClicked(false)
                }
            }
        }

        viewModel.announcementSearchVerticalFabVisibility.observe(this) { showFab -> handleFabVisibility(showFab) }

        // lifecycleScope keeps this collector running until the activity is destroyed, including
        // while stopped. collectLatest drops an update still in progress when a newer count
        // arrives.
        lifecycleScope.launch {
            viewModel.counterState.collectLatest {
                binding.toolbar.basketCounter.apply {
                    // A count of 0 hides the badge. Any other value, negative ones included, is
                    // shown as text.
                    binding.toolbar.basketCounter.visibility = if (it != 0) View.VISIBLE else View.GONE
                    binding.toolbar.basketCounter.text = it.toString()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, for example after returning from BasketActivity, so the counter
        // flow reflects the latest basket.
        viewModel.fetchBasket()
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so the activity no longer holds the pager fragment as it
        // goes away.
        this.currentFragment = null
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("MainViewModel", "[MainActivity.onActivityResult] requestCode -> $requestCode / resultCodeOK -> ${resultCode == RESULT_OK} / data -> $data")
        // A result whose request code matches the live handler is parsed by it, reported with its
        // result code and the handler is dropped. Everything else, such as the PRODUCT_OFFER
        // result from the basket, goes to the view model unchanged.
        if (scopedStorageHandler?.requestCode == requestCode) {
            val result = scopedStorageHandler?.onActivityResult(requestCode, resultCode, data)
            viewModel.onPickFileFromScopedStorageResult(resultCode, result)
            scopedStorageHandler?.clear()
            scopedStorageHandler = null
        } else
            viewModel.onActivityResult(requestCode, resultCode, data)
    }

    private fun handleFabVisibility(showFab: Boolean) {
        // show and hide animate the button, and isOrWillBeShown in the snackbar observer reads
        // that state.
        if (showFab) binding.fabAdd.show() else binding.fabAdd.hide()
    }

    private fun navigateProfile() {
        // Opening with this extra behaves like a profile tap but skips the login check the toolbar
        // button applies.
        if(intent.getBooleanExtra("NAVIGATE_PROFILE", false))
            viewModel.onProfileClicked()
    }

    private fun onNewEvent(event: MainViewEvent) {
        when (event) {
            // Each view-model event maps to exactly one navigation action.
            MainViewEvent.OpenCreateOfferActivity -> startActivity(ProductOfferCreateUpdateActivity.createIntent(this, null))
            is MainViewEvent.OpenDeliveryConfirmationActivity -> startActivity(DeliveryConfirmationActivity.createIntent(this, event.threadId))
            is MainViewEvent.LaunchAppReview -> reviewNavigator.launchReview(this, event.reviewInfo)
        }
    }

    private fun onExternalNavEvent(event: ExternalMainNavEvent) {
        when(event) {
            // Simulating a tap reuses the profile button's handler, including its login check and
            // register dialog.
            ExternalMainNavEvent.NavigateProfileDetails -> binding.toolbar.btProfile.performClick()
        }
    }

    companion object {
        private const val REVIEW_REQUIRED = "REVIEW_REQUIRED"

        /**
         * NEW_TASK together with CLEAR_TASK clears the existing task, so this activity starts as
         * the new root and earlier screens cannot be reached with Back.
         */
        fun createIntent(context: Context, reviewRequired: Boolean): Intent = Intent(context, MainActivity::class.java).putExtra(REVIEW_REQUIRED, reviewRequired).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
    }
}
