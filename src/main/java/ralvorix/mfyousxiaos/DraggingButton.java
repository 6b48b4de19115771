package ralvorix.mfyousxiaos;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

/**
 * 可拖拽button
 */
public class DraggingButton extends AppCompatButton {

    public int lastTouchX = 0;
    public int lastTouchY = 0;

    public int downX = 0;
    public int downY = 0;

    /**
     * Fallback size that is replaced in the constructor with the real display size in pixels, and
     * with the parent's size when a touch starts.
     */
    public int screenWidth = 720;
    public int screenHeight = 1280;

    public DraggingButton(Context context) {
        this(context,null);
    }

    public DraggingButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DraggingButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScreenSize(context);
    }

    public final void initScreenSize(Context context){
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);

        //获取屏幕信息
        DisplayMetrics dm = new DisplayMetrics();
        //getDefaultDisplay方法用于获取默认显示设备的信息
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * Drags the button by moving its layout bounds directly, clamped to the parent. A release
     * within 10 px of the down point counts as a click.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                lastTouchX = (int) event.getRawX();
                lastTouchY = (int) event.getRawY();

                downX = lastTouchX;  //用于区分点击
                downY = lastTouchY;
                // layout() takes coordinates inside the parent, so the parent's size bounds a drag.
                screenWidth = ((View) getParent()).getWidth();
                screenHeight = ((View) getParent()).getHeight();

                break;
            case MotionEvent.ACTION_UP:
                //判断是不是滑动
                if (Math.abs(lastTouchX-downX)<10&&Math.abs(lastTouchY-downY)<10){//是点击
                   return super.onTouchEvent(event);
                }else {
                    // Clears the pressed state and consumes UP, so a drag never fires the click
                    // listener.
                    setPressed(false);
                    return true;
                }

            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getRawX() - lastTouchX;
                int dy = (int) event.getRawY() - lastTouchY;

                int left = getLeft() + dx;
                int top = getTop() + dy;
                int right = getRight() + dx;
                int bottom = getBottom() + dy;

                // Each clamp keeps the width and height, so the button never shrinks at an edge.
                if (left < 0) {//左越界
                    left = 0;
                    right = left + getWidth();
                }

                if (right > screenWidth) {//右越界
                    right = screenWidth;
                    left = right - getWidth();
                }

                if (top < 0) {//上越界
                    top = 0;
                    bottom = top + getHeight();
                }

                if (bottom > screenHeight) {//下越界
                    bottom = screenHeight;
                    top = bottom - getHeight();
                }

                layout(left, top, right, bottom);

                // Save the position only after moving, so the next MOVE applies only the new
                // delta.
                lastTouchX = (int)event.getRawX();
                lastTouchY = (int)event.getRawY();
                break;
        }

        return super.onTouchEvent(event);
    }


}
