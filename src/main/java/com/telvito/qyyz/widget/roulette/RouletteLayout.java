/*
 * Custom view that draws the whole wheel in onDraw from its own lists and settings, and spins by
 * animating a single angle field. Setters store values and call invalidate. Pieces are staged in a
 * Pieces object and swapped in by commit(), which also resets the angle. rotate() runs a
 * ValueAnimator that writes angle on each frame and tells the RouletteListener when the spin
 * starts and ends. onTouchEvent turns a tap on the centre into onGoClick. setEnableStartBtn gates
 * only that tap; rotate() itself never checks it.
 */
package com.telvito.qyyz.widget.roulette;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Prize wheel: one piece per prize (name and icon), a ring around it and a pointer in the centre.
 * A tap on the pointer reports onGoClick; rotate(position, ...) spins the wheel until that piece
 * stops under the pointer (at the top).
 */
public class RouletteLayout extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> names = new ArrayList<>();
    private final List<Bitmap> icons = new ArrayList<>();
    /**
     * Piece background colours are used by even and odd indexes in turn, so with an odd count the
     * first and last pieces share pieceColor1.
     */
    private int pieceColor1 = 0xFFFFEDD8;
    private int pieceColor2 = 0xFFFFFFFF;
    private int textColor = 0xFF000000;
    /**
     * In sp; onDraw scales it by scaledDensity.
     */
    private float textSize = 13f;
    private boolean textBold;
    private Bitmap ring;
    private Bitmap ringLight;
    /**
     * ringWidth and pointerSize hold pixels, already converted from dp by the setters.
     */
    private int ringWidth;
    private Bitmap pointer;
    private int pointerSize;
    /**
     * Gates only onGoClick; rotate() does not check it.
     */
    private boolean enableStart = true;
    /**
     * Current wheel rotation in degrees, clockwise. onDraw rotates the canvas by it, rotate()
     * animates it and commit() sets it back to 0.
     */
    private float angle;
    private RouletteListener listener;

    public RouletteLayout(Context context) {
        super(context);
    }

    public RouletteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoulettePieceBg(int color1, int color2) {
        pieceColor1 = color1;
        pieceColor2 = color2;
        invalidate();
    }

    public void setTextStyle(int color, float sizeSp, boolean bold) {
        textColor = color;
        textSize = sizeSp;
        textBold = bold;
        invalidate();
    }

    public void setRingStyle(Bitmap ring, int widthDp) {
        setRingStyle(ring, null, widthDp);
    }

    /**
     * Two ring images alternate once a second while the wheel spins.
     */
    public void setRingStyle(Bitmap ring, Bitmap ringLight, int widthDp) {
        this.ring = ring;
        this.ringLight = ringLight;
        this.ringWidth = dp(widthDp);
        invalidate();
    }

    public void setRoulettePointer(Bitmap pointer, int sizeDp) {
        this.pointer = pointer;
        this.pointerSize = dp(sizeDp);
        invalidate();
    }

    public void setAnimationEndListener(RouletteListener listener) {
        this.listener = listener;
    }

    public void setEnableStartBtn(boolean enable) {
        this.enableStart = enable;
    }

    /**
     * Nothing on the wheel changes until commit() is called on the returned object.
     */
    public Pieces setRoulettePiece(List<String> names, List<Bitmap> icons) {
        return new Pieces(names, icons);
    }

    /** Pieces given to setRoulettePiece; they replace the wheel's on commit(). */
    public class Pieces {
        private final List<String> newNames;
        private final List<Bitmap> newIcons;

        Pieces(List<String> names, List<Bitmap> icons) {
            // Stores the caller's list references and copies their contents only at commit(), so
            // edits made before commit are included.
            this.newNames = names;
            this.newIcons = icons;
        }

        public void commit() {
            names.clear();
            icons.clear();
            // A null list leaves that side empty. icons may be shorter than names, and onDraw then
            // skips the missing icons.
            if (newNames != null) names.addAll(newNames);
            if (newIcons != null) icons.addAll(newIcons);
            // The old angle fits the old pieces, so the wheel restarts with piece 0 starting at
            // the top.
            angle = 0;
            invalidate();
        }
    }

    /**
     * Spins five turns and stops with the piece at position under the pointer.
     *
     * @param position index of the prize piece
     * @param speed    milliseconds per turn added to a 2 s base
     */
    public void rotate(int position, int speed) {
        int count = names.size();
        // An empty wheel or an out-of-range index starts no animation and sends no listener call.
        if (count == 0 || position < 0 || position >= count) {
            return;
        }
        float piece = 360f / count;
        // Piece i spans [i*piece, (i+1)*piece) clockwise from the top; its centre must end at 0°.
        float target = 360f - (position * piece + piece / 2f);
        // The modulo keeps start in [0, 360), so end (five turns plus target) always lies ahead.
        // From start 247.5 the example ends at 2047.5, exactly five turns.
        float start = angle % 360f;
        float end = 360f * 5 + target;
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        // Five turns at speed ms each, so speed 200 gives 2000 + 1000 = 3000 ms.
        animator.setDuration(2000L + 5L * speed);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) listener.onStartAnimation(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Stores the normalised end angle (247.5 in the example), which is where the wheel
                // already stands on screen.
                angle = end % 360f;
                // Reports the index passed in, not one read back from the angle.
                if (listener != null) listener.onEndAnimation(position);
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The hit area is a square around the centre at least 60 dp wide, or the pointer size if
        // larger: at density 3 with a 40 dp pointer, r = 90 px.
        float r = Math.max(pointerSize, dp(60)) / 2f;
        boolean inCentre = Math.abs(event.getX() - cx) <= r && Math.abs(event.getY() - cy) <= r;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Claiming the down only inside the centre makes the view receive the matching up. A
            // down elsewhere returns false, so the rest of that gesture is not seen here.
            return inCentre;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && inCentre) {
            // Click listeners and accessibility handling run even when the start button is
            // disabled, and the tap is still consumed.
            performClick();
            if (enableStart && listener != null) listener.onGoClick();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width defaults to 300 dp unless the parent fixes or caps it. The height then asks for
        // the same size, so the view stays square when the parent allows.
        int size = resolveSize(dp(300), widthMeasureSpec);
        setMeasuredDimension(size, resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Picked anew on every draw from wall-clock seconds, so the two rings swap only while
        // something, such as a spin, keeps redrawing.
        Bitmap ringNow = ringLight != null && (System.currentTimeMillis() / 1000) % 2 == 1 ? ringLight : ring;
        if (ringNow != null) {
            canvas.drawBitmap(ringNow, null, new RectF(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2), paint);
        }
        // Pieces fill the circle inside the ring. If ringWidth reaches half the size, radius is
        // not positive and only the ring and pointer are drawn.
        float radius = size / 2f - ringWidth;
        int count = names.size();
        if (count > 0 && radius > 0) {
            RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
            float piece = 360f / count;
            canvas.save();
            // Pieces and labels rotate together by angle, while the ring and pointer, drawn
            // outside this save/restore, stay still.
            canvas.rotate(angle, cx, cy);
            paint.setTextSize(textSize * getResources().getDisplayMetrics().scaledDensity);
            paint.setFakeBoldText(textBold);
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                paint.setColor(i % 2 == 0 ? pieceColor1 : pieceColor2);
                // Canvas angles start at 3 o'clock, so -90 puts piece 0's edge at the top and
                // pieces run clockwise, matching the layout rotate() assumes.
                canvas.drawArc(oval, -90 + i * piece, piece, true, paint);
                canvas.save();
                // Turns the canvas to the piece's centre line so the text and icon can be placed
                // straight up from the centre.
                canvas.rotate(i * piece + piece / 2f, cx, cy);
                paint.setColor(textColor);
                // The label sits at 75% of the radius. The icon below it is 30% of the radius tall
                // and spans from 65% to 35% of the radius out from the centre.
                canvas.drawText(names.get(i), cx, cy - radius * 0.75f, paint);
                if (i < icons.size() && icons.get(i) != null) {
                    int half = (int) (radius * 0.15f);
                    int top = (int) (cy - radius * 0.65f);
                    canvas.drawBitmap(icons.get(i), null, new Rect((int) cx - half, top, (int) cx + half, top + 2 * half), paint);
                }
                canvas.restore();
            }
            canvas.restore();
        }
        if (pointer != null) {
            float half = pointerSize / 2f;
            // The pointer is drawn last, centred and unrotated, over the pieces; with pointerSize
            // 0 it has no area.
            canvas.drawBitmap(pointer, null, new RectF(cx - half, cy - half, cx + half, cy + half), paint);
        }
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 13 dp at density 2.75 is 35.75, plus 0.5 truncates to 36.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
