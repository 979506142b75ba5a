/*
 * Serves as the common ViewModel base for the app's screens. It keeps UI state in private
 * MutableLiveData fields, exposes each one through a read-only LiveData getter, and changes it
 * through setters whose async flag picks postValue for background threads or setValue on the main
 * thread. Screens are opened indirectly: the start* methods pack extras into a Bundle and publish
 * a (class, bundle, requestCode) triple for the observing screen to act on. Banner ad work runs in
 * viewModelScope jobs kept in fields, so a request is dropped while one is running, and the
 * details-screen fetch waits for the click and list jobs to finish. Country names for dropdowns
 * are computed during construction, and onCleared cancels the tracked jobs and the pending image
 * target.
 */
package pl.pritalia.activity.base

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.annotation.Keep
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.norvilin.eagle.util.SecurePreferences.SecurePreferences
import com.norvilin.library.flog.constants.EventType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.squareup.picasso.Target
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.apache.commons.lang3.LocaleUtils
import pl.pritalia.App
import pl.pritalia.BuildConfig
import pl.pritalia.R
import pl.pritalia.activity.announcement.create.AnnouncementCreateUpdateActivity
import pl.pritalia.activity.announcement.details.AnnouncementDetailsActivity
import pl.pritalia.activity.announcement.owner.AnnouncementDetailsOwnerActivity
import pl.pritalia.activity.chargeList.ChargeListActivity
import pl.pritalia.activity.conversationMessageList.ConversationMessageListActivity
import pl.pritalia.activity.fullscreenImageListDisplay.FullScreenImageListActivity
import pl.pritalia.activity.imageDisplay.FullScreenImageActivity
import pl.pritalia.activity.payment.bankTransferDetails.PaymentBankTransferDetailsActivity
import pl.pritalia.activity.payment.resultInformation.PaymentResultInformationActivity
import pl.pritalia.activity.payment.summary.PaymentSummaryActivity
import pl.pritalia.activity.priceProposal.PriceProposalActivity
import pl.pritalia.activity.productOffer.create.ProductOfferCreateUpdateActivity
import pl.pritalia.activity.productOffer.details.ProductOfferDetailsActivity
import pl.pritalia.activity.productOffer.owner.ProductOfferDetailsOwnerActivity
import pl.pritalia.activity.rating.RatingActivity
import pl.pritalia.activity.staticPage.StaticPageActivity
import pl.pritalia.activity.systemRequest.SystemRequestActivity
import pl.pritalia.activity.userStatistics.UserStatisticsActivity
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.Gender
import pl.pritalia.data.constants.ListType
import pl.pritalia.data.constants.PaymentFlowState
import pl.pritalia.data.constants.StaticPageType
import pl.pritalia.data.model.AdMobBannerAdItem
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.ConversationItem
import pl.pritalia.data.model.DialogMessage
import pl.pritalia.data.model.PlatformBannerAd
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.data.model.SaleOrder
import pl.pritalia.data.model.SaleTransaction
import pl.pritalia.data.repository.AccountRepository
import pl.pritalia.data.repository.AnnouncementRepository
import pl.pritalia.data.repository.BannerAdsRepository
import pl.pritalia.data.repository.ProductOfferRepository
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.IntentUtil
import pl.pritalia.util.InternetConnectionListener
import pl.pritalia.util.InternetConnectionState
import pl.pritalia.util.Picasso.PicassoLoader
import pl.pritalia.util.api.ApiResult
import pl.pritalia.util.api.ApiService
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair
import pl.pritalia.util.view.SnackBarMessage

/**
 * Declared open so screen-specific ViewModels can extend it. It is also a LifecycleObserver, so
 * the annotated lifecycle hooks at the end run only after an owner registers this instance with
 * its Lifecycle.
 */
@Keep
open class BaseViewModel(application: Application, data: Intent? = null) : AndroidViewModel(application), LifecycleObserver {

    companion object {
        const val TAG = "BaseViewModel"
        const val PAYMENT_FLOW_TAG = "PaymentFlowTAG"
    }

    /**
     * Whoever starts a single-image load should store its target here. onCleared can then ask the
     * loader to cancel it and drop the reference.
     */
    protected var picassoSingleImageTarget: Target? = null

    /**
     * Non-null while a banner click report runs. notifyPlatformBannerAdClick uses it as a busy
     * flag, and fetchOrGetBannersForDetails waits for it to become null.
     */
    protected var platformBannerClickJob: Job? = null
    /**
     * Nothing in this class assigns it. fetchOrGetBannersForDetails still waits while it is
     * non-null, so code that loads the banner list should store its job here and clear the field
     * when the job finishes.
     */
    protected var platformBannerListJob: Job? = null
    /**
     * Holds only the job from the latest mosquitoLogEntry call, because each call overwrites it.
     */
    private var mosquitoLogEntryJob: Job? = null
    /**
     * Used as the cancellation message for every tracked job in onCleared. A CancellationException
     * carrying this text therefore points to the ViewModel being cleared.
     */
    @Keep
    protected val jobCancelMessage = "onCleared"
    @Keep
    protected val jobNewRequestMessage = "new request"
    /**
     * Fetched from the application context when the ViewModel is constructed. onCleared sets it to
     * null, and after that cancelNotification does nothing.
     */
    protected var notificationManager: NotificationManager? = App.applicationContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Chosen once, on first read, from the build flavor. The "googleplay" flavor yields 5, and
     * every other flavor, "appgallery" included, yields 4.
     */
    val adsNthPosition by lazy {
        when (BuildConfig.FLAVOR) {
            "googleplay" -> {
                5
            }

            "appgallery" -> {
                4
            }

            else -> {
                4
            }
        }
    }

    /**
     * Not filled in this class. It is protected, so subclasses work on one list instance for the
     * whole lifetime of the ViewModel.
     */
    protected val platformBannerList = mutableListOf<PlatformBannerAd>()
    /**
     * Read only when detailScreenBanners is first evaluated. A subclass must set it before the
     * first fetchOrGetBannersForDetails call, because later changes do not affect the cached
     * banners.
     */
    protected var detailsScreenType = ListType.PRODUCT

    /**
     * Non-null while fetchOrGetBannersForDetails is waiting or publishing. A second call made
     * during that time returns immediately.
     */
    protected var platformBannerDetailsJob: Job? = null
    /**
     * Lazy, so the repository is queried only once, on the IO thread of the first
     * fetchOrGetBannersForDetails call. Every later call publishes the same cached pair.
     */
    val detailScreenBanners by lazy { bannerAdsRepository.getDetailsScreenAds(detailsScreenType,) }

