package pl.pritalia.domain.profile.usecase

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.pritalia.datasource.profile.ProfileDataSource
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.profile.mapper.ProfileMapper
import pl.pritalia.retrofit.base.RetrofitBaseModule
import pl.pritalia.retrofit.base.interceptors.AppVersionInterceptor
import pl.pritalia.retrofit.base.interceptors.AuthInterceptor
import pl.pritalia.retrofit.base.interceptors.LogStoreInterceptor
import pl.pritalia.retrofit.base.interceptors.NetworkLogStore
import pl.pritalia.retrofit.profile.ProfileModule
import pl.pritalia.serialization.SerializationModule
import pl.pritalia.testing.StubServerRule

/** The profile details screen's use cases against the stand-in server: read, save, log out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileUseCasesTest {

    companion object {
        @get:ClassRule @JvmStatic val stubServer = StubServerRule()
    }

    private val session = SessionManager(ApplicationProvider.getApplicationContext())
    private val json = SerializationModule().provideJsonSerialization()
    private val dataSource = RetrofitBaseModule().let { base ->
        val retrofit = base.provideRetrofit(base.provideOkHttpClient(LogStoreInterceptor(NetworkLogStore()), AuthInterceptor(session), AppVersionInterceptor()), json)
        ProfileDataSource(ProfileModule().provideProfileApi(retrofit), json)
    }

    private fun <T> DomainResponse<T, String>.data() = (this as DomainResponse.Success).data

    @Test
    fun savedDetailsAreReadBack() = runBlocking {
        val user = stubServer.store.register("profile@example.com", "profil", "secret1", false)!!
        session.saveAuthToken(stubServer.store.logIn(user))
        val profile = GetProfileDetailsUseCase(dataSource, ProfileMapper())().data()

        val saved = UpdateProfileUseCase(dataSource, ProfileMapper())(
            profile.copy(firstName = "Anna", phone = "600100200", province = 1, city = 1, postCode = "00-950"),
        ).data()

        assertEquals("Anna", saved.firstName)
        assertEquals(saved, GetProfileDetailsUseCase(dataSource, ProfileMapper())().data())
        assertEquals("profile@example.com", saved.email)
    }

    @Test
    fun logOutEndsTheSession() = runBlocking {
        val user = stubServer.store.register("logout@example.com", "wylog", "secret1", false)!!
        val token = stubServer.store.logIn(user)
        session.saveAuthToken(token)

        assertTrue(LogOutUseCase(dataSource, session)() is DomainResponse.Success)

        assertNull(session.fetchAuthToken())
        assertNull(stubServer.store.userByToken(token))
    }
}
