/*
 * A ViewPager that sets its own height from one page: after the normal ViewPager measure pass it
 * takes the child at the index equal to the current item, measures it again with the pager's own
 * specs, and uses measureHeight to turn that child's height and the parent's height spec into the
 * final height.
 */
package com.drarelio.doctor.major.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class AutoHeightViewPager extends ViewPager {
    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This must run first: it measures the pages and sets the width that getMeasuredWidth
        // returns below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View child = getChildAt(getCurrentItem());// 获取当前的view
        if (child != null) {
            child.measure(widthMeasureSpec, heightMeasureSpec);// 用ViewPager的测量规格测量当前子控件
        }
        // 将高度设置给ViewPager控件
        setMeasuredDimension(getMeasuredWidth(), measureHeight(heightMeasureSpec, child));
    }

    /**
     * Gets the height from the spec mode. EXACTLY returns the spec size. AT_MOST returns the child
     * height capped at the spec size, so a 900 px child with a 600 px limit gives 600. UNSPECIFIED
     * returns the child height with no cap. A null child gives 0 in the last two cases.
     */
    private int measureHeight(int measureSpec, View view) {
        int result = 0;
        // 获取模式
        int specMode = MeasureSpec.getMode(measureSpec);
        // 获取大小
        int specSize = MeasureSpec.getSize(measureSpec);
        // 如果明确了大小
        if (specMode == MeasureSpec.EXACTLY) {// EXACTLY这个值表示设置了精确的值
            result = specSize;
        } else {
            // 如果没有指定大小
            if (specMode == MeasureSpec.AT_MOST) {// AT_MOST这个值表示设置成wrap_content，大小尽可能的大
                result = view!=null? view.getMeasuredHeight():0;
                result = Math.min(result, specSize);// 不超过父控件给出的上限
            } else if(specMode == MeasureSpec.UNSPECIFIED){
                result = view!=null? view.getMeasuredHeight():0;
            }
        }
        // 返回结果
        return result;
    }

}
