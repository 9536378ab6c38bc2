/*
 * Lets the user fill in title, summary, detail and address, pick a video, and publish it. Location
 * lookup starts at creation and fills the address when it completes. Tapping the video asks for
 * storage, camera and audio permissions, opens a picker on grant, and onActivityResult keeps the
 * chosen path and shows a thumbnail. Publishing checks the fields, compresses the video on a
 * separate thread, uploads the result, then posts the form with the uploaded file's address and
 * closes the screen; each of these steps passes to the next through a message to the one Handler.
 */
package cn.org.dalsaren.app.activity.home.news;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.org.dalsaren.app.App;
import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.activity.BaseActivity;
import cn.org.dalsaren.app.constants.Constants;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.util.LocationUtil;
import cn.org.dalsaren.app.util.PhotoPickUtil;
import cn.org.dalsaren.app.util.StringUtils;
import cn.org.dalsaren.app.util.TextWatcherUtil;
import cn.org.dalsaren.app.util.httpUtil.BasePostUtil;
import cn.org.dalsaren.app.util.httpUtil.UploadFileUtil;
import cn.org.dalsaren.app.util.tipsUtil.DialogUtils;
import cn.org.dalsaren.app.util.tipsUtil.ProgressDialog;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.io.File;
import java.util.List;

import mabeijianxi.camera.LocalMediaCompress;
import mabeijianxi.camera.model.AutoVBRMode;
import mabeijianxi.camera.model.LocalMediaConfig;
import mabeijianxi.camera.model.OnlyCompressOverBean;

public class PostVideoNewsActivity extends BaseActivity {

