/*
 * Binds a promoting option to one card row of a RecyclerView and wires its choose button to report
 * the row's position. bind sets the price and day-count text, marks the card selected or not, and
 * swaps the row's colors between highlight resources and the defaults captured when the holder was
 * built. setOnClickListener installs the click handler at once if the button is already attached
 * to a window, or waits for attachment if not, and adds listeners that clear or set the handler as
 * the button's attach state changes.
 */
package pl.pritalia.activity.offerPromoting

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.R
import pl.pritalia.databinding.PaymentPackageListItemBinding
import pl.pritalia.domain.model.product.PromotingOption

class PromotingOptionViewHolder(private val binding: PaymentPackageListItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The defaults are read at construction, before bind ever changes them. Because holders are
     * recycled, a non-highlighted item that reuses a holder last bound to a highlighted one needs
     * these values to restore the original styling.
     */
    private val defaultContainerTint = binding.mcvBankTransferDetailsContainer.backgroundTintList
    private val defaultPriceColors = binding.tvPrice.textColors
    private val defaultSeparatorTint = binding.separator.backgroundTintList
    private val defaultDaysColors = binding.tvDays.textColors
    private val defaultButtonTextColors = binding.btChoose.textColors
    private val defaultButtonTint = binding.btChoose.backgroundTintList
    private val defaultButtonRipple = binding.btChoose.rippleColor
    /**
     * Every call writes all seven colored properties in one branch or the other, so no color from
     * a previous item survives a rebind.
     */
    @SuppressLint("SetTextI18n")
    fun bind(
        item: PromotingOption,
        isSelected: Boolean,
    ) {
        binding.apply {
            // A price of exactly -1 shows the fixed text "0 zł" instead of the formatted price.
            tvPrice.text = if (item.price == -1) {
                "0 zł"
            } else {
                item.priceFormatted
            }
            // workingDays is passed twice: once to choose the plural form and once as the format
            // argument. For example, 5 picks the plural entry for 5 and puts 5 into the text.
            tvDays.text =
                tvDays.context.resources.getQuantityString(R.plurals.activity_offer_promote, item.workingDays, item.workingDays)

            // Set on every bind, so a recycled card never keeps the selected state of the item it
            // showed before.
            mcvBankTransferDetailsContainer.isSelected = isSelected

            // Several highlight colors are loaded through tvPrice's context rather than each
            // view's own context. The views share one binding.
            if (item.isHighlight) {
                this.mcvBankTransferDetailsContainer.backgroundTintList =
                    ContextCompat.getColorStateList(
                        mcvBankTransferDetailsContainer.context,
                        R.color.payment_provision_option_list_item_background_state_selector_alt,
                    )

                tvPrice.setTextColor(
                    ContextCompat.getColorStateList(
                        tvPrice.context,
                        R.color.payment_provision_option_list_item_button_state_selector_alt,
                    ),
                )

                separator.backgroundTintList =
                    ContextCompat.getColorStateList(
                        tvPrice.context,
                        R.color.payment_provision_option_list_item_grey_text_state_selector_alt,
                    )

                tvDays.setTextColor(
                    ContextCompat.getColorStateList(
                        tvPrice.context,
                        R.color.payment_provision_option_list_item_grey_text_state_selector_alt,
                    ),
                )

                btChoose.setTextColor(
                    ContextCompat.getColorStateList(
                        tvPrice.context,
                        R.color.payment_provision_option_list_item_button_text_state_selector_alt,
                    ),
                )

                btChoose.backgroundTintList =
                    ContextCompat.getColorStateList(
                        tvPrice.context,
                        R.color.payment_provision_option_list_item_button_state_selector_alt,
                    )

                btChoose.rippleColor =
                    ContextCompat.getColorStateList(
                        tvPrice.context,
                        R.color.colorPrimaryHighlight,
                    )
            } else {
                // This restores the values captured at construction, undoing any highlight a
                // recycled holder still carries.
                mcvBankTransferDetailsContainer.backgroundTintList = defaultContainerTint
                tvPrice.setTextColor(defaultPriceColors)
                separator.backgroundTintList = defaultSeparatorTint
                tvDays.setTextColor(defaultDaysColors)
                btChoose.setTextColor(defaultButtonTextColors)
                btChoose.backgroundTintList = defaultButtonTint
                btChoose.rippleColor = defaultButtonRipple
            }
        }
    }

    /**
     * The callback receives absoluteAdapterPosition at click time, not when the listener is set,
     * so it reflects the row's current position even after items move.
     */
    fun setOnClickListener(onClick: (Int) -> Unit) {
        this.binding.apply {
            if (ViewCompat.isAttachedToWindow(btChoose)) {
                btChoose.setOnClickListener {
                    onClick.invoke(absoluteAdapterPosition)
                }
            } else {
                // The listener removes itself after its first attach, so the handler is installed
                // only once for this call.
                @Suppress("LocalVariableName", "PropertyName")
                val _view = btChoose
                _view.addOnAttachStateChangeListener(
                    object : View.OnAttachStateChangeListener {
                        override fun onViewDetachedFromWindow(view: View) = Unit

                        override fun onViewAttachedToWindow(view: View) {
                            _view.removeOnAttachStateChangeListener(this)
                            btChoose.setOnClickListener {
                                onClick.invoke(absoluteAdapterPosition)
                            }
                        }
                    },
                )
            }
            // Clear the click listener once the button leaves the window
            if (!ViewCompat.isAttachedToWindow(btChoose)) {
                // If the button is still detached here, this clears the handler now. The real
                // handler is set only later, by the attach listener added above.
                btChoose.setOnClickListener(null)
            } else {
                @Suppress("LocalVariableName", "PropertyName")
                val _view = btChoose
                _view.addOnAttachStateChangeListener(
                    object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(view: View) = Unit

                        // This fires on the first detach after the call, drops the handler, and
                        // unregisters itself. Installing the handler again needs a new call to
                        // setOnClickListener.
                        override fun onViewDetachedFromWindow(view: View) {
                            _view.removeOnAttachStateChangeListener(this)
                            btChoose.setOnClickListener(null)
                        }
                    },
                )
            }
        }
    }
}
