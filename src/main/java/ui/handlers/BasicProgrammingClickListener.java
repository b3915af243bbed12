/*
 * Tap handler for the programming study list that navigates to CourseLecture. It passes the lesson
 * index, course type 1 and the item's title under the keys LectureArgs reads.
 */
package ui.handlers;

import android.view.View;

import androidx.navigation.Navigation;

import com.torrivia.br.ferramentatrader.ui.study.BasicProgrammingFragment;

import app.navigation.ActionNavBasicProgrammingToNavCourseLecture;
import app.navigation.BasicProgrammingFragmentDirections;
import model.CaracItem;
import ui.adapters.CaracAdapter;

/**
 * A tapped programming item opens CourseLecture at that lesson of the programming course (type 1).
 */
public final class BasicProgrammingClickListener implements CaracAdapter.OnItemClickListener {

    public final BasicProgrammingFragment fragment;

    public BasicProgrammingClickListener(BasicProgrammingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, CaracItem item, int position) {
        ActionNavBasicProgrammingToNavCourseLecture action = BasicProgrammingFragmentDirections.actionNavBasicProgrammingToNavCourseLecture();
        action.arguments.put("linkPos", item.position);
        // Type 1 tells this course apart from FIIs (0) and technical analysis (2), which
        // BasicFiisClickListener sends.
        action.arguments.put("courseType", 1);
        action.arguments.put("courseTitle", item.title);
        // findNavController walks up from the tapped row to its NavHost, so the row must sit
        // inside one.
        Navigation.findNavController(view).navigate(action);
    }
}
