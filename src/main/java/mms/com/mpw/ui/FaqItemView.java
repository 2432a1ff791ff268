/*
 * A collapsible FAQ entry whose title toggles the visibility of an answer container when released,
 * switching a plus or minus icon at the title's end. collapsed tracks the state and starts true.
 * The title and answer text come through the setters after construction. setTitleText splits the
 * title on " - " into separate lines and shows every line after the first at a slightly smaller
 * size.
 */
package mms.com.mpw.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mymobilesecurity.kchiing.R;

public final class FaqItemView extends RelativeLayout {
    boolean collapsed = true;
    View detailContainer;
    private String titleText;
    private TextView answerView;
    private TextView titleView;
    private String answerText;

    public FaqItemView(Context context) {
        super(context);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.faq_expendable_view, null, false);
        addView(view);
        // Returning false consumes nothing, so touches on the inflated root pass on to other
        // handlers.
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        titleView = findViewById(R.id.title_view);
        // titleText is still null at this point, and the real title arrives through setTitleText.
        titleView.setText(getTitleText());
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, android.support.v4.content.ContextCompat.getDrawable(getContext(), R.drawable.plus), null);
        titleView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The state toggles only when a finger lifts. Returning true for every event keeps
                // the whole gesture on the title, so the up event does arrive here.
                if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_POINTER_UP) {
                    if (collapsed) {
                        // detailContainer is assigned further down in the constructor, but this
                        // code runs only on touch, after construction has finished.
                        detailContainer.setVisibility(VISIBLE);
                        collapsed = false;
                        invalidate();
                        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                android.support.v4.content.ContextCompat.getDrawable(getContext(), R.drawable.minus), null);
                    } else {
                        detailContainer.setVisibility(GONE);
                        collapsed = true;
                        invalidate();
                        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                android.support.v4.content.ContextCompat.getDrawable(getContext(), R.drawable.plus), null);
                    }
                }
                return true;
            }
        });
        answerView = findViewById(R.id.detail_view);
        answerView.setText(getAnswerText());
        detailContainer = findViewById(R.id.detail_container);
        answerView.requestFocus();
    }

    public final String getAnswerText() {
        return answerText;
    }

    public final String getTitleText() {
        return titleText;
    }

    /**
     * Updates both the stored text and the view, so the answer can change after construction.
     */
    public final void setAnswerText(String answerText) {
        this.answerText = answerText;
        answerView.setText(answerText);
    }

    public final void setTitleText(String titleText) {
        this.titleText = titleText;
        // For example, "Question - sub" splits into ["Question","sub"], is joined as
        // "Question\nsub", and the span covers offsets 8 to 12 ("\nsub") at 0.9 size. With no " -
        // ", the span starts and ends at the full length and shrinks nothing.
        String[] stringArray = titleText.split(" - ");
        String group = TextUtils.join("\n", stringArray);
        SpannableString ss = new SpannableString(group);
        ss.setSpan(new RelativeSizeSpan(0.9f),
                stringArray[0].length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        titleView.setText(ss);
    }
}
