// Stand-in for Fotoapparat (not served here): a taken picture. There is no camera sensor here, so
// the picture is generated: solid grey with the time it was taken drawn in its middle.
package io.fotoapparat.result;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;

import io.fotoapparat.parameter.Resolution;
import kotlin.jvm.functions.Function1;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class PhotoResult {

    private final Handler mainHandler;
    private final Resolution photoResolution;
    private final long takenAt;

    /** photoResolution is null when no picture could be taken; the result is then null. */
    public PhotoResult(Handler mainHandler, Resolution photoResolution, long takenAt) {
        this.mainHandler = mainHandler;
        this.photoResolution = photoResolution;
        this.takenAt = takenAt;
    }

    /** The picture as a Bitmap of the size sizeTransformer gives for the photo resolution. */
    public PendingResult<BitmapPhoto> toBitmap(Function1<Resolution, Resolution> sizeTransformer) {
        return new PendingResult<>(mainHandler, () -> {
            if (photoResolution == null) {
                return null;
            }
            Resolution size = sizeTransformer.invoke(photoResolution);
            // The generated picture is drawn upright.
            return new BitmapPhoto(draw(size), 0);
        });
    }

    private Bitmap draw(Resolution size) {
        Bitmap bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.min(size.width, size.height) / 12f);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(takenAt));
        canvas.drawText(time, size.width / 2f, size.height / 2f, paint);
        return bitmap;
    }
}
