/*
 * Shows three lists of charges (announcement validity, highlight and promote) and lets the user
 * choose among them, with all decisions left to a ChargeListViewModel. onCreate binds the layout,
 * builds the view model from the launching intent and registers it as a lifecycle observer. It
 * then creates one ChargeRecyclerAdapter per list and routes each adapter's selections to the
 * matching view-model handler. After that it only observes LiveData for titles, buttons, lists,
 * dialogs and navigation, while clicks, back presses and activity results are passed back to the
 * view model.
 */
package pl.pritalia.activity.chargeList

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseActivity
import pl.pritalia.data.adapter.ChargeRecyclerAdapter
import pl.pritalia.data.model.OrderCharge
import pl.pritalia.databinding.ActivityChargeListBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.awesomeDialog.AwesomeDialogButtonType
import pl.pritalia.util.view.SnackBarMessage

@Suppress("RedundantOverride")
class ChargeListActivity : BaseActivity() {
	
	companion object {
		val TAG = "ChargeListActivity"
	}
	
	private lateinit var binding : ActivityChargeListBinding
	private lateinit var viewModel : ChargeListViewModel
	/**
	 * Each adapter is nullable so that onDestroy can release it; each feeds the RecyclerView of
	 * one section.
	 */
	private var announcementAdapter : ChargeRecyclerAdapter? = null
	private var highlightAdapter : ChargeRecyclerAdapter? = null
	private var promoteAdapter : ChargeRecyclerAdapter? = null
	
