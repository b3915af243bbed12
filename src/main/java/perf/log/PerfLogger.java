/*
 * Wraps Android Log behind one shared instance whose enabled switch starts false, so nothing is
 * written until a caller sets enabled to true. getInstance creates the instance once with
 * double-checked locking, and the constructor fetches or creates the shared
 * KeyPairGeneratorFactory under that class's lock.
 */
package perf.log;

import android.util.Log;

import java.util.Locale;

public class PerfLogger {
   public static volatile PerfLogger instance;
   public final KeyPairGeneratorFactory delegate;
   public boolean enabled = false;

   public PerfLogger() {
      KeyPairGeneratorFactory tmp;
      // Shared factory instance, created lazily on first use
      synchronized (KeyPairGeneratorFactory.class) {
         if (KeyPairGeneratorFactory.instance == null) {
            KeyPairGeneratorFactory.instance = new KeyPairGeneratorFactory(0);
         }
         tmp = KeyPairGeneratorFactory.instance;
      }
      this.delegate = tmp;
   }

   public void debug(String msg) {
      if (this.enabled) {
         Log.d("FirebasePerformance", msg);
      }
   }

   /**
    * Formatting runs only inside the enabled check, so a disabled logger never calls
    * String.format. Locale.ENGLISH keeps the output the same on every device: "%.2f" with 1.5
    * gives "1.50", not "1,50".
    */
   public void debugFormat(String format, Object... args) {
      if (this.enabled) {
         Log.d("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
      }
   }

   public void errorFormat(String format, Object... args) {
      if (this.enabled) {
         Log.e("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
      }
   }

   public void infoFormat(String format, Object... args) {
      if (this.enabled) {
         Log.i("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
      }
   }

   public void warn(String msg) {
      if (this.enabled) {
         Log.w("FirebasePerformance", msg);
      }
   }

   public void warnFormat(String format, Object... args) {
      if (this.enabled) {
         Log.w("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
      }
   }

   public static PerfLogger getInstance() {
      // The outer check skips locking once the instance exists, and the volatile field ensures
      // other threads see a fully constructed logger.
      if (PerfLogger.instance == null) {
         synchronized (PerfLogger.class) {
            if (PerfLogger.instance == null) {
               PerfLogger.instance = new PerfLogger();
            }
         }
      }
      return PerfLogger.instance;
   }
}
