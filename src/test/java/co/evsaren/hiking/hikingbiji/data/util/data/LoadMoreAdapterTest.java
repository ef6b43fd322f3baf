/*
 * Subclasses LoadMoreAdapter with two plain text rows and checks the footer row the adapter
 * appends after them. footerText sets a load state, then creates and binds a view holder for the
 * last position using its own view type, and returns the footer's text view. The test expects
 * visible loading text, then an invisible footer once loading is complete, then visible end text.
 */
package co.evsaren.hiking.hikingbiji.data.util.data;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.evsaren.hiking.hikingbiji.R;

import standin.server.StandInServer;

/**
 * The footer row of paged lists follows the load state the screens set (1 loading, 2 complete, 3 end).
 */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreAdapterTest {
    @BeforeClass
    public static void startServer() {
        // the app's start-up token request goes to the stand-in server
        StandInServer.start();
    }

    /**
     * Minimal content of two TextView rows, so the adapter's count is two plus the footer.
     */
    private static class TwoRows extends LoadMoreAdapter {
        @Override
        public RecyclerView.ViewHolder _onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }

        @Override
        public void _onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("row " + position);
        }

        @Override
        public int _getItemCount() {
            return 2;
        }
    }

    private TextView footerText(LoadMoreAdapter adapter, int state) {
        adapter.setLoadState(state);
        ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The footer is always the last position, after the subclass's rows.
        int footer = adapter.getItemCount() - 1;
        // The view type is asked for the footer position, so the adapter creates the footer holder
        // rather than a row.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(footer));
        adapter.onBindViewHolder(holder, footer);
        return holder.itemView.findViewById(R.id.textView_footer_loading);
    }

    @Test
    public void footerFollowsLoadState() {
        TwoRows adapter = new TwoRows();
        // 2 rows + 1 footer.
        assertEquals(3, adapter.getItemCount());

        TextView loading = footerText(adapter, adapter.LOADING);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.loading), loading.getText().toString());

        // INVISIBLE rather than GONE: the footer keeps its space.
        assertEquals(View.INVISIBLE, footerText(adapter, adapter.LOADING_COMPLETE).getVisibility());

        TextView end = footerText(adapter, adapter.LOADING_END);
        assertEquals(View.VISIBLE, end.getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.load_more_end), end.getText().toString());
    }
}
