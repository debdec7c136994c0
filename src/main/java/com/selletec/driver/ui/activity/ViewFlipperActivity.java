/*
 * Shows a swipeable three-page guide, then leaves for the main or login screen. Flings caught by
 * the gesture detector move the flipper one page at a time, with currentPage tracking the position
 * within 1 to 3, and the start button sends the user on. Opening the guide marks it as seen in
 * shared preferences, so the welcome screen skips it on later launches.
 */
package com.selletec.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.selletec.driver.R;
import com.selletec.driver.config.Global;
import com.selletec.driver.ui.activity.login.LoginActivty;

/**
 * 引导页
 */
public class ViewFlipperActivity extends AppCompatActivity implements
        GestureDetector.OnGestureListener {
    private ImageView startButton;
    private ViewFlipper viewFlipper;
    private GestureDetector gestureDetector;
    /**
     * 1-based index of the page shown; onFling keeps it between 1 and 3 and in step with the
     * flipper.
     */
    private int currentPage = 1;
    private Intent intent;

    private void initViews() {
        viewFlipper = (ViewFlipper) this.findViewById(R.id.viewFlipper);
        startButton = (ImageView) this.findViewById(R.id.Button_StartApp);
        gestureDetector = new GestureDetector(this);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterApp();
            }
        });

    }

    /**
     * 进入app主界面
     */
    final void enterApp() {
        // A user with non-empty stored mobile and password goes to the main screen, anyone else to
        // login; finish takes the guide off the back stack.
        if (!"".equals(Global.userEntity.getMobile()) && !"".equals(Global.userEntity.getPassword())) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, LoginActivty.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_align);
        initViews();
        // Stored as soon as the guide opens, before any page is swiped, so leaving early still
        // counts as seen.
        Global.getEditor().putBoolean("guide", true).commit();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A leftward fling (start x greater than end x) advances unless already on page 3, a
        // rightward one goes back unless on page 1; equal x or a blocked move returns false.
        if (e1.getX() > e2.getX()) { // 向左滑
            if (currentPage < 3) {
                viewFlipper.showNext();
                currentPage++;
                return true;
            }
        } else if (e1.getX() < e2.getX()) { // 向右滑
            if (currentPage > 1) {
                viewFlipper.showPrevious();
                currentPage--;
                return true;
            }
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touches on the activity go through the detector, which calls onFling above.
        return gestureDetector.onTouchEvent(event);
    }

}
