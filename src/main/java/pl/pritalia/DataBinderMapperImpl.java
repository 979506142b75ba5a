/*
 * Resolves Android layout resource ids and root-view tags to the data-binding classes for this
 * app's layouts. getDataBinder reduces a resource id to a small dense code through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view carries the exact tag
 * "layout/<name>_0" and constructs the matching binding. getLayoutId goes the other way, from such
 * a tag back to the resource id, through InnerLayoutIdLookup, while convertBrIdToString reads a
 * one-entry table and collectDependencies hands back two further mappers. All tables are static,
 * filled once in static initializers and only read afterwards, so adding or removing a layout
 * means editing the constants, both tables and the switch together.
 */
package pl.pritalia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pl.pritalia.databinding.ActivityAnnouncementCreateUpdateBindingImpl;
import pl.pritalia.databinding.ActivityAnnouncementDetailsBindingImpl;
import pl.pritalia.databinding.ActivityAnnouncementDetailsOwnerBindingImpl;
import pl.pritalia.databinding.ActivityChangePasswordBindingImpl;
import pl.pritalia.databinding.ActivityChargeListBindingImpl;
import pl.pritalia.databinding.ActivityConversationMessageListBindingImpl;
import pl.pritalia.databinding.ActivityFaqListBindingImpl;
import pl.pritalia.databinding.ActivityFullscreenImageDisplayListBindingImpl;
import pl.pritalia.databinding.ActivityImageCropBindingImpl;
import pl.pritalia.databinding.ActivityImageDisplayBindingImpl;
import pl.pritalia.databinding.ActivityLoginBindingImpl;
import pl.pritalia.databinding.ActivityLoginOptionsBindingImpl;
import pl.pritalia.databinding.ActivityLoginOrRegisterBindingImpl;
import pl.pritalia.databinding.ActivityPaymentBankTransferDetailsBindingImpl;
import pl.pritalia.databinding.ActivityPaymentSummaryBindingImpl;
import pl.pritalia.databinding.ActivityPickCategoryBindingImpl;
import pl.pritalia.databinding.ActivityPriceProposalBindingImpl;
import pl.pritalia.databinding.ActivityProductOfferCreateUpdateBindingImpl;
import pl.pritalia.databinding.ActivityProductOfferDetailsBindingImpl;
import pl.pritalia.databinding.ActivityProductOfferDetailsOwnerBindingImpl;
import pl.pritalia.databinding.ActivityRatingBindingImpl;
import pl.pritalia.databinding.ActivityRegisterBindingImpl;
import pl.pritalia.databinding.ActivityResetPasswordBindingImpl;
import pl.pritalia.databinding.ActivityResetPasswordInputBindingImpl;
import pl.pritalia.databinding.ActivityResetPasswordSuccessBindingImpl;
import pl.pritalia.databinding.ActivitySearchBindingImpl;
import pl.pritalia.databinding.ActivitySearchFilterAttributesBindingImpl;
import pl.pritalia.databinding.ActivitySearchFilterBindingImpl;
import pl.pritalia.databinding.ActivitySearchResultsBindingImpl;
import pl.pritalia.databinding.ActivitySocialMediaRequiredInformationBindingImpl;
import pl.pritalia.databinding.ActivitySortOrderBindingImpl;
import pl.pritalia.databinding.ActivitySplashStartBindingImpl;
import pl.pritalia.databinding.ActivityStaticPageBindingImpl;
import pl.pritalia.databinding.ActivitySystemRequestBindingImpl;
import pl.pritalia.databinding.ActivityUserStatisticsBindingImpl;
import pl.pritalia.databinding.ActivityWebBrowserBindingImpl;
import pl.pritalia.databinding.AdBannerSmartBindingImpl;
import pl.pritalia.databinding.AnnouncementListItemBindingImpl;
import pl.pritalia.databinding.AttributeGeneralListItemBindingImpl;
import pl.pritalia.databinding.AttributeLocationListItemBindingImpl;
import pl.pritalia.databinding.AttributePersonalCollectionBindingImpl;
import pl.pritalia.databinding.AttributePriceRangeListItemBindingImpl;
import pl.pritalia.databinding.AttributeSortOrderListItemBindingImpl;
import pl.pritalia.databinding.AttributeTitleContentListItemBindingImpl;
import pl.pritalia.databinding.BuyCategoryListItemBindingImpl;
import pl.pritalia.databinding.BuyListItemBindingImpl;
import pl.pritalia.databinding.ChargeElementItemBindingImpl;
import pl.pritalia.databinding.ChipViewBindingImpl;
import pl.pritalia.databinding.ConversationItemBindingImpl;
import pl.pritalia.databinding.ConversationMessageCenterBindingImpl;
import pl.pritalia.databinding.ConversationMessageLeftItemBindingImpl;
import pl.pritalia.databinding.ConversationMessageRightItemBindingImpl;
import pl.pritalia.databinding.ConversationRevealItemBindingImpl;
import pl.pritalia.databinding.ConversationSwipeableItemBindingImpl;
import pl.pritalia.databinding.CreatedDateWithItemIdListItemBindingImpl;
import pl.pritalia.databinding.DropdownLoadingItemBindingImpl;
import pl.pritalia.databinding.FaqListItemBindingImpl;
import pl.pritalia.databinding.NorvilinToastViewBindingImpl;
import pl.pritalia.databinding.FragmentAnnouncementsBindingImpl;
import pl.pritalia.databinding.FragmentBuyBackupBindingImpl;
import pl.pritalia.databinding.FragmentConversationsBindingImpl;
import pl.pritalia.databinding.FragmentProfileBaseInformationBindingImpl;
import pl.pritalia.databinding.FragmentProfileBindingImpl;
import pl.pritalia.databinding.FragmentProfileFavouritesBindingImpl;
import pl.pritalia.databinding.FragmentProfileTransactionsBindingImpl;
import pl.pritalia.databinding.FragmentSearchVerticalCategoryBindingImpl;
import pl.pritalia.databinding.FragmentTransactionsAnnouncementBindingImpl;
import pl.pritalia.databinding.FragmentTransactionsProductBindingImpl;
import pl.pritalia.databinding.FullscreenImageListItemBindingImpl;
import pl.pritalia.databinding.ImageAddMoreListItemBindingImpl;
import pl.pritalia.databinding.ImageListItemBindingImpl;
import pl.pritalia.databinding.ImageListItemDeleteBindingImpl;
import pl.pritalia.databinding.ItemAttributeListBindingImpl;
import pl.pritalia.databinding.ItemBasicDetailsInformationBindingImpl;
import pl.pritalia.databinding.LocationElementsChooseListItemBindingImpl;
import pl.pritalia.databinding.LocationListItemBindingImpl;
import pl.pritalia.databinding.PaymentPackageListItemBindingImpl;
import pl.pritalia.databinding.PaymentSummaryPriceItemBindingImpl;
import pl.pritalia.databinding.PaymentSummaryTopDetailsBindingImpl;
import pl.pritalia.databinding.PlatformBannerAdListItemBindingImpl;
import pl.pritalia.databinding.PriceProposalProductInfoListItemBindingImpl;
import pl.pritalia.databinding.ProfileInformationBindingImpl;
import pl.pritalia.databinding.RegisterActivationLinkInformationBottomSheetBindingImpl;
import pl.pritalia.databinding.SearchCategoryListItemBindingImpl;
import pl.pritalia.databinding.SearchFilterContainerItemBindingImpl;
import pl.pritalia.databinding.SearchFilterListItemBindingImpl;
import pl.pritalia.databinding.SearchSuggestionListItemBindingImpl;
import pl.pritalia.databinding.ServiceFlagListItemBindingImpl;
import pl.pritalia.databinding.StatisticsInnerListItemBindingImpl;
import pl.pritalia.databinding.StatisticsListItemBindingImpl;
import pl.pritalia.databinding.SuccessLayoutBindingImpl;
import pl.pritalia.databinding.ToolbarBackActionBindingImpl;
import pl.pritalia.databinding.ToolbarBackClearBindingImpl;
import pl.pritalia.databinding.ToolbarSkipBindingImpl;
import pl.pritalia.databinding.ToolbarWhiteBindingImpl;

