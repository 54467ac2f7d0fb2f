/*
 * Holds the logged-in account as a lazily created singleton whose whole state is stored as JSON
 * under the "userInfo" preference. getInstance rebuilds it from that JSON on first use, and every
 * mutator changes loginEntity and then writes the entire object back, so a change lasts across
 * restarts only after that write. login and logout also keep the push alias and the
 * customer-service SDK in step with the account, and login calls into AppPrefs to switch push on.
 */
package app.storage;

import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telvito.qyyz.entity.QiYuEntity;
import com.telvito.qyyz.entity.response.LoginEntity;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import java.util.ArrayList;

import com.google.gson.Gson;

public class UserSession {
    public LoginEntity loginEntity;

    public UserSession() {

        // The field has no initializer, so this check always passes and every new session starts
        // with an empty LoginEntity.
        if (loginEntity == null) {
            loginEntity = new LoginEntity();
        }
    }

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            // Restores the last persisted session from the userInfo JSON; if nothing usable is
            // stored, falls back to a fresh empty session.
            instance = GsonUtils.fromJson(SPUtils.getInstance().getString("userInfo", ""), UserSession.class);
            if (instance == null) {
                instance = new UserSession();
            }
        }
        return instance;
    }

    /**
     * Public and mutable; code that assigns it directly skips the lazy restore in getInstance.
     */
    public static UserSession instance;

    public void logout() {

        CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
        // Checked before loginEntity is replaced, so the alias removed belongs to the outgoing
        // user.
        if (isLoggedIn()) {
            cloudPushService.removeAlias(UserSession.getInstance().getLoginEntity().getAccountVo().getUserId() + "", new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {

                }
            });
        }
        loginEntity = new LoginEntity();
        // Persists the cleared session at once, so a restart restores a logged-out state.
        SPUtils.getInstance().put("userInfo", GsonUtils.toJson(this), true);
        Unicorn.logout();

    }

    public String getToken() {
        return loginEntity.getToken();
    }

    public LoginEntity getLoginEntity() {
        return loginEntity;
    }

    public boolean isLoggedIn() {
        // Login state comes only from a non-empty token.
        return !TextUtils.isEmpty(loginEntity.getToken());
    }


    // 用户是否已勾选公告协议
    public boolean isNoticeChecked() {
        // The notice counts as checked only when the account exists and its flag is exactly 1.
        return loginEntity != null && loginEntity.getAccountVo() != null && 1 == loginEntity.getAccountVo().getIsCheckNotice();
    }

    public void setFbCount(int count) {
        // Without an account object nothing changes and nothing is written.
        if (loginEntity.getAccountVo() != null) {
            loginEntity.getAccountVo().setFbCount(count);
            SPUtils.getInstance().put("userInfo", GsonUtils.toJson(this), true);
        }
    }

    public void setHeaderUrl(String url) {
        loginEntity.setHeaderUrl(url);
        SPUtils.getInstance().put("userInfo", GsonUtils.toJson(this), true);
    }

    public void disableNewUserGuide() {
        loginEntity.setNewUserGuide(false);
        SPUtils.getInstance().put("userInfo", GsonUtils.toJson(this), true);
    }

    // 标记用户勾选公告协议
    public void markNoticeChecked() {
        if (loginEntity != null && loginEntity.getAccountVo() != null) {
            loginEntity.getAccountVo().setIsCheckNotice(1);
            SPUtils.getInstance().put("userInfo", GsonUtils.toJson(this), true);
        }
    }

    /**
     * Order matters: logout runs first to drop the previous user's alias and stored data, and
     * loginEntity is assigned before setPushEnabled because that call reads the user id through
     * getInstance.
     */
    public void login(LoginEntity entity) {

        AppPrefs.setSpmanagerLoginFirst(true);
        logout();
        loginEntity = entity;

        YSFUserInfo userInfo = new YSFUserInfo();
        // Needs the new entity to carry an account object; its user id becomes the
        // customer-service user id.
        userInfo.userId = String.valueOf(entity.getAccountVo().getUserId());

        ArrayList<QiYuEntity> list = new ArrayList<QiYuEntity>();
        list.add(new QiYuEntity("real_name", entity.getNickName()));//姓名
        list.add(new QiYuEntity("mobile_phone", entity.getPhone(), false));//云信KEY定义的联系方式
        list.add(new QiYuEntity("email", entity.getPhone(), false));//云信KEY定义的邮箱
        userInfo.data = new Gson().toJson(list);
        Unicorn.setUserInfo(userInfo);

        // Persisted before push is enabled, so the stored session already holds the new user.
        SPUtils.getInstance().put("userInfo", GsonUtils.toJson(this), true);
        AppPrefs.setPushEnabled(true);
        // Restarts the trial counter for the new login.
        AppPrefs.resetDemoNumber();
    }

    public void setNickName(String nickName) {
        loginEntity.setNickName(nickName);
        SPUtils.getInstance().put("userInfo", GsonUtils.toJson(this), true);
    }

    // 设置是否偏好设置_新用户首次登录
    public void setWebUserFirstLogin(String isWebUserFirstLogin) {
        loginEntity.setIsWebUserFirstLogin(isWebUserFirstLogin);
        SPUtils.getInstance().put("userInfo", GsonUtils.toJson(this), true);

    }
}
