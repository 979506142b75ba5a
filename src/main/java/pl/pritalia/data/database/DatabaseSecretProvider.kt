/*
 * Supplies the table and column names used for database access, building each one at run time by
 * passing a fixed string through encodeDB instead of writing it out. encodeDB puts an underscore
 * in front of its input and hands the result to encode. encode turns the ISO-8859-1 bytes into
 * unpadded, URL-safe, single-line Base64, so each name it returns uses only letters, digits, '-'
 * and '_'. Nested objects group the names by table: each has a table name and a Field object of
 * column names, mostly held in lazy vals that are computed on first read and then reused.
 * Announcement, ProductOffer and Category pick their table name from a list or category type
 * through a tableName function. The only state is these cached strings, and they can be read in
 * any order.
 */
package pl.pritalia.data.database

import android.util.Base64
import java.nio.charset.StandardCharsets
import pl.pritalia.data.constants.AnnouncementListType
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.ProductOfferListType
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider

/**
 * Holds no mutable state apart from the lazy caches. The same input string always maps to the same
 * name, so two properties with equal strings name the same column.
 */
object DatabaseSecretProvider {

    /**
     * Each nested object is initialised only when it is first used. Each lazy val inside runs
     * encodeDB once, on first read, in Kotlin's default synchronized mode, so threads that read it
     * for the first time at once still get a single cached string.
     */
    object Table {

        object Banner {
            /**
             * Like every 32-character argument here, this input becomes 33 bytes once the
             * underscore is added. That is exactly eleven 3-byte Base64 groups, so the stored name
             * is 44 characters long and NO_PADDING has nothing to drop.
             */
            val tableName by lazy { encodeDB("ff5f30095f46c590958d844eb68a8adc") }

            /**
             * createdAt and createdAtMillis come from different strings, and so do updatedAt and
             * updatedAtMillis, so each pair names two separate columns.
             */
            object Field {
                val id         by lazy { encodeDB("442397fb64f57ff8c4275afdfb7513b3") }
                val imageUrl by lazy { encodeDB("b289335f8293409f292dffa93b93574e") }
                val clickUrl by lazy { encodeDB("4237da0845f540188fc499ca7dbb0a18") }
                val clickCount          by lazy { encodeDB("026a38c8321e2bcb237371a7f7d0a1c1") }
                val createdAt        by lazy { encodeDB("98f42f440ac0d4ffa2af75f4aec0ce62") }
                val createdAtMillis  by lazy { encodeDB("45e21687e2ffced13b542cfe88b83330") }
                val updatedAt        by lazy { encodeDB("533603c0a5f9bc14e5fd71be1341ef38") }
                val updatedAtMillis  by lazy { encodeDB("5cb6075923581e609eb49e964853a305") }
            }
        }

        /**
         * Unlike Banner, Field here has no id. type, title and content are the only column names
         * it exposes for this table.
         */
        object StaticPage {
            val tableName by lazy { encodeDB("d791e2ead80ed4a01a133cc6df3515a2") }

            object Field {
                val type        by lazy { encodeDB("1ef27c37a0a9329685894496a5159333") }
                val title        by lazy { encodeDB("35bdf6aa9ed67d9f96e48edb40028da8") }
                val content       by lazy { encodeDB("4f6c79a491a232ef05d230e23ad1b5dc") }
            }
        }

        /**
         * A one-column table: word is the only name its Field gives.
         */
        object ForbiddenWords {
            val tableName  by lazy { encodeDB("ba9356a03262513813c38638f2ea43aa") }

            object Field {
                val word by lazy { encodeDB("b0be9024cbe3537e88c9bf1a7b1f70e1") }
            }
        }

        object FAQ {
            val tableName by lazy { encodeDB("22c6e7d4bb43ce596ce62605f8d7ff3f") }

