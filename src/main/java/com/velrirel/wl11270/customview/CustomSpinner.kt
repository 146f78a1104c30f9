/*
 * Wraps SearchableSpinner so that only some finger lifts reach its touch handling. A lift passes
 * through only when the flag says no dialog is open and more than a second has passed since the
 * last recorded time. The next such lift only clears the flag and starts a new one-second wait.
 */
package com.velrirel.wl11270.customview

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.toptoche.searchablespinnerlibrary.SearchableSpinner

class CustomSpinner : SearchableSpinner {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Set only by onTouch, when a lift is passed to the library, and cleared by the next lift that
     * clears the one-second check.
     */
    var isSpinnerDialogOpen = false
    var mLastClickTime: Long = 0

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Example: with mLastClickTime at 5000 ms, a lift at 5800 is consumed and a lift at
            // 6100 goes on. Every other event, downs and moves included, falls through to the
            // final return true.
            if(SystemClock.elapsedRealtime() - mLastClickTime > 1000){
                if (!isSpinnerDialogOpen) {
                    isSpinnerDialogOpen = true
                    return super.onTouch(v, event)
                } else {
                    isSpinnerDialogOpen = false
                    mLastClickTime = SystemClock.elapsedRealtime()
                    return true
                }
            }
        }
        return true
    }

}
