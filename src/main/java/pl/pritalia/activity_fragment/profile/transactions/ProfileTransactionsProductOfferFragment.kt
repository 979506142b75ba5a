/*
 * Shows the user's transaction product offers as a paged grid, with a sales-status dropdown above
 * it, all driven by the activity-scoped MainViewModel. onCreateView inflates the binding and gets
 * the view model, and onViewCreated then wires adapters, scroll paging and LiveData observers.
 * Data flows from view model lists into the two adapters. Dropdown picks, item clicks and
 * bottom-reached scrolls flow back as view model calls. onDestroyView drops the binding and
 * adapters, because the fragment can outlive its view.
 */
package pl.pritalia.activity_fragment.profile.transactions

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.main.MainViewModel
import pl.pritalia.activity_fragment.BaseFragment
import pl.pritalia.data.adapter.ProductOfferRecyclerAdapter
import pl.pritalia.data.adapter.SimpleTextArrayAdapter
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.databinding.FragmentTransactionsProductBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.Benchmark
import pl.pritalia.util.RecyclerViewUtil
import pl.pritalia.util.listDivider.ProductItemDividerSeparator

class ProfileTransactionsProductOfferFragment: BaseFragment() {

    val TAG = "ProfileTransactionsProductOfferFragment"

    /**
     * Set in onCreateView and cleared in onDestroyView. Every access uses safe calls, so a
     * callback that arrives without a view does nothing.
     */
    private var binding: FragmentTransactionsProductBinding? = null
    private var statusAdapter: SimpleTextArrayAdapter? = null
    private var productAdapter: ProductOfferRecyclerAdapter? = null
    private var viewModel: MainViewModel? = null

    private val shoppingBagDrawable: Drawable? by lazy { ContextCompat.getDrawable(App.applicationContext(), R.drawable.ic_shopping_bag) }
    private val noTransactionsProductsText by lazy { App.applicationContext().getString(R.string.no_products) }

    /**
     * Uses requireContext, so its first read must happen while the fragment is attached. Here the
     * first read is in onViewCreated.
     */
    private val isTablet by lazy { Benchmark.Display.isTablet(requireContext()) }
    /**
     * Built once per fragment instance, so a recreated view gets this same decoration object added
     * to its new RecyclerView.
     */
    private val productListDecoration by lazy {
        ProductItemDividerSeparator(
            isTablet,
            false,
            App.applicationContext().resources.getDimension(R.dimen.dp5).toInt(),
            App.applicationContext().resources.getDimension(R.dimen.dp10).toInt()
        )
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transactions_product, container, false)

        // The view model is shared with the hosting activity
        activity?.let { act ->
            viewModel = ViewModelProvider(act).get(MainViewModel::class.java).apply {
                lifecycle.addObserver(this)
            }
        } ?: throw Exception("Invalid Activity")


        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        statusAdapter = SimpleTextArrayAdapter(requireContext())?.apply {
            setDropdownItemClickListener(object : SimpleTextArrayAdapter.onDrodownItemClickListener {
                override fun onClick (position: Int, item: String){
                    // On a pick, the keyboard is hidden and the dropdown closed before the chosen
                    // text goes to the view model. The view model's selected-status LiveData then
                    // writes the text back into the field.
                    Base.Keyboard.forceHide(requireActivity())
                    binding?.actStatus?.dismissDropDown()
                    viewModel?.onTransactionProductOfferSalesStatusSelected(item)

                }
            })
        }
        binding?.actStatus?.setAdapter(statusAdapter)

        // The status arrives as a pair, and only its first element is shown as text.
        viewModel?.transactionProductOfferSalesSelectedStatus?.observe(viewLifecycleOwner, Observer { statusName ->
            binding?.actStatus?.setText(statusName.first)
        })

        viewModel?.transactionProductOfferDropdownSalesStatusList?.observe(viewLifecycleOwner, Observer { statusList ->
            statusAdapter?.submitList(statusList)
        })

        binding?.emptyList?.ivIcon?.setImageDrawable(shoppingBagDrawable)
        binding?.emptyList?.tvSubTitle?.text = noTransactionsProductsText

        productAdapter = ProductOfferRecyclerAdapter(App.applicationContext(), true).apply {
            setOnItemClickListener(object : ProductOfferRecyclerAdapter.OnItemClickListener{
                override fun onItemClick (position: Int, product: ProductOffer){
                    viewModel?.onProductClicked(product)
                }

                // Favourite taps are ignored in this list.
                override fun onFavouriteClick (position: Int, product: ProductOffer){}
            })
        }

        // Loads the next page once the list is scrolled to its bottom
        binding?.rvList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // This runs on every scroll event while the bottom is reached, so
                // onMainLoadMoreItems can be called several times in a row.
                if (RecyclerViewUtil.bottomReached(recyclerView, dy))
                    viewModel?.onMainLoadMoreItems()
            }
        })

        // Four columns on tablets and two otherwise. Five items are prefetched when the grid first
        // lays out.
        GridLayoutManager(activity, if(isTablet) 4 else 2).apply { initialPrefetchItemCount = 5 }.also { manager ->
            binding?.rvList?.layoutManager = manager
        }

        binding?.rvList?.setHasFixedSize(false)
        binding?.rvList?.addItemDecoration(productListDecoration)
        binding?.rvList?.adapter = productAdapter

        // While interaction is off, the status field, the dropdown and the product items are all
        // disabled together.
        viewModel?.isTransactionsListUserInteractionEnabled?.observe(viewLifecycleOwner, Observer { enabled ->
            onUserInteractionEnabled(enabled)
        })

        viewModel?.transactionProductOfferList?.observe(viewLifecycleOwner, Observer { productList ->
            productAdapter?.submitList(productList)
        })

        viewModel?.isTransactionsProductListEmpty?.observe(viewLifecycleOwner, Observer { listEmpty ->
            onProductListEmpty(listEmpty)
        })
    }

    private fun onUserInteractionEnabled (enabled: Boolean){
        binding?.tilStatus?.isEnabled = enabled
        binding?.actStatus?.isEnabled = enabled
        productAdapter?.setUserInteractionState(enabled)
    }

    /**
     * Exactly one of the empty placeholder and the list is visible at a time.
     */
    private fun onProductListEmpty (empty: Boolean){
        binding?.emptyList?.root?.visibility = if(empty) View.VISIBLE else View.GONE
        binding?.rvList?.visibility = if(empty) View.GONE else View.VISIBLE

    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Adapters are detached and released before the binding is nulled, so the destroyed views
        // and the adapters no longer reference each other through this fragment.
        binding?.actStatus?.setAdapter(null)
        binding?.rvList?.adapter = null
        productAdapter = null
        statusAdapter = null
        binding = null
    }
}
