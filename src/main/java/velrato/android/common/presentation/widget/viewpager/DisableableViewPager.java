/*
 * Gates both ViewPager touch entry points behind one flag, on by default, which is read on every
 * event, so a change takes effect from the next touch.
 */
package velrato.android.common.presentation.widget.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * A view pager whose swiping can be switched off; pages can still be changed from code.
 */
public class DisableableViewPager extends ViewPager {

  private boolean pagingEnabled = true;

  public DisableableViewPager(@NonNull Context context) {
    super(context);
  }

  public DisableableViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public boolean isPagingEnabled() {
    return pagingEnabled;
  }

  public void setPagingEnabled(boolean enabled) {
    pagingEnabled = enabled;
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // With paging off, super never sees the event, and returning false marks it unhandled, so it
    // goes back up to the parent.
    return pagingEnabled && super.onTouchEvent(ev);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Returning false leaves the gesture with the child views, so the pager never takes over a
    // drag.
    return pagingEnabled && super.onInterceptTouchEvent(ev);
  }
}
