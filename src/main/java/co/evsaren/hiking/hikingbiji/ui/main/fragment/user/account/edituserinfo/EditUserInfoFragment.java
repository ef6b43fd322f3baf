/*
 * Edits the profile through one shared EditUserInfo holder. onCreate hands the stored EID to the
 * presenter. onViewCreated then loads the stored profile, copies it into the holder and installs
 * EditAdapter. Every text change or gender tap in the rows writes straight into the holder, so the
 * rows never need reading back. Save checks only the name and passes the holder to the presenter.
 * A picked avatar is copied into the cache, its path is stored in the holder, and row 0 is
 * redrawn. The network hooks are empty because all data comes from the presenter.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.account.edituserinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.db.userinfo.UserInfoEntity;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkFragmentTest;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.modifyuserinfo.EditUserInfo;
import co.evsaren.hiking.hikingbiji.databinding.ItemEdituserinfoType1Binding;
import co.evsaren.hiking.hikingbiji.databinding.ItemEdituserinfoType3Binding;
import co.evsaren.hiking.hikingbiji.databinding.ItemEdituserinfoType4Binding;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.account.AccountFragment;

import com.bumptech.glide.Glide;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

/**
 * Edits the signed-in user's profile: avatar (picked with request 3111, which AccountFragment forwards), name,
 * gender and the text fields. Save sends them to the presenter, which uploads them and shows the profile again.
 */
