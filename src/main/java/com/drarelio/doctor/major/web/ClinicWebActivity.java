/*
 * Opens the clinic page for one disease species and one hospital and serves both ids to the page's
 * script. Start puts the ids into the page URL and also into extras. initView copies the extras
 * into fields before the base setup runs, and webData returns them as JSON whenever the page calls
 * it on the "android" object.
 */
package com.drarelio.doctor.major.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.major.web.InterFace.AndroidInterface;

/**
 * @Description: 诊所页面
 */
public class ClinicWebActivity extends BaseWebViewActivity {
    private String mDiseaseSpeciesId;
    private String mHospitalId;

    public static void Start(Context context, String diseaseSpeciesId, String hospitaId) {
        Intent intent = new Intent(context, ClinicWebActivity.class);
        // The ids are appended to the query as given. For example, ids 12 and 7 give CLINICINDEX +
        // "&diseaseSpeciesId=12&hospitalId=7&code=001002&typeCode=02".
        intent.putExtra("url", WebUrl.CLINICINDEX + "&diseaseSpeciesId=" + diseaseSpeciesId + "&hospitalId=" + hospitaId+"&code=001002&typeCode=02");
        intent.putExtra("diseaseSpeciesId", diseaseSpeciesId);
        intent.putExtra("hospitalId", hospitaId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        mDiseaseSpeciesId = getIntent().getStringExtra("diseaseSpeciesId");
        mHospitalId = getIntent().getStringExtra("hospitalId");
        super.initView();
    }

    @Override
    protected void androidAndJs() {
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new ClinicInterface(mActivity));
    }

    @Override
    public String getActivityTitle() {
        return "诊所";
    }

    /**
     * WebActivity必须集成AndroidInterface
     */
    public class ClinicInterface extends AndroidInterface {
        public ClinicInterface(Activity mActivity) {
            super(mActivity);

        }

        @Override
        @JavascriptInterface
        public String webData() {
            // Ids 12 and 7 give {"diseaseSpeciesId":"12","hospitalId":"7"}, built fresh on each
            // call.
            JSONObject obj = new JSONObject();
            //传给h5
            obj.put("diseaseSpeciesId", mDiseaseSpeciesId);
            obj.put("hospitalId", mHospitalId);
            return obj.toJSONString();
        }

    }
}