    protected val snackBarDelayMillis by lazy { App.Companion.Defaults.Animation.duration_snackbar }
    /**
     * Language tags are case-insensitive, so "PL" gives the Polish language locale with no country
     * set.
     */
    protected val polishLocale by lazy { Locale.forLanguageTag("PL") }
    /**
     * Each text below is resolved through the application context on first read and then cached
     * for the lifetime of the ViewModel. A change of app language while the ViewModel lives is not
     * reflected in texts that were already read.
     */
    protected val personalCollectionNotPossibleText by lazy { application.getString(R.string.personal_collection_not_possible) }
    protected val onlyPersonalCollectionPossibleText by lazy { application.getString(R.string.only_personal_collection_possible) }
    protected val personalCollectionPossibleText by lazy { application.getString(R.string.personal_collection_possible) }
    protected val bankTransferDetailsTitleText by lazy { application.getString(R.string.bank_transfer_details_title) }
    protected val onlyPersonalCollectionPossibleTitleText by lazy { application.getString(R.string.only_personal_collection_possible_title) }
    protected val yesText by lazy { application.getString(R.string.yes) }
    protected val noText by lazy { application.getString(R.string.no) }
    val thankYouText by lazy { application.getString(R.string.text_thank_you) }
    protected val versionText by lazy { application.getString(R.string.version) }
    protected val buildNumberText by lazy { application.getString(R.string.build_number) }
    protected val versionNameText by lazy { application.getString(R.string.version_name) }
    protected val versionCodeText by lazy { application.getString(R.string.version_code) }
    protected val userProfileStatisticsText by lazy { application.getString(R.string.user_profile_statistics) }
    protected val systemRequestMessageSentText by lazy { application.getString(R.string.system_request_message_sent) }
    protected val contactWithCustomerServiceText by lazy { application.getString(R.string.contact_with_customer_service) }
    protected val buyNowText by lazy { application.getString(R.string.buy_now) }
    protected val payProvisionText by lazy { application.getString(R.string.pay_provision) }
    protected val payForChargePackageText by lazy { application.getString(R.string.pay_for_charge_package) }
    protected val paymentThankYouForBuyingItemText by lazy { application.getString(R.string.payment_thank_you_for_buying_item) }
    protected val paymentThankYouForBuyingItemBankTransferDetailsText by lazy { application.getString(R.string.payment_thank_you_for_buying_item_bank_transfer_details) }
    protected val paymentThankYouForExtendingProductText by lazy { application.getString(R.string.payment_thank_you_for_extending_product) }
    protected val paymentThankYouForExtendingProductProcessingText by lazy { application.getString(R.string.payment_thank_you_for_extending_product_processing) }
    protected val paymentThankYouForBuyingItemPaymentProcessingResultText by lazy { application.getString(R.string.payment_thank_you_for_buying_item_processing_result) }
    protected val paymentThankYouForPublishingAnnouncementProcessingText by lazy { application.getString(R.string.payment_thank_you_for_publishing_announcement_processing_result) }
    protected val paymentThankYouForPublishingAnnouncementText by lazy { application.getString(R.string.payment_thank_you_for_publishing_announcement) }
    protected val paymentThankYouForExtendingAnnouncementText by lazy { application.getString(R.string.payment_thank_you_for_extending_announcement) }
    protected val paymentThankYouForExtendingAnnouncementProcessingText by lazy { application.getString(R.string.payment_thank_you_for_extending_announcement_processing) }
    protected val paymentFailedText by lazy { application.getString(R.string.payment_failed) }
    protected val resetPasswordInformationText by lazy { application.getString(R.string.reset_password_information) }
    protected val changePasswordSuccess by lazy { application.getString(R.string.change_password_success) }
    protected val errorPaymentInterruptedText by lazy { application.getString(R.string.error_payment_interrupted) }
    protected val errorUserProfileFillRequiredInformationMissing by lazy { application.getString(R.string.error_user_profile_fill_required_information_missing) }
    protected val errorUserProfileBuyNowRequiredInformationMissing by lazy { application.getString(R.string.error_user_profile_buy_now_required_information_missing) }
    protected val errorUserProfileBuyNowRequiredInformationMissingShort by lazy { application.getString(R.string.error_user_profile_buy_now_required_information_missing_short) }
    protected val errorUserProfileCreateProductsRequiredInformationMissing by lazy { application.getString(R.string.error_user_profile_create_products_required_information_missing) }
    protected val errorUserProfileCreateProductsRequiredInformationMissingShort by lazy { application.getString(R.string.error_user_profile_create_products_required_information_missing_short) }
    protected val errorUserProfileCreateAnnouncementsRequiredInformationMissing by lazy { application.getString(R.string.error_user_profile_create_announcements_required_information_missing) }
    protected val errorUserProfileCreateAnnouncementsRequiredInformationMissingShort by lazy { application.getString(R.string.error_user_profile_create_announcements_required_information_missing_short) }
    protected val errorUserProfile by lazy { application.getString(R.string.error_user_profile) }
    protected val errorUserProfileLogOut by lazy { application.getString(R.string.error_user_profile_log_out) }
    protected val errorUserProfileRemove by lazy { application.getString(R.string.error_user_profile_remove) }
    protected val errorUserProfileUpdate by lazy { application.getString(R.string.error_user_profile_update) }
    protected val errorChangePassword by lazy { application.getString(R.string.error_change_password) }
    protected val errorPasswordDoesNotContainSpecificCharactersText by lazy { application.getString(R.string.error_field_password_does_not_contain_specific_characters) }
    protected val errorPasswordCantBeSameAsOld by lazy { application.getString(R.string.error_field_password_cant_be_same_as_old) }
    protected val errorPasswordsDontMatchText by lazy { application.getString(R.string.error_field_passwords_dont_match) }
    protected val errorLogin by lazy { application.getString(R.string.error_login) }
    protected val errorLoginGoogleAuth by lazy { application.getString(R.string.error_login_google) }
    val errorLoginFacebookAuth by lazy { application.getString(R.string.error_login_facebook) }
    protected val errorSocialMediaEmailNotProvided by lazy { application.getString(R.string.error_social_media_email_not_provided) }
    protected val plnText by lazy { application.getString(R.string.pln_text) }
    protected val appNameText by lazy { application.getString(R.string.app_name) }
    val paymentProcessingText by lazy { application.getString(R.string.payment_processing) }
    protected val showAllText by lazy { application.getString(R.string.show_all) }
    protected val congratulationsText by lazy { application.getString(R.string.congratulations) }
    val somethingWentWrongText by lazy { application.getString(R.string.something_went_wrong) }
    protected val questionTerminateOrderProcessText by lazy { application.getString(R.string.question_terminate_order_process_text) }
    protected val deliveryTitle by lazy { application.getString(R.string.delivery_title) }
    protected val priceProposalDeliveryTitle by lazy { application.getString(R.string.price_proposal_delivery_title) }
    protected val productOfferNumberTitle by lazy { application.getString(R.string.product_offer_number_title) }
    protected val announcementNumberTitle by lazy { application.getString(R.string.announcement_number_title) }
    protected val announcementDeletedText by lazy { application.getString(R.string.announcement_deleted_text) }
    protected val newAnnouncementText by lazy { application.getString(R.string.new_announcement) }
    protected val addAnnouncementText by lazy { application.getString(R.string.add_announcement) }
    protected val removeAnnouncementText by lazy { application.getString(R.string.remove_announcement) }
    protected val editAnnouncementText by lazy { application.getString(R.string.edit_announcement) }
    protected val announcementCreatedText by lazy { application.getString(R.string.text_announcement_created) }
    protected val announcementUpdatedText by lazy { application.getString(R.string.text_announcement_updated) }
    protected val pleaseWaitText by lazy { application.getString(R.string.please_wait) }
    protected val pleaseWaitCompressingImagesText by lazy { application.getString(R.string.please_wait_compressing_images) }
    protected val pleaseBePatientText by lazy { application.getString(R.string.please_be_patient) }
    protected val pleaseBePatientLevel2Text by lazy { application.getString(R.string.please_be_patient_level2) }
    protected val pleaseBePatientLevel3Text by lazy { application.getString(R.string.please_be_patient_level3) }
    protected val pleaseBePatientLevel4Text by lazy { application.getString(R.string.please_be_patient_level4) }
    protected val pleaseWaitPromotionCodeVerificationText by lazy { application.getString(R.string.please_wait_promotion_code_verification) }
    protected val shareUsingText by lazy { application.getString(R.string.share_using) }
    protected val goToSettingsText by lazy { application.getString(R.string.go_to_settings) }
    protected val retryText by lazy { application.getString(R.string.retry) }
    protected val copiedToClipboardText by lazy { application.getString(R.string.copied_to_clipboard) }
    protected val productDeletedText by lazy { application.getString(R.string.product_deleted_text) }
    val errorImageUri by lazy { application.getString(R.string.error_image_uri) }
    protected val errorImageCompression by lazy { application.getString(R.string.error_image_compression) }
    protected val maxPhotosCountInformationText by lazy { application.getString(R.string.max_photos_count_information_text) }
    val newMessageReceivedText by lazy { application.getString(R.string.new_message_received) }
    val newPriceProposalReceivedText by lazy { application.getString(R.string.new_price_proposal) }
    val priceProposalAcceptedText by lazy { application.getString(R.string.price_proposal_accepted) }
    val priceProposalRejectedText by lazy { application.getString(R.string.price_proposal_rejected) }
    protected val newProductText by lazy { application.getString(R.string.new_product) }
    protected val addProductText by lazy { application.getString(R.string.add_product) }
    protected val removeProductText by lazy { application.getString(R.string.remove_product) }
    protected val editProductText by lazy { application.getString(R.string.edit_product) }
    protected val productCreatedText by lazy { application.getString(R.string.text_product_created) }
    protected val productRemovedText by lazy { application.getString(R.string.text_product_removed) }
    protected val productUpdatedText by lazy { application.getString(R.string.text_product_updated) }
    protected val editText by lazy { application.getString(R.string.edit) }
    protected val saveText by lazy { application.getString(R.string.save) }
    protected val addText by lazy { application.getString(R.string.add) }
    protected val deleteText by lazy { application.getString(R.string.delete) }
    val recommendationsText by lazy { application.getString(R.string.recommendations) }
    val soldText by lazy { application.getString(R.string.sold) }
    protected val errorFieldWhitespaceOrBlankText by lazy { application.getString(R.string.error_field_whitespace_or_blank_text) }
    protected val errorFieldWhitespaceNotAllowedText by lazy { application.getString(R.string.error_field_whitespace_not_allowed_text) }
    protected val errorFieldEmptyText by lazy { application.getString(R.string.error_field_empty_text) }
    protected val errorAddressRequiresPostcodeAndCityText by lazy { application.getString(R.string.error_field_address_requires_postcode_and_city) }
    protected val errorImagesRequiredAtLeastOneText by lazy { application.getString(R.string.error_field_images_required_at_least_one) }
    protected val errorFieldValuesText by lazy { application.getString(R.string.error_field_values_text) }
    protected val errorFieldPriceFromHigherThanPriceToText by lazy { application.getString(R.string.error_field_price_from_higher_than_price_to) }
    protected val errorFieldPriceToSmallerThanPriceFromText by lazy { application.getString(R.string.error_field_price_to_smaller_than_price_from) }
    protected val errorTermsNotAccepted by lazy { application.getString(R.string.error_field_terms_not_accepted_text) }
    protected val errorFieldLengthTooShortText by lazy { application.getString(R.string.error_field_length_too_short_text) }
    protected val errorFieldLengthTooShortWithProvidedValueText by lazy { application.getString(R.string.error_field_length_too_short_with_provided_value_text) }
    protected val errorFieldPriceSameAsInitialText by lazy { application.getString(R.string.error_field_price_same_as_initial) }
    protected val errorFieldNumberTooLowText by lazy { application.getString(R.string.error_field_number_too_low_text) }
    protected val errorPriceTooTooLowText by lazy { application.getString(R.string.error_field_price_too_low_text) }
    protected val errorFieldValueTooSmallText by lazy { application.getString(R.string.error_field_value_too_small_text) }
    protected val errorFieldValuesEqualText by lazy { application.getString(R.string.error_field_values_equal_text) }
    protected val errorFieldValueOnly2DecimalPlacesAllowedText by lazy { application.getString(R.string.error_field_value_only_two_decimal_places_allowed_text) }
    protected val errorUpdateProfile by lazy { application.getString(R.string.error_update_profile) }
    protected val errorFieldIncorrectFormatText by lazy { application.getString(R.string.error_field_incorrect_format_text) }
    protected val errorFieldForbiddenContentFoundText by lazy { application.getString(R.string.error_field_forbidden_content_found_text) }
    protected val errorFieldForbiddenContentFoundContactInformationText by lazy { application.getString(R.string.error_field_forbidden_content_contact_information) }
    protected val errorStartInitText by lazy { application.getString(R.string.error_start_init_terminate) }
    protected val errorStartPushTokenText by lazy { application.getString(R.string.error_start_push_token_terminate) }
    protected val errorStartLoginInternetConnectionText by lazy { application.getString(R.string.error_start_login_internet_connection_terminate) }
    protected val errorNoAppToHandleIntent by lazy { application.getString(R.string.error_no_app_to_handle_intent) }
    protected val errorStartLoginToApiText by lazy { application.getString(R.string.error_start_login_to_api_terminate) }
    protected val initializingText by lazy { application.getString(R.string.initializing_text) }
    protected val networkingErrorText by lazy { application.getString(R.string.networking_error_text) }
    val errorBaseText by lazy { application.getString(R.string.error_base) }
    protected val errorImageUriText by lazy { application.getString(R.string.error_image_uri) }
    protected val errorRefreshingListNoInternetConnectionText by lazy { application.getString(R.string.error_refreshing_list_no_internet_connection) }
    val errorNoInternetConnectionText by lazy { application.getString(R.string.error_no_internet_connection) }
    protected val productOfferIdText by lazy { application.getString(R.string.product_offer_id_text) }
    protected val announcementIdText by lazy { application.getString(R.string.announcement_id_text) }
    protected val createdText by lazy { application.getString(R.string.created_text) }
    protected val updatedText by lazy { application.getString(R.string.updated_text) }
    protected val updatedAvatarText by lazy { application.getString(R.string.updated_avatar_text) }
    protected val priceProposeText by lazy { application.getString(R.string.price_propose) }
    /**
     * Unlike the texts around it, this one is resolved through App.applicationContext() instead of
     * the constructor's application argument.
     */
    protected val priceProposeChangeText by lazy { App.applicationContext().getString(R.string.price_propose_change) }
    protected val priceProposalSentText by lazy { application.getString(R.string.price_proposal_sent) }
    protected val priceProposalDecisionSentText by lazy { application.getString(R.string.price_proposal_decision_sent) }

