/*
 * Draws the connector glyph for one row of a stack list: a line through a ring for middle rows, a
 * colored cap above a ring for the first row, and a line ending in a filled dot for the last. The
 * shape is painted once into an off-screen bitmap and reused by later draws, and a size change or
 * setType discards it so the next onDraw rebuilds it.
 */
package com.github.moduth.blockcanary.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/** 堆栈左侧显示的点，即分割线部分 */
public final class DisplayLeakConnectorView extends View {

  /**
   * These paints are static and shared by every instance, and each rebuild in onDraw resets the
   * stroke width of two of them.
   */
  private static final Paint nodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private static final Paint startPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private static final Paint endPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private static final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  static {
    nodePaint.setColor(0xFFBABABA);
    startPaint.setColor(0xFF84A6C5);
    endPaint.setColor(0xFFB1554E);
    clearPaint.setColor(Color.TRANSPARENT);
    // CLEAR mode makes drawing with this paint punch transparent holes, which turns filled discs
    // into rings and rounds the start cap.
    clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
  }

  private Bitmap bitmap;
  private Type type = Type.NODE;

  public DisplayLeakConnectorView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    int w = getWidth();
    int h = getHeight();

    if (bitmap != null && (bitmap.getWidth() != w || bitmap.getHeight() != h)) {
      bitmap.recycle();
      bitmap = null;
    }
    if (bitmap == null) {
      bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      Canvas bitmapCanvas = new Canvas(bitmap);

      float centerX = w / 2f;
      float centerY = h / 2f;
      // With a width of 30 px, the outer disc has radius 15 and the hole has radius 10, leaving a
      // 5 px ring.
      float nodeRadius = w / 3f;
      float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
      nodePaint.setStrokeWidth(strokeWidth);
      startPaint.setStrokeWidth(strokeWidth);
      switch (type) {
        case START: {
          // At density 1 with w = 30, this is 15 - 2 = 13, so the bar spans y 0 to 13 and the two
          // radius-13 circles clear its corners.
          float barEndY = centerX - strokeWidth / 2f;
          bitmapCanvas.drawRect(0f, 0f, w, barEndY, startPaint);
          bitmapCanvas.drawCircle(0f, barEndY, barEndY, clearPaint);
          bitmapCanvas.drawCircle(w, barEndY, barEndY, clearPaint);
          bitmapCanvas.drawLine(centerX, 0f, centerX, centerY, startPaint);
          bitmapCanvas.drawLine(centerX, centerY, centerX, h, nodePaint);
          bitmapCanvas.drawCircle(centerX, centerY, centerX, nodePaint);
          bitmapCanvas.drawCircle(centerX, centerY, nodeRadius, clearPaint);
          break;
        }
        case NODE: {
          bitmapCanvas.drawLine(centerX, 0f, centerX, h, nodePaint);
          bitmapCanvas.drawCircle(centerX, centerY, centerX, nodePaint);
          bitmapCanvas.drawCircle(centerX, centerY, nodeRadius, clearPaint);
          break;
        }
        // This branch handles END.
        default: {
          bitmapCanvas.drawLine(centerX, 0f, centerX, centerY, nodePaint);
          bitmapCanvas.drawCircle(centerX, centerY, nodeRadius, endPaint);
        }
      }
    }
    canvas.drawBitmap(bitmap, 0, 0, null);
  }

  /**
   * Only a real change frees the bitmap and invalidates, so setting the same type again keeps the
   * cached drawing.
   */
  public void setType(Type type) {
    if (type != this.type) {
      this.type = type;
      if (bitmap != null) {
        bitmap.recycle();
        bitmap = null;
      }
      invalidate();
    }
  }

  public enum Type {
    START, NODE, END
  }
}
