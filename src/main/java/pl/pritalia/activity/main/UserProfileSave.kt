/*
 * Pushes the loaded userProfile and userInfo fields into the view model's profile setters, each
 * called with false first. Text fields go in as Pair(false, value), the two counters become
 * coloured PrefixedText labels, and the joined name comes from accountRepository.
 */
package pl.pritalia.activity.main

import pl.pritalia.App
import pl.pritalia.data.model.PrefixedText

internal fun MainViewModel.saveUserProfile() {
    setUserProfileName(false, Pair(false, userProfile?.firstName))
    setUserProfileSurname(false, Pair(false, userProfile?.lastName))
    setUserProfileAddress(false, Pair(false, userProfile?.address))
    setUserProfilePhoneNumber(false, Pair(false, userProfile?.phone))
    setUserProfileBankAccountNumber(false, Pair(false, userProfile?.bankAccount))
    // From here userProfile must be non-null, and from the recommendations label on userInfo too,
    // because the !! operators throw otherwise.
    setUserProfileAbout(false, Pair(false, userProfile!!.about))
    setUserProfileEmail(false, Pair(false, userInfo?.email))
    setUserProfileGender(false, userProfile?.gender)
    setUserProfileAvatar(false, userProfile!!.avatar)
    // The label and separator use the blue text colour, while the count, turned into a string,
    // uses the primary highlight colour.
    setUserProfileRecommendationsText(false, PrefixedText(
            recommendationsText, App.Companion.Defaults.Colors.textColorBlue, userProfileBaseInfoSeparatorText, App.Companion.Defaults.Colors.textColorBlue,
            userInfo!!.recommendingUsersCount.toString(), App.Companion.Defaults.Colors.colorPrimaryHighlight))
    setUserProfileSoldText(false, PrefixedText(
            soldText, App.Companion.Defaults.Colors.textColorBlue, userProfileBaseInfoSeparatorText, App.Companion.Defaults.Colors.textColorBlue,
            userInfo!!.soldProductOffersCount.toString(), App.Companion.Defaults.Colors.colorPrimaryHighlight))
    setMarketingAgreement(false, userInfo!!.agreeMarketing)
    setUserProfileNameAndSurname(
            false,
            accountRepository.getPreparedUserProfileNameAndSurname(
                    userProfile!!.firstName, userProfile!!.lastName
            )
    )
    setUserProfileUsername(false, Pair(false, userInfo!!.username))
}
