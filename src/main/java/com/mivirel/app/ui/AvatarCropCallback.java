/*
 * Receives the avatar crop result for UserCenterActivity. On success it stores the cropped file
 * path in headPath and shows the decoded bitmap in headImage; on failure it shows a plain toast.
 */
package com.mivirel.app.ui;

import android.graphics.BitmapFactory;

import com.mivirel.app.stock.ToastUtils;
import com.mivirel.app.utils.AvatarPicker;

class AvatarCropCallback implements AvatarPicker.ResultCallback{
	final UserCenterActivity activity;
	
	AvatarCropCallback(UserCenterActivity activity){
		this.activity = activity;
	}

	@Override
	public void onImageSelected(String croppedFile) {
		activity.headPath = croppedFile;
		// BitmapFactory.decodeFile returns null when the file cannot be decoded, which leaves the
		// image view empty.
		activity.headImage.setImageBitmap(BitmapFactory.decodeFile(croppedFile));
	}

	@Override
	public void onFailure() {
		ToastUtils.showPlainToast(activity, "裁减或保存图片失败");
	}
}
