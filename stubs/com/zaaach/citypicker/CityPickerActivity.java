package com.zaaach.citypicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Stand-in for CityPicker's screen (a library that no registry here serves), built in code: a
 * list of a few cities; a tap returns RESULT_OK with the city in the String extra
 * "picked_city"; back returns RESULT_CANCELED.
 */
public class CityPickerActivity extends Activity {
    public static final String KEY_PICKED_CITY = "picked_city";
    /**
     * The list is fixed to these eight cities. The real picker lists cities from its bundled data,
     * with search and an index bar.
     */
    static final String[] CITIES = {"北京", "上海", "广州", "深圳", "贵阳", "成都", "杭州", "武汉"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("选择城市");
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(0xFFFF7200);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        title.setPadding(0, 24, 0, 24);
        root.addView(title);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, CITIES));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra(KEY_PICKED_CITY, CITIES[position]));
                finish();
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }
}
