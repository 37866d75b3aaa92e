/*
 * Draws a circular score ring: one stroked arc shows the user's score, another shows a class
 * average, and a third fills the rest of the circle, all over a filled inner circle. Colors,
 * stroke widths, max, scores and starting angle come from styled XML attributes at construction
 * and can be changed later through setters. Each setter ends in invalidate, which this class
 * overrides to rebuild all four Paint objects, so a new color or width reaches the next onDraw.
 * Scores become sweep angles against max, and a Bundle carries part of the settings across
 * instance-state save and restore.
 */
package com.brasavia.presentation.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.brasavia.presentation.R;
import com.brasavia.presentation.common.utils.DisplayUtil;

public class ScoreProgress extends View {

	/**
	 * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; the parent view's own
	 * state is nested under INSTANCE_STATE.
	 */
	private static final String INSTANCE_STATE = "saved_instance";
	private static final String INSTANCE_MAX = "max";
	private static final String INSTANCE_PROGRESS = "myScore";
	private static final String INSTANCE_BACKGROUND_COLOR = "inner_background_color";
	private static final String INSTANCE_MYSCORE_STROKE_COLOR = "instance_myscore_stroke_color";
	private static final String INSTANCE_TOTAL_SCORE_STROKE_COLOR = "instance_total_score_stroke_color";
	private static final String INSTANCE_STARTING_DEGREE = "starting_degree";
	private static final String INSTANCE_MYSCORE_STROKE_WIDTH = "instance_myscore_stroke_width";
	private static final String INSTANCE_TOTAL_SCORE_STROKE_WIDTH = "instance_total_score_stroke_width";

	private static final int default_inner_background_color = Color.TRANSPARENT;
	private static final int default_max = 100;
	private static final int default_startingDegree = 0;

	/**
	 * Converted from dp per instance; measure falls back to min_size whenever the parent does not
	 * fix the size exactly.
	 */
	private final int min_size = (int) DisplayUtil.dp2px(
			getResources(), 100.0f);
	private final float default_stroke_width =  DisplayUtil
			.dp2px(getResources(), 10.0f);

	/**
	 * The three arc rectangles are reset to the same bounds on every onDraw, so all arcs share one
	 * circle and differ only in paint.
	 */
	private RectF myScoreOuterRect = new RectF();
	private int max;
	private int myScoreStrokeColor;
	private int classAverageStrokeColor;
	private int totalScoreStrokeColor;
	private int innerBackgroundColor;
	private int startingDegree;
	private float myScoreStrokeWidth;
	private float classAverageStrokeWidth;
	private float totalScoreStrokeWidth;
	private Paint totalScorePaint;
	private Paint myScorePaint;
	private Paint classAverageScorepaint;
	private Paint innerCirclePaint;
	private RectF totalScoreRect = new RectF();

	private RectF classAverageScoreRect = new RectF();
	private int myScore = 0;
	private int classAverageScore = 0;

	/**
	 * Resource-based defaults, used by initByAttributes when the matching layout attribute is
	 * absent.
	 */
	private final int default_myScore_color = getResources()
			.getColor(R.color.green);
	private final int default_classAverage_color = getResources().getColor(R.color.gray_login);
	private final int default_total_score_color = Color
			.rgb(204, 204, 204);

	public ScoreProgress(Context context) {
		this(context, null);
	}

	public ScoreProgress(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Attributes must be parsed before initPainters so the paints get the parsed colors and
	 * widths; the TypedArray is recycled right after reading, as the framework requires.
	 */
	public ScoreProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray attributes = context.getTheme().obtainStyledAttributes(
				attrs, R.styleable.ScoreProgress, defStyle, 0);
		initByAttributes(attributes);
		attributes.recycle();
		initPainters();
	}

