/*
 * Fragment that inflates fragment_account_details and gets its AccountDetailsViewModel from Koin
 * in onActivityCreated. The lateinit viewModel is set only from that callback, so reading it
 * earlier throws UninitializedPropertyAccessException.
 */
package com.evtetec.studios.dmr.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.evtetec.studios.dmr.R

import org.koin.androidx.viewmodel.ext.android.getViewModel

class AccountDetailsFragment : Fragment() {

    companion object

    private lateinit var viewModel: AccountDetailsViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = getViewModel(AccountDetailsViewModel::class, null, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_account_details, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
