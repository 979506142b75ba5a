/*
 * Shows a list of images as full-screen swipeable pages with page dots and a toolbar title, all
 * driven by a view model built from the launching intent. onCreate builds the view model through
 * the factory and registers it as a lifecycle observer. It then attaches the pager adapter and
 * observes title, image list, start position, activity launches and finish requests. Back presses
 * from the toolbar and from the system both go to the view model, so finishing happens only
 * through the finishRequested observer.
 */
package pl.pritalia.activity.fullscreenImageListDisplay

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseActivity
import pl.pritalia.data.adapter.FullScreenImagePagerAdapter
import pl.pritalia.databinding.ActivityFullscreenImageDisplayListBinding

class FullScreenImageListActivity : BaseActivity() {

    private var binding: ActivityFullscreenImageDisplayListBinding? = null
    private var imageAdapter: FullScreenImagePagerAdapter? = null
    private lateinit var viewModel: FullscreenImageListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the flags to 0 clears any system UI visibility flags, so the status and
        // navigation bars show normally here.
        window?.decorView?.systemUiVisibility = 0
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fullscreen_image_display_list)

        // The launching intent goes to the factory so the view model can read the title, list and
        // position extras from it.
        val factory = FullscreenImageListViewModelFactory(
            App.applicationContext() as App, intent)
        viewModel = ViewModelProvider(this, factory).get(FullscreenImageListViewModel::class.java)
        lifecycle.addObserver(viewModel)

        binding?.toolbar?.toolbarBack?.setOnClickListener { viewModel.onBackPressed() }

        imageAdapter = FullScreenImagePagerAdapter(this, isTablet)
        binding?.vpPager?.adapter = imageAdapter
        // Keeps up to 10 pages on each side of the current one alive, so swiping back to nearby
        // images does not rebuild them.
        binding?.vpPager?.offscreenPageLimit = 10
        imageAdapter?.notifyDataSetChanged()
        // With autoRefresh true, the dots are rebuilt whenever the adapter's data changes, for
        // example after submitList.
        binding?.tlBannerDots?.setupWithViewPager(binding?.vpPager, true)

        viewModel.title.observe(this, Observer { binding?.toolbar?.toolbarTitle?.text = it })
        viewModel.imageUrls.observe(this, Observer {
            // page dots are only shown when there is more than one image
            binding?.tlBannerDots?.visibility = if (it.isNotEmpty() && it.size > 1) View.VISIBLE else View.GONE
            imageAdapter?.submitList(it)
        })
        // Position starts as null, and ?.apply skips it. A value such as 3 jumps straight to the
        // fourth page, with no scroll animation.
        viewModel.position.observe(this, Observer { it?.apply { binding?.vpPager?.setCurrentItem(it, false) } })
        viewModel.activityToStart.observe(this, Observer { startActivityWithExtras(this, it, false) })
        viewModel.finishRequested.observe(this, Observer { finishWithResult(it) })
    }

    override fun onResume() { super.onResume() }

    override fun onPause() { super.onPause() }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the adapter so the pager no longer holds it after the activity is destroyed.
        binding?.vpPager?.adapter = null
        imageAdapter = null
    }

    /**
     * super is not called; the activity closes only when the view model posts a finish request.
     */
    override fun onBackPressed() { viewModel.onBackPressed() }
}
