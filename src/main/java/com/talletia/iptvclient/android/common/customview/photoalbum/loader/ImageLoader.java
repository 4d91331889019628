/*
 * Contract for loading the image at uri into the given ImageView; each implementation decides how.
 */
package com.talletia.iptvclient.android.common.customview.photoalbum.loader;

import android.widget.ImageView;

public interface ImageLoader {
  void load(ImageView view, String uri);
}
