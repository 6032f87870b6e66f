/*
 * Sends the user-info screen's two requests as JSON bodies through mApiServer and routes each
 * reply back to the view. updateUserInfo posts the profile fields with Config.SYSTEM_ID and
 * Constants.sUserId, then calls updateResult on success. setDiscover posts a dictionary key and
 * parses the reply into a GetDiscoverBean for getDiscover. Both requests show the loading state
 * first and pass failures to the view's onError.
 */
package com.drarelio.doctor.major.setting.user;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.base.Config;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.major.bean.GetDiscoverBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserInfoPresenter extends BasePresenter<UserInfoContract.View> implements UserInfoContract.Presenter {
    public UserInfoPresenter(UserInfoContract.View view) {
        super(view);
    }
    @Override
    public void updateUserInfo(String avatarUrl, String idCardNumber, String nickName, String sexKey,String idCardType) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("systemId", Config.SYSTEM_ID);
        jsonObject.put("userId", Constants.sUserId);
        jsonObject.put("avatarUrl", avatarUrl);
        jsonObject.put("idCardNumber", idCardNumber);
        // The nickName key carries the name typed on screen, which the view later stores as the
        // real name.
        jsonObject.put("nickName", nickName);
        jsonObject.put("sexKey", sexKey);
        jsonObject.put("idCardType", idCardType);

        // The body is declared as UTF-8 JSON, so non-ASCII names keep their characters.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.upDateInfo(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String result) {
                mBaseView.updateResult();
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.onError(errorMsg);
            }
        });
    }



    @Override
    public void setDiscover(String dictionaryKey) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("dictionaryKey", dictionaryKey);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.setDiscover(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String result) {
                // parseObject maps the raw reply string onto GetDiscoverBean. The view then reads
                // the children of its first data entry.
                GetDiscoverBean bean=JSONObject.parseObject(result, GetDiscoverBean.class);
                mBaseView.getDiscover(bean);
            }

            // The view shows the message; mIDCardList stays null, so the picker opens empty.
            @Override
            public void onError(String errorMsg) {
                mBaseView.onError(errorMsg);
            }
        });

    }

}
