/*
 * Lets the user type a keyword and opens SearchWebActivity with it when the search label is
 * tapped, or shows a toast if nothing was typed. The generated binding fills tvSearch and edSearch
 * and sends label taps to onViewClicked; initView hands the input field to Utils.showInput.
 */
package com.drarelio.doctor.major.health.live.search;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarelio.base.utils.ToastUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.major.web.SearchWebActivity;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ed_search)
    EditText edSearch;


    @Override
    protected BasePresenter createPresenter() {
        // Returns null because this screen sends no requests of its own; the click handler opens
        // the next screen directly.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected String getActivityTitle() {
        return "搜索";
    }

    @Override
    protected void initView() {

        Utils.showInput(SearchActivity.this,edSearch);

    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
       // Trimming means input of only spaces counts as empty, so it shows the toast instead of
       // starting a search.
       String keyword= edSearch.getText().toString().trim();
       if (TextUtils.isEmpty(keyword)){
           ToastUtils.showToast("请输入搜索内容");
       }else {
           SearchWebActivity.actionStart(mActivity,keyword);
       }
    }
}
