/*
 * Pages through items supplied by a BaseAssistent, showing one at a time with slide animations.
 * The factory gives the switcher two RelativeLayout containers; a switch fills the hidden one with
 * the assistant's view for the target index through setupLayout, sets the in and out animations,
 * flips to it and then records mCurrentIndex. Indexes stop at either end unless repeat is on, in
 * which case they wrap. A TouchView page has its paint view hidden before a switch and shown again
 * when placed.
 */
package com.brasavia.presentation.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import com.brasavia.presentation.R;

public class SlideSwitcher extends ViewSwitcher implements ViewSwitcher.ViewFactory
{
    /**
     * mSize caches assistant.getCount() at setAssistant time; the switch methods test against it,
     * not the live count.
     */
    Context mContext = null;
    int mSize = 0;
    int mCurrentIndex = 0;
    BaseAssistent mAssistant = null;
    private IDataChangeListener mListener;
    boolean mbLoop = false;
    
    int count=0;
    
    /**
     * Pairs the in and out animation resource ids that the switch methods apply.
     */
    public class AnimItem
    {
        public int mInAnim;
        public int mOutAnit;
        
        public AnimItem(int in, int out)
        {
            mInAnim = in;
            mOutAnit = out;
        }
    }
    
    /**
     * getView receives the container's current first child as cacheView, so it may reuse that view
     * or return a new one.
     */
    public static abstract class BaseAssistent
    {
        public abstract int getCount();
        public abstract Object getItem(int index);
        public abstract View getView(int index, View cacheView);
    }
    
    public interface IDataChangeListener
    {
        void onChange(BaseAssistent base);
    }

    public void setDataChangeListener(IDataChangeListener listener)
    {
        mListener = listener;
    }
    
    public SlideSwitcher(Context context) {this(context, null);}
    
    public SlideSwitcher(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        // setFactory makes ViewSwitcher call makeView for its two children, so each page container
        // is a RelativeLayout, which the casts below rely on.
        setFactory(this);
    }
    
    public BaseAssistent getAssistent(){return mAssistant;}
    
    public View makeView()
    {
        RelativeLayout view = new RelativeLayout(mContext);
        LayoutParams l = new LayoutParams (
                LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        view.setLayoutParams(l);
        view.setPadding(1, 0, 1, 0);
        return view;
    }
    
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
    	super.onLayout(changed, left, top, right, bottom);
	}
    
    /**
     * The index is clamped into range: with 5 items, 7 becomes 4 and -2 becomes 0. With no items
     * the clamp leaves -1 and no view is set up; the listener is notified either way.
     */
    public void setAssistant(BaseAssistent assistant, int iIndex)
    {    	
        mAssistant = assistant;
        mSize = assistant.getCount();
        mCurrentIndex = iIndex;
        if (mCurrentIndex<0) mCurrentIndex = 0;
        if (mCurrentIndex>=mSize) mCurrentIndex = mSize-1;
        if (mSize < 0 || (mSize > 0 && mCurrentIndex < mSize))
        {
            RelativeLayout layout = (RelativeLayout)getCurrentView();
            setupLayout(mCurrentIndex, layout);
        }
        if (mListener != null) mListener.onChange(mAssistant);
        invalidate();
    }

    /**
     * Keeps the current mCurrentIndex; setupLayout returns false without placing a view if that
     * index is past the new item count.
     */
    public void setAssistant(BaseAssistent assistant)
    {    	
        mAssistant = assistant;
        mSize = assistant.getCount();
        if (mSize != 0)
        {
            RelativeLayout layout = (RelativeLayout)getCurrentView();
            setupLayout(mCurrentIndex, layout);
        }
        if (mListener != null) mListener.onChange(mAssistant);
        invalidate();
    }
    
    public void setRepeat(boolean bLoop){mbLoop = bLoop;}
    
    /**
     * 0 goes back, 1 goes forward; any other value does nothing.
     */
    public void SwitcherOnScroll(int direction){
    	if(direction==0){
            switchToPrevious(new AnimItem(R.anim.push_right_in, R.anim.push_left_out));
    	}else if(direction==1){
            AnimItem anim = new AnimItem(R.anim.push_left_in, R.anim.push_right_out);
            switchToNext (anim);
    	}
    }
    
    /**
     * A null anim falls back to the default pair. With 3 items at index 2, repeat on moves to 0,
     * repeat off returns false and changes nothing.
     */
    public boolean switchToNext (AnimItem anim)
    {
    	boolean result = false;
        
        if (anim == null)
            anim = new AnimItem(R.anim.push_left_in, R.anim.push_right_out);
        int nextIndex = mCurrentIndex;
        if (mSize == 0) return result;
        if (mCurrentIndex >= mSize-1)
        {
            if (mbLoop) nextIndex = 0;
            else if (mSize>0) return result;
        }
        else
        {
            nextIndex++;
        }
        
        hideView();
        
        // ViewSwitcher holds two children, so the next view is the hidden container; mCurrentIndex
        // is updated only after showNext.
        RelativeLayout layout = (RelativeLayout)getNextView();
        setupLayout(nextIndex, layout);
        setInAnimation(mContext, anim.mInAnim);
        setOutAnimation(mContext, anim.mOutAnit);
        showNext();

        mCurrentIndex = nextIndex;
        result = true;
        return result;
    }
    