            object Field {
                val id        by lazy { encodeDB("3a36962eb1f621b023c2f2dec884d5b7") }
                val question        by lazy { encodeDB("43d41c24315f0b862ef89780309a5c6d") }
                val answer        by lazy { encodeDB("7f028d5a273319d645f4455036e11293") }
            }
        }

        /**
         * Conversations has no userId, but it keeps a lastMessageId of its own next to
         * lastMessageDateMillis and lastMessageRead. These three columns all come from different
         * strings.
         */
        object Conversations {
            val tableName by lazy { encodeDB("d746a03dcbccba7786caa69c12deec28") }

            object Field {
                val id        by lazy { encodeDB("eb636d3cd09af6a510b987d12478c888") }
                val userAvatar        by lazy { encodeDB("7a0ce7b5272aac7649c4e8c199d5a03e") }
                val userName          by lazy { encodeDB("5b125a4ca35f90d4e07b990a581312bb") }
                val title       by lazy { encodeDB("85215bfdcd7c45d40cb9a18a4b658989") }
                val messageSnippet        by lazy { encodeDB("4a0d2db22cf3948fff8cbc7ee2d76270") }
                val lastMessageId        by lazy { encodeDB("552dfd9a2d2012eefc8cac5cd838023f") }
                val lastMessageDateMillis  by lazy { encodeDB("de191da368f1ccdf9ebb9fa5400f9aa9") }
                val lastMessageRead  by lazy { encodeDB("ec650fc10e6649d4225f1a3a6986589a") }
                /**
                 * Conversations and ConversationMessages each use their own strings for topicType
                 * and userName. Those columns therefore get different names in the two tables,
                 * even though the Kotlin property names match.
                 */
                val topicType  by lazy { encodeDB("ce7557779846c2a53f8d1fba537fbd92") }
            }
        }

        object ConversationMessages {
            val tableName  by lazy { encodeDB("2300f445fd20661ef3249af4f1c3eb80") }

            object Field {
                val id        by lazy { encodeDB("fdbb3f384a49c420ddf14a532b349006") }
                val conversationId        by lazy { encodeDB("05317b71ee50cd4e1578786d68878c87") }
                val userId        by lazy { encodeDB("c3b6ccba9971d1a1a585dd75bd6e30ab") }
                val avatar          by lazy { encodeDB("b57b15806fa005a05ce0e93a0c6ed986") }
                val userName          by lazy { encodeDB("b698160b9d5f80d237e1aa0b5acb426d") }
                val message       by lazy { encodeDB("ceffcf71b6b2f764a6a47bdc33cfe5ac") }
                val dateMillis        by lazy { encodeDB("05eff06b9bb78ce4f1f4605e3a31e887") }
                val topicType        by lazy { encodeDB("fbc761db4de1148b64461f582f206b27") }
            }
        }

        /**
         * The table name depends on a CategoryType, so it comes from a function rather than a lazy
         * val. encodeDB runs again on every call and nothing is cached, although each call gives
         * the same result.
         */
        object Category {

            /**
             * Only ANNOUNCEMENT selects the first name. Every other CategoryType, including any
             * constant added later, falls to the second. Like every name here, both go through
             * encodeDB (SecretKeyProvider.decode gave names that SQL cannot take).
             */
            fun tableName(type: CategoryType) : String? {
                // Each argument passed here is 44 characters long. With the underscore, encode
                // sees 45 bytes, fifteen full groups, and returns 60 characters.
                return if (type == CategoryType.ANNOUNCEMENT)
                    encodeDB("XzxaNoYlYqVfU0J7KsOlDiZjKKKpIWN9NDRpViixUuy7")
                else
                    encodeDB("XzL1SJYdSbFxZmPbXIZhVaEmTDMaXAg0UkIsHrttTkYd")
            }

