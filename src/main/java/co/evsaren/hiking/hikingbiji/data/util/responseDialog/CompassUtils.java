/*
 * Static helpers for coordinate and heading text. Location.convert splits a decimal latitude or
 * longitude into degree, minute and second parts, and dms2LatLng rebuilds decimal values from such
 * a six-element array, with the sign carried by each degree element. Other methods format the
 * current time, labelled DMS strings and a heading with a compass-quadrant label.
 */
package co.evsaren.hiking.hikingbiji.data.util.responseDialog;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import co.evsaren.hiking.hikingbiji.R;

import com.google.android.gms.maps.model.LatLng;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;

public class CompassUtils {
    private static final String TAG = "CompassUtils";

    public static LatLng dms2LatLng(double[] dms){
        // Minutes and seconds are added to the degree magnitude and the sign is applied
        // afterwards: {-26, 28, 42, ...} gives 26 + 0.4667 + 0.0117 = 26.4783, then -26.4783.
        // Double.compare counts -0.0 as negative, so a degree part of -0.0 still gives a negative
        // value.
        double lat = Math.abs(dms[0]) + dms[1] / 60 + dms[2] / 3600;
        double lng = Math.abs(dms[3]) + dms[4] / 60 + dms[5] / 3600;
        lat = ( Double.compare(dms[0], 0.0d) < 0 ) ? lat * - 1.0d : lat;
        lng = ( Double.compare(dms[3], 0.0d) < 0 ) ? lng * - 1.0d : lng;

        return new LatLng(lat,lng);
    }

    public static String getTime(){
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int minute = Calendar.getInstance().get(Calendar.MINUTE);

        // 24-hour clock, zero-padded, so 9:05 becomes "09:05".
        return String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
    }

    /**
     * @param lat latitude
     * @param lng longitude
     * @return lat.degree, lat.min, lat.sec, lng.degree, lng.min, lng.sec
     */
    public static double[] latLng2Dms(double lat, double lng){
        // Location.convert with FORMAT_SECONDS yields "degrees:minutes:seconds"
        double[] latLng = new double[6];
        // For a negative input the degree field carries the minus sign, e.g. -0.5 gives degrees
        // "-0", which parses as -0.0 and is still read as negative by dms2LatLng.
        String latitudeDegrees = Location.convert(lat,Location.FORMAT_SECONDS);
        String longitudeDegrees = Location.convert(lng,Location.FORMAT_SECONDS);
        Log.d(TAG, "latLng2Dms: latitudeDegrees: " + latitudeDegrees);
        Log.d(TAG, "latLng2Dms: longitudeDegrees: " + longitudeDegrees);

        String[] splitLat = latitudeDegrees.split(":");
        String[] splitLon = longitudeDegrees.split(":");

        latLng[0] = Double.parseDouble(splitLat[0]);
        latLng[1] = Double.parseDouble(splitLat[1]);
        // Under some locales the fractional seconds are written with a comma, which parseDouble
        // would reject.
        latLng[2] = Double.parseDouble(splitLat[2].replace(',', '.'));
        latLng[3] = Double.parseDouble(splitLon[0]);
        latLng[4] = Double.parseDouble(splitLon[1]);
        latLng[5] = Double.parseDouble(splitLon[2].replace(',', '.'));

        return latLng;
    }

    public static String[] latLng2DmsFormat(double lat, double lng){
        // 南緯 26° 28′ 42″
        // 東經 146° 12′ 57″

        String[] latLng = new String[2];
        StringBuilder latLngDegrees = new StringBuilder();

        // Locale.TAIWAN's language is Chinese, so any Chinese-language locale gets a hemisphere
        // word and other languages get a plain "Lat. " prefix.
        if(!Locale.getDefault().getLanguage().equals(Locale.TAIWAN.getLanguage()))
            latLngDegrees.append("Lat. ");
        else if (lat < 0.0d )
            latLngDegrees.append("南緯 ");
        else
            latLngDegrees.append("北緯 ");

        // The absolute value keeps the minus sign out of the text, so in Chinese the hemisphere
        // word carries it.
        String[] latDegree = Location.convert(Math.abs(lat),Location.FORMAT_SECONDS).split(":");
        latLngDegrees.append(latDegree[0]).append("°")
                .append(latDegree[1]).append("'")
                .append(latDegree[2]).append("\"");

        latLng[0] = latLngDegrees.toString();
        latLngDegrees.setLength(0);

        if(!Locale.getDefault().getLanguage().equals(Locale.TAIWAN.getLanguage()))
            latLngDegrees.append("Lng. ");
        else if(lng<0.0d)
            latLngDegrees.append("西經 ");
        else
            latLngDegrees.append("東經 ");

        String[] lngDegree = Location.convert(Math.abs(lng),Location.FORMAT_SECONDS).split(":");
        latLngDegrees.append(lngDegree[0]).append("°")
                .append(lngDegree[1]).append("'")
                .append(lngDegree[2]).append("\"");

        latLng[1] = latLngDegrees.toString();

        return latLng;
    }

    public static String updateTextDirection(Context context, int degrees) {
        // The quadrant comes from the raw degrees, but the number shown is 360 - degrees: 45 shows
        // "315°" with the NE label. Values of 0, over 270 or negative all fall to NW, and 0 shows
        // as 360.
        int shownDegrees = 360 - degrees;
        String str = "###";
        DecimalFormat df = new DecimalFormat(str);

        //North
        if( degrees > 0 && degrees <= 90){
            //NE
            return String.format("%s%s " + context.getString(R.string.info_ne),
                    String.valueOf(df.format(shownDegrees)),"°");
        }else if(degrees > 90 && degrees <= 180){
            //SE
            return String.format("%s%s " + context.getString(R.string.info_se),
                    String.valueOf(df.format(shownDegrees)),"°");
        }else if(degrees > 180 && degrees <= 270){
            //SW
            return String.format("%s%s " + context.getString(R.string.info_sw),
                    String.valueOf(df.format(shownDegrees)),"°");
        }else {
            //NW
            return String.format("%s%s " + context.getString(R.string.info_nw),
                    String.valueOf(df.format(shownDegrees)),"°");
        }
    }
}