	protected void initPainters() {
		myScorePaint = new Paint();
		myScorePaint.setColor(myScoreStrokeColor);
		myScorePaint.setStyle(Paint.Style.STROKE);
		myScorePaint.setAntiAlias(true);
		myScorePaint.setStrokeWidth(myScoreStrokeWidth);
		
		classAverageScorepaint= new Paint();
		classAverageScorepaint.setColor(classAverageStrokeColor);
		classAverageScorepaint.setStyle(Paint.Style.STROKE);
		classAverageScorepaint.setAntiAlias(true);
		classAverageScorepaint.setStrokeWidth(classAverageStrokeWidth);

		totalScorePaint = new Paint();
		totalScorePaint.setColor(totalScoreStrokeColor);
		totalScorePaint.setStyle(Paint.Style.STROKE);
		totalScorePaint.setAntiAlias(true);
		totalScorePaint.setStrokeWidth(totalScoreStrokeWidth);

		innerCirclePaint = new Paint();
		innerCirclePaint.setColor(innerBackgroundColor);
		innerCirclePaint.setAntiAlias(true);
	}


	/**
	 * setMax runs before the two score setters: they wrap any value above getMax() with a modulo,
	 * and with max still at its field default of 0 a positive score would divide by zero. With max
	 * 100, a score attribute of 130 becomes 30, while 100 stays 100.
	 */
	protected void initByAttributes(TypedArray attributes) {
		myScoreStrokeColor = attributes.getColor(R.styleable.ScoreProgress_myScore_stroke_color,
				default_myScore_color);
		classAverageStrokeColor = attributes.getColor(R.styleable.ScoreProgress_classAverage_stroke_color,
				default_classAverage_color);
		totalScoreStrokeColor = attributes.getColor(
				R.styleable.ScoreProgress_total_score_stroke_color,
				default_total_score_color);
		setMax(attributes.getInt(R.styleable.ScoreProgress_max, default_max));
		setMyScore(attributes.getInt(
				R.styleable.ScoreProgress_myScore,
				0));
		setClassAverageScore(attributes.getInt(
				R.styleable.ScoreProgress_classAverage,
				0));

		myScoreStrokeWidth=attributes.getDimension(R.styleable.ScoreProgress_myScore_stroke_width, default_stroke_width);
		classAverageStrokeWidth=attributes.getDimension(R.styleable.ScoreProgress_classAverage_stroke_width, default_stroke_width);
		totalScoreStrokeWidth = attributes.getDimension(
				R.styleable.ScoreProgress_total_score_stroke_width,
				default_stroke_width);
		innerBackgroundColor = attributes.getColor(
				R.styleable.ScoreProgress_inner_background_color,
				default_inner_background_color);
		startingDegree = attributes.getInt(
				R.styleable.ScoreProgress_starting_degree,
				default_startingDegree);
	}

	/**
	 * Rebuilding the paints here is what makes color and width setters visible; it also runs
	 * during construction, since setMax and the score setters call it before the constructor's own
	 * initPainters.
	 */
	@Override
	public void invalidate() {
		initPainters();
		super.invalidate();
	}
	public float getMyScoreStrokeWidth() {
		return myScoreStrokeWidth;
	}

	public void setMyScoreStrokeWidth(float myScoreStrokeWidth) {
		this.myScoreStrokeWidth = myScoreStrokeWidth;
		invalidate();
	}
	
	public float getTotalScoreStrokeWidth() {
		return totalScoreStrokeWidth;
	}
	public void setTotalScoreStrokeWidth(float totalScoreStrokeWidth) {
		this.totalScoreStrokeWidth = totalScoreStrokeWidth;
		invalidate();
	}

	/**
	 * Sweep angle is score / max * 360 in float arithmetic; max 80 and score 20 give 90 degrees.
	 */
	private float getProgressAngle() {
		return (float)getMyScore() / max * 360;
	}
	private float getClassAverageAngle() {
		return (float) getClassAverageScore() / max * 360;
	}
	public int getMyScore() {
		return myScore;
	}
	public int getClassAverageScore() {
		return classAverageScore;
	}

