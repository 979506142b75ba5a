package pl.pritalia.activity.main

import android.util.Log
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.delay
import pl.pritalia.App
import pl.pritalia.data.constants.ProfileTransactionNavigation
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.data.model.PrefixedText
import pl.pritalia.util.view.SnackBarMessage

class MainViewModel: ViewModel() {

    /**
     * Empties the list and resets the page cursor of the selected tab only. A false flag or a null
     * or other selection leaves everything unchanged.
     */
    private fun clearTransactionListSelection(canClear: Boolean, transactionListSelection: ProfileTransactionNavigation?) {
        if (canClear){
            when(transactionListSelection) {
                ProfileTransactionNavigation.SALES -> {
                    setTransactionProductOfferList(false, emptyList())
                    transactionProductOfferPage.reset()
                }
                ProfileTransactionNavigation.BOUGHT -> {
                    setTransactionProductOfferBoughtList(false, emptyList())
                    transactionProductOfferBoughtPage.reset()
                }
                ProfileTransactionNavigation.ANNOUNCEMENTS -> {
                    setTransactionAnnouncementList(false, emptyList())
                    transactionAnnouncementPage.reset()
                }
                else -> {
                }
            }
        }
    }

    private fun applyTransactionProductOfferList(productList: List<ProductOffer>) {
        setTransactionProductOfferList(false, productList)
    }

    private fun applyTransactionProductOfferBoughtList(productBoughtList: List<ProductOffer>) {
        setTransactionProductOfferBoughtList(false, productBoughtList)
    }

    private fun applyTransactionAnnouncementList(announcementList: List<AnnouncementItem>) {
        setTransactionAnnouncementList(false, announcementList)
    }

    /**
     * Needs a logged-in profile and info. The !! reads throw NullPointerException when either is
     * null, after the earlier null-safe fields have already been set.
     */
    private fun loadUserProfileFields(){
        userProfile = accountRepository.loggedInUserProfile
        userInfo = accountRepository.loggedInUserInfo
        setUserProfileName(true, Pair(false, userProfile?.firstName))
        setUserProfileSurname(true, Pair(false, userProfile?.lastName))
        setUserProfileAddress(true, Pair(false, userProfile?.address))
        setUserProfilePhoneNumber(true, Pair(false, userProfile?.phone))
        setUserProfileBankAccountNumber(true, Pair(false, userProfile?.bankAccount))
        setUserProfileAbout(true, Pair(false, userProfile!!.about))
        setUserProfileEmail(true, Pair(false, userInfo?.email))
        setUserProfileGender(true, userProfile?.gender)
        setUserProfileAvatar(true, userProfile!!.avatar)
        // Both counters share the separator and colours, and differ only in label and count. For
        // example, 3 recommending users shows the box text "3".
        setUserProfileRecommendationsText(true, PrefixedText(
            text = recommendationsText,
            textColor = App.Companion.Defaults.Colors.textColorBlue,
            boxedText = userProfileBaseInfoSeparatorText,
            boxedBackgroundColor = App.Companion.Defaults.Colors.textColorBlue,
            boxedText2 = userInfo!!.recommendingUsersCount.toString(),
            boxedBackgroundColor2 = App.Companion.Defaults.Colors.colorPrimaryHighlight
        ))
        setUserProfileSoldText(true, PrefixedText(
            text = soldText,
            textColor = App.Companion.Defaults.Colors.textColorBlue,
            boxedText = userProfileBaseInfoSeparatorText,
            boxedBackgroundColor = App.Companion.Defaults.Colors.textColorBlue,
            boxedText2 = userInfo!!.soldProductOffersCount.toString(),
            boxedBackgroundColor2 = App.Companion.Defaults.Colors.colorPrimaryHighlight
        ))
        setMarketingAgreement(true, userInfo!!.agreeMarketing)
        Log.d("userProfileTAG", "[fetchOrGetUserProfile] agreeMarketing -> ${userInfo!!.agreeMarketing}")
        val userNameAndSurname = accountRepository.getPreparedUserProfileNameAndSurname(userProfile!!.firstName, userProfile!!.lastName)
        setUserProfileNameAndSurname(true, userNameAndSurname)
        setUserProfileUsername(true, Pair(false, userInfo!!.username))
    }

    private suspend fun handleConversationMessage(){
        // Polls every 500 ms until the conversation list job has cleared, so the refetch below
        // does not overlap a running one. This suspends for as long as the job is never reset.
        while (conversationListJob != null) {
            delay(500L)
        }
        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.POSITIVE, newMessageReceivedText))
        delay(100L)
        // Conversations are refreshed before the profile, after the snackbar has been posted.
        fetchOrGetConversationList()
        fetchOrGetUserProfile(true, true)
    }

    private fun showFavouriteAnnouncementsSnackbar() {
        setSnackbarMessage(false, Pair(SnackBarMessage.TYPE.POSITIVE, productOfferChangesInformation))
    }

}
