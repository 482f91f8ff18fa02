/*
 * Helpers for the playlist screen tests that find a view by the text it shows, searching the view
 * tree depth first. Each helper polls through AppTest.waitFor, so a view that appears after an
 * asynchronous load is still found. tap and shows search the whole window from its decor view.
 */
package valmevik.com.streoapp.apps;

import static valmevik.com.streoapp.AppTest.waitFor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


/** What a user does on the screens of the playlist tests: find a row or a text, read what is shown. */
final class Steps {

    private Steps() {
    }

    /** The row of the list that shows the text, once the list has laid it out. */
    static View row(ViewGroup rows, String text) {
        // A one-element array lets the lambda record the match, because a lambda cannot assign a
        // local variable.
        View[] found = new View[1];
        waitFor(() -> {
            // Fixed 1080 by 10000 pixel bounds lay the children out on every poll, so rows added
            // after the first attempt are also searched.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 10000);
            // Every child is checked and the last match overwrites earlier ones, so with duplicate
            // texts the lowest row is returned.
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (withText(rows.getChildAt(i), text) != null) found[0] = rows.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The first shown TextView under the view whose text contains the given one, else null. */
    static TextView withText(View view, String text) {
        // A substring match, so "Deck" finds "Skyline Deck"; isShown also rules out views under a
        // hidden parent.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown text, or the nearest of its parents that takes taps. */
    static void tap(Activity screen, String text) {
        waitFor(() -> withText(screen.getWindow().getDecorView(), text) != null);
        View view = withText(screen.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    /** Whether the screen shows the text (a snackbar included), waiting for it. */
    static boolean shows(Activity screen, String text) {
        waitFor(() -> withText(screen.getWindow().getDecorView(), text) != null);
        return true;
    }
}
