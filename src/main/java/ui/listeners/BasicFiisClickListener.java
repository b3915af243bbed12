/*
 * One listener class serves two study lists. Each constructor stores its fragment in target and
 * sets kind, and onItemClick uses kind to pick the navigation action and the course type sent to
 * CourseLecture. Both branches write the same three keys that LectureArgs reads.
 */
package ui.listeners;

import android.view.View;

import androidx.navigation.Navigation;

import com.torrivia.br.ferramentatrader.ui.study.BasicFIIsFragment;
import com.torrivia.br.ferramentatrader.ui.study.BasicTechnicalAnalysisFragment;

import app.navigation.ActionNavBasicFiiToNavCourseLecture;
import app.navigation.ActionNavBasicTechnicalAnalysisToNavCourseLecture;
import app.navigation.BasicFiiFragmentDirections;
import app.navigation.BasicTechnicalAnalysisFragmentDirections;
import model.CaracItem;
import ui.adapters.CaracAdapter;

/**
 * A tapped study item opens CourseLecture at that item: the FIIs course (type 0) or the technical
 * analysis chapter (type 2).
 */
public final class BasicFiisClickListener implements CaracAdapter.OnItemClickListener {

    /**
     * Set to 0 by the FIIs constructor and 1 by the technical analysis one. Only 0 is matched, so
     * 1 reaches the default branch.
     */
    public final int kind;

    public final Object target;

    @Override
    public final void onItemClick(View view, CaracItem item, int position) {
        switch (kind) {
            case 0: {
                ActionNavBasicFiiToNavCourseLecture action = BasicFiiFragmentDirections.actionNavBasicFiiToNavCourseLecture();
                action.arguments.put("linkPos", item.position);
                // Course type 0 marks the FIIs course; the other branch sends 2 and
                // BasicProgrammingClickListener sends 1.
                action.arguments.put("courseType", 0);
                action.arguments.put("courseTitle", item.title);
                Navigation.findNavController(view).navigate(action);
                // Returns here so that control does not fall through into the default branch and
                // navigate a second time.
                return;
            }
            default: {
                ActionNavBasicTechnicalAnalysisToNavCourseLecture action = BasicTechnicalAnalysisFragmentDirections.actionNavBasicTechnicalAnalysisToNavCourseLecture();
                action.arguments.put("linkPos", item.position);
                // The course type sent is 2 even though kind is 1; the two numbers are
                // independent.
                action.arguments.put("courseType", 2);
                action.arguments.put("courseTitle", item.title);
                Navigation.findNavController(view).navigate(action);
            }
        }
    }

    public BasicFiisClickListener(BasicFIIsFragment fragment) {
        kind = 0;
        target = fragment;
    }

    public BasicFiisClickListener(BasicTechnicalAnalysisFragment fragment) {
        kind = 1;
        target = fragment;
    }
}
