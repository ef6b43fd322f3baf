/*
 * Wraps the subclass's rows and always appends one footer at the last position. getItemCount,
 * getItemViewType, onCreateViewHolder and onBindViewHolder route the footer to FootViewHolder and
 * everything else to the underscore-prefixed abstract methods. A subclass reports only its own
 * rows through _getItemCount. The paging code calls setLoadState, which redraws the whole list so
 * the footer text follows the new state.
 */
package co.evsaren.hiking.hikingbiji.data.util.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.databinding.ItemFooterBinding;

/**
 * A paged list: the subclass's rows plus one footer row that shows the paging state
 * (LOADING: "loading", LOADING_COMPLETE: hidden, LOADING_END: "no more items").
 */
public abstract class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int LOADING = 1;
    public final int LOADING_COMPLETE = 2;
    public final int LOADING_END = 3;

    /**
     * Integer.MIN_VALUE can never equal a row's view type, since rows use their non-negative
     * position.
     */
    public static final int TYPE_FOOTER = Integer.MIN_VALUE;

    /**
     * Starts as LOADING_COMPLETE, so a new list shows an invisible footer until loading begins.
     */
    private int loadState = LOADING_COMPLETE;

    public abstract RecyclerView.ViewHolder _onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void _onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);

    public abstract int _getItemCount();

    public int getLoadState() {
        return loadState;
    }

    /**
     * Any int is accepted; a value other than LOADING or LOADING_END hides the footer text.
     * notifyDataSetChanged rebinds every row, not just the footer.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    /**
     * A row's view type is its position (the subclasses branch on 0 and 1 for their header rows); the footer has TYPE_FOOTER.
     */
    @Override
    public int getItemViewType(int position) {
        // With no rows, the count is 1 and position 0 is the footer.
        return position + 1 == getItemCount() ? TYPE_FOOTER : position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FootViewHolder(ItemFooterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        // The subclass receives the row's position as viewType, so it creates holders per
        // position.
        return _onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides the binding, which matches the footer type chosen in
        // onCreateViewHolder.
        if (holder instanceof FootViewHolder) {
            bindFooter(((FootViewHolder) holder).binding);
        } else {
            _onBindViewHolder(holder, position);
        }
    }

    private void bindFooter(ItemFooterBinding binding) {
        if (loadState == LOADING) {
            binding.textViewFooterLoading.setVisibility(View.VISIBLE);
            binding.textViewFooterLoading.setText(R.string.loading);
        } else if (loadState == LOADING_END) {
            binding.textViewFooterLoading.setVisibility(View.VISIBLE);
            binding.textViewFooterLoading.setText(R.string.load_more_end);
        } else {
            // INVISIBLE rather than GONE, so the footer keeps its height while hidden.
            binding.textViewFooterLoading.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, present even when the subclass has no rows.
        return _getItemCount() + 1;
    }

    public static class FootViewHolder extends RecyclerView.ViewHolder {
        public final ItemFooterBinding binding;

        FootViewHolder(ItemFooterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