public class EditUserInfoFragment extends CheckNetworkFragmentTest<EditUserInfoContract.View, EditUserInfoContract.Presenter> implements EditUserInfoContract.View {
    /**
     * Request code that marks the avatar pick in onActivityResult, whether the parent started the
     * picker or this fragment did.
     */
    public static final int PICK_AVATAR = 3111;
    @BindView(R.id.buton_edituserinfo_saveSetting)
    Button butonEdituserinfoSaveSetting;
    @BindView(R.id.recyclerView_edituserinfo_editUserInfoList)
    RecyclerView recyclerViewEdituserinfoEditUserInfoList;
    @BindView(R.id.constraintLayout_saveSettingFrame)
    ConstraintLayout constraintLayoutSaveSettingFrame;
    private Unbinder unbinder;
    /**
     * Created once with the fragment, so edits survive adapter rebinds, and the same object is
     * what save sends.
     */
    private final EditUserInfo editUserInfo = new EditUserInfo();
    /**
     * The remote avatar is shown until a local pick sets avatarPath.
     */
    private String avatarUrl;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_edituserinfo, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        recyclerViewEdituserinfoEditUserInfoList.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing EID reaches the presenter as an empty string.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE);
        presenter.setEid(sharedPreferences.getString("EID", ""));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The subscription lasts until ON_DESTROY, so it can outlive the view; errors go to crash
        // reporting, and the list then never gets an adapter.
        presenter.getUserInfoEntity(getContext())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::showUserInfo, DeviceController::sendCrashlytics);
    }

    private void showUserInfo(UserInfoEntity userInfoEntity) {
        avatarUrl = userInfoEntity.getAvatarUrl();
        editUserInfo.setUserName(userInfoEntity.getUserName());
        editUserInfo.setGender(userInfoEntity.getGender());
        editUserInfo.setEmail(userInfoEntity.getEmail());
        editUserInfo.setBirthday(userInfoEntity.getBirthday());
        editUserInfo.setPhone(userInfoEntity.getPhone());
        editUserInfo.setWebsiteUri(userInfoEntity.getWebsiteUrl());
        editUserInfo.setDescription(userInfoEntity.getDescription());
        // Unbinding nulls this field, and the result can arrive after the view is gone, since the
        // subscription outlives it.
        if (recyclerViewEdituserinfoEditUserInfoList != null) {
            recyclerViewEdituserinfoEditUserInfoList.setAdapter(new EditAdapter());
        }
    }

    @OnClick(R.id.buton_edituserinfo_saveSetting)
    public void onViewClicked() {
        // A null name or one of only spaces blocks the save: "  " trims to an empty string.
        if (Objects.equals(editUserInfo.getUserName(), null) || editUserInfo.getUserName().trim().isEmpty()) {
            Toast.makeText(getContext(), getString(R.string.user_name_required), Toast.LENGTH_SHORT).show();
            return;
        }
        // No other field is checked before sending.
        presenter.modifyUserInfo(getContext(), getToken(), presenter.getEid(), editUserInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancellations and results without a URI are ignored.
        if (requestCode == PICK_AVATAR && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // The presenter uploads from a file path, so the picked image is copied into the cache first.
            Uri uri = data.getData();
            File file = new File(getContext().getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = getContext().getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                // The path is set only after the whole copy succeeds, so a failed copy leaves the
                // previous avatar in place.
                editUserInfo.setAvatarPath(file.getAbsolutePath());
                if (recyclerViewEdituserinfoEditUserInfoList != null && recyclerViewEdituserinfoEditUserInfoList.getAdapter() != null) {
                    // Only row 0 rebinds; its binding prefers avatarPath over avatarUrl.
                    recyclerViewEdituserinfoEditUserInfoList.getAdapter().notifyItemChanged(0);
                }
            } catch (Exception e) {
                // On any failure the error is reported, and the avatar shown stays as it was.
                DeviceController.sendCrashlytics(e);
            }
        }
    }

    @Override
    public void startUserInfoFragment() {
        // Outside an AccountFragment parent, nothing happens.
        if (getParentFragment() instanceof AccountFragment) {
            ((AccountFragment) getParentFragment()).startUserInfoFragment();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending presenter calls are cleared before the views they might touch are unbound.
        presenter.clearCall();
        unbinder.unbind();
    }

    @Override
    public EditUserInfoContract.Presenter createPresenter() {
        // Sets the presenter field as well as returning it.
        return this.presenter = new EditUserInfoPresenter();
    }

    @Override
    public Context getAppContext() {
        return getContext();
    }

    @Override
    public int getLostConnectionViewId() {
        return R.id.include_edituserinfo_lostConnectionView;
    }

    /**
     * The four network hooks are empty; the profile arrives through the presenter in onViewCreated
     * instead.
     */
    @Override
    public void loadNetworkData() { }

    @Override
    public void loadLocalData() { }

    @Override
    public void startNetworkTasks() { }

    @Override
    public void initViewNetworkTasks() { }

    /** Rows: 0 avatar and name, 1 gender, then one text row per field of TEXT_TITLES. */
    private class EditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The order matches the values array and the switch cases in onBindViewHolder.
         */
        private final String[] TEXT_TITLES = {"Email", "Birthday", "Phone", "Website", "Description"};

        @Override
        public int getItemViewType(int position) {
            // Returns layout numbers 1, 3 and 4 for the three row layouts; position 4, for
            // example, gets type 4 and shows Phone.
            return position == 0 ? 1 : position == 1 ? 3 : 4;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Rows are inflated without a parent, so the layout params are set explicitly below;
            // otherwise a row would not fill the list's width.
            View root = viewType == 1 ? ItemEdituserinfoType1Binding.inflate(inflater).getRoot()
                    : viewType == 3 ? ItemEdituserinfoType3Binding.inflate(inflater).getRoot()
                    : ItemEdituserinfoType4Binding.inflate(inflater).getRoot();
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // RecyclerView.ViewHolder is abstract, hence the empty subclass; the bindings are
            // rebuilt from itemView in each bind.
            return new RecyclerView.ViewHolder(root) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View root = holder.itemView;
            if (position == 0) {
                ItemEdituserinfoType1Binding b = ItemEdituserinfoType1Binding.bind(root);
                // A locally picked file wins over the remote URL.
                Object avatar = editUserInfo.getAvatarPath() != null ? new File(editUserInfo.getAvatarPath()) : avatarUrl;
                Glide.with(root).load(avatar).into(b.circleImageViewEdituserinfoType1MyStick);
                b.editTextEdituserinfoType1EditUserName.setText(editUserInfo.getUserName());
                // Each edit of the name goes into the holder at once, so save sees it without
                // reading the view.
                b.editTextEdituserinfoType1EditUserName.addTextChangedListener(new Watcher(s -> editUserInfo.setUserName(s)));
                b.constraintLayoutEdituserinfoType1MyStickFrame.setOnClickListener(v -> {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    // AccountFragment forwards the result to this fragment by its tag.
                    (getParentFragment() != null ? getParentFragment() : EditUserInfoFragment.this).startActivityForResult(intent, PICK_AVATAR);
                });
            } else if (position == 1) {
                ItemEdituserinfoType3Binding b = ItemEdituserinfoType3Binding.bind(root);
                // Gender code "1" selects the male choice and "2" the female one; any other value
                // leaves both unselected.
                b.imageViewEdituserinfoType3MenRadioImage.setSelected(Objects.equals(editUserInfo.getGender(), "1"));
                b.imageViewEdituserinfoType3WomenRadioImage.setSelected(Objects.equals(editUserInfo.getGender(), "2"));
                // Rebinding row 1 moves the selection to match the new code.
                b.constraintLayoutEdituserinfoType3MenRadioButton.setOnClickListener(v -> { editUserInfo.setGender("1"); notifyItemChanged(1); });
                b.constraintLayoutEdituserinfoType3WomenRadioButton.setOnClickListener(v -> { editUserInfo.setGender("2"); notifyItemChanged(1); });
            } else {
                ItemEdituserinfoType4Binding b = ItemEdituserinfoType4Binding.bind(root);
                // The text field index comes from the position: position 2 is 0 (Email), and
                // position 6 is 4 (Description).
                int field = position - 2;
                b.textViewEdituserinfoType4EditTitle.setText(TEXT_TITLES[field]);
                // Rebuilt on each bind, so the row shows the holder's current values.
                String[] values = {editUserInfo.getEmail(), editUserInfo.getBirthday(), editUserInfo.getPhone(), editUserInfo.getWebsiteUri(), editUserInfo.getDescription()};
                // A recycled row still carries the watcher of its previous field; removing it
                // first keeps setText below, and later typing, from writing into that field.
                if (b.editTExtEdituserinfoType4EditContent.getTag() instanceof Watcher) {
                    b.editTExtEdituserinfoType4EditContent.removeTextChangedListener((Watcher) b.editTExtEdituserinfoType4EditContent.getTag());
                }
                b.editTExtEdituserinfoType4EditContent.setText(values[field]);
                Watcher watcher = new Watcher(s -> {
                    switch (field) {
                        case 0: editUserInfo.setEmail(s); break;
                        case 1: editUserInfo.setBirthday(s); break;
                        case 2: editUserInfo.setPhone(s); break;
                        case 3: editUserInfo.setWebsiteUri(s); break;
                        default: editUserInfo.setDescription(s); break;
                    }
                });
                // Added after setText, so filling the box does not write back into the holder.
                b.editTExtEdituserinfoType4EditContent.addTextChangedListener(watcher);
                // The tag keeps the watcher so the next bind of this row can remove it.
                b.editTExtEdituserinfoType4EditContent.setTag(watcher);
            }
        }

        @Override
        public int getItemCount() {
            // Two fixed rows plus the five text rows give 7.
            return 2 + TEXT_TITLES.length;
        }
    }

    /**
     * Reduces TextWatcher to a single callback that receives the final text.
     */
    private static class Watcher implements android.text.TextWatcher {
        private final java.util.function.Consumer<String> sink;

        Watcher(java.util.function.Consumer<String> sink) {
            this.sink = sink;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(android.text.Editable s) {
            // Runs after every change and passes the whole current text, not just the change.
            sink.accept(s.toString());
        }
    }
}
