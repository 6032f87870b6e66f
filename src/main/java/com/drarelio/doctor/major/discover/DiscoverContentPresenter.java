/*
 * Sends the paged article requests for one category and passes each parsed page to the view.
 * Errors go to the view's onError, so the fragment can roll back its page counter. Every request
 * is also tracked in mArticleRequests, which a page 1 request clears.
 */
package com.drarelio.doctor.major.discover;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.major.bean.ArtocleBean;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DiscoverContentPresenter extends BasePresenter<DiscoverContentContract.View> implements DiscoverContentContract.Presenter {

    /**
     * Article requests sent since the last first page. A first page starts the list again, so the
     * replies still pending for the earlier list are dropped.
     */
    private final CompositeDisposable mArticleRequests = new CompositeDisposable();

    public DiscoverContentPresenter(DiscoverContentContract.View baseView) {
        super(baseView);
    }

    @Override
    public void setArticleContent(int currentPage, int pageSize, String articleCategoryId, String articleCategoryValue) {
        mBaseView.showLoading();

        JSONObject saveInfo = new JSONObject();
        saveInfo.put("currentPage", currentPage);
        saveInfo.put("pageSize", pageSize);
        saveInfo.put("articleCategoryDictionaryId", articleCategoryId);
        saveInfo.put("articleCategoryValue", articleCategoryValue);
        // articleType is always sent as 0; only the page, page size and category change between
        // calls.
        saveInfo.put("articleType", 0);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), saveInfo.toJSONString());
        if (currentPage == 1) {
            // Clearing disposes every tracked observer, so a load more reply that arrives after a
            // refresh is not appended onto the new first page.
            mArticleRequests.clear();
        }
        BaseObserver observer = new BaseObserver(mBaseView) {


                    @Override
                    public void onSuccess(String response) {
                        ArtocleBean artocleBean = JSONObject.parseObject(response, ArtocleBean.class);
                        mBaseView.getArticleContent(artocleBean);

                    }

                    @Override
                    public void onError(String msg) {
                        // Errors go to the view rather than to a toast, which lets the fragment
                        // undo its page increment.
                        mBaseView.onError(msg);
                    }
                };
        // The observer is tracked before it is handed to addDisposable, so the next page 1 request
        // can dispose it too.
        mArticleRequests.add(observer);
        addDisposable(mApiServer.setArticle(body), observer);
    }
}
