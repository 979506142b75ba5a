/*
 * Shows a list of categories and lets the user pick one. onCreate binds the layout and builds a
 * PickCategoryViewModel from the launching intent. It then registers the view model as a lifecycle
 * observer and wires list clicks to it, passing the category type read from the intent. The view
 * model answers through LiveData for the toolbar title, error and snackbar messages, the chosen
 * category, list contents, whether clicks are allowed, screens to open and the request to finish.
 * The activity keeps no selection state of its own beyond the adapter, which is created in
 * onCreate and released in onDestroy.
 */
package pl.pritalia.activity.pickCategory

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseActivity
import pl.pritalia.data.adapter.CategorySearchRecyclerAdapter
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.data.model.ShowAllCategoryItem
import pl.pritalia.databinding.ActivityPickCategoryBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SnackbarUtil
import pl.pritalia.util.view.SnackBarMessage

class PickCategoryActivity : BaseActivity() {

    private val TAG = "PickCategoryActivity"

    private lateinit var binding: ActivityPickCategoryBinding

    private lateinit var viewModel: PickCategoryViewModel

    //SCROLL:
    private var fabShown = true
    private val categoryLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
    }

    //ADAPTERS:
    private var categoryAdapter: CategorySearchRecyclerAdapter? =
        null

    /**
     * Read lazily, so the intent is only consulted on first use; a missing extra or one that is
     * not a CategoryType falls back to PRODUCT.
     */
    private val type: CategoryType by lazy {
        intent?.getSerializableExtra(Extras.TYPE) as? CategoryType
            ?: CategoryType.PRODUCT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pick_category)

        //INIT VIEWMODEL:
        viewModel = ViewModelProvider(
            this,
            PickCategoryViewModelFactory(
                application = App.applicationContext() as App,
                data = intent
            )
        )[PickCategoryViewModel::class.java]
        // The view model must implement LifecycleObserver for this call, and from then on receives
        // this activity's lifecycle events.
        lifecycle.addObserver(viewModel)

        //--- TOOLBAR ---//
        binding.toolbar.toolbarBack.setOnClickListener { onBackPressed() }

        //--- INITIAL ADAPTER SETUP ---//
        categoryAdapter = CategorySearchRecyclerAdapter(
            App.applicationContext(),
            false
        ).apply {
            // Clicks on ordinary category rows go to the view model with their position, the
            // category and the screen's type; show-all rows do nothing here.
            setOnItemClickListener(object :
                CategorySearchRecyclerAdapter.OnItemClickListener {
                override fun onCategoryItemClick(
                    position: Int,
                    category: CategoryItem
                ) {
                    viewModel.onSearchVerticalCategorySelected(
                        position = position,
                        type = type,
                        category = category
                    )
                }

                override fun onShowAllCategoryItemClick(
                    position: Int,
                    showAll: ShowAllCategoryItem
                ) { /* IGNORE */
                }
            })
        }

        binding.rvList?.layoutManager = categoryLayoutManager
        binding.rvList?.adapter = categoryAdapter

        // Before any list arrives, the adapter is refreshed, pooled row views are dropped and the
        // list is placed at its first row.
        categoryAdapter?.notifyDataSetChanged()
        binding.rvList?.recycledViewPool?.clear()
        binding.rvList?.scrollBy(0, 0)
        categoryLayoutManager.scrollToPositionWithOffset(0, 0)


        //--- OBSERVERS ---//
        viewModel.title.observe(this) {
            binding.toolbar.toolbarTitle.text = it
        }

        viewModel.message.observe(this) {

            // Only messages that Base.isNull does not reject are shown as an error snackbar.
            if (!Base.isNull(it)) {
                SnackbarUtil.showError(
                    this,
                    binding.root,
                    it
                )
            }
        }

        viewModel.snackbarMessage.observe(this) {

            //Snackbar:
            if (it.second?.isNotEmpty() == true && !it.second?.isBlank()!!) {
                SnackBarMessage.show(
                    binding.root,
                    null,
                    it.first,
                    it.second!!,
                    SnackBarMessage.DisplayDuration.CUSTOM_VERY_LONG,
                    SnackBarMessage.TextSize.BIG
                )
            } else {
                SnackBarMessage.hide()
            }
        }

        viewModel.categorySelected.observe(this) {

            // The chosen-category card is hidden while nothing is selected, and its chevron stays
            // hidden in either case.
            binding.chosenCategory.rlMain.visibility =
                if (it == null) View.GONE else View.VISIBLE
            binding.chosenCategory.ivChevronRightIcon.visibility = View.INVISIBLE

            binding.chosenCategory.tvName?.text = it?.name
            // A failure while showing or loading the icon is only logged, so the name still
            // appears.
            try {
                binding.chosenCategory.ivLeftIcon.visibility =
                    if (!Base.isNull(it?.icon)) View.VISIBLE else View.GONE
                if (!Base.isNull(it?.icon))
                    picasso.load(it?.icon, binding.chosenCategory.ivLeftIcon, true)
            } catch (e: Exception) {
                Log.d("userProfileAvatar", "[getUserProfileAvatar] Exception -> ${e.message}")
            }
        }

        viewModel.categoryList.observe(this) { categoryList ->

            Log.d("PickCategoryViewModel", "[getCategoryList] list -> ${categoryList.size}")

            //Search Result Adapter:
            categoryAdapter?.submitList(categoryList)

            // After each new list, the view model supplies the row to scroll to, which keeps the
            // user's position across list updates.
            binding.rvList.scrollToPosition(viewModel.receiveScrollState())
        }

        viewModel.isUserInteractionEnabled.observe(this) {
            categoryAdapter?.setUserInteractionState(it)
        }

        viewModel.activityToStart.observe(
            this
        ) { activityDetails ->
            startActivityWithExtras(
                this,
                activityDetails,
                false
            )
        }

        viewModel.intentToStartActivity.observe(
            this
        ) { intent ->
            startActivityWithExtras(
                intent,
                false
            )
        }

        viewModel.finishRequested.observe(
            this
        ) {
            // Ends the screen using whatever result value the view model emitted.
            finishWithResult(
                it
            )
        }

        // Tapping the chosen category hides the keyboard first, then lets the view model act on
        // that selection for this type.
        binding.flChosenCategoryContainer.setOnClickListener {
            Base.Keyboard.forceHide(this)
            viewModel.onSearchVerticalCategorySelectedClicked(type = type)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Both references to the adapter are cleared so neither the activity nor the RecyclerView
        // keeps it after destruction.
        categoryAdapter = null

        //RecyclerViews:
        binding.rvList.adapter = null
    }

}
