/*
 * Serves both online inquiry fragments by turning their requests into JSON POST bodies for
 * mApiServer. getAllDepartments fetches one page of doctor records for a config ID through
 * getHomeConfigItemData, and getHomeConfig fetches the category tree for a code with typeCode
 * "02". Each reply is parsed with fastjson and passed to the matching view callback, while errors
 * show the message as a toast. The view decides what a page means, since this class keeps no
 * paging state.
 */
package com.drarelio.doctor.major.inquiry;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.major.bean.ClassifyItemBean;
import com.drarelio.doctor.major.bean.HomeConfigBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OnLineInquiryPresenter extends BasePresenter<OnLineInquiryContract.View> implements OnLineInquiryContract.Presenter {


    public OnLineInquiryPresenter(OnLineInquiryContract.View mBaseView) {
        super(mBaseView);
    }

    @Override
    public void getAllDepartments(int page, int pageSize, String homeConfigId) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("currentPage", page);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("homeConfigId", homeConfigId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toJSONString());
        addDisposable(mApiServer.getHomeConfigItemData(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String response) {
                ClassifyItemBean classifyBean = JSONObject.parseObject(response, ClassifyItemBean.class);
                mBaseView.getAllDepartments(classifyBean);
            }

            @Override
            public void onError(String response) {
                ToastUtils.showToast(response);
            }
        });
    }

    @Override
    public void getHomeConfig(String code) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", code);
        jsonObject.put("typeCode", "02");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toJSONString());
        // Same endpoint and typeCode as the home screen's config request, but the code is not
        // passed back to the view with the result.
        addDisposable(mApiServer.getHomeConfig(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String response) {
                HomeConfigBean homeConfigBean = JSONObject.parseObject(response, HomeConfigBean.class);
                mBaseView.getHomeConfig(homeConfigBean);
            }

            @Override
            public void onError(String response) {
                ToastUtils.showToast(response);
            }
        });
    }


}
