/*
 * Parses the web lesson's two int arguments from a navigation Bundle into fields read through
 * getters.
 */
package helpers;

import android.os.Bundle;

/**
 * The web lesson's arguments, read from the keys that the functions' and indicators' actions
 * write: arrayURL is the array resource of the lessons, linkPos the lesson in it.
 */
public class WebViewArgs {
    private int lessonsArrayId;
    private int lessonIndex;

    public static WebViewArgs fromBundle(Bundle bundle) {
        WebViewArgs args = new WebViewArgs();
        // getInt yields 0 when a key is absent, so a missing arrayURL gives resource id 0 and a
        // missing linkPos gives the first lesson.
        args.lessonsArrayId = bundle.getInt("arrayURL");
        args.lessonIndex = bundle.getInt("linkPos");
        return args;
    }

    public int getLessonsArrayId() {
        return lessonsArrayId;
    }

    public int getLessonIndex() {
        return lessonIndex;
    }
}
