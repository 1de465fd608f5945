/*
 * Keeps the fragment arguments and publishes the destination address from them through LiveData.
 */
package com.evtetec.studios.dmr.view.account

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtetec.studios.dmr.view.movies.MovieDetailsFragmentArgs

class WebViewViewModel : ViewModel() {
  lateinit var _args: Bundle
  val destinationLiveData = MutableLiveData<String>()

  fun loadDestination() {
    // This throws if setArgs has not been called yet.
    val args = MovieDetailsFragmentArgs.fromBundle(_args)
    destinationLiveData.value = args.destination
  }

  fun setArgs(args: Bundle) {
    _args = args
  }
}