    /**
     * Created on first access. Nothing in this class reads it, so connection changes reach
     * isConnectedToInternet only through the setIsConnectedToInternet overloads.
     */
    val internetConnectionStateListener by lazy { InternetConnectionListener(application) }

    /**
     * Each repository is built lazily from the application. A ViewModel that never touches one of
     * them never constructs it.
     */
    val bannerAdsRepository by lazy { BannerAdsRepository(application) }

    val accountRepository by lazy { AccountRepository(application) }

    val productOfferRepository by lazy { ProductOfferRepository(application) }

    val announcementRepository by lazy { AnnouncementRepository(application) }

    /**
     * Has no initial value, so isConnectedToInternet reports null until one of the
     * setIsConnectedToInternet overloads runs.
     */
    private val _internetConnection = MutableLiveData<Boolean>()
    /**
     * Starts as true, meaning user interaction is enabled.
     */
    private val _userInteraction = MutableLiveData(true)
    protected val apiService by lazy { ApiService(application) }
    /**
     * First accessed during construction, because the initializers of _pushToken, _loggedIn and
     * _showcaseShown read from it.
     */
    val securePrefs: SecurePreferences by lazy { App.securePrefs }
    protected val picasso by lazy { PicassoLoader.getInstance() }

    /**
     * Read from a boolean resource, so the value follows the resource qualifiers of the device
     * configuration at the time of first access.
     */
    val isTablet by lazy { application.resources.getBoolean(R.bool.isTablet) }

