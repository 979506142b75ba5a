/*
 * Shows the FAQ list screen. The activity binds its layout, gets a FaqListViewModel scoped to
 * itself and registers it as a lifecycle observer, then sets up a RecyclerView adapter and a
 * swipe-refresh control. Data flows one way, from the view model's LiveData (title, list,
 * refreshing flag, error and snackbar messages) into the views. The only calls back are
 * pull-to-refresh, which asks the view model for a new fetch, and item taps, which stay inside the
 * adapter.
 */
package pl.pritalia.activity.faq

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseActivity
import pl.pritalia.data.adapter.FaqRecyclerAdapter
import pl.pritalia.databinding.ActivityFaqListBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SnackbarUtil
import pl.pritalia.util.view.SnackBarMessage

class FaqListActivity : BaseActivity() {
    private val TAG = "FaqListActivity"

    private lateinit var binding: ActivityFaqListBinding
    private lateinit var viewModel: FaqListViewModel

    private var adapter: FaqRecyclerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_faq_list)

        // ViewModelProvider keyed on this activity returns the same view model across
        // configuration changes, so the fetch started in its init block is not repeated on
        // rotation.
        viewModel = ViewModelProvider(this).get(FaqListViewModel::class.java)

        lifecycle.addObserver(viewModel)

        binding.toolbar.toolbarBack.setOnClickListener { onBackPressed() }
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        adapter = FaqRecyclerAdapter(App.applicationContext())
        // A tap only passes the position and opened flag back to the adapter; the view model is
        // never told, so the opened state lives in the adapter alone.
        adapter!!.setOnItemClickListener(object : FaqRecyclerAdapter.OnItemClickListener {
            override fun onClick(position: Int, opened: Boolean) {
                adapter?.setOpened(position, opened)
            }
        })

        binding.rvList.setLayoutManager(LinearLayoutManager(this))
        binding.rvList.setAdapter(adapter)
        adapter?.notifyDataSetChanged()
        binding.rvList.recycledViewPool.clear()
        binding.rvList.scrollBy(0, 0)

        binding.srlSwipeRefresh.setProgressBackgroundColorSchemeColor(App.Companion.Defaults.Colors.swipeRefreshProgressBackgroundIndicatorColor)
        binding.srlSwipeRefresh.setColorSchemeColors(*App.Companion.Defaults.Colors.swipeRefreshColorArgs)
        // Pulling down starts a new fetch; the spinner is then driven only by isRefreshing, which
        // the view model posts as true when a fetch starts and false when it ends.
        binding.srlSwipeRefresh.setOnRefreshListener { viewModel.onRefreshFaqListRequested() }

        viewModel.title.observe(this, Observer { binding.toolbar.toolbarTitle?.text = it })
        viewModel.faqList.observe(this, Observer { list -> this.adapter?.submitList(list) })
        viewModel.isRefreshing.observe(this, Observer { booleanValue -> binding.srlSwipeRefresh.isRefreshing = booleanValue })
        // When Base.isNull reports the value, nothing is shown; any other message is shown as an
        // error snackbar.
        viewModel.message.observe(this, Observer { newValue ->
            if (Base.isNull(newValue)) {
                return@Observer
            }

            SnackbarUtil.showError(this, binding.root, newValue!!)
        })
        // A pair with null or blank text hides any shown bar; the view model posts such a pair
        // before each fetch to clear an earlier message.
        viewModel.snackbarMessage.observe(this, Observer { message ->
            if (message.second.isNullOrBlank() || (if (message.second == null) false else message.second!!.isBlank())) {
                SnackBarMessage.hide()
                return@Observer
            }

            SnackBarMessage.show(binding.root, null, message.first, message.second!!, SnackBarMessage.DisplayDuration.CUSTOM_VERY_LONG, SnackBarMessage.TextSize.BIG)
        })
    }
}
