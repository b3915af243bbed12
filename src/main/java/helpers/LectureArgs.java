/*
 * Reads CourseLecture's lesson index, course type and title from a navigation Bundle once and
 * exposes them through getters.
 */
package helpers;

import android.os.Bundle;

/**
 * CourseLecture's arguments, read from the keys that the study lists' actions write.
 */
public class LectureArgs {
    private int lessonIndex;
    private int courseType;
    private String title;

    public static LectureArgs fromBundle(Bundle bundle) {
        LectureArgs args = new LectureArgs();
        // Bundle.getInt returns 0 for a missing key, so an absent linkPos or courseType means
        // lesson 0 or type 0; a missing title gives null.
        args.lessonIndex = bundle.getInt("linkPos");
        args.courseType = bundle.getInt("courseType");
        args.title = bundle.getString("courseTitle");
        return args;
    }

    public int getLessonIndex() {
        return lessonIndex;
    }

    public int getCourseType() {
        return courseType;
    }

    public String getTitle() {
        return title;
    }
}
