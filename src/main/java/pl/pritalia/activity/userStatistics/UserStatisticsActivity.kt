/*
 * Shows a user's statistics screen. The activity binds its layout, builds a
 * UserStatisticsViewModel from the application and the launching intent, and registers that view
 * model as a lifecycle observer. Each LiveData of the view model then drives one part of the
 * screen: the title, four stats sections, toolbar enablement, the progress and message dialogs,
 * the snackbar, and requests to start another activity or to finish. Back presses go to the view
 * model instead of closing the screen, so the view model decides when to close, through
 * finishRequested.
 */
package pl.pritalia.activity.userStatistics

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseActivity
import pl.pritalia.databinding.ActivityUserStatisticsBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.awesomeDialog.AwesomeDialogButtonType
import pl.pritalia.util.view.SnackBarMessage

class UserStatisticsActivity : BaseActivity()
{
    companion object
    {
        val TAG: String = "UserStatisticsActivity"

    }

    private lateinit var binding: ActivityUserStatisticsBinding
    private lateinit var viewModel: UserStatisticsViewModel

    /**
     * Plural and singular labels for the account age. The stats observer picks dayText only when
     * the count is exactly one.
     */
    private val daysText by lazy { this.getString(R.string.days) }
    private val dayText by lazy { this.getString(R.string.day) }

    private val titleSaleText by lazy { this.getString(R.string.user_profile_statistics_section_sale) }
    private val titleBoughtText by lazy { this.getString(R.string.user_profile_statistics_section_bought) }
    private val titleAnnouncementsCountText by lazy { this.getString(R.string.user_profile_statistics_section_announcements_created_count) }
    private val titleHowLongAreYouWithUsText by lazy { this.getString(R.string.user_profile_statistics_section_how_long_are_you_with_us) }

    private val itemTitleSoldProductOffersRevenueText by lazy { this.getString(R.string.user_profile_statistics_section_sale_soldProductOffersRevenue) }
    private val itemTitleSoldProductOffersCountText by lazy { this.getString(R.string.user_profile_statistics_section_sale_soldProductOffersCount) }
    private val itemTitleBoughtProductOffersCostText by lazy { this.getString(R.string.user_profile_statistics_section_bought_boughtProductOffersCost) }
    private val itemTitleBoughtProductOffersCountText by lazy { this.getString(R.string.user_profile_statistics_section_bought_boughtProductOffersCount) }
    private val itemTitleAllAnnouncementsCountText by lazy { this.getString(R.string.user_profile_statistics_section_announcements_created_count_allAnnouncementsCount) }

    /**
     * Icons are loaded through the application context rather than the activity. Because of lazy,
     * each drawable is loaded at most once per activity instance and then reused on every stats
     * update. ContextCompat.getDrawable has a nullable result, and a null here simply clears the
     * image it is set on.
     */
    private val iconAccountBox by lazy { ContextCompat.getDrawable(App.applicationContext(), R.drawable.ic_user_profile_statistics_account_box) }
    private val iconLikeCircular by lazy { ContextCompat.getDrawable(App.applicationContext(), R.drawable.ic_user_profile_statistics_thumb_up_outline) }
    private val iconHeart by lazy { ContextCompat.getDrawable(App.applicationContext(), R.drawable.ic_user_profile_statistics_heart_multiple) }
    private val iconNumeric9Plus by lazy { ContextCompat.getDrawable(App.applicationContext(), R.drawable.ic_user_profile_statistics_numeric_9_plus_circle) }
    private val iconBasketPlus by lazy { ContextCompat.getDrawable(App.applicationContext(), R.drawable.ic_user_profile_statistics_basket_plus_outline) }
    private val iconSigma by lazy { ContextCompat.getDrawable(App.applicationContext(), R.drawable.ic_user_profile_statistics_sigma) }
    private val iconCashPLus by lazy { ContextCompat.getDrawable(App.applicationContext(), R.drawable.ic_user_profile_statistics_cash_plus) }
    private val iconShoppingBag by lazy { ContextCompat.getDrawable(App.applicationContext(), R.drawable.ic_shopping_bag_filled) }
    private val iconSwapHorizontal by lazy { ContextCompat.getDrawable(App.applicationContext(), R.drawable.ic_user_profile_statistics_swap_horizontal) }
    private val iconFormatListBulleted by lazy { ContextCompat.getDrawable(App.applicationContext(), R.drawable.ic_user_profile_statistics_format_list_bulleted) }
    private val iconMessage by lazy { ContextCompat.getDrawable(App.applicationContext(), R.drawable.ic_user_profile_statistics_email_outline) }
    private val iconTag by lazy { ContextCompat.getDrawable(App.applicationContext(), R.drawable.ic_user_profile_statistics_tag) }
    private val iconTagMultiple by lazy { ContextCompat.getDrawable(App.applicationContext(), R.drawable.ic_user_profile_statistics_tag_multiple_outline) }

