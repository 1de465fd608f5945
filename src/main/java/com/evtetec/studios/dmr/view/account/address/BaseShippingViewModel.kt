/*
 * Sends a map of shipping fields to the address endpoint and reports the result through LiveData;
 * both address view models use it. Each updateAddress call builds its own Gson, OkHttp client and
 * Retrofit instance. It then launches the request on the main scope, so results can be set
 * directly.
 */
package com.evtetec.studios.dmr.view.account.address

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.common.user.UserManager
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.view.BaseViewModel

import com.google.gson.GsonBuilder

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

open class BaseShippingViewModel(sessionManager: SessionManager, val userManager: UserManager, analyticsManager: AnalyticsManager, application: Application) : BaseViewModel(sessionManager, analyticsManager, application) {

    fun updateAddress(map: HashMap<String, String?>, updateSuccess: MutableLiveData<Boolean>) {

        // serializeNulls keeps null entries in the JSON body, which is how the callers clear a
        // slot's fields.
        val gson = GsonBuilder().run {
            serializeNulls()
            create()
        }

        val logging = HttpLoggingInterceptor()
        logging.setLevel(HttpLoggingInterceptor.Level.NONE)

        val httpClient = OkHttpClient.Builder()
        httpClient.run {
            // Adds a ClientId header to every request this client sends.
            addInterceptor(Interceptor { chain ->
                chain.proceed(chain.request().newBuilder().run {
                    addHeader("ClientId", "YOUR_CLIENT_ID")
                    build()
                })
            })
            addInterceptor(logging)
        }

        val retrofit = Retrofit.Builder().run {
            client(httpClient.build())
            // The dmr.address.url system property overrides the default base URL.
            baseUrl(System.getProperty("dmr.address.url", "https://api.rewards.example/")!!)
            addConverterFactory(GsonConverterFactory.create(gson))
            build()
        }
        val client = retrofit.create(AddressService::class.java)
        // Thrown exceptions, such as network failures, are printed and false is posted to
        // updateSuccess.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            println("Caught $throwable")
            updateSuccess.postValue(false)
        }
        // MainScope runs on the main dispatcher, which allows the setValue calls below.
        MainScope().launch(coroutineExceptionHandler) {
            val response = client.updateShippingAddress(sessionManager.getAuthorizationToken(), sessionManager.getSwid(), map)
            // Only exactly 200 counts as success. Any other code, including other 2xx codes, goes
            // to errorLiveData and leaves updateSuccess unset.
            if (response.code() == 200) {
                // A missing body still reports success, but the stored user is not updated.
                response.body()?.let {userManager.setUser(it) }
                updateSuccess.setValue(true)
            } else {
                errorLiveData.setValue(response.code())
            }
        }
    }
}
