package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector's picker screen (a library that no registry here serves at this
 * API), built in code: a list of the images (or videos) on the device, found through MediaStore,
 * newest first; one choice in SINGLE mode, up to the maximum in MULTIPLE mode, the items passed
 * in checked. "完成" returns RESULT_OK with the chosen items (PictureSelector.obtainMultipleResult
 * reads them); back returns RESULT_CANCELED.
 */
public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MIME_TYPE = "mime_type";
    static final String EXTRA_MODE = "selection_mode";
    static final String EXTRA_MAX = "max_select_num";
    static final String EXTRA_MIN = "min_select_num";
    static final String EXTRA_COMPRESS = "compress";
    static final String EXTRA_MAX_KB = "compress_max_kb";
    static final String EXTRA_SELECTED = "selected_paths";

    private final List<String> paths = new ArrayList<String>();
    private ListView listView;
    private int max;
    private int min;
    private boolean video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        video = in.getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.ofImage()) == PictureMimeType.ofVideo();
        boolean single = in.getIntExtra(EXTRA_MODE, PictureConfig.MULTIPLE) == PictureConfig.SINGLE;
        max = single ? 1 : Math.max(1, in.getIntExtra(EXTRA_MAX, 9));
        min = Math.max(1, in.getIntExtra(EXTRA_MIN, 1));

        loadMedia();
        List<String> names = new ArrayList<String>();
        for (String p : paths) {
            // Rows show only the file name, not a thumbnail as in the real picker's grid. Two
            // files with the same name in different folders look the same.
            names.add(new File(p).getName());
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(video ? "选择视频" : "选择图片");
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(0xFFFF7200);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        title.setPadding(0, 24, 0, 24);
        root.addView(title);

        listView = new ListView(this);
        listView.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<String>(this, single ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, names));
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        TextView empty = new TextView(this);
        empty.setText(video ? "没有找到视频" : "没有找到图片");
        empty.setGravity(Gravity.CENTER);
        root.addView(empty, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        listView.setEmptyView(empty);

        ArrayList<String> selected = in.getStringArrayListExtra(EXTRA_SELECTED);
        for (int i = 0; selected != null && i < paths.size(); i++) {
            if (selected.contains(paths.get(i)) && checkedCount() < max) {
                listView.setItemChecked(i, true);
            }
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (checkedCount() > max) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(PictureSelectorActivity.this, "最多选择" + max + "项", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Button ok = new Button(this);
        ok.setText("完成");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        root.addView(ok, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** The DATA paths MediaStore knows of this kind, newest first; none when it can't be read. */
    private void loadMedia() {
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor c = null;
        try {
            // by MIME type too: a media store may answer both kinds on either URI (Robolectric's does)
            c = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    MediaStore.MediaColumns.MIME_TYPE + " LIKE ?", new String[]{video ? "video/%" : "image/%"},
                    MediaStore.MediaColumns.DATE_ADDED + " DESC");
            while (c != null && c.moveToNext()) {
                String p = c.getString(0);
                if (p != null && p.length() > 0) {
                    paths.add(p);
                }
            }
        } catch (RuntimeException e) {
            // no permission or no media store: nothing to pick
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    private int checkedCount() {
        int n = 0;
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; checked != null && i < checked.size(); i++) {
            if (checked.valueAt(i)) {
                n++;
            }
        }
        return n;
    }

    private void finishWithResult() {
        if (checkedCount() < min) {
            Toast.makeText(this, "请至少选择" + min + "项", Toast.LENGTH_SHORT).show();
            return;
        }
        boolean compress = getIntent().getBooleanExtra(EXTRA_COMPRESS, false);
        ArrayList<LocalMedia> result = new ArrayList<LocalMedia>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < paths.size(); i++) {
            if (checked.get(i)) {
                result.add(new LocalMedia(paths.get(i), compress ? compressed(paths.get(i), i) : null));
            }
        }
        setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT, result));
        finish();
    }

    /**
     * A picture larger than compressMaxKB is written again as a JPEG in the cache folder, at the
     * highest quality that fits; videos, smaller pictures and unreadable files keep their path.
     */
    private String compressed(String path, int index) {
        long max = getIntent().getIntExtra(EXTRA_MAX_KB, 100) * 1024L;
        Bitmap bitmap = video || new File(path).length() <= max ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int quality = 90; quality == 90 || (out.size() > max && quality > 0); quality -= 10) {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File file = new File(getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            out.writeTo(fos);
            fos.close();
            return file.getPath();
        } catch (IOException e) {
            return path;
        }
    }
}