    /**
     * Currency label appended after each formatted amount in the sale and bought sections.
     */
    private val plnText by lazy { App.applicationContext().getString(R.string.pln_currency_short_name) }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // The binding must be assigned before any observer below runs, because every observer
        // writes into it.
        this.binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_user_statistics
        )

        val application = App.applicationContext() as App
        val intent = this.intent
        val viewModelFactory = UserStatisticsViewModelFactory(application, intent)
        // A factory is needed because the view model is built from the application and the intent.
        // ViewModelProvider returns the instance kept in this activity's store, so the view model
        // outlives configuration changes.
        this.viewModel = ViewModelProvider(this, viewModelFactory) [UserStatisticsViewModel::class.java]
        // Lets the view model receive this activity's lifecycle events. addObserver requires the
        // view model to be a LifecycleObserver.
        this.lifecycle.addObserver(this.viewModel)

        // toolbar
        this.binding.toolbar.toolbarBack.setOnClickListener {
            this.viewModel.onBackPressed()
        }

        this.viewModel.title.observe(this) {
            this.binding.toolbar.toolbarTitle.text = it
        }

        // Stats
        this.viewModel.stats?.observe(this) {

            // Computed once and applied to all four sections at the end. A null value hides every
            // section and leaves the old texts in place.
            val visibility = if (it != null) View.VISIBLE else View.GONE

            if (it != null)
            {
                this.binding.sectionSale.tvTitle.text = this.titleSaleText
                this.binding.sectionSale.ivIcon.setImageDrawable(this.iconTag)

                this.binding.sectionSale.item1.ivIconContent.setImageDrawable(this.iconCashPLus)
                this.binding.sectionSale.item1.tvContentTitle.text = this.itemTitleSoldProductOffersRevenueText
                // A null revenue is shown as zero. The amount is passed to
                // Base.Math.getValueWithDecimalPlacesForDisplay with 2 and a comma, and then
                // followed by a space and plnText.
                this.binding.sectionSale.item1.tvContentCount.text =
                    "${Base.Math.getValueWithDecimalPlacesForDisplay(it.soldProductOffersRevenuePLN ?: 0F, 2, ",")} $plnText"
                this.binding.sectionSale.item2.tvContentTitle.text = this.itemTitleSoldProductOffersCountText
                this.binding.sectionSale.item2.ivIconContent.setImageDrawable(this.iconSigma)
                this.binding.sectionSale.item2.tvContentCount.text = it.soldProductOffersCount.toString()

                this.binding.sectionBought.tvTitle.text = this.titleBoughtText
                this.binding.sectionBought.ivIcon.setImageDrawable(this.iconShoppingBag)

                this.binding.sectionBought.item1.ivIconContent.setImageDrawable(this.iconCashPLus)
                this.binding.sectionBought.item1.tvContentTitle.text = this.itemTitleBoughtProductOffersCostText
                this.binding.sectionBought.item1.tvContentCount.text =
                    "${Base.Math.getValueWithDecimalPlacesForDisplay(it.boughtProductOffersCostPLN ?: 0F, 2, ",")} $plnText"
                this.binding.sectionBought.item2.tvContentTitle.text = this.itemTitleBoughtProductOffersCountText
                this.binding.sectionBought.item2.ivIconContent.setImageDrawable(this.iconSigma)
                this.binding.sectionBought.item2.tvContentCount.text = it.boughtProductOffersCount.toString()

                this.binding.sectionAnnouncements.tvTitle.text = this.titleAnnouncementsCountText
                this.binding.sectionAnnouncements.ivIcon.setImageDrawable(this.iconFormatListBulleted)

                this.binding.sectionAnnouncements.item1.ivIconContent.setImageDrawable(this.iconSigma)
                this.binding.sectionAnnouncements.item1.tvContentTitle.text = this.itemTitleAllAnnouncementsCountText
                this.binding.sectionAnnouncements.item1.tvContentCount.text = it.allAnnouncementsCount.toString()
                // The announcements section uses only its first item, so the second row is hidden.
                this.binding.sectionAnnouncements.item2.root.visibility = View.GONE

                this.binding.sectionHowLongAreYouWithUs.tvTitle.text = this.titleHowLongAreYouWithUsText
                this.binding.sectionHowLongAreYouWithUs.ivIcon.setImageDrawable(this.iconHeart)
                // This section uses item1 as a single centered line of text, so its count view and
                // icon are hidden.
                this.binding.sectionHowLongAreYouWithUs.item1.tvContentCount.visibility = View.GONE
                this.binding.sectionHowLongAreYouWithUs.item1.ivIconContent.visibility = View.GONE
                this.binding.sectionHowLongAreYouWithUs.item1.tvContentTitle.gravity = Gravity.CENTER
                // The local daysText shadows the property, so the branches read the property
                // through this. Only a count of exactly 1 picks dayText. For example, 1 gives "1 "
                // plus dayText, while 0, 5 or a negative value fall to daysText.
                val daysText = when
                {
                    it.accountDaysCount == 0 -> this.daysText
                    it.accountDaysCount == 1 -> this.dayText
                    it.accountDaysCount > 1 -> this.daysText
                    else -> this.daysText
                }
                this.binding.sectionHowLongAreYouWithUs.item1.tvContentTitle.text = "${it.accountDaysCount} $daysText"
                this.binding.sectionHowLongAreYouWithUs.item2.root.visibility = View.GONE
            }

            this.binding.sectionSale.root.visibility = visibility
            this.binding.sectionBought.root.visibility = visibility
            this.binding.sectionAnnouncements.root.visibility = visibility
            this.binding.sectionHowLongAreYouWithUs.root.visibility = visibility
        }

        // View interaction
        this.viewModel.isUserInteractionEnabled.observe(this) {
            // Only the toolbar button is disabled; the system back button still reaches
            // onBackPressed below.
            this.binding.toolbar.toolbarBack.isEnabled = it
        }

        // Loading dialog
        this.viewModel.isLoading.observe(this) {

            // The pair holds a show flag and the dialog text. The dialog is shown only when the
            // flag is true and the text is not null according to Base.isNull; every other value
            // dismisses it.
            if (it.first && !Base.isNull(it.second))
            {
                // Dismissing first means a repeated loading value replaces the shown dialog
                // instead of stacking a second one.
                this.progressDialog.dismiss()

                this.progressDialog
                    .setProgressStyle(true, true)
                    .show(it.second!!)
            }
            else
                this.progressDialog.dismiss()
        }

        // Message dialog
        this.viewModel.message.observe(this) {

            // Null or blank messages are ignored and leave any open dialog as it is. They do not
            // dismiss it.
            if (!it.isNullOrBlank())
            {
                // A new message first closes the one already shown.
                this.messageDialog.dismiss()

                this.messageDialog
                    .show(it, true, null, false, null, false, null) {
                            buttonType ->
                        when (buttonType)
                        {
                            // OK calls the activity's overridden onBackPressed, so the view model
                            // also handles closing after a message. Other buttons do nothing.
                            AwesomeDialogButtonType.OK -> onBackPressed()
                            else -> {}
                        }
                    }
            }
        }

        // Snackbar
        this.viewModel.snackbarMessage.observe(this) {
            // A null or blank text hides any visible snackbar; the first value is its type.
            if (it.second.isNullOrBlank())
                SnackBarMessage.hide()
            else
            {
                SnackBarMessage.show(
                    root = this.binding.root,
                    anchorView = null,
                    type = it.first,
                    message = it.second!!,
                    duration = SnackBarMessage.DisplayDuration.CUSTOM_LONG,
                    textSize = SnackBarMessage.TextSize.BIG
                )
            }
        }

        this.viewModel.activityToStart.observe(this) {
            // Each emitted value is handed to the BaseActivity helper that starts another activity
            // with extras.
            this.startActivityWithExtras(this, it, false)
        }

        this.viewModel.finishRequested.observe(this) {
            // The emitted value is passed to finishWithResult, which ends the screen with that
            // result.
            this.finishWithResult(it)
        }
    }

    /**
     * super is not called, so a back press does not finish the activity here. The screen closes
     * when the view model emits finishRequested.
     */
    override fun onBackPressed()
    {
        this.viewModel.onBackPressed()
    }

    override fun onDestroy()
    {
        super.onDestroy()
    }
}
