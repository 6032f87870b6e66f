/*
 * Pairs a paged article request with the callback that delivers each page's parsed reply to the
 * list view.
 */
package com.drarelio.doctor.major.discover;

import com.drarelio.doctor.base.BaseView;
import com.drarelio.doctor.major.bean.ArtocleBean;

public class DiscoverContentContract {

    interface View extends BaseView {
        void getArticleContent(ArtocleBean bean);
    }


    interface Presenter {
        void setArticleContent(int currentPage, int pageSize, String articleCategoryId, String articleCategoryValue);
    }

}
