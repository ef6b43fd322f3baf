/*
 * Binds the fragment_record_webgpxlist layout, exposing five child views and a nested binding for
 * an included lost-connection layout. Inflating and binding both end in bind, which checks each id
 * in turn, stops at the first missing one and throws with its resource name. The included view is
 * looked up as a plain View and passed to IncludeLostConnectionBinding.bind, so that nested
 * binding is built before the remaining RecyclerView lookup runs. The constructor runs only after
 * every lookup succeeds, which keeps all public fields non-null.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class FragmentRecordWebgpxlistBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayout11;

    @NonNull
    public final ConstraintLayout constraintLayoutWebgpxlistMain;

    @NonNull
    public final EditText editTextWebgpxlistFilter;

    @NonNull
    public final ImageView imageViewWebgpxlistSearch;

    /**
     * Holds a binding object rather than a view, so callers reach the included layout's children
     * through it.
     */
    @NonNull
    public final IncludeLostConnectionBinding includeWebgpxlistLostConnectionView;

    @NonNull
    public final RecyclerView recyclerViewWebgpxlistList;

    private FragmentRecordWebgpxlistBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout11,
            @NonNull ConstraintLayout constraintLayoutWebgpxlistMain,
            @NonNull EditText editTextWebgpxlistFilter,
            @NonNull ImageView imageViewWebgpxlistSearch,
            @NonNull IncludeLostConnectionBinding includeWebgpxlistLostConnectionView,
            @NonNull RecyclerView recyclerViewWebgpxlistList) {
        this.rootView = rootView;
        this.constraintLayout11 = constraintLayout11;
        this.constraintLayoutWebgpxlistMain = constraintLayoutWebgpxlistMain;
        this.editTextWebgpxlistFilter = editTextWebgpxlistFilter;
        this.imageViewWebgpxlistSearch = imageViewWebgpxlistSearch;
        this.includeWebgpxlistLostConnectionView = includeWebgpxlistLostConnectionView;
        this.recyclerViewWebgpxlistList = recyclerViewWebgpxlistList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecordWebgpxlistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecordWebgpxlistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the layout root, not the parent, is handed to bind.
        // Attaching is done by addView, which requires parent to be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.fragment_record_webgpxlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecordWebgpxlistBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup, id is set to the id being searched, so a break leaves it naming the
        // first view not found. For instance, if only the search icon is missing, id ends as
        // imageView_webgpxlist_search and the message carries that name.
        missingId: {
            id = R.id.constraintLayout11;
            ConstraintLayout constraintLayout11 = (ConstraintLayout) rootView.findViewById(id);
            if (constraintLayout11 == null) {
                break missingId;
            }

            id = R.id.constraintLayout_webgpxlist_main;
            ConstraintLayout constraintLayoutWebgpxlistMain = (ConstraintLayout) rootView.findViewById(id);
            if (constraintLayoutWebgpxlistMain == null) {
                break missingId;
            }

            id = R.id.editText_webgpxlist_filter;
            EditText editTextWebgpxlistFilter = (EditText) rootView.findViewById(id);
            if (editTextWebgpxlistFilter == null) {
                break missingId;
            }

            id = R.id.imageView_webgpxlist_search;
            ImageView imageViewWebgpxlistSearch = (ImageView) rootView.findViewById(id);
            if (imageViewWebgpxlistSearch == null) {
                break missingId;
            }

            id = R.id.include_webgpxlist_lostConnectionView;
            // Not cast here, because the included view is bound as a whole by
            // IncludeLostConnectionBinding.bind rather than stored directly.
            View includeWebgpxlistLostConnectionView = rootView.findViewById(id);
            if (includeWebgpxlistLostConnectionView == null) {
                break missingId;
            }
            // Any exception thrown inside the nested bind propagates from here, before the
            // RecyclerView is looked up.
            IncludeLostConnectionBinding binding_includeWebgpxlistLostConnectionView = IncludeLostConnectionBinding.bind(includeWebgpxlistLostConnectionView);

            id = R.id.recyclerView_webgpxlist_list;
            RecyclerView recyclerViewWebgpxlistList = (RecyclerView) rootView.findViewById(id);
            if (recyclerViewWebgpxlistList == null) {
                break missingId;
            }

            // Passes the nested binding, not the raw included view, into the constructor. The root
            // cast throws ClassCastException for a root that is not a ConstraintLayout.
            return new FragmentRecordWebgpxlistBinding((ConstraintLayout) rootView, constraintLayout11,
                    constraintLayoutWebgpxlistMain, editTextWebgpxlistFilter, imageViewWebgpxlistSearch,
                    binding_includeWebgpxlistLostConnectionView, recyclerViewWebgpxlistList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
