package app.day.xxjz.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a "get code" button: it can't be tapped until the time is up, then gets its text back.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView view;
    private final CharSequence text;

    public CountDownTimerUtils(TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        // The label is captured here, so onFinish restores the text the button had when the timer
        // was made.
        this.text = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setClickable(false);
        view.setEnabled(false);
        // Rounds up: 59001 ms gives (59001 + 999) / 1000 = 60, so the first tick shows 60, not 59.
        view.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        // Text and tap state come back together once the time is up.
        view.setText(text);
        view.setClickable(true);
        view.setEnabled(true);
    }
}
