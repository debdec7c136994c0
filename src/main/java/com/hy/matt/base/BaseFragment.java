/*
 * Base fragment for pages that also receive HTTP callbacks: the result, error, finish and cancel
 * callbacks each hide the loading dialog that showLoading may have opened. onCreateView inflates a
 * shared frame whose RelativeLayout container receives the page layout passed to setContentLayout.
 * Visibility changes from setUserVisibleHint go to onUserVisible and onUserInvisible, and becoming
 * visible calls the subclass's loadData. onDestroyView unbinds the ButterKnife views, and
 * onDestroy dismisses and drops the dialog.
 */
package com.hy.matt.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.android.volley.ext.HttpCallback;
import com.hy.matt.R;
import com.hy.matt.utils.ToastUtil;

public abstract class BaseFragment extends Fragment implements HttpCallback {
    private View rootView;
    private ProgressDialog progressDialog;
    private RelativeLayout container;
    protected boolean loaded = false;
    protected boolean userVisible;
    protected boolean viewReady;


    @Override
    public void onBegin() {
    }

    @Override
    public void onCancelled() {
        hideLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_base, null);
        // Kept so that setContentLayout can add the page layout here; it stays null until
        // onCreateView has run.
        this.container = (RelativeLayout) rootView.findViewById(R.id.id_fragment_container);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            // Dismissed before the reference is dropped so the dialog's window does not outlive
            // the fragment's activity.
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onError(Exception e) {
        hideLoading();
    }

    @Override
    public void onFinish() {
        hideLoading();
    }

    @Override
    public void onLoading(long count, long current) {

    }

    @Override
    public void onResult(String result, int requestCode) {
        hideLoading();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from the superclass rather than from the argument; after the super
        // call both hold the same value.
        if (getUserVisibleHint()) {
            userVisible = true;
            onUserVisible();
        } else {
            userVisible = false;
            onUserInvisible();
        }
    }

    protected void onUserInvisible() {
    }

    protected abstract void loadData();

    /**
     * Runs on every switch to visible, not only the first, so loadData is called again each time
     * the page is shown.
     */
    protected void onUserVisible() {
        loadData();
    }

    public void dialPhone(String phone) {
        try {
            Uri uri = Uri.parse("tel:" + phone);
            Intent it = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(it);
        } catch (Exception e) {
            // Shown when no app can handle the dial intent.
            ToastUtil.showToast(getString(R.string.open_dial_failure));
        }
    }


    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(true);
        }
        View view = View.inflate(getActivity(), R.layout.layout_loading_view, null);
        // Shown before setContentView, because the dialog sets up its own layout when it is first
        // shown.
        progressDialog.show();
        progressDialog.setContentView(view);
    }

    protected void setContentLayout(int resId) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View child = inflater.inflate(resId, null);
        // Match-parent params make the page fill the container; the null-parent inflate would not
        // supply them.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        child.setLayoutParams(params);
        rootView = child;
        if (container != null) {
            container.addView(child);
        }
    }

    protected void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
