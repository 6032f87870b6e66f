/*
 * Shows one of two message tabs, picked by the "position" argument: 0 is the chat conversation
 * list and 1 is the system notification list. Refresh, load-more and onResume reset or advance the
 * tab's page counter and ask ConversationPresenter for that page. The presenter answers through
 * getSystemNotifyList or getChatMsgRecordList, which replace the list on page 1, append on later
 * pages, and turn load-more on or off by comparing the list size with totalCount. Tapping a
 * notification marks it read and then routes on its messageType; tapping a conversation opens
 * ChatActivity. The chat tab also watches MainViewModel, so unread changes reload page 1.
 */
package com.drarelio.doctor.major.msg.conversation.viewmodel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.model.EaseEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseFragment;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.major.MainViewModel;
import com.drarelio.doctor.major.adapter.ChatMsgListAdapter;
import com.drarelio.doctor.major.adapter.SystemNotifyAdapter;
import com.drarelio.doctor.major.bean.ChatMsgRecordBean;
import com.drarelio.doctor.major.bean.SystemNotifyBean;
import com.drarelio.doctor.major.msg.chat.ChatActivity;
import com.drarelio.doctor.major.registration.RegistrationActivity;
import com.drarelio.doctor.major.web.MyShopOrderWebActivity;

import java.util.ArrayList;
import java.util.List;

public class ConversationFragment extends BaseFragment<ConversationPresenter> implements ConversationContract.View {
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SystemNotifyAdapter mSystemNotifyAdapter;
    private ChatMsgListAdapter mChatMsgListAdapter;
    /**
     * Read from the arguments in initView. Every later branch tests this value to pick a tab.
     */
    private int mPosition;
    /**
     * Per-tab page counters. The value 1 means the next response replaces the list instead of
     * appending to it.
     */
    private int mChatMsgPage = 1;
    private int mSystemNotifyPage = 1;
    private int mPageSize = 20;
    /**
     * Set when a type "5" notification is tapped and read later by getOrderDetailStatus, so it
     * holds the most recently tapped order.
     */
    private String mOrderParentId;
    private MainViewModel viewModel;
    /**
     * Kept between taps. A record with no role tags reuses whatever value the previous tap stored.
     */
    private String mRoleTagVale;

    /**
     * Stores the tab index in the arguments Bundle, which initView reads with a default of 0.
     */
    public static ConversationFragment newInstance(int position) {
        ConversationFragment conversationFragment = new ConversationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        conversationFragment.setArguments(bundle);
        return conversationFragment;
    }