    /**
     * The first element says whether loading is shown, and the second is optional text for it.
     * false to null is the idle value.
     */
    private val _isLoading = MutableLiveData<Pair<Boolean, String?>>(false to null)
    private val _bottomSheetState = MutableLiveData<Int>(BottomSheetBehavior.STATE_COLLAPSED)
    /**
     * Holds the AdMob item and the platform banner for the details screen. Both stay null until
     * fetchOrGetBannersForDetails publishes.
     */
    private val _bannerAdsDetailsScreen = MutableLiveData<Pair<AdMobBannerAdItem?, PlatformBannerAd?>>(null to null)
    /**
     * A navigation request made of screen class, extras and request code. The all-null triple
     * means there is nothing to start; most start* methods publish it first to clear the previous
     * request.
     */
    private val _activityToStart = MutableLiveData<Triple<Class<*>?, Bundle?, Int?>>(Triple(null, null, null))
    /**
     * Works like _activityToStart but carries a ready-made Intent. Only setIntentToStartActivity
     * writes it.
     */
    private val _intentToStartActivity = MutableLiveData<Pair<Intent?, Int?>>(null to null)
    private val _id = MutableLiveData<String?>(null)
    private val _date = MutableLiveData<String?>(null)
    private val _title = MutableLiveData<String?>(null)
    private val _subTitle = MutableLiveData<String?>(null)
    private val _toolbarBackgroundColor = MutableLiveData(App.Companion.Defaults.Colors.white)
    private val _isRefreshing = MutableLiveData(false)
    private val _isReady = MutableLiveData(false)
    /**
     * Null means no error dialog. setError(false, null) clears it.
     */
    private val _error = MutableLiveData<DialogMessage?>()
    private val _endOrderProcess = MutableLiveData<DialogMessage?>()
    private val _message = MutableLiveData<String?>()
    private val _initialized = MutableLiveData(false)
    /**
     * This value and the next two are seeded from stored preferences under fixed keys during
     * construction. Their setters change only the LiveData; nothing in this class writes the
     * preferences back.
     */
    private val _pushToken = MutableLiveData<String?>(securePrefs.getString("alias_fcm_token", null))
    private val _loggedIn = MutableLiveData(securePrefs.getBoolean("alias_logged_in", false))
    private val _showcaseShown = MutableLiveData(securePrefs.getBoolean("alias_showcase_shown", false))
    private val _emptyListTextVisibility = MutableLiveData(false)
    /**
     * Holds a result code, result data and a third flag, and starts all null. The buy-now decision
     * handler sets RESULT_OK, an intent with the profile extra, and false.
     */
    private val _finishRequested = MutableLiveData<Triple<Int?, Intent?, Boolean?>>(Triple(null, null, null))
    /**
     * NEUTRAL with null text is the cleared state, used at construction and restored by the
     * buy-now decision handler.
     */
    private val _snackbarMessage = MutableLiveData<Pair<SnackBarMessage.TYPE, String?>>(SnackBarMessage.TYPE.NEUTRAL to null)
    private val _pickFileRequested = MutableLiveData(false)
    private val _isListEmpty = MutableLiveData(false)
    /**
     * Names from the countries_eu string array. isEUCountry compares against them by exact string
     * equality.
     */
    private val euCountriesList by lazy {
        application.resources.getStringArray(R.array.countries_eu).toList()
    }
    /**
     * Maps a country code to its Polish display name and is filled as a side effect of computing
     * countriesWithDefaultList. It must stay declared above _countriesWithDefaultListDisplay,
     * whose initializer forces that lazy list during construction. A map declared later would
     * still be null when the lazy block writes into it.
     */
    protected val euCountriesMap = hashMapOf<String, String>()

    // Sorted Polish country names of all available locales with Poland moved to the top;
    // also fills euCountriesMap with country code -> name.
    protected val countriesWithDefaultList by lazy {
        // The Polish locale is the receiver here, so getDisplayCountry(this) returns country names
        // in Polish.
        with(Locale.forLanguageTag("PL")) {
            val filteredList = mutableListOf<String>()
            // Every available locale is visited. Locales that share a country produce the same
            // name, and only the first of them enters the list and the map.
            val allCountries = Locale.getAvailableLocales()
            filteredList.clear()
            allCountries.forEach { countryLocale ->
                val displayCountry = countryLocale.getDisplayCountry(this)
                // Skips locales without a country (blank display name), names already added, and
                // the two region names written literally here, which are compared ignoring case.
                if (displayCountry.trim { it <= ' ' }.isNotEmpty() && !filteredList.contains(displayCountry) && !displayCountry.equals("\u015bwiat", true) && !displayCountry.equals("world", true)) {
                    // The code is recorded only when the name is new, so each kept name has
                    // exactly one code entry in the map.
                    euCountriesMap[countryLocale.country] = displayCountry
                    filteredList.add(displayCountry)
                }
            }
            // Sorted by natural String order, which compares UTF-16 code units rather than Polish
            // collation. A name starting with a letter outside ASCII, such as Ł, sorts after every
            // name starting with Z.
            filteredList.sort()
            // The move happens only when the Poland resource string equals one of the computed
            // names exactly. Otherwise the list stays purely sorted.
            if (filteredList.contains(application.getString(R.string.eu_country_poland))) {
                val index = filteredList.indexOf(application.getString(R.string.eu_country_poland))
                if (index > 0) {
                    // This is a move, not a swap: the other names keep their sorted order. Example:
                    // [A, B, P, C], with P the Poland entry, becomes [P, A, B, C].
                    filteredList.add(0, filteredList.removeAt(index))
                }
            }
            // The result is a fresh list holding the same names in the same order.
            mutableListOf<String>().also {
                it.addAll(filteredList)
            }
        }
    }
    /**
     * Initializing from countriesWithDefaultList forces that lazy computation, including the
     * euCountriesMap side effect, while the ViewModel is being constructed. The LiveData starts
     * with that same list instance.
     */
    private val _countriesWithDefaultListDisplay = MutableLiveData<List<String>>(countriesWithDefaultList)
    /**
     * Null means the dialog about missing buy-now profile data is not shown.
     */
    private val _userProfileBuyNowRequiredInformationMissingDialogMessage = MutableLiveData<DialogMessage?>(null)
    val userProfileBuyNowRequiredInformationMissingDialogMessage: LiveData<DialogMessage?> get() = _userProfileBuyNowRequiredInformationMissingDialogMessage

    val bottomSheetState: LiveData<Int> get() = _bottomSheetState
    val bannerAds: LiveData<Pair<AdMobBannerAdItem?, PlatformBannerAd?>> get() = _bannerAdsDetailsScreen
    val isPickFileRequested: LiveData<Boolean> get() = _pickFileRequested
    val id: LiveData<String?> get() = _id
    val date: LiveData<String?> get() = _date
    val title: LiveData<String?> get() = _title
    val subTitle: LiveData<String?> get() = _subTitle
    val toolbarBackgroundColor: LiveData<Int> get() = _toolbarBackgroundColor
    val isListEmpty: LiveData<Boolean> get() = _isListEmpty
    val finishRequested: LiveData<Triple<Int?, Intent?, Boolean?>> get() = _finishRequested
    val emptyListTextVisibility: LiveData<Boolean> get() = _emptyListTextVisibility
    val intentToStartActivity: LiveData<Pair<Intent?, Int?>> get() = _intentToStartActivity
    val activityToStart: LiveData<Triple<Class<*>?, Bundle?, Int?>> get() = _activityToStart
    val isShowcaseShown: LiveData<Boolean> get() = _showcaseShown
    val isRefreshing: LiveData<Boolean> get() = _isRefreshing
    val isReady: LiveData<Boolean> get() = _isReady
    val message: LiveData<String?> get() = _message
    val pushToken: LiveData<String?> get() = _pushToken
    val isInitialized: LiveData<Boolean> get() = _initialized
    val isLoggedIn: LiveData<Boolean> get() = _loggedIn
    val isLoading: LiveData<Pair<Boolean, String?>> get() = _isLoading
    val isConnectedToInternet: LiveData<Boolean> get() = _internetConnection
    val error: LiveData<DialogMessage?> get() = _error
    val isUserInteractionEnabled: LiveData<Boolean> get() = _userInteraction
    val endOrderProcess: LiveData<DialogMessage?> get() = _endOrderProcess
    val snackbarMessage: LiveData<Pair<SnackBarMessage.TYPE, String?>> get() = _snackbarMessage
    val countriesWithDefaultListDisplay: LiveData<List<String>> get() = _countriesWithDefaultListDisplay

    /**
     * All setters below follow one pattern. With async true they use postValue, which works from
     * any thread and delivers later on the main thread, keeping only the last value if several are
     * posted before delivery. With async false they use setValue, which must run on the main
     * thread and notifies active observers immediately.
     */
    @Keep
    protected fun setUserProfileBuyNowRequiredInformationMissingDialogMessage(async: Boolean, dialogMessage: DialogMessage?) { if (async) { _userProfileBuyNowRequiredInformationMissingDialogMessage.postValue(dialogMessage) } else { _userProfileBuyNowRequiredInformationMissingDialogMessage.value = dialogMessage } }