    public boolean switchToPrevious(AnimItem anim)
    {
        boolean result = false;
        
        if (anim == null)
            anim = new AnimItem(R.anim.push_right_in, R.anim.push_left_out);
        
        int preIndex = mCurrentIndex;
        if (mSize == 0) return result;

        // At the first index, repeat wraps to the last item (3 items: 0 becomes 2).
        if (mCurrentIndex <= 0)
        {
            if (mbLoop) preIndex = mSize-1;
            else if (mSize>0) return result;
        }
        else
        {
            preIndex--;
        }
        
        hideView();
        // With two children, showPrevious also flips to the other container, which is why the page
        // is loaded into getNextView.
        RelativeLayout layout = (RelativeLayout)getNextView();
        setupLayout(preIndex, layout);
        setInAnimation(mContext, anim.mInAnim);
        setOutAnimation(mContext, anim.mOutAnit);
        showPrevious();

        mCurrentIndex = preIndex;
        result = true;
        return result;
    }
    
    public boolean switchToPage(int pageindex)
    {
        // With no items every index fails the mSize test, so nothing switches.
        if(pageindex==mCurrentIndex || pageindex<0 || pageindex>=mSize)
            return false;
        
        hideView();
        RelativeLayout layout = (RelativeLayout)getNextView();
        setupLayout(pageindex, layout);
        // A higher page uses the forward pair and showNext, a lower one the backward pair and
        // showPrevious.
        if(pageindex>mCurrentIndex)
        {
            AnimItem anim = new AnimItem(R.anim.push_left_in, R.anim.push_right_out);
            setInAnimation(mContext, anim.mInAnim);
            setOutAnimation(mContext, anim.mOutAnit);
            showNext();
        }
        else
        {
            AnimItem anim = new AnimItem(R.anim.push_right_in, R.anim.push_left_out);
            setInAnimation(mContext, anim.mInAnim);
            setOutAnimation(mContext, anim.mOutAnit);
            showPrevious();
        }
        checkAnimation();

        mCurrentIndex = pageindex;

        return true;
    }
    
    /**
     * Returns false only when the size is positive and the index is past the end. A view returned
     * by the assistant that is not already in the container replaces all its children and fills
     * it; a reused child stays in place.
     */
    private boolean setupLayout(int childIndex, RelativeLayout layout)
    {
        boolean result = true;
        if(mSize>0 && childIndex>=mSize) return false;
        View childView = null;
        if (layout != null) childView = mAssistant.getView(childIndex, layout.getChildAt(0));
        if (childView != null)
        {
            if (layout.indexOfChild(childView) == -1)
            {
                if (layout.getChildCount() > 0)
                {
                    layout.removeAllViews();
                }
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
                        LayoutParams.FILL_PARENT);
                layout.addView(childView, lp);
                layout.invalidate();
                
            }
            if (childView instanceof TouchView)
            {
                TouchView view = (TouchView)childView;
                view.getPaintView().setVisibility(View.VISIBLE);
            }
            
        }
        return result;
    }
    
    public void hideView()
    {
        RelativeLayout layout = (RelativeLayout)getCurrentView();
        View view = layout.getChildAt(0);
        if (view instanceof TouchView)
            ((TouchView)view).getPaintView().setVisibility(View.INVISIBLE);
    }
    
    /**
     * Clears any out-animation listener and, when the in-animation ends, redraws the new page's
     * TouchView paint view.
     */
    public void checkAnimation()
    {
        getOutAnimation().setAnimationListener(null);
        getInAnimation().setAnimationListener(new Animation.AnimationListener(){
            public void onAnimationEnd(Animation animation)
            {
                RelativeLayout layout = (RelativeLayout)getCurrentView();
                View view = layout.getChildAt(0);
                if(view instanceof TouchView)
                    ((TouchView)view).getPaintView().invalidate();
            }

            public void onAnimationRepeat(Animation animation)
            {
            }

            public void onAnimationStart(Animation animation)
            {
            }
        });
    }
    
    public int getCurrentIndex()
    {
        return mCurrentIndex;
    }
    
    /**
     * Both read the live assistant count rather than mSize and treat a missing assistant as empty.
     */
    public boolean isEmpty()
    {
        return mAssistant==null || mAssistant.getCount()==0;
    }
    
    public int size()
    {
        return mAssistant==null?0:mAssistant.getCount();
    }

    /**
     * Both containers are released because either may hold a TouchView.
     */
    public void release()
    {
        release((RelativeLayout)getCurrentView());
        release((RelativeLayout)getNextView());
    }

    private void release(RelativeLayout layout)
    {
        View view = layout.getChildAt(0);
        if(view instanceof TouchView)
        {
            ((TouchView)view).release();
        }
    }
}
