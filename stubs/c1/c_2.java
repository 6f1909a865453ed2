/* Stand-in for the line chart library the chart screen calls (not served here), under the names it calls. */
package c1;

import android.view.MotionEvent;

/** Told of gestures on the chart. */
public interface c_2 {

    void h(MotionEvent me);

    void a(MotionEvent me, b_2.a_2 lastPerformedGesture);

    void b(MotionEvent me);

    void c(MotionEvent me, float distanceX, float distanceY);

    void d(MotionEvent me, float velocityX, float velocityY);

    void e(MotionEvent me, MotionEvent me2, float scaleX, float scaleY);

    void f(MotionEvent me);

    void g(MotionEvent me, b_2.a_2 lastPerformedGesture);
}
