/*
 * Loads and edits a user's profile for the edit-user-info view. getUserInfoEntity serves an
 * in-memory copy, falling back to the Realm row with id "0" and then to a network fetch.
 * modifyUserInfo gets an authorization string, uploads the changed fields and an optional avatar
 * as a multipart request, and on success calls getUserInfo. getUserInfo refetches the profile,
 * writes it into Realm, posts a sticky event and asks the view to show the user info screen. The
 * eid set through setEid is shared by both fetches, and clearCall cancels the refetch if it is
 * still pending.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.account.edituserinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.db.userinfo.UserInfoDao;
import co.evsaren.hiking.hikingbiji.data.db.userinfo.UserInfoEntity;
import co.evsaren.hiking.hikingbiji.data.eventbus.StringEvent;
import co.evsaren.hiking.hikingbiji.data.util.MinevelUtil;
import co.evsaren.hiking.hikingbiji.data.util.LogUtil;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BasePresenter;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.SendChangeSuccessResponse;
import co.evsaren.hiking.hikingbiji.data.webService.modifyuserinfo.EditUserInfo;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController;
import co.evsaren.hiking.hikingbiji.data.webService.userInfo.gson.UserInfoResponse;
import co.evsaren.hiking.hikingbiji.data.webService.userInfo.retrofit.UserInfoRetrofit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditUserInfoPresenter
    extends BasePresenter<EditUserInfoContract.View>
    implements EditUserInfoContract.Presenter {

  /**
   * Holds the refetch started by getUserInfo so clearCall can cancel it.
   */
  private Call callUpdateData;
  private Call callModifyUserInfo;
  private Call callGetUserInfo;

  /**
   * In-memory cache for getUserInfoEntity; null means not yet loaded, and once set it is returned
   * without reading Realm or the network again.
   */
  private UserInfoEntity userInfoEntity = null;
  /**
   * Opened in onPresenterCreated and closed in onPresenterDestroy; the other methods here open
   * their own short-lived Realm instances.
   */
  private Realm realm = null;
  /**
   * Starts empty, so getUserInfo makes no request until setEid supplies a non-empty value.
   */
  private String eid = "";

  @Override
  public String getEid() {
    return eid;
  }

  /**
   * Fetches the profile with the string emitted by AuthorizationController as the first request
   * argument and the current eid. The entity is stored in userInfoEntity as well as emitted, so it
   * becomes the cached copy.
   */
  private Single<UserInfoEntity> refreshUserInfoEntity(Context context) {
    userInfoEntity = new UserInfoEntity();
    UserInfoRetrofit.UserInfoDataService dataService = UserInfoRetrofit.getmInstance().getAPI();
    return AuthorizationController.executeNewThreadBySingle(context)
        .flatMap(new Function<String, Single<Response<UserInfoResponse>>>() {
          @Override
          public Single<Response<UserInfoResponse>> apply(String s) throws Throwable {
            return dataService
                .getUserInfoRX(s, eid, "1", "android");
          }
        })
        .flatMap(new Function<Response<UserInfoResponse>, Single<UserInfoEntity>>() {
          @Override
          public Single<UserInfoEntity> apply(Response<UserInfoResponse> userInfoResponseResponse) throws Throwable {
            // Only a successful response with code exactly 200 is copied; the first entry of the
            // response list becomes the local entity with the fixed id "0".
            if (userInfoResponseResponse.isSuccessful() && userInfoResponseResponse.code() == 200) {
              userInfoEntity = new UserInfoEntity();
              userInfoEntity.setId("0");
              userInfoEntity.setAvatarUrl(userInfoResponseResponse.body().getUserInfos().get(0).getAvatarUrl());
              userInfoEntity.setBirthday(userInfoResponseResponse.body().getUserInfos().get(0).getBirthday());
              userInfoEntity.setDescription(userInfoResponseResponse.body().getUserInfos().get(0).getDescription());
              userInfoEntity.setEmail(userInfoResponseResponse.body().getUserInfos().get(0).getEmail());
              userInfoEntity.setGender(userInfoResponseResponse.body().getUserInfos().get(0).getGender());
              userInfoEntity.setPhone(userInfoResponseResponse.body().getUserInfos().get(0).getPhone());
              userInfoEntity.setUserName(userInfoResponseResponse.body().getUserInfos().get(0).getUserName());
              userInfoEntity.setWebsiteUrl(userInfoResponseResponse.body().getUserInfos().get(0).getWebsiteUrl());
            } else {
              // On any other response the error body is reported and a blank entity is emitted
              // instead of an error, so subscribers do not see this case as a failure.
              if (userInfoResponseResponse.errorBody() != null) {
                DeviceController.sendCrashlytics(userInfoResponseResponse.errorBody());
              }
              // The entity was created fresh at the top of the method, so every field is null
              // here; each ends up as an empty string, and the id becomes "0".
              if (Objects.equals(userInfoEntity.getId(), null)) {
                userInfoEntity.setId("0");
              }
              if (Objects.equals(userInfoEntity.getAvatarUrl(), null)) {
                userInfoEntity.setAvatarUrl("");
              }
              if (Objects.equals(userInfoEntity.getBirthday(), null)) {
                userInfoEntity.setBirthday("");
              }
              if (Objects.equals(userInfoEntity.getDescription(), null)) {
                userInfoEntity.setDescription("");
              }
              if (Objects.equals(userInfoEntity.getEmail(), null)) {
                userInfoEntity.setEmail("");
              }
              if (Objects.equals(userInfoEntity.getGender(), null)) {
                userInfoEntity.setGender("");
              }
              if (Objects.equals(userInfoEntity.getPhone(), null)) {
                userInfoEntity.setPhone("");
              }
              if (Objects.equals(userInfoEntity.getUserName(), null)) {
                userInfoEntity.setUserName("");
              }
              if (Objects.equals(userInfoEntity.getWebsiteUrl(), null)) {
                userInfoEntity.setWebsiteUrl("");
              }
            }
            return Single.just(userInfoEntity);
          }
        });
  }

  @Override
  public Single<UserInfoEntity> getUserInfoEntity(Context context) {
    // Example: a first call with an empty Realm table goes to the network; with a stored row it
    // copies that row; any later call returns the cached object at once.
    if (Objects.equals(userInfoEntity, null)) {
      Realm realm = Realm.getDefaultInstance();
      UserInfoDao userInfoDao = new UserInfoDao(realm);
      // Reads only the row with id "0", the id that refreshUserInfoEntity and getUserInfo use.
      RealmResults<UserInfoEntity> userInfoEntities = userInfoDao.searchData("id", "0");
      if (userInfoEntities.isEmpty()) {
        // Closed before returning because refreshUserInfoEntity does not use this Realm.
        realm.close();
        return refreshUserInfoEntity(context);
      }
      // copyFromRealm makes an unmanaged copy, which stays usable after the Realm is closed on the
      // next line.
      userInfoEntity = realm.copyFromRealm(userInfoEntities.first());
      realm.close();
    }
    return Single.just(userInfoEntity);
  }

  @SuppressLint("CheckResult")
  @Override
  public void modifyUserInfo(final Context context, final String s, String eid, final EditUserInfo editUserInfo) {
    // The rest of the method runs inside the authorization subscriber; the emitted string is sent
    // as the first argument of the modify request.
    AuthorizationController.execute(getView().getAppContext())
        .subscribe((String authorization) -> {
          MultipartBody.Part body = null;
          // The avatar part is built only for a non-null, non-empty path; otherwise body stays
          // null and null is passed in its place.
          if (!Objects.equals(editUserInfo.getAvatarPath(), null) && !Objects.equals(editUserInfo.getAvatarPath(), "")) {
            String[] extensionArray = editUserInfo.getAvatarPath().split("\\.");
            // The extension is the text after the last dot. For example, "/dir/me.photo.png"
            // splits into "/dir/me", "photo" and "png", giving media type "image/png". A path with
            // no dot yields the whole path.
            String extension = extensionArray[extensionArray.length - 1];
            LogUtil.dd("modifyUserInfo: extension : " + extension);
            File file = new File(editUserInfo.getAvatarPath());
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/" + extension), file);
            body = MultipartBody.Part.createFormData("avatar", file.getName(), requestFile);
          }

          NormalRetrofit.NormalDataService dataService = NormalRetrofit.getmInstance().getAPI();

          LogUtil.dd("EditUserInfoPresenter modifyUserInfo: eid: " + eid);
          LogUtil.dd("EditUserInfoPresenter modifyUserInfo: UserName: " + editUserInfo.getUserName());
          LogUtil.dd("EditUserInfoPresenter modifyUserInfo: getAvatarPath: " + editUserInfo.getAvatarPath());
          LogUtil.dd("EditUserInfoPresenter modifyUserInfo: getEmail: " + editUserInfo.getEmail());
          LogUtil.dd("EditUserInfoPresenter modifyUserInfo: getBirthday: " + editUserInfo.getBirthday());
          LogUtil.dd("EditUserInfoPresenter modifyUserInfo: getGender: " + editUserInfo.getGender());
          LogUtil.dd("EditUserInfoPresenter modifyUserInfo: getPhone: " + editUserInfo.getPhone());
          LogUtil.dd("EditUserInfoPresenter modifyUserInfo: getWebsiteUri: " + editUserInfo.getWebsiteUri());
          LogUtil.dd("EditUserInfoPresenter modifyUserInfo: getDescription: " + editUserInfo.getDescription());

          // The analytics event gets empty strings for null fields; phone is not part of it.
          MinevelUtil.logEventModifyProfile(context,
              editUserInfo.getEmail() != null ? editUserInfo.getEmail() : "",
              editUserInfo.getUserName() != null ? editUserInfo.getUserName() : "",
              editUserInfo.getBirthday() != null ? editUserInfo.getBirthday() : "",
              editUserInfo.getGender() != null ? editUserInfo.getGender() : "",
              editUserInfo.getWebsiteUri() != null ? editUserInfo.getWebsiteUri() : "",
              editUserInfo.getDescription() != null ? editUserInfo.getDescription() : ""
          );

          // Uses the eid parameter, which shadows the field. Eid and user name are always sent;
          // each other text field becomes a part only when non-null, and otherwise null is passed.
          dataService.modifyUserInfo(authorization,
              RequestBody.create(MediaType.parse("application/octet-stream"), eid),
              RequestBody.create(MediaType.parse("application/octet-stream"), editUserInfo.getUserName()),
              body,
              !Objects.equals(editUserInfo.getEmail(), null) ?
                  RequestBody.create(MediaType.parse("application/octet-stream"), editUserInfo.getEmail()) :
                  null,
              !Objects.equals(editUserInfo.getBirthday(), null) ?
                  RequestBody.create(MediaType.parse("application/octet-stream"), editUserInfo.getBirthday()) :
                  null,
              !Objects.equals(editUserInfo.getGender(), null) ?
                  RequestBody.create(MediaType.parse("application/octet-stream"), editUserInfo.getGender()) :
                  null,
              !Objects.equals(editUserInfo.getPhone(), null) ?
                  RequestBody.create(MediaType.parse("application/octet-stream"), editUserInfo.getPhone()) :
                  null,
              !Objects.equals(editUserInfo.getWebsiteUri(), null) ?
                  RequestBody.create(MediaType.parse("application/octet-stream"), editUserInfo.getWebsiteUri()) :
                  null,
              !Objects.equals(editUserInfo.getDescription(), null) ?
                  RequestBody.create(MediaType.parse("application/octet-stream"), editUserInfo.getDescription()) :
                  null
          )
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                  new DisposableSingleObserver<SendChangeSuccessResponse>() {
                    // The request runs on the io scheduler and these callbacks on the main thread,
                    // where the Toast calls must run.
                    @Override
                    public void onError(Throwable e) {
                      LogUtil.dd("EditUserInfoPresenter modifyUserInfo onError:" + e);
                      DeviceController.sendCrashlytics(e);
                      // With a null context the toast is skipped; the error is still logged and
                      // reported.
                      if (!Objects.equals(context, null)) {
                        Toast.makeText(context, context.getString(R.string.error), Toast.LENGTH_LONG).show();
                      }
                    }

                    @Override
                    public void onSuccess(SendChangeSuccessResponse sendChangeSuccessResponse) {
                      // A successful modify does not change local data itself; it triggers a
                      // refetch so Realm and the view get the server's copy.
                      startGetUserInfo(EditUserInfoPresenter.this, context, s);
                    }
                  }
              );
        }, throwable -> {
          // Reached when getting the authorization string fails; handled like a failed modify
          // request.
          LogUtil.dd("EditUserInfoPresenter modifyUserInfo throwable:" + throwable);
          DeviceController.sendCrashlytics(throwable);
          if (!Objects.equals(context, null)) {
            Toast.makeText(context, context.getString(R.string.error), Toast.LENGTH_LONG).show();
          }
        });
  }

  private void getUserInfo(final Context context, final String s) {
    // The s argument and the eid field must both be non-null and non-empty; otherwise no request
    // is made and nothing is reported.
    if (!Objects.equals(s, null) && !Objects.equals(eid, null) &&
        !s.equals("") && !eid.equals("")) {
      // Stored in callUpdateData so clearCall can cancel it; enqueue runs it without blocking the
      // caller.
      callUpdateData = UserInfoRetrofit.getmInstance().getAPI().getUserInfo(s,eid,s, "android");
      callUpdateData.enqueue(
          new Callback<UserInfoResponse>() {
            @SuppressLint("CheckResult")
            @Override
            public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> userInfoResponseResponse) {
              // A non-200 code or a missing body ends the flow after the error report, so no
              // event, toast or navigation follows.
              if (userInfoResponseResponse.code() != 200 || userInfoResponseResponse.body() == null) {
                if (userInfoResponseResponse.errorBody() != null) {
                  DeviceController.sendCrashlytics(userInfoResponseResponse.errorBody());
                }
                return;
              }
              LogUtil.dd("EditUserInfoPresenter UserInfoResponse: " + userInfoResponseResponse.body().getUserInfos().get(0).getUserName());
              // The Realm write runs on the io scheduler and opens its own Realm there, since a
              // Realm instance may be used only on the thread that opened it.
              Completable.fromAction(() -> {
                    Realm realm = Realm.getDefaultInstance();
                    UserInfoDao userInfoDao = new UserInfoDao(realm);
                    // With an empty table the first user info is inserted under id "0"; otherwise
                    // row "0" is updated.
                    if (Objects.equals(userInfoDao.searchAll().size(), 0)) {
                      userInfoDao.insert("0", userInfoResponseResponse.body().getUserInfos().get(0));
                      LogUtil.dd("EditUserInfoPresenter realm.insert");
                    } else {
                      userInfoDao.update("0", userInfoResponseResponse.body().getUserInfos().get(0));
                      LogUtil.dd("EditUserInfoPresenter realm.update");
                    }
                    realm.close();
                  })
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(
                      () -> {
                        StringEvent stringEvent = new StringEvent();
                        stringEvent.setEventCode(236138);
                        // Posted sticky, so a subscriber that registers after this point still
                        // receives the latest event of this type.
                        EventBus.getDefault().postSticky(stringEvent);

                        Toast.makeText(context, context.getString(R.string.edit_completed), Toast.LENGTH_SHORT).show();
                        // The view may be detached by the time the write finishes; navigation is
                        // then skipped, while the toast still uses the captured context.
                        if (!Objects.equals(getView(), null)) {
                          getView().startUserInfoFragment();
                        }
                      },
                      (Throwable e) -> {
                        // A failed Realm write is only logged and reported; the user sees no
                        // completion toast.
                        e.printStackTrace();
                        DeviceController.sendCrashlytics(e);
                      }
                  );
            }

            @Override
            public void onFailure(Call<UserInfoResponse> call, Throwable t) {
              // A network failure is reported and logged only; no toast is shown.
              DeviceController.sendCrashlytics(t);
              LogUtil.dd("EditUserInfoPresenter onFailure: " + t.getMessage());
            }
          });
    }
  }

  /**
   * Static entry point that lets the success observer in modifyUserInfo run the private
   * getUserInfo on a given presenter.
   */
  public static void startGetUserInfo(
      EditUserInfoPresenter editUserInfoPresenter, final Context context, final String s) {
    editUserInfoPresenter.getUserInfo(context, s);
  }

  @Override
  public void clearCall() {
    // Each call is cancelled only if it has been created.
    if (!Objects.equals(callUpdateData, null)) {
      callUpdateData.cancel();
    }
    if (!Objects.equals(callModifyUserInfo, null)) {
      callModifyUserInfo.cancel();
    }
    if (!Objects.equals(callGetUserInfo, null)) {
      callGetUserInfo.cancel();
    }
  }

  @Override
  public void onPresenterCreated() {
    super.onPresenterCreated();
    // Opened at most once per presenter; a repeated onPresenterCreated keeps the existing
    // instance.
    if (Objects.equals(realm, null)) {
      realm = Realm.getDefaultInstance();
    }
  }

  @Override
  public void onPresenterDestroy() {
    super.onPresenterDestroy();
    // Closed only if still open, so a repeated destroy does not close it twice.
    if (!Objects.equals(realm, null) && !realm.isClosed()) {
      realm.close();
    }
  }

  @Override
  public void setEid(String eid) {
    // A non-empty value is needed here before the refetch that follows a modify can run;
    // refreshUserInfoEntity also sends it.
    this.eid = eid;
  }
}
