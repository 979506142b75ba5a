/*
 * Shows the user's profile screen: a header with name, avatar, sold and recommendation counts
 * above a pager of four tab fragments chosen from a top navigation bar. All data comes from the
 * activity-scoped MainViewModel. Tab taps go to onProfileTabSelected, and LiveData from the view
 * model then moves the pager and checks the menu item. The binding is created in onCreateView,
 * wired in onViewCreated and dropped in onDestroyView. Choosing an avatar first checks storage
 * permissions through PermissionHandler.
 */
package pl.pritalia.activity_fragment.profile

import android.Manifest
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.main.MainViewModel
import pl.pritalia.data.adapter.MainSlidePagerAdapter
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.databinding.FragmentProfileBinding
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsFragment
import pl.pritalia.ui.profile.statistics.StatisticsFragment
import pl.pritalia.ui.profile.transactions.TransactionsTabFragment
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.PermissionHandler
import pl.pritalia.util.view.pagertranformer.MainScalePageTransformer

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment(){
    val TAG = "ProfileFragment"

    /**
     * Nulled in onDestroyView so no view is held after the view is gone, which is why every access
     * uses safe calls.
     */
    private var binding: FragmentProfileBinding? = null
    private var tabPagerAdapter: MainSlidePagerAdapter? = null
    private var viewModel: MainViewModel? = null
    private val neededPermissionsList by lazy { arrayListOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )}
    /**
     * Lazy, so requireActivity is first called on a click, after the fragment is attached.
     */
    private val permissionHandler by lazy { PermissionHandler(requireActivity()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)

        // Using the activity as store owner shares one MainViewModel instance with the activity
        // and its other fragments; a detached fragment throws here.
        val vmStoreOwner = activity ?: throw Exception("Invalid Activity")
        viewModel = ViewModelProvider(vmStoreOwner)[MainViewModel::class.java]
        // The view model observes the fragment's lifecycle, not the view lifecycle.
        viewModel?.let { lifecycle.addObserver(it) }

        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // List order fixes pager positions 0 to 3, which the positions from
        // currentFragmentProfilePosition index into.
        val fragmentList = listOf<Fragment>(ProfileDetailsFragment(), TransactionsTabFragment(), ProfileFavouritesFragment(), StatisticsFragment())
        tabPagerAdapter = MainSlidePagerAdapter(childFragmentManager, fragmentList)
        // Swiping is off, so pages change only through the view model position below.
        binding?.vpPager?.setScrollEnabled(false)
        binding?.vpPager?.setPageTransformer(true, MainScalePageTransformer()) // PageTransformer
        binding?.vpPager?.setScrollDuration(App.systemAnimationTimeShort.toInt())
        // With four pages this keeps all of them created; 3 is used only when the adapter is null.
        binding?.vpPager?.offscreenPageLimit = tabPagerAdapter?.count ?: 3
        binding?.vpPager?.adapter = tabPagerAdapter

        // Fragment observers
        viewModel?.currentFragmentProfilePosition?.observe(viewLifecycleOwner) {
            binding?.vpPager?.setCurrentItem(it.position, true)
        }
        viewModel?.profileNavigationSelectedId?.observe(viewLifecycleOwner) {
            binding?.bnTopControls?.menu?.findItem(it)?.isChecked = true
        }

        // Returning false stops the bar from checking the tapped item itself; the check comes from
        // the profileNavigationSelectedId observer above.
        binding?.bnTopControls?.setOnNavigationItemSelectedListener {
            Base.Keyboard.forceHide(requireActivity())
            viewModel?.onProfileTabSelected(true, it.itemId)
            false
        }
        // Reselecting the current tab only hides the keyboard and does not move the pager.
        binding?.bnTopControls?.setOnNavigationItemReselectedListener {
            Base.Keyboard.forceHide(requireActivity())
            it.itemId
        }

        viewModel?.userProfileNameAndSurname?.observe(viewLifecycleOwner) {
            Log.d("userProfile", "[getUserProfileNameAndSurname] value -> $it")
            binding?.profileInformation?.tvUserNameAndSurname?.text = it
        }
        viewModel?.userProfileAvatar?.observe(viewLifecycleOwner) {
            Log.d("userProfileUpdateTAG", "[getUserProfileAvatar] value -> $it")
            // Clearing first means a null value or a failed load leaves an empty avatar instead of
            // the previous picture.
            binding?.profileInformation?.ivAvatar?.setImageDrawable(null)
            try {
                if (!Base.isNull(it)) {
                    val picasso = picasso
                    picasso.load(it, binding?.profileInformation?.ivAvatar, true)
                }
            } catch (e: Exception) {
                Log.d("userProfileAvatar", "[getUserProfileAvatar] Exception -> ${e.message}")
            }
        }
        // User choose picture
        binding?.profileInformation?.fabChooseImage?.setOnClickListener {
            val hasNeededPermissions = permissionHandler.hasNeededPermissions(neededPermissionsList)
            Log.d("ScopedStorageHandler", "[setOnChoosePhotoClickListener] hasNeededPermissions -> $hasNeededPermissions")
            // Without both storage permissions, they are requested with PICK_IMAGE_FILE; the
            // picker is asked for only when they are already granted.
            if (!hasNeededPermissions) {
                permissionHandler.askPermissions(RequestCode.PICK_IMAGE_FILE, neededPermissionsList)
            } else {
                viewModel?.onPickImageRequested()
            }
        }

        viewModel?.userProfileSoldText?.observe(viewLifecycleOwner) {
            binding?.profileInformation?.tvSoldCount?.text = it.display
        }
        viewModel?.userProfileRecommendationsText?.observe(viewLifecycleOwner) {
            binding?.profileInformation?.tvLikeCount?.text = it.display
        }



        // Hide user profile statistics
        binding?.profileInformation?.btMoreUserProfileStatistics?.visibility = View.GONE


    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached while the binding is still reachable, before the binding itself
        // is released.
        binding?.vpPager?.adapter = null

        tabPagerAdapter = null

        binding = null
    }
}
