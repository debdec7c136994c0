/*
 * Builds a screen from one shared layout that holds a title bar and an empty content container,
 * then inflates a subclass's own layout into that container. initView sets that layout and looks
 * up the title views, so addContentView must be called after it. If it is called earlier, the
 * container is still null and the inflated view is bound but never attached. As an HttpCallback,
 * the cancelled, error, finish and result callbacks all call hideLoading, while the begin and
 * progress callbacks do nothing. ButterKnife bindings made in addContentView are released in
 * onDestroy.
 */
package com.selletec.driver.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.ext.HttpCallback;
import com.selletec.driver.R;
import com.hy.matt.base.BaseActivity;

public class BaseTitleActivity extends BaseActivity implements HttpCallback {

    protected RelativeLayout titleLayout;
    protected ImageView leftImageView;
    protected TextView titleView;
    private RelativeLayout contentContainer;
    private View inflatedView;
    protected TextView rightTextView;

    private void findTitleViews() {

        contentContainer = (RelativeLayout) findViewById(R.id.base_container);
        titleLayout = (RelativeLayout) findViewById(R.id.layout_title);
        leftImageView = (ImageView) findViewById(R.id.ivLeft);
        titleView = (TextView) findViewById(R.id.text_title);
        rightTextView = (TextView) findViewById(R.id.txtRight);
    }


    // Inflates the given layout below the title bar and binds its views
    protected void addContentView(int resId) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent gives a view with no layout params, which is why
        // MATCH_PARENT params are set on it below.
        inflatedView = inflater.inflate(resId, null);
        // Binding happens before the container check, so the subclass's fields are bound even when
        // the view is never attached.
        ButterKnife.bind(this, inflatedView);
        ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        inflatedView.setLayoutParams(contentParams);
        // contentContainer stays null until initView has run; in that case the inflated view is
        // quietly left out of the screen.
        if (contentContainer == null) {
            return;
        }
        contentContainer.addView(inflatedView);
    }


    @Override
    protected void initView() {
        // Must come before findTitleViews, which looks up views inside this layout.
        setContentView(R.layout.activity_content);
        findTitleViews();
    }

    @Override
    protected void initData() {

    }

    public ImageView getLeftImageView() {
        return leftImageView;
    }


    @Override
    public void hideSoftInput() {
        // Closing the keyboard needs a window token from the focused view; with nothing focused,
        // this method does nothing.
        View v = this.getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

    }


    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onCancelled() {
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in addContentView once the activity itself is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onError(Exception ex) {
        hideLoading();
    }

    @Override
    public void onFinish() {
        hideLoading();
    }

    @Override
    public void onLoading(long total, long current) {

    }

    @Override
    public void onResult(String result, int code) {
        hideLoading();
    }

    /**
     * Empty by default; a subclass can override it to react to taps on the right-hand text.
     */
    public void onTextRightClick(View view) {

    }

    public void setTxtRight(String text) {
        // rightTextView is only assigned in initView, so calling this earlier throws a
        // NullPointerException.
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(text);
    }

}
