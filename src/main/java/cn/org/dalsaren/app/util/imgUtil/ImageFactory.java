/*
 * Shrinks an image file to a JPEG under a size limit in two stages. First it downsamples by powers
 * of two until the long side fits MAX_SIDE. Then it lowers the JPEG quality. The result is held in
 * memory and written to outPath only after compression ends.
 */
package cn.org.dalsaren.app.util.imgUtil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class ImageFactory {

    // 长边最大像素，超过时先按比例缩小
    private static final int MAX_SIDE = 1280;

    /**
     * 把inPath的图片压成不超过maxKB的JPEG写到outPath（目录不存在时创建）
     *
     * @param deleteSrc 成功后是否删除原图
     */
    public void compressAndGenImage(String inPath, String outPath, int maxKB, boolean deleteSrc) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(inPath, options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // Example: a long side of 4000 gives 4000 > 1280, then 2000 > 1280, then 1000, so
        // inSampleSize ends at 4. An unreadable file reports sizes of -1, skips the loop and then
        // fails the null check below.
        while (side / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(inPath, options);
        if (bitmap == null) {
            throw new IOException("不是图片: " + inPath);
        }
        // 质量从90开始逐步降低，直到小于maxKB
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        do {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > maxKB * 1024 && quality > 0);
        bitmap.recycle();

        File outFile = new File(outPath);
        if (outFile.getParentFile() != null) {
            outFile.getParentFile().mkdirs();
        }
        FileOutputStream fos = new FileOutputStream(outFile);
        try {
            out.writeTo(fos);
        } finally {
            fos.close();
        }
        if (deleteSrc) {
            new File(inPath).delete();
        }
    }
}