    @Override
    protected ConversationPresenter createPresenter() {
        return new ConversationPresenter(this);
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_conversation;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // getArguments() is dereferenced directly, so the fragment has to be created with
        // arguments, as newInstance does.
        mPosition = getArguments().getInt("position", 0);
        rcList.setLayoutManager(new LinearLayoutManager(mContext));
        if (mPosition == 0){
            initChatMsg();
        }else {
            initSystem();
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mPosition == 1){
                    mSystemNotifyPage = 1;
                    mPresenter.setSystemNotifyList(mSystemNotifyPage,mPageSize,Constants.sUserId);
                }else {
                    mChatMsgPage = 1;
                    mPresenter.setChatMsgRecordList(mChatMsgPage,mPageSize,Constants.sUserId);
                }
                // Closes the header after a 1000 ms delay whether or not the request has returned.
                refreshLayout.finishRefresh(1000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mPosition == 1){
                    // The counter advances before the request. For example, after page 1 a pull-up
                    // requests page 2, and the callback appends because the counter is no longer
                    // 1.
                    mSystemNotifyPage ++;
                    mPresenter.setSystemNotifyList(mSystemNotifyPage,mPageSize,Constants.sUserId);
                }else {
                    mChatMsgPage ++;
                    mPresenter.setChatMsgRecordList(mChatMsgPage,mPageSize,Constants.sUserId);
                }

                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPosition == 1){
            // Reloads from page 1, which replaces the list.
            mSystemNotifyPage = 1;
            mPresenter.setSystemNotifyList(mSystemNotifyPage,mPageSize,Constants.sUserId);
        }else {
            mChatMsgPage = 1;
            mPresenter.setChatMsgRecordList(mChatMsgPage,mPageSize,Constants.sUserId);
        }
    }

    private void initSystem() {
        mSystemNotifyAdapter = new SystemNotifyAdapter(R.layout.adapter_conversaion);
        rcList.setAdapter(mSystemNotifyAdapter);

        setAdapterEmptyView(mSystemNotifyAdapter);

        mSystemNotifyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (Utils.isFastClick()){
                    SystemNotifyBean.DataBean.RecordBean recordBean = mSystemNotifyAdapter.getItem(position);
                    ArrayList<String> ids = new ArrayList<>();
                    ids.add(recordBean.getMessageId());
                    // The tapped message is marked read before routing, so types other than "5",
                    // "8" and "9" are only marked read.
                    mPresenter.setReadMsg(ids);
                    switch (recordBean.getMessageType()) {
                        case "5":
                            //订单详情
                            if (!TextUtils.isEmpty(recordBean.getUrl())) {
                                // For type "5" the url field holds a JSON object, and only its
                                // orderParentId is used.
                                JSONObject jsonObject = JSONObject.parseObject(recordBean.getUrl());
                                mOrderParentId = jsonObject.getString("orderParentId");
                                // The id is saved to the field because getOrderDetailStatus builds
                                // its URL from mOrderParentId rather than from a parameter.
                                mPresenter.setOrderDrugsDetail(mOrderParentId);
                            }
                            break;
                        case "8":
                            // For type "8" the url string is passed to RegistrationActivity
                            // without parsing.
                            RegistrationActivity.startAction(getContext(), recordBean.getUrl());
                            break;
                        case "9":
                            //在线问诊
                            if (TextUtils.isEmpty(recordBean.getUrl())){
                                ToastUtils.showToast("在线问诊id为空");
                                // Returns early after showing a toast. The read mark has already
                                // been sent.
                                return;
                            }
                            JSONObject jsonObject = JSONObject.parseObject(recordBean.getUrl());
                            // The chat opens only when the JSON has a non-empty doctorUserId,
                            // which is passed as the conversationId.
                            if (jsonObject.containsKey("doctorUserId")){
                                String consultationId = jsonObject.getString("doctorUserId");
                                if (!TextUtils.isEmpty(consultationId)) {
                                    Intent intent = new Intent(mContext, ChatActivity.class);
                                    intent.putExtra("conversationId", consultationId);
                                    intent.putExtra("roleTagVale","2");
                                    startActivity(intent);
                                }
                            }
                            break;
                    }
                }
            }
        });
    }

    private void initChatMsg() {
        //初始化消息会话列表
        mChatMsgListAdapter = new ChatMsgListAdapter(R.layout.adapter_conversaion);
        rcList.setAdapter(mChatMsgListAdapter);

        setAdapterEmptyView(mChatMsgListAdapter);
        //点击进入聊天页面
        mChatMsgListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (Utils.isFastClick()){
                    // Reads the record from the adapter's current data at the tapped position.
                    ChatMsgRecordBean.DataBean.RecordBean record = mChatMsgListAdapter.getData().get(position);
                    List<ChatMsgRecordBean.DataBean.RecordBean.UserRoleTagsBean> userRoleTags = record.getUserRoleTags();
                    if (userRoleTags !=null && userRoleTags.size() > 0){
                        // Only the first role tag is used. A null or empty tag list leaves
                        // mRoleTagVale at its previous value.
                        mRoleTagVale = userRoleTags.get(0).getRoleTagVale();
                    }
                    Intent intent = new Intent(mContext, ChatActivity.class);
                    // The conversation id is the record's "to" user, the same id
                    // getChatMsgRecordList uses to look up local unread counts.
                    intent.putExtra("conversationId", record.getTo());
                    intent.putExtra("chat_name", record.getNickName());
                    intent.putExtra("chat_avatar", record.getAvatarUrl());
                    intent.putExtra("roleTagVale", mRoleTagVale);
                    startActivity(intent);
                }

            }
        });

        // 初始化ViewModel
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // 未读变化时重新加载第一页
        viewModel.homeUnReadObservable().observe(this, e -> {
            // A null or empty value is ignored; any other value resets the chat tab to page 1 and
            // reloads it.
            if (!TextUtils.isEmpty(e)) {
                mChatMsgPage = 1;
                mPresenter.setChatMsgRecordList(mChatMsgPage,mPageSize,Constants.sUserId);
            }
        });

        // 未读消息数
        viewModel.messageChangeObservable().with("message_change", EaseEvent.class)
                .observe(this, m -> checkUnReadMsg(m));
    }

    /**
     * Null events are dropped. Otherwise the unread check is delegated to MainViewModel.
     */
    private void checkUnReadMsg(EaseEvent event) {
        if (event == null) {
            return;
        }

        // 检查未读消息
        viewModel.checkUnreadMsg();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void getSystemNotifyList(SystemNotifyBean bean) {
        // A response with no data or no record list disables load-more and leaves the list as it
        // was. The page counter keeps the value it was given before the request.
        if (bean.getData()==null || bean.getData().getRecord()==null){
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        //第一页直接替换
        if (mSystemNotifyPage ==1){
            mSystemNotifyAdapter.setNewInstance(bean.getData().getRecord());
        }else {
            //上拉加载直接叠加
            mSystemNotifyAdapter.addData(bean.getData().getRecord());
        }
        //当列表数据等于总条数时关闭加载更多
        if (mSystemNotifyAdapter.getData().size() >= bean.getData().getTotalCount()){
            // Example: with totalCount 45 and a page size of 20, the list holds 40 items after two
            // pages, so load-more stays on. The third page brings it to 45, which turns load-more
            // off.
            refreshLayout.setEnableLoadMore(false);
        }else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void getChatMsgRecordList(ChatMsgRecordBean bean) {

        // Extracted before the null check so the same list is marked, shown and counted.
        List<ChatMsgRecordBean.DataBean.RecordBean> recordList = bean.getData() != null ? bean.getData().getRecord() : null;
        if (bean.getData()==null || bean.getData().getRecord() ==null){
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        if (bean.getData()!=null && recordList !=null && recordList.size()>0){
            for (int i = 0;i < recordList.size(); i++){
                // The SDK's local conversation for each record's "to" user decides the flag. A
                // missing conversation, or one with zero unread messages, gives false; any unread
                // message gives true.
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(recordList.get(i).getTo());
                //按本地会话的未读数标记
                if (conversation!=null && conversation.getUnreadMsgCount() > 0){
                    recordList.get(i).setReadMessage(true);
                }else {
                    recordList.get(i).setReadMessage(false);
                }
            }
        }
        //第一页直接替换
        if (mChatMsgPage ==1){
            // On page 1 the list is replaced even when the record list is empty, so an empty first
            // page clears the tab.
            mChatMsgListAdapter.setNewInstance(recordList);
        }else {
            //上拉加载直接叠加
            mChatMsgListAdapter.addData(recordList);
        }
        //当列表数据等于总条数时关闭加载更多
        if (mChatMsgListAdapter.getData().size() >= bean.getData().getTotalCount()){
            refreshLayout.setEnableLoadMore(false);
        }else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void getOrderDetailStatus() {
        // Uses the order id saved by the most recent type "5" tap and opens the web page with a
        // fixed title.
        String url = WebUrl.ORDER_GOODS_LIST_DETAIL + "&orderParentId=" + mOrderParentId;
        MyShopOrderWebActivity.actionStart(mContext, "待付款", url);
    }

}