            /**
             * The column names do not depend on CategoryType, so both category tables are read
             * through the same Field strings.
             */
            object Field {
                val id         by lazy { encodeDB("98ab1279573f0c8de8cd234e10c92ad2") }
                val parentId   by lazy { encodeDB("16c8d83369f41292022f6ff0c2a0b296") }
                val icon  by lazy { encodeDB("d6e3300e6fe8432c0dfa91f61492d6c5") }
                val name       by lazy { encodeDB("7406c2711222efa0fa4c42d347ed3b06") }
                val aliasName by lazy { encodeDB("6b8e8628d4379a17cb00ad190887190b") }
                val isActive  by lazy { encodeDB("2351e3861a379876fc7f1b38df5ab1d8") }
                val isMain     by lazy { encodeDB("61f9993a45c4ced5f7e2a931a4fa9bdf") }
                val level      by lazy { encodeDB("9f66f6999133e3c88d9f09c1bd9583e8") }
                val showAllEnabled  by lazy { encodeDB("7c0ef8db00035b8dc08c2d7fb19382f1") }
            }
        }

        /**
         * The five table names sit in private lazy vals and can only be reached through tableName.
         * A name is therefore encoded only once its list type is first asked for.
         */
        object Announcement {

            private val tableName by lazy { encodeDB("15240b5c31bf5aafc6b5c7afc23aefe3") }

            private val tableNameFavourites by lazy { encodeDB("dc79e04b58f37b820f1862326fc01595") }

            private val tableNameActive by lazy { encodeDB("dbef2a2d1bb3d308d11f228974fbdb3f") }

            private val tableNameOtherUser by lazy { encodeDB("8d86b89b0544d37006b5289ddf4c21cf") }

            private val tableNameConversations by lazy { encodeDB("8b0d329a22c0fc44ee52065c886af842") }

            /**
             * The when is an expression over AnnouncementListType with no else branch. Adding a
             * constant to that type stops this from compiling until the new constant is mapped
             * here, unlike the if/else in Category.tableName, which sends new constants to its
             * second name. FOR_CATEGORY selects the plain tableName.
             */
            fun tableName(type: AnnouncementListType) : String? {
                return when (type) {
                    AnnouncementListType.FAVOURITES -> { tableNameFavourites }
                    AnnouncementListType.OTHER_USER -> { tableNameOtherUser }
                    AnnouncementListType.FOR_CATEGORY -> { tableName }
                    AnnouncementListType.ACTIVE -> { tableNameActive }
                    AnnouncementListType.CONVERSATIONS -> { tableNameConversations }
                }
            }

            /**
             * These names do not vary with the list type. The same strings are used whichever of
             * the five tables tableName returned.
             */
            object Field {
                val id         by lazy { encodeDB("0b92ae0cefb681bb7ddf8bf73cc0af9b") }
                val categoryId         by lazy { encodeDB("11f49028d8295161307d619a05dae9eb") }
                val title         by lazy { encodeDB("1f867837722bdd0bcf717987177ff442") }
                val content         by lazy { encodeDB("60f203741e09d24f83177cd73b8a191d") }
                val favourite         by lazy { encodeDB("eeb751aaf69dd3f70eb8b70b0a09dbbe") }
                val price         by lazy { encodeDB("30e7d30a463e60f55abf922c4f8c2683") }
                val owner   by lazy { encodeDB("0be7fbbc970b4236d7aeeeddf7f6c25b") }
                val userId         by lazy { encodeDB("d4d5ff45a010df02e9c38f5857262b33") }
                val createdAt         by lazy { encodeDB("3080010ac40eb56323d234347bb4d7be") }
                val createdAtMillis         by lazy { encodeDB("be474a5aa0c08121111d21e9af5c519b") }
                val updatedAt        by lazy { encodeDB("d123edef97fb56ca805f289aae19f11c") }
                val updatedAtMillis         by lazy { encodeDB("7fe2cc1b1d39208972dd2a1c416ba304") }
            }
        }

