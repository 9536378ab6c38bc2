/*
 * Draws 27 labels in equal-height rows and turns touch positions into a row index. current holds
 * the highlighted row, or -1 for none. onTouchEvent updates it and calls invalidate, so onDraw
 * repaints the highlight. The listener is optional; when set, it gets the letter under the finger.
 */
package cn.org.dalsaren.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 通讯录右侧的字母条 A–Z、#：按下、滑动、抬起时通过LetterSelectListener报告当前字母。
 */
public class SideBarView extends View {

    public interface LetterSelectListener {
        void onLetterSelected(String letter);

        void onLetterChanged(String letter);

        void onLetterReleased(String letter);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LetterSelectListener listener;
    private int current = -1;

    public SideBarView(Context context) {
        this(context, null);
    }

    public SideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetterSelectListener(LetterSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == current ? Color.parseColor("#FF7200") : Color.parseColor("#666666"));
            // Placing the baseline at the row top plus half of (row height + text size) roughly
            // centres each letter: with 30 px rows and 24 px text, row 0 is drawn at 27.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + (cell + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: a height of 810 and y of 405 give 405 / 810 * 27 = 13.5, cast to 13, which is
        // "N". The clamp maps touches above or below the view to "A" or "#".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                current = index;
                if (listener != null) listener.onLetterSelected(LETTERS[index]);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move is reported only when the finger enters a new row, so listeners get one
                // call per letter.
                if (index != current) {
                    current = index;
                    if (listener != null) listener.onLetterChanged(LETTERS[index]);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = -1;
                if (listener != null) listener.onLetterReleased(LETTERS[index]);
                break;
        }
        invalidate();
        // Returning true claims the gesture from ACTION_DOWN, which is required to receive the
        // move and up events that follow.
        return true;
    }
}
