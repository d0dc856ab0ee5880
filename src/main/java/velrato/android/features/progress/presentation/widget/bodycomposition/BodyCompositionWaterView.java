package velrato.android.features.progress.presentation.widget.bodycomposition;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import velrato.android.virtuagym.pro.gymnasium.R;
import velrato.virtuagym.client.android.databinding.WidgetBodyCompositionWaterBinding;

/**
 * The centre of the body composition ring: a circle filled with water up to the body's water
 * percentage (raised from empty as the fluid progress runs from 0 to 1), the percentage, a caption
 * and the weight below it.
 */
public class BodyCompositionWaterView extends FrameLayout {

    @NonNull
    public final WidgetBodyCompositionWaterBinding binding;

    private final Paint fluidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private boolean showFluid;
    private float fluidProgress;
    private int percentage;

    public BodyCompositionWaterView(@NonNull Context context) {
        this(context, null);
    }

    public BodyCompositionWaterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        binding = WidgetBodyCompositionWaterBinding.inflate(LayoutInflater.from(context), this, true);
        fluidPaint.setColor(ContextCompat.getColor(context, R.color.bodywater));
    }

    /** The weight line. */
    public void setText(String text) {
        binding.weight.setText(text);
    }

    public void setCaption(String caption) {
        binding.caption.setText(caption);
    }

    /** The water percentage, rounded; the fluid rises to it. */
    public void setPercentage(int percentage) {
        this.percentage = percentage;
        binding.bodyCompositionWaterPercentage.setText(percentage + " %");
        invalidate();
    }

    /** The same as {@link #setPercentage}, under the name the card uses. */
    public void setValue(int value) {
        setPercentage(value);
    }

    public boolean getShowFluid() {
        return showFluid;
    }

    public void setShowFluid(boolean showFluid) {
        this.showFluid = showFluid;
        invalidate();
    }

    /** How far the fluid has risen towards the percentage, from 0 to 1. */
    public void setFluidProgress(float fluidProgress) {
        this.fluidProgress = fluidProgress;
        invalidate();
    }

    public float getFluidProgress() {
        return fluidProgress;
    }

    public void setDiameter(int diameter) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(diameter, diameter);
        }
        params.width = diameter;
        params.height = diameter;
        setLayoutParams(params);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (!showFluid) {
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        float level = 2 * radius * percentage / 100f * fluidProgress;
        float bottom = getHeight() / 2f + radius;
        canvas.drawRect(0, bottom - level, getWidth(), bottom, fluidPaint);
        canvas.restore();
    }
}
