/*
 * Shows the debug layout, which has a close button and three setting guide views. onClick finishes
 * the activity when the close button is tapped and ignores every other view. The b_2 calls are
 * paired with the onPause and onResume lifecycle callbacks.
 */
package zenlador.express.debug.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.b.a.b_2;

import zenlador.express.R;
import zenlador.express.common.ui.SettingClickGuideView;

public class DebugActivity extends Activity implements View.OnClickListener {
    private String                TAG = DebugActivity.class.getSimpleName();

    private RelativeLayout        closeButton;

    private SettingClickGuideView firstGuideView;
    private SettingClickGuideView secondGuideView;
    private SettingClickGuideView thirdGuideView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.debug);
        // Must run after setContentView, because findViewById returns null before the layout is
        // inflated.
        bindViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        b_2.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        b_2.b(this);
    }

    /**
     * Looks up the views by id and registers this activity as their click listener. The casts
     * assume the layout declares these ids with these view types; otherwise a ClassCastException
     * is thrown.
     */
    private void bindViews() {
        this.closeButton = ((RelativeLayout) findViewById(R.id.btn_close));

        this.firstGuideView = ((SettingClickGuideView) findViewById(R.id.first_guide_button));

        this.secondGuideView = ((SettingClickGuideView) findViewById(R.id.second_guide_button));

        this.thirdGuideView = ((SettingClickGuideView) findViewById(R.id.third_guide_button));

        this.closeButton.setOnClickListener(this);

        this.firstGuideView.setOnClickListener(this);

        this.secondGuideView.setOnClickListener(this);

        this.closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only btn_close has a branch here, so clicks that reach this listener from the guide
        // views fall to default and do nothing.
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
            default:
                break;
        }
    }
}
