/*
 * Screen for composing a safety-hazard report: title, summary, details, address, and either up to
 * four pictures or one video, sent to the server. Tapping an image slot requests storage, camera
 * and audio permission, then a dialog chooses pictures or video; onActivityResult stores the
 * selection and fills the preview slots. Publishing checks the text fields, then uploads each
 * picture, or compresses and uploads the video. Every result returns through handler, which posts
 * the report once all file addresses are back and closes the screen when the post succeeds. type,
 * picList, picListUpload and the video paths carry state between these steps, and type must be set
 * before the pick result arrives.
 */
package cn.org.dalsaren.app.activity.home.news;

import android.Manifest;
import android.app.Activity;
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
import cn.org.dalsaren.app.util.imgUtil.ImageViewUtils;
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
import java.util.ArrayList;
import java.util.List;

import mabeijianxi.camera.LocalMediaCompress;
import mabeijianxi.camera.model.AutoVBRMode;
import mabeijianxi.camera.model.LocalMediaConfig;
import mabeijianxi.camera.model.OnlyCompressOverBean;

/**
 * 发布安全隐患
 */
public class PostNewsActivity extends BaseActivity {
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.edit_summary)
    EditText editSummary;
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
    @BindView(R.id.edit_address)
    EditText editAddress;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * The activity itself, assigned in onCreate; dialogs, helpers and uploads all use it.
     */
    private Context context;

    //选中的图片或视频
    private List<LocalMedia> picList = new ArrayList<>();
    //上传到服务器的图片或视频地址
    private List<String> picListUpload = new ArrayList<>();
    /**
     * Local path of the chosen video, taken from the first selected entry; null until a video is
     * picked.
     */
    private String videoPath;
    /**
     * Server address returned by the video upload; reset to "" at the start of each publish.
     */
    private String videoPathUpload;

    //图片或视频类型 1图片 2视频
    private int type;
    //图片类型
    private static final int TYPE_SAFE_PIC = 1;
    //视频类型
    private static final int TYPE_SAFE_VIDEO = 2;

    /**
     * Created on the main thread during activity construction, so every case runs there. It is
     * handed to the location, upload and post helpers and to the compression thread, and each case
     * reacts to one of their results.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Msg.MSG_GET_LOCATION:
                    //定位成功
                    editAddress.setText(LocationUtil.getCity() + LocationUtil.getCityDestrict() + LocationUtil.getCityStreet());
                    break;
                case Msg.MSG_UPLOAD_FILE_SUCCESS:
                    //图片或视频上传成功
                    switch (type) {
                        case TYPE_SAFE_PIC:
                            // Each successful picture upload adds one address, and the report is
                            // posted only when the count equals the selection. For example, with
                            // three pictures the third reply posts it. Addresses keep arrival
                            // order, and if one upload never succeeds, nothing is posted.
                            picListUpload.add((String) msg.obj);
                            if (picListUpload.size() == picList.size())
                                postSafeNews();
                            break;
                        case TYPE_SAFE_VIDEO:
                            videoPathUpload = (String) msg.obj;
                            // The video is a single upload, so its reply posts the report at once.
                            postSafeNews();
                            break;
                    }
                    break;
                case Msg.MSG_COMPRESS_VIDEO:
                    //视频压缩成功，上传视频
                    UploadFileUtil.uploadFilePost(context, new File((String) msg.obj), "video", handler);
                    break;
                case Msg.MSG_BASE_POST_SUCCESS:
                    //安全隐患发布成功
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_news);
        // Binding must come before initView, which writes to tvTitle and tvRight.
        ButterKnife.bind(this);

        context = this;
        initView();
    }

    private void initView() {
        tvTitle.setText("发布安全隐患");
        tvRight.setText("发布");

        //获取GPS位置
        LocationUtil.getInstance(handler).startLocation();
    }

    /**
     * 检查权限
     */
    private void checkPermissions() {
        // All four permissions are requested together; callback(context) makes AndPermission call
        // the annotated yes or no method below that shares this request code.
        AndPermission.with(context)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .requestCode(Constants.PERMISSON_REQUESTCODE)
                .callback(context)
                .start();
    }

    /**
     * 获得权限了
     */
    @PermissionYes(Constants.PERMISSON_REQUESTCODE)
    private void getPermissionYes(List<String> grantedPermissions) {
        //初始化小视频录制功能
        App.initSmallVideo(context);
        //选择图片或视频
        showChoseVideoOrPicDialog();
    }

    /**
     * 未获得权限
     */
    @PermissionNo(Constants.PERMISSON_REQUESTCODE)
    private void getPermissionNo(List<String> deniedPermissions) {
        // Shown instead of the choice dialog when the request is refused.
        ToastUtil.showToast(this, "未获得存储读写权限，请在设置中打开权限");
    }

    /**
     * 选择图片和视频
     */
    private void showChoseVideoOrPicDialog() {
        // A full-width dialog offers pictures or video; each choice launches a picker, records the
        // mode and closes the dialog.
        final Dialog dialog = new Dialog(context, R.style.CommonDialogStyle);
        dialog.setContentView(R.layout.dialog_chose_video_or_pic);
        DialogUtils.setDialogFullWidth((Activity) context, dialog);
        DialogUtils.setDialogCancelListener(dialog.findViewById(R.id.tv_dialog_cancel), dialog);
        dialog.findViewById(R.id.tv_choose_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching from video to pictures empties picList, which held the video entry,
                // so a cancelled pick leaves no video to upload as a picture. type changes only
                // after the call, so this test sees the previous mode.
                if (type == TYPE_SAFE_VIDEO) {
                    picList = new ArrayList<>();
                    PhotoPickUtil.pickManyPic(PostNewsActivity.this, picList);
                } else
                    PhotoPickUtil.pickManyPic(PostNewsActivity.this, picList);
                // Set right after the picker launches but before its result returns, so
                // onActivityResult reads the new mode.
                type = TYPE_SAFE_PIC;
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_choose_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the picture branch: switching from pictures passes an empty list instead
                // of the picked images, and forgets an earlier video, so a cancelled pick sends
                // none.
                if (type == TYPE_SAFE_PIC) {
                    videoPath = null;
                    List<LocalMedia> list = new ArrayList<>();
                    PhotoPickUtil.pickVideo(PostNewsActivity.this, list);
                } else
                    PhotoPickUtil.pickVideo(PostNewsActivity.this, picList);
                // From here on, pick results are treated as video.
                type = TYPE_SAFE_VIDEO;
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reads the four text fields, builds the file list for the current mode and posts the report;
     * success comes back as MSG_BASE_POST_SUCCESS.
     */
    private void postSafeNews() {
        String title = StringUtils.getTextValue(editTitle);
        String summary = StringUtils.getTextValue(editSummary);
        String details = StringUtils.getTextValue(editDetail);
        String area = StringUtils.getTextValue(editAddress);
        String files = "";

        switch (type) {
            case TYPE_SAFE_PIC:
                // Joins addresses with commas: ["a", "b"] gives "a,b", and an empty list leaves
                // files as "".
                for (int i = 0; i < picListUpload.size(); i++) {
                    if (i == 0)
                        files = picListUpload.get(i);
                    else
                        files = files + "," + picListUpload.get(i);
                }
                break;
            case TYPE_SAFE_VIDEO:
                files = videoPathUpload;
                break;
        }

        // Text fields pass through Uri.encode; files, type and coordinates are appended as they
        // are.
        String postText = "api/hiddendanger/save?key=YOUR_API_KEY" +
                "&title=" + Uri.encode(title) +
                "&summary=" + Uri.encode(summary) +
                "&details=" + Uri.encode(details) +
                "&area=" + Uri.encode(area) +
                "&files=" + files +
                "&type=" + type +
                "&longitude=" + LocationUtil.getLongitude() +
                "&latitude=" + LocationUtil.getLatitude();
        BasePostUtil.basePost(context, postText, handler);
    }

    /**
     * 上传图片或视频到服务器
     */
    private void uplaodFile() {
        // Clears results from an earlier attempt so the handler's count restarts at zero.
        picListUpload.clear();
        videoPathUpload = "";
        // All four text fields must pass the check before any file is sent.
        View[] views = {editTitle, editDetail, editSummary, editAddress};
        if (type == TYPE_SAFE_VIDEO) {
            if (TextWatcherUtil.checkText(views) && videoPath != null) {

                //视频压缩
                ProgressDialog.showProgressBar(context, "视频压缩中...");
                // Compression runs off the main thread, on a new Thread each time since a Thread
                // starts only once. Its output path comes back as message 1011.
                new Thread(thread).start();

            } else {
                //提示
                ToastUtil.showToast(context, "请输入完整信息");
            }
        } else if (type == TYPE_SAFE_PIC) {
            // Each picture is uploaded separately from its compressed copy, so replies may arrive
            // in any order.
            if (TextWatcherUtil.checkText(views) && picList.size() != 0) {
                for (int i = 0; i < picList.size(); i++) {
                    //上传到服务器
                    UploadFileUtil.uploadFilePost(context, new File(picList.get(i).getCompressPath()), "image", handler);
                }
            } else {
                //提示
                ToastUtil.showToast(context, "请输入完整信息");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing, keeping the earlier selection and previews.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片或视频选择返回结果
                    picList = PictureSelector.obtainMultipleResult(data);
                    switch (type) {
                        case TYPE_SAFE_PIC:
                            // Slots 1..n show the pictures, the next slot shows the add icon and
                            // the rest are hidden. For example, with 2 pictures: img1 and img2
                            // show pictures, img3 shows the add icon, img4 is hidden. More than
                            // four pictures matches no branch.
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
                        case TYPE_SAFE_VIDEO:
                            // Only the first entry is used, by its original path, with a thumbnail
                            // built from that file.
                            videoPath = picList.get(0).getPath();
                            ivImg1.setImageBitmap(DialogUtils.getVideoBitmap(videoPath));
                            ivImg2.setVisibility(View.GONE);
                            ivImg3.setVisibility(View.GONE);
                            ivImg4.setVisibility(View.GONE);
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 清除压缩图片缓存
        PictureFileUtils.deleteCacheDirFile(this);
    }

    /**
     * Created once, together with the activity, and run by a new Thread on each publish. run()
     * reads videoPath when it starts, not when this object is built.
     */
    Thread thread = new Thread(new Runnable() {
        @Override
        public void run() {
            // Settings: H.264 with automatic variable bitrate, 15 frames per second, and scale
            // 1.0, which keeps the original size.
            final LocalMediaConfig config = new LocalMediaConfig.Buidler()
                    .setVideoPath(videoPath)
                    .captureThumbnailsTime(1)
                    .doH264Compress(new AutoVBRMode())
                    .setFramerate(15)
                    .setScale(1.0f)
                    .build();
            // Blocks this worker thread until compression finishes.
            OnlyCompressOverBean onlyCompressOverBean = new LocalMediaCompress(config).startCompress();
            Message message = handler.obtainMessage();
            message.what = Msg.MSG_COMPRESS_VIDEO;
            // The compressed file's path travels to the main thread, which starts the upload.
            message.obj = onlyCompressOverBean.getVideoPath();
            handler.sendMessage(message);
        }
    });

    @OnClick({R.id.iv_img1, R.id.iv_img2, R.id.iv_img3, R.id.iv_img4, R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        // Any of the four image slots starts the same permission and choice flow; which slot was
        // tapped makes no difference.
        switch (view.getId()) {
            case R.id.iv_img1:
                checkPermissions();
                break;
            case R.id.iv_img2:
                checkPermissions();
                break;
            case R.id.iv_img3:
                checkPermissions();
                break;
            case R.id.iv_img4:
                checkPermissions();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                //上传图片或视频
                uplaodFile();
                break;
        }
    }
}
