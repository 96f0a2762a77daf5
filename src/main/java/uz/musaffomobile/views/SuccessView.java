/*
 * Draws an animated success badge: a gradient-filled circle, an arc stroke traced around it, and
 * then a check-mark stroke. The constructor reads colors, sizes and durations from styled
 * attributes, and init builds the paints and starts the circle animator at once. When the circle
 * animator reaches 1, it starts the check-mark animator. onMeasure builds the shader and both
 * paths for the current size. onDraw uses each animator's latest fraction to copy a growing
 * segment into mDst through the shared PathMeasure.
 */
package uz.musaffomobile.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import uz.musaffomobile.R;

public class SuccessView extends View {

    public static final String TAG = SuccessView.class.getSimpleName();

    private Context mContext;
    private int     mStartColor;
    private int     mEndColor;
    private float   mOffset;
    private int     mMeasuredWidth;
    private int     mMeasuredHeight;
    private float   mStrokeWidth;
    private int     mDuration_circle;
    private int     mDuration_right;
    private Paint   mCirclePaint;
    private Paint   mStrokePaint;
    private Float   mCircleAnimValue;
    private int     mStrokeColor;
    /**
     * Never reset, so segments appended by getSegment build up: the finished arc stays drawn while
     * the check mark grows on top of it.
     */
    private Path    mDst;
    private float   mLength;
    private Path    mRight_path;
    private PathMeasure mPathMeasure;
    private ValueAnimator mRightAnim;
    private float         mRightAnimValue;

    public SuccessView(Context context) {
        this(context, null);
    }

    public SuccessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuccessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        // dp2px truncates: 4dp at density 2.625 gives 10.5, which becomes 10px.
        int offsetDefault = dp2px(mContext, 8);
        int strokeWidthDefault = dp2px(mContext, 4);

        int startColorDefault = Color.parseColor("#1E2531");
        int endColorDefault = Color.parseColor("#292F3B");
        int strokeColorDefault = Color.parseColor("#5BCFF2");


        // Attributes are read by their index in R.styleable.SuccessView
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SuccessView, defStyleAttr, 0);
        try {
            mStartColor = ta.getColor(R.styleable.SuccessView_sv_color_start, startColorDefault);
            mEndColor = ta.getColor(R.styleable.SuccessView_sv_color_end, endColorDefault);
            mOffset = ta.getDimension(R.styleable.SuccessView_sv_offset, offsetDefault);
            mStrokeWidth = ta.getDimension(R.styleable.SuccessView_sv_stroke_width, strokeWidthDefault);

            mDuration_circle = ta.getInt(R.styleable.SuccessView_sv_duration_circle, 1000);
            mDuration_right = ta.getInt(R.styleable.SuccessView_sv_duration_right, 500);

            mStrokeColor = ta.getColor(R.styleable.SuccessView_sv_color_stroke, strokeColorDefault);

        } catch (Exception ex) {
            // If a read throws, the fields set before it keep their values and the later ones stay
            // at 0.
            ex.printStackTrace();
        } finally {
            ta.recycle();
        }

        init();
    }

    private void init() {
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setStrokeCap(Paint.Cap.ROUND);

        mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStrokePaint.setColor(mStrokeColor);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(mStrokeWidth);
        mStrokePaint.setStrokeCap(Paint.Cap.ROUND);

        ValueAnimator circleAnim = ValueAnimator.ofFloat(0, 1);
        circleAnim.setDuration(mDuration_circle).setInterpolator(new LinearInterpolator());

        mRightAnim = ValueAnimator.ofFloat(0, 1);
        mRightAnim.setDuration(mDuration_right).setInterpolator(new LinearInterpolator());

        // The check mark animation starts once the circle is complete
        circleAnim.addUpdateListener(valueAnimator -> {
            mCircleAnimValue = (Float) valueAnimator.getAnimatedValue();

            // With a linear interpolator the last update carries exactly 1, so the check mark
            // starts once, after the circle finishes.
            if (mCircleAnimValue == 1f) {
                mRightAnim.start();
            }
            invalidate();
        });

        mRightAnim.addUpdateListener(valueAnimator -> {
            mRightAnimValue = (Float) valueAnimator.getAnimatedValue();
            invalidate();
        });

        // Started after its listener is added, so that the first value reaches it.
        circleAnim.start();

        mDst = new Path();
        mPathMeasure = new PathMeasure();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mMeasuredHeight = getMeasuredHeight();
        mMeasuredWidth = getMeasuredWidth();

        // mMeasuredHeight / 2 is integer division, so an odd height rounds down before becoming
        // the gradient's start y.
        Shader shader = new LinearGradient(mOffset, mMeasuredHeight / 2, mMeasuredWidth, mMeasuredHeight, new int[]{mStartColor, mEndColor}, null, Shader.TileMode.CLAMP);
        mCirclePaint.setShader(shader);

        Path circle_path = new Path();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Sweeps 300 degrees from -30, leaving a 60-degree gap. Below Lollipop the path stays
            // empty, mLength is 0, and onDraw goes straight to the check mark.
            circle_path.addArc(mStrokeWidth, mStrokeWidth, mMeasuredWidth - mOffset, mMeasuredHeight - mOffset, -30, 300);
        }

        mRight_path = new Path();
        // For a 200x200 view the check mark runs from (50,100) to (100,150) and then up to
        // (200,0).
        mRight_path.moveTo(mMeasuredWidth / 4, mMeasuredHeight / 2);
        mRight_path.lineTo(mMeasuredWidth / 2, mMeasuredHeight * 3 / 4);
        mRight_path.lineTo(mMeasuredWidth, 0);

        mPathMeasure.setPath(circle_path, false);

        mLength = mPathMeasure.getLength();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With width 100 and offset 8 the center is (54,54) and the radius 46, so the disc spans x
        // 8 to 100.
        canvas.drawCircle(mMeasuredWidth / 2 + mOffset / 2, mMeasuredHeight / 2 + mOffset / 2, (mMeasuredWidth - mOffset) / 2, mCirclePaint);

        // The circle fraction scales the arc length; when it reaches the full length, drawing
        // switches to the check-mark branch.
        float mStop = mLength * this.mCircleAnimValue;

        if (mStop < mLength) {
            mPathMeasure.getSegment(0, mStop, mDst, true);
        } else {
            // This replaces the arc in the shared measure on every frame from here on. mLength
            // keeps the arc's length, so the comparison above still uses it.
            mPathMeasure.setPath(mRight_path, false);
            // Guards against a zero-size view, whose check-mark path has no length.
            if (mPathMeasure.getLength() > 0) {
                float stop = mPathMeasure.getLength() * this.mRightAnimValue;
                mPathMeasure.getSegment(0, stop, mDst, true);
            }
        }

        canvas.drawPath(mDst, mStrokePaint);
    }

    public int dp2px(Context context, int dp) {
        // Scales dp by the display density, the same conversion the layout system uses.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }


}
