/*
 * Wires the networking stack for the dependency container. It builds an OkHttpClient chosen by
 * build type, and a Gson instance that turns polymorphic component JSON into concrete subclasses.
 * A single Retrofit is built from both, with the API data source and repository layered on top.
 * Resolution flows repository to data source to Retrofit to client, so the repository and Retrofit
 * are created once even though the client and data source are declared as factories.
 */
package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.BuildConfig
import com.evtetec.studios.dmr.common.gson.RuntimeTypeAdapterFactory
import com.evtetec.studios.dmr.model.dmrApi.Components
import com.evtetec.studios.dmr.model.dmrApi.CreditComponent
import com.evtetec.studios.dmr.model.dmrApi.CustomComponent
import com.evtetec.studios.dmr.model.dmrApi.FloodLightComponent
import com.evtetec.studios.dmr.model.dmrApi.GalleryComponent
import com.evtetec.studios.dmr.model.dmrApi.HeroComponent
import com.evtetec.studios.dmr.model.dmrApi.MessagingComponent
import com.evtetec.studios.dmr.model.dmrApi.MovieMarqueeComponent
import com.evtetec.studios.dmr.model.dmrApi.SynopsisComponent
import com.evtetec.studios.dmr.model.dmrApi.TextComponent
import com.evtetec.studios.dmr.model.dmrApi.TitleComponent
import com.evtetec.studios.dmr.repository.DmrApiGatewayDataSource
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

val appModule = module(
    false,
    false,
    AppModuleDefinitions
)

val dmrNetworkModule = module(
    false,
    false
) {

    // The build type is checked once when this module is declared, so each build registers only
    // one client definition, and debug builds send no client identification headers.
    if (BuildConfig.BUILD_TYPE == "debug") {
        factory<Interceptor>(definition = DmrLoggingInterceptorDefinition)

        factory<OkHttpClient> {
            OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .apply {
                        // Resolves the Interceptor factory declared just above, which is
                        // registered only in debug builds.
                        addInterceptor(get<Interceptor>())
                    }
                    .build()
        }
    } else {
        factory<OkHttpClient> {
            OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    // Adds the client identification headers to every request
                    .addInterceptor(Interceptor { chain ->
                        val request = chain.request()
                        // header() replaces any value already set under the same name rather than
                        // adding a second one.
                        val newRequest = request.newBuilder()
                            .header("ClientId", "YOUR_CLIENT_ID")
                            .header("NS-Platform-Build", "45")
                        chain.proceed(newRequest.build())
                    })
                    .build()
        }
    }

    // Gson reads the type field of each Components object to pick the subclass, e.g.
    // {"type":"HERO"} becomes a HeroComponent and "CUSTOM" a CustomComponent.
    val runtimeTypeAdapterFactory = RuntimeTypeAdapterFactory
        .of(Components::class.java, "type")
        .registerSubtype(HeroComponent::class.java, "HERO")
        .registerSubtype(FloodLightComponent::class.java, "GOOGLE_FLOODLIGHT")
        .registerSubtype(GalleryComponent::class.java, "GALLERY")
        .registerSubtype(MovieMarqueeComponent::class.java, "MOVIE_MARQUEE")
        .registerSubtype(CreditComponent::class.java, "CREDIT")
        .registerSubtype(TextComponent::class.java, "TEXT")
        .registerSubtype(SynopsisComponent::class.java, "SYNOPSIS")
        .registerSubtype(MessagingComponent::class.java, "MESSAGING")
        .registerSubtype(TitleComponent::class.java, "TITLE")
        .registerSubtype(CustomComponent::class.java, "CUSTOM")

    // Built once, when the module is declared, and captured by the Retrofit definition below.
    val gson = GsonBuilder()
            .registerTypeAdapterFactory(runtimeTypeAdapterFactory)
            .create()

    // The base URL can be replaced through the dmr.api.url system property, and the default keeps
    // the not-null assertion from failing.
    single<Retrofit> {
        val retrofitBuilder = Retrofit.Builder()
                .client(get<OkHttpClient>())
                .baseUrl(System.getProperty("dmr.api.url", "https://api.rewards-app.example/")!!)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
        return@single retrofitBuilder
    }

    // Although this is a factory, the repository single below resolves it only once.
    factory<DmrApiGatewayDataSource> { get<Retrofit>().create(DmrApiGatewayDataSource::class.java) }

    single<DmrApiGatewayRepository> { DmrApiGatewayRepository(get()) }

}
