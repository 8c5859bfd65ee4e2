/*
 * Draws a line chart on a SurfaceView. Each value becomes a dot whose height is its share of
 * maxValue; the dots are joined by a polyline over horizontal grid lines, and one selected dot
 * carries its value divided by ten. setData stores the series and redraws. A horizontal drag pages
 * the visible window by moving entries between the visible lists and the hidden left and right
 * lists, and lifting the finger selects the nearest dot. Sizes are taken once, from the first
 * layout, and a run loop can redraw every 100 ms while the surface callbacks keep running set.
 */
package com.velmevex.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.velmevex.nissancar.R;
import com.velmevex.utility.GraphicsUtils;
import com.velmevex.utility.UiHelper;

import java.util.LinkedList;

public class ChartView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    private SurfaceHolder holder;
    private Resources resources;
    private Paint paint;
    private DisplayMetrics metrics;
    private int viewHeight, viewWidth, step, maxValue, chartHeight=0, startX, gridLines, columnWidth;
    private boolean firstLayout=true, leftEnabled=true, rightEnabled = true, running=true;
    private LinkedList values, labels;
    private Point[] points;
    private Context context;
    private Rect clipRect;
    private int topOffset = 0;
    /**
     * Measured in raw pixels: the plot band is the view height less this, and the clip reaches
     * this far below the baseline.
     */
    private int bottomMargin = 5;
    private LinkedList xPositions = new LinkedList();
    /**
     * Entries scrolled out of view; labels and values always move in pairs, so each pair of lists
     * stays index-aligned.
     */
    private LinkedList hiddenLeftLabels = new LinkedList();
    private LinkedList hiddenLeftValues = new LinkedList();
    private LinkedList hiddenRightLabels = new LinkedList();
    private LinkedList hiddenRightValues = new LinkedList();
    /**
     * selectedIndex -1 means no value label is drawn; scrollOffset holds the drag distance not yet
     * turned into a column shift.
     */
    private int selectedIndex=-1, scrollOffset, lastTouchX;
    private boolean needsSelection=true;

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initChart();
    }

    private void drawGrid(Canvas canvas) {
        if (gridLines == 0) {
            return;
        }
        // Draws gridLines + 1 lines from the baseline up, spaced chartHeight / gridLines with
        // integer division. For example, chartHeight 200 with 4 grid lines gives y = 200, 150,
        // 100, 50 and 0 (plus topOffset), each running from 20 dp to the right edge.
        for (int i = 0; i < gridLines + 1; i++) {
            canvas.drawLine(UiHelper.dpToPx(context,20), chartHeight - (chartHeight/gridLines) * i + topOffset, viewWidth, chartHeight - (chartHeight/gridLines) * i + topOffset, paint);
        }
    }

    private void computeXPositions(Canvas canvas){
        xPositions.clear();
        for (int i = 0; i < values.size(); i++) {
            // Column i starts at startX + i × columnWidth, so xPositions lines up by index with
            // values.
            xPositions.add(startX + (columnWidth * i));
        }
    }

    private void drawPolyline(Canvas canvas){
        for (int i = 0; i < points.length - 1; i++) {
            Point point1 = points[i];
            Point point2 = points[i + 1];
            canvas.drawLine(point1.x, point1.y,  point2.x, point2.y, paint);
        }
    }
    private void drawChart() {
        Canvas canvas = null;
        try {
            
            canvas = holder.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            }

            canvas.drawColor(resources.getColor(R.color.chart_background,null));
            paint.setColor(resources.getColor(R.color.chart_grid,null));
            drawGrid(canvas);

            // The grid was drawn before this clip, so only the polyline, dots and label are
            // confined to the band from topOffset to chartHeight + topOffset + bottomMargin.
            clipRect = new Rect(0, topOffset, viewWidth, chartHeight + topOffset + bottomMargin);
            canvas.clipRect(clipRect);
            computeXPositions(canvas);
            // Points are rebuilt from the current values on every draw, so a scroll that reorders
            // the lists shows on the next draw.
            points = getPoints();

            paint.setColor(resources.getColor(R.color.accent_blue,null));
            paint.setStrokeWidth(UiHelper.dpToPx(context,1));
            paint.setStyle(Paint.Style.STROKE);
            drawPolyline(canvas);

            paint.setStyle(Paint.Style.FILL);
            for(Point point : points){
                canvas.drawCircle(point.x, point.y, UiHelper.dpToPx(context,5), paint);
            }

            // 如果是第一次繪製或者需要重新選擇，設置選中索引為最後一個點
            if (needsSelection && points.length > 0) {
                // Looking up from the last point's own coordinates gives distance 0, so the result
                // is never outside touch range; a tie goes to the earlier point.
                selectedIndex = findNearestPoint(points[points.length - 1].x, points[points.length - 1].y);
                needsSelection = false; // 重置標誌
            }

            int padding=UiHelper.dpToPx(context,1);
            int textOff=UiHelper.dpToPx(context,5);
            int textOffY=UiHelper.dpToPx(context,10);
            paint.setTextSize(UiHelper.dpToPx(context,15));
            if(selectedIndex!=-1){
                Point point = points[selectedIndex];
                // values must hold Double; the label shows a tenth of the value, so 123.0 prints
                // as 12.3.
                String value = String.valueOf((float) ((double)values.get(selectedIndex))/10);
                GraphicsUtils.drawText(canvas, paint
                        ,textOff, Color.BLACK
                        ,resources.getColor(R.color.accent_blue, null)
                        , value , 1, 2
                        , point.x,point.y-textOffY,padding,padding,null);
            }
            // Posting hands the locked canvas back to the surface; each successful lock ends
            // either here or in the catch.
            holder.unlockCanvasAndPost(canvas);
        } catch (Exception ex) {
            // the surface may not be ready yet, in which case no canvas was locked
            if (canvas != null) {
                holder.unlockCanvasAndPost(canvas);
            }
            ex.printStackTrace();
        }
    }
    private void initChart(){
        resources = context.getResources();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        holder = getHolder();
        holder.addCallback(this);
    }



    private int findNearestPoint(int touchX, int touchY) {
        double smallestDistance = Double.MAX_VALUE;
        int nearestPointIndex = -1;
        int touchRange = UiHelper.dpToPx(context, 20); // 感應範圍
        if (points == null) {
            return nearestPointIndex;
        }

        for (int i = 0; i < points.length; i++) {
            Point point = points[i];
            double distance = GraphicsUtils.distance(touchX, touchY, point.x, point.y);
            if (smallestDistance > distance) {
                smallestDistance = distance;
                nearestPointIndex = i;
            }
        }
        // Finds the nearest dot by straight-line distance, with ties keeping the lower index; if
        // that dot is more than 20 dp away the result is -1, which clears the value label.
        return smallestDistance <= touchRange ? nearestPointIndex : -1;
    }
    private Point[] getPoints(){
        Point[] points = new Point[values.size()];
        for (int i = 0; i < values.size(); i++) {
            // Example: with chartHeight 200, maxValue 100 and value 50.0, y = 200 − 100 = 100,
            // then topOffset is added; a value equal to maxValue reaches the top of the band and 0
            // sits on the baseline. x is shifted 9 dp right of the column start.
            int y = chartHeight - (int)((chartHeight * ((Double)values.get(i)/maxValue)));
            int x = (int)xPositions.get(i);
            points[i] = new Point(x + UiHelper.dpToPx(context, 9), y + topOffset);
        }
        return points;
    }

    /**
     * max_value and step fix the scale and the grid: gridLines = max_value / step, truncated, so
     * 100 and 30 give 3, and a step of 0 or less gives no grid. The lists are kept, not copied,
     * and scrolling shifts them in place. The chart draws immediately and marks the last dot for
     * selection.
     */
    public void setData(LinkedList values, LinkedList labels, int max_value, int step){
        this.maxValue = max_value;
        this.step = step;
        this.points = new Point[values.size()];
        this.values = values;
        this.labels = labels;
        this.gridLines = 0;
        if(this.step>0){
            this.gridLines = max_value/step;
        }
        this.needsSelection = true; // 設置需要重新選擇
        drawChart();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the first size change counts, and later resizes keep the old geometry. columnWidth
        // fits seven columns after a 30 dp left inset: a width of 730 px with a 30 px inset gives
        // 100 px columns. chartHeight is derived only if it is still 0.
        if(firstLayout){
            viewHeight = getHeight();
            viewWidth = getWidth();
            if(chartHeight==0){
                 chartHeight = viewHeight - bottomMargin;
            }
            startX = UiHelper.dpToPx(context,30);
            columnWidth = (viewWidth-startX)/7;
            firstLayout = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int currentX = (int) event.getX();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = currentX;
                break;

            case MotionEvent.ACTION_MOVE:
                int delta = currentX - lastTouchX;

                // When no hidden entries remain on the side being revealed, the offset is zeroed
                // and that direction is disabled until a shift the other way re-enables it.
                if(hiddenLeftLabels.size()==0 && scrollOffset > 0){
                    scrollOffset=0;
                    leftEnabled=false;
                }
                if(hiddenRightLabels.size()==0 && scrollOffset < 0){
                    scrollOffset=0;
                    rightEnabled=false;
                }

                scrollOffset += delta;

                if (scrollOffset > columnWidth && leftEnabled) {
                    // Java's % keeps the sign, so 130 becomes 30 and -130 becomes -30; the
                    // remainder carries over toward the next shift.
                    scrollOffset = scrollOffset % columnWidth;

                    // A rightward drag past a full column brings the nearest hidden-left entry in
                    // at the front and pushes the last visible entry onto the front of the
                    // hidden-right lists, so the visible count stays fixed.
                    labels.addFirst(hiddenLeftLabels.pollFirst());
                    values.addFirst(hiddenLeftValues.pollFirst());

                    hiddenRightLabels.addFirst(labels.removeLast());
                    hiddenRightValues.addFirst(values.removeLast());

                    rightEnabled = true;
                }

                if (scrollOffset < -columnWidth && rightEnabled) {
                    scrollOffset = scrollOffset % columnWidth;

                    // This mirrors the rightward case: the nearest hidden-right entry joins at the
                    // end, and the first visible entry moves to the front of the hidden-left
                    // lists.
                    labels.addLast(hiddenRightLabels.pollFirst());
                    values.addLast(hiddenRightValues.pollFirst());

                    hiddenLeftLabels.addFirst(labels.removeFirst());
                    hiddenLeftValues.addFirst(values.removeFirst());

                    leftEnabled = true;
                }

                lastTouchX = currentX;

                break;

            case MotionEvent.ACTION_UP:
                // Only the lift position selects a dot; the redraw then shows or clears the value
                // label. Moves on their own do not redraw here.
                selectedIndex = findNearestPoint(currentX, (int) event.getY());
                drawChart();
                break;
        }

        return true;
    }

    @Override
    public void run() {
        // Redraws about every 100 ms until surfaceDestroyed clears running; an interrupt is only
        // logged and the loop goes on.
        while (running) {
            drawChart();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only re-arms the loop flag; the first draw on a ready surface comes from surfaceChanged.
        running = true;
        Log.d("OOK","Created");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d("OOK","Changed");
        drawChart();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The pause matches the loop's sleep, giving a running loop about one cycle to see the
        // cleared flag before the surface goes away.
        running = false;
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
