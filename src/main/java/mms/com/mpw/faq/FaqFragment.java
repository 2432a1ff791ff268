/*
 * Builds the FAQ list from FAQ entries cached with Paper under the key "faq_list", adding one
 * FaqItemView per entry. onCreateView must run first because it sets the container that
 * onActivityCreated fills.
 */
package mms.com.mpw.faq;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mymobilesecurity.kchiing.R;

import io.paperdb.Paper;

import java.util.List;

import mms.com.mpw.network.GetFaqResponse;
import mms.com.mpw.ui.FaqItemView;

public class FaqFragment extends Fragment {
    private ViewGroup container;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final List<GetFaqResponse.Faq> faqs = Paper.book().read("faq_list");
        for (final GetFaqResponse.Faq faq : faqs) {
            FaqItemView view = new FaqItemView(getActivity());
            view.setTitleText(faq.getQuestion());
            // Stored answers hold a backslash followed by n instead of real line breaks; this
            // regex turns each such pair into the platform line separator, so "Yes\nNo" shows as
            // two lines.
            view.setAnswerText(faq.getAnswer().replaceAll("\\\\n", System.getProperty("line.separator")));
            container.addView(view);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.faq_fragment, container, false);
        this.container = view.findViewById(R.id.faq_container);
        return view;
    }
}
