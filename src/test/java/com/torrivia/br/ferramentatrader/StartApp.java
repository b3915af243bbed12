/*
 * Boots the app without a display and records where it ended. The splash is launched with a
 * launcher intent, the activity it starts is built from its recorded intent, and the optional
 * destination is navigated to by its id name. The window is then measured, laid out and drawn by
 * hand into a bitmap. Native graphics mode is what makes that drawing produce real pixels.
 */
package com.torrivia.br.ferramentatrader;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part of a start: launches SplashActivity as a launcher would, follows it to
 * MainActivity, optionally opens a destination from home (-Ddestination=nav_calc_fibo), prints
 * where it is and writes a picture of the window to target/screen-<destination>.png.
 * Run: mvn -B test -Dtest=StartApp [-Ddestination=ID_NAME]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // The launcher action and category plus an explicit class name give the splash the same
        // kind of intent a launcher tap sends.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.torrivia.br.ferramentatrader", SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        String destination = System.getProperty("destination", "");
        if (!destination.isEmpty()) {
            // getIdentifier returns 0 for a name that matches no resource, instead of an id.
            nav.navigate(main.getResources().getIdentifier(destination, "id", main.getPackageName()));
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Activity: " + main.getClass().getName() + ", destination: "
                + main.getResources().getResourceEntryName(nav.getCurrentDestination().getId())
                + " (" + nav.getCurrentDestination().getLabel() + ")");
        View root = main.getWindow().getDecorView();
        // The configured qualifiers give 360 × 780 dp at xxhdpi, 3 pixels per dp, so the screen is
        // 1080 × 2340 pixels.
        int width = main.getResources().getDisplayMetrics().widthPixels;
        int height = main.getResources().getDisplayMetrics().heightPixels;
        // EXACTLY specs force the decor view to the full screen, and layout() fixes its bounds, so
        // draw() has a size to paint.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory the build runs in, and the target
        // directory must already exist.
        File file = new File("target/screen-" + (destination.isEmpty() ? "nav_home" : destination) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }
}
