/*
 * Turns two-finger touch events into pinch callbacks. newInstance picks a detector by platform API
 * level: below 5 it returns one that ignores events; otherwise it returns one that tracks the
 * distance between the first two pointers and reports each change to the listener. Callers feed
 * every MotionEvent to onTouchEvent. The detector keeps the midpoint and last distance between
 * calls, so events must arrive in order.
 */
package zcq.qihoo360;

import android.os.Build;
import android.view.MotionEvent;

public abstract class VersionedScaleDetector {

    IMyScaleEventListener mListener;
    

    public static VersionedScaleDetector newInstance(IMyScaleEventListener listener) {

        VersionedScaleDetector detector;
        // Build.VERSION.SDK is the API level as a string; pointer indices and ACTION_POINTER_DOWN
        // appear in MotionEvent from level 5.
        if (Integer.parseInt(Build.VERSION.SDK) < 5)
            detector = new CupcakeDetector();
        else
            detector = new EclairDetector();
        detector.mListener = listener;
        return detector;
    }

    public abstract boolean onTouchEvent(MotionEvent event);

    public interface IMyScaleEventListener {

        void onScale(float anchorX, float anchorY, long eventTime, float z);

    }
 

    private static class CupcakeDetector extends VersionedScaleDetector {
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Consumes every event, and the subclass returns this result too, so onTouchEvent
            // always returns true.
            return true;
        }
    }

    private static class EclairDetector extends CupcakeDetector {

        int mLastDistence;
        boolean mbScale; 
        private float mPointMidX; 
        private float mPointMidY; 
 

        @Override
        public boolean onTouchEvent(MotionEvent event) { 
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
            	// The midpoint is fixed when the second finger goes down and is not updated on
            	// moves, so the anchor passed to onScale stays where the pinch began; only
            	// pointers 0 and 1 are used.
            	mPointMidX = (event.getX() + event.getX(1))/2.0f;
            	mPointMidY = (event.getY() + event.getY(1))/2.0f;
            	mbScale = true;
                // The distance is truncated to an int; for example, fingers at (0,0) and (300,400)
                // give 500.
                mLastDistence = (int) Math.sqrt(Math.pow(Math.abs(event.getX()
                        - event.getX(1)), 2)
                        + Math.pow(Math.abs(event.getY() - event.getY(1)),
                                2));
                break;
            case MotionEvent.ACTION_POINTER_UP:
            	mbScale = false;
                // A zero distance stops the next onScale through the mLastDistence != 0 check.
                mLastDistence = 0;
                break;
            case MotionEvent.ACTION_UP:
            	mbScale = false;
                break;
            case MotionEvent.ACTION_MOVE:
            	// With one pointer left the pinch ends here, so getX(1) is not read below.
            	if(event.getPointerCount() == 1)
            	{
                	mbScale = false;
            	}
            	if(mbScale)
            	{
                    final int distence = (int) Math.sqrt(Math.pow(Math
                            .abs(event.getX() - event.getX(1)), 2)
                            + Math.pow(Math.abs(event.getY() - event.getY(1)), 2));
                    // Positive when the fingers close in, in hundreds of pixels: a change of 150
                    // gives 1.5, and one of 30 gives 0.3.
                    final int move = mLastDistence - distence;
                    if (mLastDistence != 0 && move != 0){ 
                        mListener.onScale(mPointMidX, mPointMidY , event.getEventTime(),
                                move / 100.0f);

                    }
                    // Updated after each report, so every callback gives the change since the
                    // previous move, not since the pinch began.
                    mLastDistence = distence;
                   
            	}

                break;
            }
            return super.onTouchEvent(event);
        }
    }
}
