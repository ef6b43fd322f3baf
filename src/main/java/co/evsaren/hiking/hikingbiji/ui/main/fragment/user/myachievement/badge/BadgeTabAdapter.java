/*
 * Binds Badge objects to RecyclerView cells that show a title and a Glide-loaded image. Tapping a
 * cell starts BadgeDetailActivity with the badge's id. setBadgeList replaces the list and redraws
 * every cell. insertBadgeItem takes a longer list, announces only the appended tail, then tells
 * the owning fragment that loading has ended. Image loads and activity starts all go through the
 * fragment passed to the constructor.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement.badge;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.webService.getBadgeList.Badge;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement.badge.badgedetail.BadgeDetailActivity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Badge cells of BadgeTabFragment's grid; a cell opens BadgeDetailActivity for its badge_id.
 */
public class BadgeTabAdapter extends RecyclerView.Adapter<BadgeTabAdapter.ViewHolder> {
    private final BadgeTabFragment fragment;
    /**
     * Starts empty, so getItemCount returns 0 and nothing is bound until a list is set.
     */
    private List<Badge> badgeList = new ArrayList<>();

    public BadgeTabAdapter(BadgeTabFragment fragment) {
        this.fragment = fragment;
    }

    public void setBadgeList(List<Badge> badgeList) {
        this.badgeList = badgeList;
        notifyDataSetChanged();
    }

    /**
     * The list is the presenter's, already holding the new page from startPosition on; the fragment may load again.
     */
    public void insertBadgeItem(List<Badge> badgeList, int startPosition) {
        this.badgeList = badgeList;
        // The count is the new size minus startPosition; for example, a 30-item list whose page
        // began at 20 inserts 10 rows at 20. startPosition must not exceed the list size, or the
        // count turns negative.
        notifyItemRangeInserted(startPosition, badgeList.size() - startPosition);
        fragment.refreshCompleted();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_achi_badge, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Badge badge = badgeList.get(position);
        holder.title.setText(badge.getBadgeTitle());
        // The not-obtained label is hidden on every bind, so no cell in this grid ever shows it,
        // recycled cells included.
        holder.notGet.setVisibility(View.GONE);
        // Glide.with(fragment) ties each request to the fragment's lifecycle, so loads stop when
        // the fragment goes away.
        Glide.with(fragment).load(badge.getBadgeImageUrl()).into(holder.image);
        // The lambda captures this bind's badge, and each rebind sets a new listener, so a
        // recycled cell always opens the badge it currently shows.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(fragment.getActivity(), BadgeDetailActivity.class);
            intent.putExtra("badge_id", badge.getBadgeId());
            fragment.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return badgeList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView image;
        final TextView notGet;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textView_badge_title);
            image = itemView.findViewById(R.id.imageView_badge);
            notGet = itemView.findViewById(R.id.textView_badge_notGet);
        }
    }
}
