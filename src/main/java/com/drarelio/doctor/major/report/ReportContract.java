/*
 * Pairs the report screen's success callback with the presenter call that submits a report.
 */
package com.drarelio.doctor.major.report;

import com.drarelio.doctor.base.BaseView;

/**
 * Describe: 举报接口
 */
public interface ReportContract {
    interface View extends BaseView {

        void reportResult();
    }

    interface Presenter {
        void createReport(String reportObjectId, String reportReson, String reportFile);
    }
}