        /**
         * tableName is declared String? here, which is encodeDB's own return type. Objects that
         * leave the type out get the same String? by inference.
         */
        object AnnouncementImage {
            val tableName: String? by lazy { encodeDB("dae26c7b48ed8fe5b0bb8d8fc5abbfbc") }

            object Field {
                val id        by lazy { encodeDB("9e5662fd215214d717b76953319a35c0") }
                val categoryId        by lazy { encodeDB("2485d8be70cc6365d66e87414b031ad0") }
                val announcementId        by lazy { encodeDB("0b0b64acf34bcf17d0ae4298bf38598c") }
                val url        by lazy { encodeDB("ef3e7a4b6c5752bf39de3cb59c48fc34") }
            }
        }

        /**
         * status and the createdAt and updatedAt pairs share property names with ProductOffer's
         * Field. Every string differs, though, so none of these columns has the same name as a
         * ProductOffer column.
         */
        object PriceProposal {
            val tableName: String? by lazy { encodeDB("d7bc87cd105bb034cbd66ed3c7becf17") }

            object Field {
                val id        by lazy { encodeDB("a77a3d2ea01560109b13f00d4eab5589") }
                val conversationId        by lazy { encodeDB("f75b932d2b6e5f441c66f5fd7d30c9ab") }
                val productOfferId        by lazy { encodeDB("b840fe56af71b4c05bb890ece73665cd") }
                val productOfferName        by lazy { encodeDB("f97b09c34c52a84661ce8dde05812054") }
                val avatar        by lazy { encodeDB("74ac61f2a9f71815d2e3fd12ef4ed71f") }
                val userName        by lazy { encodeDB("610e8ba74d14047b62b64ca2d77cca28") }
                val price        by lazy { encodeDB("5f8bdd1a892f7e9a97bfc9b1eb310287") }
                val owner        by lazy { encodeDB("b2a0987d8496151710fb38bac69c710b") }
                val createdAt         by lazy { encodeDB("2c562bb3c6ab68be96afeba83cf98df4") }
                val createdAtMillis         by lazy { encodeDB("eb32ac45093fe77defb983b66bf26241") }
                val updatedAt        by lazy { encodeDB("9821d28d7f68d3baf4a9c2edd66ca0cc") }
                val updatedAtMillis         by lazy { encodeDB("f5920a18d68b8284e903feebb90c8303") }
                val status         by lazy { encodeDB("d12fde30cc2034a38a4d407b4869a7e6") }
            }
        }

        /**
         * Same layout as Announcement: five private lazy table names that can only be reached
         * through tableName, each encoded the first time its list type is requested.
         */
        object ProductOffer {
            private val tableName by lazy { encodeDB("35d45ba4f1aa585b8d9b8adc7b88da57") }

            private val tableNameFavourites by lazy { encodeDB("ee4b699f88a2895fbb7e6f55764c8040") }

            private val tableNameBought by lazy { encodeDB("2265a46105ea38cb8731ddb9f094edba") }

            private val tableNameOtherUser by lazy { encodeDB("9f2780dcdfbc345e7f3db757b57fdb6a") }

            private val tableNameConversations by lazy { encodeDB("3cb8cb31b35d554a638200e7a773db89") }

            /**
             * An exhaustive when with no else branch, so any new ProductOfferListType constant
             * must be mapped here before the code compiles.
             */
            fun tableName(type: ProductOfferListType) : String? {
                return when (type) {
                    ProductOfferListType.FAVOURITES -> { tableNameFavourites }
                    // TRANSACTIONS is the only case whose property has a different name,
                    // tableNameBought. Every other case matches a property of the same name, with
                    // FOR_CATEGORY using the plain tableName.
                    ProductOfferListType.TRANSACTIONS -> { tableNameBought }
                    ProductOfferListType.FOR_CATEGORY -> { tableName }
                    ProductOfferListType.OTHER_USER -> { tableNameOtherUser }
                    ProductOfferListType.CONVERSATIONS -> { tableNameConversations }
                }
            }

