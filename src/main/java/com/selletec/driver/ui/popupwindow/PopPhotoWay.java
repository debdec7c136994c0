/*
 * Offers two ways to get a photo, picking from the device's images or taking one with the camera,
 * by starting the matching activity from the host Activity. The constructor inflates the
 * two-button layout and wires both buttons to onClick. show records the file name a camera shot
 * should use and shows or hides the window. Results come back to the host's onActivityResult,
 * where the request code tells them apart.
 */
package com.selletec.driver.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selletec.driver.R;
import com.selletec.driver.utils.SDCardUtil;

import java.io.File;

public class PopPhotoWay extends PopupWindow implements View.OnClickListener{
	private TextView albumButton;
	private TextView cameraButton;
	private View contentView;
	private Activity activity;
	private String photoName;
	
	public PopPhotoWay(Activity activity) {
		this.activity = activity;
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.popwindow_new__photo, null);
		setContentView(contentView);
		
        setWidth(LayoutParams.WRAP_CONTENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
		this.update();
		
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		initViews();
		bindListeners();
	}

	private void initViews(){
		albumButton = (TextView)contentView.findViewById(R.id.popwindow_photo_album);
		cameraButton = (TextView)contentView.findViewById(R.id.popwindow_photo_camera);
	}
	
	private void bindListeners(){
		albumButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
	}
	
	/**
	 * The name is stored even when this call dismisses the window, and it must be set before a
	 * button is tapped, because the camera branch builds its output file from it.
	 */
	public void show(View parent, String photoName){
		this.photoName = photoName;
		if(!this.isShowing()){
			this.showAtLocation(parent, Gravity.CENTER, 0, 0);
		}else{
			this.dismiss();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.popwindow_photo_album:
			Intent photoPickIntent = new Intent();
			photoPickIntent.setType("image/*");
			photoPickIntent.setAction(Intent.ACTION_GET_CONTENT);
			// Request code 2 marks an album pick, and the chosen image arrives as a content Uri in
			// the result Intent.
			activity.startActivityForResult(photoPickIntent, 2);
			break;
		case R.id.popwindow_photo_camera:
			// The folder is created first so the camera app has somewhere to write the file named
			// below.
			SDCardUtil.createDirectory(SDCardUtil.getSdCardPath() + "/zalvavik/picture/");
			Intent intentFromCapture = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera saves the full image to zalvavik/picture/photoName on the SD card instead
			// of returning a thumbnail, so the caller reads the file from there.
			intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(SDCardUtil.getSdCardPath()
							+ "/zalvavik/picture/", photoName)));
			activity.startActivityForResult(intentFromCapture,
					1);
			break;

		default:
			break;
		}
		
	}
	
}