	/**
	 * Values above max wrap by modulo (max 100: 250 becomes 50); values at or below max, negatives
	 * included, are stored as given.
	 */
	public void setClassAverageScore(int classAverageScore) {
		this.classAverageScore = classAverageScore;
		if(this.classAverageScore>getMax()) this.classAverageScore %= getMax();
		invalidate();
	}
	
	public void setMyScore(int myScore) {
		this.myScore = myScore;
		if(this.myScore>getMax()) this.myScore %= getMax();
		invalidate();
	}

	public int getMax() {
		return max;
	}

	/**
	 * Zero or negative values are ignored, so the angle division and the score modulo never see a
	 * zero max.
	 */
	public void setMax(int max) {
		if(max>0) {
			this.max = max;
			invalidate();
		}
	}

	public int getMyScoreStrokeColor() {
		return myScoreStrokeColor;
	}

	public void setMyScoreStrokeColor(int myScoreStrokeColor) {
		this.myScoreStrokeColor = myScoreStrokeColor;
		invalidate();
	}

	public int getTotalScoreStrokeColor() {
		return totalScoreStrokeColor;
	}

	public void setTotalScoreStrokeColor(int totalScoreStrokeColor) {
		this.totalScoreStrokeColor = totalScoreStrokeColor;
		invalidate();
	}

	public int getInnerBackgroundColor() {
		return innerBackgroundColor;
	}

	public void setInnerBackgroundColor(int innerBackgroundColor) {
		this.innerBackgroundColor = innerBackgroundColor;
		invalidate();
	}

	public int getStartingDegree() {
		return startingDegree;
	}

	public void setStartingDegree(int startingDegree) {
		this.startingDegree = startingDegree;
		invalidate();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int measuredWidth = measure(widthMeasureSpec);
		final int measuredHeight = measure(heightMeasureSpec);
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	/**
	 * EXACTLY takes the parent's size, UNSPECIFIED takes min_size, and AT_MOST takes the smaller
	 * of the two, so a 60 px limit against a 100 dp minimum yields 60 px.
	 */
	private int measure(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			result = min_size;
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Insetting by half the wider of the my-score and total strokes keeps those strokes inside
		// the view bounds; the class-average width does not enter the inset.
		float offset = Math.max(myScoreStrokeWidth, totalScoreStrokeWidth) / 2;
		myScoreOuterRect.set(offset, offset, getWidth() - offset, getHeight()
				- offset);
		
		classAverageScoreRect.set(offset, offset, getWidth()- offset, getHeight()
				 - offset);
		totalScoreRect.set(offset, offset, getWidth() - offset, getHeight()
				- offset);
		// Inner radius is (width/2 - smaller stroke + stroke difference) / 2; width 200 with both
		// strokes 10 gives (100 - 10 + 0) / 2 = 45. getWidth() / 2 is integer division, so an odd
		// width rounds down first.
		float inCircleWidth = getWidth() / 2
				- Math.min(myScoreStrokeWidth, totalScoreStrokeWidth);
		inCircleWidth = inCircleWidth
				+ Math.abs(myScoreStrokeWidth - totalScoreStrokeWidth);
		inCircleWidth = inCircleWidth / 2;
		canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, inCircleWidth,
				innerCirclePaint);

		// Arcs run end to end from the starting degree: the lower score first, then the span up to
		// the higher score, then the rest of the circle in the total color. With max 100, start 0,
		// my score 75 and average 50: average color 0 to 180, my-score color 180 to 270, total
		// color 270 to 360.
		if(myScore>classAverageScore){
			canvas.drawArc(classAverageScoreRect, getStartingDegree(),getClassAverageAngle(), false, classAverageScorepaint);
			canvas.drawArc(myScoreOuterRect, getStartingDegree()+getClassAverageAngle(),getProgressAngle()-getClassAverageAngle(), false, myScorePaint);
			canvas.drawArc(totalScoreRect, getStartingDegree()+getProgressAngle(),360-getProgressAngle(), false, totalScorePaint);
		}
		else if(myScore<classAverageScore){
			canvas.drawArc(myScoreOuterRect, getStartingDegree(),getProgressAngle(), false, myScorePaint);
			canvas.drawArc(classAverageScoreRect, getStartingDegree()+getProgressAngle(),getClassAverageAngle()-getProgressAngle(), false, classAverageScorepaint);
			canvas.drawArc(totalScoreRect, getStartingDegree()+getClassAverageAngle(),360-getClassAverageAngle(), false, totalScorePaint);
		}
		else{
			// Equal scores draw a single arc in the my-score paint up to the shared angle, then
			// the remainder in the total color.
			canvas.drawArc(classAverageScoreRect, getStartingDegree(),getClassAverageAngle(), false, myScorePaint);
			canvas.drawArc(totalScoreRect, getStartingDegree()+getClassAverageAngle(),360-getClassAverageAngle(), false, totalScorePaint);
		}
		 
	}