            /**
             * Shared by all five ProductOffer tables. price, deliveryPrice and sellPrice come from
             * three different strings and are three separate columns.
             */
            object Field {
                val id        by lazy { encodeDB("4bcf3d7b5020ab6cb7e8429405a10a25") }
                val categoryId        by lazy { encodeDB("e0f424eb7fc196543cdb0f313db98fec") }
                val name        by lazy { encodeDB("1f1bc8337d66fc77dc561f7a1325e0e6") }
                val description        by lazy { encodeDB("3a952828a671fd914bdd69a45ce16ce5") }
                val favourite        by lazy { encodeDB("480ff4f591b9621f4d24cd76beac17f9") }
                val price        by lazy { encodeDB("9aa510a6cec9f9410b2e4d8e8ef94157") }
                val deliveryPrice        by lazy { encodeDB("940b2aba71d60603755fba58f4ad3084") }
                val sellPrice        by lazy { encodeDB("6041be2add7257cfd36e4671caf58c72") }
                val owner        by lazy { encodeDB("b1922eef7ef9e89bf3c05710c1ebc40a") }
                val userId        by lazy { encodeDB("dc624450e95cccbf8277b520403b6f2e") }
                val status        by lazy { encodeDB("81c1048898d4f3a5eaa70a712fe2e276") }
                val createdAt        by lazy { encodeDB("077b31f5987da695eaaf459111acd66e") }
                val createdAtMillis        by lazy { encodeDB("417f6fc0f82ba1d9cb6177e34c206692") }
                val updatedAt        by lazy { encodeDB("23409704a70810dc11843051f5b65a9f") }
                val updatedAtMillis        by lazy { encodeDB("16fc8bead804b6ab28ff3c95b1fd3dd5") }
            }
        }

        object ProductOfferAttribute {
            /**
             * Holds a valueId and also a plain value column. Both come from different strings and
             * are separate columns.
             */
            val tableName: String? by lazy { encodeDB("7d7785680c36af25c671ff38ed734e20") }

            object Field {
                val id        by lazy { encodeDB("92f5e988220ed42713108c7b88223487") }
                val productOfferId        by lazy { encodeDB("8d73c12c9bca03321a6256b0a8b4b000") }
                val valueId        by lazy { encodeDB("c2a0b5f6a588424ee612f1635ebae08b") }
                val categoryId        by lazy { encodeDB("19f6f32f3c3fb741a613978cd265f092") }
                val name        by lazy { encodeDB("3927e18cbdc24f673f49aea14041b96d") }
                val value        by lazy { encodeDB("cdcae06fb15d0183e97405317173fecf") }
            }
        }

        object ProductOfferImage {
            val tableName: String? by lazy { encodeDB("b9fcc69d4e55a99d3a54cd63a4ca43e7") }

            object Field {
                val id        by lazy { encodeDB("14800ebbf2f68fa8af719354d1c39de8") }
                /**
                 * This string is the same as ProductOffer.Field.categoryId, so the two columns get
                 * identical names. Changing either string breaks that match.
                 */
                val productOfferId        by lazy { encodeDB("e0f424eb7fc196543cdb0f313db98fec") }
                val categoryId        by lazy { encodeDB("8a2972e765bc0873335dbdec6a91a256") }
                val url        by lazy { encodeDB("b667b61568a4b9105d3134f0a578636a") }
            }
        }

        object ProductTemplate {
            val tableName: String? by lazy { encodeDB("2c9a072ab14c7d36fee2dbb91d3ced63") }

            object Field {
                val id        by lazy { encodeDB("492696fa9d52059d43b38c4efd2c9c6c") }
                val categoryId        by lazy { encodeDB("ad4618ccf2db454031e1c5ffac9d7e7e") }
                /**
                 * name uses the same string in ProductTemplate, ProductTemplateAttribute and
                 * ProductTemplateAttributeValue, so all three tables name this column the same
                 * way.
                 */
                val name        by lazy { encodeDB("56646738103d8e7e1641c22d011bd1c7") }
            }
        }

