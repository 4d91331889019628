/*
 * Stacks a zoomable image view under a crop-border view, both filling the layout, and keeps their
 * padding and aspect ratio in step so the border marks the area the image view cuts out.
 * setImagePath decodes a downsampled, EXIF-rotated bitmap and hands it to the image view, and
 * getClippedBitmap returns that view's crop.
 */
package com.talletia.iptvclient.android.common.customview.photoalbum.clipphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import java.io.IOException;

public class ClipImageLayout extends RelativeLayout {
  private int borderSize = 1;
  private ClipZoomImageView zoomImageView;
  private ClipImageBorderView borderView;
  private Context context;
  /**
   * Evaluated during construction, before layout, when getHeight and getWidth are 0 and borderSize
   * is still 1, so it is (0 - (0 - 2)) / 2 = 1; the image view replaces its own vertical padding
   * on first layout.
   */
  private int verticalOffset = (getHeight() - (getWidth() - (borderSize * 2))) / 2;


  public ClipImageLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    zoomImageView = new ClipZoomImageView(context);
    borderView = new ClipImageBorderView(context);

    android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(
        android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
        android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);

    this.addView(zoomImageView, lp);
    // Added second so the border is drawn over the image.
    this.addView(borderView, lp);

    // Converts the 1 dp default into pixels, so both children get pixel padding.
    borderSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        borderSize, getResources().getDisplayMetrics());

    zoomImageView.setHorizontalPadding(borderSize);

    borderView.setHorizontalPadding(borderSize);

    zoomImageView.setVerticalPadding(verticalOffset);

    borderView.setVerticalPadding(verticalOffset);
  }

  public void setImagePath(String imagePath) {
    Bitmap b = decodeSampledBitmap(imagePath);

    zoomImageView.setImageBitmap(b);
  }

  public void setBorderSize(int borderSize) {
    this.borderSize = borderSize;
    // The field keeps the dp value while the children receive the pixel conversion.
    int mHorizontalPadding =

        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            borderSize, getResources().getDisplayMetrics());

    borderView.setHorizontalPadding(mHorizontalPadding);
    zoomImageView.setHorizontalPadding(mHorizontalPadding);
  }

  public void setAspectRatio(int ratioWidth, int ratioHeight) {

    borderView.setAspectRatio(ratioWidth, ratioHeight);
    zoomImageView.setRatio(ratioWidth, ratioHeight);
  }

  /**
   * 裁切图片
   */
  public Bitmap getClippedBitmap() {
    return zoomImageView.getClippedBitmap();
  }

  /**
   * Two passes: the first reads only the bounds to choose a sample size, the second decodes the
   * pixels; the result is null if decoding runs out of memory.
   */
  public Bitmap decodeSampledBitmap(String pathName) {
    BitmapFactory.Options op = new BitmapFactory.Options();
    Bitmap bmp = null;
    op.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(pathName, op);
    int rawWidth = op.outWidth;
    int rawHeight = op.outHeight;
    int outWidth = 480;
    int outHeight = 480;

    int widthRatio = rawWidth / outWidth;
    int heightRatio = rawHeight / outHeight;
    // Takes the smaller ratio so neither side drops far below 480, e.g. 1920x1080 gives 4 and 2,
    // so 2 and a 960x540 bitmap; images under 480 on a side give 0, which BitmapFactory treats as
    // 1.
    int inSampleSize = heightRatio <= widthRatio ? heightRatio : widthRatio;

    op.inSampleSize = inSampleSize;
    // RGB_565 stores 2 bytes per pixel with no alpha, half of ARGB_8888.
    op.inPreferredConfig = Bitmap.Config.RGB_565;
    op.inPurgeable = true;
    op.inInputShareable = true;
    op.inJustDecodeBounds = false;

    try {
      bmp = BitmapFactory.decodeFile(pathName, op);
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
      return null;
    }


    // If rotating runs out of memory, the unrotated bitmap is still returned.
    try {
      int rotationDegree = readRotationDegree(pathName);
      if (rotationDegree != 0 && (bmp != null)) {

        Bitmap newBitmap = rotateBitmap(rotationDegree, bmp);

        bmp = newBitmap;
      }
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
    }


    return bmp;

  }

  /**
   * Maps the EXIF orientation tag to the degrees rotateBitmap should apply; mirrored or unknown
   * orientations and unreadable files give 0.
   */
  public static int readRotationDegree(String pathName) {
    int degree = 0;
    try {
      ExifInterface exifInterface = new ExifInterface(pathName);
      int rawValue = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
      switch (rawValue) {
        case ExifInterface.ORIENTATION_NORMAL:
          degree = 0;
          break;
        case ExifInterface.ORIENTATION_ROTATE_90:
          degree = 90;
          break;
        case ExifInterface.ORIENTATION_ROTATE_180:
          degree = 180;
          break;
        case ExifInterface.ORIENTATION_ROTATE_270:
          degree = 270;
          break;
        default:
          degree = 0;
          break;
      }
    } catch (IOException ex) {
      ex.printStackTrace();
    }
    return degree;
  }

  public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
    Matrix matrix = new Matrix();
    matrix.postRotate(degree);

    // Returns a new filtered bitmap; the source bitmap is not recycled here.
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
  }

}
