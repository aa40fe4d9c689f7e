/*
 * Draws a six-sided radar chart in layers: three nested polygons filled with the background color
 * at falling alpha, spokes from the center to each vertex, fixed labels at the outer vertices, and
 * two data polygons. All geometry comes from centerX and centerY, which are set in onSizeChanged;
 * the outer radius is centerX minus radiusPadding. setBackground turns a ColorDrawable's color
 * into the grid color. setData replaces the built-in sample values and redraws the view.
 */
package com.bravinia.vsdj.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Arrays;
import java.util.List;

public class RadarView extends View {
    /**
     * 正多边形的数量，即支持绘制正n边形
     */
    private int sides = 6;

    /**
     * 画笔
     */
    private Paint paint;

    /**
     * 绘制路径
     */
    private Path path;

    /**
     * 调整开始绘制的角度
     */
    private int angleOffset = 55;

    /**
     * 每个角之间的角度
     */
    private float angleStep;

    /**
     * 雷达图中心点坐标
     */
    private int centerX, centerY;

    /**
     * 数据值列表
     */
    private List<List<Integer>> data;

    /**
     * 外圈正多边形与视图左右边缘之间的留白
     */
    private int radiusPadding;

    /**
     * 标签
     */
    private Paint labelPaint;

    /**
     * 背景色
     */
    private int backgroundColor;

