// Small working replacement for MPAndroidChart 3's line chart (not served here): a View that draws
// its data sets as lines, filled where asked, within the axis ranges set, with grid lines, axis
// labels, limit lines, the description and the legend. It takes no touch gestures and does not
// animate.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;
import java.util.List;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private LineData data;
    private boolean drawGridBackground;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat labelFormat = new DecimalFormat("#.#");
    private final float dp;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
    }

    /** Animates both axes over the given milliseconds; this replacement shows the end at once. */
    public void animateXY(int durationX, int durationY) {
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    // Touch gestures are not taken: these settings have nothing to act on.
    public void setMaxHighlightDistance(float distance) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Takes in changed data. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Margins are fixed in dp, wider where the right axis or the legend shows; MPAndroidChart
        // measures them from the label and legend sizes.
        RectF area = new RectF(48 * dp, 16 * dp, getWidth() - (axisRight.enabled ? 40 : 12) * dp,
                getHeight() - (legend.enabled ? 48 : 28) * dp);
        if (area.width() <= 0 || area.height() <= 0) {
            return;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(area, paint);
        }
        if (data == null) {
            return;
        }
        float[] x = xAxis.range(data.xMin, data.xMax);
        float[] y = axisLeft.range(data.yMin, data.yMax);
        // The x axis is always labelled below the plot; MPAndroidChart's x axis sits at the top
        // unless it is moved.
        drawAxis(canvas, xAxis, area, x, area.bottom + 14 * dp);
        drawAxis(canvas, axisLeft, area, y, area.left - 4 * dp);
        drawAxis(canvas, axisRight, area, axisRight.range(data.yMin, data.yMax), area.right + 4 * dp);

        canvas.save();
        canvas.clipRect(area);
        // Every set is scaled to the left axis range y, whichever axis MPAndroidChart would tie it
        // to.
        for (ILineDataSet set : data.sets) {
            drawSet(canvas, set, area, x, y);
        }
        canvas.restore();

        // Only the left axis's limit lines are drawn, with the label at the top left;
        // MPAndroidChart also draws those of the x and right axes, and puts the label at the top
        // right by default.
        for (LimitLine limit : axisLeft.limitLines) {
            float py = toPixel(limit.limit, y, area.bottom, -area.height());
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(limit.lineColor);
            paint.setStrokeWidth(limit.lineWidth * dp);
            paint.setPathEffect(limit.dash);
            canvas.drawLine(area.left, py, area.right, py, paint);
            paint.setPathEffect(null);
            text(limit, Paint.Align.LEFT);
            canvas.drawText(limit.label, area.left + 4 * dp, py - 4 * dp, paint);
        }

        if (description.enabled) {
            text(description, Paint.Align.RIGHT);
            canvas.drawText(description.text, area.right, getHeight() - 4 * dp, paint);
        }
        if (legend.enabled) {
            drawLegend(canvas, area.bottom + 36 * dp);
        }
    }

    /** Maps a value of range to pixels: from start, over length for the whole range. */
    private static float toPixel(float value, float[] range, float start, float length) {
        return start + (value - range[0]) / (range[1] - range[0]) * length;
    }

    /** Sets the paint to write the component's text. */
    private void text(ComponentBase component, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(component.textColor);
        paint.setTextSize(component.textSize * dp);
        paint.setTypeface(component.typeface);
        paint.setTextAlign(align);
    }

    /** Draws the grid lines and labels of an axis; labelAt is their y for the x axis, else their x. */
    private void drawAxis(Canvas canvas, AxisBase axis, RectF area, float[] range, float labelAt) {
        if (!axis.enabled) {
            return;
        }
        boolean horizontal = axis == xAxis;
        int count = Math.max(axis.labelCount, 2);
        for (int n = 0; n < count; n++) {
            float value = range[0] + (range[1] - range[0]) * n / (count - 1);
            float p = horizontal ? toPixel(value, range, area.left, area.width())
                    : toPixel(value, range, area.bottom, -area.height());
            if (axis.drawGridLines) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.LTGRAY);
                paint.setStrokeWidth(dp);
                paint.setPathEffect(axis.gridDash);
                if (horizontal) {
                    canvas.drawLine(p, area.top, p, area.bottom, paint);
                } else {
                    canvas.drawLine(area.left, p, area.right, p, paint);
                }
                paint.setPathEffect(null);
            }
            if (axis.drawLabels) {
                text(axis, horizontal ? Paint.Align.CENTER : axis == axisLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
                String label = labelFormat.format(value);
                if (horizontal) {
                    canvas.drawText(label, p, labelAt, paint);
                } else {
                    canvas.drawText(label, labelAt, p + axis.textSize * dp / 3, paint);
                }
            }
        }
        if (axis.drawAxisLine) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(dp);
            if (horizontal) {
                canvas.drawLine(area.left, area.bottom, area.right, area.bottom, paint);
            } else {
                float px = axis == axisLeft ? area.left : area.right;
                canvas.drawLine(px, area.top, px, area.bottom, paint);
            }
        }
    }

    private void drawSet(Canvas canvas, ILineDataSet set, RectF area, float[] x, float[] y) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        Path line = new Path();
        for (int n = 0; n < entries.size(); n++) {
            float px = toPixel(entries.get(n).x, x, area.left, area.width());
            float py = toPixel(entries.get(n).y, y, area.bottom, -area.height());
            if (n == 0) {
                line.moveTo(px, py);
            } else {
                line.lineTo(px, py);
            }
        }
        if (set.isFilled()) {
            Path fill = new Path(line);
            fill.lineTo(toPixel(entries.get(entries.size() - 1).x, x, area.left, area.width()), area.bottom);
            fill.lineTo(toPixel(entries.get(0).x, x, area.left, area.width()), area.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) area.left, (int) area.top, (int) area.right, (int) area.bottom);
                drawable.draw(canvas);
                canvas.restore();
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                // Always 85, which is MPAndroidChart's default fill alpha; no other fill alpha is
                // ever read here.
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * dp);
        canvas.drawPath(line, paint);
    }

    /** Each data set's colour and label, side by side, centred at baseline. */
    private void drawLegend(Canvas canvas, float baseline) {
        text(legend, Paint.Align.LEFT);
        float box = legend.textSize * dp;
        float width = 0;
        for (ILineDataSet set : data.sets) {
            width += box * 2.5f + paint.measureText(set.getLabel());
        }
        float left = (getWidth() - width) / 2;
        for (ILineDataSet set : data.sets) {
            paint.setColor(set.getColor());
            canvas.drawRect(left, baseline - box, left + box, baseline, paint);
            paint.setColor(legend.textColor);
            canvas.drawText(set.getLabel(), left + box * 1.5f, baseline, paint);
            left += box * 2.5f + paint.measureText(set.getLabel());
        }
    }
}