	@Override
	protected Parcelable onSaveInstanceState() {

		final Bundle bundle = new Bundle();
		// The parent's state is nested so onRestoreInstanceState can hand it back to the parent
		// unchanged.
		bundle.putParcelable(INSTANCE_STATE, super.onSaveInstanceState());
		bundle.putInt(INSTANCE_MYSCORE_STROKE_COLOR, getMyScoreStrokeColor());
		bundle.putInt(INSTANCE_TOTAL_SCORE_STROKE_COLOR, getTotalScoreStrokeColor());
		bundle.putInt(INSTANCE_MAX, getMax());
		bundle.putInt(INSTANCE_STARTING_DEGREE, getStartingDegree());
		bundle.putInt(INSTANCE_PROGRESS, getMyScore());
		bundle.putFloat(INSTANCE_MYSCORE_STROKE_WIDTH, getMyScoreStrokeWidth());
		bundle.putFloat(INSTANCE_TOTAL_SCORE_STROKE_WIDTH,
				getTotalScoreStrokeWidth());
		bundle.putInt(INSTANCE_BACKGROUND_COLOR, getInnerBackgroundColor());
		return bundle;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {


		// Colors and widths are assigned directly and followed by one initPainters; max is
		// restored through setMax before setMyScore, so the restored score is wrapped against the
		// restored max.
		if (state instanceof Bundle) {
			final Bundle bundle = (Bundle) state;
			myScoreStrokeColor = bundle.getInt(INSTANCE_MYSCORE_STROKE_COLOR);
			totalScoreStrokeColor = bundle
					.getInt(INSTANCE_TOTAL_SCORE_STROKE_COLOR);
			myScoreStrokeWidth = bundle.getFloat(INSTANCE_MYSCORE_STROKE_WIDTH);
			totalScoreStrokeWidth = bundle
					.getFloat(INSTANCE_TOTAL_SCORE_STROKE_WIDTH);
			innerBackgroundColor = bundle.getInt(INSTANCE_BACKGROUND_COLOR);
			initPainters();
			setMax(bundle.getInt(INSTANCE_MAX));
			setStartingDegree(bundle.getInt(INSTANCE_STARTING_DEGREE));
			setMyScore(bundle.getInt(INSTANCE_PROGRESS));
			super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE));
			return;
		}
		// Any Parcelable that is not a Bundle goes straight to the parent.
		super.onRestoreInstanceState(state);
	}
	
	/**
	 * Delegates to setClassAverageScore, so the same modulo wrapping applies.
	 */
	public void setAverage_progress(int avg){
		this.setClassAverageScore(avg);
		invalidate();
	}
	
	public void setScore_progress(int score){
		this.setMyScore(score);
		invalidate();
	}
	
	public void setMax_progress(int Max_progress){
		this.setMax(Max_progress);
		invalidate();
	}

}
