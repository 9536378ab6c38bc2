/*
 * Keeps a button enabled only while every input view has non-blank text and every check box is
 * ticked. Construct the watcher first, since the constructor sets the initial state. Then pass the
 * same views to setListener, so each text edit reruns the check in afterTextChanged.
 */
package cn.org.dalsaren.app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * 输入框都有内容（勾选框已勾选）时按钮才可点击
 */
public class TextWatcherUtil implements TextWatcher {

    private View[] views;
    private Button button;

    public TextWatcherUtil(View[] views, Button button) {
        this.views = views;
        this.button = button;
        button.setEnabled(checkText(views));
    }

    public static void setListener(View[] views, TextWatcherUtil watcher) {
        for (View view : views) {
            // Check boxes are TextViews too but get no listener, so ticking one changes the button
            // only when the constructor or a later text edit runs checkText.
            if (view instanceof TextView && !(view instanceof CompoundButton)) {
                ((TextView) view).addTextChangedListener(watcher);
            }
        }
    }

    public static boolean checkText(View[] views) {
        for (View view : views) {
            // CompoundButton is tested first because it is also a TextView; otherwise a check
            // box's label text would be checked instead of its state. Views of other types are
            // ignored, and an empty array gives true.
            if (view instanceof CompoundButton) {
                if (!((CompoundButton) view).isChecked()) {
                    return false;
                }
            } else if (view instanceof TextView && StringUtils.isEmpty(StringUtils.getTextValue((TextView) view))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        button.setEnabled(checkText(views));
    }
}
