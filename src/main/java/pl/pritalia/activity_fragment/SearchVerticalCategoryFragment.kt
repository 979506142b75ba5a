/*
 * The fragment renders one of two category lists from the activity-wide MainViewModel and sends
 * each tap back tagged with its type, leaving tree navigation to the view model. The list LiveData
 * feeds the adapter, the selected-category LiveData fills the header row, and the interaction flag
 * locks or unlocks the adapter. The binding and the adapter live from onCreateView to
 * onDestroyView.
 */
package pl.pritalia.activity_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import pl.pritalia.R
import pl.pritalia.activity.main.MainViewModel
import pl.pritalia.data.adapter.CategorySearchRecyclerAdapter
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.data.model.ShowAllCategoryItem
import pl.pritalia.databinding.FragmentSearchVerticalCategoryBinding
import pl.pritalia.util.Base.Base

/**
 * Main screen tab that walks the category tree of one [CategoryType] from top to bottom: a tap on a
 * category opens its children (or the search results for a leaf), the chosen-category row goes
 * one level up, and "show all" searches the chosen category.
 */
class SearchVerticalCategoryFragment : BaseFragment() {

    /**
     * Nullable because it only lives between onCreateView and onDestroyView; the safe calls turn
     * late callbacks into no-ops.
     */
    private var binding: FragmentSearchVerticalCategoryBinding? = null
    private lateinit var viewModel: MainViewModel

    private var categoryAdapter: CategorySearchRecyclerAdapter? = null

    /**
     * Resolved on first use; no arguments, or a value that is not a CategoryType, falls back to
     * PRODUCT, so a fragment built without newInstance shows the buy tree.
     */
    private val type: CategoryType by lazy {
        arguments?.getSerializable(Extras.TYPE) as? CategoryType ?: CategoryType.PRODUCT
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_vertical_category, container, false)
        // Shares the activity's MainViewModel, like the other tabs.
        viewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        categoryAdapter = CategorySearchRecyclerAdapter(requireContext().applicationContext, false).apply {
            setOnItemClickListener(object : CategorySearchRecyclerAdapter.OnItemClickListener {
                override fun onCategoryItemClick(position: Int, category: CategoryItem) {
                    // Only the type and the tapped item go out; whichever children or results come
                    // next arrive back through the observed LiveData.
                    viewModel.onSearchVerticalCategorySelected(type, category)
                }

                override fun onShowAllCategoryItemClick(position: Int, showAll: ShowAllCategoryItem) {
                    viewModel.onShowAllVerticalCategoryClicked(type)
                }
            })
        }
        binding?.rvList?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding?.rvList?.adapter = categoryAdapter
        binding?.srlSwipeRefresh?.isEnabled = false

        // PRODUCT maps to the buy list and every other type to the announcement list; the same
        // split picks the selected-category stream below.
        val categoryList = if (type == CategoryType.PRODUCT) viewModel.buyCategoryList else viewModel.announcementCategoryList
        // Bound to the view lifecycle, so observers stop at onDestroyView and a recreated view
        // does not stack a second one; a null list clears the adapter.
        categoryList.observe(viewLifecycleOwner) { list ->
            categoryAdapter?.submitList(list ?: emptyList())
        }

        val categorySelected = if (type == CategoryType.PRODUCT) viewModel.buySearchVerticalCategorySelected else viewModel.announcementSearchVerticalCategorySelected
        categorySelected.observe(viewLifecycleOwner) { category ->
            // The chosen-category row shows only below the top level.
            binding?.chosenCategory?.rlMain?.visibility = if (category == null) View.GONE else View.VISIBLE
            binding?.chosenCategory?.ivChevronRightIcon?.visibility = View.INVISIBLE
            binding?.chosenCategory?.tvName?.text = category?.name
            // The icon view is shown and loaded only when Base.isNull reports an icon; otherwise
            // it is GONE and no load starts.
            binding?.chosenCategory?.ivLeftIcon?.visibility = if (!Base.isNull(category?.icon)) View.VISIBLE else View.GONE
            if (!Base.isNull(category?.icon)) binding?.chosenCategory?.ivLeftIcon?.let { picasso.load(category?.icon, it, true) }
        }

        viewModel.isUserInteractionEnabled.observe(viewLifecycleOwner) { enabled ->
            categoryAdapter?.setUserInteractionState(enabled)
        }

        binding?.flChosenCategoryContainer?.setOnClickListener {
            viewModel.onSearchVerticalCategorySelectedClicked(type)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detach before dropping the references so the RecyclerView stops holding the adapter.
        binding?.rvList?.adapter = null
        categoryAdapter = null
        binding = null
    }

    companion object {
        fun newInstance(type: CategoryType) = SearchVerticalCategoryFragment().apply {
            arguments = Bundle().apply { putSerializable(Extras.TYPE, type) }
        }
    }
}
