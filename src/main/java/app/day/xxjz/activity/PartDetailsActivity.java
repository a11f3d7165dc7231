/*
 * Its onCreate only calls the superclass, so the screen sets no layout and shows nothing of its
 * own.
 */
package app.day.xxjz.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 配件详情
 */
public class PartDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