    /**
     * state is expected to be one of the BottomSheetBehavior STATE_ constants. The initial value
     * is STATE_COLLAPSED.
     */
    fun setBottomSheetState(async: Boolean, state: Int) { if (async) { _bottomSheetState.postValue(state) } else { _bottomSheetState.value = state } }

    @Keep
    fun setBannerAds(async: Boolean, activityDetails: Pair<AdMobBannerAdItem?, PlatformBannerAd?>) { if (async) { _bannerAdsDetailsScreen.postValue(activityDetails) } else { _bannerAdsDetailsScreen.value = activityDetails } }

    @Keep
    protected fun setPickFileRequested(async: Boolean, value: Boolean) { if (async) { _pickFileRequested.postValue(value) } else { _pickFileRequested.value = value } }

    @Keep
    protected fun setId(async: Boolean, text: String?) { if (async) { _id.postValue(text) } else { _id.value = text } }

    @Keep
    protected fun setDate(async: Boolean, text: String?) { if (async) { _date.postValue(text) } else { _date.value = text } }

    @Keep
    protected fun setTitle(async: Boolean, text: String?) { if (async) { _title.postValue(text) } else { _title.value = text } }

    @Keep
    protected fun setSubTitle(async: Boolean, text: String?) { if (async) { _subTitle.postValue(text) } else { _subTitle.value = text } }

    @Keep
    protected fun setToolbarBackgroundColor(async: Boolean, text: Int) { if (async) { _toolbarBackgroundColor.postValue(text) } else { _toolbarBackgroundColor.value = text } }

    @Keep
    fun setListEmpty(async: Boolean, value: Boolean) { if (async) { _isListEmpty.postValue(value) } else { _isListEmpty.value = value } }

    @Keep
    fun setFinishRequested(async: Boolean, finish: Triple<Int?, Intent?, Boolean?>) { if (async) { _finishRequested.postValue(finish) } else { _finishRequested.value = finish } }

    @Keep
    fun setEmptyListTextVisibility(async: Boolean, visible: Boolean) { if (async) { _emptyListTextVisibility.postValue(visible) } else { _emptyListTextVisibility.value = visible } }

    @Keep
    protected fun setIntentToStartActivity(async: Boolean, activityDetails: Pair<Intent?, Int?>) { if (async) { _intentToStartActivity.postValue(activityDetails) } else { _intentToStartActivity.value = activityDetails } }

    @Keep
    fun setActivityToStart(async: Boolean, activityDetails: Triple<Class<*>?, Bundle?, Int?>) { if (async) { _activityToStart.postValue(activityDetails) } else { _activityToStart.value = activityDetails } }

    @Keep
    protected fun setShowcaseShown(async: Boolean, shown: Boolean) { if (async) { _showcaseShown.postValue(shown) } else { _showcaseShown.value = shown } }

    @Keep
    fun setIsRefreshing(async: Boolean, ready: Boolean) { if (async) { _isRefreshing.postValue(ready) } else { _isRefreshing.value = ready } }

    @Keep
    protected fun setIsReady(async: Boolean, ready: Boolean) { if (async) { _isReady.postValue(ready) } else { _isReady.value = ready } }

    @Keep
    fun setMessage(async: Boolean, message: String?) { if (async) { _message.postValue(message) } else { _message.value = message } }

    @Keep
    protected fun setPushToken(async: Boolean, token: String?) { if (async) { _pushToken.postValue(token) } else { _pushToken.value = token } }

    @Keep
    protected fun setInitialized(async: Boolean, initialized: Boolean) { if (async) { _initialized.postValue(initialized) } else { _initialized.value = initialized } }

    @Keep
    protected fun setLoggedIn(async: Boolean, logged: Boolean) { if (async) { _loggedIn.postValue(logged) } else { _loggedIn.value = logged } }

    /**
     * Pass false to null to hide the loading state. The second element carries optional text to
     * show while loading.
     */
    @Keep
    protected fun setLoading(async: Boolean, loading: Pair<Boolean, String?>) { if (async) { _isLoading.postValue(loading) } else { _isLoading.value = loading } }

    /**
     * Stores only the online flag reported by state.isOnline(), not the whole connection state.
     */
    @Keep
    fun setIsConnectedToInternet(async: Boolean, state: InternetConnectionState) { if (async) { _internetConnection.postValue(state.isOnline()) } else { _internetConnection.value = state.isOnline() } }

    /**
     * Use this overload when the caller already has a plain online flag.
     */
    @Keep
    fun setIsConnectedToInternet(async: Boolean, online: Boolean) { if (async) { _internetConnection.postValue(online) } else { _internetConnection.value = online } }

    @Keep
    fun setUserInteractionEnabled(async: Boolean, value: Boolean) { if (async) { _userInteraction.postValue(value) } else { _userInteraction.value = value } }

    @Keep
    protected fun setEndOrderProcess(async: Boolean, error: DialogMessage?) { if (async) { _endOrderProcess.postValue(error) } else { _endOrderProcess.value = error } }

    @Keep
    protected fun setError(async: Boolean, error: DialogMessage?) { if (async) { _error.postValue(error) } else { _error.value = error } }

    @Keep
    fun setSnackbarMessage(async: Boolean, value: Pair<SnackBarMessage.TYPE, String?>) { if (async) { _snackbarMessage.postValue(value) } else { _snackbarMessage.value = value } }

    /**
     * Replaces only the displayed list. countriesWithDefaultList and euCountriesMap keep their
     * original contents, so code lookups still use the full list.
     */
    @Keep
    fun setCountriesWithDefaultListDisplay(async: Boolean, value: List<String>) { if (async) { _countriesWithDefaultListDisplay.postValue(value) } else { _countriesWithDefaultListDisplay.value = value } }

    fun logEvent(eventType: EventType, clazz: Class<Any>, message: String?) { viewModelScope.launch(Dispatchers.IO) { this.logEvent(eventType, clazz, message) } }
    /**
     * Builds a locale with language pl and the given code as its country, then names the country
     * in that locale's language, so "DE" yields the Polish name of Germany. If LocaleUtils yields
     * no locale, the JVM default display locale is used instead. As Locale does for regions it
     * cannot name, an unknown code comes back as the code itself.
     */
    @Suppress("SameParameterValue")
    @Keep
    protected open fun getCountryNameFromCode(countryCode: String?): String? {
        if (Base.isNull(countryCode)) return null
        val countryCodes = with(Locale("pl", countryCode!!)) {
            val localeLang = LocaleUtils.toLocale(this.language)
            if (Base.isNull(localeLang)) this.displayCountry
            else this.getDisplayCountry(localeLang)
        }
        return countryCodes
    }

    /**
     * Hands the URL to IntentUtil together with the application context rather than an activity.
     * Handling of a null or unsupported URL is left to that helper.
     */
    @Keep
    open fun onUrlOpen(url: String?) {
        IntentUtil.openWebPage(App.applicationContext(), url, null)
    }

    /**
     * Works in the reverse direction of getCountryNameFromCode. On every call it rebuilds a
     * Polish-name-to-ISO-code map of all ISO countries, then looks the name up exactly, including
     * case and accents. It returns null for a null, unknown or differently cased name. If two
     * codes ever shared a Polish name, the one later in getISOCountries would win.
     */
    @Keep
    protected open fun getCountryCodeFromName(countryName: String?): String? {
        val locale = Locale.forLanguageTag("PL")
        val countryCodes = Locale.getISOCountries()
        val countryNames = HashMap<String?, String?>()
        for (countryCode in countryCodes) {
            val iso2Country = Locale("", countryCode)
            countryNames[iso2Country.getDisplayCountry(locale)] = countryCode
        }
        return countryNames[countryName]
    }

