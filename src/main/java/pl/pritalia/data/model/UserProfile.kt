/*
 * Holds a user's profile fields, built either from explicit values or from a JSON profile object,
 * where strings default to null, gender to Gender.NOT_SELECTED, and timestamps are also turned
 * into epoch milliseconds. The JSON path chooses between two avatar keys and switches the scheme
 * to https. paymentsAllowed is computed from five of the fields on every read, so filling those
 * fields later changes its result with no other call needed.
 */
package pl.pritalia.data.model

import android.util.Log

import com.norvilin.library.jason.Jason

import java.io.Serializable
import java.util.Locale

import org.json.JSONObject

import pl.pritalia.data.constants.Gender
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.DateUtil
import pl.pritalia.util.SecretKeyProvider.API

class UserProfile : Serializable {

    var id: Long? = null

    var firstName: String? = null

    var lastName: String? = null

    var user: String? = null

    var gender: Gender = Gender.NOT_SELECTED

    var address: String? = null

    var phone: String? = null

    var bankAccount: String? = null

    var about: String? = null

    var avatar: String? = null

    var createdAt: String? = null

    var createdAtMillis: Long? = null

    var updatedAt: String? = null

    var updatedAtMillis: Long? = null


    /**
     * Copies every argument as is, except the gender integer, which is mapped through Gender.get.
     */
    constructor(
        id: Long?,
        firstName: String?,
        lastName: String?,
        user: String?,
        gender: Int?,
        address: String?,
        phone: String?,
        bankAccount: String?,
        about: String?,
        avatar: String?,
        createdAt: String?,
        createdAtMillis: Long?,
        updatedAt: String?,
        updatedAtMillis: Long?
    ) {
        this.id = id
        this.firstName = firstName
        this.lastName = lastName
        this.user = user
        Log.d("userProfileGender", "[UserProfile.internal-2][Gender.get] gender -> $gender")
        this.gender = Gender.get(gender)
        this.address = address
        this.phone = phone
        this.bankAccount = bankAccount
        this.about = about
        this.avatar = avatar
        this.createdAt = createdAt
        this.createdAtMillis = createdAtMillis
        this.updatedAt = updatedAt
        this.updatedAtMillis = updatedAtMillis
    }


    /**
     * When profileJsonObject is null, nothing is assigned, so every field keeps its declared
     * default; this includes id, even if userId was given.
     */
    constructor(userId: Long?, profileJsonObject: JSONObject?) {
        profileJsonObject?.let {
            // A non-null userId wins over the id in the JSON; the JSON id, with its -1 fallback,
            // is used only when userId is null.
            id = userId ?: Jason.getInt(it, API.Fields.id(), -1)?.toLong()

            firstName = Jason.getString(it, API.Fields.firstName(), null)
            lastName = Jason.getString(it, API.Fields.lastName(), null)
            user = Jason.getString(it, API.Fields.user(), null)
            Log.d("userProfileGender", "[UserProfile.internal-1][Gender.get] type -> ${Jason.getInt(it, API.Fields.gender(), Gender.NOT_SELECTED.ordinal)}")
            // The fallback handed to Jason is NOT_SELECTED's ordinal, the same gender the field
            // starts with.
            gender = Gender.get( Jason.getInt(it, API.Fields.gender(), Gender.NOT_SELECTED.ordinal))
            address = Jason.getString(it, API.Fields.address(), null)
            phone = Jason.getString(it, API.Fields.phone(), null)
            bankAccount = Jason.getString(it, API.Fields.bankAccount(), null)
            about = Jason.getString(it, API.Fields.about(), null)

            val avatarPath: String? = Jason.getString(it, API.Fields.avatarPath(), null)
            val avatar2: String? = Jason.getString(it, API.Fields.avatar(), null)
            Log.d(
                "ProfileAvatar",
                "[userProfileTAG] data -> $profileJsonObject"
            )
            Log.d(
                "ProfileAvatar",
                "[userProfileTAG] avatarPath -> $avatarPath"
            )
            Log.d(
                "ProfileAvatar",
                "[userProfileTAG] avatarPath2 -> $avatar2"
            )

            // avatarPath is preferred; the avatar key is used only when Base.isNull reports
            // avatarPath as null, and the result stays null if both are absent.
            avatar = if (Base.isNull(avatarPath)) avatar2 else avatarPath
            avatar = avatar?.replace("http://", "https://")

            createdAt = Jason.getString(it, API.Fields.createdAt(), null)
            updatedAt = Jason.getString(it, API.Fields.updatedAt(), null)

            // Millis are parsed only for a non-null string; otherwise createdAtMillis keeps its
            // null default, and the same holds for updatedAtMillis below.
            if (!Base.isNull(createdAt)) {
                createdAtMillis = DateUtil.dateStringToMillis(createdAt, "yyyy-MM-dd'T'HH:mm:ssZ", Locale.forLanguageTag("PL"))
            }

            if (!Base.isNull(updatedAt)) {
                updatedAtMillis = DateUtil.dateStringToMillis(updatedAt, "yyyy-MM-dd'T'HH:mm:ssZ", Locale.forLanguageTag("PL"))
            }
        }

    }


    override fun toString(): String {
        val result =
            "id = $id\n" +
            "firstName = $firstName\n" +
            "lastName = $lastName\n" +
            "user = $user\n" +
            "gender = $gender\n" +
            "address = $address\n" +
            "phone = $phone\n" +
            "bankAccount = $bankAccount\n" +
            "about = $about\n" +
            "avatar = $avatar\n" +
            "createdAt = $createdAt\n" +
            "createdAtMillis = $createdAtMillis\n" +
            "updatedAt = $updatedAt\n" +
            "updatedAtMillis = $updatedAtMillis\n"

        return result
    }


    /**
     * True only when address, first name, last name, bank account and phone all pass the
     * Base.isNull check; about, avatar and gender play no part.
     */
    val paymentsAllowed: Boolean
        get() {
            return !Base.isNull(address) &&
                    !Base.isNull(firstName) &&
                    !Base.isNull(lastName) &&
                    !Base.isNull(bankAccount) &&
                    !Base.isNull(phone)
        }
}
