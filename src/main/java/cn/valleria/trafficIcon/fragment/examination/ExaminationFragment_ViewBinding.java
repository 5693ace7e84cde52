/*
 * Binding for ExaminationFragment that fetches the image, question, answer button and answer text
 * views by id and assigns them to the fragment's fields. It throws with the quoted member names
 * when an id is missing. The answer button also gets a debouncing listener that calls
 * didAnswerButtonClicked. The option labels are not bound here; the fragment looks them up itself,
 * and unbind clears nothing.
 */
package cn.valleria.trafficIcon.fragment.examination;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.valleria.trafficIcon.R;

public class ExaminationFragment_ViewBinding implements Unbinder {
    public ExaminationFragment_ViewBinding(final ExaminationFragment target, View view) {
        target.imageView = Utils.findRequiredViewAsType(view, R.id.imageView, "field \'imageView\'", ImageView.class);
        target.questionTextView = Utils.findRequiredViewAsType(view, R.id.questionTextView, "field \'questionTextView\'", TextView.class);
        View answerButtonView;
        answerButtonView = Utils.findRequiredView(view, R.id.answerButton, "field \'answerButton\' and method \'didAnswerButtonClicked\'");
        target.answerButton = Utils.castView(answerButtonView, R.id.answerButton, "field \'answerButton\'", Button.class);
        answerButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.didAnswerButtonClicked();
            }

        });
        target.answerTextView = Utils.findRequiredViewAsType(view, R.id.answerTextView, "field \'answerTextView\'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
