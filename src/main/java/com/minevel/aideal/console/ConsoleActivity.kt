/*
 * Shows the console layout, and when the session label is tapped it swaps a new SessionFragment
 * into the frame layout. Each swap is added to the back stack, so Back returns to the previous
 * screen.
 */
package com.minevel.aideal.console

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.minevel.aideal.R
import kotlin.ExperimentalUnsignedTypes

@ExperimentalUnsignedTypes
internal class ConsoleActivity : Activity() {

    companion object {
        /**
         * Callers start the console with this intent; it needs no extras.
         */
        fun getIntent(context: Context) = Intent(context, ConsoleActivity::class.java)
    }


    private fun setupViews() {
        findViewById<TextView>(R.id.txtSession).setOnClickListener {
            showFragment(SessionFragment.newInstance())
        }
    }

    /**
     * Every tap adds another back stack entry, so tapping three times takes three Back presses to
     * unwind.
     */
    private fun showFragment(fragment: Fragment) {
        fragmentManager.beginTransaction()
                .replace(R.id.frameLayout, fragment)
                .addToBackStack(null)
                .commit()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.console_activity)
        setupViews()
    }
}
