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
	private int padingleft=80;
	private int padingbottom=50;
	private int Xlengh=0;
	private int Ylengt=0;
	private int xdian=5;
	private int max=0;
	private int Stratx=0;
	private float Straty=0;
	private int padingtop=20;
	private Paint mpaint = new Paint();
	private Paint jinpaint;
	private Paint textPaint;
	private Paint yuanPaint;
	private ArrayList<Integer> list;
	float xs=0;
	float ys=0;
	int intx=0;
	ArrayList<Integer> stratxList=new ArrayList<Integer>();
	ArrayList<Float> stratYList=new ArrayList<Float>();
	public ArrayList<Integer> getList() {
		return list;
	}

	/**
	 * Recomputes max from the new list; with no positive entry it stays 0. Cached points are
	 * cleared and rebuilt on the next draw.
	 */
	public void setList(ArrayList<Integer> list) {
		this.list = list;
		this.max=0;
		for(int i=0;i<this.list.size();i++){
			if(this.max<this.list.get(i)){
				this.max=this.list.get(i);
			}
		}
		this.stratYList.clear();
		this.stratxList.clear();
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
		Ylengt=sizeHeight-padingbottom;
		Xlengh=sizeWidth-padingleft;
		// Integer division happens before the float assignment: a 600 px width gives Xlengh 520
		// and xs 40. The plot has thirteen columns and eleven rows.
		xs=Xlengh/13;
		ys=(Ylengt-padingtop)/11;
		setMeasuredDimension(sizeWidth, sizeHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// DrawY must run first because it sets intx, which drawquxian divides by for every
		// non-zero entry.
		DrawY(canvas);
		DrawX(canvas);
		drawquxian(canvas);
	}
	private void drawquxian(Canvas canvas) {
		if(list==null){
			return;
		}
		stratxList.clear();
		stratYList.clear();
		int temp;
		for(int i=0;i<list.size();i++){
			temp=list.get(i);
			if(temp==0){
				Stratx=(int) (padingleft+(xs*i));
				Straty=Ylengt;
			}
			else{
				Stratx=(int) (padingleft+(xs*i));
				// This is integer division, so b is a whole percent of the top label, intx*10, that
				// DrawY set; for entries from 1 to max it lies between 1 and 100, e.g. 37 of 100
				// gives 37.0.
				double b=(temp*100)/(intx*10);
				// 由百分比的整数位和小数位拼出0~1之间的比例
				int lenght=String.valueOf(b).indexOf(".");
				String c=null;
				String d=null;
				String e=null;
				// The percent string becomes a ratio: "37.0" has its dot at 2 and gives 0.370,
				// "5.0" has it at 1 and gives 0.050, and "100.0" has it at 3 and maps to the top
				// line.
				if(lenght==1){
					c="0.0";
					 d=String.valueOf(b).substring(0,lenght);
					 e=String.valueOf(b).substring(lenght+1,String.valueOf(b).length());
				}else if(lenght==2){
					c="0.";
					 d=String.valueOf(b).substring(0,lenght);
					 e=String.valueOf(b).substring(lenght+1,String.valueOf(b).length());
				}else if(lenght==3){
					c="1";
				}
				if(c!=null){
				if(d!=null&&e!=null){
					// A ratio of 0 lands on the x axis at Ylengt, and a ratio of 1 on the grid
					// line at padingtop+ys.
					Straty=(float) (Ylengt-((Ylengt-padingtop-ys)*Double.valueOf(c+d+e)));
				}else{
					Straty=padingtop+ys;
				}
				}
			}
			stratxList.add(Stratx);
			stratYList.add(Straty);
		}
		for (int i= 1;i<stratYList.size();i++) {
			canvas.drawLine(stratxList.get(i - 1), stratYList.get(i-1),stratxList.get(i),stratYList.get(i), mpaint);//画线
			canvas.drawCircle(stratxList.get(i),stratYList.get(i),3, mpaint);//画点
			// Each pass labels the start point of its segment, for the first eleven only; the last
			// point is labelled separately below. Zero entries get no label, and a list of one
			// point draws nothing.
			if(i<12){
				if(list.get(i-1)!=0){
					canvas.drawText(list.get(i-1)+"元\u052a", stratxList.get(i-1), stratYList.get(i-1)-5, jinpaint);//画金额
				}

			}

			if(i==stratYList.size()-1){
				if(list.get(i)!=0){
					canvas.drawText(list.get(i)+"元", stratxList.get(i), stratYList.get(i)-5, jinpaint);//画金额
				}

			}

		}
	}
	private void DrawX(Canvas canvas) {
		canvas.drawLine(padingleft, Ylengt, sizeWidth, Ylengt, mpaint);
		// There are thirteen ticks: i 0 to 11 carry month labels 1 to 12, and i 12 carries the
		// unit label. Dashed guides are drawn only for i 1 to 11.
		for(int i=0;i<13;i++){
			canvas.drawLine(padingleft+xs*i, Ylengt, padingleft+xs*i, Ylengt-xdian, mpaint);
			if(i<12){
				if(i>0&&i<12){
					Paint paint = new Paint();
					paint.setStyle(Paint.Style.STROKE);
					paint.setColor(Color.DKGRAY);
					Path path = new Path();
					paint.setColor(Color.GRAY);//设置虚线的颜色
					path.moveTo(padingleft+xs*i, 0);//设置Path的起点  ,0是纵坐标
					path.lineTo(padingleft+xs*i, Ylengt); //画到的目的坐标
					PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);//实线与间隔长度交替，1为相位偏移
					paint.setPathEffect(effects);
					canvas.drawPath(path, paint);//绘制
				}
				canvas.drawText(""+(i+1), padingleft+xs*i, Ylengt+padingbottom/2, textPaint);
			}else{
				canvas.drawText("(月份)", padingleft+xs*i-1+10, Ylengt+padingbottom/2, textPaint);
			}

		}




	}

	private void DrawY(Canvas canvas) {
		for(int i=0;i<12;i++){
			canvas.drawLine(padingleft, 0, padingleft, Ylengt, mpaint);
			canvas.drawLine(padingleft, padingtop+ys*i, padingleft+xdian, padingtop+ys*i, mpaint);
			// With max at 0, fixed labels 0, 10 to 110 are shown.
			if (max == 0) {
				canvas.drawText(i*10+"", padingleft/2, Ylengt-ys*i + padingtop, textPaint);
			}else {
				// The label step is max/10 rounded up: max 95 gives step 10 and labels 0 to 110.
				intx=max/10;
				float yv=max%10;
				if(yv>0){
					intx+=1;
				}
				canvas.drawText(""+intx*i, 20, Ylengt-ys*i, textPaint);
			}
		}
		canvas.drawText("单位/元\u052a", 0, 10, textPaint);



	}

}