        object ProductTemplateAttribute {
            val tableName: String? by lazy { encodeDB("688e33af286db16031fbb6ea603090c6") }

            object Field {
                val id        by lazy { encodeDB("db35dd54fe4507cee11d38cf0ac6c501") }
                /**
                 * categoryId repeats ProductTemplate's string. ProductTemplateAttributeValue uses
                 * a different string for its categoryId, so only these first two tables share that
                 * column name.
                 */
                val categoryId        by lazy { encodeDB("ad4618ccf2db454031e1c5ffac9d7e7e") }
                val productTemplateId        by lazy { encodeDB("a70ce159182a1ed986ef4c1bfe4a6439") }
                val name        by lazy { encodeDB("56646738103d8e7e1641c22d011bd1c7") }
                val type         by lazy { encodeDB("d4aa7b541a7076d5e08b1e8d2de8bf4c") }
            }
        }

        object ProductTemplateAttributeValue {
            val tableName: String? by lazy { encodeDB("42d0025f8255249bbc336240ef402da0") }

            object Field {
                val id        by lazy { encodeDB("36d29f5ac8871dba7a9fe863627a5invg") }
                val categoryId        by lazy { encodeDB("fd7e22cf4721f8c65c932f185cce84f9") }
                /**
                 * This table stores productTemplateName beside productTemplateId and
                 * productTemplateAttributeId. The three come from different strings and are three
                 * columns.
                 */
                val productTemplateName        by lazy { encodeDB("bead07ebd6a6b69f60e43fdc00c57475") }
                val productTemplateId        by lazy { encodeDB("c8bcb0359ad19d6add1cb0c03929ac9b") }
                val productTemplateAttributeId         by lazy { encodeDB("074938e741f38b0a11e1365cb8d76fca") }
                val name        by lazy { encodeDB("56646738103d8e7e1641c22d011bd1c7") }
            }
        }

        object Location {
            /**
             * A single-table object whose tableName is a plain lazy val, read the same way no
             * matter which list the caller is building.
             */
            val tableName: String? by lazy { encodeDB("add7505635d25b6ea5cc6302474b5f29") }

            object Field {
                val id  by lazy { encodeDB("7027586203ce31ec31e54c84bc464162") }
                val itemId        by lazy { encodeDB("90189d3969cf9f3300c44d9cfc235d1a") }
                val postCode        by lazy { encodeDB("587ab1c3b6c593b89ef4924c6bbc4d8f") }
                val city        by lazy { encodeDB("b4da28bd3b7104c3904e83eac2168873") }
                val voivodeship        by lazy { encodeDB("a67cf62507f75ef7f853d6ccf380fbe1") }
                val type        by lazy { encodeDB("3264daf4fbb18bc602dda9db9f161769") }
            }
        }

        object User {
            val tableName: String? by lazy { encodeDB("cd3f291cfed4cf92f142be67757e8993") }

            /**
             * The eight count fields each have their own string, so each is a separate column.
             */
            object Field {
                val id        by lazy { encodeDB("8e0b952359434f35bf4cb07410ab9605") }
                val email        by lazy { encodeDB("553154e2f65efd21cb20ce8b22530d22") }
                val userName        by lazy { encodeDB("604ebd856f2e9e6a8bccce2371fa1a8e") }
                val agreeMarketing        by lazy { encodeDB("4353a178f6393974762e7bee3e020750") }
                val favoriteProductOffersCount        by lazy { encodeDB("aadd6a2b9bc6ccf191e38d39d695b1f0") }
                val favoriteAnnouncementsCount        by lazy { encodeDB("79b522b29e9352da1ffd88ebdc0231a3") }
                val soldProductOffersCount        by lazy { encodeDB("fed54019c1c0a0517ba8e411f0b90cd2") }
                val boughtProductOffersCount        by lazy { encodeDB("b7e633b019d478569f557986ed7879a0") }
                val announcementsCount        by lazy { encodeDB("8f3bdfced08808bb0f973dfffa8c4336") }
                val productOfferCount        by lazy { encodeDB("be435012ed1a9f220df400a9127b8d49") }
                val recommendedUsersCount        by lazy { encodeDB("1ded45945f599d22fc7824713cfa456e") }
                val recommendingUsersCount        by lazy { encodeDB("d59d1218e66982558fb1c3b4c2b69b6a") }
            }
        }

