/*
 * Screen for creating an activity post: the user enters a title, an address, start and end times
 * and details, picks pictures shown in four slots, and publishes. Publishing has two stages joined
 * through the handler. uplaodPic validates the form and starts one upload per picture. Each
 * upload-success message adds a string to picListUpload, and when that list is as long as picList,
 * creatActivity posts the form with the joined file list. The same handler fills the address when
 * LocationUtil reports a location. Picking pictures goes through a storage permission request
 * whose granted callback opens the picker, and onActivityResult replaces picList and redraws the
 * slots.
 */
package cn.org.dalsaren.app.activity.home.news;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.activity.BaseActivity;
import cn.org.dalsaren.app.activity.mine.MyInfoActivity;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.constants.Constants;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.result.BaseResult;
import cn.org.dalsaren.app.util.DateUtils;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.LocationUtil;
import cn.org.dalsaren.app.util.PhotoPickUtil;
import cn.org.dalsaren.app.util.PickerVewUtil;
import cn.org.dalsaren.app.util.StringUtils;
import cn.org.dalsaren.app.util.TextWatcherUtil;
import cn.org.dalsaren.app.util.httpUtil.UploadFileUtil;
import cn.org.dalsaren.app.util.imgUtil.ImageViewUtils;
import cn.org.dalsaren.app.util.tipsUtil.DialogUtils;
import cn.org.dalsaren.app.util.tipsUtil.ProgressDialog;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;

import com.bigkoo.pickerview.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.squareup.okhttp.Request;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * 创建活动
 */
public class CreatActivityActivity extends BaseActivity {