    /**
     * True only when the string exactly matches an entry of the countries_eu array.
     */
    @Keep
    protected open fun isEUCountry(pSelectedCountry: String?): Boolean = euCountriesList.contains(pSelectedCountry)
    /**
     * Maps a code to the exact entry of countriesWithDefaultList, so the result can select an item
     * in the dropdown. It returns null when euCountriesMap has no entry for the code, or when no
     * list entry matches the mapped name ignoring case. Both structures are built from the same
     * names, so a recorded code finds its own entry unless the list was changed.
     */
    @Keep
    protected open fun getCountryFromCountryCodeOnDropdownList(pCountryCode: String): String? {
        val countryName = euCountriesMap[pCountryCode] ?: return null
        countriesWithDefaultList.indices.forEach {
            countriesWithDefaultList.getOrNull(it).also { element ->
                if (element != null && !Base.isNull(element) && element.lowercase(Locale.getDefault()).equals(countryName.lowercase(Locale.getDefault()), true)) {
                    return element
                }
            }
        }
        return null
    }

    /**
     * Runs once when the owning scope finishes for good. The framework cancels viewModelScope
     * anyway, but cancelling the tracked jobs here attaches jobCancelMessage to them and resets
     * the busy fields. The notification manager is dropped, so later cancelNotification calls do
     * nothing.
     */
    override fun onCleared() {
        super.onCleared()
        // Asks the loader to cancel any request for the stored target before the reference is
        // dropped. This prevents a late image delivery into a cleared ViewModel.
        picasso.cancel(picassoSingleImageTarget)
        picassoSingleImageTarget = null
        platformBannerClickJob?.cancel(jobCancelMessage)
        platformBannerClickJob = null
        platformBannerListJob?.cancel(jobCancelMessage)
        platformBannerListJob = null
        platformBannerDetailsJob?.cancel(jobCancelMessage)
        platformBannerDetailsJob = null
        mosquitoLogEntryJob?.cancel(jobCancelMessage)
        mosquitoLogEntryJob = null
        notificationManager = null
    }

