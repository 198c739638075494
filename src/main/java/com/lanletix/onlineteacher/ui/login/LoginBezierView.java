/*
 * Custom view that fills a grey band along the top, narrowing through two curves to a 130-pixel
 * bottom edge centered horizontally, with a radius-65 circle centered on that edge. onDraw
 * rebuilds the paint and path and rereads the width on every draw.
 */
package com.lanletix.onlineteacher.ui.login;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;

import com.lanletix.onlineteacher.R;

public class LoginBezierView extends View {

	Context context;
	private Paint paint;

	private Point statrPoint;
	private Point assistPoint;
	private Point endPoint;
	private Path mPath;

	int width;

	public LoginBezierView(Context context) {
		super(context);
		this.context = context;

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		this.canvas = canvas;
		init();
		paintView(canvas);
	}

	Canvas canvas;

	private void init() {

		paint = new Paint();

		mPath = new Path();
		mPath.setFillType(Path.FillType.EVEN_ODD);

		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setColor(getResources().getColor(R.color.colorBackgroundGary));
		paint.setStrokeWidth(10f);
		paint.setStyle(Paint.Style.FILL);

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Uses the display width rather than the view's own width.
		width = wm.getDefaultDisplay().getWidth();
	}


	/**
	 * For width 1080, the path runs from (80,0) to (1000,0), curves to (605,153), runs to
	 * (475,153) and curves back to (80,0); the circle centered at (540,153) with radius 65 spans x
	 * 475 to 605, meeting both ends of the bottom edge.
	 */
	private void paintView(Canvas canvas) {
		mPath.moveTo(80,0);
		mPath.lineTo(width-80, 0);
		Point assisPoint = new Point(width / 2 + 65, 0);
		Point endPoint = new Point(width / 2 + 65, 153);
		mPath.quadTo(assisPoint.x, assisPoint.y, endPoint.x, endPoint.y);
		mPath.lineTo(width/2-65, 153);
		mPath.quadTo(width / 2 - 65, 0, 80, 0);
		canvas.drawPath(mPath, paint);
		canvas.drawCircle(width/2,153,65,paint);

	}

}
