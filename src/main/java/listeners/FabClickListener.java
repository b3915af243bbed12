/*
 * Click listener for the courses screen's floating cart button. It resolves the url_curso string
 * from the fragment, parses it as a URI and starts an ACTION_VIEW activity from the fragment's
 * context.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torrivia.br.ferramentatrader.R;
import com.torrivia.br.ferramentatrader.ui.course.AdvancedCoursesFragment;

/**
 * The courses screen's cart button: opens the course page (url_curso), as CourseFragment's cart
 * does.
 */
public class FabClickListener implements View.OnClickListener {
    public final AdvancedCoursesFragment fragment;

    public FabClickListener(AdvancedCoursesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.url_curso)));
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the tap arrives; the null argument starts the activity with no options.
        ContextCompat.startActivity(fragment.requireContext(), intent, null);
    }
}