    /**
     * Reports a banner click on the IO dispatcher. While a report is in flight, further clicks
     * return immediately without being reported, so rapid taps are counted once. A missing
     * connection only prints the stack trace, after which the job clears itself so the next click
     * is reported.
     */
    @Keep
    protected open fun notifyPlatformBannerAdClick(ad: PlatformBannerAd) {
        if (platformBannerClickJob != null) return
        platformBannerClickJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                bannerAdsRepository.bannerRegisterClick(ad.id)
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
            }
            // Clearing the field inside the job re-enables click reporting and lets
            // fetchOrGetBannersForDetails stop waiting.
            platformBannerClickJob = null
        }
    }

    /**
     * The default handling only reports the click. Subclasses may override it and call super to
     * keep the report.
     */
    @Keep
    open fun onPlatformBannerClicked(ad: PlatformBannerAd) {
        notifyPlatformBannerAdClick(ad)
    }

    /**
     * id may be null; it is stored under Extras.ID either way.
     */
    @Keep
    open fun startProductOfferCreateEditActivity(async: Boolean, id: Long?, requestCode: Int?) {
        val bundle = Bundle()
        bundle.putSerializable(Extras.ID, id)
        // Publishing the empty triple first clears the previous request. With async false,
        // observers receive the empty triple and then the new one, in that order. With async true,
        // both values are posted and LiveData delivers only the last pending one, so observers see
        // just the new request.
        setActivityToStart(async, Triple(null, null, null))
        setActivityToStart(async, Triple(ProductOfferCreateUpdateActivity::class.java, bundle, requestCode))
    }

    @Keep
    open fun startAnnouncementCreateEditActivity(async: Boolean, id: Long?, requestCode: Int?) {
        val bundle = Bundle()
        bundle.putSerializable(Extras.ID, id)
        setActivityToStart(async, Triple(null, null, null))
        setActivityToStart(async, Triple(AnnouncementCreateUpdateActivity::class.java, bundle, requestCode))
    }

    /**
     * Always posts, and publishes no clearing triple beforehand.
     */
    @Keep
    open fun startSystemRequestActivity() {
        setActivityToStart(true, Triple(SystemRequestActivity::class.java, null, null))
    }

    /**
     * Does nothing when the URL is null according to Base.isNull. Otherwise the single-image
     * screen receives it as Extras.URL.
     */
    @Keep
    open fun startFullscreenImageDisplayActivity(url: String?) {
        if (Base.isNull(url)) return
        val bundle = Bundle()
        bundle.putString(Extras.URL, url)
        setActivityToStart(true, Triple(FullScreenImageActivity::class.java, bundle, null))
    }

    /**
     * Opens the image list at the position of url within list. Null entries are dropped before
     * searching, so positions refer to the filtered list. The match ignores case, and the viewer
     * starts at 0 when url is not found. Example: list [null, "a", "B"] with url "b" gives the
     * filtered list ["a", "B"] and position 1.
     */
    @Keep
    open fun startFullscreenImageDisplayListActivity(title: String?, url: String?, list: List<String?>?) {
        if (Base.isNull(url)) return
        if (list == null || list.isEmpty()) return
        val list1 = list.filterNotNull().toMutableList()
        val position = list1.indexOfFirst { element -> element.equals(url, true) }
        val bundle = Bundle()
        bundle.putInt(Extras.POSITION, if (position >= 0) position else 0)
        // A list made only of nulls passes the earlier check but is empty here, so the method
        // stops without navigating.
        if (list1.isEmpty()) return
        bundle.putInt(Extras.POSITION, position.takeIf { it >= 0 } ?: 0)
        bundle.putString(Extras.TITLE, title)
        // Copied into an ArrayList, which is Serializable and so can be stored with
        // putSerializable.
        bundle.putSerializable(Extras.LIST, ArrayList(list1))
        setActivityToStart(true, Triple(FullScreenImageListActivity::class.java, bundle, null))
    }

    /**
     * Sends the whole ConversationItem under Extras.CONVERSATION, and honours async for both the
     * clearing triple and the request.
     */
    @Keep
    open fun startConversationMessageListActivity(async: Boolean, conversation: ConversationItem, requestCode: Int?) {
        val bundle = Bundle()
        bundle.putSerializable(Extras.CONVERSATION, conversation)
        setActivityToStart(async, Triple(null, null, null))
        setActivityToStart(async, Triple(ConversationMessageListActivity::class.java, bundle, requestCode))
    }

    /**
     * Always publishes through postValue, whatever the caller's thread. Product, announcement and
     * the optional ids are put only when non-null, so the receiving screen sees absence rather
     * than a null value. The delivery price is always stored under the literal key
     * "DELIVERY_PRICE", possibly as null, and the recipient id and title are always present.
     */
    @Suppress("SameParameterValue")
    @Keep
    open fun startConversationMessageListActivity(product: ProductOffer?,
                                                  announcement: AnnouncementItem?,
                                                  itemName: String,
                                                  conversationId: Long?,
                                                  recipientId: Long,
                                                  productOfferId: Long?,
                                                  announcementId: Long?,
                                                  requestCode: Int?,
                                                  deliveryPrice: String? = null) {
        val bundle = Bundle()
        bundle.putLong(Extras.RECIPIENT_ID, recipientId)
        bundle.putString(Extras.TITLE, itemName)
        if (product != null) bundle.putSerializable(Extras.PRODUCT, product)
        bundle.putString("DELIVERY_PRICE", deliveryPrice)
        if (announcement != null) bundle.putSerializable(Extras.ANNOUNCEMENT, announcement)
        if (announcementId != null) bundle.putLong(Extras.ANNOUNCEMENT_ID, announcementId)
        if (productOfferId != null) bundle.putLong(Extras.PRODUCT_OFFER_ID, productOfferId)
        if (conversationId != null) bundle.putLong(Extras.CONVERSATION_ID, conversationId)
        setActivityToStart(true, Triple(null, null, null))
        setActivityToStart(true, Triple(ConversationMessageListActivity::class.java, bundle, requestCode))
    }

    /**
     * Publishes the snackbar with setValue, so it must be called on the main thread.
     */
    @Keep
    open fun onCopyToClipboard(title: String, text: String) {
        Base.copyToClipboard(App.applicationContext(), title, text)
        setSnackbarMessage(false, SnackBarMessage.TYPE.POSITIVE to copiedToClipboardText)
    }

    /**
     * Ids and price are stored through putSerializable only when non-null. A missing value leaves
     * its key out of the bundle rather than storing null.
     */
    @Keep
    open fun startPriceProposalActivity(async: Boolean, conversationId: Long?, productOfferId: Long?, pricePLN: Float?, requestCode: Int?) {
        val bundle = Bundle()
        if (productOfferId != null) bundle.putSerializable(Extras.PRODUCT_OFFER_ID, productOfferId)
        if (pricePLN != null) bundle.putSerializable(Extras.PRICE_PLN, pricePLN)
        if (conversationId != null) bundle.putSerializable(Extras.CONVERSATION_ID, conversationId)
        setActivityToStart(async, Triple(null, null, null))
        setActivityToStart(async, Triple(PriceProposalActivity::class.java, bundle, requestCode))
    }

    /**
     * Always opens ProductOfferDetailsActivity with only the id. No offer object is available here
     * to check isOwner, as the other overload does.
     */
    @Keep
    open fun startProductOfferDetailsActivity(async: Boolean, productOfferId: Long, buyClicked: Boolean, requestCode: Int?) {
        Log.d("MainViewModel", "[startProductOfferDetailsActivity] productOfferId -> $productOfferId")
        val bundle = Bundle()
        bundle.putSerializable(Extras.ID, productOfferId)
        bundle.putBoolean(Extras.BUY_CLICKED, buyClicked)
        setActivityToStart(async, Triple(null, null, null))
        setActivityToStart(async, Triple(ProductOfferDetailsActivity::class.java, bundle, requestCode))
    }

    /**
     * Picks the owner screen or the regular details screen from product.isOwner. Both the id and
     * the full offer are sent.
     */
    @Keep
    open fun startProductOfferDetailsActivity(async: Boolean, product: ProductOffer, buyClicked: Boolean, requestCode: Int?) {
        Log.d("MainViewModel", "[startProductOfferDetailsActivity] -> $product")
        val bundle = Bundle()
        bundle.putSerializable(Extras.ID, product.id)
        bundle.putSerializable(Extras.PRODUCT, product)
        bundle.putBoolean(Extras.BUY_CLICKED, buyClicked)
        setActivityToStart(async, Triple(null, null, null))
        setActivityToStart(async, Triple(if (product.isOwner) ProductOfferDetailsOwnerActivity::class.java else ProductOfferDetailsActivity::class.java, bundle, requestCode))
    }

    /**
     * Like the product overload, this picks the owner screen or the regular screen from
     * announcement.isOwner, and sends both the id and the full item.
     */
    @Keep
    open fun startAnnouncementDetailsActivity(async: Boolean, announcement: AnnouncementItem, requestCode: Int?) {
        val bundle = Bundle()
        bundle.putSerializable(Extras.ID, announcement.id)
        bundle.putSerializable(Extras.ANNOUNCEMENT, announcement)
        setActivityToStart(async, Triple(null, null, null))
        setActivityToStart(async, Triple(if (announcement.isOwner) AnnouncementDetailsOwnerActivity::class.java else AnnouncementDetailsActivity::class.java, bundle, requestCode))
    }

    /**
     * These convenience starters and the one-argument overload all post asynchronously, so they
     * can be called from any thread.
     */
    @Keep
    open fun startStaticPageActivityPersonalDataRemovalRequest() {
        startStaticPageActivity(true, StaticPageType.PERSONAL_DATA_REMOVAL_REQUEST)
    }

    @Keep
    open fun startStaticPageActivityAboutUs() {
        startStaticPageActivity(true, StaticPageType.ABOUT_US)
    }

    @Keep
    open fun startStaticPageActivityPricing() {
        startStaticPageActivity(true, StaticPageType.PRICING)
    }

    @Keep
    open fun startStaticPageActivityTermsConditionsAndPrivacyPolicy() {
        startStaticPageActivity(true, StaticPageType.TERMS_CONDITIONS_AND_PRIVACY_POLICY)
    }

    @Keep
    open fun startStaticPageActivityMarketingAgreement() {
        startStaticPageActivity(true, StaticPageType.MARKETING_AGREEMENT)
    }

    @Keep
    open fun startStaticPageActivity(type: StaticPageType) {
        startStaticPageActivity(true, type)
    }

    /**
     * Only the page type is sent, and the request code slot is always null.
     */
    @Keep
    open fun startStaticPageActivity(async: Boolean, type: StaticPageType) {
        val bundle = Bundle()
        bundle.putSerializable(Extras.TYPE, type)
        setActivityToStart(async, Triple(null, null, null))
        setActivityToStart(async, Triple(StaticPageActivity::class.java, bundle, null))
    }

    /**
     * Publishes nothing when message is null according to Base.isNull, even if a title or the
     * flags are given.
     */
    @Keep
    open fun startPaymentResultInformationActivity(async: Boolean, error: Boolean, paymentNotPosted: Boolean, title: String?, message: String?, requestCode: Int?) {
        if (Base.isNull(message)) return
        val bundle = Bundle()
        bundle.putBoolean(Extras.ERROR, error)
        bundle.putBoolean(Extras.PAYMENT_NOT_POSTED, paymentNotPosted)
        bundle.putString(Extras.TITLE, title)
        bundle.putString(Extras.MESSAGE, message)
        setActivityToStart(async, Triple(null, null, null))
        setActivityToStart(async, Triple(PaymentResultInformationActivity::class.java, bundle, requestCode))
    }

    /**
     * Returns without navigating unless a product or an announcement is given. Every object is
     * stored as a Serializable even when null. The two nullable create flags fall back to false,
     * so both keys are always present.
     */
    @Keep
    open fun startChargeListActivity(async: Boolean, product: ProductOffer?, isProductOfferCreate: Boolean?, announcement: AnnouncementItem?, isAnnouncementCreate: Boolean?, saleOrder: SaleOrder?, saleTransaction: SaleTransaction?, paymentFlowState: PaymentFlowState?, promoOptions: Boolean, requestCode: Int?) {
        if (product == null && announcement == null) return
        val bundle = Bundle()
        bundle.putSerializable(Extras.PRODUCT, product)
        bundle.putSerializable(Extras.ANNOUNCEMENT, announcement)
        bundle.putSerializable(Extras.PAYMENT_FLOW_STATE, paymentFlowState)
        bundle.putSerializable(Extras.TRANSACTION, saleTransaction)
        bundle.putSerializable(Extras.ORDER, saleOrder)
        bundle.putBoolean(Extras.PROMO_OPTIONS, promoOptions)
        bundle.putBoolean(Extras.IS_PRODUCT_OFFER_CREATE, isProductOfferCreate ?: false)
        bundle.putBoolean(Extras.IS_ANNOUNCEMENT_CREATE, isAnnouncementCreate ?: false)
        setActivityToStart(async, Triple(null, null, null))
        setActivityToStart(async, Triple(ChargeListActivity::class.java, bundle, requestCode))
    }

    /**
     * The ERROR extra is always false. All payment objects are stored as Serializables, including
     * nulls.
     */
    @Keep
    open fun startBankTransferDetailsActivity(async: Boolean, product: ProductOffer?, announcement: AnnouncementItem?, saleOrder: SaleOrder?, saleTransaction: SaleTransaction?, paymentFlowState: PaymentFlowState?, requestCode: Int?) {
        val bundle = Bundle()
        bundle.putBoolean(Extras.ERROR, false)
        bundle.putSerializable(Extras.TRANSACTION, saleTransaction)
        bundle.putSerializable(Extras.ORDER, saleOrder)
        bundle.putSerializable(Extras.PRODUCT, product)
        bundle.putSerializable(Extras.ANNOUNCEMENT, announcement)
        bundle.putSerializable(Extras.PAYMENT_FLOW_STATE, paymentFlowState)
        setActivityToStart(true, Triple(PaymentBankTransferDetailsActivity::class.java, bundle, requestCode))
    }

    @Keep
    open fun startRateProductTransactionActivity(async: Boolean, productOffer: ProductOffer, requestCode: Int?) {
        val bundle = Bundle()
        bundle.putSerializable(Extras.PRODUCT, productOffer)
        setActivityToStart(async, Triple(null, null, null))
        setActivityToStart(async, Triple(RatingActivity::class.java, bundle, requestCode))
    }

    /**
     * Carries the same payment context as the bank transfer starter, without the error flag.
     */
    @Keep
    open fun startPaymentSummaryActivity(async: Boolean, product: ProductOffer?, announcement: AnnouncementItem?, saleOrder: SaleOrder?, saleTransaction: SaleTransaction?, paymentFlowState: PaymentFlowState?, requestCode: Int?) {
        val bundle = Bundle()
        bundle.putSerializable(Extras.PRODUCT, product)
        bundle.putSerializable(Extras.ANNOUNCEMENT, announcement)
        bundle.putSerializable(Extras.ORDER, saleOrder)
        bundle.putSerializable(Extras.TRANSACTION, saleTransaction)
        bundle.putSerializable(Extras.PAYMENT_FLOW_STATE, paymentFlowState)
        setActivityToStart(async, Triple(PaymentSummaryActivity::class.java, bundle, requestCode))
    }

    /**
     * The gender is stored as a Serializable under Extras.GENDER.
     */
    @Keep
    open fun startUserProfileStatisticsActivity(async: Boolean, gender: Gender, requestCode: Int?) {
        val bundle = Bundle()
        bundle.putSerializable(Extras.GENDER, gender)
        setActivityToStart(async, Triple(null, null, null))
        setActivityToStart(async, Triple(UserStatisticsActivity::class.java, bundle, requestCode))
    }

    /**
     * Unwraps whatever error object the caller has and routes every ErrorCode it finds to the
     * ErrorCode overload. A bare ErrorCode is forwarded directly. For an ApiResult, a result that
     * is itself an ErrorCode is forwarded directly, and any other non-null result is fed back into
     * this method, so nested results are searched to any depth. Example: an ApiResult holding an
     * ApiResult that holds an ErrorCode reaches the ErrorCode overload after one recursive call.
     * Anything else, including null, only logs.
     */
    @Keep
    open fun securityLogOutIfNeeded(errorCode: Any?) {
        Log.d("securityLogOutIfNeeded", "errorCode[1] -> " + errorCode + " / class -> " + errorCode?.javaClass?.simpleName)
        // The smart cast to ErrorCode makes the next call pick the ErrorCode overload, not this
        // method.
        if (errorCode is ErrorCode) {
            Log.d("securityLogOutIfNeeded", "1")
            securityLogOutIfNeeded(errorCode)
        }

        Log.d("securityLogOutIfNeeded", "(errorCode as? ApiResult)?.error -> " + (errorCode as? ApiResult)?.error)
        (errorCode as? ApiResult)?.result?.takeIf { it !is ErrorCode }?.also {
            Log.d("securityLogOutIfNeeded", "2")
            securityLogOutIfNeeded(it)
        }
        ((errorCode as? ApiResult)?.result as? ErrorCode)?.also {
            Log.d("securityLogOutIfNeeded", "3")
            securityLogOutIfNeeded(it)
        }
    }

    // Waits until the click and list banner jobs are done before publishing the details screen banners.
    @Keep
    open fun fetchOrGetBannersForDetails() {
        // A second call made while the first is still waiting returns immediately, so only one
        // publish is pending at a time.
        if (platformBannerDetailsJob != null) return
        platformBannerDetailsJob = viewModelScope.launch(Dispatchers.IO) {
            while (true) {
                // Polls once per millisecond on the IO dispatcher. There is no timeout, so it
                // keeps waiting for as long as either job field stays non-null.
                if (platformBannerClickJob != null || platformBannerListJob != null) { delay(1); continue }
                // The first run evaluates the lazy detailScreenBanners here, on the IO thread.
                // Later runs publish the cached pair.
                setBannerAds(true, detailScreenBanners)
                break
            }
            // Cleared after publishing so the next call can publish again.
            platformBannerDetailsJob = null
        }
    }

    /**
     * Clears the snackbar, the dialog, the message, the error and the loading state with setValue,
     * so it must run on the main thread. A positive decision then asks the screen to finish with
     * RESULT_OK and an intent flagging MOVE_TO_USER_PROFILE. A negative decision only clears.
     */
    @Keep
    open fun onUserProfileBuyNowRequiredInformationMissingDialogMessageQuestionDecision(decision: Boolean) {
        setSnackbarMessage(false, SnackBarMessage.TYPE.NEUTRAL to null)
        setUserProfileBuyNowRequiredInformationMissingDialogMessage(false, null)
        setMessage(false, null)
        setError(false, null)
        setLoading(false, false to null)
        if (decision) {
            val intent = Intent()
            intent.putExtra(Extras.MOVE_TO_USER_PROFILE, true)
            setFinishRequested(false, Triple(Activity.RESULT_OK, intent, false))
        }
    }

    /**
     * toInt keeps the low 32 bits, so 4294967297L becomes 1. A null id stays null and cancels
     * nothing.
     */
    @Keep
    open fun cancelNotification(id: Long?) { cancelNotification(id?.toInt()) }
    /**
     * Does nothing for a null id, or once onCleared has set the manager to null.
     */
    @Keep
    open fun cancelNotification(id: Int?) { id?.also { notificationManager?.cancel(it) } }

    /**
     * Switches to the main dispatcher, running immediately if already on it, and passes the code
     * together with this ViewModel to the two-argument securityLogOutIfNeeded. Because the launch
     * uses viewModelScope, nothing runs after the ViewModel is cleared.
     */
    @Keep
    open fun securityLogOutIfNeeded(errorCode: ErrorCode) {
        Log.d("securityLogOutIfNeeded", "errorCode[2] -> $errorCode")
        viewModelScope.launch(Dispatchers.Main.immediate) {
            securityLogOutIfNeeded(errorCode, this@BaseViewModel)
        }
    }

    // Joins the messages of failed results, one per line.
    @Keep
    open fun getErrorMessageFromDefferredTaskList(resultList: List<Pair<Boolean, String?>>): String? {
        val builder = StringBuilder()
        // last() throws NoSuchElementException on an empty list, so callers must pass at least one
        // result.
        val last = resultList.last()
        resultList.forEach { result ->
            if (result.first || Base.isNull(result.second)) return@forEach
            // The last entry itself gets no newline.
            // Any trailing newline is removed by trimEnd below anyway. Example: [(false, "A"),
            // (true, "x"), (false, "B")] gives "A\nB".
            if (result === last) builder.append("${result.second}")
            else builder.append("${result.second}\n")
        }
        // Returns null when every entry succeeded or had no message, so callers can treat null as
        // no error.
        val errorsCombined = builder.toString().trimEnd().takeIf { builder.isNotEmpty() && builder.isNotBlank() }
        return errorsCombined
    }

    /**
     * Runs fire-and-forget on the IO dispatcher, and calls do not wait for each other. Each call
     * overwrites mosquitoLogEntryJob, so onCleared explicitly cancels only the most recent job;
     * earlier ones end with viewModelScope.
     */
    fun mosquitoLogEntry(url: String, statusCode: Int, message: String, responseText: String?, sentHeaderParameters: List<NameValuePair>?, sentBodyParameters: List<NameValuePair>?) {
        mosquitoLogEntryJob = viewModelScope.launch(Dispatchers.IO) {
            accountRepository.mosquitoLogEntry(url, statusCode, message, responseText, sentHeaderParameters, sentBodyParameters)
            mosquitoLogEntryJob = null
        }
    }

    /**
     * These empty hooks are override points. The annotations make each one run on its matching
     * event, but only after this instance has been added as an observer to a Lifecycle.
     */
    @Keep
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {
    }

    @Keep
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
    }

    @Keep
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
    }

    @Keep
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {
    }

    /**
     * When the observed owner is an activity, a configuration change destroys it while the
     * ViewModel survives. This hook then runs but onCleared does not, so release per-screen
     * resources here and ViewModel-wide resources in onCleared.
     */
    @Keep
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
    }
}
