/*
 * Bottom-navigation handler for the web lesson. It steps fragment.lessonIndex back or forward
 * within fragment.resourceIds and adds that raw resource's text to fragment.htmlContent through
 * readRawResource. It then has the fragment resetContent. The index, the ids and the content all
 * live on the fragment.
 */
package helpers;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torrivia.br.ferramentatrader.R;
import com.torrivia.br.ferramentatrader.ui.templates.ObservableWebView;
import com.torrivia.br.ferramentatrader.ui.templates.WebView;

/**
 * Index 0: the lesson page's scroll callback (ObservableWebView hides or shows the fragment's bars).
 * Index 1: the bottom navigation, whose two items step to the previous and the next lesson.
 */
public final class WebViewCallback implements ObservableWebView.OnScrollChangedCallback,
        BottomNavigationView.OnNavigationItemSelectedListener {

    public final WebView fragment;

    /** index tells which of the two the fragment sets; each is called through its own interface. */
    public WebViewCallback(WebView fragment, int index) {
        this.fragment = fragment;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Any item other than action_lesson_previous is treated as next.
        if (item.getItemId() == R.id.action_lesson_previous) {
            // At the first lesson previous does nothing, and at the last lesson next does nothing,
            // so lessonIndex stays within 0 to resourceIds.length - 1. For example, with 5 lessons
            // at index 4, next is ignored.
            if (fragment.lessonIndex > 0) {
                fragment.lessonIndex--;
                fragment.htmlContent += fragment.readRawResource(fragment.resourceIds[fragment.lessonIndex]);
                fragment.resetContent();
            }
        } else if (fragment.lessonIndex < fragment.resourceIds.length - 1) {
            fragment.lessonIndex++;
            fragment.htmlContent += fragment.readRawResource(fragment.resourceIds[fragment.lessonIndex]);
            fragment.resetContent();
        }
        // Returns true even when the bound stops the step, so the bottom navigation still shows
        // the tapped item as selected.
        return true;
    }
}
