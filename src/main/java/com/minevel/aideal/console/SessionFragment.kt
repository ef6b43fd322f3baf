/*
 * Displays the three session values kept in the SDK's cache storage under aiDealUuid, aiDealUsid
 * and aiDealSid, showing a placeholder string for any value that is absent. The reset button
 * clears the whole storage and redraws, so afterwards all three show the placeholder until the SDK
 * stores new values.
 */
package com.minevel.aideal.console

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.minevel.AiDeal
import com.minevel.aideal.AiDealCacheStorage
import com.minevel.aideal.R
import kotlin.ExperimentalUnsignedTypes
import kotlin.jvm.JvmStatic

@ExperimentalUnsignedTypes class SessionFragment : Fragment() {
    private val aiDeal: AiDeal = AiDeal.getInstance()
    /**
     * Lazy, so the storage is fetched from the singleton on first use instead of at construction.
     */
    private val cacheStorage: AiDealCacheStorage by lazy { aiDeal.cacheStorage }

    companion object {
        @JvmStatic
        fun newInstance(): SessionFragment {
            return SessionFragment();
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_session, container, false);
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setText()
        // The view returned by onCreateView is set by the time onViewCreated runs, which the !!
        // relies on.
        this.view!!.findViewById<TextView>(R.id.btnReset).setOnClickListener {
            cacheStorage.clear()
            setText()
        }
    }

    /**
     * Must only run while the fragment has a view and is attached to an activity; otherwise the !!
     * calls throw.
     */
    private fun setText(){
        view!!.findViewById<TextView>(R.id.txtUuid).text =
            cacheStorage.getString("aiDealUuid") ?: activity!!.getString(R.string.console_session_null)

        view!!.findViewById<TextView>(R.id.txtUsid).text =
            cacheStorage.getString("aiDealUsid") ?: activity!!.getString(R.string.console_session_null)

        view!!.findViewById<TextView>(R.id.txtSid).text =
            cacheStorage.getString("aiDealSid") ?: activity!!.getString(R.string.console_session_null)

    }
}
