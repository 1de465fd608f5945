/*
 * A TextView built from a Context alone and styled by the customButtonTextViewStyle theme
 * attribute.
 */
package com.evtetec.studios.dmr.view.custom

import android.content.Context
import android.widget.TextView

import com.evtetec.studios.dmr.R

class CustomTextView @JvmOverloads constructor(context: Context):
    TextView(context, null, R.attr.customButtonTextViewStyle)
