/*
 * Robolectric tests that open a study list from a MainActivity home tile, tap one of its rows and
 * check the CourseLecture it opens: its arguments, its page and its progress bar under the next
 * and back buttons. open() builds the activity and stores it in the static field, and tap(),
 * click() and current() all read that field, so open() must run first in each test. current()
 * takes whatever fragment the NavHostFragment shows as primary, so open() and tap() return the
 * screen that navigation ended on. idle() runs after every tap so that posted navigation work has
 * committed before anything is read.
 */
package com.torrivia.br.ferramentatrader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torrivia.br.ferramentatrader.ui.templates.CourseLecture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The study lists opened from their home tiles: a tap opens the course lecture, which steps through its lessons. */
@RunWith(RobolectricTestRunner.class)
public class StudyTest {
    /**
     * Set by open() and read by every other helper; being static, each open() replaces the
     * activity left by the previous test.
     */
    static MainActivity activity;

    static void idle() {
        // Runs everything queued on the main looper, so that navigation and fragment transactions
        // posted by a click have taken effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app, taps the home tile and returns the screen it opens. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T open(int tile) {
        // setup() takes the activity through create, start and resume, so its views, the home
        // tiles among them, exist before the click.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(tile).performClick();
        idle();
        return current();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The unchecked cast only fails at the caller's assignment, as a ClassCastException, if
        // the screen shown is not the type the caller expects.
        return (T) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps row i of the list and returns the screen it opens. */
    static <T extends Fragment> T tap(RecyclerView list, int i) {
        idle(); // lays the list out
        // findViewHolderForAdapterPosition gives null for a row that has not been laid out yet,
        // which is why idle() runs first.
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        idle();
        return current();
    }

    static String page(android.webkit.WebView web) {
        // The lecture is shown through loadDataWithBaseURL, so this returns the HTML of the last
        // such call.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private static void click(int id) {
        activity.findViewById(id).performClick();
    }

    private static String lesson(CourseLecture c) {
        // Gives e.g. "2/4 yellow" for progress 2 of max 4; any tint other than #388E3C is reported
        // as yellow.
        return c.progressBar.getProgress() + "/" + c.progressBar.getMax() + " "
                + (c.progressBar.getProgressTintList().getDefaultColor() == Color.parseColor("#388E3C") ? "green" : "yellow");
    }

    @Test
    public void fiiTapOpensTheLessonAndNextBackFollowTheProgress() {
        RecyclerView list = open(R.id.btn_13).requireView().findViewById(R.id.recyclerView_basico_fiis);
        assertEquals(4, list.getAdapter().getItemCount());
        // Row 1 is the second fund lesson: linkPos is the zero-based row, while the page and the
        // bar count from one, hence "Aula 2 de 4" and 2/4.
        CourseLecture c = tap(list, 1);
        Bundle args = c.requireArguments();
        assertEquals("1 0 Tipos de fundos", args.getInt("linkPos") + " " + args.getInt("courseType") + " " + args.getString("courseTitle"));
        assertEquals("Tipos de fundos", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertTrue(page(c.webView).contains("Aula 2 de 4"));
        assertEquals("2/4 yellow", lesson(c));
        // Two steps bring lesson 2 to lesson 4 of 4, where the bar turns green.
        click(R.id.btn_next);
        click(R.id.btn_next);
        click(R.id.btn_next); // stays on the last lesson
        assertTrue(page(c.webView).contains("Aula 4 de 4"));
        assertEquals("4/4 green", lesson(c));
        click(R.id.btn_back);
        assertTrue(page(c.webView).contains("Aula 3 de 4"));
        assertEquals("3/4 yellow", lesson(c));
    }

    @Test
    public void programmingTapOpensItsLesson() {
        // Row 3 is the last of the four programming lessons, so it opens already at 4/4 green,
        // with courseType 1 against the funds' 0.
        CourseLecture c = tap(open(R.id.btn_2).requireView().findViewById(R.id.recyclerView_basico_prog), 3);
        assertEquals(1, c.courseType);
        assertTrue(page(c.webView).contains(activity.getResources().getStringArray(R.array.basico_prog_titles)[3]));
        assertEquals("4/4 green", lesson(c));
        click(R.id.btn_back);
        assertEquals("3/4 yellow", lesson(c));
    }

    @Test
    public void technicalAnalysisChapterOpensItsFirstLesson() {
        // Row 2 is chapter 3, with courseType 2; the bar counts lessons inside the chapter, so it
        // starts at 1 of 2 rather than at the row's place in the list.
        CourseLecture c = tap(open(R.id.btn_1).requireView().findViewById(R.id.recyclerView_basico_analise), 2);
        assertEquals(2, c.courseType);
        assertTrue(page(c.webView).contains("Capítulo 3, aula 1 de 2"));
        assertEquals("1/2 yellow", lesson(c));
        click(R.id.btn_back); // stays on the first lesson
        // The earlier back left it on lesson 1, so a single next is enough to reach 2/2.
        click(R.id.btn_next);
        assertTrue(page(c.webView).contains("Capítulo 3, aula 2 de 2"));
        assertEquals("2/2 green", lesson(c));
    }
}