	override fun onCreate(savedInstanceState : Bundle?) {
		super.onCreate(savedInstanceState)

		// The binding must exist before any of the view lookups below.
		binding =  DataBindingUtil.setContentView(this, R.layout.activity_charge_list)

		val application : Application = App.applicationContext() as App
		// The factory receives the launching intent, so the view model can work from the extras
		// this screen was started with.
		val factory : ViewModelProvider.Factory = ChargeListViewModelFactory(application, intent)
		viewModel = ViewModelProvider(this, factory).get(ChargeListViewModel::class.java)
		// Registering the view model as an observer lets it react to this activity's lifecycle
		// events.
		lifecycle.addObserver(viewModel)
		
		// Only the highlight section gets the highlight colour; the other sections keep the
		// colours set in the layout.
		binding.highlight.tvTitle.setTextColor(App.Companion.Defaults.Colors.colorPrimaryHighlight)
		binding.highlight.tvDetails.setTextColor(App.Companion.Defaults.Colors.colorPrimaryHighlight)

		binding.toolbar.toolbarBack.setOnClickListener { viewModel.onBackPressed() }
		viewModel.title.observe(this) { title -> binding.toolbar.toolbarTitle.text = title }
		
		// The three adapters differ only in which view-model handler receives the selected
		// OrderCharge, which may be null.
		announcementAdapter = ChargeRecyclerAdapter(App.applicationContext()).apply {
			setOnItemClickListener(object : ChargeRecyclerAdapter.OnItemClickListener {
				override fun onSelected(selectedItem : OrderCharge?) {
					viewModel.onAnnouncementChargeSelected(selectedItem)
				}
			})
		}
		highlightAdapter = ChargeRecyclerAdapter(App.applicationContext()).apply {
			setOnItemClickListener(object : ChargeRecyclerAdapter.OnItemClickListener {
				override fun onSelected(selectedItem : OrderCharge?) {
					viewModel.onHighlightChargeSelected(selectedItem)
				}
			})
		}
		promoteAdapter = ChargeRecyclerAdapter(App.applicationContext()).apply {
			setOnItemClickListener(object : ChargeRecyclerAdapter.OnItemClickListener {
				override fun onSelected(selectedItem : OrderCharge?) {
					viewModel.onPromoteChargeSelected(selectedItem)
				}
			})
		}

		// The same setup is repeated for each section: a vertical layout manager, then the
		// adapter, then a refresh of the list and its recycled view pool.
		binding.announcementValidity.rvList?.layoutManager = LinearLayoutManager(this)
		binding.announcementValidity.rvList.adapter = announcementAdapter
		announcementAdapter?.notifyDataSetChanged()
		binding.announcementValidity.rvList?.recycledViewPool?.clear()
		binding.announcementValidity.rvList?.scrollBy(0, 0)
		
		binding.highlight.rvList?.layoutManager = LinearLayoutManager(this)
		binding.highlight.rvList.adapter = highlightAdapter
		highlightAdapter?.notifyDataSetChanged()
		binding.highlight.rvList?.recycledViewPool?.clear()
		binding.highlight.rvList?.scrollBy(0, 0)

		binding.promote.rvList?.layoutManager = LinearLayoutManager(this)
		binding.promote.rvList.adapter = promoteAdapter
		promoteAdapter?.notifyDataSetChanged()
		binding.promote.rvList?.recycledViewPool?.clear()
		binding.promote.rvList?.scrollBy(0, 0)

		binding.btChoose.setOnClickListener { viewModel.onChooseClicked() }
		// Publishing without promotion and cancelling both take the back path, so the view model
		// alone decides what each one leads to.
		binding.btPublishWithoutPromotion.setOnClickListener { viewModel.onBackPressed() }
		binding.btCancel.setOnClickListener { viewModel.onBackPressed() }

		// Both this observer and isUserInteractionEnabled write btChoose.isEnabled, so whichever
		// emits last decides the button's state.
		viewModel.isChooseButtonEnabled?.observe(this) { enabled -> binding.btChoose.isEnabled = enabled }

		viewModel.chooseButtonText?.observe(this) { text -> binding.btChoose.text = text }
		
		// A hidden button is also disabled, so visibility and enabled state never disagree.
		viewModel.publishWithoutPromotionButtonVisibility?.observe(this) { visible : Boolean ->
			binding.btPublishWithoutPromotion.visibility = if (visible) View.VISIBLE else View.GONE
			binding.btPublishWithoutPromotion.isEnabled = visible
		}

		viewModel.cancelButtonVisibility?.observe(this) { visible : Boolean ->
			binding.btCancel.visibility = if (visible) View.VISIBLE else View.GONE
			binding.btCancel.isEnabled = visible
		}

		// A null title, as judged by Base.isNull, hides the TextView instead of showing empty
		// text. The same rule applies to every title and details observer below.
		viewModel.announcementTypeTitle?.observe(this) { text ->
			binding.announcementValidity.tvTitle.visibility =
				if (Base.isNull(text)) View.GONE else View.VISIBLE
			binding.announcementValidity.tvTitle.text = text
		}
		viewModel.highlightTypeTitle?.observe(this) { text ->
			binding.highlight.tvTitle.visibility = if (Base.isNull(text)) View.GONE else View.VISIBLE
			binding.highlight.tvTitle.text = text
		}
		viewModel.promoteTypeTitle?.observe(this) { text ->
			binding.promote.tvTitle.visibility = if (Base.isNull(text)) View.GONE else View.VISIBLE
			binding.promote.tvTitle.text = text
		}
		viewModel.announcementTypeDetails?.observe(this) { text ->
			binding.announcementValidity.tvDetails.visibility =
				if (Base.isNull(text)) View.GONE else View.VISIBLE
			binding.announcementValidity.tvDetails.text = text
		}
		viewModel.highlightTypeDetails?.observe(this) { text ->
			binding.highlight.tvDetails.visibility =
				if (Base.isNull(text)) View.GONE else View.VISIBLE
			binding.highlight.tvDetails.text = text
		}
		viewModel.promoteTypeDetails?.observe(this) { text ->
			binding.promote.tvDetails.visibility =
				if (Base.isNull(text)) View.GONE else View.VISIBLE
			binding.promote.tvDetails.text = text
		}
		// An empty list hides the whole announcement section together with its spacer and grey
		// separator. The adapter receives a copy of the list made by toMutableList.
		viewModel.announcementChargeList.observe(this) { list ->
			val visibility : Int = if (list.isEmpty()) View.GONE else View.VISIBLE
			binding.announcementValidity.root.visibility = visibility
			binding.spaceAnnouncementValiditySectionAndGreySeparator.visibility = visibility
			binding.greySeparator.visibility = visibility
			announcementAdapter?.submitList(list.toMutableList())
		}
		// When the highlight list is empty, only the section's own root is hidden.
		viewModel.highlightChargeList.observe(this) { list ->
			val visibility : Int = if (list.isEmpty()) View.GONE else View.VISIBLE
			binding.highlight.root.visibility = visibility
			highlightAdapter?.submitList(list.toMutableList())
		}
		// An empty promote list hides the section and five spacers and separators around it.
		viewModel.promoteChargeList.observe(this) { list ->
			val visibility : Int = if (list.isEmpty()) View.GONE else View.VISIBLE
			binding.promote.root.visibility = visibility
			binding.separator.visibility = visibility
			binding.spacePromoteAndSeparator.visibility = visibility
			binding.greySeparatorBottom.visibility = visibility
			binding.spaceBottom.visibility = visibility
			binding.separatorBetweenOptions.visibility = visibility
			promoteAdapter?.submitList(list.toMutableList())
		}
		// Switching interaction on or off applies to the choose button and to all three adapters
		// at once.
		viewModel.isUserInteractionEnabled.observe(this) { enabled : Boolean ->  
			binding.btChoose.isEnabled = enabled
			announcementAdapter?.setUserInteractionState(enabled)
			highlightAdapter?.setUserInteractionState(enabled)
			promoteAdapter?.setUserInteractionState(enabled)
		}

		// The LiveData value is split into a display flag and a text. The dialog is shown only
		// when the flag is true and the text is not null, which is also what the non-null
		// assertion relies on. It is dismissed first, so new text replaces a dialog that is
		// already open.
		viewModel.isLoading.observe(this) { (display, text) -> 
			if (display && !Base.isNull(text)) {
				progressDialog.dismiss()
				progressDialog.setProgressStyle(true, true).show(text!!)
			}
			else {
				progressDialog.dismiss()
			}
		}

		// Blank messages are ignored. Pressing OK calls this activity's onBackPressed, which
		// passes the press on to the view model.
		viewModel.message.observe(this) { text ->
			if (!text.isNullOrBlank()) {
				messageDialog.dismiss()
				messageDialog.show(text, true, null, false, null, false, null) { buttonClicked ->
					when (buttonClicked) {
						AwesomeDialogButtonType.OK -> onBackPressed()
						else -> {}
					}
				}
			}
		}

		// The value is split into a colour and a text. Blank text hides the current snackbar
		// instead of showing a new one.
		viewModel.snackbarMessage.observe(this)
			{ (color, text) ->
				if (!text.isNullOrBlank()) {
					SnackBarMessage.show(
						binding.root, null, color, text, SnackBarMessage.DisplayDuration.CUSTOM_VERY_LONG,
						SnackBarMessage.TextSize.BIG)
				}
				else {
					SnackBarMessage.hide()
				}
			}

		// Handling events

		viewModel.activityToStart.observe(this) { activityDetails -> 
			startActivityWithExtras(this, activityDetails, false)
		}
		// Finishing happens only here, using the result data that the view model supplies.
		viewModel.finishRequested.observe(this) { resultData -> 
			finishWithResult(resultData)
		}
	}

	/**
	 * super is not called, so the back press never finishes the activity directly; finishing waits
	 * for finishRequested.
	 */
	override fun onBackPressed() {
		viewModel.onBackPressed()
	}

	/**
	 * The view model receives the result before the base class handles it.
	 */
	override fun onActivityResult(requestCode : Int, resultCode : Int, data : Intent?) {
		viewModel.onActivityResult(requestCode, resultCode, data)
		super.onActivityResult(requestCode, resultCode, data)
	}
	
	override fun onDestroy() {
		super.onDestroy()
		// After super.onDestroy, each RecyclerView is detached from its adapter and the adapter
		// reference is cleared.
		binding.announcementValidity.rvList.adapter = null
		announcementAdapter = null
		binding.highlight.rvList.adapter = null
		highlightAdapter = null
		binding.promote.rvList.adapter = null
		promoteAdapter = null
	}
}
