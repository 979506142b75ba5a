/*
 * Shows order charges as cards with a price and a working-days count, and lets the user keep at
 * most one of them selected. submitList copies a new list into the adapter, diffs it against the
 * old one and records which charge is advised. Each bind picks one of two colour palettes from the
 * charge type, fills in the texts and works out the selected flag from selectedPosition and
 * advisedPosition. The choose button toggles selection, clears the row selected before it and
 * tells the listener.
 */
package pl.pritalia.data.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.chargeList.ChargeListActivity
import pl.pritalia.data.constants.OrderChargeType
import pl.pritalia.data.model.OrderCharge
import pl.pritalia.databinding.PaymentPackageListItemBinding
import pl.pritalia.util.Base.Base

/**
 * Colours and strings come from the application context passed in here, while rows are inflated
 * from the parent's context.
 */
class ChargeRecyclerAdapter(private val applicationContext: Context) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	companion object {
		private const val TAG = "ChargeRecyclerAdapter"
	}

	/**
	 * Receives the newly selected charge, or null when the user deselects a row.
	 */
	private var itemClickListener: OnItemClickListener? = null
	/**
	 * Kept on attach so that setViewHolderSelectedState can look up the visible holder for a
	 * position.
	 */
	private var recycler: RecyclerView? = null
	/**
	 * Adapter position of the selected row, or null when no row is selected; bind and the button
	 * handler both read and write it.
	 */
	private var selectedPosition: Int? = null

	fun setOnItemClickListener(listener: OnItemClickListener) {
		this@ChargeRecyclerAdapter.itemClickListener = listener
	}

	override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
		super.onAttachedToRecyclerView(recyclerView)
		this@ChargeRecyclerAdapter.recycler = recyclerView
	}

	/**
	 * Resources are resolved lazily from the application context and reused by every bound row.
	 * Rows are inflated from the list's own context, whose theme the material card needs.
	 */

	private val normalTextSize by lazy {
		applicationContext.resources.getDimension(R.dimen.sp25)
	}

	private val strikeTextSize by lazy {
		applicationContext.resources.getDimension(R.dimen.sp20)
	}

	/**
	 * Index of the first advised charge from the last submitList, or NO_POSITION when none is
	 * advised; a bound row's position is a real index, so in that case no row auto-selects.
	 */
	private var advisedPosition = RecyclerView.NO_POSITION

	/**
	 * The adapter's own copy: submitList clears and refills it rather than keeping the caller's
	 * list.
	 */
	private val list = mutableListOf<OrderCharge>()

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val binding = PaymentPackageListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return ChargeViewHolder(binding)
	}

	private val plnText by lazy { applicationContext.getString(R.string.pln_currency_short_name) }
	private val daysText by lazy { applicationContext.getString(R.string.days) }

	private val buttonRippleColor by lazy { ColorStateList.valueOf(App.Companion.Defaults.Colors.colorAccentRipple) }
	private val buttonRippleColorAlt by lazy {
		ColorStateList.valueOf(
			App.Companion.Defaults.Colors.colorPrimaryHighlight
		)
	}

	/**
	 * These are state lists, so flipping isSelected in changeSelectedState changes the colours
	 * without tinting the views again.
	 */
	private val cardBackgroundColorSelector by lazy {
		AppCompatResources.getColorStateList(
			applicationContext,
			R.color.payment_provision_option_list_item_background_state_selector
		)
	}

	private val colorAccentTextColorSelector by lazy {
		AppCompatResources.getColorStateList(
			applicationContext,
			R.color.payment_provision_option_list_item_button_state_selector
		)
	}

	private val greyTextColorStateSelector by lazy {
		AppCompatResources.getColorStateList(
			applicationContext,
			R.color.payment_provision_option_list_item_grey_text_state_selector
		)
	}

	private val separatorColorStateSelector by lazy {
		AppCompatResources.getColorStateList(
			applicationContext,
			R.color.payment_provision_option_list_item_grey_text_state_selector
		)
	}

	private val buttonTextColorStateSelector by lazy {
		AppCompatResources.getColorStateList(
			applicationContext,
			R.color.payment_provision_option_list_item_button_text_state_selector
		)
	}


	/**
	 * The Alt set is used for every charge type outside the four promote and publish types.
	 */
	private val cardBackgroundColorSelectorAlt by lazy {
		AppCompatResources.getColorStateList(
			applicationContext,
			R.color.payment_provision_option_list_item_background_state_selector_alt
		)
	}

	private val colorAccentTextColorSelectorAlt by lazy {
		AppCompatResources.getColorStateList(
			applicationContext,
			R.color.payment_provision_option_list_item_button_state_selector_alt
		)
	}

	private val greyTextColorStateSelectorAlt by lazy {
		AppCompatResources.getColorStateList(
			applicationContext,
			R.color.payment_provision_option_list_item_grey_text_state_selector_alt
		)
	}

	private val separatorColorStateSelectorAlt by lazy {
		AppCompatResources.getColorStateList(
			applicationContext,
			R.color.payment_provision_option_list_item_grey_text_state_selector_alt
		)
	}

	private val buttonTextColorStateSelectorAlt by lazy {
		AppCompatResources.getColorStateList(
			applicationContext,
			R.color.payment_provision_option_list_item_button_text_state_selector_alt
		)
	}

	/**
	 * Inner class, so it can read and change the adapter's selection fields and use its lazy
	 * resources.
	 */
	inner class ChargeViewHolder(val binding: PaymentPackageListItemBinding) :
		RecyclerView.ViewHolder(binding.root) {

		fun bind(item: OrderCharge) {
			run {
				// Promote and publish charges, plain or extended, get the main palette; all other
				// types get the Alt palette.
				if (
					item.type == OrderChargeType.PRODUCT_OFFER_PROMOTE
					|| item.type == OrderChargeType.PRODUCT_OFFER_PROMOTE_EXTEND
					|| item.type == OrderChargeType.ANNOUNCEMENT_PUBLISH
					|| item.type == OrderChargeType.ANNOUNCEMENT_PUBLISH_EXTEND
				) {
					binding.mcvBankTransferDetailsContainer.backgroundTintList =
						cardBackgroundColorSelector
					binding.tvPrice.setTextColor(colorAccentTextColorSelector)
					binding.separator.backgroundTintList = separatorColorStateSelector
					binding.tvDays.setTextColor(greyTextColorStateSelector)
					binding.btChoose.setTextColor(buttonTextColorStateSelector)
					binding.btChoose.backgroundTintList = colorAccentTextColorSelector
					binding.btChoose.rippleColor = buttonRippleColor
				} else {
					binding.mcvBankTransferDetailsContainer.backgroundTintList =
						cardBackgroundColorSelectorAlt
					binding.tvPrice.setTextColor(colorAccentTextColorSelectorAlt)
					binding.separator.backgroundTintList = separatorColorStateSelectorAlt
					binding.tvDays.setTextColor(greyTextColorStateSelectorAlt)
					binding.btChoose.setTextColor(buttonTextColorStateSelectorAlt)
					binding.btChoose.backgroundTintList = colorAccentTextColorSelectorAlt
					binding.btChoose.rippleColor = buttonRippleColorAlt
				}

				binding.tvDays?.text = "${item.workingDays} $daysText"
				binding.tvPrice?.text = getPriceText(item)

				// A row is auto-selected only when it is the advised one and nothing is selected
				// yet. Every other bind keeps the flag only on the recorded selected row.
				val autoSelected =
					advisedPosition == absoluteAdapterPosition && selectedPosition == null
				// Example: with advisedPosition 2 and selectedPosition null, binding row 2 marks
				// it selected, stores 2 and notifies the listener; rows bound after that see
				// selectedPosition 2, so autoSelected stays false for them.
				item.selected = autoSelected || selectedPosition == absoluteAdapterPosition
				changeSelectedState(item.selected)

				if (autoSelected) {
					selectedPosition = absoluteAdapterPosition
					itemClickListener?.onSelected(item)
				}

				// Clicks on the card itself do nothing; selection goes through the button
				binding.mcvBankTransferDetailsContainer.run {
					setOnClickListener {
					}
				}

				binding.btChoose.run {
					setOnClickListener {
						// While interaction is switched off, taps on the button are ignored.
						if (!userInteractionEnabled) {
							return@setOnClickListener
						}

						// The flag is toggled first, and the steps below depend on its new value.
						item.toggleSelected()
						changeSelectedState(item.selected)

						// If this row became selected, the row selected before it is cleared in
						// the data and, when it is on screen, in its views.
						selectedPosition?.let { position ->
							if (item.selected) {
								setViewHolderSelectedState(position, false)
							}
						}
						// After a deselect no row is recorded, so the listener below gets null.
						selectedPosition = if (item.selected) absoluteAdapterPosition else null

						itemClickListener?.onSelected(
							if (item.selected) item else null
						)
					}
				}
			}
		}

		/**
		 * Sets the selected state on the card and each of its coloured children so that their
		 * state lists follow.
		 */
		fun changeSelectedState(selected: Boolean) {
			run {
				binding.mcvBankTransferDetailsContainer.isSelected = selected
				binding.separator.isSelected = selected
				binding.btChoose.isSelected = selected
				binding.tvPrice.isSelected = selected
				binding.tvDays.isSelected = selected
			}
		}
	}

	/**
	 * onCreateViewHolder only creates ChargeViewHolder, which is what lets this cast hold.
	 */
	override fun onBindViewHolder(
		viewHolder: RecyclerView.ViewHolder,
		position: Int
	) {
		list[position].let { raw ->
			val holder = viewHolder as ChargeViewHolder

			holder.bind(raw)
		}
	}

	override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
		super.onViewRecycled(viewHolder)
	}

	override fun getItemCount(): Int {
		return list.size
	}

	/**
	 * With a promotional price, the result has two lines: the promotional price, then the regular
	 * price struck through, all at the smaller size. Otherwise it is a single price at the normal
	 * size. A null price is formatted as 0.
	 */
	private fun getPriceText(item: OrderCharge): SpannableString {
		val priceText = if (item.hasPromotionalPrice) {
			val promotionalPriceText =
				"${
					Base.Math.getValueWithDecimalPlacesForDisplay(
						item.promotionalPricePLN ?: 0f,
						2,
						","
					)
				} $plnText"

			val fullText =
				promotionalPriceText + "\n" + "${
					Base.Math.getValueWithDecimalPlacesForDisplay(item.valuePLN ?: 0f, 2, ",")
				} $plnText"

			SpannableString(fullText).apply {
				setSpan(
					AbsoluteSizeSpan(strikeTextSize.toInt()),
					0,
					this.length,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
				)

				// The regular price on the second line is struck through
				setSpan(
					StrikethroughSpan(),
					promotionalPriceText.length,
					this.length,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
				)
			}
		} else {
			val text = "${
				Base.Math.getValueWithDecimalPlacesForDisplay(
					item.valuePLN ?: 0f,
					2,
					","
				)
			} $plnText"

			SpannableString(text).apply {
				setSpan(
					AbsoluteSizeSpan(normalTextSize.toInt()),
					0,
					this.length,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
				)
			}
		}

		return priceText
	}

	/**
	 * The advised index is taken from the new list before the diff, and a later bind reads it from
	 * there. selectedPosition is not reset here, so a selection carries over by position.
	 */
	@Synchronized
	fun submitList(freshList: MutableList<OrderCharge>) {
		advisedPosition = freshList.indexOfFirst { it.isAdvised }
		Log.d(ChargeListActivity.TAG, "advisedPosition -> ${advisedPosition}")

		// The callback holds this.list itself, not a copy, so the diff has to be computed before
		// the list is cleared below.
		val result = DiffUtil.calculateDiff(ChargeListDiffCallback(this.list, freshList), true)

		this.list.clear()
		this.list.addAll(freshList)

		result.dispatchUpdatesTo(this)
		// Rebinds every new row, including rows the diff saw as unchanged, so each row works out
		// its selection and advised state again.
		notifyItemRangeChanged(0, freshList.size)
	}

	/**
	 * Switched by setUserInteractionState and read by the button handler.
	 */
	private var userInteractionEnabled = true

	@Synchronized
	fun setUserInteractionState(enabled: Boolean) {
		this.userInteractionEnabled = enabled
	}

	/**
	 * Updates the charge's flag and, when the row is on screen, its views. Rows off screen get no
	 * view update here; their next bind works out the flag again from selectedPosition.
	 */
	@Synchronized
	fun setViewHolderSelectedState(position: Int, selected: Boolean) {
		try {
			list[position].selected = selected

			(recycler?.findViewHolderForAdapterPosition(position) as? ChargeViewHolder)?.apply {
				changeSelectedState(selected)
			}
		} catch (e: Exception) {

		}
	}

	interface OnItemClickListener {
		/**
		 * A null argument means that no charge is selected.
		 */
		fun onSelected(selectedItem: OrderCharge?)
	}



	/**
	 * Compares charges by id to match rows, then by their displayed and stored fields to decide
	 * whether a row changed.
	 */
	class ChargeListDiffCallback(
		private val oldList: MutableList<OrderCharge>,
		private val newList: MutableList<OrderCharge>
	) : DiffUtil.Callback() {

		override fun getOldListSize(): Int {
			return oldList.size
		}

		override fun getNewListSize(): Int {
			return newList.size
		}

		override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			val old = oldList[oldItemPosition]
			val new = newList[newItemPosition]
			return old.id == new.id
		}

		var first = true

		/**
		 * Contents match only when all the listed fields are equal; selected is among them, so a
		 * change in selection alone marks the row as changed.
		 */
		override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
			val old = oldList[oldPosition]
			val new = newList[newPosition]
			val outcome =
				old.selected == new.selected &&
				old.minValue == new.minValue &&
				old.value == new.value &&
				old.valuePLN == new.valuePLN &&
				old.promotionalPrice == new.promotionalPrice &&
				old.createdAtMillis == new.createdAtMillis &&
				old.updatedAtMillis == new.updatedAtMillis &&
				old.workingDays == new.workingDays &&
				old.inPercent == new.inPercent &&
				old.isAdvised == new.isAdvised &&
				old.isRequired == new.isRequired &&
				old.type == new.type &&
				old.name.equals(new.name)

			return outcome
		}

		override fun getChangePayload(oldPosition: Int, newPosition: Int): Any? {
			return super.getChangePayload(oldPosition, newPosition)
		}
	}
}
