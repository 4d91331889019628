/*
 * ImageView drawn through its own Matrix that lets the user drag and pinch-zoom a picture behind a
 * fixed crop rectangle, then renders that rectangle into a new bitmap. On the first global layout
 * that has a drawable, onGlobalLayout derives the vertical padding from the aspect ratio, picks a
 * starting scale that makes the picture fill the crop area, and sets minScale, midScale and
 * maxScale from it. Touch events go to the gesture detector first, then the scale detector, then
 * the drag code. Each matrix change passes through checkBorderAndCenter before setImageMatrix, so
 * a large enough picture keeps its edges outside the crop rectangle.
 */
package com.talletia.iptvclient.android.common.customview.photoalbum.clipphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.video.androidsdk.log.LogEx;

public class ClipZoomImageView extends ImageView implements
        ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener,
        ViewTreeObserver.OnGlobalLayoutListener {
  private static final String TAG = ClipZoomImageView.class.getSimpleName();
  /**
   * maxScale and midScale are static, so every instance shares whatever the latest onGlobalLayout
   * wrote, while minScale is per instance.
   */
  public static float maxScale = 4.0f;
  static float midScale = 2.0f;
  float minScale = 1.0f;
  private boolean needInitLayout = true;
  boolean isAnimating;
  /**
   * Scratch array reused by getScale to avoid allocating on each touch.
   */
  private final float[] matrixValues = new float[9];
  private ScaleGestureDetector scaleDetector = null;
  private final Matrix matrix = new Matrix();
  private int ratioWidth = 10; // 宽高比
  private int ratioHeight = 7; // 宽高比

  public void setRatio(int ratioWidth, int ratioHeight) {
    this.ratioWidth = ratioWidth;
    this.ratioHeight = ratioHeight;
  }


  public ClipZoomImageView(Context context) {
    this(context, null);
  }

  public ClipZoomImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // MATRIX scale type is what lets setImageMatrix position the drawn image.
    setScaleType(ScaleType.MATRIX);

    gestureDetector = new GestureDetector(context, new ClipZoomGestureListener(this));
    scaleDetector = new ScaleGestureDetector(context, this);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    setOnTouchListener(this);
  }

  private GestureDetector gestureDetector;

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    // When the gesture detector handles an event, neither pinch-zoom nor dragging sees it.
    if (gestureDetector.onTouchEvent(motionEvent)) {
      return true;
    }
    scaleDetector.onTouchEvent(motionEvent);


    float x = 0, y = 0;
    // 拿到触摸点的个数
    final int pointerCount = motionEvent.getPointerCount();
    // 得到多个触摸点的x与y均值
    for (int i = 0; i < pointerCount; i++) {
      x += motionEvent.getX(i);
      y += motionEvent.getY(i);
    }
    x = x / pointerCount;
    y = y / pointerCount;

    /**
     * 每当触摸点发生变化时，重置lastX , lastY
     */
    if (pointerCount != lastPointerCount) {
      // Without this, adding or lifting a finger moves the averaged point and the picture would
      // jump.
      isDragging = false;
      lastX = x;
      lastY = y;
    }
    lastPointerCount = pointerCount;

    switch (motionEvent.getAction()) {
      case MotionEvent.ACTION_DOWN:
        break;
      case MotionEvent.ACTION_MOVE:
        float dx = x - lastX;
        float dy = y - lastY;

        if (!isDragging) {
          // Once movement passes the touch slop, dragging stays on until the pointer count
          // changes, so later small moves still pan.
          isDragging = isBeyondSlop(dx, dy);
        }

        if (isDragging) {
          if (getDrawable() != null) {

            RectF rectF = getMatrixRect();
            /**
             * 如果宽度小于控件宽度，不允许横向移动
             */
            if (rectF.width() <= getWidth() - horizontalPadding * 2) {
              dx = 0;
            }
            /**
             * 如果高度小雨控件高度，不允许纵向移动
             */
            if (rectF.height() <= getHeight() - verticalPadding * 2) {
              dy = 0;
            }
            matrix.postTranslate(dx, dy);
            checkBorderAndCenter();
            setImageMatrix(matrix);
          }
        }
        lastX = x;
        lastY = y;


        break;

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // Zeroing the count makes the next DOWN count as a change, resetting lastX and lastY.
        lastPointerCount = 0;
        break;
    }
    return true;
  }

  public boolean onScale(ScaleGestureDetector detector) {
    float scaleFactor = detector.getScaleFactor();
    float scale = getScale();
    if (getDrawable() == null) {
      return true;
    }

    // Zooms only while it can still move in the requested direction, then clamps; e.g. with
    // maxScale 4, scale 3.5 and factor 1.2 becomes factor 4/3.5 ≈ 1.14, landing exactly on 4.
    if ((scale < maxScale && scaleFactor > 1.0f)
            || (scale > minScale && scaleFactor < 1.0f)) {

      if (scaleFactor * scale < minScale) {
        scaleFactor = minScale / scale;
      }

      if (scaleFactor * scale > maxScale) {
        scaleFactor = maxScale / scale;
      }
      // 缩放
      matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(),
              detector.getFocusY());
      // 检查边界
      checkBorderAndCenter();
      setImageMatrix(matrix);
    }

    return true;
  }

  /**
   * 根据当前图片的Matrix获得图片的范围
   */
  private RectF getMatrixRect() {
    // Maps the drawable's intrinsic bounds through the current matrix; with no drawable the rect
    // stays empty.
    Matrix matrix = this.matrix;
    RectF rectF = new RectF();
    Drawable drawable = getDrawable();
    if (drawable != null) {
      rectF.set(0, 0, drawable.getIntrinsicWidth(),
              drawable.getIntrinsicHeight());
      matrix.mapRect(rectF);
    }
    return rectF;
  }

  public boolean onScaleBegin(ScaleGestureDetector detector) {
    return true;
  }

  public void onScaleEnd(ScaleGestureDetector detector) {
  }

  /**
   * Reading only the X scale is enough because every postScale here is uniform and this matrix is
   * never rotated.
   */
  public final float getScale() {
    matrix.getValues(matrixValues);
    return matrixValues[Matrix.MSCALE_X];
  }

  // Scales the image step by step towards the target scale around the focus point
  class ZoomAnimator implements Runnable {
    /**
     * 7% per frame; going from 1 to 2 takes 11 steps (1.07^10 ≈ 1.97, 1.07^11 ≈ 2.10), then a
     * fixScale of about 0.95 snaps it to 2.
     */
    static final float BIGGER = 1.07f;
    static final float SMALLER = 0.93f;
    private float targetScale;
    private float focusX;
    private float focusY;
    private float stepScale;

    public ZoomAnimator(float targetZoom, float focusX, float focusY) {
      this.targetScale = targetZoom;
      this.focusX = focusX;
      this.focusY = focusY;
      if (getScale() < this.targetScale) {
        this.stepScale = BIGGER;
      } else {
        this.stepScale = SMALLER;
      }
    }

    @Override
    public void run() {
      matrix.postScale(stepScale, stepScale, focusX, focusY);
      checkBorderAndCenter();
      setImageMatrix(matrix);
      final float currentScale = getScale();
      if ((stepScale > 1f && currentScale < targetScale) || (stepScale < 1f && targetScale < currentScale)) {
        // Re-posts itself about every 16 ms, roughly one frame at 60 Hz, until the target is
        // reached or passed.
        ClipZoomImageView.this.postDelayed(this, 16);
      } else {
        float fixScale = targetScale / currentScale;
        matrix.postScale(fixScale, fixScale, focusX, focusY);
        checkBorderAndCenter();
        setImageMatrix(matrix);
        isAnimating = false;
      }
    }

  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // This listener drives the one-time fit and is removed on detach.
    getViewTreeObserver().addOnGlobalLayoutListener(this);
  }

  @SuppressWarnings("deprecation")
  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }

  @Override
  public void onGlobalLayout() {
    // Keeps the fit from rerunning on later layouts, but stays true until a drawable exists.
    if (needInitLayout) {
      Drawable drawable = getDrawable();
      if (drawable != null) {
        // For example, a 1080x1920 view with 2 px side padding at 10:7 gives a crop height of
        // 107*7 = 749 and a padding of (1920-749)/2 = 585.
        verticalPadding = (getHeight() - calculateHeight(ratioWidth, ratioHeight, getWidth() - horizontalPadding * 2)) / 2;

        float scale;
        int width = getWidth();
        int height = getHeight();
        int intrinsicWidth = drawable.getIntrinsicWidth(); // 初始化图片的宽度值
        int intrinsicHeight = drawable.getIntrinsicHeight(); // 初始化图片的高度值

        // 图片较小时，先放大以填充区域(宽放大到和有效区域相同，或者高放大到和有效区域相同)
        if (intrinsicWidth < getWidth() - horizontalPadding * 2 && intrinsicHeight > getHeight() - verticalPadding * 2) {
          scale = (getWidth() * 1.0f - horizontalPadding * 2) / intrinsicWidth;
        } else {
          scale = 1.0f;
        }

        if (intrinsicHeight < getHeight() - verticalPadding * 2 && intrinsicWidth > getWidth() - horizontalPadding * 2) {
          scale = (getHeight() * 1.0f - verticalPadding * 2) / intrinsicHeight;
        }

        if (intrinsicWidth < getWidth() - horizontalPadding * 2 && intrinsicHeight < getHeight() - verticalPadding * 2) {
          scale = Math.max((getWidth() * 1.0f - horizontalPadding * 2) / intrinsicWidth, (getHeight() * 1.0f - verticalPadding * 2) / intrinsicHeight);
        }



        // The fitted scale becomes the floor so pinching in can't uncover the crop area, with mid
        // and max at 2x and 4x of it.
        minScale = scale;
        midScale = minScale * 2f;
        maxScale = minScale * 4f;
        // Centres the picture in the view, then scales about the view centre so it stays centred.
        matrix.postTranslate((width - intrinsicWidth) / 2, (height - intrinsicHeight) / 2);
        matrix.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
        setImageMatrix(matrix);

        needInitLayout = false;
      }
    }
  }


  private int horizontalPadding;
  private int verticalPadding;

  /**
   * 裁切图片
   */
  public Bitmap getClippedBitmap() {
    // Renders the whole view, picture included, into a full-size bitmap, then cuts out the crop
    // rectangle starting at the paddings.
    Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(bitmap);
    draw(canvas);
    Bitmap res = Bitmap.createBitmap(bitmap, horizontalPadding, verticalPadding, getWidth() - horizontalPadding * 2, calculateHeight(ratioWidth, ratioHeight, getWidth() - horizontalPadding * 2));
    if (!bitmap.isRecycled()) {
      bitmap.recycle();
    }
    return res;
  }

  /**
   * 检查及把图片限制的范围内
   */
  private void checkBorderAndCenter() {
    RectF rectF = getMatrixRect();
    float deltaX = 0f;
    float deltaY = 0f;


    int width = getWidth();
    int height = getHeight();

    LogEx.d("ZoomImageView", "rect.width() =  " + rectF.width() + " , width - 2 * mHorizontalPadding =" + (width - 2 * horizontalPadding));

    // Check horizontal bounds.
    if (rectF.width() + 0.01 >= width - 2 * horizontalPadding) {
      if (rectF.left > horizontalPadding) {
        deltaX = -rectF.left + horizontalPadding;
      }
      if (rectF.right < width - horizontalPadding) {
        deltaX = width - horizontalPadding - rectF.right;
      }
    }
    // Check vertical bounds.
    if (rectF.height() + 0.01 >= height - 2 * verticalPadding) {
      if (rectF.top > verticalPadding) {
        deltaY = -rectF.top + verticalPadding;
      }

      if (rectF.bottom < height - verticalPadding) {
        deltaY = height - verticalPadding - rectF.bottom;
      }
    }

    // Changes only the matrix; callers still call setImageMatrix to show the result.
    matrix.postTranslate(deltaX, deltaY);
  }
  // 最后一次一个触摸点的坐标
  private float lastX;
  private float lastY;
  private int lastPointerCount;
  private boolean isDragging;
  /**
   * Set from the system's scaled touch slop in the constructor.
   */
  private int touchSlop;

  /**
   * 是否移动 距离大于移动因子   则判定为移动
   */
  private boolean isBeyondSlop(float dx, float dy) {
    // Euclidean distance, e.g. dx 6 and dy 8 give 10, compared against the slop.
    return Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
  }

  public void setHorizontalPadding(int mHorizontalPadding) {
    this.horizontalPadding = mHorizontalPadding;
  }

  public void setVerticalPadding(int mVerticalPadding) {
    this.verticalPadding = mVerticalPadding;
  }

  public static int calculateHeight(int aspectRatioW, int aspectRatioH, int imageViewRealWidth) {
    // Integer division floors the width per ratio unit first, e.g. width 1000 at 16:9 gives 62*9 =
    // 558, not 562.
    return (imageViewRealWidth / aspectRatioW) * aspectRatioH;
  }
}