/**
 * Overrides the androidx DataBinderMapper callbacks. Every field is static and no method writes to
 * any field, so separate instances of this class behave identically. Methods answer null, 0 or a
 * thrown exception; null and 0 mean the layout or tag is not among the ones listed here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Dense internal codes run from 1 to 95, one per layout, in the same order as the imports, the
   * puts and the switch cases. Zero is never used as a code because SparseIntArray.get returns 0
   * for a key it does not hold, so in getDataBinder a 0 must mean "not a layout of this mapper". A
   * new layout needs a fresh positive code no other constant uses; a repeated value would give two
   * identical case labels and the switch would not compile.
   */
  private static final int LAYOUT_ACTIVITYANNOUNCEMENTCREATEUPDATE = 1;

  /**
   * Separate from the owner variant two codes later: the two layouts share a name prefix but get
   * distinct codes, tags and binding classes, so a view inflated from one is never bound as the
   * other.
   */
  private static final int LAYOUT_ACTIVITYANNOUNCEMENTDETAILS = 2;

  private static final int LAYOUT_ACTIVITYANNOUNCEMENTDETAILSOWNER = 3;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 4;

  private static final int LAYOUT_ACTIVITYCHARGELIST = 5;

  private static final int LAYOUT_ACTIVITYCONVERSATIONMESSAGELIST = 6;

  private static final int LAYOUT_ACTIVITYFAQLIST = 7;

  /**
   * Code 8 belongs to the fullscreen image activity; the list-item layout with a similar name,
   * fullscreen_image_list_item, has its own code 69 further down and is not interchangeable with
   * this one.
   */
  private static final int LAYOUT_ACTIVITYFULLSCREENIMAGEDISPLAYLIST = 8;

  private static final int LAYOUT_ACTIVITYIMAGECROP = 9;

  private static final int LAYOUT_ACTIVITYIMAGEDISPLAY = 10;

  /**
   * Codes 11 to 13 cover three login layouts whose names share the prefix activity_login; each is
   * matched by its own full tag, so the shorter name never captures the longer ones.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 11;

  private static final int LAYOUT_ACTIVITYLOGINOPTIONS = 12;

  private static final int LAYOUT_ACTIVITYLOGINORREGISTER = 13;

  private static final int LAYOUT_ACTIVITYPAYMENTBANKTRANSFERDETAILS = 14;

  private static final int LAYOUT_ACTIVITYPAYMENTSUMMARY = 15;

  private static final int LAYOUT_ACTIVITYPICKCATEGORY = 16;

  private static final int LAYOUT_ACTIVITYPRICEPROPOSAL = 17;

  private static final int LAYOUT_ACTIVITYPRODUCTOFFERCREATEUPDATE = 18;

  private static final int LAYOUT_ACTIVITYPRODUCTOFFERDETAILS = 19;

  private static final int LAYOUT_ACTIVITYPRODUCTOFFERDETAILSOWNER = 20;

  private static final int LAYOUT_ACTIVITYRATING = 21;

  private static final int LAYOUT_ACTIVITYREGISTER = 22;

  /**
   * Codes 23 to 25 form the reset-password group; each of the three layouts has its own binding
   * class and tag, and the shorter name is not a prefix match for the other two.
   */
  private static final int LAYOUT_ACTIVITYRESETPASSWORD = 23;

  private static final int LAYOUT_ACTIVITYRESETPASSWORDINPUT = 24;

  private static final int LAYOUT_ACTIVITYRESETPASSWORDSUCCESS = 25;

  /**
   * Codes 26 to 29 cover the search screens; activity_search, activity_search_filter and
   * activity_search_filter_attributes nest by name, which is harmless because tags are compared
   * whole, not by prefix.
   */
  private static final int LAYOUT_ACTIVITYSEARCH = 26;

  private static final int LAYOUT_ACTIVITYSEARCHFILTER = 27;

  private static final int LAYOUT_ACTIVITYSEARCHFILTERATTRIBUTES = 28;

  private static final int LAYOUT_ACTIVITYSEARCHRESULTS = 29;

  private static final int LAYOUT_ACTIVITYSOCIALMEDIAREQUIREDINFORMATION = 30;

  private static final int LAYOUT_ACTIVITYSORTORDER = 31;

  private static final int LAYOUT_ACTIVITYSPLASHSTART = 32;

  private static final int LAYOUT_ACTIVITYSTATICPAGE = 33;

  private static final int LAYOUT_ACTIVITYSYSTEMREQUEST = 34;

  private static final int LAYOUT_ACTIVITYUSERSTATISTICS = 35;

  /**
   * Code 36 is the last activity layout. From code 37 on the entries cover list items, banners,
   * fragments, toolbars and other shared views; the mapper treats all of them the same way, and
   * the grouping only follows name order.
   */
  private static final int LAYOUT_ACTIVITYWEBBROWSER = 36;

  private static final int LAYOUT_ADBANNERSMART = 37;

  private static final int LAYOUT_ANNOUNCEMENTLISTITEM = 38;

  private static final int LAYOUT_ATTRIBUTEGENERALLISTITEM = 39;

  private static final int LAYOUT_ATTRIBUTELOCATIONLISTITEM = 40;

  private static final int LAYOUT_ATTRIBUTEPERSONALCOLLECTION = 41;

  private static final int LAYOUT_ATTRIBUTEPRICERANGELISTITEM = 42;

  private static final int LAYOUT_ATTRIBUTESORTORDERLISTITEM = 43;

  private static final int LAYOUT_ATTRIBUTETITLECONTENTLISTITEM = 44;

  private static final int LAYOUT_BUYCATEGORYLISTITEM = 45;

  private static final int LAYOUT_BUYLISTITEM = 46;

  private static final int LAYOUT_CHARGEELEMENTITEM = 47;

  private static final int LAYOUT_CHIPVIEW = 48;

  private static final int LAYOUT_CONVERSATIONITEM = 49;

  private static final int LAYOUT_CONVERSATIONMESSAGECENTER = 50;

  private static final int LAYOUT_CONVERSATIONMESSAGELEFTITEM = 51;

  private static final int LAYOUT_CONVERSATIONMESSAGERIGHTITEM = 52;

  private static final int LAYOUT_CONVERSATIONREVEALITEM = 53;

  private static final int LAYOUT_CONVERSATIONSWIPEABLEITEM = 54;

  private static final int LAYOUT_CREATEDDATEWITHITEMIDLISTITEM = 55;

  private static final int LAYOUT_DROPDOWNLOADINGITEM = 56;

  private static final int LAYOUT_FAQLISTITEM = 57;

  /**
   * The constant name does not follow the layout it is used with. What ties it to
   * norvilin_toast_view is only the put in the static block and the case label that builds
   * NorvilinToastViewBindingImpl, so renaming or renumbering it must keep both in step.
   */
  private static final int LAYOUT_FLUENTOTOASTVIEW = 58;

  /**
   * Codes 59 to 68 are the fragment layouts. fragment_profile and its three longer-named siblings
   * each keep their own code, so the profile container and its inner pages bind to different
   * classes.
   */
  private static final int LAYOUT_FRAGMENTANNOUNCEMENTS = 59;

  private static final int LAYOUT_FRAGMENTBUYBACKUP = 60;

  private static final int LAYOUT_FRAGMENTCONVERSATIONS = 61;

  private static final int LAYOUT_FRAGMENTPROFILE = 62;

  private static final int LAYOUT_FRAGMENTPROFILEBASEINFORMATION = 63;

  private static final int LAYOUT_FRAGMENTPROFILEFAVOURITES = 64;

  private static final int LAYOUT_FRAGMENTPROFILETRANSACTIONS = 65;

  private static final int LAYOUT_FRAGMENTSEARCHVERTICALCATEGORY = 66;

  private static final int LAYOUT_FRAGMENTTRANSACTIONSANNOUNCEMENT = 67;

  private static final int LAYOUT_FRAGMENTTRANSACTIONSPRODUCT = 68;

  private static final int LAYOUT_FULLSCREENIMAGELISTITEM = 69;

  private static final int LAYOUT_IMAGEADDMORELISTITEM = 70;

  /**
   * Codes 71 and 72 are image_list_item and image_list_item_delete; the second name extends the
   * first, yet each resolves only through its own full tag and its own case.
   */
  private static final int LAYOUT_IMAGELISTITEM = 71;

  private static final int LAYOUT_IMAGELISTITEMDELETE = 72;

  private static final int LAYOUT_ITEMATTRIBUTELIST = 73;

  private static final int LAYOUT_ITEMBASICDETAILSINFORMATION = 74;

  private static final int LAYOUT_LOCATIONELEMENTSCHOOSELISTITEM = 75;

  private static final int LAYOUT_LOCATIONLISTITEM = 76;

  private static final int LAYOUT_PAYMENTPACKAGELISTITEM = 77;

  private static final int LAYOUT_PAYMENTSUMMARYPRICEITEM = 78;

  private static final int LAYOUT_PAYMENTSUMMARYTOPDETAILS = 79;

  private static final int LAYOUT_PLATFORMBANNERADLISTITEM = 80;

  private static final int LAYOUT_PRICEPROPOSALPRODUCTINFOLISTITEM = 81;

  private static final int LAYOUT_PROFILEINFORMATION = 82;

  private static final int LAYOUT_REGISTERACTIVATIONLINKINFORMATIONBOTTOMSHEET = 83;

  private static final int LAYOUT_SEARCHCATEGORYLISTITEM = 84;

  private static final int LAYOUT_SEARCHFILTERCONTAINERITEM = 85;

  private static final int LAYOUT_SEARCHFILTERLISTITEM = 86;

  private static final int LAYOUT_SEARCHSUGGESTIONLISTITEM = 87;

  private static final int LAYOUT_SERVICEFLAGLISTITEM = 88;

  /**
   * Codes 89 and 90 separate the inner statistics row from the outer one; the two layouts bind to
   * different classes even though one name contains the other.
   */
  private static final int LAYOUT_STATISTICSINNERLISTITEM = 89;

  private static final int LAYOUT_STATISTICSLISTITEM = 90;

  private static final int LAYOUT_SUCCESSLAYOUT = 91;

  /**
   * Codes 92 to 95 are four toolbar layouts, each with its own binding class; nothing here shares
   * code between them.
   */
  private static final int LAYOUT_TOOLBARBACKACTION = 92;

  private static final int LAYOUT_TOOLBARBACKCLEAR = 93;

  private static final int LAYOUT_TOOLBARSKIP = 94;

  /**
   * The highest code, 95, equals the number of layouts and the initial capacity given to both
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. Adding a layout means taking code 96
   * and adding one put to each table and one case to the switch; the collections would still grow
   * by themselves if the capacities were left as they are.
   */
  private static final int LAYOUT_TOOLBARWHITE = 95;

  /**
   * Keyed by R.layout resource id and valued by the dense codes above. SparseIntArray keeps its
   * keys in a sorted int array and finds them by binary search, so a lookup among 95 keys takes at
   * most seven comparisons (2^7 = 128 ≥ 95) and boxes nothing. The capacity of 95 matches the
   * number of puts, so filling it never has to enlarge the arrays.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(95);

  static {
    // The static block runs once, when the class is initialized, so the table is complete before
    // any instance method can read it. Each put stores one resource id with its code. Distinct
    // layouts have distinct resource ids, so no put replaces another; a repeated key would
    // silently overwrite the earlier code.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_announcement_create_update, LAYOUT_ACTIVITYANNOUNCEMENTCREATEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_announcement_details, LAYOUT_ACTIVITYANNOUNCEMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_announcement_details_owner, LAYOUT_ACTIVITYANNOUNCEMENTDETAILSOWNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_charge_list, LAYOUT_ACTIVITYCHARGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_conversation_message_list, LAYOUT_ACTIVITYCONVERSATIONMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_faq_list, LAYOUT_ACTIVITYFAQLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fullscreen_image_display_list, LAYOUT_ACTIVITYFULLSCREENIMAGEDISPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_crop, LAYOUT_ACTIVITYIMAGECROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_display, LAYOUT_ACTIVITYIMAGEDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_options, LAYOUT_ACTIVITYLOGINOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_or_register, LAYOUT_ACTIVITYLOGINORREGISTER);
    // Codes 14 and 15 are the two payment activity layouts; the payment list-item and summary
    // pieces further down keep their own separate codes, 77 to 79.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_bank_transfer_details, LAYOUT_ACTIVITYPAYMENTBANKTRANSFERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_summary, LAYOUT_ACTIVITYPAYMENTSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pick_category, LAYOUT_ACTIVITYPICKCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_price_proposal, LAYOUT_ACTIVITYPRICEPROPOSAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_offer_create_update, LAYOUT_ACTIVITYPRODUCTOFFERCREATEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_offer_details, LAYOUT_ACTIVITYPRODUCTOFFERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_offer_details_owner, LAYOUT_ACTIVITYPRODUCTOFFERDETAILSOWNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rating, LAYOUT_ACTIVITYRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_password_input, LAYOUT_ACTIVITYRESETPASSWORDINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_password_success, LAYOUT_ACTIVITYRESETPASSWORDSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_filter, LAYOUT_ACTIVITYSEARCHFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_filter_attributes, LAYOUT_ACTIVITYSEARCHFILTERATTRIBUTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_results, LAYOUT_ACTIVITYSEARCHRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_media_required_information, LAYOUT_ACTIVITYSOCIALMEDIAREQUIREDINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sort_order, LAYOUT_ACTIVITYSORTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_start, LAYOUT_ACTIVITYSPLASHSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_static_page, LAYOUT_ACTIVITYSTATICPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_request, LAYOUT_ACTIVITYSYSTEMREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_statistics, LAYOUT_ACTIVITYUSERSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_browser, LAYOUT_ACTIVITYWEBBROWSER);
    // The order of the puts has no effect on lookups: SparseIntArray places each key at its sorted
    // position on insert, whatever order the calls come in.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_banner_smart, LAYOUT_ADBANNERSMART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.announcement_list_item, LAYOUT_ANNOUNCEMENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attribute_general_list_item, LAYOUT_ATTRIBUTEGENERALLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attribute_location_list_item, LAYOUT_ATTRIBUTELOCATIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attribute_personal_collection, LAYOUT_ATTRIBUTEPERSONALCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attribute_price_range_list_item, LAYOUT_ATTRIBUTEPRICERANGELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attribute_sort_order_list_item, LAYOUT_ATTRIBUTESORTORDERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attribute_title_content_list_item, LAYOUT_ATTRIBUTETITLECONTENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buy_category_list_item, LAYOUT_BUYCATEGORYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buy_list_item, LAYOUT_BUYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charge_element_item, LAYOUT_CHARGEELEMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chip_view, LAYOUT_CHIPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversation_item, LAYOUT_CONVERSATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversation_message_center, LAYOUT_CONVERSATIONMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversation_message_left_item, LAYOUT_CONVERSATIONMESSAGELEFTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversation_message_right_item, LAYOUT_CONVERSATIONMESSAGERIGHTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversation_reveal_item, LAYOUT_CONVERSATIONREVEALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversation_swipeable_item, LAYOUT_CONVERSATIONSWIPEABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.created_date_with_item_id_list_item, LAYOUT_CREATEDDATEWITHITEMIDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dropdown_loading_item, LAYOUT_DROPDOWNLOADINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.faq_list_item, LAYOUT_FAQLISTITEM);
    // Here the layout norvilin_toast_view is paired with the constant of a different name; only
    // the value matters, and it must equal the case label that builds
    // NorvilinToastViewBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.norvilin_toast_view, LAYOUT_FLUENTOTOASTVIEW);
    // The fragment layouts follow; each needs its own entry here, because getDataBinder reads
    // nothing but this table to decide whether a resource id is one of its own.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_announcements, LAYOUT_FRAGMENTANNOUNCEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_buy_backup, LAYOUT_FRAGMENTBUYBACKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conversations, LAYOUT_FRAGMENTCONVERSATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_base_information, LAYOUT_FRAGMENTPROFILEBASEINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_favourites, LAYOUT_FRAGMENTPROFILEFAVOURITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_transactions, LAYOUT_FRAGMENTPROFILETRANSACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_vertical_category, LAYOUT_FRAGMENTSEARCHVERTICALCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transactions_announcement, LAYOUT_FRAGMENTTRANSACTIONSANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transactions_product, LAYOUT_FRAGMENTTRANSACTIONSPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fullscreen_image_list_item, LAYOUT_FULLSCREENIMAGELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_add_more_list_item, LAYOUT_IMAGEADDMORELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_list_item, LAYOUT_IMAGELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_list_item_delete, LAYOUT_IMAGELISTITEMDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_attribute_list, LAYOUT_ITEMATTRIBUTELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_basic_details_information, LAYOUT_ITEMBASICDETAILSINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_elements_choose_list_item, LAYOUT_LOCATIONELEMENTSCHOOSELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_list_item, LAYOUT_LOCATIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_package_list_item, LAYOUT_PAYMENTPACKAGELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_summary_price_item, LAYOUT_PAYMENTSUMMARYPRICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_summary_top_details, LAYOUT_PAYMENTSUMMARYTOPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.platform_banner_ad_list_item, LAYOUT_PLATFORMBANNERADLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.price_proposal_product_info_list_item, LAYOUT_PRICEPROPOSALPRODUCTINFOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_information, LAYOUT_PROFILEINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_activation_link_information_bottom_sheet, LAYOUT_REGISTERACTIVATIONLINKINFORMATIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_category_list_item, LAYOUT_SEARCHCATEGORYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_filter_container_item, LAYOUT_SEARCHFILTERCONTAINERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_filter_list_item, LAYOUT_SEARCHFILTERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_suggestion_list_item, LAYOUT_SEARCHSUGGESTIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_flag_list_item, LAYOUT_SERVICEFLAGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.statistics_inner_list_item, LAYOUT_STATISTICSINNERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.statistics_list_item, LAYOUT_STATISTICSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.success_layout, LAYOUT_SUCCESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_back_action, LAYOUT_TOOLBARBACKACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_back_clear, LAYOUT_TOOLBARBACKCLEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_skip, LAYOUT_TOOLBARSKIP);
    // After this last put the table holds 95 keys, one for each code from 1 to 95.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_white, LAYOUT_TOOLBARWHITE);
  }

  /**
   * Called with an inflated root view and the resource id it came from. The id is first reduced to
   * a dense code. An id not in the table gives 0, and the method goes straight to return null
   * without touching the view. For a known layout the root must carry a tag equal to the exact
   * string expected for that layout. Example: layoutId = R.layout.activity_login gives code 11,
   * the switch reaches LAYOUT_ACTIVITYLOGIN, the tag "layout/activity_login_0" matches, and a new
   * ActivityLoginBindingImpl(component, view) is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get with one argument returns 0 for a resource id that was never put, which
    // is why no real layout was given code 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The test is > 0, so it also rejects negative values, although the table only ever holds
    // codes 1 to 95.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be one of these 95, so views from any
      // other layout never need a tag for this method.
      final Object tag = view.getTag();
      // A missing tag fails here with a RuntimeException, before the switch, so the message cannot
      // name the layout; a tag that is present but wrong fails later, inside its case, with a
      // message that names the layout and the tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case puts the string literal on the left of equals. A tag that is not a String, or a
      // String with any other text, therefore reaches that case's throw rather than a
      // ClassCastException or NullPointerException. The switch has no default, so a code without a
      // case would leave the switch and end at return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYANNOUNCEMENTCREATEUPDATE: {
          // The expected tag is the layout file name framed by "layout/" and "_0". It must match,
          // character for character, the key for the same layout in InnerLayoutIdLookup, or
          // getDataBinder and getLayoutId would disagree about the same view.
          if ("layout/activity_announcement_create_update_0".equals(tag)) {
            return new ActivityAnnouncementCreateUpdateBindingImpl(component, view);
          }
          // A tag that belongs to some other layout is treated as an error rather than answered
          // with null, so a binding class is never paired with a view hierarchy inflated from a
          // different file. The message carries the received tag to show what was actually found
          // on the root.
          throw new IllegalArgumentException("The tag for activity_announcement_create_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYANNOUNCEMENTDETAILS: {
          if ("layout/activity_announcement_details_0".equals(tag)) {
            return new ActivityAnnouncementDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_announcement_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYANNOUNCEMENTDETAILSOWNER: {
          // The owner layout needs the full "_owner" tag; a root tagged
          // "layout/activity_announcement_details_0" arriving with this layout id is rejected here
          // rather than bound to the owner class.
          if ("layout/activity_announcement_details_owner_0".equals(tag)) {
            return new ActivityAnnouncementDetailsOwnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_announcement_details_owner is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHARGELIST: {
          if ("layout/activity_charge_list_0".equals(tag)) {
            return new ActivityChargeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_charge_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONVERSATIONMESSAGELIST: {
          // Only the conversation message list screen is built here; the single message rows
          // further down, left, right and center, each resolve through their own cases.
          if ("layout/activity_conversation_message_list_0".equals(tag)) {
            return new ActivityConversationMessageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_conversation_message_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAQLIST: {
          if ("layout/activity_faq_list_0".equals(tag)) {
            return new ActivityFaqListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_faq_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULLSCREENIMAGEDISPLAYLIST: {
          if ("layout/activity_fullscreen_image_display_list_0".equals(tag)) {
            return new ActivityFullscreenImageDisplayListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fullscreen_image_display_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGECROP: {
          if ("layout/activity_image_crop_0".equals(tag)) {
            return new ActivityImageCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEDISPLAY: {
          if ("layout/activity_image_display_0".equals(tag)) {
            return new ActivityImageDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_display is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          // Equality is exact, so a root tagged "layout/activity_login_options_0" arriving with
          // the activity_login id fails this check and throws, instead of being accepted as a
          // login screen.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINOPTIONS: {
          // The options layout is matched only by its own full tag; the shorter login tag does not
          // satisfy this test.
          if ("layout/activity_login_options_0".equals(tag)) {
            return new ActivityLoginOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_options is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINORREGISTER: {
          // The third login-family layout; as with the other two, only the complete tag is
          // accepted.
          if ("layout/activity_login_or_register_0".equals(tag)) {
            return new ActivityLoginOrRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_or_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTBANKTRANSFERDETAILS: {
          if ("layout/activity_payment_bank_transfer_details_0".equals(tag)) {
            return new ActivityPaymentBankTransferDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_bank_transfer_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTSUMMARY: {
          // The payment summary screen; the summary price item and the summary top details,
          // further down, bind through their own cases and are not part of this binding.
          if ("layout/activity_payment_summary_0".equals(tag)) {
            return new ActivityPaymentSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICKCATEGORY: {
          if ("layout/activity_pick_category_0".equals(tag)) {
            return new ActivityPickCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pick_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRICEPROPOSAL: {
          if ("layout/activity_price_proposal_0".equals(tag)) {
            return new ActivityPriceProposalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_price_proposal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTOFFERCREATEUPDATE: {
          if ("layout/activity_product_offer_create_update_0".equals(tag)) {
            return new ActivityProductOfferCreateUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_offer_create_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTOFFERDETAILS: {
          if ("layout/activity_product_offer_details_0".equals(tag)) {
            return new ActivityProductOfferDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_offer_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTOFFERDETAILSOWNER: {
          if ("layout/activity_product_offer_details_owner_0".equals(tag)) {
            return new ActivityProductOfferDetailsOwnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_offer_details_owner is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRATING: {
          if ("layout/activity_rating_0".equals(tag)) {
            return new ActivityRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETPASSWORD: {
          // Bare reset-password screen; the "_input" and "_success" tags are longer strings and do
          // not equal this one.
          if ("layout/activity_reset_password_0".equals(tag)) {
            return new ActivityResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETPASSWORDINPUT: {
          // The input step of the reset-password group, matched only by its own full tag.
          if ("layout/activity_reset_password_input_0".equals(tag)) {
            return new ActivityResetPasswordInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_password_input is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETPASSWORDSUCCESS: {
          // The success step of the reset-password group; it also differs from the shared
          // success_layout entry further down, which has its own class and tag.
          if ("layout/activity_reset_password_success_0".equals(tag)) {
            return new ActivityResetPasswordSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_password_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          // Bare search screen. Example: a root tagged "layout/activity_search_filter_0" that
          // arrives with the activity_search id fails equals here and throws
          // IllegalArgumentException naming activity_search.
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHFILTER: {
          // The filter screen; the attribute-filter screen's tag extends this one but is still a
          // different string.
          if ("layout/activity_search_filter_0".equals(tag)) {
            return new ActivitySearchFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHFILTERATTRIBUTES: {
          // The attribute-filter screen, the longest of the nested search names; only its complete
          // tag is accepted.
          if ("layout/activity_search_filter_attributes_0".equals(tag)) {
            return new ActivitySearchFilterAttributesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_filter_attributes is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHRESULTS: {
          // Search results get their own binding class, separate from the search screen and both
          // filter screens above.
          if ("layout/activity_search_results_0".equals(tag)) {
            return new ActivitySearchResultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_results is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSOCIALMEDIAREQUIREDINFORMATION: {
          if ("layout/activity_social_media_required_information_0".equals(tag)) {
            return new ActivitySocialMediaRequiredInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_social_media_required_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSORTORDER: {
          if ("layout/activity_sort_order_0".equals(tag)) {
            return new ActivitySortOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sort_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHSTART: {
          if ("layout/activity_splash_start_0".equals(tag)) {
            return new ActivitySplashStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATICPAGE: {
          if ("layout/activity_static_page_0".equals(tag)) {
            return new ActivityStaticPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_static_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYSTEMREQUEST: {
          if ("layout/activity_system_request_0".equals(tag)) {
            return new ActivitySystemRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_request is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERSTATISTICS: {
          if ("layout/activity_user_statistics_0".equals(tag)) {
            return new ActivityUserStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBBROWSER: {
          if ("layout/activity_web_browser_0".equals(tag)) {
            return new ActivityWebBrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_ADBANNERSMART: {
          // Banner layouts at codes 37 and 80 are separate entries; this one answers only the
          // ad_banner_smart tag.
          if ("layout/ad_banner_smart_0".equals(tag)) {
            return new AdBannerSmartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_banner_smart is invalid. Received: " + tag);
        }
        case  LAYOUT_ANNOUNCEMENTLISTITEM: {
          if ("layout/announcement_list_item_0".equals(tag)) {
            return new AnnouncementListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for announcement_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ATTRIBUTEGENERALLISTITEM: {
          if ("layout/attribute_general_list_item_0".equals(tag)) {
            return new AttributeGeneralListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for attribute_general_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ATTRIBUTELOCATIONLISTITEM: {
          if ("layout/attribute_location_list_item_0".equals(tag)) {
            return new AttributeLocationListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for attribute_location_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ATTRIBUTEPERSONALCOLLECTION: {
          if ("layout/attribute_personal_collection_0".equals(tag)) {
            return new AttributePersonalCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for attribute_personal_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ATTRIBUTEPRICERANGELISTITEM: {
          if ("layout/attribute_price_range_list_item_0".equals(tag)) {
            return new AttributePriceRangeListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for attribute_price_range_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ATTRIBUTESORTORDERLISTITEM: {
          if ("layout/attribute_sort_order_list_item_0".equals(tag)) {
            return new AttributeSortOrderListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for attribute_sort_order_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ATTRIBUTETITLECONTENTLISTITEM: {
          if ("layout/attribute_title_content_list_item_0".equals(tag)) {
            return new AttributeTitleContentListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for attribute_title_content_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYCATEGORYLISTITEM: {
          if ("layout/buy_category_list_item_0".equals(tag)) {
            return new BuyCategoryListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buy_category_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYLISTITEM: {
          if ("layout/buy_list_item_0".equals(tag)) {
            return new BuyListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buy_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGEELEMENTITEM: {
          if ("layout/charge_element_item_0".equals(tag)) {
            return new ChargeElementItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charge_element_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHIPVIEW: {
          if ("layout/chip_view_0".equals(tag)) {
            return new ChipViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chip_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CONVERSATIONITEM: {
          // Conversation list row. The swipeable and reveal row layouts below are separate
          // layouts, so each needs its own tag on its root.
          if ("layout/conversation_item_0".equals(tag)) {
            return new ConversationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for conversation_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONVERSATIONMESSAGECENTER: {
          // Center message row, distinct from the left and right rows that follow; the three are
          // never interchanged because each tag names its own file.
          if ("layout/conversation_message_center_0".equals(tag)) {
            return new ConversationMessageCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for conversation_message_center is invalid. Received: " + tag);
        }
        case  LAYOUT_CONVERSATIONMESSAGELEFTITEM: {
          // Left-side message row; its tag differs from the right-side row only in the word left,
          // and that is enough for exact matching.
          if ("layout/conversation_message_left_item_0".equals(tag)) {
            return new ConversationMessageLeftItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for conversation_message_left_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONVERSATIONMESSAGERIGHTITEM: {
          // Right-side message row, counterpart of the left one above.
          if ("layout/conversation_message_right_item_0".equals(tag)) {
            return new ConversationMessageRightItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for conversation_message_right_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONVERSATIONREVEALITEM: {
          // Reveal row, separate from the swipeable row that follows.
          if ("layout/conversation_reveal_item_0".equals(tag)) {
            return new ConversationRevealItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for conversation_reveal_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONVERSATIONSWIPEABLEITEM: {
          if ("layout/conversation_swipeable_item_0".equals(tag)) {
            return new ConversationSwipeableItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for conversation_swipeable_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATEDDATEWITHITEMIDLISTITEM: {
          if ("layout/created_date_with_item_id_list_item_0".equals(tag)) {
            return new CreatedDateWithItemIdListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for created_date_with_item_id_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DROPDOWNLOADINGITEM: {
          if ("layout/dropdown_loading_item_0".equals(tag)) {
            return new DropdownLoadingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dropdown_loading_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FAQLISTITEM: {
          if ("layout/faq_list_item_0".equals(tag)) {
            return new FaqListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for faq_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FLUENTOTOASTVIEW: {
          // The layout file and binding class are named norvilin_toast_view while the case
          // constant carries another name; the check still compares only the tag string.
          if ("layout/norvilin_toast_view_0".equals(tag)) {
            return new NorvilinToastViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for norvilin_toast_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANNOUNCEMENTS: {
          if ("layout/fragment_announcements_0".equals(tag)) {
            return new FragmentAnnouncementsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_announcements is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUYBACKUP: {
          if ("layout/fragment_buy_backup_0".equals(tag)) {
            return new FragmentBuyBackupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_buy_backup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONVERSATIONS: {
          if ("layout/fragment_conversations_0".equals(tag)) {
            return new FragmentConversationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conversations is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          // Profile container; the three fragment_profile_ layouts that follow have longer tags
          // and never match this case.
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEBASEINFORMATION: {
          // First of the three profile sub-pages; its tag starts like fragment_profile's but is
          // compared whole.
          if ("layout/fragment_profile_base_information_0".equals(tag)) {
            return new FragmentProfileBaseInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_base_information is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEFAVOURITES: {
          if ("layout/fragment_profile_favourites_0".equals(tag)) {
            return new FragmentProfileFavouritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_favourites is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILETRANSACTIONS: {
          if ("layout/fragment_profile_transactions_0".equals(tag)) {
            return new FragmentProfileTransactionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_transactions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHVERTICALCATEGORY: {
          if ("layout/fragment_search_vertical_category_0".equals(tag)) {
            return new FragmentSearchVerticalCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_vertical_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSACTIONSANNOUNCEMENT: {
          // Codes 67 and 68 split the transactions views into announcement and product variants,
          // each with its own binding.
          if ("layout/fragment_transactions_announcement_0".equals(tag)) {
            return new FragmentTransactionsAnnouncementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transactions_announcement is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSACTIONSPRODUCT: {
          if ("layout/fragment_transactions_product_0".equals(tag)) {
            return new FragmentTransactionsProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transactions_product is invalid. Received: " + tag);
        }
        case  LAYOUT_FULLSCREENIMAGELISTITEM: {
          // List-item layout for fullscreen images, not the fullscreen activity at code 8; the two
          // bind to different classes.
          if ("layout/fullscreen_image_list_item_0".equals(tag)) {
            return new FullscreenImageListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fullscreen_image_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEADDMORELISTITEM: {
          if ("layout/image_add_more_list_item_0".equals(tag)) {
            return new ImageAddMoreListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_add_more_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGELISTITEM: {
          // Plain image row. A root tagged "layout/image_list_item_delete_0" that arrives with
          // this id throws here rather than being bound as the plain row.
          if ("layout/image_list_item_0".equals(tag)) {
            return new ImageListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGELISTITEMDELETE: {
          // The deletable image row, reached only by the id and tag of image_list_item_delete.
          if ("layout/image_list_item_delete_0".equals(tag)) {
            return new ImageListItemDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_list_item_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMATTRIBUTELIST: {
          if ("layout/item_attribute_list_0".equals(tag)) {
            return new ItemAttributeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attribute_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBASICDETAILSINFORMATION: {
          if ("layout/item_basic_details_information_0".equals(tag)) {
            return new ItemBasicDetailsInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_basic_details_information is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONELEMENTSCHOOSELISTITEM: {
          if ("layout/location_elements_choose_list_item_0".equals(tag)) {
            return new LocationElementsChooseListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_elements_choose_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONLISTITEM: {
          if ("layout/location_list_item_0".equals(tag)) {
            return new LocationListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTPACKAGELISTITEM: {
          // First of three payment pieces, codes 77 to 79, each with its own binding class and
          // tag.
          if ("layout/payment_package_list_item_0".equals(tag)) {
            return new PaymentPackageListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_package_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTSUMMARYPRICEITEM: {
          if ("layout/payment_summary_price_item_0".equals(tag)) {
            return new PaymentSummaryPriceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_summary_price_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTSUMMARYTOPDETAILS: {
          if ("layout/payment_summary_top_details_0".equals(tag)) {
            return new PaymentSummaryTopDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_summary_top_details is invalid. Received: " + tag);
        }
        case  LAYOUT_PLATFORMBANNERADLISTITEM: {
          if ("layout/platform_banner_ad_list_item_0".equals(tag)) {
            return new PlatformBannerAdListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for platform_banner_ad_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRICEPROPOSALPRODUCTINFOLISTITEM: {
          if ("layout/price_proposal_product_info_list_item_0".equals(tag)) {
            return new PriceProposalProductInfoListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for price_proposal_product_info_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEINFORMATION: {
          if ("layout/profile_information_0".equals(tag)) {
            return new ProfileInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_information is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTERACTIVATIONLINKINFORMATIONBOTTOMSHEET: {
          // Longest layout name in the table; the tag still follows the same "layout/" plus name
          // plus "_0" pattern as all the others.
          if ("layout/register_activation_link_information_bottom_sheet_0".equals(tag)) {
            return new RegisterActivationLinkInformationBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for register_activation_link_information_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHCATEGORYLISTITEM: {
          if ("layout/search_category_list_item_0".equals(tag)) {
            return new SearchCategoryListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_category_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHFILTERCONTAINERITEM: {
          if ("layout/search_filter_container_item_0".equals(tag)) {
            return new SearchFilterContainerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_filter_container_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHFILTERLISTITEM: {
          if ("layout/search_filter_list_item_0".equals(tag)) {
            return new SearchFilterListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_filter_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHSUGGESTIONLISTITEM: {
          if ("layout/search_suggestion_list_item_0".equals(tag)) {
            return new SearchSuggestionListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_suggestion_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICEFLAGLISTITEM: {
          if ("layout/service_flag_list_item_0".equals(tag)) {
            return new ServiceFlagListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_flag_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STATISTICSINNERLISTITEM: {
          // Inner statistics row, distinct from statistics_list_item despite sharing its ending.
          if ("layout/statistics_inner_list_item_0".equals(tag)) {
            return new StatisticsInnerListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for statistics_inner_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STATISTICSLISTITEM: {
          // Outer statistics row; its tag is a suffix of the inner row's tag but is a different
          // string, so exact equality keeps them apart.
          if ("layout/statistics_list_item_0".equals(tag)) {
            return new StatisticsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for statistics_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SUCCESSLAYOUT: {
          if ("layout/success_layout_0".equals(tag)) {
            return new SuccessLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for success_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARBACKACTION: {
          // First of four toolbar layouts; each has its own binding class and answers only its own
          // tag.
          if ("layout/toolbar_back_action_0".equals(tag)) {
            return new ToolbarBackActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_back_action is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARBACKCLEAR: {
          // Back-and-clear toolbar, separate from the back-action toolbar above.
          if ("layout/toolbar_back_clear_0".equals(tag)) {
            return new ToolbarBackClearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_back_clear is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARSKIP: {
          if ("layout/toolbar_skip_0".equals(tag)) {
            return new ToolbarSkipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_skip is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARWHITE: {
          // Last case, for code 95; there is no code beyond it, so the switch ends here.
          if ("layout/toolbar_white_0".equals(tag)) {
            return new ToolbarWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_white is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any resource id outside the table, and also for a code that no case handles; no
    // exception is thrown on this path, unlike the null-tag and wrong-tag paths.
    return null;
  }

  /**
   * Overload for layouts given as an array of root views. A null or empty array yields null at
   * once. Otherwise only views[0]'s tag is checked, and only when the layout id is one of the 95;
   * apart from the null-tag exception, every path through this method returns null, so no binding
   * is ever built here from an array of roots.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards views[0] below: without this check an empty array would throw
    // ArrayIndexOutOfBoundsException and a null array NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 for a resource id this table does not hold.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read; the other elements of the array are never inspected,
      // even when they are null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // The same RuntimeException message as the single-view overload, so both failures look
        // alike to a caller.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for unknown layouts and for known layouts whose first root has a tag; no switch
    // follows the tag check.
    return null;
  }

  /**
   * Reverse lookup, from a root-view tag to the layout resource id. Example:
   * "layout/activity_login_0" returns R.layout.activity_login, the same id that
   * INTERNAL_LAYOUT_ID_LOOKUP maps to code 11. A null tag or one missing from the map returns 0,
   * the same not-found value used by the forward table.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the map is consulted; HashMap.get(null) would otherwise search for a null
    // key, which is never stored, and return null as well.
    if (tag == null) {
      return 0;
    }
    // Keys are compared with String.equals, so the tag must match exactly, including case, the
    // "layout/" prefix and the "_0" suffix.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so an unknown tag gives 0 instead of a
    // NullPointerException from unboxing a missing value.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a local binding-variable id to its name through InnerBrLookup. Only id 0 is registered,
   * so 0 returns "_all" and any other id, for example 5, returns null because SparseArray.get
   * gives null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Touching InnerBrLookup.sKeys here is what first initializes that nested class and runs its
    // static block.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one relies on. Each call builds a new list holding new instances;
   * nothing is cached, so a caller that needs the same objects twice must keep the returned list
   * itself.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two entries added below, so the list does not grow while it is
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base-adapters mapper from the androidx data-binding library comes first; the list keeps
    // insertion order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The second dependency lives in the com.norvilin.toaster package; its class is referred to by
    // its fully qualified name because it has the same simple name as this class.
    result.add(new com.norvilin.toaster.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the variable-name table. As a nested static class it is initialized on first access
   * to sKeys, not when the outer class loads, so its array is built only once convertBrIdToString
   * is first called.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the single entry put in the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only key; it is named "_all", and no other id has a name in this mapper.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-resource-id map used by getLayoutId. Like InnerBrLookup it is
   * initialized on first access, so the 95 string keys are only created if getLayoutId is ever
   * called.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap(95) gets a 128-bucket table, the next power of two; with the default load factor of
     * 0.75 it resizes at 96 entries, so the 95 puts below fit without a single rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(95);

    static {
      // Each key must be identical to the tag that getDataBinder accepts for the same layout,
      // including the "layout/" prefix and the "_0" suffix. The values use fully qualified
      // pl.pritalia.R ids, so they are the same resource ids that are registered in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_announcement_create_update_0", pl.pritalia.R.layout.activity_announcement_create_update);
      // Same pattern as the entry above: the tag expected by getDataBinder as key, the layout's
      // resource id as value; a duplicate key would replace the earlier value silently.
      sKeys.put("layout/activity_announcement_details_0", pl.pritalia.R.layout.activity_announcement_details);
      sKeys.put("layout/activity_announcement_details_owner_0", pl.pritalia.R.layout.activity_announcement_details_owner);
      sKeys.put("layout/activity_change_password_0", pl.pritalia.R.layout.activity_change_password);
      sKeys.put("layout/activity_charge_list_0", pl.pritalia.R.layout.activity_charge_list);
      sKeys.put("layout/activity_conversation_message_list_0", pl.pritalia.R.layout.activity_conversation_message_list);
      sKeys.put("layout/activity_faq_list_0", pl.pritalia.R.layout.activity_faq_list);
      sKeys.put("layout/activity_fullscreen_image_display_list_0", pl.pritalia.R.layout.activity_fullscreen_image_display_list);
      sKeys.put("layout/activity_image_crop_0", pl.pritalia.R.layout.activity_image_crop);
      sKeys.put("layout/activity_image_display_0", pl.pritalia.R.layout.activity_image_display);
      // Example of the exact-match rule: "layout/activity_login_0" returns R.layout.activity_login
      // here, while "layout/activity_login" without the "_0" suffix is absent and getLayoutId
      // returns 0.
      sKeys.put("layout/activity_login_0", pl.pritalia.R.layout.activity_login);
      sKeys.put("layout/activity_login_options_0", pl.pritalia.R.layout.activity_login_options);
      sKeys.put("layout/activity_login_or_register_0", pl.pritalia.R.layout.activity_login_or_register);
      sKeys.put("layout/activity_payment_bank_transfer_details_0", pl.pritalia.R.layout.activity_payment_bank_transfer_details);
      sKeys.put("layout/activity_payment_summary_0", pl.pritalia.R.layout.activity_payment_summary);
      sKeys.put("layout/activity_pick_category_0", pl.pritalia.R.layout.activity_pick_category);
      sKeys.put("layout/activity_price_proposal_0", pl.pritalia.R.layout.activity_price_proposal);
      sKeys.put("layout/activity_product_offer_create_update_0", pl.pritalia.R.layout.activity_product_offer_create_update);
      sKeys.put("layout/activity_product_offer_details_0", pl.pritalia.R.layout.activity_product_offer_details);
      sKeys.put("layout/activity_product_offer_details_owner_0", pl.pritalia.R.layout.activity_product_offer_details_owner);
      sKeys.put("layout/activity_rating_0", pl.pritalia.R.layout.activity_rating);
      sKeys.put("layout/activity_register_0", pl.pritalia.R.layout.activity_register);
      sKeys.put("layout/activity_reset_password_0", pl.pritalia.R.layout.activity_reset_password);
      sKeys.put("layout/activity_reset_password_input_0", pl.pritalia.R.layout.activity_reset_password_input);
      sKeys.put("layout/activity_reset_password_success_0", pl.pritalia.R.layout.activity_reset_password_success);
      // The search keys differ only in their endings; a typing slip in one key would map that tag
      // to 0 in getLayoutId without affecting any of the others.
      sKeys.put("layout/activity_search_0", pl.pritalia.R.layout.activity_search);
      sKeys.put("layout/activity_search_filter_0", pl.pritalia.R.layout.activity_search_filter);
      sKeys.put("layout/activity_search_filter_attributes_0", pl.pritalia.R.layout.activity_search_filter_attributes);
      sKeys.put("layout/activity_search_results_0", pl.pritalia.R.layout.activity_search_results);
      sKeys.put("layout/activity_social_media_required_information_0", pl.pritalia.R.layout.activity_social_media_required_information);
      sKeys.put("layout/activity_sort_order_0", pl.pritalia.R.layout.activity_sort_order);
      sKeys.put("layout/activity_splash_start_0", pl.pritalia.R.layout.activity_splash_start);
      sKeys.put("layout/activity_static_page_0", pl.pritalia.R.layout.activity_static_page);
      sKeys.put("layout/activity_system_request_0", pl.pritalia.R.layout.activity_system_request);
      sKeys.put("layout/activity_user_statistics_0", pl.pritalia.R.layout.activity_user_statistics);
      sKeys.put("layout/activity_web_browser_0", pl.pritalia.R.layout.activity_web_browser);
      sKeys.put("layout/ad_banner_smart_0", pl.pritalia.R.layout.ad_banner_smart);
      sKeys.put("layout/announcement_list_item_0", pl.pritalia.R.layout.announcement_list_item);
      sKeys.put("layout/attribute_general_list_item_0", pl.pritalia.R.layout.attribute_general_list_item);
      sKeys.put("layout/attribute_location_list_item_0", pl.pritalia.R.layout.attribute_location_list_item);
      sKeys.put("layout/attribute_personal_collection_0", pl.pritalia.R.layout.attribute_personal_collection);
      sKeys.put("layout/attribute_price_range_list_item_0", pl.pritalia.R.layout.attribute_price_range_list_item);
      sKeys.put("layout/attribute_sort_order_list_item_0", pl.pritalia.R.layout.attribute_sort_order_list_item);
      sKeys.put("layout/attribute_title_content_list_item_0", pl.pritalia.R.layout.attribute_title_content_list_item);
      sKeys.put("layout/buy_category_list_item_0", pl.pritalia.R.layout.buy_category_list_item);
      sKeys.put("layout/buy_list_item_0", pl.pritalia.R.layout.buy_list_item);
      sKeys.put("layout/charge_element_item_0", pl.pritalia.R.layout.charge_element_item);
      sKeys.put("layout/chip_view_0", pl.pritalia.R.layout.chip_view);
      sKeys.put("layout/conversation_item_0", pl.pritalia.R.layout.conversation_item);
      sKeys.put("layout/conversation_message_center_0", pl.pritalia.R.layout.conversation_message_center);
      sKeys.put("layout/conversation_message_left_item_0", pl.pritalia.R.layout.conversation_message_left_item);
      sKeys.put("layout/conversation_message_right_item_0", pl.pritalia.R.layout.conversation_message_right_item);
      sKeys.put("layout/conversation_reveal_item_0", pl.pritalia.R.layout.conversation_reveal_item);
      sKeys.put("layout/conversation_swipeable_item_0", pl.pritalia.R.layout.conversation_swipeable_item);
      sKeys.put("layout/created_date_with_item_id_list_item_0", pl.pritalia.R.layout.created_date_with_item_id_list_item);
      sKeys.put("layout/dropdown_loading_item_0", pl.pritalia.R.layout.dropdown_loading_item);
      sKeys.put("layout/faq_list_item_0", pl.pritalia.R.layout.faq_list_item);
      // This key must stay identical to the literal in the norvilin_toast_view case of
      // getDataBinder; the constant name used in the forward table plays no part here.
      sKeys.put("layout/norvilin_toast_view_0", pl.pritalia.R.layout.norvilin_toast_view);
      // The fragment keys follow; their values must match the resource ids registered for them in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/fragment_announcements_0", pl.pritalia.R.layout.fragment_announcements);
      sKeys.put("layout/fragment_buy_backup_0", pl.pritalia.R.layout.fragment_buy_backup);
      sKeys.put("layout/fragment_conversations_0", pl.pritalia.R.layout.fragment_conversations);
      sKeys.put("layout/fragment_profile_0", pl.pritalia.R.layout.fragment_profile);
      sKeys.put("layout/fragment_profile_base_information_0", pl.pritalia.R.layout.fragment_profile_base_information);
      sKeys.put("layout/fragment_profile_favourites_0", pl.pritalia.R.layout.fragment_profile_favourites);
      sKeys.put("layout/fragment_profile_transactions_0", pl.pritalia.R.layout.fragment_profile_transactions);
      sKeys.put("layout/fragment_search_vertical_category_0", pl.pritalia.R.layout.fragment_search_vertical_category);
      sKeys.put("layout/fragment_transactions_announcement_0", pl.pritalia.R.layout.fragment_transactions_announcement);
      sKeys.put("layout/fragment_transactions_product_0", pl.pritalia.R.layout.fragment_transactions_product);
      sKeys.put("layout/fullscreen_image_list_item_0", pl.pritalia.R.layout.fullscreen_image_list_item);
      sKeys.put("layout/image_add_more_list_item_0", pl.pritalia.R.layout.image_add_more_list_item);
      sKeys.put("layout/image_list_item_0", pl.pritalia.R.layout.image_list_item);
      // The delete variant has its own key, so "layout/image_list_item_delete_0" never resolves to
      // the plain image row's resource id.
      sKeys.put("layout/image_list_item_delete_0", pl.pritalia.R.layout.image_list_item_delete);
      sKeys.put("layout/item_attribute_list_0", pl.pritalia.R.layout.item_attribute_list);
      sKeys.put("layout/item_basic_details_information_0", pl.pritalia.R.layout.item_basic_details_information);
      sKeys.put("layout/location_elements_choose_list_item_0", pl.pritalia.R.layout.location_elements_choose_list_item);
      sKeys.put("layout/location_list_item_0", pl.pritalia.R.layout.location_list_item);
      sKeys.put("layout/payment_package_list_item_0", pl.pritalia.R.layout.payment_package_list_item);
      sKeys.put("layout/payment_summary_price_item_0", pl.pritalia.R.layout.payment_summary_price_item);
      sKeys.put("layout/payment_summary_top_details_0", pl.pritalia.R.layout.payment_summary_top_details);
      sKeys.put("layout/platform_banner_ad_list_item_0", pl.pritalia.R.layout.platform_banner_ad_list_item);
      sKeys.put("layout/price_proposal_product_info_list_item_0", pl.pritalia.R.layout.price_proposal_product_info_list_item);
      sKeys.put("layout/profile_information_0", pl.pritalia.R.layout.profile_information);
      // Longest key; HashMap hashes the whole string, so its length has no special effect on
      // lookup.
      sKeys.put("layout/register_activation_link_information_bottom_sheet_0", pl.pritalia.R.layout.register_activation_link_information_bottom_sheet);
      sKeys.put("layout/search_category_list_item_0", pl.pritalia.R.layout.search_category_list_item);
      sKeys.put("layout/search_filter_container_item_0", pl.pritalia.R.layout.search_filter_container_item);
      sKeys.put("layout/search_filter_list_item_0", pl.pritalia.R.layout.search_filter_list_item);
      sKeys.put("layout/search_suggestion_list_item_0", pl.pritalia.R.layout.search_suggestion_list_item);
      sKeys.put("layout/service_flag_list_item_0", pl.pritalia.R.layout.service_flag_list_item);
      sKeys.put("layout/statistics_inner_list_item_0", pl.pritalia.R.layout.statistics_inner_list_item);
      sKeys.put("layout/statistics_list_item_0", pl.pritalia.R.layout.statistics_list_item);
      sKeys.put("layout/success_layout_0", pl.pritalia.R.layout.success_layout);
      sKeys.put("layout/toolbar_back_action_0", pl.pritalia.R.layout.toolbar_back_action);
      sKeys.put("layout/toolbar_back_clear_0", pl.pritalia.R.layout.toolbar_back_clear);
      sKeys.put("layout/toolbar_skip_0", pl.pritalia.R.layout.toolbar_skip);
      // Last of 95 puts, one per layout, matching the 95 entries of INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/toolbar_white_0", pl.pritalia.R.layout.toolbar_white);
    }
  }
}
