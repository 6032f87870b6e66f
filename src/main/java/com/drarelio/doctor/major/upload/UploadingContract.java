/*
 * Upload contract. The presenter submits the joined attachment IDs together with the treat record
 * ID, and the view reacts on success.
 */
package com.drarelio.doctor.major.upload;

import com.drarelio.doctor.base.BaseView;

public interface UploadingContract {
    interface View extends BaseView {
        //上传结果
        void uploadResult();
    }

    interface Presenter {
        //上传图片
        void uploadImg(String attachmentId, String treatRecordId);
    }
}
