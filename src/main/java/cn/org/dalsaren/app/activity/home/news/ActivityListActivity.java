/*
 * Lists activities for a chosen city, with pull-to-refresh, paging on scroll, a jump-to-top button
 * and a way into a create screen. Refresh and load-more requests reach getData as handler messages
 * from the swipe and scroll listeners; onResume and a new city pick also call it. Each reply
 * updates mMaxSort and mMinSort, which the next load-more sends back as its paging bounds. A
 * refresh replaces the list and the adapter, while a load-more appends to the same list and tells
 * the adapter which range was inserted.
 */
package cn.org.dalsaren.app.activity.home.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.activity.BaseActivity;
import cn.org.dalsaren.app.adapter.recycleview.ActivityListRecycleAdapter;
import cn.org.dalsaren.app.bean.ActivityListBean;
import cn.org.dalsaren.app.constants.Constants;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.result.ActivityResult;
import cn.org.dalsaren.app.listener.RecycleOnScrollListener;
import cn.org.dalsaren.app.listener.SwipeRefreshListener;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.LocationUtil;
import cn.org.dalsaren.app.util.LoginUtil;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;

import com.squareup.okhttp.Request;
import com.zaaach.citypicker.CityPickerActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    private Context context;
    /**
     * Area name sent as areaName in each list request. It starts from LocationUtil.getCity and is
     * replaced by the city picker's result.
     */
    private String city="";
    private ActivityListRecycleAdapter adapter;

    /**
     * Paging bounds from the latest reply. Only a load-more sends them; a refresh always sends 0
     * and 0.
     */
    private int mMaxSort=0;
    private int mMinSort=0;
    private List<ActivityListBean> list=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        context=this;

        initView();
    }

    /**
     * The list is reloaded from the first page each time the screen resumes, including its first
     * start, so returning from another screen shows current data.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData("up",0,0);
    }

    private void initView(){
        tvTitle.setText("公益活动");
        tvRight.setText("创建活动");
        initRecyclerView();

        city= LocationUtil.getCity();
        // Concatenating with an empty string means a null city is shown as the text null.
        tvCity.setText(""+city);
    }

    private void initRecyclerView(){
        // Both listeners report back through handler, so all refresh and paging requests go
        // through getData on the main thread.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(handler));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter=new ActivityListRecycleAdapter(context, list);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecycleOnScrollListener(handler,swipeRefresh,ivToTop));
    }

    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case Msg.MSG_REFRESH_LIST:
                    getData("up",0,0);
                    break;
                case Msg.MSG_LOAD_MORE:
                    getData("down",mMaxSort,mMinSort);
                    break;
            }
        }
    };

    /**
     * 获取数据
     * @param tag 上拉 下拉
     * @param maxSort 本页最大排序
     * @param minSort 其它页排序最小
     */
    private void getData(final String tag, int maxSort, int minSort){
        String route="api/membervoluation/listActivity?" +
                "key=API_KEY_PLACEHOLDER" +
                "&mode="+tag +
                "&maxSort=" + maxSort +
                "&minSort=" + minSort +
                "&areaName=" + city;

        ApiClient.getInstance().commonGet(route, new OkHttpClientManager.ResultCallback<ActivityResult>() {
            @Override
            public void onError(Request request, Exception e,String error) {
                swipeRefresh.setRefreshing(false);
                ToastUtil.showToast(context,"网络请求失败");
            }

            @Override
            public void onResponse(ActivityResult response) {
                swipeRefresh.setRefreshing(false);
                // The sort bounds are taken from every reply, before the success check.
                mMaxSort=response.getMaxSort();
                mMinSort=response.getMinSort();

                if("true".equals(response.getSuccess())){
                    if("up".equals(tag)){
                        // A refresh replaces the list reference, so a new adapter is built over
                        // the new list and set on the view.
                        list=response.getPageList();

                        adapter=new ActivityListRecycleAdapter(context,list);
                        recyclerView.setAdapter(adapter);
                    }else{
                        // An empty page marks the end of the data on the adapter instead of
                        // inserting anything.
                        if(response.getPageList().size()==0){
                            adapter.showLoadEnd(true);
                        }else{
                            // The insert position is the item count before appending. For example,
                            // with 10 items shown and a page of 5, positions 10 to 14 are reported
                            // as inserted.
                            int curSize = adapter.getItemCount();
                            list.addAll(response.getPageList());
                            adapter.notifyItemRangeInserted(curSize, response.getPageList().size());
                        }
                    }

                    // The empty-state view is shown only when the list ends up empty, in either
                    // mode.
                    llNoData.setVisibility(list.size()>0? View.GONE:View.VISIBLE);
                }else{
                    ToastUtil.showToast(context,response.getMessage());
                }
            }
        });
    }

    //**********************************************************************************************
    //***************************城市选择
    //**********************************************************************************************
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a picker result with RESULT_OK and non-null data updates the city; a cancelled pick
        // keeps the old city and list.
        if (requestCode == Constants.REQUEST_CODE_PICK_CITY && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }

            // The picked city replaces the filter, and the list is reloaded from the first page.
            city= data.getStringExtra("picked_city");
            tvCity.setText(""+city);

            getData("up",0,0);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_city,R.id.iv_to_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_city:
                Intent intent = new Intent(context, CityPickerActivity.class);
                startActivityForResult(intent, Constants.REQUEST_CODE_PICK_CITY);
                break;
            case R.id.iv_to_top:
                recyclerView.scrollToPosition(0);
                ivToTop.setVisibility(View.GONE);
                break;
            case R.id.tv_right:
                // The create screen opens only when checkLoginDialog returns true; otherwise this
                // click does nothing further.
                if(LoginUtil.checkLoginDialog(context)){
                    IntentUtils.toActivity(context, CreatActivityActivity.class);
                }
                break;
        }
    }
}
