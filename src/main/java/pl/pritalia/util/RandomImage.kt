/*
 * Returns a randomly chosen image URL string from one of two pools: a fixed list of avatar URLs
 * written inline, and a list of image URLs obtained through loadImageUrls. Both pools are lazy
 * properties of a singleton object, so each is built once, the first time a picking method reads
 * it, and is reused by every later call. images() and avatars() each draw one entry from their own
 * pool, and all() first flips a coin to choose a pool and then calls one of those two. Callers
 * need no set-up and no call order, and nothing is written back into the object after the lists
 * are built.
 */
package pl.pritalia.util

import org.apache.commons.lang3.RandomUtils

/**
 * As a Kotlin object this is a single instance per class loader, created on first use, so callers
 * write RandomImage.images() and friends with no construction, and the cached lists below are
 * shared by every caller.
 */
object RandomImage {

    /**
     * The list comes from loadImageUrls on the first read of this property, not when the object is
     * created. Lazy's default synchronized mode runs that first computation once even under
     * concurrent first calls, and later reads return the same cached list. If loadImageUrls
     * throws, the property stays uninitialized and the next read runs loadImageUrls again, so a
     * failure surfaces from images() or all() rather than at start-up.
     */
    private val imageUrls by lazy { loadImageUrls() }
    /**
     * Fixed pool of avatar URL strings, built the first time avatars() runs, directly or through
     * all(). Each entry is returned exactly as written; nothing here checks that it is a
     * well-formed or reachable URL. Order carries no meaning because selection is random, so
     * entries can be added, removed or reordered freely as long as the list stays non-empty.
     */
    private val avatarUrls by lazy {
        // listOf gives a read-only list, so the pool cannot be changed at run time; its size alone
        // sets each entry's odds, e.g. with 4 entries avatars() returns each one with chance 1/4.
        // A string listed twice is twice as likely as one listed once.
        listOf(
            "https://www.flaticon.com/svg/vstatic/svg/149/149071.svg?token=exp=1619509686~hmac=ddf322657eec3214cbf8486725f01675",
            "https://www.flaticon.com/svg/vstatic/svg/3135/3135715.svg?token=exp=1619509690~hmac=d60f927dce1870b771b94d3dbfa3ccdb",
            "https://www.flaticon.com/svg/vstatic/svg/3011/3011270.svg?token=exp=1619509692~hmac=2d6cb6a3270fc3e6e5a12662332f4ad3",
            "https://www.flaticon.com/svg/vstatic/svg/2922/2922510.svg?token=exp=1619509694~hmac=a1804c4a629f509a1983cacf5ecf3b4b",
            "https://www.flaticon.com/svg/vstatic/svg/236/236832.svg?token=exp=1619509697~hmac=2e9d2cd24147e6b7daee4164f819f123",
            "https://www.flaticon.com/svg/vstatic/svg/219/219969.svg?token=exp=1619509700~hmac=d5be3f1cfd82cddf7c7bab78bea7904c",
            "https://www.flaticon.com/svg/vstatic/svg/3003/3003035.svg?token=exp=1619509701~hmac=5eda39bb9c49b03a83fd0d9191302162",
            "https://www.flaticon.com/svg/vstatic/svg/3048/3048122.svg?token=exp=1619509703~hmac=62f03f606e13d497c51b8bd070b63b1a",
            "https://www.flaticon.com/premium-icon/icons/svg/3006/3006876.svg",
            "https://www.flaticon.com/svg/vstatic/svg/921/921071.svg?token=exp=1619509709~hmac=a9b50b2ddb8f43f978a286fa9ecf0209",
            "https://www.flaticon.com/svg/vstatic/svg/145/145859.svg?token=exp=1619509713~hmac=6f3a49df7b709dc1d9ff854a8f42537d",
            "https://www.flaticon.com/svg/vstatic/svg/4607/4607067.svg?token=exp=1619509719~hmac=09b168aa8a4cb7b255d23dca6c738666",
            "https://www.flaticon.com/svg/vstatic/svg/949/949666.svg?token=exp=1619509837~hmac=90b5142f1d0b710edbb131bdaab3db1f",
            "https://www.flaticon.com/svg/vstatic/svg/2922/2922532.svg?token=exp=1619509840~hmac=c3fdd53f9d7a7cb1c3513ad35592a6b8",
            "https://www.flaticon.com/svg/vstatic/svg/921/921110.svg?token=exp=1619509841~hmac=553c10e2742412e0ec6432cf6e54a537",
            "https://www.flaticon.com/svg/vstatic/svg/428/428933.svg?token=exp=1619509843~hmac=8b600d25d88ee278e86664c1c7898719",
            "https://www.flaticon.com/svg/vstatic/svg/2922/2922554.svg?token=exp=1619509844~hmac=ea5ea4cd4100020d4c207a575adc72f1",
            "https://www.flaticon.com/svg/vstatic/svg/921/921097.svg?token=exp=1619509847~hmac=3e3cd9d72c37302f175ff3522848fce6",
            "https://www.flaticon.com/svg/vstatic/svg/2922/2922650.svg?token=exp=1619509849~hmac=ecd81694ef7365ada16ca76312336f55",
            "https://www.flaticon.com/svg/vstatic/svg/4128/4128249.svg?token=exp=1619509850~hmac=7ee533f352db5d6072cdc27f13f9537f",
            "https://www.flaticon.com/svg/vstatic/svg/2922/2922656.svg?token=exp=1619509852~hmac=cb871f3e6d3a2d362eb8ca04ff0991e8",
            "https://www.flaticon.com/svg/vstatic/svg/2552/2552801.svg?token=exp=1619509859~hmac=a0cef2fc64d8a897f487bc4350119ee1",
            "https://www.flaticon.com/svg/vstatic/svg/4289/4289772.svg?token=exp=1619509860~hmac=51dd2006c76fd46fb38802abd1fc336e",
            "https://www.flaticon.com/svg/vstatic/svg/4264/4264828.svg?token=exp=1619509862~hmac=d5ec0e92e1139b871b5d5ce190e21959",
            "https://www.flaticon.com/svg/vstatic/svg/2922/2922688.svg?token=exp=1619509864~hmac=acbdad1c3ffa5529a82b7ea4b9c76ac4",
            "https://www.flaticon.com/svg/vstatic/svg/4003/4003884.svg?token=exp=1619509867~hmac=72014f74bbe4ead2a93bdbf912382bd5",
            "https://www.flaticon.com/svg/vstatic/svg/921/921000.svg?token=exp=1619509869~hmac=2ef48c526e84ebcd92f6f8d72450c37e",
            "https://www.flaticon.com/svg/vstatic/svg/3667/3667256.svg?token=exp=1619509870~hmac=4711f641c9a0b08afdf040aba99eb2b9",
            "https://www.flaticon.com/svg/vstatic/svg/180/180675.svg?token=exp=1619509871~hmac=8ee96a5855b614906cf7a3bcab8a4c8d",
            "https://www.flaticon.com/svg/vstatic/svg/3532/3532381.svg?token=exp=1619509875~hmac=07c86dab4fbd9f4ef0837aa4e68a305e",
            "https://www.flaticon.com/svg/vstatic/svg/3940/3940403.svg?token=exp=1619509877~hmac=af89567de7e4aaa0889c2a7ffb1aa425",
            "https://www.flaticon.com/svg/vstatic/svg/4063/4063009.svg?token=exp=1619509878~hmac=1cac128bd8a9369698037399a8173cdb",
            "https://www.flaticon.com/svg/vstatic/svg/4264/4264757.svg?token=exp=1619509879~hmac=317f2290672bfac0e6770de5f0b897e8",
            "https://www.flaticon.com/svg/vstatic/svg/4582/4582101.svg?token=exp=1619509881~hmac=430fdf9c1d01b99d85e47c496990575e",
            "https://www.flaticon.com/svg/vstatic/svg/4586/4586864.svg?token=exp=1619509885~hmac=0bc5d6e8e675ff8a947c7a77ab82afae",
            "https://www.flaticon.com/svg/vstatic/svg/4589/4589857.svg?token=exp=1619509888~hmac=92adf60fcaf825541811c0607a084ee9",
            "https://www.flaticon.com/svg/vstatic/svg/4352/4352153.svg?token=exp=1619510012~hmac=cc639155a17aa8333db00ec4b1182222",
            "https://www.flaticon.com/svg/vstatic/svg/168/168882.svg?token=exp=1619510013~hmac=f85106df559094ce98b51fcf3ef88ede",
            "https://www.flaticon.com/svg/vstatic/svg/3884/3884851.svg?token=exp=1619510015~hmac=94646ade7046774d1a3d2e31673f2eab",
            "https://www.flaticon.com/svg/vstatic/svg/2297/2297893.svg?token=exp=1619510016~hmac=7f6e8a467a5bdd9c93a472957c6b92fe",
            "https://www.flaticon.com/svg/vstatic/svg/921/921093.svg?token=exp=1619510018~hmac=0e09f3999fe05f0fe4a0f018312531df",
            "https://www.flaticon.com/svg/vstatic/svg/4331/4331014.svg?token=exp=1619510020~hmac=daaf6821354fe566fee5d9e3423731dc",
            "https://www.flaticon.com/svg/vstatic/svg/3048/3048140.svg?token=exp=1619510025~hmac=90898c6dfcfda6f1ed25954e274af7a6",
            "https://www.flaticon.com/svg/vstatic/svg/4128/4128369.svg?token=exp=1619510027~hmac=c06df518004a58f39857161dd496f0ba",
            "https://www.flaticon.com/svg/vstatic/svg/180/180644.svg?token=exp=1619510028~hmac=df3f9164209eb1701c05fc24c0d3e9e8",
            "https://www.flaticon.com/svg/vstatic/svg/206/206853.svg?token=exp=1619510034~hmac=932d254e4324469ebec7e9aa0d0e0b85",
            "https://www.flaticon.com/svg/vstatic/svg/4164/4164792.svg?token=exp=1619510036~hmac=5fe7191207be76e6f10801126dcb17af",
            "https://www.flaticon.com/svg/vstatic/svg/921/921009.svg?token=exp=1619510038~hmac=8b71ea5e54390ca9c63ecae17e829d64",
            "https://www.flaticon.com/svg/vstatic/svg/2698/2698175.svg?token=exp=1619510040~hmac=20c93ee45cd4075f8a4b48e5475aa39d",
            "https://www.flaticon.com/svg/vstatic/svg/547/547420.svg?token=exp=1619510041~hmac=6c544e79f8bf0a77d0e873a46ec34b39",
            "https://www.flaticon.com/svg/vstatic/svg/4333/4333620.svg?token=exp=1619510044~hmac=0c35b2682eb73e954e01b141d8afa1e4",
            "https://www.flaticon.com/svg/vstatic/svg/4128/4128253.svg?token=exp=1619510045~hmac=4d017a5c9a48b76983a2645dda62f49d",
            "https://www.flaticon.com/svg/vstatic/svg/921/921039.svg?token=exp=1619510046~hmac=168542bdcfe7528da029f90aef7ea77f",
            "https://www.flaticon.com/svg/vstatic/svg/921/921130.svg?token=exp=1619510047~hmac=a6ae39c046352466ca89b27319de4e0f",
            "https://www.flaticon.com/svg/vstatic/svg/145/145898.svg?token=exp=1619510049~hmac=7682aa9ed35927fc860f5dcc250f8b29",
            "https://www.flaticon.com/svg/vstatic/svg/4478/4478094.svg?token=exp=1619510053~hmac=aeb266055e65aac91bfd4ead3db3cdd2",
            "https://www.flaticon.com/svg/vstatic/svg/3532/3532407.svg?token=exp=1619510051~hmac=8087eabfe8d87b19ebef80cbb365bec0",
            "https://www.flaticon.com/svg/vstatic/svg/3048/3048124.svg?token=exp=1619510055~hmac=8a54d9dfbe9024eb2c0e80789df6579c",
            "https://www.flaticon.com/svg/vstatic/svg/4128/4128244.svg?token=exp=1619510057~hmac=80b0a2f048e4e0c8bd01ee25f5646565",
            "https://www.flaticon.com/svg/vstatic/svg/4282/4282471.svg?token=exp=1619510059~hmac=9dd35aeea35263124b60738d8fc96cfd",
            "https://www.flaticon.com/svg/vstatic/svg/4128/4128268.svg?token=exp=1619510060~hmac=4d9e278109402bfca2ea9ba9b01e0837",
            "https://www.flaticon.com/svg/vstatic/svg/4266/4266191.svg?token=exp=1619510063~hmac=873c28f6649c29bc4b5c0b753ed0eceb",
            "https://www.flaticon.com/svg/vstatic/svg/4582/4582440.svg?token=exp=1619510065~hmac=625b29237a4b5ec260d8e5f285fa86a0",
            "https://www.flaticon.com/svg/vstatic/svg/4582/4582424.svg?token=exp=1619510073~hmac=0d80dbcb527b94377fc43d550b32f967",
            "https://www.flaticon.com/svg/vstatic/svg/921/921080.svg?token=exp=1619510222~hmac=b397f09e1f0116cc66f990f10e2db0eb",
            "https://www.flaticon.com/svg/vstatic/svg/4015/4015991.svg?token=exp=1619510223~hmac=6ac763c513a5c7bba2451acb1d70042f",
            "https://www.flaticon.com/svg/vstatic/svg/4322/4322996.svg?token=exp=1619510224~hmac=04039448c80c640de66a58542c4e36d5",
            "https://www.flaticon.com/svg/vstatic/svg/4329/4329447.svg?token=exp=1619510226~hmac=7e11508269ea45f05321b5be82a6d50a",
            "https://www.flaticon.com/svg/vstatic/svg/4372/4372315.svg?token=exp=1619510228~hmac=6fb8ad475aaa37185d56f2bf59754b59",
            "https://www.flaticon.com/svg/vstatic/svg/4264/4264838.svg?token=exp=1619510230~hmac=7829362884570038460d7fdffd3330ca",
            "https://www.flaticon.com/svg/vstatic/svg/4311/4311844.svg?token=exp=1619510231~hmac=98a05d383e88d42ecda3fddd38f09194",
            "https://www.flaticon.com/svg/vstatic/svg/4305/4305587.svg?token=exp=1619510233~hmac=92ec91afcc5afeb0b2fb3b491edf620b",
            "https://www.flaticon.com/svg/vstatic/svg/4259/4259920.svg?token=exp=1619510235~hmac=ffae419d86e3fbf1983dbcee03b299f0",
            "https://www.flaticon.com/svg/vstatic/svg/3048/3048157.svg?token=exp=1619510236~hmac=c65a36d8604cf4eb9de56c2002403fe2",
            "https://www.flaticon.com/svg/vstatic/svg/906/906390.svg?token=exp=1619510238~hmac=f8b37ca6ef7232d1f69b893e1cc11060",
            "https://www.flaticon.com/svg/vstatic/svg/180/180650.svg?token=exp=1619510239~hmac=bd4e96ee4907798cc0c48c900038170a",
            "https://www.flaticon.com/svg/vstatic/svg/2810/2810692.svg?token=exp=1619510241~hmac=6442443bbddf4be101f4e2cbef676ba6",
            "https://www.flaticon.com/svg/vstatic/svg/219/219956.svg?token=exp=1619510243~hmac=6b2218be9567a406ffa90ffddcbc3c02",
            "https://www.flaticon.com/svg/vstatic/svg/2922/2922686.svg?token=exp=1619510245~hmac=76883f3c4994ae826d532405da20db7c",
            "https://www.flaticon.com/svg/vstatic/svg/4329/4329695.svg?token=exp=1619510248~hmac=406ff677033a14cb907bbcedf44b462f",
            "https://www.flaticon.com/svg/vstatic/svg/4269/4269011.svg?token=exp=1619510250~hmac=ac954942b3cd91cb7e239e6f0df551cf",
            "https://www.flaticon.com/svg/vstatic/svg/4128/4128309.svg?token=exp=1619510251~hmac=2e43c327438e1b697f191d4de3c572f5",
            "https://www.flaticon.com/svg/vstatic/svg/4128/4128405.svg?token=exp=1619510252~hmac=3e8dd786d1a3dc27f0fb16d599dbb2f3",
            "https://www.flaticon.com/svg/vstatic/svg/4392/4392947.svg?token=exp=1619510253~hmac=f2b6cf200e7d3ee6e6c3101ed5f32080",
            "https://www.flaticon.com/svg/vstatic/svg/219/219968.svg?token=exp=1619510255~hmac=40d6f6be0b65cb7e388d8b6a0c141360",
            "https://www.flaticon.com/svg/vstatic/svg/206/206864.svg?token=exp=1619510257~hmac=ca9b1cd195054d541a0555e7dfc1479d",
            "https://www.flaticon.com/svg/vstatic/svg/921/921018.svg?token=exp=1619510259~hmac=a4f30aa09ea8e423e08846771813b84e",
            "https://www.flaticon.com/svg/vstatic/svg/3048/3048190.svg?token=exp=1619510260~hmac=b2bc0527a8b16d49552be687a5e15f22",
            "https://www.flaticon.com/svg/vstatic/svg/921/921053.svg?token=exp=1619510262~hmac=759b536127cf42f874776f64c47737b4",
            "https://www.flaticon.com/svg/vstatic/svg/145/145848.svg?token=exp=1619510263~hmac=8f9938c1caaf71bdf06c6c3bb3911c62",
            "https://www.flaticon.com/svg/vstatic/svg/4371/4371749.svg?token=exp=1619510264~hmac=c9011c099d720f7bcb5501f91f05f0a1",
            "https://www.flaticon.com/svg/vstatic/svg/4289/4289784.svg?token=exp=1619510266~hmac=e54382e5053efc5813e6def8ad31f046",
            "https://www.flaticon.com/svg/vstatic/svg/3003/3003062.svg?token=exp=1619510267~hmac=b16013882f9b1e4b08168050301fc7a7",
            "https://www.flaticon.com/svg/vstatic/svg/3048/3048168.svg?token=exp=1619510268~hmac=dd14bc8f8c36acd0d7efd6649dc7cc38",
            "https://www.flaticon.com/svg/vstatic/svg/3667/3667336.svg?token=exp=1619510272~hmac=952382bd9539fd836f5b5ef7dca6310c",
            "https://www.flaticon.com/svg/vstatic/svg/4589/4589924.svg?token=exp=1619510274~hmac=56ddf7079969cea8f0e774469d925eda",
            "https://www.flaticon.com/svg/vstatic/svg/4593/4593037.svg?token=exp=1619510276~hmac=b71c1fd7886018d60cf183aa6302ae9b",
            "https://www.flaticon.com/svg/vstatic/svg/4582/4582163.svg?token=exp=1619510277~hmac=7640a63b4027fb1cbdca9fa47f385c80",
            "https://www.flaticon.com/svg/vstatic/svg/4593/4593685.svg?token=exp=1619510279~hmac=cede0892971dcaaa70cea9e37d3b5b52",
            "https://www.flaticon.com/svg/vstatic/svg/4577/4577122.svg?token=exp=1619510280~hmac=a1f52dff67eb90ec2da50afc2ade32ea",
            "https://www.flaticon.com/svg/vstatic/svg/4576/4576515.svg?token=exp=1619510282~hmac=b06b2a56eeae16c3c867dc846a4e8bea",
            "https://www.flaticon.com/svg/vstatic/svg/4576/4576433.svg?token=exp=1619510284~hmac=0aa1c19fd7c45e63025556d5ced99c08",
            "https://www.flaticon.com/svg/vstatic/svg/4583/4583300.svg?token=exp=1619510287~hmac=23893025e2d59350e88ab286071ce684",
            "https://www.flaticon.com/svg/vstatic/svg/4582/4582101.svg?token=exp=1619510289~hmac=445663f68d56fb9c5cb3567afc111d2b",
            "https://www.flaticon.com/svg/vstatic/svg/4589/4589834.svg?token=exp=1619510290~hmac=3e3d055f48e4d2461e956969e32ebf97",
            "https://www.flaticon.com/svg/vstatic/svg/4576/4576442.svg?token=exp=1619510292~hmac=8249f788ce37d1fdf92f8d8fc6c8c56d",
        )
    }

    /**
     * shuffled() copies the pool into a new list in random order and random() then takes one
     * element using Kotlin's default Random, so the original list is never reordered and each of n
     * entries comes back with chance 1/n. random() throws NoSuchElementException on an empty list,
     * so this call requires loadImageUrls to have produced at least one URL; it also runs
     * loadImageUrls on the first call.
     */
    fun images(): String = imageUrls.shuffled().random()

    /**
     * Same selection as images() applied to the inline avatar list. Because that list is non-empty
     * and fixed, this call cannot fail on an empty pool, and it never triggers loadImageUrls.
     */
    fun avatars(): String = avatarUrls.shuffled().random()

    /**
     * RandomUtils.nextBoolean from commons-lang3 picks each branch with chance 1/2, and only after
     * that is an entry drawn inside the chosen pool, so the result is not uniform over both lists
     * combined. Worked example: with 10 image URLs and 100 avatar URLs, each image comes back with
     * chance 0.5 × 1/10 = 0.05, while each avatar comes back with only 0.5 × 1/100 = 0.005.
     * Because half of all calls go to images(), an empty or failing image list makes about half of
     * these calls throw.
     */
    fun all(): String = if (RandomUtils.nextBoolean()) avatars() else images()
}
