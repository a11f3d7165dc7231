// Stand-in for the title bar widget library: the title bar view, with the members the app calls.
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wuhenzhizao.titlebar.R;
import com.wuhenzhizao.titlebar.utils.ScreenUtils;

/**
 * A title bar at least 48dp high: a centred white title ({@code app:centerText}), and, when the
 * layout gives their texts, a back view at the left ({@code app:leftText}, raises action 1) and a
 * button at the right ({@code app:rightText}, raises action 4).
 */
public class CommonTitleBar extends RelativeLayout {

    /** Receives taps: action 1 for the left view, 4 for the right view; extra is always null. */
    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    private OnTitleBarListener listener;
    private View centerView;
    private TextView centerText;
    private TextView leftView;
    private TextView rightView;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(ScreenUtils.dp2PxInt(context, 48));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        String center = a.getString(R.styleable.CommonTitleBar_centerText);
        String left = a.getString(R.styleable.CommonTitleBar_leftText);
        String right = a.getString(R.styleable.CommonTitleBar_rightText);
        a.recycle();

        centerText = newText(center, 18);
        centerText.setSingleLine();
        setCenterView(centerText);
        if (left != null) {
            leftView = newText(left, 16);
            addSide(leftView, ALIGN_PARENT_LEFT, 1);
        }
        if (right != null) {
            rightView = newText(right, 16);
            addSide(rightView, ALIGN_PARENT_RIGHT, 4);
        }
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    /** Replaces the centre content with the given view; a TextView becomes the centre text view. */
    public void setCenterView(View view) {
        if (centerView != null) {
            removeView(centerView);
        }
        centerView = view;
        if (view instanceof TextView) {
            centerText = (TextView) view;
        }
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(view, lp);
    }

    public TextView getCenterTextView() {
        return centerText;
    }

    public View getLeftView() {
        return leftView;
    }

    public View getRightView() {
        return rightView;
    }

    private TextView newText(String text, int sp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private void addSide(TextView view, int side, int action) {
        int pad = ScreenUtils.dp2PxInt(getContext(), 12);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClicked(v, action, null);
            }
        });
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(side);
        lp.addRule(CENTER_VERTICAL);
        addView(view, lp);
    }
}
