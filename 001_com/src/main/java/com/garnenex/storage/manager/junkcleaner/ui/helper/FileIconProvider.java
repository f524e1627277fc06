/*
 * Maps a file path to an icon drawable. The path is checked, handed to the FileClassifier to get a
 * FileType, and that type is switched onto a drawable resource id. ContextCompat then loads the
 * resource through the stored context.
 */
package com.garnenex.storage.manager.junkcleaner.ui.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

import com.garnenex.common.util.StringUtils;
import com.garnenex.storage.manager.junkcleaner.model.FileClassifier;
import com.garnenex.storage.manager.junkcleaner.filetype.FileType;
import com.garvimex.android.R;

public class FileIconProvider implements FileIconResolver {
  private Context context;
  private FileClassifier typeResolver;

  public FileIconProvider(Context context, FileClassifier typeResolver) {
    this.context = context;
    this.typeResolver = typeResolver;
  }

  /**
   * Rejects an empty path with IllegalArgumentException before classification runs, so the
   * classifier only ever receives a non-empty path.
   */
  @Override public Drawable getIcon(String path) {
    if (StringUtils.isEmpty(path)) {
      throw new IllegalArgumentException("Given file path must not be empty");
    }
    FileType type = typeResolver.classify(path);
    return ContextCompat.getDrawable(context, iconResId(type));
  }

  /**
   * The generic download icon is preset, so any FileType without a case in the switch falls
   * through to it; a new enum value gets that icon until a case is added.
   */
  @DrawableRes
  private int iconResId(FileType type) {
    //noinspection ResourceType
    int iconResId = R.drawable.ic_action_file_generic_download;
    switch (type) {
      case AUDIO:
        iconResId = R.drawable.ic_action_file_audio;
        break;
      case APK:
        iconResId = R.drawable.ic_action_file_apk;
        break;
      case DOC:
        iconResId = R.drawable.ic_action_file_doc;
        break;
      case PDF:
        iconResId = R.drawable.ic_action_file_pdf;
        break;
      case PHOTO:
        iconResId = R.drawable.ic_action_file_photo;
        break;
      case VIDEO:
        iconResId = R.drawable.ic_action_file_video;
        break;
    }
    return iconResId;
  }
}