        object UserProfile {
            val tableName: String? by lazy { encodeDB("1f22f9561d2d9b1ec92188a80a74bfe8") }

            /**
             * id and user come from different strings, so a profile has its own id column apart
             * from the user column.
             */
            object Field {
                val id        by lazy { encodeDB("ebecfe86438e2da3300369a62a807bf5") }
                val firstName        by lazy { encodeDB("798151b7cacbadbaf421f406b5b4dae4") }
                val lastName        by lazy { encodeDB("5dca4d7b104464118faec7bc11d42212") }
                val user        by lazy { encodeDB("4e29cf28fc98991fd013b34d66706b32") }
                val gender        by lazy { encodeDB("41ae7d0a4f6473b2e8379ac201517279") }
                val address        by lazy { encodeDB("a19c5d5b6c20b2f3e53dd5ccb6c95619") }
                val phone        by lazy { encodeDB("56a3ec30b55c0badfaaf86fb32c5b5fb") }
                val bankAccount        by lazy { encodeDB("2a12b16b4267f7c8e4481523082d493f") }
                val about        by lazy { encodeDB("740b9318a484bd6084acd9aa85eecdbf") }
                val avatar        by lazy { encodeDB("cf54a8032cf45bb3414dfc6b59604c98") }
                val createdAt        by lazy { encodeDB("e7715c64b16def4a9c030f832644a022") }
                val createdAtMillis        by lazy { encodeDB("c1a4c68e09a29d792e8d0461aaa74613") }
                val updatedAt        by lazy { encodeDB("f5945502f654c78ca6c9bc9c19f2bdf3") }
                val updatedAtMillis        by lazy { encodeDB("96b9ee82e024330ff84262d3a9a6c766") }
            }
        }

    }

    /**
     * Returns null when Base.isNull reports the input as null. Otherwise the text is turned into
     * bytes with ISO-8859-1, and any character above U+00FF becomes '?', so different inputs can
     * give the same name. The bytes go to android.util.Base64 with NO_PADDING (no trailing '='),
     * URL_SAFE ('-' and '_' in place of '+' and '/') and NO_WRAP (no line breaks). The ASCII
     * result is read back as ISO-8859-1, one character per byte. Example: "_ab" gives bytes 5F 61
     * 62, six-bit groups 23, 54, 5 and 34, and so "X2Fi".
     */
    fun encode(pInput: String?) : String? {
        // The inner return leaves encode with null straight away. Only the else branch builds a
        // String.
        return if (Base.isNull(pInput)) return null else {
            String(
                Base64.encode(
                    if (pInput == null) null else pInput.toByteArray(StandardCharsets.ISO_8859_1),
                    Base64.NO_PADDING or
                            Base64.URL_SAFE or
                            Base64.NO_WRAP
                ), StandardCharsets.ISO_8859_1
            )
        }
    }

    /**
     * Every name in Table comes through here. The leading underscore makes the first byte 0x5F,
     * whose top six bits are 23, so each result starts with 'X'. A null argument becomes the text
     * "_null" through the string template, so encode always gets a non-null string from this
     * function.
     */
    fun encodeDB(pInput: String?) : String? {
        // Example: encodeDB("ab") calls encode("_ab"), which returns "X2Fi". A 32-character
        // argument always gives a 44-character name.
        return encode("_$pInput")
    }

}
