/*
 * Builds a bottom sheet dialog that lists the map sources and lets the user pick one. Rows whose
 * provider ids appear in invisibleMapList are hidden first. Each online row calls changeMap with
 * GOOGLE_MAP, passes its provider id to setOnlineMapProvider, and then dismisses the dialog. The
 * offline row opens OfflineMapActivity when the context is an Activity, and otherwise selects
 * provider 6. The dialog is created and styled but not shown, so the caller must call show().
 */
package co.evsaren.hiking.hikingbiji.data.util.map.google.mapswitch

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.ui.offlinemap.OfflineMapActivity

private const val TAG = "GoogleMapTileController"

class MapSwitchDialog {
    companion object{
        @JvmStatic
        fun createSwitchMapDialog(context: Context,mMapSwitchInterface: MapSwitchInterface? = null,mTileSwitchInterface: TileSwitchInterface,invisibleMapList: List<Int>?) : Dialog {
            Log.d(TAG, "initSwitchMapDialog: ")
            // Inflating with a null root drops the layout's root size params; the window params
            // set further down decide width and height instead.
            val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_switchmap_bottom, null)
            val closeButton = view.findViewById<ImageView>(R.id.imageView_switchmap_close)
            val layoutGoogle = view.findViewById<LinearLayout>(R.id.linearLayout_switchmap_google)
            val layoutOsm = view.findViewById<LinearLayout>(R.id.linearLayout_switchmap_osm)
            val layoutWmts = view.findViewById<LinearLayout>(R.id.linearLayout_switchmap_wmts)
            val layoutRudy = view.findViewById<LinearLayout>(R.id.linearLayout_switchmap_rudy)
            val layoutJm1924 = view.findViewById<LinearLayout>(R.id.linearLayout_switchmap_jm1924)
            val layoutJm1916 = view.findViewById<LinearLayout>(R.id.linearLayout_switchmap_jm1916)
            val layoutOffline = view.findViewById<LinearLayout>(R.id.linearLayout_switchmap_offline)
            val layoutSatellite = view.findViewById<LinearLayout>(R.id.linearLayout_switchmap_satellite)
            val layoutEMap = view.findViewById<LinearLayout>(R.id.linearLayout_switchmap_eMap)
            val layoutOrthophoto = view.findViewById<LinearLayout>(R.id.linearLayout_switchmap_orthophoto)

            // A null list leaves every row visible.
            if(invisibleMapList!=null){
                // Entries are map provider ids
                for(i in invisibleMapList){
                    // Maps provider ids to rows, using the same ids that the click handlers below
                    // pass to setOnlineMapProvider. Ids with no branch here, such as 2, are
                    // ignored.
                    when(i){
                        0 -> layoutGoogle.visibility=View.GONE
                        1 -> layoutOsm.visibility=View.GONE
                        4 -> layoutWmts.visibility=View.GONE
                        3 -> layoutRudy.visibility=View.GONE
                        5 -> layoutJm1924.visibility=View.GONE
                        6 -> layoutOffline.visibility=View.GONE
                        7 -> layoutSatellite.visibility=View.GONE
                        8 ->layoutEMap.visibility=View.GONE
                        9 -> layoutOrthophoto.visibility=View.GONE
                        10 -> layoutJm1916.visibility=View.GONE
                    }
                }
                // Runs after the loop, so it overrides a GONE set for id 6. Hiding [0, 1, 4] gives
                // three entries, an odd count, so the offline row becomes INVISIBLE. It keeps its
                // space in the layout even though it was not listed.
                if(invisibleMapList.size%2!=0){
                    layoutOffline.visibility=View.INVISIBLE
                }
            }


            // The theme wrapper applies the DialogSlideAnim style to the dialog window.
            val dialog = Dialog(ContextThemeWrapper(context, R.style.DialogSlideAnim))
            // Android requires window features to be requested before setContentView, or it
            // throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(view)
            // create() builds the window now, so its attributes can be changed before the dialog
            // is shown.
            dialog.create()

            val params = WindowManager.LayoutParams()
            val window = dialog.window!!
            // Starts from the current attributes, then makes the window full width, content
            // height, pinned to the bottom, and using the DialogAnimation style.
            params.copyFrom(window.attributes)
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            params.windowAnimations = R.style.DialogAnimation
            window.attributes = params
            // Removing the decor padding lets the content reach the screen edges, and the
            // transparent background leaves only the layout's own drawing visible.
            window.decorView.setPadding(0, 0, 0, 0)

            window.setGravity(Gravity.BOTTOM)
            window.setBackgroundDrawableResource(android.R.color.transparent)

            closeButton.setOnClickListener {
                dialog.dismiss()
            }
            // Every map row reports GOOGLE_MAP to changeMap and tells the sources apart only by
            // the provider id.
            layoutGoogle.setOnClickListener {
                mMapSwitchInterface?.changeMap(MapSwitchInterface.GOOGLE_MAP)
                mTileSwitchInterface.setOnlineMapProvider(0)
                dialog.dismiss()
            }
            layoutOsm.setOnClickListener {
                mMapSwitchInterface?.changeMap(MapSwitchInterface.GOOGLE_MAP)
                mTileSwitchInterface.setOnlineMapProvider(1)
                dialog.dismiss()
            }
            layoutRudy.setOnClickListener {
                mMapSwitchInterface?.changeMap(MapSwitchInterface.GOOGLE_MAP)
                mTileSwitchInterface.setOnlineMapProvider(3)
                dialog.dismiss()
            }
            layoutWmts.setOnClickListener {
                mMapSwitchInterface?.changeMap(MapSwitchInterface.GOOGLE_MAP)
                mTileSwitchInterface.setOnlineMapProvider(4)
                dialog.dismiss()
            }
            layoutJm1924.setOnClickListener {
                mMapSwitchInterface?.changeMap(MapSwitchInterface.GOOGLE_MAP)
                mTileSwitchInterface.setOnlineMapProvider(5)
                dialog.dismiss()
            }
            layoutJm1916.setOnClickListener {
                mMapSwitchInterface?.changeMap(MapSwitchInterface.GOOGLE_MAP)
                mTileSwitchInterface.setOnlineMapProvider(10)
                dialog.dismiss()
            }

            layoutSatellite.setOnClickListener {
                mMapSwitchInterface?.changeMap(MapSwitchInterface.GOOGLE_MAP)
                mTileSwitchInterface.setOnlineMapProvider(7)
                dialog.dismiss()
            }
            layoutEMap.setOnClickListener {
                mMapSwitchInterface?.changeMap(MapSwitchInterface.GOOGLE_MAP)
                mTileSwitchInterface.setOnlineMapProvider(8)
                dialog.dismiss()
            }

            layoutOrthophoto.setOnClickListener {
                mMapSwitchInterface?.changeMap(MapSwitchInterface.GOOGLE_MAP)
                mTileSwitchInterface.setOnlineMapProvider(9)
                dialog.dismiss()
            }

            // With an Activity context, the result for request code 1002 comes back to that
            // Activity's onActivityResult. Other contexts cannot start an activity for a result,
            // so they fall back to provider 6.
            layoutOffline.setOnClickListener {
                if (context is Activity) {
                    val intent = Intent(context, OfflineMapActivity::class.java)
                    intent.putExtra("clickItemEvent", 0)
                    context.startActivityForResult(intent, 1002)
                }else{
                    mTileSwitchInterface.setOnlineMapProvider(6)
                }
                dialog.dismiss()
            }
            // Returned without being shown.
            return dialog
        }
    }
}