    {
        // With sides = 6 the step is about 1.047 radians. sides is declared above this block, so
        // it already holds 6 when this runs.
        angleStep = (float) ((2 * Math.PI) / sides);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Instance initializers run after the View constructor, which can already have called
        // setBackground for an XML background, so this applies whatever color was captured then.
        paint.setColor(backgroundColor);
        paint.setStrokeWidth(1f);
        paint.setStyle(Paint.Style.STROKE);

        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.BLACK);
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));

        path = new Path();

        // The 28 dp margin converted to pixels, for example 56 px at density 2.
        radiusPadding = (int) (28 * getResources().getDisplayMetrics().density);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setBackground(Drawable background) {
        // Only a ColorDrawable has any effect; its color becomes the color of the grid, its
        // outline and the spokes.
        if (background instanceof ColorDrawable) {
            backgroundColor = ((ColorDrawable) background).getColor();
            // paint is still null when the View constructor calls this, because the initializer
            // block has not run yet.
            if (paint != null) {
                paint.setColor(backgroundColor);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: each later layer draws on top of the grid.
        drawGrid(canvas);
        drawSpokes(canvas);
        drawLabels(canvas);
        drawData(canvas);
    }

    /**
     * 绘制最底层的三个大小不同的正多边形，并填充颜色
     *
     * @param canvas 画布
     */
    private void drawGrid(Canvas canvas) {
        // The path is reset only once here, so each pass fills the accumulated path with every
        // smaller polygon still in it, layering alpha over the inner rings.
        path.reset();
        // 最里面，中间，最外面的三个多边形，相邻两层之间的半径间隔
        int gridRadius = (centerX - radiusPadding) / 3;
        for (int level = 0; level < 3; level++) {
            // level is raised to 1..3 to serve as the radius multiplier and lowered again below,
            // so the loop counter still runs 0..2; the radii come out as 48, 96 and 144.
            level++;
            path.moveTo(
                    (float) (centerX + (level * gridRadius) * Math.cos(0 * angleStep - angleOffset)), (float) (centerY + (level * gridRadius) * Math.sin(0 * angleStep - angleOffset)));
            for (int edge = 0; edge < sides; edge++) {
                path.lineTo((float) (centerX + (level * gridRadius) * Math.cos(edge * angleStep - angleOffset)),
                        (float) (centerY + (level * gridRadius) * Math.sin(edge * angleStep - angleOffset)));
            }
            level--;
            path.close();
            // 设置颜色的透明度,整个半透渐变的效果
            paint.setAlpha(255 - level * 125);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);

            // 描边
            paint.setColor(backgroundColor);
            paint.setStyle(Paint.Style.STROKE);

            canvas.drawPath(path, paint);
        }

        // 恢复颜色的透明度
        paint.setAlpha(255);
    }

    /**
     * 绘制多边形的中心点到各顶点的连线
     *
     * @param canvas
     */
    private void drawSpokes(Canvas canvas) {
        path.reset();
        for (int i = 0; i < sides; i++) {
            path.moveTo(centerX, centerY);
            path.lineTo((float) (centerX + (centerX - radiusPadding) * Math.cos(i * angleStep - angleOffset)),
                    (float) (centerY + (centerX - radiusPadding) * Math.sin(i * angleStep - angleOffset)));
        }
        paint.setColor(backgroundColor);
        // The paint is still in STROKE style from the end of drawGrid, so only lines are drawn.
        canvas.drawPath(path, paint);
    }

    /**
     * 绘制最外层正多边形六个顶点的文字标签
     *
     * @param canvas
     */
    private void drawLabels(Canvas canvas) {
        // get(node) needs one label per side, so sides must not exceed these six entries.
        List<String> labelList = Arrays.asList("经济", "击杀", "生存", "助攻", "补刀", "视野");
        // 字的高度的一半，用来使文字的中点和指定点对齐
        float halfWordHeight = labelPaint.getTextSize() / 2;
        for (int node = 0; node < sides; node++) {
            // 文字的定位点，相对顶点稍微向外偏移一点
            double x = centerX + (centerX - radiusPadding * 0.85) * Math.cos(node * angleStep - angleOffset);
            double y = centerY + (centerX - radiusPadding * 0.85) * Math.sin(node * angleStep - angleOffset);
            // 将Canvas当做一个二维坐标系（默认原点是左上角）来看，所以：
            // 画布中Y轴正向即向下方向
            // 画布中X轴正向即向右方向
            if (node * angleStep >= 0 && node * angleStep <= Math.PI / 2) {
                canvas.drawText(labelList.get(node), (int) x - labelPaint.measureText(labelList.get(node)), (int) y + halfWordHeight, labelPaint);
            } else if (node * angleStep > Math.PI / 2 && node * angleStep <= Math.PI) {
                canvas.drawText(labelList.get(node), (int) x - labelPaint.measureText(labelList.get(node)), (int) y, labelPaint);
            } else if (node * angleStep > Math.PI && node * angleStep <= Math.PI / 2 * 3) {
                canvas.drawText(labelList.get(node), (int) x, (int) y, labelPaint);
            } else {
                // PI/2*3 ~ 2*PI
                canvas.drawText(labelList.get(node), (int) x, (int) y + halfWordHeight, labelPaint);
            }
        }
    }

    /**
     * 绘制蓝红数据图形，并填充颜色
     *
     * @param canvas
     */
    private void drawData(Canvas canvas) {
        // 封装的蓝红方两组数据
        List<List<Integer>> dataList = Arrays.asList(
                Arrays.asList(40, 50, 29, 33, 7, 61),
                Arrays.asList(74, 22, 88, 70, 61, 70));
        // An empty or null list keeps the built-in samples.
        if (data != null && !data.isEmpty()) {
            dataList = data;
        }
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        int sideCount = sides;
        double relativeEdgeX, relativeEdgeY;
        // Exactly two groups are read, and each needs at least sides values, otherwise get throws.
        for (int group = 0; group < 2; group++) {
            for (int node = 0; node < sideCount; node++) {
                // 六边形六个顶点对应的属性值
                int value = dataList.get(group).get(node);
                // 相对中心点的坐标，数值按外圈半径的百分比换算
                relativeEdgeX = (centerX - radiusPadding) * Math.cos(node * angleStep - angleOffset) * value / 100;
                relativeEdgeY = (centerX - radiusPadding) * Math.sin(node * angleStep - angleOffset) * value / 100;

                if (node == 0) {
                    // This reset also discards the spoke lines left in the shared path.
                    path.reset();
                    path.moveTo((float) (centerX + relativeEdgeX), (float) (centerY + relativeEdgeY));
                } else {
                    path.lineTo((float) (centerX + relativeEdgeX), (float) (centerY + relativeEdgeY));
                }
            }
            path.close();
            p.setStyle(Paint.Style.STROKE);
            p.setColor(Color.parseColor(group == 0 ? "#E50303" : "#0072FF"));
            canvas.drawPath(path, p);

            // 设置透明度
            p.setStyle(Paint.Style.FILL);
            // The fill uses the same hue as the outline, with alpha 0x33, so the grid shows
            // through it.
            p.setColor(Color.parseColor(group == 0 ? "#33E50303" : "#330072FF"));
            canvas.drawPath(path, p);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The radius is derived from the width only; the height only places the center.
        centerX = w >> 1;
        centerY = h >> 1;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setData(List<List<Integer>> data) {
        // The list is kept by reference, and invalidate schedules an onDraw with it.
        this.data = data;
        invalidate();
    }
}
