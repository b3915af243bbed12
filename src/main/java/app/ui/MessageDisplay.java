/*
 * Shows messages and helpers for one Activity: an indefinite snackbar with a custom layout, two
 * styles of long toast, an info dialog and a full-screen image dialog, along with hiding the
 * keyboard and posting a scroll. Each message inflates its own layout through the activity and
 * fills it in before showing it.
 */
package app.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import androidx.core.content.ContextCompat;
import app.expiry.ActionClickListener;
import app.widget.ScrollRunnable;
import com.google.android.material.snackbar.Snackbar;
import com.torrivia.br.ferramentatrader.R;

public class MessageDisplay {
    /**
     * The application context is used to create the toast in showToast, while the activity is used
     * for inflation, dialogs and system services.
     */
    public final Context appContext;
    public final Activity activity;

    public MessageDisplay(Activity activity) {
        this.appContext = activity.getApplicationContext();
        this.activity = activity;
    }

    public void showSnackbar(final View view,
                             String message,
                             int drawable,
                             String tint) {

        // The text is blank and the duration indefinite: the inflated view supplies the message,
        // and the snackbar stays until it is dismissed.
        Snackbar mSnackbar = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE);
        View mainView = activity.getLayoutInflater().inflate(R.layout.layout_snackbar_image, null);
        TextView tv = mainView.findViewById(R.id.tv_message);
        tv.setText(message);
        ImageView logo = mainView.findViewById(R.id.icon);
        logo.setImageResource(drawable);
        // parseColor throws IllegalArgumentException if tint is not a color string it accepts,
        // such as "#FF0000".
        logo.setColorFilter(Color.parseColor(tint));
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) mSnackbar.getView();
        // The snackbar's own background and padding are cleared so only the inflated layout is
        // seen.
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT);
        snackbarLayout.setPadding(0,0,0,0);
        View button = mainView.findViewById(R.id.bt_close);
        button.setOnClickListener(new ActionClickListener(mSnackbar));
        // Index 0 puts the custom view before the snackbar layout's existing children.
        snackbarLayout.addView(mainView, 0);
        mSnackbar.show();
    }

    /**
     * Displays a small text message on the screen.
     */
    public void showToast(String message) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // If the activity has no view with that id, the root is null and the layout is inflated
        // without being attached.
        View layout = inflater.inflate(R.layout.layout_toast_custom,
                activity.findViewById(R.id.custom_toast_layout_id));

        TextView text = layout.findViewById(R.id.text_layout_custom_toast);
        text.setText(message);

        Toast toast = new Toast(appContext);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Hide keyboard from any input view.
     */
    public void hideKeyboard() {
        View view = activity.getCurrentFocus();
        // Without a focused view there is no window token, so nothing happens.
        if (view != null) {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Posts a scroll of the given scroll view towards the given view.
     */
    public void scrollToView(NestedScrollView nestedScrollView, View view) {
        // Posting defers the scroll to the view's message queue, so it runs after pending layout
        // work, such as height changes from expand.
        nestedScrollView.post(new ScrollRunnable(nestedScrollView, view));
    }

    /**
     * Displays an information dialog with a title and content.
     */
    public void showDialog(String title, String content) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info);
        // Not cancelable: the back key and outside touches do not close it, only bt_close does.
        dialog.setCancelable(false);

        // These attributes are copied from the window and set to wrap content, then applied after
        // show is called.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        TextView titleView = dialog.findViewById(R.id.title);
        titleView.setText(title);
        TextView contentView = dialog.findViewById(R.id.content);
        contentView.setText(content);

        View bt_close = dialog.findViewById(R.id.bt_close);
        bt_close.setOnClickListener(new ActionClickListener(dialog));

        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Displays a modal dialog with an image.
     */
    public void showImageDialog(String name, Drawable drawable, String description) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_modal_image);
        // A transparent window background together with MATCH_PARENT size lets the modal layout
        // fill the screen.
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.getWindow()
                .setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        // Cancelable, so the back key also closes it; the close button uses action 1, which
        // cancels the dialog.
        dialog.setCancelable(true);
        View close = dialog.findViewById(R.id.close);
        close.setOnClickListener(new DialogDismissListener(dialog, 1));

        TextView title = dialog.findViewById(R.id.title);
        title.setText(name);
        TextView subtitle = dialog.findViewById(R.id.subtitle);
        subtitle.setText(description);

        ImageView image = dialog.findViewById(R.id.image);
        image.setImageDrawable(drawable);

        dialog.show();
    }

    /**
     * Displays a simple toast with Text.
     */
    public void showError(String message) {
        // Built on the application context, like showToast.
        final Toast toast = new Toast(activity.getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);

        View view = activity.getLayoutInflater().inflate(R.layout.layout_toast_text, null);
        TextView tv = view.findViewById(R.id.message);
        tv.setText(message);
        ImageView icon = view.findViewById(R.id.icon);
        // Always shows the close icon on a red card, with red_600 resolved through ContextCompat.
        icon.setImageResource(R.drawable.ic_close);
        CardView cardView = view.findViewById(R.id.parent_view);
        // ContextCompat resolves the color resource in the same way across API levels.
        int red = ContextCompat.getColor(activity, R.color.red_600);
        cardView.setCardBackgroundColor(red);
        toast.setView(view);
        toast.show();
    }
}
