/*
 * Shows product template attributes as expandable filter rows in a RecyclerView and keeps their
 * model objects in step with the user's choices. Each bind rebuilds the row's checkboxes or radio
 * buttons from the attribute's values. Checking a value or opening a row changes flags on those
 * same model objects and reports the change to the listeners, together with the whole backing
 * list. The synchronized setters only change adapter flags, which are read at the next bind or
 * when a click arrives. The exceptions are setOpened and setError, which also update any row whose
 * view holder is currently attached.
 */
package pl.pritalia.data.adapter

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.radiobutton.MaterialRadioButton

import java.util.Locale

import org.apache.commons.lang3.StringUtils

import pl.pritalia.App
import pl.pritalia.App.Companion.Defaults
import pl.pritalia.R
import pl.pritalia.data.constants.ProductTemplateAttributeType
import pl.pritalia.data.model.ProductTemplateAttribute
import pl.pritalia.data.model.ProductTemplateAttributeValue
import pl.pritalia.databinding.SearchFilterContainerItemBinding
import pl.pritalia.util.view.UncheckableRadioButton

/**
 * activityContext is used to inflate rows and load drawables and fonts, and it is the context of
 * every widget built here.
 */
class ProductAttributeRecyclerAdapter constructor(private val activityContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        val TAG: String = "ProductAttributeRecyclerAdapterTAG"
    }

    /**
     * Both listeners are nullable, so events raised before a listener is set are dropped.
     */
    private var itemClickListener: OnItemClickListener? = null
    private var itemOpenedClickListener: OnItemOpenedClickListener? = null
    /**
     * When true, each bind writes opened = true into the model, so rows stay open in the model
     * even after this flag is cleared.
     */
    private var openAll: Boolean = false
    /**
     * Set on attach and used to find attached view holders; while it is null, setOpened and
     * setError update only the stored state.
     */
    private var recycler: RecyclerView? = null
    /**
     * addAll in submitList stores the caller's attribute objects, not copies, so toggles made here
     * change the caller's objects, and onList hands this list back out.
     */
    private val list: MutableList<ProductTemplateAttribute> = mutableListOf()
    /**
     * Indexed by adapter position; any position past its end is bound as having no error.
     */
    private val errorStates: MutableList<Boolean> = mutableListOf()
    private val inflater: LayoutInflater by lazy {
        LayoutInflater.from(activityContext)
    }
    /**
     * Read inside the listeners when an event fires; when false, the widget still changes its own
     * checked state, and only the model update and callbacks are skipped.
     */
    private var userInteractionEnabled: Boolean = true
    /**
     * Read at bind for the title's icon and enabled state, and again on every row click.
     */
    private var allowOpen: Boolean = true
    /**
     * Read only when widgets are created, so a change shows up on rows bound afterwards.
     */
    private var enableItems: Boolean = true
    /**
     * The safe cast gives null if the resource is not a state list, and the title then shows no
     * arrow.
     */
    private val iconOpenStateIndicator: StateListDrawable? by lazy {
        ContextCompat.getDrawable(activityContext, R.drawable.down_up_icon_state_selector) as? StateListDrawable
    }

    private val iconError: Drawable? by lazy {
        ContextCompat.getDrawable(activityContext, R.drawable.ic_baseline_error)
    }

    /**
     * getDimension returns pixels, which is why the text size unit below is COMPLEX_UNIT_PX.
     */
    private val textSize: Float by lazy {
        activityContext.resources.getDimension(R.dimen.sp12)
    }
    private val textSizeUnit: Int by lazy {
        TypedValue.COMPLEX_UNIT_PX
    }
    private val textAppearanceStyle: Int by lazy {
        R.style.TextAppearance_AppCompat_Caption
    }
    private val textGravity: Int by lazy {
        Gravity.CENTER_VERTICAL or Gravity.END
    }
    private val quicksandFont: Typeface? by lazy {
        ResourcesCompat.getFont(activityContext, R.font.quicksand)
    }
    private val linearLayoutParams: ViewGroup.LayoutParams by lazy {
        ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }
    /**
     * An RTL layout puts each compound button's box at the end of the row, while the LTR text
     * direction keeps the label reading left to right.
     */
    private val layoutDirection: Int by lazy {
        View.LAYOUT_DIRECTION_RTL
    }
    private val textDirection: Int by lazy {
        View.TEXT_DIRECTION_LTR
    }

    private val itemWithoutChildrenHeight: Int by lazy {
        App.applicationContext().resources.getDimension(R.dimen.dp100).toInt()
    }
    private val radioButtonHeight: Int by lazy {
        App.applicationContext().resources.getDimension(R.dimen.dp55).toInt()
    }
    private val checkBoxButtonHeight: Int by lazy {
        App.applicationContext().resources.getDimension(R.dimen.dp55).toInt()
    }

    interface OnItemClickListener {
        /**
         * Called once per checkbox or radio change, after the value's selected flag has been
         * flipped.
         */
        fun onClick(
            position: Int,
            templateAttribute: ProductTemplateAttribute,
            attributeValue: ProductTemplateAttributeValue,
            checked: Boolean
        )

        /**
         * Has an empty default body, so implementers may ignore the whole-list callback.
         */
        fun onList(list: MutableList<ProductTemplateAttribute>) {}
    }

    interface OnItemOpenedClickListener {
        /**
         * Fired only by a user's row click, not by setOpened or openAll.
         */
        fun onOpened(position: Int, opened: Boolean)
    }

    fun setOnItemOpenedClickListener(listener: OnItemOpenedClickListener) {
        this.itemOpenedClickListener = listener
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recycler = recyclerView
    }

    /**
     * Every row uses the same layout and holder, whatever the viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<SearchFilterContainerItemBinding>(
            inflater,
            R.layout.search_filter_container_item,
            parent,
            false
        )
        return SearchFilterViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as SearchFilterViewHolder).bind(item = this.list[position])
        // A position that has no entry in errorStates falls back to false.
        viewHolder.setError(errorStates.getOrElse(position) { false })
    }

    override fun getItemCount(): Int = this.list.size

    /**
     * Inner so that it can read the adapter's flags, listeners and list.
     */
    inner class SearchFilterViewHolder(val binding: SearchFilterContainerItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ProductTemplateAttribute) {

            // Every bind opens the item when openAll is set; otherwise the item keeps the opened
            // state toggled before.
            item.apply { opened = opened || openAll }

            changeState(opened = item.opened || openAll)

            // The name is lowercased with the default locale, trimmed, and its first letter
            // capitalized, so " RED COLOR " becomes "Red color"; a null name gives null from
            // capitalize, which becomes an empty title.
            binding.tvTitle.text = "${StringUtils.capitalize(item.name?.lowercase(Locale.getDefault())?.trim()) ?: ""}"

            binding.tvTitle.isEnabled = allowOpen
            // The arrow icon and a clickable-looking title appear only while opening is allowed.
            binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, if (allowOpen) iconOpenStateIndicator else null, null)

            // A recycled holder still holds the previous item's widgets, so they are cleared
            // before the new ones are added.
            binding.llContainer.removeAllViews()

            // Any exception while building the widgets is caught and ignored, leaving whatever
            // widgets were added before it.
            try {
                Log.d("SearchFilterRecycler", "item.values == ${item.values.size}")


                if (item.type == ProductTemplateAttributeType.CHECKBOX) {
                    // One checkbox per value, given the value's viewId so that the listener can
                    // find its value again.
                    item.values.forEach { attributeValue ->
                        val checkboxItem = getCheckbox(
                            id = attributeValue.viewId,
                            tag = attributeValue.name ?: "",
                            text = attributeValue.name ?: "",
                            selected = attributeValue.selected
                        )
                        // The listener is attached after isChecked was set from the model, so
                        // creating the checkbox fires no callback.
                        checkboxItem.setOnCheckedChangeListener { buttonViewCheckBox, isChecked ->

                            if (!userInteractionEnabled) {
                                return@setOnCheckedChangeListener
                            }

                            Log.d(
                                "SearchFilterRecycler",
                                "buttonViewCheckBox.id == ${buttonViewCheckBox.id} / viewId -> ${attributeValue.viewId} / text -> ${buttonViewCheckBox.text} / isChecked -> $isChecked"
                            )

                            // This flips the model flag instead of setting it to isChecked, so the
                            // two match because bind started the widget from the same flag.
                            item.values.find { it.viewId == checkboxItem.id }?.toggleSelected()

                            Log.d(TAG, "[productCreateTAG] attributeValue -> ${attributeValue}")
                            // attributeValue is the loop's own object, the same one just flipped
                            // when viewIds are unique.
                            itemClickListener?.onClick(
                                position = this.absoluteAdapterPosition,
                                templateAttribute = item,
                                attributeValue = attributeValue,
                                checked = isChecked
                            )
                            itemClickListener?.onList(list)
                        }
                        binding.llContainer.addView(checkboxItem)
                    }
                } else if (item.type == ProductTemplateAttributeType.RADIO || item.type == ProductTemplateAttributeType.SELECT) {
                    // A new RadioGroup is built on every bind and given the attribute's viewId.
                    val radioGroup = getRadioGroup()
                    radioGroup.id = item.viewId
                    radioGroup.removeAllViews()
                    binding.llContainer.addView(radioGroup)
                    // Buttons are added in the same order as the values, so a child's index equals
                    // its index in item.values; the checked-change handler relies on this.
                    item.values.forEach { radioItem ->
                        radioGroup.addView(
                            getRadioButton(
                                id = radioItem.viewId,
                                tag = radioItem.name ?: "",
                                text = radioItem.name ?: "",
                                selected = radioItem.selected
                            )
                        )
                    }
                    // Attached after the initially checked button was added, so bind itself
                    // triggers no callback.
                    radioGroup.setOnCheckedChangeListener { _, checkedId ->

                        if (!userInteractionEnabled || checkedId <= -1) {
                            return@setOnCheckedChangeListener
                        }

                        (radioGroup.findViewById<View>(checkedId) as? UncheckableRadioButton)?.apply {

                            // The child index, through the order kept above, picks the matching
                            // value; a group and its value list that differ in size would make
                            // this throw.
                            val position = radioGroup.indexOfChild(this)
                            val attributeValue = item.values[position]

                            Log.d(
                                "SearchFilterRecycler",
                                "radioView.id == $id / isChecked == $isChecked / name == $text / (radioGroup.checkedRadioButtonId == radioItem.id) == ${radioGroup.checkedRadioButtonId == id}"
                            )

                            // Flips the chosen value, then deselects the attribute's other
                            // selected values, so at most one stays selected, and then reports the
                            // change.
                            val toggleCheckedResults = {
                                item.values.find { it.viewId == id }?.toggleSelected()
                                clearOtherSelectedRadioButtons(leaveRadioGroupItemPosition = position, item = item)
                                itemClickListener?.onClick(
                                    position = this@SearchFilterViewHolder.absoluteAdapterPosition,
                                    templateAttribute = item,
                                    attributeValue = attributeValue,
                                    checked = isChecked
                                )
                                itemClickListener?.onList(list)
                            }

                            toggleCheckedResults.invoke()
                        }
                    }
                }
            } catch (e: Exception) {
            }

            // A row click toggles the opened flag in the model and shows or hides the values in
            // place, without a rebind.
            binding.llMain.setOnClickListener {
                if (!userInteractionEnabled || !allowOpen) {
                    return@setOnClickListener
                }
                item.toggleOpened()
                changeState(opened = item.opened)

                // The position is read when the click arrives, not when the row was bound.
                this@ProductAttributeRecyclerAdapter.itemOpenedClickListener?.onOpened(position = this.absoluteAdapterPosition, opened = item.opened)
                this@ProductAttributeRecyclerAdapter.itemClickListener?.onList(list)
            }
            // Stores the position the row had at this bind; it is not updated if rows move without
            // a rebind.
            itemView.tag = this.absoluteAdapterPosition

            TransitionManager.beginDelayedTransition(binding.llMain, ChangeBounds())

            // Applies pending binding changes at once, so the row is measured with its final
            // content.
            binding.executePendingBindings()

        }

        /**
         * The title's selected state picks the up or down arrow from the state-list icon, and the
         * grey line is shown or hidden together with the container.
         */
        fun changeState(opened: Boolean) {
            binding.tvTitle.isSelected = opened
            binding.llContainer.visibility = if (opened) View.VISIBLE else View.GONE
            binding.llGreyLine.visibility = binding.llContainer.visibility
        }

        fun setError(error: Boolean) {
            binding.ivIconError.visibility = if (error) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Builds a checkbox styled from the shared lazy values; isChecked is set here, before bind
     * attaches any listener.
     */
    private fun getCheckbox(
        id: Int,
        tag: String,
        text: String,
        selected: Boolean
    ): MaterialCheckBox {
        return MaterialCheckBox(activityContext).apply {
            this.id = id
            this.tag = tag
            setTextAppearance(textAppearanceStyle)
            typeface = quicksandFont
            setTextColor(Defaults.Colors.text)
            setTextSize(textSizeUnit, this@ProductAttributeRecyclerAdapter.textSize)
            this.text = text.trim()
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            isUseMaterialThemeColors = true
            gravity = textGravity
            isAllCaps = false
            layoutParams = linearLayoutParams
            visibility = View.VISIBLE
            isChecked = selected
            layoutDirection = this@ProductAttributeRecyclerAdapter.layoutDirection
            textDirection = this@ProductAttributeRecyclerAdapter.textDirection
            isEnabled = enableItems
        }
    }

    /**
     * Builds an UncheckableRadioButton and returns it as a MaterialRadioButton, which compiles
     * only because it is a subtype.
     */
    private fun getRadioButton(
        id: Int,
        tag: String,
        text: String,
        selected: Boolean
    ): MaterialRadioButton {
        return UncheckableRadioButton(activityContext).apply {
            setTextAppearance(textAppearanceStyle)
            typeface = quicksandFont
            setTextColor(Defaults.Colors.text)
            setTextSize(textSizeUnit, this@ProductAttributeRecyclerAdapter.textSize)
            gravity = textGravity
            isAllCaps = false
            this.text = text.trim()
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            this.tag = tag
            this.id = id
            layoutParams = linearLayoutParams
            visibility = View.VISIBLE
            isChecked = selected
            layoutDirection = this@ProductAttributeRecyclerAdapter.layoutDirection
            textDirection = this@ProductAttributeRecyclerAdapter.textDirection
            isEnabled = enableItems
            isUseMaterialThemeColors = true
        }
    }

    /**
     * The group starts with nothing checked; its children and listener are added in bind.
     */
    private fun getRadioGroup(): RadioGroup {
        return RadioGroup(activityContext).apply {
            clearCheck()
            layoutParams = linearLayoutParams
            visibility = View.VISIBLE
            isEnabled = enableItems
        }
    }

    private fun scrollToBottom() {
        this.recycler?.smoothScrollToPosition(if (itemCount > 0) itemCount - 1 else 0)
    }

    @Synchronized
    fun submitList(freshList: MutableList<ProductTemplateAttribute>) {
        // Replaces the contents and rebinds every row; the row's opened flags come from the models
        // passed in.
        this.list.clear()
        this.list.addAll(freshList)
        notifyDataSetChanged()
    }

    @Synchronized
    fun setUserInteractionState(enabled: Boolean) {
        // None of these setters notifies the adapter, so bound rows show the new flag only after a
        // rebind or on their next event.
        userInteractionEnabled = enabled
    }


    @Synchronized
    fun setAllowOpen(allow: Boolean) {
        allowOpen = allow
    }

    @Synchronized
    fun setAllOpened(opened: Boolean) {
        this.openAll = opened
    }

    @Synchronized
    fun setOpened(position: Int, opened: Boolean) {
        try {
            // Sets the model flag, which later binds keep; an out-of-range position throws, is
            // caught, and is ignored.
            this.list[position].apply { opened.also { this.opened = it } }
            (this.recycler?.findViewHolderForAdapterPosition(position) as? SearchFilterViewHolder)?.apply {
                // Only an attached row is updated now; other rows pick up the flag when they are
                // bound.
                this.changeState(opened)
            }
        } catch (e: Exception) {
        }
    }

    @Synchronized
    fun setItemsEnabled(enabled: Boolean) {
        this.enableItems = enabled
    }

    @Synchronized
    fun setError(positionsList: MutableList<Boolean>) {
        // Entry i is applied to the row at adapter position i, and rows without an attached view
        // get their state on the next bind.
        errorStates.clear()
        // Kept so that rows bound later, such as those scrolled into view, get their error state.
        errorStates.addAll(positionsList)
        positionsList.forEachIndexed { i, errorState ->
            try {
                (this.recycler?.findViewHolderForAdapterPosition(i) as? SearchFilterViewHolder)?.apply {
                    this.setError(errorState)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * For every row whose attribute has the same id as item, deselects each selected value except
     * the one at the given index. For example, with values [A, B, C] and B selected, picking C
     * (index 2) leaves only C selected. Rows that share that id are all cleared at the same index.
     */
    private fun clearOtherSelectedRadioButtons(leaveRadioGroupItemPosition: Int, item: ProductTemplateAttribute) {
        if (this.list.isEmpty()) {
            return
        }

        Log.d("clearOtherSelectedRadioButtons", "leaveRadioGroupItemPosition -> $leaveRadioGroupItemPosition")

        this.list.forEachIndexed { parentPosition, parentTemplateAttribute ->
            if (
                item.id == parentTemplateAttribute.id
            ) {
                this.list[parentPosition].values.forEachIndexed { i, attributeValue ->
                    if (
                        (this.list[parentPosition].type == ProductTemplateAttributeType.RADIO || this.list[parentPosition].type == ProductTemplateAttributeType.SELECT) &&
                        this.list[parentPosition].values[i].selected &&
                        i != leaveRadioGroupItemPosition
                    ) {
                        this.list[parentPosition].values[i].apply { selected = false }
                        // log the text of the radio button that was unselected
                        val radioButton = (((this.recycler?.findViewHolderForAdapterPosition(parentPosition)) as? SearchFilterViewHolder)?.binding?.llContainer?.get(0) as? RadioGroup)
                            ?.get(i) as? UncheckableRadioButton
                        Log.d(
                            "clearOtherSelectedRadioButtons",
                            "unselect -> ${radioButton?.text}"
                        )
                    }
                }
            }
        }
    }
}
