/*
 * Shows a grid of the product offers the user has bought, with a status dropdown, all driven by
 * the activity-scoped MainViewModel. onCreateView inflates the binding and fetches the shared view
 * model. onViewCreated then wires the dropdown, the grid and the empty-state panel to the view
 * model's LiveData. Status picks, item clicks and reaching the list bottom go to the view model,
 * and its observed values flow back into the views. onDestroyView drops the adapters and the
 * binding so nothing keeps the destroyed view alive.
 */
package pl.pritalia.activity_fragment.profile.transactions

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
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

class ProfileTransactionsProductOfferBoughtFragment : BaseFragment() {

	private var binding: FragmentTransactionsProductBinding? = null
	val TAG = "ProfileTransactionsProductOfferBoughtFragment"
	private var viewModel: MainViewModel? = null

	private var statusAdapter: SimpleTextArrayAdapter? = null

	/**
	 * The lazy values use the application context and live as long as the fragment instance, so
	 * they are reused when the view is recreated.
	 */
	private val shoppingBagDrawable: Drawable? by lazy {
		ContextCompat.getDrawable(App.applicationContext(), R.drawable.ic_shopping_bag)
	}
	private val noTransactionsProductsText: String by lazy {
		App.applicationContext().getString(R.string.no_products)
	}

	/**
	 * requireContext throws if the fragment is detached, so the first read must happen while
	 * attached; here that is in onViewCreated.
	 */
	private val isTablet: Boolean by lazy {
		Benchmark.Display.isTablet(requireContext())
	}

	/**
	 * The decoration is built once and added to each new RecyclerView, with spacing that follows
	 * the same tablet flag as the column count.
	 */
	private val productListDecoration: ProductItemDividerSeparator by lazy {
		ProductItemDividerSeparator(
			isTablet,
			false,
			App.applicationContext().resources.getDimension(R.dimen.dp5).toInt(),
			App.applicationContext().resources.getDimension(R.dimen.dp10).toInt()
		)
	}

	private var productAdapter: ProductOfferRecyclerAdapter? = null


	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = DataBindingUtil.inflate(
			inflater,
			R.layout.fragment_transactions_product,
			container,
			false
		)


		// Scoping the provider to the activity shares one MainViewModel with the activity and its
		// other fragments. Without an activity, view creation fails with an exception.
		activity?.let {
			viewModel = ViewModelProvider(it).get(MainViewModel::class.java)
			lifecycle.addObserver(viewModel!!)
		} ?: throw Exception("Invalid Activity")

		return binding?.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		statusAdapter = SimpleTextArrayAdapter(requireContext())
		// A pick hides the keyboard and closes the dropdown before the chosen string reaches the
		// view model. The view model then reports the selection back through the observer below.
		statusAdapter?.setDropdownItemClickListener(object :
			SimpleTextArrayAdapter.onDrodownItemClickListener {
			override fun onClick(position: Int, item: String) {
				Base.Keyboard.forceHide(requireActivity())
				binding?.actStatus?.dismissDropDown()
				viewModel?.onTransactionProductOfferPurchasesStatusSelected(item)
			}
		})

		binding?.actStatus?.setAdapter(statusAdapter)

		// Only the first element of the observed pair is shown in the field.
		viewModel?.transactionProductOfferPurchasesSelectedStatus?.observe(viewLifecycleOwner, {
			binding?.actStatus?.setText(it.first)
		})

		viewModel?.transactionProductOfferDropdownPurchasesStatusList?.observe(
			viewLifecycleOwner,
			{ statusList ->
				statusAdapter?.submitList(statusList)
			})


		binding?.emptyList?.ivIcon?.setImageDrawable(shoppingBagDrawable)
		binding?.emptyList?.tvSubTitle?.text = noTransactionsProductsText

		productAdapter = ProductOfferRecyclerAdapter(App.applicationContext(), true)
		productAdapter?.setOnItemClickListener(object :
			ProductOfferRecyclerAdapter.OnItemClickListener {
			override fun onItemClick(position: Int, product: ProductOffer) {
				viewModel?.onProductClicked(product)
			}

			override fun onFavouriteClick(position: Int, product: ProductOffer) {
				// no op
			}
		})
		// This runs on every scroll callback that RecyclerViewUtil reports as at the bottom, so
		// load-more can be requested several times during one gesture.
		binding?.rvList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
				if (!RecyclerViewUtil.bottomReached(recyclerView, dy)) {
					return
				}
				viewModel?.onMainLoadMoreItems()
			}
		})
		// The grid uses 4 columns on tablets and 2 otherwise.
		val layoutManager =
			GridLayoutManager(activity, if (isTablet) 4 else 2)
		layoutManager.initialPrefetchItemCount = 5
		binding?.rvList?.layoutManager = layoutManager
		binding?.rvList?.setHasFixedSize(false)
		binding?.rvList?.addItemDecoration(productListDecoration)

		binding?.rvList?.adapter = productAdapter
		// One flag enables or disables the status field and the product items together.
		viewModel?.isTransactionsListUserInteractionEnabled?.observe(viewLifecycleOwner, {
			binding?.tilStatus?.isEnabled = it
			binding?.actStatus?.isEnabled = it
			productAdapter?.setUserInteractionState(it)
		})

		viewModel?.transactionProductOfferBoughtList?.observe(viewLifecycleOwner, {
			productAdapter?.submitList(it)
		})
		viewModel?.isTransactionsProductBoughtListEmpty?.observe(viewLifecycleOwner, {
			Log.d("aaaa", "[isTransactionsProductBoughtListEmpty] isEmpty -> $it")
			// The empty panel and the list are always shown one at a time. A false value shows the
			// list, and so does anything other than true.
			binding?.emptyList?.root?.visibility = when (it) {
				true -> View.VISIBLE
				else -> View.GONE
			}
			binding?.rvList?.visibility = when (it) {
				true -> View.GONE
				else -> View.VISIBLE
			}
		})
	}

	/**
	 * The adapters are detached before the binding is cleared. Any later callback then hits null
	 * through the safe calls and does nothing.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		binding?.actStatus?.setAdapter(null)
		binding?.rvList?.adapter = null
		productAdapter = null
		statusAdapter = null
		binding = null
	}
}
