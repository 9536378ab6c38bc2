/*
 * Shows one knowledge category, chosen by typeId, as a featured video above a paged list with
 * pull-to-refresh and a back-to-top button. On view creation it binds the views, blanks the
 * player, wires the refresh and scroll listeners to one shared Handler, and requests the video. A
 * successful video response then triggers the first list fetch. Later refresh and load-more
 * messages reach the Handler and call getData, which stores the server's next offset in startNum
 * and either swaps in a new list and adapter or appends a page to the current one.
 */
package cn.org.dalsaren.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.adapter.recycleview.KnowledgeListRecycleAdapter;
import cn.org.dalsaren.app.bean.KnowledgeListBean;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.UrlConstants;
import cn.org.dalsaren.app.http.result.KnowledgeListResult;
import cn.org.dalsaren.app.http.result.KnowledgeVideoResult;
import cn.org.dalsaren.app.listener.RecycleOnScrollListener;
import cn.org.dalsaren.app.listener.SwipeRefreshListener;
import cn.org.dalsaren.app.util.imgUtil.ImageViewUtils;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;

import com.squareup.okhttp.Request;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link KnowledgeListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class KnowledgeListFragment extends Fragment {


    /**
     * Filled in by ButterKnife.bind in onCreateView through KnowledgeListFragment$$ViewBinder;
     * these fields stay null until that call.
     */
    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard videoplayer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;
    /**
     * Replaced by a new instance on every refresh response, so load-more always notifies whichever
     * adapter the last refresh installed.
     */
    private KnowledgeListRecycleAdapter adapter;
    private Context context;

    /**
     * Category id read from the arguments in onCreate and sent as typeId in both the video request
     * and every list request.
     */
    private String typeId;
    /**
     * Offset sent with the next load-more; it is copied from each successful list response rather
     * than counted here, while a refresh always asks from 0.
     */
    private int startNum = 0;

    /**
     * Starts empty for the first adapter; a refresh replaces it with the response's page list, and
     * load-more appends to whichever list is current.
     */
    private List<KnowledgeListBean> list = new ArrayList<>();


    public KnowledgeListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment KnowledgeListFragment.
     */
    public static KnowledgeListFragment newInstance(String typeId) {
        // Storing typeId in the arguments Bundle lets onCreate read it back, including when the
        // system recreates the fragment from its saved arguments.
        KnowledgeListFragment fragment = new KnowledgeListFragment();
        Bundle args = new Bundle();
        args.putString("typeId", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the Bundle that newInstance puts in place; a fragment built with the bare
        // constructor has no arguments to read here.
        typeId = getArguments().getString("typeId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_knowledge_list, container, false);
        // Binding must come before initView, which uses videoplayer, swipeRefresh, recyclerView
        // and ivToTop; context is set next because initRecyclerView hands it to the layout manager
        // and the adapter.
        ButterKnife.bind(this, view);
        context = getContext();
        initView();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        // Blanks the player with an empty URL and title until the video response supplies real
        // ones.
        videoplayer.setUp("", JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
        initRecyclerView();
        // The list is not requested here; getKnowledgeVideo asks for it only after a successful
        // video response.
        getKnowledgeVideo();
    }

    private void initRecyclerView() {
        // Both listeners receive the same handler, so pull-to-refresh and scrolling reach getData
        // as messages handled below rather than as direct calls.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(handler));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new KnowledgeListRecycleAdapter(context, list);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecycleOnScrollListener(handler,swipeRefresh,ivToTop));
    }

    // 1004: refresh from the start, 1005: load the next page
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Refresh always restarts at offset 0, while load-more passes the startNum saved from
            // the last successful response; other message codes are ignored.
            switch (msg.what) {
                case Msg.MSG_REFRESH_LIST:
                    getData(Msg.MSG_REFRESH_LIST, 0);
                    break;
                case Msg.MSG_LOAD_MORE:
                    getData(Msg.MSG_LOAD_MORE, startNum);
                    break;
            }
        }
    };


    /**
     * Builds a host-relative GET path with typeId and an empty areaName; ApiClient.commonGet puts
     * the host from getHost() in front of it.
     */
    private void getKnowledgeVideo() {
        String postText = UrlConstants.URL_KNOWLEDGE_VIDEO
                + "?key=YOUR_API_KEY"
                + "&typeId=" + typeId
                + "&areaName=";
        ApiClient.getInstance().commonGet(postText, new OkHttpClientManager.ResultCallback<KnowledgeVideoResult>() {

            @Override
            public void onError(Request request, Exception e, String error) {
                // No list request follows a failed video request, so the list stays empty until a
                // refresh message arrives.
                ToastUtil.showToast(context, "网络请求失败");
            }

            @Override
            public void onResponse(KnowledgeVideoResult response) {
                // Success is the string "true"; any other value, null included, skips both the
                // player setup and the list fetch and shows no message.
                if ("true".equals(response.getSuccess())) {
                    videoplayer.setUp(
                            response.getVideoInfo().getVIDEOPATH(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL,
                            response.getVideoInfo().getTITLE());
                    // The thumbnail path comes from the video path, so "v/a.mp4" becomes
                    // "v/a.png". Only the extension is swapped, not an "mp4" earlier in the path.
                    ImageViewUtils.displayImage(context, response.getVideoInfo().getVIDEOPATH().replaceAll("mp4$", "png"),
                            videoplayer.thumbImageView);
                    // Starting the first list load here ties it to a successful video response and
                    // resets the offset to 0.
                    getData(Msg.MSG_REFRESH_LIST, 0);
                }
            }
        });
    }


    /**
     * type decides how the returned page is merged and num is sent as startNum, e.g. a refresh
     * sends 0 and a load-more sends the value the previous response returned.
     */
    private void getData(final int type, int num) {
        String postText = UrlConstants.URL_KNOWLEDGE_LIST
                + "?key=YOUR_API_KEY"
                + "&typeId=" + typeId
                + "&startNum=" + num
                + "&areaName=";
        ApiClient.getInstance().commonGet(postText, new OkHttpClientManager.ResultCallback<KnowledgeListResult>() {
            @Override
            public void onError(Request request, Exception e, String error) {
                // The spinner is stopped in both callbacks, so neither a failed nor a completed
                // request leaves the refresh indicator running.
                swipeRefresh.setRefreshing(false);
                ToastUtil.showToast(context, "网络请求失败");
            }

            @Override
            public void onResponse(KnowledgeListResult response) {
                swipeRefresh.setRefreshing(false);
                if ("true".equals(response.getSuccess())) {
                    // Taken as given from the server for both refresh and load-more, so the next
                    // load-more sends exactly this value.
                    startNum = response.getStartNum();
                    if (type == Msg.MSG_REFRESH_LIST) {
                        list = response.getPageList();
                        // Setting a new adapter instead of notifying the old one redraws the list
                        // from the fresh data and drops whatever state the old adapter held.
                        adapter = new KnowledgeListRecycleAdapter(context, list);
                        recyclerView.setAdapter(adapter);
                    } else if (type == Msg.MSG_LOAD_MORE) {
                        // An empty page marks the end of data on the adapter; startNum has still
                        // been overwritten above by this response.
                        if (response.getPageList().size() == 0) {
                            //没有更多数据了
                            adapter.showLoadEnd(true);
                        } else {
                            // The count is read before appending so the notified range begins
                            // after the rows already shown: with 10 items and a 5-item page,
                            // positions 10 to 14 are reported as inserted.
                            int originSize = adapter.getItemCount();
                            list.addAll(response.getPageList());
                            adapter.notifyItemRangeInserted(originSize, response.getPageList().size());
                        }
                        // Only the load-more path updates the placeholder: with 0 items in the
                        // list it becomes VISIBLE, otherwise GONE.
                        llNoData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                }  else {
                    // A server-side failure shows the response's own message instead of the
                    // generic network text used in onError.
                    ToastUtil.showToast(context, response.getMessage());
                }

            }
        });
    }


    @OnClick(R.id.iv_to_top)
    public void onViewClicked() {
        // scrollToPosition jumps without animation to the first row, and the button is hidden
        // until something makes it visible again.
        recyclerView.scrollToPosition(0);
        ivToTop.setVisibility(View.GONE);
    }
}
