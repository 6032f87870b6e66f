/*
 * Posts the joined attachment IDs and the treatment record ID as a UTF-8 JSON body. Success tells
 * the view, which closes the screen. Failure only shows the message as a toast, so the screen
 * stays open and the user can try again.
 */
package com.drarelio.doctor.major.upload;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UploadingPresenter extends BasePresenter<UploadingContract.View> implements UploadingContract.Presenter {

    public UploadingPresenter(UploadingContract.View view) {
        super(view);
    }

    @Override
    public void uploadImg(String attachmentId, String treatRecordId) {
        JSONObject jsonObject = new JSONObject();
        // attachmentId is the comma-joined ID string, for example "a,b,c".
        jsonObject.put("attachId", attachmentId);
        jsonObject.put("treatRecordId", treatRecordId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.uploadImag(body), new BaseObserver() {
            @Override
            public void onSuccess(String result) {
                mBaseView.uploadResult();
            }

            @Override
            public void onError(String msg) {
                // The view is not notified on failure.
                ToastUtils.showToast(msg);
            }
        });
    }
}
