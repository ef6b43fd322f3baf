// Stand-in for Fotoapparat (not served here): the loggers the app combines: logcat, a log file in
// the app's files folder, and a logger that hands each line to several others.
package io.fotoapparat.log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public final class LoggersKt {

    private LoggersKt() {
    }

    public static Logger loggers(Logger... loggers) {
        return message -> {
            for (Logger logger : loggers) {
                logger.log(message);
            }
        };
    }

    public static Logger logcat() {
        return message -> Log.d("Fotoapparat", message);
    }

    /** Appends each line to log.txt in the app's external files folder (files folder if none). */
    public static Logger fileLogger(Context context) {
        File dir = context.getExternalFilesDir(null);
        File file = new File(dir != null ? dir : context.getFilesDir(), "log.txt");
        return message -> {
            synchronized (file) {
                try (Writer writer = new FileWriter(file, true)) {
                    writer.write(message);
                    writer.write('\n');
                } catch (IOException e) {
                    Log.w("Fotoapparat", "cannot write " + file, e);
                }
            }
        };
    }
}
