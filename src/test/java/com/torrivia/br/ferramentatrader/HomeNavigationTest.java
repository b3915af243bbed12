/*
 * Checks that home tiles reach their screens or open their links. click() idles before and after
 * the tap so pending navigation settles, and it returns the same activity so calls can be chained.
 * assertOpened() takes the next activity start that Robolectric recorded and checks that it is a
 * view intent whose data is the given URL string. Both helpers are static so the other tests can
 * reuse them.
 */
package com.torrivia.br.ferramentatrader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.torrivia.br.ferramentatrader.ui.course.CourseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Home tiles: a tile opens its screen; tiles 18 and 23 open their links. */
@RunWith(RobolectricTestRunner.class)
public class HomeNavigationTest {

    static MainActivity click(MainActivity main, int tile) {
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(tile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static void assertOpened(MainActivity main, int stringId) {
        // Each call consumes one recorded start, so links must be checked in the order they were
        // opened. A null here means nothing was started.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(main.getString(stringId), intent.getDataString());
    }

    @Test
    public void tileOpensCoursesWhoseButtonOpensTheCoursePage() {
        MainActivity main = click(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.btn_3);
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        assertEquals(R.id.nav_advanced_courses, nav.getCurrentDestination().getId());
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof CourseFragment);
        click(main, R.id.btn_cart);
        assertOpened(main, R.string.url_curso);
        // After leaving the courses screen, the home button still goes home from another screen.
        main.getOnBackPressedDispatcher().onBackPressed();
        // The inner call opens the Fibonacci tile; the outer one taps the floating home button on
        // that screen.
        click(click(main, R.id.btn_9), R.id.fab_main);
        assertEquals(R.id.nav_home, nav.getCurrentDestination().getId());
    }

    @Test
    public void tiles18And23OpenTheirLinks() {
        MainActivity main = click(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.btn_18);
        assertOpened(main, R.string.url_funcoes_tv);
        click(main, R.id.btn_23);
        assertOpened(main, R.string.url_torrivia);
    }
}
