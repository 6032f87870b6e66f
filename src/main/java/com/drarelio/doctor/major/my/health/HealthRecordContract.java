package com.drarelio.doctor.major.my.health;

import com.drarelio.doctor.base.BaseView;
import com.drarelio.doctor.major.bean.AlarmMsgBean;
import com.drarelio.doctor.major.bean.AssessRecordBean;
import com.drarelio.doctor.major.bean.HealthRecordBean;
import com.drarelio.doctor.major.bean.ServePlanBean;

/**
 * Pairs the view callbacks with the presenter requests for one patient's record tabs. Each
 * request, on success, ends in the matching get callback on the view.
 */
public class HealthRecordContract {
    interface View extends BaseView {
        void getHealthRecord(HealthRecordBean bean);
        void getAlarmMsg(AlarmMsgBean bean);
        void getServePlan(ServePlanBean bean);
        void getAssessReport(AssessRecordBean bean);
    }

    /**
     * Paging arguments go into the request body unchanged. The fragments that call these methods
     * start counting pages at 1.
     */
    interface Presenter {

        /**
         * patientId 患者ID
         */
        void setHealthRecord(String patientId);

        /**
         * 告警消息
         *
         * @param currentPage       当前页
         * @param pageSize          每页限制显示条数
         * @param patientId         患者ID
         */
        void alarmMsg(int currentPage, int pageSize,String patientId);

        /**
         * 服务计划
         *
         * @param currentPage       当前页
         * @param pageSize          每页限制显示条数
         * @param patientId         患者ID
         */
        void setServePlan(int currentPage, int pageSize, String patientId);

        /**
         * 获取评估报告列表
         *
         * @param page              当前页
         * @param pageSize          每页限制显示条数
         * @param patientId         患者ID
         */
        void setAssessReport(int page, int pageSize, String patientId);

    }
}
