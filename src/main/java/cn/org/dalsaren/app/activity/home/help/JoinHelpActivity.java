/*
 * Guides a user who has joined a help request to the person asking for help, using AMap walking or
 * driving navigation. onCreate binds the views, takes the current position from LocationUtil as
 * the start point and requests the attendance record named by the intent extra. When that record
 * arrives, the screen shows the helpee's photo, text and masked phone, sets the destination,
 * computes a route and starts a ten-second polling loop. Each poll asks the server whether the
 * help event is over, tests the distance to the destination and refreshes the avatars of the other
 * helpers. A computed route starts navigation at once. A confirmed arrival posts a reach request,
 * and the handler closes the screen when that post succeeds.
 */
package cn.org.dalsaren.app.activity.home.help;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.activity.BaseActivity;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.result.ForHelpInfoResult;
import cn.org.dalsaren.app.http.result.JoinHelpListResult;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.LocationUtil;
import cn.org.dalsaren.app.util.PickerVewUtil;
import cn.org.dalsaren.app.util.StringUtils;
import cn.org.dalsaren.app.util.httpUtil.BasePostUtil;
import cn.org.dalsaren.app.util.imgUtil.ImageViewUtils;
import cn.org.dalsaren.app.util.tipsUtil.DialogUtils;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.bigkoo.pickerview.OptionsPickerView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JoinHelpActivity extends BaseActivity {
	/**
	 * Intent extra key for the attendance id. initView reads it, and it is sent with the single,
	 * reach and validate requests.
	 */
	public static final String HELP_ID = "attendId";
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_right)
	TextView tvRight;
	@BindView(R.id.ll_help_user_head)
	LinearLayout llHelpUserHead;
	@BindView(R.id.horizontalScrollView)
	HorizontalScrollView horizontalScrollView;
	@BindView(R.id.tv_help_user_number)
	TextView tvHelpUserNumber;
	@BindView(R.id.iv_for_help_user_head)
	ImageView ivForHelpUserHead;
	@BindView(R.id.tv_for_help_user_name)
	TextView tvForHelpUserName;
	@BindView(R.id.tv_for_help_user_phone)
	TextView tvForHelpUserPhone;
	@BindView(R.id.iv_call)
	ImageView ivCall;
	@BindView(R.id.navi_view)
	AMapNaviView naviView;
	private Context context;
	private AMapNavi mAMapNavi;
	/**
	 * 起点坐标列表
	 */
	private List<NaviLatLng> from = new ArrayList<NaviLatLng>();
	/**
	 * 终点坐标列表
	 */
	private List<NaviLatLng> to = new ArrayList<NaviLatLng>();
	/**
	 * 导航当前点坐标
	 */
	private NaviLatLng nowNavi = new NaviLatLng();
	/**
	 * Set only by the record response; the polling runnable, which reads it through checkArrive,
	 * is first started from that same response.
	 */
	private NaviLatLng toNavi;
	private NaviLatLng fromNavi;
	/**
	 * Labels come from R.array.list_navi_type. The picked index goes into naviType, where
	 * startNavigation treats 0 as walking and 1 as driving.
	 */
	private List<String> naviTypeList;
	private String attendId;
	/**
	 * Starts as an empty bean so that click handlers and the poll can call its getters before the
	 * record has loaded.
	 */
	private ForHelpInfoResult.AttendInfoBean attendInfo = new ForHelpInfoResult.AttendInfoBean();
	private List<JoinHelpListResult.PageListBean> joinUserList;
	private int naviType;

	/**
	 * The reach posts pass this handler to BasePostUtil.basePost. On MSG_BASE_POST_SUCCESS it
	 * dismisses the dialog and finishes the activity. The same handler also schedules the polling
	 * runnable.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case Msg.MSG_BASE_POST_SUCCESS:
					DialogUtils.getInstance(context).dismiss();
					finish();
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_help);
		// Binding must happen before initView, which writes to tvTitle and tvRight.
		ButterKnife.bind(this);
		context = this;
		initView();
		// The navigation view follows the activity lifecycle: onCreate here, with onResume,
		// onPause and onDestroy forwarded further down.
		naviView.onCreate(savedInstanceState);
		// LocationUtil's strings must be numeric, because parseDouble throws NumberFormatException
		// on anything else.
		nowNavi.setLatitude(Double.parseDouble(LocationUtil.getLatitude()));
		nowNavi.setLongitude(Double.parseDouble(LocationUtil.getLongitude()));
		Log.e("ER", "首次;n:" + nowNavi.getLatitude() + ";" + nowNavi.getLongitude());
		mAMapNavi = AMapNavi.getInstance(this.getApplicationContext());
		// Registered on the shared AMapNavi instance. Only init success, location change, arrival
		// and route success do any work; every other callback is empty.
		mAMapNavi.addAMapNaviListener(new AMapNaviListener() {
			@Override
			public void onInitNaviFailure() {
			}

			@Override
			public void onInitNaviSuccess() {
				startNavigation();
			}

			/**
			 * 启动导航后回调函数
			 */
			@Override
			public void onStartNavi(int type) {

			}

			@Override
			public void onTrafficStatusUpdate() {
			}

			@Override
			public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
				// Keeps the latest position for checkArrive. Until the first update, nowNavi holds
				// the start point read in onCreate.
				nowNavi = aMapNaviLocation.getCoord();
				Log.e("ER", "onLocationChange" + aMapNaviLocation.getCoord().getLongitude());
			}

			/**
			 * 播报状态回调
			 * @param type
			 * @param s
			 */
			@Override
			public void onGetNavigationText(int type, String s) {
			}

			/**
			 * 结束模拟导航
			 */
			@Override
			public void onEndEmulatorNavi() {

			}

			/**
			 * 导航到达目的地后回调函数
			 */
			@Override
			public void onArriveDestination() {
				// Confirming posts the same reach request as checkArrive, so a successful post
				// closes the screen through the handler.
				DialogUtils.getInstance(context).showTipsDialog("导航结束,请确认到达救助地点", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String postText = "api/urgenthelpattended/reach?key=YOUR_API_KEY&attendId=" + attendId;
						BasePostUtil.basePost(context, postText, handler);
					}
				});
			}

			/**
			 * 算路失败后回调函数
			 */
			@Override
			public void onCalculateRouteFailure(int errorCode) {
			}

			/**
			 * 实时导航时，出现偏航后需要重新计算路径的回调
			 */
			@Override
			public void onReCalculateRouteForYaw() {
			}

			/**
			 * 实时导航时，前方出现拥堵需要重新计算路径的回调
			 */
			@Override
			public void onReCalculateRouteForTrafficJam() {
			}

			/**
			 * 到达前方的某一个途经点的时候的回调
			 */
			@Override
			public void onArrivedWayPoint(int wayId) {
			}

			/**
			 * GPS开关状态回调
			 * 实时导航状态中，GPS开关时，会收到这个回调
			 */
			@Override
			public void onGpsOpenStatus(boolean enabled) {
			}

			@Override
			public void onNaviInfoUpdate(NaviInfo naviInfo) {

			}

			/**
			 * 导航过程中的信息更新
			 */
			@Override
			public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

			}

			/**
			 * 电子眼信息更新回调
			 */
			@Override
			public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

			}

			/**
			 * 服务区信息
			 */
			@Override
			public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

			}

			/**
			 * 显示路口放大图
			 */
			@Override
			public void showCross(AMapNaviCross aMapNaviCross) {

			}

			/**
			 * 隐藏路口放大图
			 */
			@Override
			public void hideCross() {

			}

			/**
			 * 显示车道信息
			 */
			@Override
			public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {

			}

			/**
			 * 隐藏车道信息
			 */
			@Override
			public void hideLaneInfo() {

			}

			/**
			 * 算路成功回调
			 */
			@Override
			public void onCalculateRouteSuccess(int[] ints) {
				// Navigation starts as soon as any walking or driving route is computed, including
				// after the user switches mode.
				mAMapNavi.startNavi(1);
			}

			@Override
			public void notifyParallelRoad(int i) {
			}

			@Override
			public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
			}

			@Override
			public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

			}

			@Override
			public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {
			}

			@Override
			public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

			}

			@Override
			public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

			}

			@Override
			public void onPlayRing(int ringType) {

			}
		});
	}

	private void initView() {
		tvTitle.setText("善行路线");
		tvRight.setText("步行导航");
		// fromNavi is the single start point. The from list holds the same object because the
		// driving route call takes lists.
		fromNavi = new NaviLatLng();
		fromNavi.setLongitude(Double.parseDouble(LocationUtil.getLongitude()));
		fromNavi.setLatitude(Double.parseDouble(LocationUtil.getLatitude()));
		from.add(fromNavi);
		naviTypeList = Arrays.asList(getResources().getStringArray(R.array.list_navi_type));
		// Walking is the default, which matches the initial label set on tvRight just above.
		naviType=0;
		attendId = getIntent().getStringExtra(HELP_ID);
		getForHelpInfo("api/urgenthelpattended/single?key=YOUR_API_KEY&attendId=" + attendId);
	}

	private void getForHelpInfo(String postText) {
		String token = UserDao.getInstance(context).getToken();
		// One callback serves both the record URL and the member list URL; onResponse picks its
		// branch by a path substring of postText.
		ApiClient.getInstance().commonGet(postText + "&token=" + token, new OkHttpClientManager.ResultCallback<JSONObject>() {
			@Override
			public void onError(Request request, Exception e, String msg) {
				ToastUtil.showToast(context, "网络请求失败");
			}

			@Override
			public void onResponse(JSONObject response) {
				// success is compared as the string "true", so a response without that field is
				// ignored.
				if ("true".equals(response.getString("success"))) {
					if (postText.contains("api/urgenthelpattended/single")) {
						attendInfo = JSON.parseObject(response.toString(), ForHelpInfoResult.class).getAttendInfo();
						ImageViewUtils.displayCircleImage(context, attendInfo.getPHOTO(), ivForHelpUserHead);
						tvForHelpUserName.setText(attendInfo.getCONTENT());
						tvForHelpUserPhone.setText(StringUtils.replacePhone(attendInfo.getPHONE()));
						// The list is cleared first so that a repeated record response still
						// leaves exactly one destination.
						to.clear();
						toNavi = new NaviLatLng();
						toNavi.setLatitude(Double.parseDouble(attendInfo.getLATITUDE()));
						toNavi.setLongitude(Double.parseDouble(attendInfo.getLONGITUDE()));
						to.add(toNavi);
						startNavigation();
						// Calling run directly does the first poll at once and schedules the next
						// one; another direct call would start a second loop running in parallel.
						runnable.run();
					}
					if (postText.contains("api/urgenthelpattended/listAttendMember")) {
						joinUserList = JSON.parseObject(response.toString(), JoinHelpListResult.class).getPageList();
						setLlHelpUserHead();
					}

				}
			}
		});
	}

	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			checkHelpOver();
			checkArrive();
			// The member list is fetched only after the record has supplied an urgent help id.
			if (!StringUtils.isEmpty(attendInfo.getURGENT_HELP_ID()))
				getForHelpInfo("api/urgenthelpattended/listAttendMember?key=YOUR_API_KEY&urgentHelpId=" + attendInfo.getURGENT_HELP_ID());
			// 10 * 1000 ms is 10 seconds. The loop stops only through removeCallbacks in
			// checkHelpOver or onDestroy.
			handler.postDelayed(this, 10 * 1000);// 每隔10秒检查救助是否结束、是否到达及参与人员
		}
	};

	/**
	 * 检查是否到达
	 */
	private void checkArrive() {
		// The distance is in whatever units LocationUtil.getDistance returns. A distance of 120
		// shows the dialog; 0 and 150 do not.
		double dis = LocationUtil.getDistance(nowNavi.getLongitude(), nowNavi.getLatitude(), toNavi.getLongitude(), toNavi.getLatitude());
		// Because the poll repeats, this dialog can appear again every 10 seconds while the user
		// stays inside the range.
		if (dis != 0 && dis < 150) {
			// 确认是否到达
			DialogUtils.getInstance(context).showTipsDialog("系统定位您已到达求助人附近，请问您到达现场了吗？", "提示", "已经到达", "还没到达", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String postText = "api/urgenthelpattended/reach?key=YOUR_API_KEY&attendId=" + attendId;
					BasePostUtil.basePost(context, postText, handler);
				}
			});
		}
	}

	/**
	 * 检查此次活动是否结束
	 */
	private void checkHelpOver() {
		String token = UserDao.getInstance(context).getToken();
		// This check goes out by POST, while the record and member list requests go out by GET.
		String postText = "api/urgenthelp/validate?key=YOUR_API_KEY&token=" + token + "&attendId=" + attendId;
		ApiClient.getInstance().commonPost(postText, new OkHttpClientManager.ResultCallback<JSONObject>() {
			@Override
			public void onError(Request request, Exception e, String msg) {
				ToastUtil.showToast(context, "网络请求失败");
			}

			@Override
			public void onResponse(JSONObject response) {
				if ("true".equals(response.getString("success"))) {
					Log.e("isOver", response.getString("isOver"));
					if ("true".equals(response.getString("isOver"))) {
						// Further polls stop before the dialog appears, and confirming it closes
						// the screen.
						handler.removeCallbacks(runnable);
						DialogUtils.getInstance(context).showOkTipsDialog("紧急救助已经结束，感谢您的参与！", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								finish();
							}
						});
					}
				}
			}
		});
	}

	private void setLlHelpUserHead() {
		// Old avatars are removed so that each poll rebuilds the row instead of adding to it.
		llHelpUserHead.removeAllViews();
		LayoutInflater mInflater = LayoutInflater.from(context);
		Log.e("joinUserList", joinUserList.size() + "");
		for (int i = 0; i < joinUserList.size(); i++) {
			// Inflating with the parent but without attaching gives the item the parent's layout
			// params; it is added to the row explicitly below.
			View view = mInflater.inflate(R.layout.item_head_image, llHelpUserHead, false);
			ImageView imageView = (ImageView) view.findViewById(R.id.iv_img);
			ImageViewUtils.displayCircleImage(context, joinUserList.get(i).getPhoto(), imageView);
			llHelpUserHead.addView(view);
		}
		// For example, a list of 3 entries shows "3人正在赶来".
		tvHelpUserNumber.setText(joinUserList.size() + "人正在赶来");
	}

	private void startNavigation() {
		// A naviType other than 0 or 1 computes no route.
		switch (naviType) {
			case 0://步行
				mAMapNavi.calculateWalkRoute(fromNavi, toNavi);
				break;
			case 1://汽车
				int strategy = 0;
				// If strategyConvert throws, strategy keeps its value of 0.
				try {
					strategy = mAMapNavi.strategyConvert(true, false, false, false, false);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Driving uses the from and to lists with null for waypoints, while walking uses
				// the single points.
				mAMapNavi.calculateDriveRoute(from, to, null, strategy);
				break;
		}
	}

	/**
	 * Both the back icon and the system back key go through this confirmation before the activity
	 * finishes.
	 */
	private void back() {
		DialogUtils.getInstance(context).showTipsDialog("请确定是否退出救助？", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		back();
	}

	@Override
	protected void onResume() {
		super.onResume();
		naviView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		naviView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the polling loop so that no further requests are scheduled once the activity is
		// gone.
		handler.removeCallbacks(runnable);
		naviView.onDestroy();
		// Navigation is stopped and then the shared AMapNavi instance is destroyed.
		mAMapNavi.stopNavi();
		mAMapNavi.destroy();
	}

	@OnClick({R.id.iv_back, R.id.tv_right, R.id.iv_for_help_user_head, R.id.iv_call})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				back();
				break;
			case R.id.tv_right:
				// Picking a mode relabels tvRight, stores the index and recomputes the route;
				// route success then restarts navigation.
				PickerVewUtil.setPickView(context, naviTypeList, new OptionsPickerView.OnOptionsSelectListener() {
					@Override
					public void onOptionsSelect(int options1, int option2, int options3, View v) {
						tvRight.setText(naviTypeList.get(options1));
						naviType=options1;
						startNavigation();
					}
				});
				break;
			case R.id.iv_for_help_user_head:
				// Uses the loaded record; before the record arrives, the getters come from the
				// empty bean.
				IntentUtils.toFriendsInfoActivity(context, attendInfo.getLAUNCH_ID());
				break;
			case R.id.iv_call:
				IntentUtils.call(context, attendInfo.getPHONE());
				break;
		}
	}
}
