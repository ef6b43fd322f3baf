/*
 * Holds references to the views of the include_event_eventsearch layout: two buttons, three
 * constraint layouts, a linear layout, a spinner and three text views, ten in all under a
 * ConstraintLayout root. inflate creates the view tree and passes its root to bind. bind resolves
 * each child by id in a fixed order and builds the binding through the private constructor only
 * when all ten exist. If any lookup fails, bind throws with the resource name of the first missing
 * id, so an instance never holds a null view.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class IncludeEventEventsearchBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button button2;

    @NonNull
    public final Button button3;

    @NonNull
    public final ConstraintLayout constraintLayout2;

    @NonNull
    public final ConstraintLayout constraintLayout3;

    @NonNull
    public final ConstraintLayout constraintLayout4;

    @NonNull
    public final LinearLayout linearLayoutDivide;

    @NonNull
    public final Spinner spinner;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    /**
     * Private; every argument comes from bind after its null check.
     */
    private IncludeEventEventsearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button button2, @NonNull Button button3,
            @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3,
            @NonNull ConstraintLayout constraintLayout4, @NonNull LinearLayout linearLayoutDivide,
            @NonNull Spinner spinner, @NonNull TextView textView, @NonNull TextView textView2,
            @NonNull TextView textView3) {
        this.rootView = rootView;
        this.button2 = button2;
        this.button3 = button3;
        this.constraintLayout2 = constraintLayout2;
        this.constraintLayout3 = constraintLayout3;
        this.constraintLayout4 = constraintLayout4;
        this.linearLayoutDivide = linearLayoutDivide;
        this.spinner = spinner;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    /**
     * Returns the ConstraintLayout given to bind, the parent of every other field's view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeEventEventsearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters during inflation. A true attachToParent then
     * calls addView on it, so the parent must not be null in that case.
     */
    @NonNull
    public static IncludeEventEventsearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_event_eventsearch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs ten lookups in field order, and the first null breaks out of the labelled block. Each
     * found view must also be of the type it is cast to, such as a Button for button2 or a Spinner
     * for spinner, or a ClassCastException is thrown instead.
     */
    @NonNull
    public static IncludeEventEventsearchBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so that, after a break, the error path can name it.
        int id;
        missingId: {
            id = R.id.button2;
            Button button2 = (Button) rootView.findViewById(id);
            if (button2 == null) {
                break missingId;
            }

            id = R.id.button3;
            Button button3 = (Button) rootView.findViewById(id);
            if (button3 == null) {
                break missingId;
            }

            id = R.id.constraintLayout2;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView.findViewById(id);
            if (constraintLayout2 == null) {
                break missingId;
            }

            id = R.id.constraintLayout3;
            ConstraintLayout constraintLayout3 = (ConstraintLayout) rootView.findViewById(id);
            if (constraintLayout3 == null) {
                break missingId;
            }

            id = R.id.constraintLayout4;
            ConstraintLayout constraintLayout4 = (ConstraintLayout) rootView.findViewById(id);
            if (constraintLayout4 == null) {
                break missingId;
            }

            id = R.id.linearLayout_divide;
            LinearLayout linearLayoutDivide = (LinearLayout) rootView.findViewById(id);
            if (linearLayoutDivide == null) {
                break missingId;
            }

            id = R.id.spinner;
            Spinner spinner = (Spinner) rootView.findViewById(id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = (TextView) rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = (TextView) rootView.findViewById(id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = (TextView) rootView.findViewById(id);
            if (textView3 == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; the root cast requires rootView to be a
            // ConstraintLayout.
            return new IncludeEventEventsearchBinding((ConstraintLayout) rootView, button2, button3,
                    constraintLayout2, constraintLayout3, constraintLayout4, linearLayoutDivide,
                    spinner, textView, textView2, textView3);
        }
        // Example: if textView2 is absent, the eight earlier lookups pass, id still holds
        // R.id.textView2, and its resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
