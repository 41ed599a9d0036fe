/*
 * Draws a monthly line chart of integer amounts: a left value axis with twelve scaled labels, a
 * bottom month axis with thirteen ticks and dashed guides, then the data polyline with dots and
 * amount labels. setList stores the values, finds their maximum and asks for a redraw. onDraw must
 * run DrawY before drawquxian, because DrawY derives the label step intx from max and drawquxian
 * scales every point by it.
 */
package com.jalsavan.jinxiangApp.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class MyLine extends View {
	private int sizeWidth;
	private int paddingLeft=80;
	private int paddingBottom=50;
	private int xLength=0;
	private int yLength=0;
	private int xdian=5;
	private int max=0;
	private int startX=0;
	private float startY=0;
	private int paddingTop=20;
	private Paint mpaint = new Paint();
	private Paint jinpaint;
	private Paint textPaint;
	private Paint yuanPaint;
	private ArrayList<Integer> list;
	float xs=0;
	float ys=0;
	/**
	 * Value step between y labels, written by DrawY on each draw when max is above zero. For
	 * example, max 37 gives 4, so the labels run 0, 4, ..., 44.
	 */
	int intx=0;
	/**
	 * Pixel positions of the plotted points, cleared and refilled on every drawquxian call; index
	 * i matches entry i of list, drawn in column i, above month label i+1.
	 */
	ArrayList<Integer> startXList=new ArrayList<Integer>();
	ArrayList<Float> startYList=new ArrayList<Float>();
	public ArrayList<Integer> getList() {
		return list;
	}

	/**
	 * Keeps the caller's list object, so later changes to it show on the next draw. An empty list
	 * leaves max 0, which makes DrawY fall back to fixed labels 0 to 110.
	 */
	public void setList(ArrayList<Integer> list) {
		this.list = list;
		this.max=0;
		for(int i=0;i<this.list.size();i++){
			if(this.max<this.list.get(i)){
				this.max=this.list.get(i);
			}
		}
		this.startYList.clear();
		this.startXList.clear();
		invalidate();
	}

	public MyLine(Context context) {
		this(context, null);
	}

	public MyLine(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public MyLine(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mpaint.setColor(Color.WHITE);
		mpaint.setAntiAlias(true);
		jinpaint=new Paint();
		jinpaint.setColor(Color.WHITE);
		jinpaint.setTextSize(14);
		textPaint=new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setAntiAlias(true);
		yuanPaint=new Paint();
		yuanPaint.setAntiAlias(true);
		yuanPaint.setColor(Color.RED);
		yuanPaint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
		yLength=sizeHeight-paddingBottom;
		xLength=sizeWidth-paddingLeft;
		// Integer division happens before the float assignment: a 600 px width gives xLength 520
		// and xs 40. The plot has thirteen columns and eleven rows.
		xs=xLength/13;
		ys=(yLength-paddingTop)/11;
		setMeasuredDimension(sizeWidth, sizeHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		DrawY(canvas);
		DrawX(canvas);
		drawquxian(canvas);
	}
	private void drawquxian(Canvas canvas) {
		if(list==null){
			return;
		}
		startXList.clear();
		startYList.clear();
		int temp;
		for(int i=0;i<list.size();i++){
			temp=list.get(i);
			if(temp==0){
				startX=(int) (paddingLeft+(xs*i));
				startY=yLength;
			}
			else{
				startX=(int) (paddingLeft+(xs*i));
				// This is integer division, so b is a whole percent of the top label, intx*10, that
				// DrawY set; for entries from 1 to max it lies between 1 and 100, e.g. 37 of 100
				// gives 37.0.
				double b=(temp*100)/(intx*10);
				// 由百分比的整数位和小数位拼出0~1之间的比例
				int dotIndex=String.valueOf(b).indexOf(".");
				String c=null;
				String d=null;
				String e=null;
				// With max 37 and intx 4: entry 37 gives b 92.0, so c+d+e is "0.920"; entry 5
				// gives 12.0 and "0.120"; entry 2 gives 5.0, dot at index 1, and "0.050". For
				// entries up to max, only b 100.0 reaches the dotIndex 3 branch.
				if(dotIndex==1){
					c="0.0";
					 d=String.valueOf(b).substring(0,dotIndex);
					 e=String.valueOf(b).substring(dotIndex+1,String.valueOf(b).length());
				}else if(dotIndex==2){
					c="0.";
					 d=String.valueOf(b).substring(0,dotIndex);
					 e=String.valueOf(b).substring(dotIndex+1,String.valueOf(b).length());
				}else if(dotIndex==3){
					c="1";
				}
				if(c!=null){
				if(d!=null&&e!=null){
					// A ratio of 0 lands on the x axis at yLength, and a ratio of 1 on the grid
					// line at paddingTop+ys.
					startY=(float) (yLength-((yLength-paddingTop-ys)*Double.valueOf(c+d+e)));
				}else{
					startY=paddingTop+ys;
				}
				}
			}
			startXList.add(startX);
			startYList.add(startY);
		}
		// Starting at 1 joins point i-1 to point i on each pass. A dot is drawn only at i, so the
		// first point gets none, and a list with fewer than two entries draws nothing.
		for (int i= 1;i<startYList.size();i++) {
			canvas.drawLine(startXList.get(i - 1), startYList.get(i-1),startXList.get(i),startYList.get(i), mpaint);//画线
			canvas.drawCircle(startXList.get(i),startYList.get(i),3, mpaint);//画点
			// Point i-1 is labelled for i up to 11 and the last point by the branch below, so with
			// twelve entries each non-zero amount gets one label.
			if(i<12){
				if(list.get(i-1)!=0){
					canvas.drawText(list.get(i-1)+"元\u052a", startXList.get(i-1), startYList.get(i-1)-5, jinpaint);//画金额
				}

			}

			if(i==startYList.size()-1){
				if(list.get(i)!=0){
					canvas.drawText(list.get(i)+"元", startXList.get(i), startYList.get(i)-5, jinpaint);//画金额
				}

			}

		}
	}
	/**
	 * Ticks sit on the thirteen column lines. Columns 1 to 11 also get dashed guides from the top
	 * edge down to the axis. Month numbers 1 to 12 go under ticks 0 to 11, and the unit caption
	 * goes under tick 12.
	 */
	private void DrawX(Canvas canvas) {
		canvas.drawLine(paddingLeft, yLength, sizeWidth, yLength, mpaint);
		for(int i=0;i<13;i++){
			canvas.drawLine(paddingLeft+xs*i, yLength, paddingLeft+xs*i, yLength-xdian, mpaint);
			if(i<12){
				if(i>0&&i<12){
					Paint paint = new Paint();
					paint.setStyle(Paint.Style.STROKE);
					paint.setColor(Color.DKGRAY);
					Path path = new Path();
					paint.setColor(Color.GRAY);//设置虚线的颜色
					path.moveTo(paddingLeft+xs*i, 0);//设置Path的起点  ,0是纵坐标
					path.lineTo(paddingLeft+xs*i, yLength); //画到的目的坐标
					PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);//实线与间隔长度交替，1为相位偏移
					paint.setPathEffect(effects);
					canvas.drawPath(path, paint);//绘制
				}
				canvas.drawText(""+(i+1), paddingLeft+xs*i, yLength+paddingBottom/2, textPaint);
			}else{
				canvas.drawText("(月份)", paddingLeft+xs*i-1+10, yLength+paddingBottom/2, textPaint);
			}

		}




	}

	/**
	 * Tick marks step down from paddingTop by ys, while label i sits at yLength-ys*i, about
	 * paddingTop+ys*(11-i), so label i lines up with tick 11-i.
	 */
	private void DrawY(Canvas canvas) {
		for(int i=0;i<12;i++){
			canvas.drawLine(paddingLeft, 0, paddingLeft, yLength, mpaint);
			canvas.drawLine(paddingLeft, paddingTop+ys*i, paddingLeft+xdian, paddingTop+ys*i, mpaint);
			if (max == 0) {
				canvas.drawText(i*10+"", paddingLeft/2, yLength-ys*i + paddingTop, textPaint);
			}else {
				// Rounds max/10 up: 37 gives 3 with remainder 7, so intx becomes 4, while 40 gives
				// exactly 4.
				intx=max/10;
				float yv=max%10;
				if(yv>0){
					intx+=1;
				}
				canvas.drawText(""+intx*i, 20, yLength-ys*i, textPaint);
			}
		}
		canvas.drawText("单位/元\u052a", 0, 10, textPaint);



	}

}
