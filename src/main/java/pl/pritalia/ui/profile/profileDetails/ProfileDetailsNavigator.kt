/*
 * Starts the screens reached from profile details with the passed Context; four open a specific
 * activity and one restarts the app from its launch entry.
 */
package pl.pritalia.ui.profile.profileDetails

import android.content.Context
import android.content.Intent
import javax.inject.Inject
import pl.pritalia.domain.common.model.StaticPageType
import pl.pritalia.ui.common.changePassword.ChangePasswordActivity
import pl.pritalia.ui.common.contact.ContactActivity
import pl.pritalia.ui.profile.faq.FaqActivity
import pl.pritalia.ui.profile.staticPage.StaticPageActivity

/**
 * Holds no state, so the injected instance can be shared.
 */
class ProfileDetailsNavigator @Inject constructor() {

    fun navigateStaticPage(context: Context, pageType: StaticPageType) {
        context.startActivity(StaticPageActivity.createIntent(context, pageType))
    }

    fun navigateFaq(context: Context) {
        context.startActivity(FaqActivity.createIntent(context))
    }

    /**
     * Relaunches the app's launcher activity; NEW_TASK with CLEAR_TASK wipes the current task so
     * no earlier screen stays on the back stack.
     */
    fun navigateSplash(context: Context) {
        context.startActivity(context.packageManager.getLaunchIntentForPackage(context.packageName)?.apply {
            flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        })
    }

    fun navigateContact(context: Context) {
        context.startActivity(ContactActivity.createIntent(context))
    }

    fun navigateChangePassword(context: Context) {
        context.startActivity(ChangePasswordActivity.createIntent(context))
    }

}
