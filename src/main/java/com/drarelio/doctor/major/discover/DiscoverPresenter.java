/*
 * Fetches the discover article categories. setDiscover posts a JSON body holding dictionaryKey
 * "article_type" to the API server, parses the response string into a GetDiscoverBean and passes
 * it to the view's getDiscover callback. The request's subscription is registered through
 * addDisposable from BasePresenter, which also supplies the shared mApiServer and mBaseView.
 */
package com.drarelio.doctor.major.discover;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.major.bean.GetDiscoverBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DiscoverPresenter extends BasePresenter<DiscoverContract.View> implements DiscoverContract.Presenter {
    public DiscoverPresenter(DiscoverContract.View baseView) {
        super(baseView);
    }


    @Override
    public void setDiscover() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("dictionaryKey", "article_type");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toJSONString());
        addDisposable(mApiServer.setDiscover(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String response) {
                // The whole response text is parsed here, and fastjson fills GetDiscoverBean's
                // fields from the matching JSON keys.
                GetDiscoverBean baseModel = JSONObject.parseObject(response, GetDiscoverBean.class);
                mBaseView.getDiscover(baseModel);
            }

            @Override
            public void onError(String error) {

            }
        });
    }
}
