/*
 * Receives the avatar picker's result. On success it stores the returned file path in the
 * activity's nick field and shows the decoded image in head; on failure it shows a fixed toast.
 */
package com.mivirel.app.ui;

import android.graphics.BitmapFactory;

import com.mivirel.app.stock.ToastUtils;
import com.mivirel.app.utils.AvatarPicker;

class CropImageListener
  implements AvatarPicker.ResultCallback
{
  final RegistFinisiActivity activity;

  CropImageListener(RegistFinisiActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailure()
  {
    ToastUtils.showPlainToast(this.activity, "裁减或保存图片失败");
  }

  @Override
  public void onImageSelected(String path)
  {
    this.activity.nick = path;
    this.activity.head.setImageBitmap(BitmapFactory.decodeFile(path));
  }
}
