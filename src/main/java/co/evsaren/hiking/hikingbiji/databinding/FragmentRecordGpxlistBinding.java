/*
 * Binds the fragment_record_gpxlist layout, whose root is a ConstraintLayout holding a single
 * RecyclerView. Both inflate overloads end in bind, which finds the list by id and builds the
 * binding only if the list exists; otherwise it throws with the missing resource name.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class FragmentRecordGpxlistBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerVIewGpxlistGpxList;

    private FragmentRecordGpxlistBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerVIewGpxlistGpxList) {
        this.rootView = rootView;
        this.recyclerVIewGpxlistGpxList = recyclerVIewGpxlistGpxList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecordGpxlistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecordGpxlistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that the returned view is the layout root rather than the parent.
        // A given parent still supplies the layout params, and addView below does the attaching,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_record_gpxlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecordGpxlistBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, a break here always means the RecyclerView id was not found under
        // rootView.
        missingId: {
            id = R.id.recyclerVIew_gpxlist_gpxList;
            RecyclerView recyclerVIewGpxlistGpxList = (RecyclerView) rootView.findViewById(id);
            if (recyclerVIewGpxlistGpxList == null) {
                break missingId;
            }

            // The cast requires rootView itself to be a ConstraintLayout; any other root throws
            // ClassCastException.
            return new FragmentRecordGpxlistBinding((ConstraintLayout) rootView,
                    recyclerVIewGpxlistGpxList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