    /**
     * Set to the activity in onCreate; the permission request, upload and post all use it.
     */
    private Context context;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edit_title)
    EditText editTitle;
    //简介
    @BindView(R.id.edit_summary)
    EditText editSummary;
    //详情
    @BindView(R.id.edit_detail)
    EditText editDetail;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    //地址
    @BindView(R.id.edit_address)
    EditText editAddress;
    //根布局
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Null until a video is picked; uplaodFile will not publish while it is empty.
     */
    private String videoPath;

    /**
     * Created with no looper argument, so it runs on the thread that created the activity;
     * messages from the compression thread are therefore handled there, where the upload and UI
     * calls are made.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Msg.MSG_GET_LOCATION:                      //定位完成
                    // The address is the city, district and street joined with no separator.
                    editAddress.setText(LocationUtil.getCity() + LocationUtil.getCityDestrict() + LocationUtil.getCityStreet());
                    break;
                case Msg.MSG_UPLOAD_FILE_SUCCESS:                      //文件发送成功返回地址接口
                    // msg.obj holds the uploaded file's address, which becomes the files parameter
                    // of the post.
                    postVideoNews((String) msg.obj);
                    break;
                case Msg.MSG_BASE_POST_SUCCESS:                      //发布成功
                    finish();
                    break;
                case Msg.MSG_COMPRESS_VIDEO:                      //视频压缩完成
                    // The compressed file's path from the worker thread is uploaded as type
                    // "video", with this handler passed along for the upload result.
                    UploadFileUtil.uploadFilePost(context, new File((String) msg.obj), "video", handler);
                    break;
            }

        }
    };

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_video_news);
        // Binding must happen before initView, which writes to tvTitle and tvRight.
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    private void initView() {
        tvTitle.setText("发布视频");
        tvRight.setText("发布");
        // The location result comes back later as MSG_GET_LOCATION on the handler.
        LocationUtil.getInstance(handler).startLocation();
    }

    /**
     * description:检查权限
     */
    private void checkPermissions() {
        // callback(context) lets the library find the two annotated methods below by matching
        // PERMISSON_REQUESTCODE.
        AndPermission.with(context).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .requestCode(Constants.PERMISSON_REQUESTCODE)
                .callback(context).start();
    }


    /**
     * Only on grant is the video support initialised and the picker opened; the picked item
     * arrives in onActivityResult.
     */
    @PermissionYes(Constants.PERMISSON_REQUESTCODE)
    private void getPermissionYes(List<String> grantedPermissions) {
        App.initSmallVideo(context);
        PhotoPickUtil.pickVideo(this, null);
    }

    /**
     * On denial no picker is opened, so videoPath keeps its previous value.
     */
    @PermissionNo(Constants.PERMISSON_REQUESTCODE)
    private void getPermissionNo(List<String> deniedPermissions) {
        ToastUtil.showToast(this, "未获得存储读写权限，请在设置中打开权限");
    }


    /**
     * description:发布新闻
     */
    private void postVideoNews(String videoPath) {
        //发送请求
        String title = StringUtils.getTextValue(editTitle);
        // The videoPath parameter shadows the field: it is the address returned by the upload, not
        // the local file.
        String summary = StringUtils.getTextValue(editSummary);
        String details = StringUtils.getTextValue(editDetail);
        String area = StringUtils.getTextValue(editAddress);

        // Each text field is passed through Uri.encode, so "a & b" becomes "a%20%26%20b" and
        // cannot break the query.
        String postText = "api/publicvideo/save?key=YOUR_API_KEY&title=" + Uri.encode(title) + "&summary=" + Uri.encode(summary)
                + "&details=" + Uri.encode(details) + "&area=" + Uri.encode(area) + "&files=" + videoPath;
        // A successful post comes back as MSG_BASE_POST_SUCCESS, which finishes the activity.
        BasePostUtil.basePost(context, postText, handler);
    }


    /**
     * Built once along with the activity and run by a new Thread on each publish, since a Thread
     * starts only once. It reads videoPath when it runs, so it compresses whatever was picked when
     * publishing starts. Compression blocks, hence the separate thread.
     */
    Thread thread = new Thread(new Runnable() {
        @Override
        public void run() {
            LocalMediaConfig config = new LocalMediaConfig.Buidler()
                    .setVideoPath(videoPath)
                    .captureThumbnailsTime(1)
                    .doH264Compress(new AutoVBRMode())
                    .setFramerate(15)
                    .setScale(1.0f)
                    .build();
            // startCompress blocks until compression is done; the returned object's path is the
            // compressed file, not the picked one.
            OnlyCompressOverBean onlyCompressOverBean = new LocalMediaCompress(config).startCompress();
            Message msg = handler.obtainMessage();
            msg.what = Msg.MSG_COMPRESS_VIDEO;
            msg.obj = onlyCompressOverBean.getVideoPath();
            // Handing the path to the handler moves the upload back onto the handler's thread.
            handler.sendMessage(msg);
        }
    });

    private void uplaodFile() {
        // All four text views must pass the text check and a video must have been picked.
        View[] checkViews = {editTitle, editDetail, editSummary, editAddress};
        if (TextWatcherUtil.checkText(checkViews) && !StringUtils.isEmpty(videoPath)) {
            // The progress dialog is shown before the worker starts; nothing in this class
            // dismisses it.
            ProgressDialog.showProgressBar(context, "视频压缩中...");
            new Thread(thread).start();
        } else {
            ToastUtil.showToast(context, "请输入完整信息");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick is ignored, leaving the earlier video and thumbnail in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 视频选择结果回调
                    List<LocalMedia> video = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used, even if the result holds several.
                    videoPath = video.get(0).getPath();
                    ivVideo.setImageBitmap(DialogUtils.getVideoBitmap(videoPath));
                    break;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the picker's cache files when the screen goes away.
        PictureFileUtils.deleteCacheDirFile(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.iv_video})
    public void onViewClicked(View view) {
        // The three ids here match the ones the binder wires to this method.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                //上传视频文件
                uplaodFile();
                break;
            case R.id.iv_video:
                checkPermissions();
                break;
        }
    }
}
