/*
 * Base activity that attaches its context through LocaleContextWrapper.wrapContext, and once
 * created sets the window's layout direction from a boolean resource.
 */
package com.obsazo.taxi.rides.core.common.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.resources.LayoutDirectionRes
import app.ride.ui.RuLocaleMigration as LocaleContextWrapper

open class BaseActivity : AppCompatActivity() {

    private fun applyLayoutDirection() {
        val layoutDirection = if (resources.getBoolean(LayoutDirectionRes.isRtl)) {
            View.LAYOUT_DIRECTION_RTL
        } else {
            View.LAYOUT_DIRECTION_LTR
        }
        // Set on the decor view, so every view in the window that inherits its direction follows
        // RTL or LTR.
        window.decorView.layoutDirection = layoutDirection
    }

    override fun attachBaseContext(base: Context) {
        val newContext = LocaleContextWrapper.wrapContext(base)
        super.attachBaseContext(newContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyLayoutDirection()
    }
}
