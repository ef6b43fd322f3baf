/*
 * Reads the profile once, at view creation, from the default Realm. The fields are copied into
 * label and value string pairs, the Realm is closed, and the pairs go to a simple two-line list.
 * Because only copies are displayed, closing the Realm early is allowed, but later changes to the
 * stored profile do not show until the view is created again. When no row is found, the list is
 * empty.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.account.userinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.db.userinfo.UserInfoDao;
import co.evsaren.hiking.hikingbiji.data.db.userinfo.UserInfoEntity;
import co.evsaren.hiking.hikingbiji.databinding.FragmentAccountUserinfoBinding;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Shows the signed-in user's profile (the Realm row with id "0") as label/value rows.
 */
public class UserInfoFragment extends Fragment {
    private FragmentAccountUserinfoBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAccountUserinfoBinding.inflate(inflater, container, false);
        binding.recyclerVIewUserinfoUserInfoList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The read happens synchronously on the thread that creates the view.
        binding.recyclerVIewUserinfoUserInfoList.setAdapter(new RowAdapter(readRows()));
        return binding.getRoot();
    }

    private List<String[]> readRows() {
        List<String[]> rows = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        // When no row matches, no pairs are added and the list shows nothing.
        RealmResults<UserInfoEntity> results = new UserInfoDao(realm).searchData("id", "0");
        if (!results.isEmpty()) {
            UserInfoEntity u = results.first();
            rows.add(new String[]{getString(R.string.userinfo_name), u.getUserName()});
            // Codes "1" and "2" are shown as words; any other stored value is shown as it is.
            rows.add(new String[]{getString(R.string.userinfo_gender), Objects.equals(u.getGender(), "1") ? getString(R.string.us_gender_male)
                    : Objects.equals(u.getGender(), "2") ? getString(R.string.us_gender_female) : u.getGender()});
            rows.add(new String[]{getString(R.string.userinfo_email), u.getEmail()});
            rows.add(new String[]{getString(R.string.userinfo_birthday), u.getBirthday()});
            rows.add(new String[]{getString(R.string.userinfo_phone), u.getPhone()});
            rows.add(new String[]{getString(R.string.userinfo_website), u.getWebsiteUrl()});
            rows.add(new String[]{getString(R.string.userinfo_description), u.getDescription()});
        }
        // A Realm object cannot be used after its Realm closes, which is why every value was
        // copied into strings above.
        realm.close();
        return rows;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view be collected while the fragment lives on.
        binding = null;
    }

    private static class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String[]> rows;

        RowAdapter(List<String[]> rows) {
            this.rows = rows;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The platform's two-line layout: text1 carries the label, and text2 the value.
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            // RecyclerView.ViewHolder is abstract, hence the empty subclass.
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(rows.get(position)[0]);
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(rows.get(position)[1]);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
