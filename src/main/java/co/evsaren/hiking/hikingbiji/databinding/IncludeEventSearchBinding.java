/*
 * Wraps the event search layout in typed view references. inflate builds the view tree from
 * include_event_search, and bind looks up the root's five required children by id, failing at the
 * first one that is absent. The fields are final and fixed at bind time; nothing here sets data or
 * listeners on the views.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class IncludeEventSearchBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayoutEventsearchClickFrame;

    @NonNull
    public final EditText editTextEventsearchKeyWord;

    @NonNull
    public final RecyclerView recyclerViewEventsearchFilterList;

    @NonNull
    public final TextView textViewEventsearchChooseDate;

    @NonNull
    public final TextView textViewEventsearchConfirm;

    /**
     * Private, so instances come only from bind, after every view has been found non-null.
     */
    private IncludeEventSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintLayoutEventsearchClickFrame, @NonNull EditText editTextEventsearchKeyWord, @NonNull RecyclerView recyclerViewEventsearchFilterList, @NonNull TextView textViewEventsearchChooseDate, @NonNull TextView textViewEventsearchConfirm) {
        this.rootView = rootView;
        this.constraintLayoutEventsearchClickFrame = constraintLayoutEventsearchClickFrame;
        this.editTextEventsearchKeyWord = editTextEventsearchKeyWord;
        this.recyclerViewEventsearchFilterList = recyclerViewEventsearchFilterList;
        this.textViewEventsearchChooseDate = textViewEventsearchChooseDate;
        this.textViewEventsearchConfirm = textViewEventsearchConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view passed to bind, which is the top ConstraintLayout of the inflated
        // layout.
        return rootView;
    }

    @NonNull
    public static IncludeEventSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeEventSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the inflater uses parent only for layout
        // params. The root is then added by hand when attachToParent is true, and bind runs in
        // both cases.
        View root = inflater.inflate(R.layout.include_event_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the layout's top ConstraintLayout; a view of another type fails the cast on
     * construction even when all five children are found.
     */
    @NonNull
    public static IncludeEventSearchBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        missingId: {
            // The lookups run in this fixed order, so when several views are absent the message
            // names only the first; id always holds the id of the lookup that broke out.
            id = R.id.constraintLayout_eventsearch_clickFrame;
            ConstraintLayout constraintLayoutEventsearchClickFrame = rootView.findViewById(id);
            if (constraintLayoutEventsearchClickFrame == null) {
                break missingId;
            }

            id = R.id.editText_eventsearch_keyWord;
            EditText editTextEventsearchKeyWord = rootView.findViewById(id);
            if (editTextEventsearchKeyWord == null) {
                break missingId;
            }

            id = R.id.recyclerView_eventsearch_filterList;
            RecyclerView recyclerViewEventsearchFilterList = rootView.findViewById(id);
            if (recyclerViewEventsearchFilterList == null) {
                break missingId;
            }

            id = R.id.textView_eventsearch_chooseDate;
            TextView textViewEventsearchChooseDate = rootView.findViewById(id);
            if (textViewEventsearchChooseDate == null) {
                break missingId;
            }

            id = R.id.textView_eventsearch_confirm;
            TextView textViewEventsearchConfirm = rootView.findViewById(id);
            if (textViewEventsearchConfirm == null) {
                break missingId;
            }

            return new IncludeEventSearchBinding((ConstraintLayout) rootView, constraintLayoutEventsearchClickFrame,
                    editTextEventsearchKeyWord, recyclerViewEventsearchFilterList, textViewEventsearchChooseDate,
                    textViewEventsearchConfirm);
        }
        // Reached only by a break. getResourceName turns the failing id into its full resource
        // name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
