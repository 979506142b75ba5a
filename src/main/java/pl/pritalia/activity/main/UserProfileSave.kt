package pl.pritalia.activity.main

import pl.pritalia.App
import pl.pritalia.data.model.PrefixedText

/**
 * Needs non-null userProfile and userInfo: each !! read throws NullPointerException, and setters
 * called before the throw stay applied.
 */
internal fun MainViewModel.saveUserProfile() {
    setUserProfileName(setValue = false, data = Pair(false, userProfile?.firstName))
    setUserProfileSurname(setValue = false, data = Pair(false, userProfile?.lastName))
    setUserProfileAddress(setValue = false, data = Pair(false, userProfile?.address))
    setUserProfilePhoneNumber(setValue = false, data = Pair(false, userProfile?.phone))
    setUserProfileBankAccountNumber(setValue = false, data = Pair(false, userProfile?.bankAccount))
    setUserProfileAbout(setValue = false, data = Pair(false, userProfile!!.about))
    setUserProfileEmail(setValue = false, data = Pair(false, userInfo?.email))
    setUserProfileGender(setValue = false, data = userProfile?.gender)
    setUserProfileAvatar(setValue = false, data = userProfile!!.avatar)
    // Label and separator use blue, the count uses the highlight colour; a count of 12 appears as
    // "12".
    setUserProfileRecommendationsText(setValue = false, data = PrefixedText(
            recommendationsText, App.Companion.Defaults.Colors.textColorBlue, userProfileBaseInfoSeparatorText, App.Companion.Defaults.Colors.textColorBlue,
            userInfo!!.recommendingUsersCount.toString(), App.Companion.Defaults.Colors.colorPrimaryHighlight))
    setUserProfileSoldText(setValue = false, data = PrefixedText(
            soldText, App.Companion.Defaults.Colors.textColorBlue, userProfileBaseInfoSeparatorText, App.Companion.Defaults.Colors.textColorBlue,
            userInfo!!.soldProductOffersCount.toString(), App.Companion.Defaults.Colors.colorPrimaryHighlight))
    setMarketingAgreement(setValue = false, data = userInfo!!.agreeMarketing)
    // The combined name is built by the repository from first and last name.
    setUserProfileNameAndSurname(
            setValue = false,
            data = accountRepository.getPreparedUserProfileNameAndSurname(
                    userProfile!!.firstName, userProfile!!.lastName
            )
    )
    setUserProfileUsername(setValue = false, data = Pair(false, userInfo!!.username))
}
