/*
 * An EditText that adds no behavior of its own: each of its three constructors passes the context,
 * attributes and default style straight to AppCompatEditText.
 */
package com.velrirel.wl11270.customview

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

class CustomEditText : AppCompatEditText {


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

}
