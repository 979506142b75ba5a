package pl.pritalia.serialization

import dagger.Module
import dagger.Provides
import kotlinx.serialization.json.Json

@Module
class SerializationModule {

    /**
     * Unknown keys are skipped, so answers may carry more fields than the models read.
     */
    @Provides
    fun provideJsonSerialization(): Json = Json { ignoreUnknownKeys = true }
}
