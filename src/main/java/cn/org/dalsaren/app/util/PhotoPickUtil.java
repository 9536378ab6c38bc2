/*
 * Opens picker and recorder screens from media libraries with fixed limits. The two pickers return
 * through the activity's onActivityResult with PictureConfig.CHOOSE_REQUEST. The picList passed in
 * supplies the items already chosen, so they appear preselected.
 */
package cn.org.dalsaren.app.util;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import mabeijianxi.camera.MediaRecorderActivity;
import mabeijianxi.camera.model.AutoVBRMode;
import mabeijianxi.camera.model.MediaRecorderConfig;

public class PhotoPickUtil {

	/**
	 * 选择多张图片
	 */
	public static void pickManyPic(Activity activity,List<LocalMedia> picList) {
		// One to four images, with a camera button whose shots go to CacheUtils.tempPicPath,
		// compressed to at most 200 KB each.
		PictureSelector.create(activity)
				.openGallery(PictureMimeType.ofImage())
				.imageSpanCount(3)// 每行显示个数
				.selectionMode(PictureConfig.MULTIPLE)
				.isCamera(true)// 是否显示拍照按钮
				.setOutputCameraPath(CacheUtils.tempPicPath)
				.compress(true)// 是否压缩
				.maxSelectNum(4)
				.minSelectNum(1)
				.compressMaxKB(200)
				.previewImage(true)//是否可预览图片
				.selectionMedia(picList)
				.forResult(PictureConfig.CHOOSE_REQUEST);
	}

	/**
	 * 选择视频
	 */
	public static void pickVideo(Activity activity,List<LocalMedia> picList) {
		// A single video of at most 10 seconds, whether picked from the gallery or recorded.
		PictureSelector.create(activity)
				.openGallery(PictureMimeType.ofVideo())
				.imageSpanCount(3)// 每行显示个数
				.selectionMode(PictureConfig.SINGLE)
				.previewVideo(true)
				.setOutputCameraPath(CacheUtils.tempVideoPath)
				.selectionMedia(picList)
				.videoSecond(10)
				.recordVideoSecond(10)
				.forResult(PictureConfig.CHOOSE_REQUEST);
	}

	public static  void takeVideo (Activity activity,Class<?> mClass){
		// Records a 480×360 clip between 1.5 and 10 seconds long at up to 20 fps, with the
		// "ultrafast" preset for both compression settings.
		MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
				.doH264Compress(new AutoVBRMode()
						.setVelocity("ultrafast"))
				.setMediaBitrateConfig(new AutoVBRMode()
						.setVelocity("ultrafast"))
				.smallVideoWidth(480)
				.smallVideoHeight(360)
				.recordTimeMax(10*1000)
				.maxFrameRate(20)
				.captureThumbnailsTime(1)
				.recordTimeMin(1500)
				.build();
		// The class is handed to the recorder by its fully qualified name.
		MediaRecorderActivity.goSmallVideoRecorder(activity, mClass.getName(), config);
	}
}
