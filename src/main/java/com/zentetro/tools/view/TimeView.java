/*
 * Shows a duration as six HH:MM:SS digits, each in its own TextView inflated from a layout.
 * setTime splits a count of seconds into hours, minutes and seconds, pads each part to two
 * characters with a leading zero, and writes one character into each digit view.
 */
package com.zentetro.tools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zentetro.tools.R;

public class TimeView extends LinearLayout {
    public TextView hourTens,hourOnes,minuteTens,minuteOnes,secondsTens,secondsOnes,colon;
    public FrameLayout  hourTensLayout, hourOnesLayout, minuteTensLayout, minuteOnesLayout, secondsTensLayout, secondsOnesLayout;

    public TimeView(Context context) {
        super(context);
        initViews();
    }

    public TimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.time_view,this,true);
        hourTens=findViewById(R.id.hour0);
        hourOnes=findViewById(R.id.hour1);
        minuteTens=findViewById(R.id.minute0);
        minuteOnes=findViewById(R.id.minute1);
        secondsTens=findViewById(R.id.seconds0);
        secondsOnes=findViewById(R.id.seconds1);
        colon=findViewById(R.id.colon1);
        hourTensLayout=findViewById(R.id.hourLayout0);
        hourOnesLayout=findViewById(R.id.hourLayout1);
        minuteTensLayout=findViewById(R.id.minuteLayout0);
        minuteOnesLayout=findViewById(R.id.minuteLayout1);
        secondsTensLayout=findViewById(R.id.secondsLayout0);
        secondsOnesLayout=findViewById(R.id.secondsLayout1);
    }

    /**
     * The input is a count of seconds and hours wrap at 24, so 90061 seconds shows 01:01:01.
     */
    public void setTime(long time){
        long nsec=time%60;
        long nmin=(time/60)%60;
        long nhour=(time/60/60)%24;
        String hour="";
        String minute="";
        String second="";
        // Padding assumes non-negative input, so each part falls in 0 to 23 or 0 to 59 and one
        // leading zero always makes exactly two characters.
        if(nhour>0){
            if (nhour>9) {
                hour+=nhour+"";
            }else {
                hour=hour+"0"+nhour+"";
            }

        }else {
            hour+="00";
        }
        // Character 0 goes to the tens view and character 1 to the ones view; minutes and seconds
        // follow the same order.
        hourTens.setText(hour.substring(0,1));
        hourOnes.setText(hour.substring(1,2));
        if(nmin>9){
            minute+=nmin+"";
        }else {
            minute=minute+"0"+nmin+"";
        }
        minuteTens.setText(minute.substring(0,1));
        minuteOnes.setText(minute.substring(1,2));
        if(nsec>9){
            second+=nsec;
        }else {
            second=second+"0"+nsec;
        }
        secondsTens.setText(second.substring(0,1));
        secondsOnes.setText(second.substring(1,2));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

}