    /**
     * These fields are assigned by the ViewBinder during ButterKnife.bind in onCreate, so they are
     * null until bind runs; they stay package-visible for that reason.
     */
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.edit_activity_address)
    EditText editActivityAddress;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.edit_detail)
    EditText editDetail;
    @BindView(R.id.iv_img1)
    ImageView ivImg1;
    @BindView(R.id.iv_img2)
    ImageView ivImg2;
    @BindView(R.id.iv_img3)
    ImageView ivImg3;
    @BindView(R.id.iv_img4)
    ImageView ivImg4;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Set to this in onCreate; every toast, dialog, upload and navigation call uses it, so they
     * all rely on onCreate having run.
     */
    private Context context;
    /**
     * Latest picker result; onActivityResult replaces it rather than appending, and its size is
     * the count the upload stage waits for.
     */
    List<LocalMedia> picList = new ArrayList<>();
    /**
     * Strings delivered by upload-success messages, in the order the messages arrive;
     * creatActivity joins them into the files parameter.
     */
    private List<String> picListUpload = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_activity);
        // Must follow setContentView, because the binder looks views up in the inflated layout,
        // and initView reads those fields right after.
        ButterKnife.bind(this);
        context = this;
        initView();
    }


    /**
     * 初始化
     */
    private void initView() {
        tvTitle.setText("创建活动");
        tvRight.setText("发布");
        // Location is started only after the views are bound, because its result is written into
        // editActivityAddress by the handler.
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);
        //设置定位
        LocationUtil.getInstance(handler).startLocation();
    }


    /**
     * A field initializer with the no-argument Handler constructor, so it is bound to the main
     * thread that creates the activity and exists before initView hands it to LocationUtil.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Msg.MSG_GET_LOCATION:
                    // City, district and street are joined without separators and overwrite
                    // whatever the user typed.
                    editActivityAddress.setText(LocationUtil.getCity() + LocationUtil.getCityDestrict() + LocationUtil.getCityStreet());
                    break;
                case Msg.MSG_UPLOAD_FILE_SUCCESS:
                    picListUpload.add((String) msg.obj);
                    // Publishing waits for the count to match: with 3 pictures, the first two
                    // messages only add entries, and the third brings the size to 3 and calls
                    // creatActivity.
                    if (picListUpload.size() == picList.size()) {
                        creatActivity();
                    }
                    break;
            }
        }
    };


    /**
     * 上传照片
     */
    private void uplaodPic() {
        // Cleared first, so entries from an earlier attempt cannot make the count match early.
        picListUpload.clear();
        View[] views = {editTitle, editActivityAddress, editDetail, tvStartTime, tvEndTime};
        // The time text views are checked along with the three edit texts, so both times must be
        // chosen; if the check fails, only the "incomplete information" toast is shown.
        if (TextWatcherUtil.checkText(views)) {
            // With no pictures nothing is uploaded, and since the handler is the only caller of
            // creatActivity, nothing is published.
            if (picList.size() == 0) {
                ToastUtil.showToast(context, "请至少上传一张图片");
            } else {
                for (int i = 0; i < picList.size(); i++) {
                    // Uploads the compressed copy of each picture; the loop does not wait, and the
                    // handler counts the results.
                    UploadFileUtil.uploadFilePost(context, new File(picList.get(i).getCompressPath()), "image", handler);
                }
            }
        } else {
            ToastUtil.showToast(context, "请输入完整信息");
        }
    }


    /**
     * 创建活动
     */
    private void creatActivity() {
        String title = StringUtils.getTextValue(editTitle);
        String content = StringUtils.getTextValue(editDetail);
        String address = StringUtils.getTextValue(editActivityAddress);
        String startDate = StringUtils.getTextValue(tvStartTime);
        String endDate = StringUtils.getTextValue(tvEndTime);
        // Comma-joins the uploaded strings without a trailing comma: for a, b, c the passes give
        // "a", then "a,b", then "a,b,c"; an empty list leaves "".
        String files = "";
        for (int i = 0; i < picListUpload.size(); i++) {
            if (i == 0) {
                files = picListUpload.get(i);
            } else {
                files = files + "," + picListUpload.get(i);
            }
        }
        String token = UserDao.getInstance(context).getToken();
        // All parameters go in the query string: title, content and address are URI-encoded
        // because they are free text, while the token, both times and the file list are appended
        // as they are.
        String postText = "api/membervoluation/saveActivity?key=YOUR_API_KEY"
                + "&token=" + token + "&title=" + Uri.encode(title) + "&content=" + Uri.encode(content)
                + "&address=" + Uri.encode(address) + "&startDate=" + startDate
                + "&endDate=" + endDate
                + "&files=" + files + "&voluationId=4a542abb1e2d438a81b398b1bbe4e9cb";
        // Both callbacks cancel the progress dialog, so an error or a response always closes it.
        ProgressDialog.showProgressBar(context, "请稍后...");
        ApiClient.getInstance().commonPost(postText, new OkHttpClientManager.ResultCallback<BaseResult>() {
            @Override
            public void onError(Request request, Exception e, String errorMsg) {
                ProgressDialog.cancelProgressBar();
                ToastUtil.showToast(context, "网络请求失败");
            }

            @Override
            public void onResponse(BaseResult response) {
                ProgressDialog.cancelProgressBar();
                // Success is the string "true". The compressed-picture cache is deleted only then,
                // so a failed publish can still upload the same files again.
                if ("true".equals(response.getSuccess())) {
                    ToastUtil.showToast(context, "发布成功");
                    //删除压缩后照片
                    PictureFileUtils.deleteCacheDirFile(CreatActivityActivity.this);
                    finish();
                } else {
                    // Code 21002 opens the dialog from showDialog instead of a toast; any other
                    // failure shows the server's own message.
                    if (response.getCode() == 21002) {
                        showDialog();
                    } else {
                        ToastUtil.showToast(context, response.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 提示用户升级
     */
    private void showDialog() {
        // A dialog with three actions: cancel is wired by DialogUtils, and the other two each open
        // a screen and then dismiss the dialog.
        final Dialog dialog = new Dialog(context, R.style.CommonDialogStyle);
        dialog.setContentView(R.layout.dialog_tips_user_level);
        DialogUtils.setDialogCancelListener(dialog.findViewById(R.id.tv_dialog_cancel), dialog);
        //查看升级说明
        dialog.findViewById(R.id.tv_check_user_level).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.toActivity(context, UserLevelWebViewActivity.class);
                dialog.dismiss();
            }
        });

        //去个人信息页升级
        dialog.findViewById(R.id.tv_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.toActivity(context, MyInfoActivity.class);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 动态获取权限
     */
    private void checkPermissions() {
        // Requests storage read and write. Passing this activity as the callback makes
        // AndPermission call the methods annotated with the same request code below.
        AndPermission.with(context)
                .permission(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE")
                .requestCode(Constants.PERMISSON_REQUESTCODE)
                .callback(context)
                .start();
    }

    /**
     * Called when the permissions are granted; only then is the picture picker opened, with the
     * current picList passed in.
     */
    @PermissionYes(Constants.PERMISSON_REQUESTCODE)
    private void getPermissionYes(List<String> grantedPermissions) {
        PhotoPickUtil.pickManyPic(this, picList);
    }

    /**
     * Called when the permissions are denied: no picker opens, and the toast points the user to
     * settings.
     */
    @PermissionNo(Constants.PERMISSON_REQUESTCODE)
    private void getPermissionNo(List<String> deniedPermissions) {
        ToastUtil.showToast(this, "未获得存储读写权限，请在设置中打开权限");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code is ignored, so a cancelled pick keeps the earlier picList and
        // thumbnails.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择
                    picList = PictureSelector.obtainMultipleResult(data);
                    // n pictures fill slots 1..n, and the next slot shows icon_add_pic. For
                    // example, 2 pictures appear in ivImg1 and ivImg2, ivImg3 shows the add icon
                    // and ivImg4 is hidden. With 0, ivImg1 shows icon_add_video_pic and the rest
                    // are hidden. With 4 there is no add slot, and a count above 4 matches no
                    // branch.
                    if (picList.size() == 0) {
                        ivImg1.setImageResource(R.mipmap.icon_add_video_pic);
                        ivImg2.setVisibility(View.GONE);
                        ivImg3.setVisibility(View.GONE);
                        ivImg4.setVisibility(View.GONE);
                    } else if (picList.size() == 1) {
                        ImageViewUtils.displayImage(context, picList.get(0).getCompressPath(), ivImg1);
                        ivImg2.setImageResource(R.mipmap.icon_add_pic);
                        ivImg2.setVisibility(View.VISIBLE);
                        ivImg3.setVisibility(View.GONE);
                        ivImg4.setVisibility(View.GONE);
                    } else if (picList.size() == 2) {
                        ImageViewUtils.displayImage(context, picList.get(0).getCompressPath(), ivImg1);
                        ImageViewUtils.displayImage(context, picList.get(1).getCompressPath(), ivImg2);
                        ivImg3.setImageResource(R.mipmap.icon_add_pic);
                        ivImg2.setVisibility(View.VISIBLE);
                        ivImg3.setVisibility(View.VISIBLE);
                        ivImg4.setVisibility(View.GONE);
                    } else if (picList.size() == 3) {
                        ImageViewUtils.displayImage(context, picList.get(0).getCompressPath(), ivImg1);
                        ImageViewUtils.displayImage(context, picList.get(1).getCompressPath(), ivImg2);
                        ImageViewUtils.displayImage(context, picList.get(2).getCompressPath(), ivImg3);
                        ivImg4.setImageResource(R.mipmap.icon_add_pic);
                        ivImg2.setVisibility(View.VISIBLE);
                        ivImg3.setVisibility(View.VISIBLE);
                        ivImg4.setVisibility(View.VISIBLE);
                    } else if (picList.size() == 4) {
                        ImageViewUtils.displayImage(context, picList.get(0).getCompressPath(), ivImg1);
                        ImageViewUtils.displayImage(context, picList.get(1).getCompressPath(), ivImg2);
                        ImageViewUtils.displayImage(context, picList.get(2).getCompressPath(), ivImg3);
                        ImageViewUtils.displayImage(context, picList.get(3).getCompressPath(), ivImg4);
                        ivImg2.setVisibility(View.VISIBLE);
                        ivImg3.setVisibility(View.VISIBLE);
                        ivImg4.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 选择开始时间
     */
    private void selectStartTime() {
        Calendar c = Calendar.getInstance();
        Calendar startTime = Calendar.getInstance();
        // Today at 00:00; set() leaves seconds and milliseconds as they were from now, since it
        // only touches the fields it is given.
        startTime.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 00);
        PickerVewUtil.showChoseDate(context, Calendar.getInstance(), startTime, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Choosing a new start also clears the end, so an end chosen against an older
                // start cannot remain.
                tvStartTime.setText(DateUtils.formatTime(date, "yyyy-MM-dd HH:mm"));
                tvEndTime.setText("");
            }
        });
    }


    /**
     * 选择结束时间
     */
    private void selecyEndTime() {
        // The end picker is built from the start text, so it cannot open without one.
        if (StringUtils.isEmpty(StringUtils.getTextValue(tvStartTime))) {
            ToastUtil.showToast(context, "请先选择开始时间");
        } else {
            final String startTime = StringUtils.getTextValue(tvStartTime);
            Calendar start = Calendar.getInstance();
            // Parses the start text by fixed positions of yyyy-MM-dd HH:mm: year 0-3, month 5-6
            // minus one because Calendar months start at 0, day 8-9, hour 11-12, minute 14-15. Any
            // other layout makes parseInt or substring throw.
            start.set(Integer.parseInt(startTime.substring(0, 4)), Integer.parseInt(startTime.substring(5, 7)) - 1,
                    Integer.parseInt(startTime.substring(8, 10)), Integer.parseInt(startTime.substring(11, 13)), Integer.parseInt(startTime.substring(14, 16)));
            PickerVewUtil.showChoseDate(context, start, start, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The chosen end is formatted like the start text before
                    // DateUtils.isDateOneBigger compares them; if it reports the start as later,
                    // the end is cleared and a toast is shown.
                    if (DateUtils.isDateOneBigger(startTime, DateUtils.formatTime(date, "yyyy-MM-dd HH:mm"))) {
                        ToastUtil.showToast(context, "结束时间需大于开始时间");
                        tvEndTime.setText("");
                    } else {
                        tvEndTime.setText(DateUtils.formatTime(date, "yyyy-MM-dd HH:mm"));
                    }
                }
            });
        }
    }


    /**
     * The binder wires these eight ids to this method and passes the clicked view, so one switch
     * on its id handles every tap.
     */
    @OnClick({R.id.iv_back, R.id.ll_start_time, R.id.ll_end_time, R.id.iv_img1, R.id.iv_img2, R.id.iv_img3, R.id.iv_img4, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back leaves without publishing but still clears the compressed-picture cache, as a
            // successful publish does.
            case R.id.iv_back:
                //删除压缩后照片
                PictureFileUtils.deleteCacheDirFile(CreatActivityActivity.this);
                finish();
                break;
            case R.id.ll_start_time://选择开始时间
                selectStartTime();
                break;
            case R.id.ll_end_time://选择结束时间
                selecyEndTime();
                break;
            // All four slots do the same thing: request permission and reopen the picker for the
            // whole selection, not just the tapped slot.
            case R.id.iv_img1:
            case R.id.iv_img2:
            case R.id.iv_img3:
            case R.id.iv_img4:
                checkPermissions();
                break;
            // Publishing begins with the upload stage; creatActivity runs later from the handler,
            // once every upload has reported success.
            case R.id.tv_right:
                uplaodPic();
                break;
        }
    }
}
