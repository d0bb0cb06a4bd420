// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner, not served): a ViewPager banner that can loop and turn by itself.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Positions given to listeners and returned by {@link #getCurrentItem()} are indexes in the page
 * list. A looping banner with more than one page lets the user swipe past either end.
 */
public class ConvenientBanner<T> extends FrameLayout {
    /** How many rounds of the list a looping banner offers; it starts in the middle one. */
    private static final int LOOP_ROUNDS = 1000;

    private final ViewPager viewPager;
    private com.bigkoo.convenientbanner.holder.CBViewHolderCreator creator;
    private List<T> data;
    /**
     * Starts false here, so a banner loops only after setCanLoop(true); ConvenientBanner loops by
     * default.
     */
    private boolean canLoop;
    private long turningTime;
    private com.bigkoo.convenientbanner.listener.OnItemClickListener onItemClickListener;

    private final Runnable turning = new Runnable() {
        @Override
        public void run() {
            if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % viewPager.getAdapter().getCount());
            }
            postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /** Sets the pages: one holder from {@code creator} per page, filled with the item of {@code data}. */
    public ConvenientBanner setPages(com.bigkoo.convenientbanner.holder.CBViewHolderCreator creator, List<T> data) {
        this.creator = creator;
        this.data = data;
        viewPager.setAdapter(new PageAdapter());
        viewPager.setCurrentItem(isLooping() ? data.size() * (LOOP_ROUNDS / 2) : 0, false);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(com.bigkoo.convenientbanner.listener.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner setOnPageChangeListener(final ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(toIndex(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(toIndex(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
        return this;
    }

    /** Starts turning to the next page every {@code time} ms (again from now if it already turns). */
    public ConvenientBanner startTurning(long time) {
        // This stub keeps turning while the user touches the banner, whereas ConvenientBanner
        // pauses turning on touch and resumes it on release.
        turningTime = time;
        removeCallbacks(turning);
        postDelayed(turning, time);
        return this;
    }

    /** Stops turning. */
    public void stopTurning() {
        removeCallbacks(turning);
    }

    public int getCurrentItem() {
        return toIndex(viewPager.getCurrentItem());
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turning);
        super.onDetachedFromWindow();
    }

    /** The index in the page list shown at pager position {@code position}. */
    private int toIndex(int position) {
        return data == null || data.isEmpty() ? position : position % data.size();
    }

    private boolean isLooping() {
        return canLoop && data.size() > 1;
    }

    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return isLooping() ? data.size() * LOOP_ROUNDS : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = toIndex(position);
            com.bigkoo.convenientbanner.holder.Holder<T> holder = (com.bigkoo.convenientbanner.holder.Holder<T>) creator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), index, data.get(index));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(index);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
